/*
 * Links the fragment's fields to views in its inflated layout by id and wires the back icon to
 * goBack through a debouncing click listener. It must be built after the layout is inflated, and
 * unbind clears every link once.
 */
package com.taldavel.treserva.modules.genomforande.search.document.view;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;
import com.google.android.material.chip.ChipGroup;

public class DocSearchResultFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private DocSearchResultFragment target;
    /**
     * Kept so unbind can remove the click listener.
     */
    private View gobackIconView;

    @UiThread
    public DocSearchResultFragment_ViewBinding(final DocSearchResultFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // description string names the field in that error.
        target.mPersonListView = Utils.findRequiredViewAsType(source, R.id.doc_person_list, "field 'mPersonListView'",
                RecyclerView.class);
        target.loader = Utils.findRequiredViewAsType(source, R.id.loader_sok_data, "field 'loader'",
                LinearLayout.class);
        target.chipGroup = Utils.findRequiredViewAsType(source, R.id.sort_chip_group, "field 'chipGroup'",
                ChipGroup.class);
        target.mSortChipsLayout = Utils.findRequiredViewAsType(source, R.id.sort_chips_layout, "field 'mSortChipsLayout'",
                HorizontalScrollView.class);
        // One lookup serves both the gobackIcon field and the goBack click handler.
        View view = Utils.findRequiredView(source, R.id.goback_icon, "field 'gobackIcon' and method 'goBack'");
        target.gobackIcon = Utils.castView(view, R.id.goback_icon, "field 'gobackIcon'", ImageView.class);
        gobackIconView = view;
        // Ignores rapid repeated taps, so one burst of taps triggers goBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack(p0);
            }
        });
        target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'txtHeader'", TextView.class);
        target.imgHeaderActionbtn = Utils.findRequiredViewAsType(source, R.id.img_header_actionbtn, "field 'imgHeaderActionbtn'",
                ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DocSearchResultFragment target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPersonListView = null;
        target.loader = null;
        target.chipGroup = null;
        target.mSortChipsLayout = null;
        target.gobackIcon = null;
        target.txtHeader = null;
        target.imgHeaderActionbtn = null;

        // Removing the listener drops its reference back to the fragment.
        gobackIconView.setOnClickListener(null);
        gobackIconView = null;
    }
}
