/*
 * Binds the fragment's list, loader, refresh layout and optional-note views by id, and routes list
 * item clicks to the fragment's onItemClick with the list and position. unbind nulls those view
 * fields and detaches the click listener, so it can succeed only once per binding.
 */
package com.taldavel.treserva.modules.genomforande.home.personuppgifter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class PersonuppgifterFragment_ViewBinding implements Unbinder {
    private PersonuppgifterFragment target;

    /**
     * Kept so unbind can remove the click listener installed in the constructor.
     */
    private View onItemClickView;

    public PersonuppgifterFragment_ViewBinding(final PersonuppgifterFragment target, View source) {
        this.target = target;

        // The list is looked up once and used both as the field and as the click source; a missing
        // id throws with this description.
        View view = Utils.findRequiredView(source, R.id.listview_information_content, "field 'mListView' and method 'onItemClick'");
        target.mListView = Utils.castView(view, R.id.listview_information_content, "field 'mListView'", ListView.class);
        onItemClickView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClick(Utils.castParam(p0, "onItemClick", 0, "onItemClick", 0, ListView.class), p2);
            }
        });
        target.mLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", LinearLayout.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mTextViewOptionalNote = Utils.findRequiredViewAsType(source, R.id.textView_optionalNote, "field 'mTextViewOptionalNote'", TextView.class);
        target.mLinearLayoutOptionalNote = Utils.findRequiredViewAsType(source, R.id.linearLayoutOptionalNote, "field 'mLinearLayoutOptionalNote'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PersonuppgifterFragment target = this.target;
        // A repeated unbind throws because target was already cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mLoader = null;
        target.mSwipeRefreshLayout = null;
        target.mTextViewOptionalNote = null;
        target.mLinearLayoutOptionalNote = null;

        ((AdapterView<?>) onItemClickView).setOnItemClickListener(null);
        onItemClickView = null;
    }
}
