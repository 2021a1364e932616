/*
 * Connects the list screen's layout to a BevakaFragment by looking up the back icon, header text,
 * action button, list and loader by id and assigning each one to the fragment's matching field.
 * Clicks on the two icons are routed to onClickGoBack and onClickActionBtn. The two clickable
 * views are also kept in this class, so that unbind can remove their listeners after clearing the
 * fragment's fields.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.genomforande.bevaka;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class BevakaFragment_ViewBinding
  implements Unbinder
{
  /**
   * The fragment being bound; unbind sets it to null, and that null marks the binding as cleared.
   */
  private BevakaFragment target;
  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View view7f090093;
  private View view7f090114;
  
  public BevakaFragment_ViewBinding(final BevakaFragment target, View source)
  {
    this.target = target;
    View gobackView = Utils.findRequiredView(source, R.id.goback_icon, "field 'gobackIcon' and method 'onClickGoBack'");
    target.gobackIcon = Utils.castView(gobackView, R.id.goback_icon, "field 'gobackIcon'", ImageView.class);
    view7f090093 = gobackView;
    // The debouncing listener keeps rapid repeated taps from each calling onClickGoBack.
    gobackView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onClickGoBack(view);
      }
    });
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'txtHeader'", TextView.class);
    View actionView = Utils.findRequiredView(source, R.id.img_header_actionbtn, "field 'imgHeaderActionbtn' and method 'onClickActionBtn'");
    target.imgHeaderActionbtn = Utils.castView(actionView, R.id.img_header_actionbtn, "field 'imgHeaderActionbtn'", ImageView.class);
    view7f090114 = actionView;
    // Clicks on the plus button reach onClickActionBtn, which does nothing until a fetch response
    // has been stored.
    actionView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onClickActionBtn(view);
      }
    });
    // The list and the loader get no listeners, so unbind only has to clear their fields.
    target.bevakaList = Utils.findRequiredViewAsType(source, R.id.bevaka_list, "field 'bevakaList'", ListView.class);
    target.mLoaderLayout = Utils.findRequiredViewAsType(source, R.id.loader_layout, "field 'mLoaderLayout'", LinearLayout.class);
  }
  
  public void unbind()
  {
    // A local copy is taken so the fragment's fields can be cleared after this.target is set to
    // null.
    BevakaFragment target = this.target;
    if (target != null)
    {
      this.target = null;
      target.gobackIcon = null;
      target.txtHeader = null;
      target.imgHeaderActionbtn = null;
      target.bevakaList = null;
      target.mLoaderLayout = null;
      // Removing the click listeners drops the views' references to the fragment held by the
      // anonymous listeners.
      view7f090093.setOnClickListener(null);
      view7f090093 = null;
      view7f090114.setOnClickListener(null);
      view7f090114 = null;
      return;
    }
    // Thrown when unbind runs a second time on the same binding.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
