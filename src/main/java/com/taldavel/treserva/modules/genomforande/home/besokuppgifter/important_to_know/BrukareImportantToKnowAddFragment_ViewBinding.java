/*
 * Connects the fragment to its layout: each required view is looked up by id and assigned to the
 * matching field. Both header icons get debounced click listeners that call navigateBack and
 * addNewLog, and both edit fields get text watchers that call handleTextChange. The views that
 * carry listeners and the watchers are kept in fields so that unbind can detach them before
 * clearing every reference. unbind may run only once; a second call throws.
 */
package com.taldavel.treserva.modules.genomforande.home.besokuppgifter.important_to_know;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;
import com.google.android.material.textfield.TextInputEditText;

public class BrukareImportantToKnowAddFragment_ViewBinding implements Unbinder {
  private BrukareImportantToKnowAddFragment target;

  private View view7f0a016a;

  private View view7f0a019b;

  private View view7f0a0123;

  private TextWatcher view7f0a0123TextWatcher;

  private View view7f0a011d;

  private TextWatcher view7f0a011dTextWatcher;

  /**
   * Throws through findRequiredView when the layout lacks any of these ids, so the layout must
   * contain all seven views.
   */
  public BrukareImportantToKnowAddFragment_ViewBinding(
      final BrukareImportantToKnowAddFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.goback_icon, "field 'mGobackIcon' and method 'navigateBack'");
    target.mGobackIcon = Utils.castView(view, R.id.goback_icon, "field 'mGobackIcon'", ImageView.class);
    view7f0a016a = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // calls navigateBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateBack(p0);
      }
    });
    target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.txt_header, "field \'mHeaderText\'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_header_actionbtn, "field 'mActionButton' and method 'addNewLog'");
    target.mActionButton = Utils.castView(view, R.id.img_header_actionbtn, "field 'mActionButton'", ImageView.class);
    view7f0a019b = view;
    // The same debouncing applies to the save icon, so a quick double tap does not start two
    // saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewLog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_presentation, "field 'mEditPresentation' and method 'handleTextChange'");
    target.mEditPresentation = Utils.castView(view, R.id.edit_presentation, "field 'mEditPresentation'", TextInputEditText.class);
    view7f0a0123 = view;
    // Only onTextChanged is forwarded. It also fires for programmatic setText, such as the prefill
    // in onCreateView, which the end of onCreateView then resets.
    view7f0a0123TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // castParam turns the CharSequence into an Editable, the parameter type of
        // handleTextChange; the start and count arguments are dropped.
        target.handleTextChange(Utils.castParam(p0, "onTextChanged", 0, "handleTextChange", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a0123TextWatcher);
    // Notering gets an identical watcher, so editing only this field still sets mIsEdited, though
    // the save button also needs presentation text.
    view = Utils.findRequiredView(source, R.id.edit_notering, "field 'mEditNotering' and method 'handleTextChange'");
    target.mEditNotering = Utils.castView(view, R.id.edit_notering, "field 'mEditNotering'", TextInputEditText.class);
    view7f0a011d = view;
    view7f0a011dTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.handleTextChange(Utils.castParam(p0, "onTextChanged", 0, "handleTextChange", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a011dTextWatcher);
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.progress_loader, "field \'mLoader\'", LinearLayout.class);
    // Kept as a plain View, since the fragment only toggles its visibility.
    target.mScrollSpace = Utils.findRequiredView(source, R.id.view_scroll_space, "field 'mScrollSpace'");
  }

  @Override
  public void unbind() {
    // The target is cleared first, so a later call finds null and throws.
    BrukareImportantToKnowAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGobackIcon = null;
    target.mHeaderText = null;
    target.mActionButton = null;
    target.mEditPresentation = null;
    target.mEditNotering = null;
    target.mLoader = null;
    target.mScrollSpace = null;

    // Listeners and watchers are removed before the references are dropped, so the views stop
    // calling into the fragment after unbind.
    view7f0a016a.setOnClickListener(null);
    view7f0a016a = null;
    view7f0a019b.setOnClickListener(null);
    view7f0a019b = null;
    ((TextView) view7f0a0123).removeTextChangedListener(view7f0a0123TextWatcher);
    view7f0a0123TextWatcher = null;
    view7f0a0123 = null;
    ((TextView) view7f0a011d).removeTextChangedListener(view7f0a011dTextWatcher);
    view7f0a011dTextWatcher = null;
    view7f0a011d = null;
  }
}
