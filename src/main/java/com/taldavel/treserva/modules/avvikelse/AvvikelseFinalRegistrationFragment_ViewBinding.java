/*
 * Connects a fragment to the views of its inflated layout and routes their events back to it. The
 * constructor looks up each required id under the given root view, casts it to the expected widget
 * type and stores it in a field on the fragment. It also attaches click listeners to the two
 * header icons and text watchers to three edit fields. The views and watchers that carry listeners
 * are also kept in this object, so that unbind can detach exactly those listeners later. The
 * binding is meant to be built once and unbound once, and a second unbind throws.
 */
package com.taldavel.treserva.modules.avvikelse;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;
import com.taldavel.treserva.uiux.ExpandableHeightListView;

public class AvvikelseFinalRegistrationFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null afterwards marks the bindings as
   * cleared.
   */
  private AvvikelseFinalRegistrationFragment target;

  /**
   * Kept only so unbind can remove the click listener it set on this view without looking the view
   * up again.
   */
  private View gobackIconView;

  private View headerActionbtnView;

  private View edtAtgarderView;

  /**
   * Stored because removeTextChangedListener matches by instance, so unbind needs this same
   * watcher object to detach it.
   */
  private TextWatcher edtAtgarderTextWatcher;

  private View edtAtgarderNewView;

  private TextWatcher edtAtgarderNewTextWatcher;

  private View edtHandelseforloppView;

  private TextWatcher edtHandelseforloppTextWatcher;

  /**
   * Every lookup below is required, so if any id is absent from the layout under source, or has a
   * different widget type, construction fails with an exception and the fragment is left partly
   * bound.
   */
  public AvvikelseFinalRegistrationFragment_ViewBinding(
      final AvvikelseFinalRegistrationFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only to build the error message when the id is missing; it
    // names the field and the method that depend on this view.
    view = Utils.findRequiredView(source, R.id.goback_icon, "field 'mGobackIcon' and method 'onViewClicked'");
    target.mGobackIcon = Utils.castView(view, R.id.goback_icon, "field 'mGobackIcon'", ImageView.class);
    gobackIconView = view;
    // Both header icons forward to the same onViewClicked, so that method has to tell them apart
    // by the view it receives. The debouncing listener drops further clicks that arrive before its
    // reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_header_actionbtn, "field 'mHeaderActionbtn' and method 'onViewClicked'");
    target.mHeaderActionbtn = Utils.castView(view, R.id.img_header_actionbtn, "field 'mHeaderActionbtn'", ImageView.class);
    headerActionbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, for views that need a field
    // but no listener.
    target.mTxtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mTxtHeader'", TextView.class);
    target.mRegistrationScrollView = Utils.findRequiredViewAsType(source, R.id.avvikelse_final_registration_scroll_view, "field 'mRegistrationScrollView'", ScrollView.class);
    target.mLayoutOmrade = Utils.findRequiredViewAsType(source, R.id.view_omrade, "field 'mLayoutOmrade'", RelativeLayout.class);
    target.mLayoutAktivitet = Utils.findRequiredViewAsType(source, R.id.view_aktivitet, "field 'mLayoutAktivitet'", RelativeLayout.class);
    target.mLayoutBoende = Utils.findRequiredViewAsType(source, R.id.view_boende, "field 'mLayoutBoende'", RelativeLayout.class);
    target.mLayoutPlats = Utils.findRequiredViewAsType(source, R.id.view_plats, "field 'mLayoutPlats'", RelativeLayout.class);
    target.mLayoutResurs = Utils.findRequiredViewAsType(source, R.id.view_resurs, "field 'mLayoutResurs'", RelativeLayout.class);
    target.mLayoutInvolveradeYrkesgrupper = Utils.findRequiredViewAsType(source, R.id.view_header_involverade_yrkesgrupper, "field 'mLayoutInvolveradeYrkesgrupper'", RelativeLayout.class);
    target.mLayoutviewKonsekvens = Utils.findRequiredViewAsType(source, R.id.view_header_konsekvens, "field 'mLayoutviewKonsekvens'", RelativeLayout.class);
    target.mEdtReportedBy = Utils.findRequiredViewAsType(source, R.id.edt_reported_by, "field 'mEdtReportedBy'", EditText.class);
    target.mLayoutImmediateMeasures = Utils.findRequiredViewAsType(source, R.id.view_header_immediate_measures, "field 'mLayoutImmediateMeasures'", RelativeLayout.class);
    target.mLayoutviewEventSequence = Utils.findRequiredViewAsType(source, R.id.view_header_event_sequence, "field 'mLayoutviewEventSequence'", RelativeLayout.class);
    // The cast uses the custom list class, so the layout must declare this id with that type or a
    // subclass of it.
    target.mListViewConsequences = Utils.findRequiredViewAsType(source, R.id.list_consequences, "field 'mListViewConsequences'", ExpandableHeightListView.class);
    target.mLayoutviewDate = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'mLayoutviewDate'", RelativeLayout.class);
    target.mLayoutviewTime = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'mLayoutviewTime'", RelativeLayout.class);
    target.mLayoutviewAssumptionLexMaria = Utils.findRequiredViewAsType(source, R.id.view_header_check_assumption_lex_maria, "field 'mLayoutviewAssumptionLexMaria'", RelativeLayout.class);
    target.mLayoutviewAssumptionLexSarah = Utils.findRequiredViewAsType(source, R.id.view_header_check_assumption_lex_sarah, "field 'mLayoutviewAssumptionLexSarah'", RelativeLayout.class);
    target.mLayoutviewProposal = Utils.findRequiredViewAsType(source, R.id.view_header_proposal, "field 'mLayoutviewProposal'", RelativeLayout.class);
    target.mLayoutviewViewRapporteradAv = Utils.findRequiredViewAsType(source, R.id.view_header_rapporterad_av, "field 'mLayoutviewViewRapporteradAv'", RelativeLayout.class);
    target.mLayoutviewViewRapporteradDatum = Utils.findRequiredViewAsType(source, R.id.view_header_rapporterad_datum, "field 'mLayoutviewViewRapporteradDatum'", RelativeLayout.class);
    target.mLayoutLexSarah = Utils.findRequiredViewAsType(source, R.id.layout_lex_sarah, "field 'mLayoutLexSarah'", LinearLayout.class);
    // This field is bound to the layout_atgarder_new container, while mEdtAtgarderNew below is the
    // edit field with the id edt_atgarder_new.
    target.mLayoutImmediateMeasuresParent = Utils.findRequiredViewAsType(source, R.id.layout_atgarder_new, "field 'mLayoutImmediateMeasuresParent'", LinearLayout.class);
    target.mLayoutLexMaria = Utils.findRequiredViewAsType(source, R.id.layout_lex_maria, "field 'mLayoutLexMaria'", LinearLayout.class);
    target.mLoaderLayout = Utils.findRequiredViewAsType(source, R.id.avvikelse_final_registration_loader, "field 'mLoaderLayout'", LinearLayout.class);
    target.mInvolvedPersonOneView = Utils.findRequiredViewAsType(source, R.id.view_header_involverade_yrkesgrupper_one, "field 'mInvolvedPersonOneView'", EditText.class);
    target.mInvolvedPersonTwoView = Utils.findRequiredViewAsType(source, R.id.view_header_involverade_yrkesgrupper_two, "field 'mInvolvedPersonTwoView'", EditText.class);
    target.mInvolvedPersonThreeView = Utils.findRequiredViewAsType(source, R.id.view_header_involverade_yrkesgrupper_three, "field 'mInvolvedPersonThreeView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edt_atgarder, "field 'mEdtAtgarder' and method 'handleTextChange'");
    target.mEdtAtgarder = Utils.castView(view, R.id.edt_atgarder, "field 'mEdtAtgarder'", EditText.class);
    edtAtgarderView = view;
    // Only onTextChanged forwards to the fragment. It fires on every edit, including text set from
    // code, before the change is final for afterTextChanged.
    edtAtgarderTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // castParam casts the CharSequence to Editable; an EditText supplies its Editable text
        // here, so the cast holds for this widget.
        target.handleTextChange(Utils.castParam(p0, "onTextChanged", 0, "handleTextChange", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(edtAtgarderTextWatcher);
    // This watcher and the next one call the same handleTextChange as the first. The handler gets
    // only the Editable, not the view, so it cannot tell from its argument which of the three
    // fields changed.
    view = Utils.findRequiredView(source, R.id.edt_atgarder_new, "field 'mEdtAtgarderNew' and method 'handleTextChange'");
    target.mEdtAtgarderNew = Utils.castView(view, R.id.edt_atgarder_new, "field 'mEdtAtgarderNew'", EditText.class);
    edtAtgarderNewView = view;
    edtAtgarderNewTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(edtAtgarderNewTextWatcher);
    view = Utils.findRequiredView(source, R.id.edt_handelseforlopp, "field 'mEdtHandelseforlopp' and method 'handleTextChange'");
    target.mEdtHandelseforlopp = Utils.castView(view, R.id.edt_handelseforlopp, "field 'mEdtHandelseforlopp'", EditText.class);
    edtHandelseforloppView = view;
    edtHandelseforloppTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(edtHandelseforloppTextWatcher);
    // The two check boxes get fields only; any change listener on them has to be attached
    // elsewhere.
    target.mCheckViewLexMaria = Utils.findRequiredViewAsType(source, R.id.check_lex_maria, "field 'mCheckViewLexMaria'", CheckBox.class);
    target.mCheckViewLexSarah = Utils.findRequiredViewAsType(source, R.id.check_lex_sarah, "field 'mCheckViewLexSarah'", CheckBox.class);
    target.mLayoutInvolvedPerson = Utils.findRequiredViewAsType(source, R.id.layout_involverade_yrkesgrupper, "field 'mLayoutInvolvedPerson'", LinearLayout.class);
  }

  /**
   * Releases everything the constructor attached; it can be called only once per binding.
   */
  @Override
  public void unbind() {
    AvvikelseFinalRegistrationFragment target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so a repeated call fails even if something in the rest of
    // this method throws.
    this.target = null;

    // Nulling each field drops the fragment's references to the views after unbind. Code in the
    // fragment that touches these fields later will see null.
    target.mGobackIcon = null;
    target.mHeaderActionbtn = null;
    target.mTxtHeader = null;
    target.mRegistrationScrollView = null;
    target.mLayoutOmrade = null;
    target.mLayoutAktivitet = null;
    target.mLayoutBoende = null;
    target.mLayoutPlats = null;
    target.mLayoutResurs = null;
    target.mLayoutInvolveradeYrkesgrupper = null;
    target.mLayoutviewKonsekvens = null;
    target.mEdtReportedBy = null;
    target.mLayoutImmediateMeasures = null;
    target.mLayoutviewEventSequence = null;
    target.mListViewConsequences = null;
    target.mLayoutviewDate = null;
    target.mLayoutviewTime = null;
    target.mLayoutviewAssumptionLexMaria = null;
    target.mLayoutviewAssumptionLexSarah = null;
    target.mLayoutviewProposal = null;
    target.mLayoutviewViewRapporteradAv = null;
    target.mLayoutviewViewRapporteradDatum = null;
    target.mLayoutLexSarah = null;
    target.mLayoutImmediateMeasuresParent = null;
    target.mLayoutLexMaria = null;
    target.mLoaderLayout = null;
    target.mInvolvedPersonOneView = null;
    target.mInvolvedPersonTwoView = null;
    target.mInvolvedPersonThreeView = null;
    target.mEdtAtgarder = null;
    target.mEdtAtgarderNew = null;
    target.mEdtHandelseforlopp = null;
    target.mCheckViewLexMaria = null;
    target.mCheckViewLexSarah = null;
    target.mLayoutInvolvedPerson = null;

    // Listeners are removed before the saved view references are dropped, because once the
    // reference is gone the listener can no longer be reached from here.
    gobackIconView.setOnClickListener(null);
    gobackIconView = null;
    headerActionbtnView.setOnClickListener(null);
    headerActionbtnView = null;
    ((TextView) edtAtgarderView).removeTextChangedListener(edtAtgarderTextWatcher);
    // The watcher is nulled only after removeTextChangedListener has used it; nulling it first
    // would pass null and leave the original watcher attached to the field.
    edtAtgarderTextWatcher = null;
    edtAtgarderView = null;
    ((TextView) edtAtgarderNewView).removeTextChangedListener(edtAtgarderNewTextWatcher);
    edtAtgarderNewTextWatcher = null;
    edtAtgarderNewView = null;
    ((TextView) edtHandelseforloppView).removeTextChangedListener(edtHandelseforloppTextWatcher);
    // This is the last of the three text watchers to be detached, so after this line no listener
    // set by the constructor remains on any view.
    edtHandelseforloppTextWatcher = null;
    edtHandelseforloppView = null;
  }
}
