/*
 * Connects UtforFragment's three view fields to views in an inflated layout and clears them again.
 * The constructor looks each one up by id. It fails with an exception naming the field if a view
 * is missing or of the wrong type. unbind sets the fields to null and refuses a second call.
 */
package com.taldavel.treserva.modules.genomforande.search;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public class UtforFragment_ViewBinding implements Unbinder {
    private UtforFragment target;

    public UtforFragment_ViewBinding(UtforFragment target, View source) {
        this.target = target;

        target.mTopAppBar = Utils.findRequiredViewAsType(source, R.id.topAppBar, "field 'mTopAppBar'", MaterialToolbar.class);
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tab_genomforande, "field 'mTabs'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_genomforande, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        UtforFragment target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopAppBar = null;
        target.mTabs = null;
        target.mViewPager = null;
    }
}
