/*
 * Connects the activity's edit_button and zoomView fields to their views and clears them again.
 * The one-argument constructor searches the window's decor view. The other looks up each id in the
 * given source, casts it to the field's type, and names the field in lookup errors.
 */
package com.taldavel.treserva.modules.scanning.multiple.zoom;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;
import com.taldavel.treserva.uiux.zoom.ZoomageView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScanningMultiZoomActivity_ViewBinding implements Unbinder {
  private ScanningMultiZoomActivity target;

  public ScanningMultiZoomActivity_ViewBinding(ScanningMultiZoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanningMultiZoomActivity_ViewBinding(ScanningMultiZoomActivity target, View source) {
    this.target = target;

    target.edit_button = Utils.findRequiredViewAsType(source, R.id.edit_floating_action_button, "field 'edit_button'", FloatingActionButton.class);
    target.zoomView = Utils.findRequiredViewAsType(source, R.id.zoomView, "field 'zoomView'", ZoomageView.class);
  }

  @Override
  public void unbind() {
    ScanningMultiZoomActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_button = null;
    target.zoomView = null;
  }
}
