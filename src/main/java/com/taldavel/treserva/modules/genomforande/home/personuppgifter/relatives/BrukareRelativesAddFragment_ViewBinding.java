/*
 * Connects the views of the relatives add form to the fields and callbacks of a
 * BrukareRelativesAddFragment, and later undoes that connection. The constructor finds each
 * required view in the inflated source layout and casts it to its widget type. It stores the view
 * on the fragment and attaches listeners that forward clicks, focus changes, text edits and switch
 * toggles to the fragment's methods. Every view that gets a listener, and each text watcher, is
 * also kept in a private field so unbind can detach exactly those listeners. unbind works once
 * after construction; a second call throws IllegalStateException.
 */
package com.taldavel.treserva.modules.genomforande.home.personuppgifter.relatives;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class BrukareRelativesAddFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind, and that null is how a repeated
   * unbind is detected.
   */
  private BrukareRelativesAddFragment target;

  /**
   * Each View field below is kept only so unbind can remove the listener attached to that same
   * view.
   */
  private View view2131362154;

  private View view2131362203;

  private View view2131362333;

  private View view2131362115;

  /**
   * The watcher instance is stored because removeTextChangedListener only removes the exact object
   * that was added.
   */
  private TextWatcher view2131362115TextWatcher;

  private View view2131362113;

  private TextWatcher view2131362113TextWatcher;

  private View view2131362121;

  private TextWatcher view2131362121TextWatcher;

  private View view2131362120;

  private TextWatcher view2131362120TextWatcher;

  private View view2131362116;

  private TextWatcher view2131362116TextWatcher;

  private View view2131362119;

  private TextWatcher view2131362119TextWatcher;

  private View view2131362640;

  public BrukareRelativesAddFragment_ViewBinding(final BrukareRelativesAddFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from source; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.goback_icon, "field 'mGobackIcon' and method 'navigateBack'");
    target.mGobackIcon = Utils.castView(view, R.id.goback_icon, "field 'mGobackIcon'", ImageView.class);
    view2131362154 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // calls navigateBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateBack(p0);
      }
    });
    target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mHeaderText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_header_actionbtn, "field 'mActionButton' and method 'addNew'");
    target.mActionButton = Utils.castView(view, R.id.img_header_actionbtn, "field 'mActionButton'", ImageView.class);
    view2131362203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNew(p0);
      }
    });
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.progress_loader, "field 'mLoader'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llAddEmailNummer, "field 'llAddEmailNummer' and method 'addEmailNummer'");
    target.llAddEmailNummer = Utils.castView(view, R.id.llAddEmailNummer, "field 'llAddEmailNummer'", LinearLayout.class);
    view2131362333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addEmailNummer(p0);
      }
    });
    // The name field is the only edit field with a focus listener as well as a text watcher, so
    // unbind must clear both for it.
    view = Utils.findRequiredView(source, R.id.etNamn, "field 'etNamn', method 'onFocusChange', and method 'handleTextChange'");
    target.etNamn = Utils.castView(view, R.id.etNamn, "field 'etNamn'", EditText.class);
    view2131362115 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    // Only onTextChanged forwards to the fragment; the before and after callbacks are
    // intentionally empty.
    view2131362115TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // castParam converts the CharSequence to Editable and throws if the text is not editable.
        // All six edit fields call the same handleTextChange with only the text, so the fragment
        // cannot tell from the argument alone which field changed.
        target.handleTextChange(Utils.castParam(p0, "onTextChanged", 0, "handleTextChange", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362115TextWatcher);
    // namnHeader gets no listener, so no view field is kept for it.
    target.namnHeader = Utils.findRequiredViewAsType(source, R.id.namn_header, "field 'namnHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.etAdress, "field 'etAdress' and method 'handleTextChange'");
    target.etAdress = Utils.castView(view, R.id.etAdress, "field 'etAdress'", EditText.class);
    view2131362113 = view;
    view2131362113TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131362113TextWatcher);
    view = Utils.findRequiredView(source, R.id.etPostNummer, "field 'etPostNummer' and method 'handleTextChange'");
    target.etPostNummer = Utils.castView(view, R.id.etPostNummer, "field 'etPostNummer'", EditText.class);
    view2131362121 = view;
    view2131362121TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131362121TextWatcher);
    view = Utils.findRequiredView(source, R.id.etPostAdress, "field 'etPostAdress' and method 'handleTextChange'");
    target.etPostAdress = Utils.castView(view, R.id.etPostAdress, "field 'etPostAdress'", EditText.class);
    view2131362120 = view;
    view2131362120TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131362120TextWatcher);
    view = Utils.findRequiredView(source, R.id.etNotering, "field 'etNotering' and method 'handleTextChange'");
    target.etNotering = Utils.castView(view, R.id.etNotering, "field 'etNotering'", EditText.class);
    view2131362116 = view;
    view2131362116TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131362116TextWatcher);
    view = Utils.findRequiredView(source, R.id.etPhoneExtension, "field 'etPhoneExtension' and method 'handleTextChange'");
    target.etPhoneExtension = Utils.castView(view, R.id.etPhoneExtension, "field 'etPhoneExtension'", EditText.class);
    view2131362119 = view;
    view2131362119TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131362119TextWatcher);
    // Toggling the switch forwards the button and its new checked state to the fragment's
    // onCheckedChanged.
    view = Utils.findRequiredView(source, R.id.swFirstHandContact, "field 'swFirstHandContact' and method 'onCheckedChanged'");
    target.swFirstHandContact = Utils.castView(view, R.id.swFirstHandContact, "field 'swFirstHandContact'", Switch.class);
    view2131362640 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    // Stored as a plain View with no cast, because no widget type is required for it.
    target.mScrollSpace = Utils.findRequiredView(source, R.id.view_scroll_space, "field 'mScrollSpace'");
  }

  @Override
  public void unbind() {
    BrukareRelativesAddFragment target = this.target;
    // Guards against a second unbind, since target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields means it no longer references views of a layout that has
    // been torn down.
    target.mGobackIcon = null;
    target.mHeaderText = null;
    target.mActionButton = null;
    target.mLoader = null;
    target.llAddEmailNummer = null;
    target.etNamn = null;
    target.namnHeader = null;
    target.etAdress = null;
    target.etPostNummer = null;
    target.etPostAdress = null;
    target.etNotering = null;
    target.etPhoneExtension = null;
    target.swFirstHandContact = null;
    target.mScrollSpace = null;

    // Each listener is detached before its view reference is dropped; after the reference is set
    // to null it can no longer be removed.
    view2131362154.setOnClickListener(null);
    view2131362154 = null;
    view2131362203.setOnClickListener(null);
    view2131362203 = null;
    view2131362333.setOnClickListener(null);
    view2131362333 = null;
    // The name field had two listeners, so both the focus listener and its watcher are removed
    // here.
    view2131362115.setOnFocusChangeListener(null);
    ((TextView) view2131362115).removeTextChangedListener(view2131362115TextWatcher);
    view2131362115TextWatcher = null;
    view2131362115 = null;
    ((TextView) view2131362113).removeTextChangedListener(view2131362113TextWatcher);
    view2131362113TextWatcher = null;
    view2131362113 = null;
    ((TextView) view2131362121).removeTextChangedListener(view2131362121TextWatcher);
    view2131362121TextWatcher = null;
    view2131362121 = null;
    ((TextView) view2131362120).removeTextChangedListener(view2131362120TextWatcher);
    view2131362120TextWatcher = null;
    view2131362120 = null;
    ((TextView) view2131362116).removeTextChangedListener(view2131362116TextWatcher);
    view2131362116TextWatcher = null;
    view2131362116 = null;
    ((TextView) view2131362119).removeTextChangedListener(view2131362119TextWatcher);
    view2131362119TextWatcher = null;
    view2131362119 = null;
    ((CompoundButton) view2131362640).setOnCheckedChangeListener(null);
    view2131362640 = null;
  }
}
