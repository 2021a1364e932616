/*
 * Fills ZoomActivity's edit button and zoom view fields by looking up their ids in a root view,
 * and nulls both fields again on unbind.
 */
package com.taldavel.treserva.modules.scanning.single_scan.zoom;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;
import com.taldavel.treserva.uiux.zoom.ZoomageView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ZoomActivity_ViewBinding implements Unbinder {
    private ZoomActivity target;

    public ZoomActivity_ViewBinding(ZoomActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ZoomActivity_ViewBinding(ZoomActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an error naming the field when the id is absent or the
        // view has a different type.
        target.fabEditButton = Utils.findRequiredViewAsType(source, R.id.edit_floating_action_button, "field 'fabEditButton'", FloatingActionButton.class);
        target.zoomView = Utils.findRequiredViewAsType(source, R.id.zoomView, "field 'zoomView'", ZoomageView.class);
    }

    @Override
    public void unbind() {
        ZoomActivity target = this.target;
        // A second unbind throws, because target is cleared before the fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fabEditButton = null;
        target.zoomView = null;
    }
}
