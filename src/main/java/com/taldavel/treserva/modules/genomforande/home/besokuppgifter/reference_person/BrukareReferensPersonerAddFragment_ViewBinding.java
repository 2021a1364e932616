/*
 * Connects a BrukareReferensPersonerAddFragment to the views of its inflated layout: the
 * constructor looks up every view by id, stores each one in a fragment field, and attaches
 * listeners that forward clicks, spinner selection, touches, focus changes and text edits to the
 * fragment's methods. Utils.findRequiredView throws if an id is absent, and its description string
 * names the field and methods in that error. Each view that gets a listener is also kept here,
 * along with its TextWatcher, so that unbind can detach exactly those listeners. unbind works
 * once: it nulls the fragment's view fields, then removes the listeners, and any later call throws
 * IllegalStateException.
 */
package com.taldavel.treserva.modules.genomforande.home.besokuppgifter.reference_person;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class BrukareReferensPersonerAddFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound, kept until unbind; null afterwards marks the binding as cleared.
   */
  private BrukareReferensPersonerAddFragment target;

  /**
   * Only views that get listeners are kept in fields like this one; plain lookups such as the
   * header text or the loader are not stored, because unbind has nothing to detach from them.
   */
  private View gobackIconView;

  private View actionButtonView;

  private View spinnerLogTypeView;

  private View llAddEmailNummerView;

  private View etNamnView;

  /**
   * The watcher instance is kept because removeTextChangedListener only removes the same object
   * that was added.
   */
  private TextWatcher etNamnTextWatcher;

  private View etAdressView;

  private TextWatcher etAdressTextWatcher;

  private View etPostNummerView;

  private TextWatcher etPostNummerTextWatcher;

  private View etPostAdressView;

  private TextWatcher etPostAdressTextWatcher;

  private View etNoteringView;

  private TextWatcher etNoteringTextWatcher;

  private View bevakaSwitchView;

  private View forvaltaSwitchView;

  private View sorjaSwitchView;

  public BrukareReferensPersonerAddFragment_ViewBinding(
      final BrukareReferensPersonerAddFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming mGobackIcon and navigateBack if the layout has no goback_icon
    // view.
    view = Utils.findRequiredView(source, R.id.goback_icon, "field 'mGobackIcon' and method 'navigateBack'");
    target.mGobackIcon = Utils.castView(view, R.id.goback_icon, "field 'mGobackIcon'", ImageView.class);
    gobackIconView = view;
    // A debouncing listener drops a second click that arrives before the first has been handled,
    // so a fast double tap runs navigateBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateBack(p0);
      }
    });
    target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mHeaderText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_header_actionbtn, "field 'mActionButton' and method 'addNewLog'");
    target.mActionButton = Utils.castView(view, R.id.img_header_actionbtn, "field 'mActionButton'", ImageView.class);
    actionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewLog(p0);
      }
    });
    // The spinner gets two listeners: a selection listener that calls typeChanged and a touch
    // listener that calls onTouch.
    view = Utils.findRequiredView(source, R.id.spinner_logtype, "field 'mSpinnerLogType', method 'typeChanged', and method 'onTouch'");
    target.mSpinnerLogType = Utils.castView(view, R.id.spinner_logtype, "field 'mSpinnerLogType'", Spinner.class);
    spinnerLogTypeView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Position and id are discarded, because typeChanged takes no arguments; Android can also
        // deliver the initial selection here after layout, so this can run without a user choice.
        target.typeChanged();
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The fragment's result is returned unchanged; true consumes the touch, so the spinner's
        // own handling (opening its dropdown) would not run.
        return target.onTouch(p0);
      }
    });
    target.mSpinnerLogTypeHeader = Utils.findRequiredViewAsType(source, R.id.spinner_logtype_header, "field 'mSpinnerLogTypeHeader'", TextView.class);
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.progress_loader, "field 'mLoader'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llAddEmailNummer, "field 'llAddEmailNummer' and method 'addEmailNummer'");
    target.llAddEmailNummer = Utils.castView(view, R.id.llAddEmailNummer, "field 'llAddEmailNummer'", LinearLayout.class);
    llAddEmailNummerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addEmailNummer(p0);
      }
    });
    // Only etNamn also gets a focus listener; all five text fields forward edits to the same
    // handleTextChange.
    view = Utils.findRequiredView(source, R.id.etNamn, "field 'etNamn', method 'onFocusChange', and method 'handleTextChange'");
    target.etNamn = Utils.castView(view, R.id.etNamn, "field 'etNamn'", EditText.class);
    etNamnView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    // Only onTextChanged forwards to the fragment; the before and after callbacks are left empty.
    etNamnTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // castParam casts the CharSequence to Editable, which an EditText's text is, and throws a
        // descriptive exception if it is not; the fragment gets the live text on every edit,
        // before afterTextChanged runs.
        target.handleTextChange(Utils.castParam(p0, "onTextChanged", 0, "handleTextChange", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etNamnTextWatcher);
    target.namnHeader = Utils.findRequiredViewAsType(source, R.id.namn_header, "field 'namnHeader'", TextView.class);
    // Same wiring as etNamn but with no focus listener, so unbind removes only the watcher for
    // this field.
    view = Utils.findRequiredView(source, R.id.etAdress, "field 'etAdress' and method 'handleTextChange'");
    target.etAdress = Utils.castView(view, R.id.etAdress, "field 'etAdress'", EditText.class);
    etAdressView = view;
    etAdressTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etAdressTextWatcher);
    view = Utils.findRequiredView(source, R.id.etPostNummer, "field 'etPostNummer' and method 'handleTextChange'");
    target.etPostNummer = Utils.castView(view, R.id.etPostNummer, "field 'etPostNummer'", EditText.class);
    etPostNummerView = view;
    etPostNummerTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etPostNummerTextWatcher);
    view = Utils.findRequiredView(source, R.id.etPostAdress, "field 'etPostAdress' and method 'handleTextChange'");
    target.etPostAdress = Utils.castView(view, R.id.etPostAdress, "field 'etPostAdress'", EditText.class);
    etPostAdressView = view;
    etPostAdressTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etPostAdressTextWatcher);
    view = Utils.findRequiredView(source, R.id.etNotering, "field 'etNotering' and method 'handleTextChange'");
    target.etNotering = Utils.castView(view, R.id.etNotering, "field 'etNotering'", EditText.class);
    etNoteringView = view;
    etNoteringTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etNoteringTextWatcher);
    // The three switches and the spinner share target.onTouch, and the View passed in is the only
    // thing that tells them apart.
    view = Utils.findRequiredView(source, R.id.bevaka_ratt_requested, "field 'mBevakaSwitch' and method 'onTouch'");
    target.mBevakaSwitch = Utils.castView(view, R.id.bevaka_ratt_requested, "field 'mBevakaSwitch'", Switch.class);
    bevakaSwitchView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // Returning true consumes the touch, so the switch does not toggle by itself.
        return target.onTouch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forvalta_egendom_requested, "field 'mForvaltaSwitch' and method 'onTouch'");
    target.mForvaltaSwitch = Utils.castView(view, R.id.forvalta_egendom_requested, "field 'mForvaltaSwitch'", Switch.class);
    forvaltaSwitchView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sorja_for_person_requested, "field 'mSorjaSwitch' and method 'onTouch'");
    target.mSorjaSwitch = Utils.castView(view, R.id.sorja_for_person_requested, "field 'mSorjaSwitch'", Switch.class);
    sorjaSwitchView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0);
      }
    });
    // Looked up with no listener, so no view reference is kept for unbind.
    target.rlGodManView = Utils.findRequiredViewAsType(source, R.id.rlGodManView, "field 'rlGodManView'", RelativeLayout.class);
    // findRequiredView without a type leaves mScrollSpace as a plain View.
    target.mScrollSpace = Utils.findRequiredView(source, R.id.view_scroll_space, "field 'mScrollSpace'");
  }

  @Override
  public void unbind() {
    // A local copy is taken because this.target is nulled right after the check.
    BrukareReferensPersonerAddFragment target = this.target;
    // A second unbind reaches this with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGobackIcon = null;
    target.mHeaderText = null;
    target.mActionButton = null;
    target.mSpinnerLogType = null;
    target.mSpinnerLogTypeHeader = null;
    target.mLoader = null;
    target.llAddEmailNummer = null;
    target.etNamn = null;
    target.namnHeader = null;
    target.etAdress = null;
    target.etPostNummer = null;
    target.etPostAdress = null;
    target.etNotering = null;
    target.mBevakaSwitch = null;
    target.mForvaltaSwitch = null;
    target.mSorjaSwitch = null;
    target.rlGodManView = null;
    target.mScrollSpace = null;

    // Clearing listeners drops the anonymous classes that capture target, so the views no longer
    // hold the fragment.
    gobackIconView.setOnClickListener(null);
    gobackIconView = null;
    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
    ((AdapterView<?>) spinnerLogTypeView).setOnItemSelectedListener(null);
    spinnerLogTypeView.setOnTouchListener(null);
    spinnerLogTypeView = null;
    llAddEmailNummerView.setOnClickListener(null);
    llAddEmailNummerView = null;
    etNamnView.setOnFocusChangeListener(null);
    ((TextView) etNamnView).removeTextChangedListener(etNamnTextWatcher);
    etNamnTextWatcher = null;
    etNamnView = null;
    ((TextView) etAdressView).removeTextChangedListener(etAdressTextWatcher);
    etAdressTextWatcher = null;
    etAdressView = null;
    ((TextView) etPostNummerView).removeTextChangedListener(etPostNummerTextWatcher);
    etPostNummerTextWatcher = null;
    etPostNummerView = null;
    ((TextView) etPostAdressView).removeTextChangedListener(etPostAdressTextWatcher);
    etPostAdressTextWatcher = null;
    etPostAdressView = null;
    ((TextView) etNoteringView).removeTextChangedListener(etNoteringTextWatcher);
    etNoteringTextWatcher = null;
    etNoteringView = null;
    bevakaSwitchView.setOnTouchListener(null);
    bevakaSwitchView = null;
    forvaltaSwitchView.setOnTouchListener(null);
    forvaltaSwitchView = null;
    sorjaSwitchView.setOnTouchListener(null);
    sorjaSwitchView = null;
  }
}
