/*
 * Binds the multi-check dialog to its views by looking up the list, title, OK and Cancel buttons
 * and extra checkbox by id in the dialog view. It stores each one in the fragment's field, failing
 * if any is missing or has the wrong type. unbind sets those fields back to null, once per
 * binding.
 */
package com.taldavel.treserva.uiux.recyclerview.multicheck;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

public class MultiCheckDialogFragment_ViewBinding implements Unbinder {
  private MultiCheckDialogFragment target;

  public MultiCheckDialogFragment_ViewBinding(MultiCheckDialogFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_check_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mOkClick = Utils.findRequiredViewAsType(source, R.id.ok_click, "field 'mOkClick'", MaterialButton.class);
    target.mCancelClick = Utils.findRequiredViewAsType(source, R.id.cancel_click, "field 'mCancelClick'", MaterialButton.class);
    target.mAdvancedSearchCheckView = Utils.findRequiredViewAsType(source, R.id.advanced_search_check, "field 'mAdvancedSearchCheckView'", MaterialCheckBox.class);
  }

  @Override
  public void unbind() {
    MultiCheckDialogFragment target = this.target;
    // A null target means the bindings were already cleared, so repeat calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTitleView = null;
    target.mOkClick = null;
    target.mCancelClick = null;
    target.mAdvancedSearchCheckView = null;
  }
}
