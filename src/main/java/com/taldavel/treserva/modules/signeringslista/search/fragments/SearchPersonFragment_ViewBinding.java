/*
 * Wires the views of a SearchPersonFragment's layout into its fields and routes their events to
 * it, then undoes all of that on unbind. The constructor looks up each required view in the source
 * hierarchy, casts and assigns it, keeps its own reference, and attaches either a debouncing click
 * listener that calls target.onClick or a TextWatcher that forwards only onTextChanged. unbind
 * clears the target's fields, then detaches each listener through the references kept here. Once
 * it has run, a second call throws IllegalStateException.
 */
package com.taldavel.treserva.modules.signeringslista.search.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class SearchPersonFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared, which unbind checks before doing
   * anything.
   */
  private SearchPersonFragment target;

  /**
   * Kept here so unbind can remove the click listener from this exact view after the target's
   * field has been nulled.
   */
  private View view7f0a03fb;

  private View view7f0a03fe;

  private View view7f0a0093;

  private View view7f0a0129;

  /**
   * The watcher instance is stored because removeTextChangedListener needs the same object that
   * was added.
   */
  private TextWatcher view7f0a0129TextWatcher;

  private View view7f0a0127;

  private TextWatcher view7f0a0127TextWatcher;

  private View view7f0a0128;

  private TextWatcher view7f0a0128TextWatcher;

  public SearchPersonFragment_ViewBinding(final SearchPersonFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string is used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.txt_date_from_body, "field 'mTxtDateFromBody' and method 'onClick'");
    // castView throws if the found view is not an EditText, so a layout type change fails at bind
    // time.
    target.mTxtDateFromBody = Utils.castView(view, R.id.txt_date_from_body, "field 'mTxtDateFromBody'", EditText.class);
    view7f0a03fb = view;
    // The debouncing listener suppresses rapid repeat clicks before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both date fields and the search button call the same target.onClick, so the fragment has
        // to tell them apart by the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_date_to_body, "field 'mTxtDateToBody' and method 'onClick'");
    target.mTxtDateToBody = Utils.castView(view, R.id.txt_date_to_body, "field 'mTxtDateToBody'", EditText.class);
    view7f0a03fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list gets no listener, so unbind only has to null the field.
    target.lvEnhater = Utils.findRequiredViewAsType(source, R.id.lvEnhater, "field 'lvEnhater'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch' and method 'onClick'");
    target.mBtnSearch = Utils.castView(view, R.id.btn_search, "field 'mBtnSearch'", Button.class);
    view7f0a0093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_search_personnum, "field 'mEditPersonNum' and method 'onTextChanged'");
    target.mEditPersonNum = Utils.castView(view, R.id.edit_search_personnum, "field 'mEditPersonNum'", EditText.class);
    view7f0a0129 = view;
    // Only onTextChanged is forwarded. The three text fields share target.onTextChanged, and its
    // arguments are the text and ints only, not the source view.
    view7f0a0129TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a0129TextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_search_firstname, "field 'mEditFirstName' and method 'onTextChanged'");
    target.mEditFirstName = Utils.castView(view, R.id.edit_search_firstname, "field 'mEditFirstName'", EditText.class);
    view7f0a0127 = view;
    view7f0a0127TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a0127TextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_search_lastname, "field 'mEditLastName' and method 'onTextChanged'");
    target.mEditLastName = Utils.castView(view, R.id.edit_search_lastname, "field 'mEditLastName'", EditText.class);
    view7f0a0128 = view;
    view7f0a0128TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a0128TextWatcher);
  }

  @Override
  public void unbind() {
    SearchPersonFragment target = this.target;
    // The local copy is taken first so the instance field can be nulled right away, which makes
    // any later call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtDateFromBody = null;
    target.mTxtDateToBody = null;
    target.lvEnhater = null;
    target.mBtnSearch = null;
    target.mEditPersonNum = null;
    target.mEditFirstName = null;
    target.mEditLastName = null;

    // The kept view references are used here because the target's fields were nulled just above.
    view7f0a03fb.setOnClickListener(null);
    view7f0a03fb = null;
    view7f0a03fe.setOnClickListener(null);
    view7f0a03fe = null;
    view7f0a0093.setOnClickListener(null);
    view7f0a0093 = null;
    ((TextView) view7f0a0129).removeTextChangedListener(view7f0a0129TextWatcher);
    view7f0a0129TextWatcher = null;
    view7f0a0129 = null;
    ((TextView) view7f0a0127).removeTextChangedListener(view7f0a0127TextWatcher);
    view7f0a0127TextWatcher = null;
    view7f0a0127 = null;
    ((TextView) view7f0a0128).removeTextChangedListener(view7f0a0128TextWatcher);
    view7f0a0128TextWatcher = null;
    view7f0a0128 = null;
  }
}
