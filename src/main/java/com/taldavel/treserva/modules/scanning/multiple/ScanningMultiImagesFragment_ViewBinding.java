/*
 * Binds the fragment's four view fields by looking up their ids in the given layout view, and
 * unbind sets those fields back to null.
 */
package com.taldavel.treserva.modules.scanning.multiple;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class ScanningMultiImagesFragment_ViewBinding implements Unbinder {
  private ScanningMultiImagesFragment target;

  public ScanningMultiImagesFragment_ViewBinding(ScanningMultiImagesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has another view type, and names the
    // field in its message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_images, "field 'recyclerView'", RecyclerView.class);
    target.gobackIcon = Utils.findRequiredViewAsType(source, R.id.goback_icon, "field 'gobackIcon'", ImageView.class);
    target.imgHeaderActionbtn = Utils.findRequiredViewAsType(source, R.id.img_header_actionbtn, "field 'imgHeaderActionbtn'", ImageView.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'txtHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanningMultiImagesFragment target = this.target;
    // A second unbind throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.gobackIcon = null;
    target.imgHeaderActionbtn = null;
    target.txtHeader = null;
  }
}
