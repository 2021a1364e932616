/*
 * Binds a fragment's header, tabs, date strip, lists and buttons to its fields, and routes their
 * taps to its methods. The constructor looks up each view in the source hierarchy, casts it to the
 * expected widget type and assigns it to the fragment. Four clickable views and the date list also
 * get listeners and are kept in private fields. unbind must come after the constructor and run
 * only once: it nulls every fragment field and detaches exactly the listeners held in those
 * private fields.
 */
package com.taldavel.treserva.modules.signeringslista.signing.vid_behov.new_vidbehov.view.landing;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;
import com.taldavel.treserva.uiux.HorizontalListView;
import com.google.android.material.tabs.TabLayout;

public class VbCountPlSignFrag_ViewBinding implements Unbinder {

    /**
     * Fragment that receives the views; unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private VbCountPlSignFrag target;

    /**
     * One private field per view that got a listener, so unbind can remove those listeners without
     * looking the views up again.
     */
    private View view7f0a0084;

    private View view7f0a016a;

    private View view7f0a009b;

    private View view7f0a03dd;

    private View view7f0a019b;

    /**
     * source is the root of the fragment's layout; any id that is absent from it, or whose view is
     * not of the requested class, makes the lookup throw with the quoted field description, so
     * removing or retyping one of these views fails here at binding time.
     */
    public VbCountPlSignFrag_ViewBinding(final VbCountPlSignFrag target, View source) {

        this.target = target;

        target.mTxtNoDataFound = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'mTxtNoDataFound'", TextView.class);

        View view;
        // The view is looked up once and used both for the field and for the listener, so the two
        // always refer to the same widget.
        view = Utils.findRequiredView(source, R.id.btn_avvikelse, "field 'mBtnAvvikelse' and method 'navigateBack'");
        target.mBtnAvvikelse = Utils.castView(view, R.id.btn_avvikelse, "field 'mBtnAvvikelse'", RelativeLayout.class);

        view7f0a0084 = view;

        // The debouncing listener ignores a click that arrives right after another has been
        // handled, so a quick double tap reaches navigateBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.navigateBack(p0);
            }
        });

        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);

        // The back icon, the deviation button and the header action button all call the same
        // navigateBack method, each passing the tapped view.
        view = Utils.findRequiredView(source, R.id.goback_icon, "field 'mbtnGoBack' and method 'navigateBack'");
        target.mbtnGoBack = Utils.castView(view, R.id.goback_icon, "field 'mbtnGoBack'", ImageView.class);

        view7f0a016a = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.navigateBack(p0);
            }
        });

        target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mHeaderText'", TextView.class);

        target.mSelectedDateText = Utils.findRequiredViewAsType(source, R.id.txt_selected_date, "field 'mSelectedDateText'", TextView.class);

        target.mSelectedPersonText = Utils.findRequiredViewAsType(source, R.id.person_number_, "field 'mSelectedPersonText'", TextView.class);

        view = Utils.findRequiredView(source, R.id.calender_listview, "field 'mDatePickerListView' and method 'onItemClick'");
        target.mDatePickerListView = Utils.castView(view, R.id.calender_listview, "field 'mDatePickerListView'", HorizontalListView.class);

        // The custom horizontal list is treated as an AdapterView to receive item clicks, and
        // unlike the buttons these clicks are not debounced.
        view7f0a009b = view;

        ((AdapterView<?>)view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the list and the tapped position reach the fragment; the row view and row
                // id are dropped, and castParam checks that the list really is a
                // HorizontalListView.
                target.onItemClick(Utils.castParam(p0, "onItemClick", 0, "onItemClick", 0, HorizontalListView.class), p2);
            }
        });

        target.mLoaderLayout = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoaderLayout'", LinearLayout.class);

        target.mPlaneradeList = Utils.findRequiredViewAsType(source, R.id.planerade_list, "field 'mPlaneradeList'", ListView.class);

        target.mVidBehovList = Utils.findRequiredViewAsType(source, R.id.vidBehov_list, "field 'mVidBehovList'", ListView.class);

        view = Utils.findRequiredView(source, R.id.txtViewAllUnsigned, "field 'mTxtViewAllUnsigned' and method 'onClick'");
        target.mTxtViewAllUnsigned = Utils.castView(view, R.id.txtViewAllUnsigned, "field 'mTxtViewAllUnsigned'", TextView.class);

        view7f0a03dd = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The separator is bound as a plain View, so no cast is needed.
        target.mTabViewSeperator = Utils.findRequiredView(source, R.id.tabViewSeperator, "field 'mTabViewSeperator'");

        view = Utils.findRequiredView(source, R.id.img_header_actionbtn, "field 'mPrimaryActionButton' and method 'navigateBack'");
        target.mPrimaryActionButton = Utils.castView(view, R.id.img_header_actionbtn, "field 'mPrimaryActionButton'", ImageView.class);

        view7f0a019b = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.navigateBack(p0);
            }
        });

        target.mSecondaryActionBtn = Utils.findRequiredViewAsType(source, R.id.secondary_actionbtn, "field 'mSecondaryActionBtn'", ImageView.class);

        target.mTernaryHeaderActionbtn = Utils.findRequiredViewAsType(source, R.id.ternary_actionbtn, "field 'mTernaryHeaderActionbtn'", ImageView.class);
    }

    @Override
    public void unbind() {

        // A local copy lets the fields be cleared after this.target has already been set to null.
        VbCountPlSignFrag target = this.target;

        // A second call throws instead of doing nothing.
        if (target == null)
	    throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mTxtNoDataFound = null;

        target.mBtnAvvikelse = null;

        target.mTabs = null;

        target.mbtnGoBack = null;

        target.mHeaderText = null;

        target.mSelectedDateText = null;

        target.mSelectedPersonText = null;

        target.mDatePickerListView = null;

        target.mLoaderLayout = null;

        target.mPlaneradeList = null;

        target.mVidBehovList = null;

        target.mTxtViewAllUnsigned = null;

        target.mTabViewSeperator = null;

        target.mPrimaryActionButton = null;

        target.mSecondaryActionBtn = null;

        target.mTernaryHeaderActionbtn = null;

        // Detaching the listeners releases the anonymous listener objects, each of which holds the
        // fragment, from views that may outlive it.
        view7f0a0084.setOnClickListener(null);

        view7f0a0084 = null;

        view7f0a016a.setOnClickListener(null);

        view7f0a016a = null;

        ((AdapterView<?>)view7f0a009b).setOnItemClickListener(null);

        view7f0a009b = null;

        view7f0a03dd.setOnClickListener(null);

        view7f0a03dd = null;

        view7f0a019b.setOnClickListener(null);

        view7f0a019b = null;
    }
}
