/*
 * Finds the dialog fragment's four views by id and sends taps on the header action icon to its
 * onViewClicked method, then undoes this on unbind. The tapped view is kept in its own field so
 * its listener can still be removed after the fragment's fields are cleared.
 */
package com.taldavel.treserva.modules.signeringslista.temporary_suspension;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class TemporaryBreakDialogFragment_ViewBinding implements Unbinder {
  private TemporaryBreakDialogFragment target;

  private View imgHeaderActionbtnView;

  @UiThread
  public TemporaryBreakDialogFragment_ViewBinding(final TemporaryBreakDialogFragment target,
      View source) {
    this.target = target;

    target.gobackIcon = Utils.findRequiredViewAsType(source, R.id.goback_icon, "field 'gobackIcon'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.img_header_actionbtn, "field 'imgHeaderActionbtn' and method 'onViewClicked'");
    target.imgHeaderActionbtn = Utils.castView(view, R.id.img_header_actionbtn, "field 'imgHeaderActionbtn'", ImageView.class);
    imgHeaderActionbtnView = view;
    // The debouncing listener ignores a tap that arrives before the previous tap has been reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'txtHeader'", TextView.class);
    target.mTempBreakListView = Utils.findRequiredViewAsType(source, R.id.listview_temp_break, "field 'mTempBreakListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemporaryBreakDialogFragment target = this.target;
    // A second unbind throws, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gobackIcon = null;
    target.imgHeaderActionbtn = null;
    target.txtHeader = null;
    target.mTempBreakListView = null;

    // Removing the listener drops the anonymous listener's reference to the fragment it captured.
    imgHeaderActionbtnView.setOnClickListener(null);
    imgHeaderActionbtnView = null;
  }
}
