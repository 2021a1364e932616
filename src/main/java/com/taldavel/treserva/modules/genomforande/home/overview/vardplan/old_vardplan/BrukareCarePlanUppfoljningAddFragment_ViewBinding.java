/*
 * Connects BrukareCarePlanUppfoljningAddFragment's annotated fields and handlers to views in its
 * inflated layout. The constructor looks up each required view by id, casts it to the field's
 * type, and attaches click, text-change, touch and item-selected listeners that forward to the
 * fragment's methods. Each view that received a listener is kept in a field, along with the text
 * watcher, so unbind can detach exactly those listeners and clear the fragment's fields. unbind
 * may run only once per instance.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.vardplan.old_vardplan;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;
import com.google.android.material.textfield.TextInputEditText;

public class BrukareCarePlanUppfoljningAddFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private BrukareCarePlanUppfoljningAddFragment target;

  /**
   * Each view field below keeps a reference to a view that received a listener, used only so
   * unbind can detach it.
   */
  private View view7f0a016a;

  private View view7f0a019b;

  private View view7f0a0142;

  /**
   * The watcher instance is kept because removeTextChangedListener needs the same object that was
   * added.
   */
  private TextWatcher view7f0a0142TextWatcher;

  private View view7f0a0325;

  private View view7f0a0191;

  public BrukareCarePlanUppfoljningAddFragment_ViewBinding(
      final BrukareCarePlanUppfoljningAddFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method involved and is used in the error
    // ButterKnife raises if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.goback_icon, "field 'mGobackIcon' and method 'onClick'");
    target.mGobackIcon = Utils.castView(view, R.id.goback_icon, "field 'mGobackIcon'", ImageView.class);
    view7f0a016a = view;
    // ButterKnife's debouncing listener ignores a repeated click that comes before the first one
    // is handled, then calls the fragment's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The header action button shares onClick with the back and phrase icons; the fragment
    // switches on the view id.
    view = Utils.findRequiredView(source, R.id.img_header_actionbtn, "field 'mImgHeaderActionbtn' and method 'onClick'");
    target.mImgHeaderActionbtn = Utils.castView(view, R.id.img_header_actionbtn, "field 'mImgHeaderActionbtn'", ImageView.class);
    view7f0a019b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTxtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mTxtHeader'", TextView.class);
    target.mSpinnerHeader = Utils.findRequiredViewAsType(source, R.id.spinner_header, "field 'mSpinnerHeader'", TextView.class);
    // The text field gets three links: the field, a text watcher for handleTextChange, and a touch
    // listener for onTouch.
    view = Utils.findRequiredView(source, R.id.etCarePlan, "field 'mCarePlan', method 'handleTextChange', and method 'onTouch'");
    target.mCarePlan = Utils.castView(view, R.id.etCarePlan, "field 'mCarePlan'", TextInputEditText.class);
    view7f0a0142 = view;
    view7f0a0142TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards; the CharSequence is cast to Editable to match
        // handleTextChange's parameter.
        target.handleTextChange(Utils.castParam(p0, "onTextChanged", 0, "handleTextChange", 0, Editable.class));
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a0142TextWatcher);
    // The fragment's return value is passed back, so its false lets the text field handle the
    // touch normally.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spinnerCareplan, "field 'mCareplanSpinner', method 'onSpinnerTypeChanged', and method 'onTouch'");
    target.mCareplanSpinner = Utils.castView(view, R.id.spinnerCareplan, "field 'mCareplanSpinner'", Spinner.class);
    view7f0a0325 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onSpinnerTypeChanged();
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // The spinner shares the fragment's onTouch with the text field, which tells them apart by
    // view id.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0);
      }
    });
    target.mLoaderLayout = Utils.findRequiredViewAsType(source, R.id.loader_layout, "field 'mLoaderLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_add_text_action_notes, "field 'imgAddTextActionNotes' and method 'onClick'");
    target.imgAddTextActionNotes = Utils.castView(view, R.id.img_add_text_action_notes, "field 'imgAddTextActionNotes'", ImageView.class);
    view7f0a0191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BrukareCarePlanUppfoljningAddFragment target = this.target;
    // A second unbind call throws instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the views be released while the fragment itself lives
    // on.
    target.mGobackIcon = null;
    target.mImgHeaderActionbtn = null;
    target.mTxtHeader = null;
    target.mSpinnerHeader = null;
    target.mCarePlan = null;
    target.mCareplanSpinner = null;
    target.mLoaderLayout = null;
    target.imgAddTextActionNotes = null;

    // Listeners are removed from the stored views so they no longer call into the fragment.
    view7f0a016a.setOnClickListener(null);
    view7f0a016a = null;
    view7f0a019b.setOnClickListener(null);
    view7f0a019b = null;
    ((TextView) view7f0a0142).removeTextChangedListener(view7f0a0142TextWatcher);
    view7f0a0142TextWatcher = null;
    view7f0a0142.setOnTouchListener(null);
    view7f0a0142 = null;
    ((AdapterView<?>) view7f0a0325).setOnItemSelectedListener(null);
    view7f0a0325.setOnTouchListener(null);
    view7f0a0325 = null;
    view7f0a0191.setOnClickListener(null);
    view7f0a0191 = null;
  }
}
