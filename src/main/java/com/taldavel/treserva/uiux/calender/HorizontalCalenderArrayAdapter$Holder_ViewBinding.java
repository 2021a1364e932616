/*
 * Binds a calendar row holder to its views by looking up five required views by id in the row and
 * storing them in the holder's fields. A missing view or one of the wrong type fails at bind time.
 * unbind clears those fields, and each binding can be unbound only once.
 */
package com.taldavel.treserva.uiux.calender;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class HorizontalCalenderArrayAdapter$Holder_ViewBinding implements Unbinder {
  private HorizontalCalenderArrayAdapter.Holder target;

  public HorizontalCalenderArrayAdapter$Holder_ViewBinding(HorizontalCalenderArrayAdapter.Holder target,
      View source) {
    this.target = target;

    target.weekDay = Utils.findRequiredViewAsType(source, R.id.week_day, "field 'weekDay'", TextView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.dateTimeLayout = Utils.findRequiredViewAsType(source, R.id.date_time_layout, "field 'dateTimeLayout'", LinearLayout.class);
    target.imgNotsigned = Utils.findRequiredViewAsType(source, R.id.img_notsigned, "field 'imgNotsigned'", ImageView.class);
    target.bottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
  }

  @Override
  public void unbind() {
    HorizontalCalenderArrayAdapter.Holder target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weekDay = null;
    target.day = null;
    target.dateTimeLayout = null;
    target.imgNotsigned = null;
    target.bottomView = null;
  }
}
