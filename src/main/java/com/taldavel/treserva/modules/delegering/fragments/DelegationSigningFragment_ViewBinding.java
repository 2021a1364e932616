/*
 * Connects DelegationSigningFragment's toolbar and recycler view to the inflated layout. The
 * constructor looks up both views by id and assigns them to the fragment's fields, failing when a
 * view is missing or of the wrong type. unbind clears both fields and the held fragment.
 */
package com.taldavel.treserva.modules.delegering.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;
import com.google.android.material.appbar.MaterialToolbar;

public class DelegationSigningFragment_ViewBinding implements Unbinder {
  private DelegationSigningFragment target;

  public DelegationSigningFragment_ViewBinding(DelegationSigningFragment target, View source) {
    this.target = target;

    target.mToolbarView = Utils.findRequiredViewAsType(source, R.id.internal_signing_toolbar, "field 'mToolbarView'", MaterialToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_signing, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DelegationSigningFragment target = this.target;
    // A second unbind call throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarView = null;
    target.recyclerView = null;
  }
}
