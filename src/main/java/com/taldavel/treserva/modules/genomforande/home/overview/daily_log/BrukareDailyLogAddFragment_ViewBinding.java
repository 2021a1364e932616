/*
 * Binds the add-log screen's views into BrukareDailyLogAddFragment and routes their events back to
 * it. The constructor looks up each id in source, casts it to the field's type, assigns it to the
 * target, and attaches click, touch, item-selection or text-change listeners that call target
 * methods. Views that get listeners are also kept in this object's own fields, together with the
 * two text watchers, so unbind can detach exactly what was attached. Call unbind once, after the
 * constructor; it clears the target's fields and the listeners, and a second call throws.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.daily_log;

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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class BrukareDailyLogAddFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private BrukareDailyLogAddFragment target;

  /**
   * Holds the go-back icon view only so unbind can remove its click listener; the other View
   * fields below play the same role for their own ids.
   */
  private View view7f0a016a;

  private View view7f0a019b;

  private View view7f0a0334;

  private View view7f0a032d;

  private View view7f0a032b;

  private View view7f0a0193;

  private View view7f0a0117;

  /**
   * Kept because removeTextChangedListener needs the same instance that was added; an anonymous
   * watcher with no reference could not be removed later.
   */
  private TextWatcher view7f0a0117TextWatcher;

  private View view7f0a0190;

  private View view7f0a0114;

  private TextWatcher view7f0a0114TextWatcher;

  /**
   * source must contain every id looked up below. The required-view lookups throw
   * IllegalStateException naming the field when an id is missing, and castView throws when the
   * view has another type, so a layout change fails here instead of leaving a null field behind.
   */
  public BrukareDailyLogAddFragment_ViewBinding(final BrukareDailyLogAddFragment target,
      View source) {
    this.target = target;

    View view;
    target.mDropDownCOntainer = Utils.findRequiredViewAsType(source, R.id.linear_container, "field 'mDropDownCOntainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.goback_icon, "field 'mGobackIcon' and method 'navigateBack'");
    target.mGobackIcon = Utils.castView(view, R.id.goback_icon, "field 'mGobackIcon'", ImageView.class);
    view7f0a016a = view;
    // The debouncing listener drops clicks that arrive before its re-enable step, posted to the
    // main thread, has run, so a quick double tap calls navigateBack once.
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
    target.mSpinnerLogTypeHeader = Utils.findRequiredViewAsType(source, R.id.spinner_logtype_header, "field 'mSpinnerLogTypeHeader'", TextView.class);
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
    // The boolean from onSpinnerTouch decides whether the touch is consumed: true skips the
    // Spinner's own touch handling, so the drop-down does not open, and false lets it open as
    // usual.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onSpinnerTouch(p0);
      }
    });
    target.mSpinnerEnhetHeader = Utils.findRequiredViewAsType(source, R.id.spinner_enhet_header, "field 'mSpinnerEnhetHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.spinner_enhet, "field 'mSpinnerEnhet', method 'enhetChanged', and method 'onSpinnerEnhetTouch'");
    target.mSpinnerEnhet = Utils.castView(view, R.id.spinner_enhet, "field 'mSpinnerEnhet'", Spinner.class);
    view7f0a032d = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.enhetChanged();
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onSpinnerEnhetTouch(p0);
      }
    });
    target.mSpinnerDateHeader = Utils.findRequiredViewAsType(source, R.id.spinner_date_header, "field 'mSpinnerDateHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.spinner_date, "field 'mEditDate', method 'onDateClick', and method 'onSpinnerDateTouch'");
    target.mEditDate = Utils.castView(view, R.id.spinner_date, "field 'mEditDate'", EditText.class);
    view7f0a032b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClick(p0);
      }
    });
    // The date field has both a click and a touch listener; when onSpinnerDateTouch returns true,
    // the EditText's own touch handling never runs, so that touch does not reach onDateClick.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onSpinnerDateTouch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_text_observation, "field 'mButtonAddTextObservation' and method 'getPhraseObs'");
    target.mButtonAddTextObservation = Utils.castView(view, R.id.img_add_text_observation, "field 'mButtonAddTextObservation'", ImageView.class);
    view7f0a0193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getPhraseObs();
      }
    });
    target.mEditLogObservationLayout = Utils.findRequiredViewAsType(source, R.id.edit_log_observation_layout, "field 'mEditLogObservationLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_log_observation, "field 'mEditLogObservation', method 'handleTextChange', and method 'onObservationTouch'");
    target.mEditLogObservation = Utils.castView(view, R.id.edit_log_observation, "field 'mEditLogObservation'", TextInputEditText.class);
    view7f0a0117 = view;
    // Only onTextChanged forwards anything. castParam checks that the CharSequence is an Editable,
    // which holds for EditText content, and throws otherwise.
    this.view7f0a0117TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(this.view7f0a0117TextWatcher);
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onObservationTouch(p0);
      }
    });
    target.mEditLogActionLayout = Utils.findRequiredViewAsType(source, R.id.edit_log_action_layout, "field 'mEditLogActionLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.img_add_text_action, "field 'mButtonAddTextAction' and method 'getPhraseAction'");
    target.mButtonAddTextAction = Utils.castView(view, R.id.img_add_text_action, "field 'mButtonAddTextAction'", ImageView.class);
    view7f0a0190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getPhraseAction();
      }
    });
    // The action field reuses handleTextChange and onObservationTouch, so those fragment methods
    // get events from both text fields; onObservationTouch gets the touched view as its argument,
    // while handleTextChange gets only the Editable.
    view = Utils.findRequiredView(source, R.id.edit_log_action, "field 'mEditLogAction', method 'handleTextChange', and method 'onObservationTouch'");
    target.mEditLogAction = Utils.castView(view, R.id.edit_log_action, "field 'mEditLogAction'", TextInputEditText.class);
    view7f0a0114 = view;
    this.view7f0a0114TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(this.view7f0a0114TextWatcher);
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onObservationTouch(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.mEditLogActionSeparator = Utils.findRequiredView(source, R.id.edit_log_action_separator, "field 'mEditLogActionSeparator'");
    target.mEditHiddenNote = Utils.findRequiredViewAsType(source, R.id.edit_hidden_note, "field 'mEditHiddenNote'", EditText.class);
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.progress_loader, "field 'mLoader'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BrukareDailyLogAddFragment target = this.target;
    // Clearing this.target right after this check makes unbind one-shot. A second call fails here
    // instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled so it no longer references the views after unbinding.
    target.mDropDownCOntainer = null;
    target.mGobackIcon = null;
    target.mHeaderText = null;
    target.mActionButton = null;
    target.mSpinnerLogTypeHeader = null;
    target.mSpinnerLogType = null;
    target.mSpinnerEnhetHeader = null;
    target.mSpinnerEnhet = null;
    target.mSpinnerDateHeader = null;
    target.mEditDate = null;
    target.mButtonAddTextObservation = null;
    target.mEditLogObservationLayout = null;
    target.mEditLogObservation = null;
    target.mEditLogActionLayout = null;
    target.mButtonAddTextAction = null;
    target.mEditLogAction = null;
    target.mEditLogActionSeparator = null;
    target.mEditHiddenNote = null;
    target.mLoader = null;

    // Each anonymous listener holds the target fragment. Removing them stops any view that is
    // still alive from keeping the fragment reachable or calling into it after unbind.
    view7f0a016a.setOnClickListener(null);
    view7f0a016a = null;
    view7f0a019b.setOnClickListener(null);
    view7f0a019b = null;
    ((AdapterView<?>) view7f0a0334).setOnItemSelectedListener(null);
    view7f0a0334.setOnTouchListener(null);
    view7f0a0334 = null;
    ((AdapterView<?>) view7f0a032d).setOnItemSelectedListener(null);
    view7f0a032d.setOnTouchListener(null);
    view7f0a032d = null;
    view7f0a032b.setOnClickListener(null);
    view7f0a032b.setOnTouchListener(null);
    view7f0a032b = null;
    view7f0a0193.setOnClickListener(null);
    view7f0a0193 = null;
    ((TextView) view7f0a0117).removeTextChangedListener(view7f0a0117TextWatcher);
    view7f0a0117TextWatcher = null;
    view7f0a0117.setOnTouchListener(null);
    view7f0a0117 = null;
    view7f0a0190.setOnClickListener(null);
    view7f0a0190 = null;
    ((TextView) view7f0a0114).removeTextChangedListener(view7f0a0114TextWatcher);
    view7f0a0114TextWatcher = null;
    view7f0a0114.setOnTouchListener(null);
    view7f0a0114 = null;
  }
}
