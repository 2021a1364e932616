/*
 * Connects the views of a BrukarePhoneEmailAddFragment layout to the fragment's fields and sends
 * their events to fragment methods. A click on the back icon calls navigateBack, and a click on
 * the header action calls addNewLog. Selecting a spinner item calls typeChanged, touching the
 * spinner or the text field calls onSpinnerTouch or onObservationTouch, and each text edit calls
 * handleTextChange. The constructor does every lookup and attaches every listener in one pass, and
 * unbind undoes it. The view7f0a… fields are kept only so unbind can detach the same listeners
 * from the same views.
 */
package com.taldavel.treserva.modules.genomforande.home.personuppgifter.phone_email;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class BrukarePhoneEmailAddFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so a null here means the bindings are gone
   * and a second unbind throws.
   */
  private BrukarePhoneEmailAddFragment target;

  private View view7f0a016a;

  private View view7f0a019b;

  private View view7f0a0334;

  /**
   * Kept because removeTextChangedListener removes only the exact instance that was added, so
   * unbind needs this reference.
   */
  private TextWatcher view7f0a0327TextWatcher;

  private View view7f0a0327;

  public BrukarePhoneEmailAddFragment_ViewBinding(final BrukarePhoneEmailAddFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the description string names the
    // field and method that needed it in that error.
    view = Utils.findRequiredView(source, R.id.goback_icon, "field 'mGobackIcon' and method 'navigateBack'");
    target.mGobackIcon = Utils.castView(view, R.id.goback_icon, "field 'mGobackIcon'", ImageView.class);
    view7f0a016a = view;
    // The debouncing listener ignores further clicks until the main thread has reset it, so a fast
    // double tap does not call navigateBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateBack(p0);
      }
    });
    target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mHeaderText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_header_actionbtn, "field 'mActionButton' and method 'addNewLog'");
    target.mActionButton = Utils.castView(view, R.id.img_header_actionbtn, "field 'mActionButton'", ImageView.class);
    view7f0a019b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewLog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner_logtype, "field 'mSpinnerLogType', method 'typeChanged', and method 'onSpinnerTouch'");
    target.mSpinnerLogType = Utils.castView(view, R.id.spinner_logtype, "field 'mSpinnerLogType'", Spinner.class);
    view7f0a0334 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.typeChanged();
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // The boolean from onSpinnerTouch is returned as is, and true consumes the touch so the
    // spinner's own handling, such as opening its dropdown, does not run.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onSpinnerTouch(p0);
      }
    });
    target.mSpinnerLogTypeHeader = Utils.findRequiredViewAsType(source, R.id.spinner_logtype_header, "field 'mSpinnerLogTypeHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.spinner_Value, "field 'mEditEmailNumber', method 'handleTextChange', and method 'onObservationTouch'");
    target.mEditEmailNumber = Utils.castView(view, R.id.spinner_Value, "field 'mEditEmailNumber'", EditText.class);
    view7f0a0327 = view;
    // Only onTextChanged forwards; castParam casts the CharSequence to Editable, which holds for
    // an EditText's text, and the other two callbacks are empty.
    view7f0a0327TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.handleTextChange(Utils.castParam(p0, "onTextChanged", 0, "handleTextChange", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a0327TextWatcher);
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onObservationTouch(p0);
      }
    });
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.progress_loader, "field 'mLoader'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BrukarePhoneEmailAddFragment target = this.target;
    // Guards against a repeated unbind, which would otherwise hit the already nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGobackIcon = null;
    target.mHeaderText = null;
    target.mActionButton = null;
    target.mSpinnerLogType = null;
    target.mSpinnerLogTypeHeader = null;
    target.mEditEmailNumber = null;
    target.mLoader = null;

    // Listeners are detached before the references are dropped because each anonymous listener
    // captures target, and a view that outlives the fragment would otherwise keep it reachable.
    view7f0a016a.setOnClickListener(null);
    view7f0a016a = null;
    view7f0a019b.setOnClickListener(null);
    view7f0a019b = null;
    ((AdapterView<?>) view7f0a0334).setOnItemSelectedListener(null);
    view7f0a0334.setOnTouchListener(null);
    view7f0a0334 = null;
    ((TextView) view7f0a0327).removeTextChangedListener(view7f0a0327TextWatcher);
    view7f0a0327TextWatcher = null;
    view7f0a0327.setOnTouchListener(null);
    view7f0a0327 = null;
  }
}
