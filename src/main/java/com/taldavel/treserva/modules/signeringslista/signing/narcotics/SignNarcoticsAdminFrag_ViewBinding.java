/*
 * Binds a signing admin fragment to its layout: it finds the header, description, time, amount,
 * reason, note and swipe views in the root view, assigns them to the fragment, and sends user
 * events to the fragment's handlers. Three amount fields (added, removed, remaining) share the
 * same focus, text and touch handlers, while the start balance field is only bound with no
 * listeners. The constructor runs against an inflated view, and unbind must be called exactly once
 * to release the views and remove every listener that was attached.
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

public class SignNarcoticsAdminFrag_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value is how a repeated unbind is detected.
   */
  private SignNarcoticsAdminFrag target;

  /**
   * These handles keep the views that have listeners, so unbind can still reach them after it
   * clears the fragment's fields.
   */
  private View goBackIconView;

  private View imgHeaderActionbtnView;

  private View editAmtAddedView;

  /**
   * Each watcher is kept so the same instance can be passed to removeTextChangedListener; setting
   * a null watcher is not possible the way it is for the click, focus and touch listeners.
   */
  private TextWatcher editAmtAddedTextWatcher;

  private View editAmtRemovedView;

  private TextWatcher editAmtRemovedTextWatcher;

  private View editAmtRemainingView;

  private TextWatcher editAmtRemainingTextWatcher;

  private View spinnerReasonView;

  /**
   * Each required lookup throws IllegalStateException, naming the quoted field and methods, if
   * source lacks the id or holds a view of a different type. The fragment's fields are all set
   * before the constructor returns, so handlers and lifecycle code after construction can use
   * them.
   */
  public SignNarcoticsAdminFrag_ViewBinding(final SignNarcoticsAdminFrag target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.goback_icon, "field 'gobackIcon' and method 'goBack'");
    target.gobackIcon = Utils.castView(view, R.id.goback_icon, "field 'gobackIcon'", ImageView.class);
    goBackIconView = view;
    // Debounced so a rapid second tap on the back icon, before the listener re-enables on the main
    // thread, is dropped rather than calling goBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_header_actionbtn, "field 'mImgHeaderActionbtn' and method 'navigatetoAdminScreen'");
    target.mImgHeaderActionbtn = Utils.castView(view, R.id.img_header_actionbtn, "field 'mImgHeaderActionbtn'", ImageView.class);
    imgHeaderActionbtnView = view;
    // The header action icon is clickable here, with the same debouncing, and passes the clicked
    // view to navigatetoAdminScreen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigatetoAdminScreen(p0);
      }
    });
    target.mTxtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mTxtHeader'", TextView.class);
    target.mScrollBody = Utils.findRequiredViewAsType(source, R.id.scroll_body, "field 'mScrollBody'", ScrollView.class);
    target.mTxtType = Utils.findRequiredViewAsType(source, R.id.txtType, "field 'mTxtType'", TextView.class);
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'mImgIcon'", ImageView.class);
    target.mTxtTimeVariation = Utils.findRequiredViewAsType(source, R.id.txtTimeVariation, "field 'mTxtTimeVariation'", TextView.class);
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'mTxtTime'", TextView.class);
    target.mTxtDescHead = Utils.findRequiredViewAsType(source, R.id.txtDescHead, "field 'mTxtDescHead'", TextView.class);
    target.mTxtDescText = Utils.findRequiredViewAsType(source, R.id.txtDescText, "field 'mTxtDescText'", TextView.class);
    // Start balance is only assigned, with no focus, text or touch listener, so typing in it never
    // reaches onTextChanged; unbind only nulls its field.
    target.mEditStartBalance = Utils.findRequiredViewAsType(source, R.id.editStartBalance, "field 'mEditStartBalance'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.editAmtAdded, "field 'mEditAmtAdded', method 'onEditFocusChange', method 'onTextChanged', and method 'onEditTouch'");
    target.mEditAmtAdded = Utils.castView(view, R.id.editAmtAdded, "field 'mEditAmtAdded'", TextInputEditText.class);
    editAmtAddedView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onEditFocusChange(p0, p1);
      }
    });
    // The watcher forwards only the new text from onTextChanged; the before and after callbacks
    // are empty. Amount added, removed and remaining share one fragment method, so the text alone
    // does not say which field changed, and setText from code also triggers it.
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
    // The boolean from onEditTouch is returned to the framework; true consumes the event so the
    // field's own touch handling, such as placing the cursor, does not run.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onEditTouch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editAmtRemoved, "field 'mEditAmtRemoved', method 'onEditFocusChange', method 'onTextChanged', and method 'onEditTouch'");
    target.mEditAmtRemoved = Utils.castView(view, R.id.editAmtRemoved, "field 'mEditAmtRemoved'", TextInputEditText.class);
    editAmtRemovedView = view;
    // p1 is true when the removed-amount field gains focus and false when it loses it.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onEditFocusChange(p0, p1);
      }
    });
    editAmtRemovedTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(editAmtRemovedTextWatcher);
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
    view = Utils.findRequiredView(source, R.id.spinnerReason, "field 'mSpinnerReason', method 'spinnerItemSelected', and method 'onSpinnerTouch'");
    target.mSpinnerReason = Utils.castView(view, R.id.spinnerReason, "field 'mSpinnerReason'", Spinner.class);
    spinnerReasonView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // The adapter view is cast to Spinner, throwing if it is not one; only the position p2 is
        // forwarded, and clearing the selection calls nothing.
        target.spinnerItemSelected(Utils.castParam(p0, "onItemSelected", 0, "spinnerItemSelected", 0, Spinner.class), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // A true return from onSpinnerTouch consumes the touch before the spinner acts on it.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onSpinnerTouch(p0);
      }
    });
    target.mEditNotering = Utils.findRequiredViewAsType(source, R.id.editNotering, "field 'mEditNotering'", TextInputEditText.class);
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.progress_loader, "field 'mLoader'", LinearLayout.class);
    target.mSwipeButtonRight = Utils.findRequiredViewAsType(source, R.id.swipe_button_right, "field 'mSwipeButtonRight'", SwipeButtonRight.class);
    target.mSwipeButtonLeft = Utils.findRequiredViewAsType(source, R.id.swipe_button_left, "field 'mSwipeButtonLeft'", SwipeButtonLeft.class);
    // The scroll spacer is stored as a plain View with no cast, so any view type with this id is
    // accepted.
    target.mScrollSpace = Utils.findRequiredView(source, R.id.view_scroll_space, "field 'mScrollSpace'");
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared at once; a second call finds null
    // and throws rather than clearing the fields twice.
    SignNarcoticsAdminFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gobackIcon = null;
    target.mImgHeaderActionbtn = null;
    target.mTxtHeader = null;
    target.mScrollBody = null;
    target.mTxtType = null;
    target.mImgIcon = null;
    target.mTxtTimeVariation = null;
    target.mTxtTime = null;
    target.mTxtDescHead = null;
    target.mTxtDescText = null;
    target.mEditStartBalance = null;
    target.mEditAmtAdded = null;
    target.mEditAmtRemoved = null;
    target.mEditAmtRemaining = null;
    target.mTxtAmtDiff = null;
    target.mSpinnerReason = null;
    target.mEditNotering = null;
    target.mLoader = null;
    target.mSwipeButtonRight = null;
    target.mSwipeButtonLeft = null;
    target.mScrollSpace = null;

    // Listener removal follows the same order the constructor used to attach them, and each handle
    // is nulled only after its listeners are gone. For the edit fields this means focus, then text
    // watcher, then touch.
    goBackIconView.setOnClickListener(null);
    goBackIconView = null;
    imgHeaderActionbtnView.setOnClickListener(null);
    imgHeaderActionbtnView = null;
    editAmtAddedView.setOnFocusChangeListener(null);
    ((TextView) editAmtAddedView).removeTextChangedListener(editAmtAddedTextWatcher);
    editAmtAddedTextWatcher = null;
    editAmtAddedView.setOnTouchListener(null);
    editAmtAddedView = null;
    editAmtRemovedView.setOnFocusChangeListener(null);
    ((TextView) editAmtRemovedView).removeTextChangedListener(editAmtRemovedTextWatcher);
    editAmtRemovedTextWatcher = null;
    editAmtRemovedView.setOnTouchListener(null);
    editAmtRemovedView = null;
    editAmtRemainingView.setOnFocusChangeListener(null);
    ((TextView) editAmtRemainingView).removeTextChangedListener(editAmtRemainingTextWatcher);
    editAmtRemainingTextWatcher = null;
    editAmtRemainingView.setOnTouchListener(null);
    editAmtRemainingView = null;
    ((AdapterView<?>) spinnerReasonView).setOnItemSelectedListener(null);
    spinnerReasonView.setOnTouchListener(null);
    spinnerReasonView = null;
  }
}
