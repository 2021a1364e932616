/*
 * Fills the fragment's view fields from the given root view and routes clicks on the back icon to
 * goBack. Each lookup is required, so a layout without one of the ids fails at construction.
 * unbind nulls every field and detaches the click listener, and it may run only once.
 */
package com.taldavel.treserva.modules.uppmarksamhetsinformation.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

/**
 * <h1>UppmarksamhetsInformationFragment_ViewBinding</h1>
 * This class is used to bind values to view
 *
 */
public class UppmarksamhetsInformationFragment_ViewBinding implements Unbinder {

    private UppmarksamhetsInformationFragment target;

    /**
     * Keeps the back icon so that unbind can remove the click listener set here.
     */
    private View view7f0a016a;

    @UiThread
    public UppmarksamhetsInformationFragment_ViewBinding(final UppmarksamhetsInformationFragment target, View source) {
        this.target = target;

        View view;
        target.txt_header = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'txt_header'", TextView.class);
        // findRequiredView throws if the id is absent, using the quoted text to name the missing
        // field and method.
        view = Utils.findRequiredView(source, R.id.goback_icon, "field 'img_goBack' and method 'goBack'");
        target.img_goBack = Utils.castView(view, R.id.goback_icon, "field 'img_goBack'", ImageView.class);
        view7f0a016a = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one
        // quick double tap calls goBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack(p0);
            }
        });
        target.img_header_actionbtn = Utils.findRequiredViewAsType(source, R.id.img_header_actionbtn, "field 'img_header_actionbtn'", ImageView.class);
        target.img_secondary_actionbtn = Utils.findRequiredViewAsType(source, R.id.secondary_actionbtn, "field 'img_secondary_actionbtn'", ImageView.class);
        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.upma_listview, "field 'expandableListView'", ExpandableListView.class);
        target.loaderLayout = Utils.findRequiredViewAsType(source, R.id.loader_layout, "field 'loaderLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        UppmarksamhetsInformationFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.txt_header = null;
        target.img_goBack = null;
        target.img_header_actionbtn = null;
        target.img_secondary_actionbtn = null;
        target.expandableListView = null;
        target.loaderLayout = null;

        // Clearing the listener drops the back icon's link to the fragment through the click
        // handler.
        view7f0a016a.setOnClickListener(null);
        view7f0a016a = null;

    }
}
