/*
 * Connects an admin fragment's layout to its fields and handlers: it looks up the header, date,
 * amount, reason and swipe views in the given root view, stores them on the fragment, and routes
 * their click, selection, touch, focus and text events to the fragment's methods. The constructor
 * must run after the layout is inflated, and unbind is called once when those views go away. The
 * fragment and this binding share the view references: the fragment gets typed fields, and the
 * binding keeps plain View handles so it can detach the listeners.
 */
package com.taldavel.treserva.modules.signeringslista.signing.narcotics;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;
import com.taldavel.treserva.uiux.swipebuttons.SwipeButtonLeft;
import com.taldavel.treserva.uiux.swipebuttons.SwipeButtonRight;
import com.google.android.material.textfield.TextInputEditText;

public class AddNarcoticsAdminFrag_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the binding has already been
   * released, which unbind checks before anything else.
   */
  private AddNarcoticsAdminFrag target;

  /**
   * Views that received listeners are also held here, because unbind nulls the fragment's fields
   * first and still needs these handles to detach the listeners.
   */
  private View goBackIconView;

  private View spinnerReasonView;

  private View editStartBalanceView;

  /**
   * The watcher instance is stored because removeTextChangedListener needs the same object that
   * was added; the click, touch and focus listeners are cleared by passing null instead.
   */
  private TextWatcher editStartBalanceTextWatcher;

  private View editAmtAddedView;

  private TextWatcher editAmtAddedTextWatcher;

  private View editAmtRemainingView;

  private TextWatcher editAmtRemainingTextWatcher;

  /**
   * Each lookup throws IllegalStateException when the id is missing from source or the view has
   * another type, and the message includes the quoted field and method names. A layout that
   * doesn't match therefore fails here, not later with a NullPointerException inside a handler.
   */
  public AddNarcoticsAdminFrag_ViewBinding(final AddNarcoticsAdminFrag target, View source) {
    this.target = target;

    View view;
    target.mTxtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mTxtHeader'", TextView.class);
    target.mSelectedDateText = Utils.findRequiredViewAsType(source, R.id.txt_selected_date, "field 'mSelectedDateText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goback_icon, "field 'gobackIcon' and method 'goBack'");
    target.gobackIcon = Utils.castView(view, R.id.goback_icon, "field 'gobackIcon'", ImageView.class);
    goBackIconView = view;
    // The debouncing listener ignores a repeat tap that arrives before it re-enables itself on the
    // main thread, so a quick double tap calls goBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    target.mImgHeaderActionbtn = Utils.findRequiredViewAsType(source, R.id.img_header_actionbtn, "field 'mImgHeaderActionbtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.spinnerReason, "field 'mSpinnerReason', method 'spinnerItemSelected', and method 'onSpinnerTouch'");
    target.mSpinnerReason = Utils.castView(view, R.id.spinnerReason, "field 'mSpinnerReason'", Spinner.class);
    spinnerReasonView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position p2 is forwarded, with the adapter view cast to Spinner; the row view
        // and id are dropped, and onNothingSelected does nothing.
        target.spinnerItemSelected(Utils.castParam(p0, "onItemSelected", 0, "spinnerItemSelected", 0, Spinner.class), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // Whatever onSpinnerTouch returns is returned to the framework; true consumes the touch, so
    // the spinner's own touch handling does not run.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onSpinnerTouch(p0);
      }
    });
    target.mSwipeButtonRight = Utils.findRequiredViewAsType(source, R.id.swipe_button_right, "field 'mSwipeButtonRight'", SwipeButtonRight.class);
    view = Utils.findRequiredView(source, R.id.editStartBalance, "field 'mEditStartBalance' and method 'onTextChanged'");
    target.mEditStartBalance = Utils.castView(view, R.id.editStartBalance, "field 'mEditStartBalance'", TextInputEditText.class);
    editStartBalanceView = view;
    // Only the new text reaches the fragment, not the view. Start balance, amount added and amount
    // remaining all call the same onTextChanged, so the handler cannot tell from its argument
    // which field changed. Text set from code also fires it.
    editStartBalanceTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(editStartBalanceTextWatcher);
    view = Utils.findRequiredView(source, R.id.editAmtAdded, "field 'mEditAmtAdded', method 'onEditFocusChange', method 'onTextChanged', and method 'onEditTouch'");
    target.mEditAmtAdded = Utils.castView(view, R.id.editAmtAdded, "field 'mEditAmtAdded'", TextInputEditText.class);
    editAmtAddedView = view;
    // p1 is true when the field gains focus and false when it loses it; both amount fields share
    // this handler.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onEditFocusChange(p0, p1);
      }
    });
    editAmtAddedTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(editAmtAddedTextWatcher);
    // As with the spinner, true from onEditTouch consumes the touch before the edit field handles
    // it.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onEditTouch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editAmtRemaining, "field 'mEditAmtRemaining', method 'onEditFocusChange', method 'onTextChanged', and method 'onEditTouch'");
    target.mEditAmtRemaining = Utils.castView(view, R.id.editAmtRemaining, "field 'mEditAmtRemaining'", TextInputEditText.class);
    editAmtRemainingView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onEditFocusChange(p0, p1);
      }
    });
    editAmtRemainingTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(editAmtRemainingTextWatcher);
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onEditTouch(p0);
      }
    });
    target.mTxtAmtDiff = Utils.findRequiredViewAsType(source, R.id.txtAmtDiff, "field 'mTxtAmtDiff'", TextView.class);
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.progress_loader, "field 'mLoader'", LinearLayout.class);
    target.mSwipeButtonLeft = Utils.findRequiredViewAsType(source, R.id.swipe_button_left, "field 'mSwipeButtonLeft'", SwipeButtonLeft.class);
    target.mEditNotering = Utils.findRequiredViewAsType(source, R.id.editNotering, "field 'mEditNotering'", TextInputEditText.class);
    target.mScrollBody = Utils.findRequiredViewAsType(source, R.id.scroll_body, "field 'mScrollBody'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before any other work, so a second
    // call throws "Bindings already cleared." instead of clearing twice.
    AddNarcoticsAdminFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtHeader = null;
    target.mSelectedDateText = null;
    target.gobackIcon = null;
    target.mImgHeaderActionbtn = null;
    target.mSpinnerReason = null;
    target.mSwipeButtonRight = null;
    target.mEditStartBalance = null;
    target.mEditAmtAdded = null;
    target.mEditAmtRemaining = null;
    target.mTxtAmtDiff = null;
    target.mLoader = null;
    target.mSwipeButtonLeft = null;
    target.mEditNotering = null;
    target.mScrollBody = null;

    // Listeners are removed before each handle is nulled, so the views no longer hold callbacks
    // that point to the fragment.
    goBackIconView.setOnClickListener(null);
    goBackIconView = null;
    ((AdapterView<?>) spinnerReasonView).setOnItemSelectedListener(null);
    spinnerReasonView.setOnTouchListener(null);
    spinnerReasonView = null;
    ((TextView) editStartBalanceView).removeTextChangedListener(editStartBalanceTextWatcher);
    editStartBalanceTextWatcher = null;
    editStartBalanceView = null;
    editAmtAddedView.setOnFocusChangeListener(null);
    ((TextView) editAmtAddedView).removeTextChangedListener(editAmtAddedTextWatcher);
    editAmtAddedTextWatcher = null;
    editAmtAddedView.setOnTouchListener(null);
    editAmtAddedView = null;
    editAmtRemainingView.setOnFocusChangeListener(null);
    ((TextView) editAmtRemainingView).removeTextChangedListener(editAmtRemainingTextWatcher);
    editAmtRemainingTextWatcher = null;
    editAmtRemainingView.setOnTouchListener(null);
    editAmtRemainingView = null;
  }
}
