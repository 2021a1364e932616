/*
 * Links a search-result row holder to the row's views. The constructor looks up the info icon, the
 * two text lines and the go-to icon by id and stores them in the holder's fields, and unbind
 * clears those fields again. ButterKnife reports a missing or wrongly typed view when it looks the
 * view up, not when the view is first used.
 */
package com.taldavel.treserva.modules.genomforande.search.utfor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class UtforSearchResultsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UtforSearchResultsAdapter.ViewHolder target;

  public UtforSearchResultsAdapter$ViewHolder_ViewBinding(UtforSearchResultsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.img_info = Utils.findRequiredViewAsType(source, R.id.img_info, "field 'img_info'", ImageView.class);
    target.txt_line1 = Utils.findRequiredViewAsType(source, R.id.txt_line1, "field 'txt_line1'", TextView.class);
    target.txt_line2 = Utils.findRequiredViewAsType(source, R.id.txt_line2, "field 'txt_line2'", TextView.class);
    target.img_goto = Utils.findRequiredViewAsType(source, R.id.img_goto, "field 'img_goto'", ImageView.class);
  }

  @Override
  public void unbind() {
    UtforSearchResultsAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_info = null;
    target.txt_line1 = null;
    target.txt_line2 = null;
    target.img_goto = null;
  }
}
