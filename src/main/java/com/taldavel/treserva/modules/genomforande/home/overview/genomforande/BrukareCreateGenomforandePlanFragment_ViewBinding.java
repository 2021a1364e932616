/*
 * Wires the fragment's layout to BrukareCreateGenomforandePlanFragment. The constructor looks up
 * each view under source by id, casts it and stores it in the matching target field. It also
 * attaches listeners that forward clicks to target.onClick, touches to target.onViewTouch and
 * edits of the edit_rubrik field to target.handleTextChange. Views that get a listener are also
 * kept in this object's own fields so that unbind can detach those listeners. unbind may run only
 * once; afterwards the target's view fields are null and no listener calls back into it.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.genomforande;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the target and the listened-to views from construction until unbind; the view fields are
 * set only in the constructor and cleared only in unbind.
 */
public class BrukareCreateGenomforandePlanFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind relies on a null here to detect a second
   * call.
   */
  private BrukareCreateGenomforandePlanFragment target;

  /**
   * Kept only because a listener is attached to this view; views bound without a listener, such as
   * txt_header, are not stored here.
   */
  private View view7f0a016a;

  private View view7f0a019b;

  private View view7f0a040e;

  private View view7f0a0332;

  private View view7f0a041d;

  private View view7f0a0333;

  private View view7f0a0126;

  /**
   * The same watcher instance must be kept, because removeTextChangedListener in unbind removes
   * only the exact object it is given.
   */
  private TextWatcher view7f0a0126TextWatcher;

  private View view7f0a03fc;

  private View view7f0a03fb;

  private View view7f0a03fe;

  /**
   * Every lookup is required: if an id is missing under source, or the view is not of the cast
   * type, ButterKnife throws IllegalStateException with the quoted description, so the layout must
   * contain all of these ids.
   */
  public BrukareCreateGenomforandePlanFragment_ViewBinding(
          final BrukareCreateGenomforandePlanFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.goback_icon, "field 'gobackIcon' and method 'onClick'");
    target.gobackIcon = Utils.castView(view, R.id.goback_icon, "field 'gobackIcon'", ImageView.class);
    view7f0a016a = view;
    // The back icon and the header action button both call the same target.onClick, so that method
    // has to tell them apart by the view it receives; the debouncing wrapper suppresses rapid
    // repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    target.mLoaderLayout = Utils.findRequiredViewAsType(source, R.id.loader_layout_gf_plan, "field 'mLoaderLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_genomforande_header, "field 'txtGenomforandeHeader' and method 'onViewTouch'");
    target.txtGenomforandeHeader = Utils.castView(view, R.id.txt_genomforande_header, "field 'txtGenomforandeHeader'", TextView.class);
    view7f0a040e = view;
    // The listener returns whatever onViewTouch returns: true consumes the event so the view's own
    // touch handling does not run, false lets it continue.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onViewTouch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner_header_genomforande, "field 'mSpinnerHeaderGenomforande' and method 'onViewTouch'");
    target.mSpinnerHeaderGenomforande = Utils.castView(view, R.id.spinner_header_genomforande, "field 'mSpinnerHeaderGenomforande'", Spinner.class);
    view7f0a0332 = view;
    // On the spinner, a true result from onViewTouch keeps the touch from reaching the spinner's
    // own handling, which is what opens its list.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onViewTouch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_maltype_header, "field 'txtMaltypeHeader' and method 'onViewTouch'");
    target.txtMaltypeHeader = Utils.castView(view, R.id.txt_maltype_header, "field 'txtMaltypeHeader'", TextView.class);
    view7f0a041d = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onViewTouch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner_header_maltype, "field 'spinnerHeaderMaltype' and method 'onViewTouch'");
    target.spinnerHeaderMaltype = Utils.castView(view, R.id.spinner_header_maltype, "field 'spinnerHeaderMaltype'", Spinner.class);
    view7f0a0333 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onViewTouch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_rubrik, "field 'editRubrik', method 'handleTextChange', and method 'onViewTouch'");
    target.editRubrik = Utils.castView(view, R.id.edit_rubrik, "field 'editRubrik'", AppCompatEditText.class);
    view7f0a0126 = view;
    // Only onTextChanged forwards to the target; the before and after callbacks stay empty, so
    // handleTextChange runs once per change with the field's current text.
    view7f0a0126TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // castParam casts the CharSequence to Editable; for an EditText the passed text is its
        // Editable, and any other type makes ButterKnife throw IllegalStateException.
        target.handleTextChange(Utils.castParam(p0, "onTextChanged", 0, "handleTextChange", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a0126TextWatcher);
    // The title field carries both the watcher and a touch listener; a true result from
    // onViewTouch keeps the touch from reaching the edit field itself, while typed text still
    // reaches the watcher.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onViewTouch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_date_header, "field 'txtDateHeader' and method 'onViewTouch'");
    target.txtDateHeader = Utils.castView(view, R.id.txt_date_header, "field 'txtDateHeader'", AppCompatTextView.class);
    view7f0a03fc = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onViewTouch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_date_from_body, "field 'txtDateFromBody', method 'onClick', and method 'onViewTouch'");
    target.txtDateFromBody = Utils.castView(view, R.id.txt_date_from_body, "field 'txtDateFromBody'", EditText.class);
    view7f0a03fb = view;
    // The date fields get both a click and a touch listener, and the touch listener sees each
    // event first, so onClick fires only when onViewTouch returns false and the view then
    // recognises a click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onViewTouch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_date_to_body, "field 'txtDateToBody', method 'onClick', and method 'onViewTouch'");
    target.txtDateToBody = Utils.castView(view, R.id.txt_date_to_body, "field 'txtDateToBody'", EditText.class);
    view7f0a03fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onViewTouch(p0);
      }
    });
    // The remaining views are only assigned to the target with no listener, so unbind just nulls
    // their fields on the target.
    target.createGfDateLayout = Utils.findRequiredViewAsType(source, R.id.create_gf_date_layout, "field 'createGfDateLayout'", RelativeLayout.class);
    target.bodyLayoutGfPlan = Utils.findRequiredViewAsType(source, R.id.body_layout_gf_plan, "field 'bodyLayoutGfPlan'", ScrollView.class);
    target.viewScrollSpace = Utils.findRequiredView(source, R.id.view_scroll_space, "field 'viewScrollSpace'");
    target.editHiddenNote = Utils.findRequiredViewAsType(source, R.id.edit_hidden_note, "field 'editHiddenNote'", EditText.class);
    target.editBbicProcessNumber = Utils.findRequiredViewAsType(source, R.id.edit_bbic_process_number, "field 'editBbicProcessNumber'", AppCompatEditText.class);
    target.editBbicProcessNumberHeader = Utils.findRequiredViewAsType(source, R.id.edit_bbic_process_number_header, "field 'editBbicProcessNumberHeader'", TextInputLayout.class);
    target.bbic_bottom_view = Utils.findRequiredView(source, R.id.bbic_bottom_view, "field 'bbic_bottom_view'");
  }

  @Override
  public void unbind() {
    BrukareCreateGenomforandePlanFragment target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gobackIcon = null;
    target.mImgHeaderActionbtn = null;
    target.mTxtHeader = null;
    target.mLoaderLayout = null;
    target.txtGenomforandeHeader = null;
    target.mSpinnerHeaderGenomforande = null;
    target.txtMaltypeHeader = null;
    target.spinnerHeaderMaltype = null;
    target.editRubrik = null;
    target.txtDateHeader = null;
    target.txtDateFromBody = null;
    target.txtDateToBody = null;
    target.createGfDateLayout = null;
    target.bodyLayoutGfPlan = null;
    target.viewScrollSpace = null;
    target.editHiddenNote = null;
    target.editBbicProcessNumber = null;
    target.editBbicProcessNumberHeader = null;
    target.bbic_bottom_view = null;

    // Clearing the listeners drops the views' hold on the anonymous listeners, which capture the
    // target fragment, in case the views outlive this binding.
    view7f0a016a.setOnClickListener(null);
    view7f0a016a = null;
    view7f0a019b.setOnClickListener(null);
    view7f0a019b = null;
    view7f0a040e.setOnTouchListener(null);
    view7f0a040e = null;
    view7f0a0332.setOnTouchListener(null);
    view7f0a0332 = null;
    view7f0a041d.setOnTouchListener(null);
    view7f0a041d = null;
    view7f0a0333.setOnTouchListener(null);
    view7f0a0333 = null;
    ((TextView) view7f0a0126).removeTextChangedListener(view7f0a0126TextWatcher);
    view7f0a0126TextWatcher = null;
    view7f0a0126.setOnTouchListener(null);
    view7f0a0126 = null;
    view7f0a03fc.setOnTouchListener(null);
    view7f0a03fc = null;
    view7f0a03fb.setOnClickListener(null);
    view7f0a03fb.setOnTouchListener(null);
    view7f0a03fb = null;
    view7f0a03fe.setOnClickListener(null);
    view7f0a03fe.setOnTouchListener(null);
    view7f0a03fe = null;
  }
}
