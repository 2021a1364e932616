/*
 * Connects UtforSearchFragment to its layout: the constructor looks up each required view by id,
 * assigns it to the fragment's field and attaches listeners that pass clicks, focus changes, text
 * changes, item selections and touches on to the fragment's handler methods. Each view that gets a
 * listener, and each text watcher, is kept in a field so unbind can later detach exactly those
 * listeners. unbind clears the fragment's view fields and the listeners, and may run only once per
 * binding.
 */
package com.taldavel.treserva.modules.genomforande.search.utfor;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;
import com.google.android.material.textfield.TextInputEditText;

public class UtforSearchFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private UtforSearchFragment target;

  private View gobackIconView;
  private View personNumView;
  /**
   * Watchers are kept because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher personNumTextWatcher;
  private View firstNameView;
  private TextWatcher firstNameTextWatcher;
  private View lastNameView;
  private TextWatcher lastNameTextWatcher;
  private View verksamhetSpinnerView;
  private View enhetSpinnerView;
  private View btnSearchView;

  public UtforSearchFragment_ViewBinding(final UtforSearchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id; the text names the
    // field and methods bound to that view.
    view = Utils.findRequiredView(source, R.id.goback_icon, "field 'mGoBackIcon' and method 'logout'");
    target.mGoBackIcon = Utils.castView(view, R.id.goback_icon, "field 'mGoBackIcon'", ImageView.class);
    gobackIconView = view;
    // Debounced listener: a second click that arrives before the first has been handled is
    // dropped, so a double tap does not trigger logout twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_search_personnum, "field 'mEditPersonNum', method 'onFocusChange', and method 'onTextChanged'");
    target.mEditPersonNum = Utils.castView(view, R.id.edit_search_personnum, "field 'mEditPersonNum'", TextInputEditText.class);
    personNumView = view;
    // Focus changes drive the bottom-line color set by the fragment.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    // Only onTextChanged passes the event on, which repeats the fragment's search-button check on
    // every edit; the other two callbacks are empty.
    personNumTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(personNumTextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_search_firstname, "field 'mEditFirstName', method 'onFocusChange', and method 'onTextChanged'");
    target.mEditFirstName = Utils.castView(view, R.id.edit_search_firstname, "field 'mEditFirstName'", TextInputEditText.class);
    firstNameView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    firstNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(firstNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_search_lastname, "field 'mEditLastName', method 'onFocusChange', and method 'onTextChanged'");
    target.mEditLastName = Utils.castView(view, R.id.edit_search_lastname, "field 'mEditLastName'", TextInputEditText.class);
    lastNameView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    lastNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(lastNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.spinner_verksamheter, "field 'mSpinnerVerksamheter', method 'verksamhetSelected', and method 'onTouchSpiner'");
    target.mSpinnerVerksamheter = Utils.castView(view, R.id.spinner_verksamheter, "field 'mSpinnerVerksamheter'", Spinner.class);
    verksamhetSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.verksamhetSelected(p0, p1, p2, p3);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // The handler's return value is passed back unchanged, so its false lets the spinner handle
    // the touch as usual.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchSpiner(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner_enheter, "field 'mSpinnerEnheter', method 'enhetSelected', and method 'onTouchSpiner'");
    target.mSpinnerEnheter = Utils.castView(view, R.id.spinner_enheter, "field 'mSpinnerEnheter'", Spinner.class);
    enhetSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.enhetSelected(p0, p1, p2, p3);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchSpiner(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch' and method 'doSearch'");
    target.mBtnSearch = Utils.castView(view, R.id.btn_search, "field 'mBtnSearch'", Button.class);
    btnSearchView = view;
    // Debounced so a double tap does not start two searches with two progress dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSearch(p0);
      }
    });
    // The banner only needs its field; it gets no listener, so no view reference is kept for
    // unbind.
    target.mBannerFrameLayout = Utils.findRequiredViewAsType(source, R.id.banner_frame, "field 'mBannerFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    UtforSearchFragment target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoBackIcon = null;
    target.mEditPersonNum = null;
    target.mEditFirstName = null;
    target.mEditLastName = null;
    target.mSpinnerVerksamheter = null;
    target.mSpinnerEnheter = null;
    target.mBtnSearch = null;
    target.mBannerFrameLayout = null;

    // Listeners are removed through the stored views, since the fragment's view fields were just
    // set to null.
    gobackIconView.setOnClickListener(null);
    gobackIconView = null;
    personNumView.setOnFocusChangeListener(null);
    ((TextView) personNumView).removeTextChangedListener(personNumTextWatcher);
    personNumTextWatcher = null;
    personNumView = null;
    firstNameView.setOnFocusChangeListener(null);
    ((TextView) firstNameView).removeTextChangedListener(firstNameTextWatcher);
    firstNameTextWatcher = null;
    firstNameView = null;
    lastNameView.setOnFocusChangeListener(null);
    ((TextView) lastNameView).removeTextChangedListener(lastNameTextWatcher);
    lastNameTextWatcher = null;
    lastNameView = null;
    ((AdapterView<?>) verksamhetSpinnerView).setOnItemSelectedListener(null);
    // Both the selection listener and the touch listener are detached from each spinner.
    verksamhetSpinnerView.setOnTouchListener(null);
    verksamhetSpinnerView = null;
    ((AdapterView<?>) enhetSpinnerView).setOnItemSelectedListener(null);
    enhetSpinnerView.setOnTouchListener(null);
    enhetSpinnerView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
