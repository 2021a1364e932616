/*
 * Connects BrukareNyckelnummerNewFragment's fields and handlers to its layout views and detaches
 * them in unbind. The constructor looks up each view by id and assigns it to the fragment's field.
 * It attaches click listeners that call navigateBack and addData, and text watchers on both edit
 * fields that call handleTextChange on each change. The views with listeners and the watchers are
 * kept in fields so unbind can remove exactly those listeners.
 */
package com.taldavel.treserva.modules.genomforande.home.besokuppgifter.nyckel_number;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class BrukareNyckelnummerNewFragment_ViewBinding implements Unbinder {
  private BrukareNyckelnummerNewFragment target;

  /**
   * Kept only so unbind can remove the listeners added to these views.
   */
  private View goBackIconView;

  private View actionButtonView;

  private View etNyckelnummerView;

  private TextWatcher etNyckelnummerTextWatcher;

  private View etNoteringerView;

  private TextWatcher etNoteringerTextWatcher;

  public BrukareNyckelnummerNewFragment_ViewBinding(final BrukareNyckelnummerNewFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.goback_icon, "field 'mGobackIcon' and method 'navigateBack'");
    target.mGobackIcon = Utils.castView(view, R.id.goback_icon, "field 'mGobackIcon'", ImageView.class);
    goBackIconView = view;
    // After one click, further clicks are ignored until the main thread runs a posted re-enable,
    // so a rapid double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateBack(p0);
      }
    });
    target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mHeaderText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_header_actionbtn, "field 'mActionButton' and method 'addData'");
    target.mActionButton = Utils.castView(view, R.id.img_header_actionbtn, "field 'mActionButton'", ImageView.class);
    actionButtonView = view;
    // The send button uses the same debouncing, so a quick double tap does not send the data
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addData(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etNyckelnummer, "field 'etNyckelnummer' and method 'handleTextChange'");
    target.etNyckelnummer = Utils.castView(view, R.id.etNyckelnummer, "field 'etNyckelnummer'", EditText.class);
    etNyckelnummerView = view;
    // Only onTextChanged forwards; it fires for every edit, including the fragment's own setText
    // calls.
    etNyckelnummerTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // The changed text is passed on as an Editable, which it is for an EditText; a text of
        // another type fails with an exception here.
        target.handleTextChange(Utils.castParam(p0, "onTextChanged", 0, "handleTextChange", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etNyckelnummerTextWatcher);
    view = Utils.findRequiredView(source, R.id.etNoteringer, "field 'etNoteringer' and method 'handleTextChange'");
    target.etNoteringer = Utils.castView(view, R.id.etNoteringer, "field 'etNoteringer'", EditText.class);
    etNoteringerView = view;
    etNoteringerTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etNoteringerTextWatcher);
    // The loader has no handler, so it is only looked up and cast.
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.progress_loader, "field 'mLoader'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BrukareNyckelnummerNewFragment target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGobackIcon = null;
    target.mHeaderText = null;
    target.mActionButton = null;
    target.etNyckelnummer = null;
    target.etNoteringer = null;
    target.mLoader = null;

    // The listeners are removed from the kept views, so after unbind these views no longer call
    // back into the fragment.
    goBackIconView.setOnClickListener(null);
    goBackIconView = null;
    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
    ((TextView) etNyckelnummerView).removeTextChangedListener(etNyckelnummerTextWatcher);
    etNyckelnummerTextWatcher = null;
    etNyckelnummerView = null;
    ((TextView) etNoteringerView).removeTextChangedListener(etNoteringerTextWatcher);
    etNoteringerTextWatcher = null;
    etNoteringerView = null;
  }
}
