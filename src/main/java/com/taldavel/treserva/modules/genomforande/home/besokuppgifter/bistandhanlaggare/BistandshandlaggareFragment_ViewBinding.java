/*
 * Connects BistandshandlaggareFragment's annotated view fields and its goBack handler to views
 * inside the given root view, and undoes this in unbind. The constructor looks up each required
 * view by id, and ButterKnife's Utils fails with the quoted field description if a view is missing
 * or has the wrong type. The back icon gets a debouncing click listener that forwards to goBack.
 * unbind nulls the fragment's fields and detaches the listener, and it may run only once.
 */
package com.taldavel.treserva.modules.genomforande.home.besokuppgifter.bistandhanlaggare;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class BistandshandlaggareFragment_ViewBinding implements Unbinder {

    private BistandshandlaggareFragment target;

    /**
     * Keeps the back icon so that unbind can detach its click listener.
     */
    private View view2131362154;

    public BistandshandlaggareFragment_ViewBinding(final BistandshandlaggareFragment target, View source)
    {
        this.target = target;

        View view;

        target.txt_header = Utils.findRequiredViewAsType(source,R.id.txt_header,"field 'txt_header'", TextView.class);
        target.txt_presentation_value = Utils.findRequiredViewAsType(source,R.id.txt_presentation_value,"field 'txt_presentation_value'", TextView.class);

        view = Utils.findRequiredView(source,R.id.goback_icon,"field 'img_goBack' and method 'goBack'");
        target.img_goBack = Utils.castView(view,R.id.goback_icon,"field 'img_goBack'", ImageView.class);
        view2131362154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goBack(view);
            }
        });
        target.img_header_actionbtn = Utils.findRequiredViewAsType(source,R.id.img_header_actionbtn,"field 'img_header_actionbtn'", ImageView.class);

    }

    @Override
    public void unbind() {
        BistandshandlaggareFragment obj = target;
        // target is nulled below, so a second unbind call fails here instead of touching cleared
        // fields.
        if(obj==null) throw new IllegalStateException("Bindings already cleared.");

        target=null;

        obj.txt_header=null;
        obj.txt_presentation_value=null;
        obj.img_goBack=null;
        obj.img_header_actionbtn=null;

        view2131362154.setOnClickListener(null);
        view2131362154=null;
    }
}
