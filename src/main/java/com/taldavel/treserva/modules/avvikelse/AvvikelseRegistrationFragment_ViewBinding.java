/*
 * Binds an AvvikelseRegistrationFragment's view fields to views in a source layout and sends their
 * click and spinner-selection events to the fragment's handler methods. unbind undoes this work.
 * The constructor looks up each view by resource id and stores it on the fragment. Every view that
 * gets a listener is also kept in a private field of this class. unbind can then detach those
 * listeners after it has already nulled the fragment's own fields. An instance is meant to be
 * built once and unbound once. A second unbind throws.
 */
package com.taldavel.treserva.modules.avvikelse;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class AvvikelseRegistrationFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views; it is set to null by unbind and also serves as the
   * marker that unbinding already happened.
   */
  private AvvikelseRegistrationFragment target;

  /**
   * This field and the thirteen below each keep a reference to one view that got a listener,
   * because unbind clears the fragment's fields before it removes the listeners.
   */
  private View view7f0a016a;

  private View view7f0a01a0;

  private View view7f0a02b5;

  private View view7f0a02bd;

  private View view7f0a02be;

  private View view7f0a02c0;

  private View view7f0a02bb;

  private View view7f0a02bc;

  private View view7f0a019b;

  private View view7f0a01a2;

  private View view7f0a0337;

  private View view7f0a01a1;

  private View view7f0a032f;

  private View view7f0a01a3;

  /**
   * Every lookup here is required: if the source layout lacks an id, or the view is not of the
   * requested type, the helper throws, and the quoted description names the field or method in the
   * message.
   */
  public AvvikelseRegistrationFragment_ViewBinding(final AvvikelseRegistrationFragment target,
      View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a typed field and a listener.
    View view;
    target.mTxtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mTxtHeader'", TextView.class);
    target.mLoaderLayout = Utils.findRequiredViewAsType(source, R.id.loader_layout, "field 'mLoaderLayout'", LinearLayout.class);
    // The lookup and the cast are separate steps because the untyped view is needed for the
    // listener field while the fragment field needs the typed view.
    view = Utils.findRequiredView(source, R.id.goback_icon, "field 'mGobackIcon' and method 'onViewClicked'");
    target.mGobackIcon = Utils.castView(view, R.id.goback_icon, "field 'mGobackIcon'", ImageView.class);
    view7f0a016a = view;
    // The debouncing listener collapses a quick burst of clicks into one handler call, so a double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTxtAvvikelseTypeHeader = Utils.findRequiredViewAsType(source, R.id.avvikelse_type, "field 'mTxtAvvikelseTypeHeader'", TextView.class);
    target.mTxtIsPersonAloneHeader = Utils.findRequiredViewAsType(source, R.id.txt_header_is_person_alone, "field 'mTxtIsPersonAloneHeader'", TextView.class);
    target.mTxtVerksamhetHeader = Utils.findRequiredViewAsType(source, R.id.txt_header_verksamhet_type, "field 'mTxtVerksamhetHeader'", TextView.class);
    target.mTxtEnhetHeader = Utils.findRequiredViewAsType(source, R.id.txt_header_enhet_type, "field 'mTxtEnhetHeader'", TextView.class);
    // Four info icons share onAvvikelseViewHelpClick: this one, the two at the verksamhet and
    // enhet headers, and the person-alone icon. The clicked view is passed in so the handler can
    // tell which help text to show.
    view = Utils.findRequiredView(source, R.id.img_info_avvikelse_type, "field 'mImgAvvikleseInfo' and method 'onAvvikelseViewHelpClick'");
    target.mImgAvvikleseInfo = Utils.castView(view, R.id.img_info_avvikelse_type, "field 'mImgAvvikleseInfo'", ImageView.class);
    view7f0a01a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvvikelseViewHelpClick(p0);
      }
    });
    target.mRadioGroupAvvikelsetype = Utils.findRequiredViewAsType(source, R.id.radio_group_avvikelsetype, "field 'mRadioGroupAvvikelsetype'", RadioGroup.class);
    // All six radio buttons, the three type choices here and the yes/no/not-relevant group below,
    // call the same radioGroupUpdate with the clicked view. The handler has to branch on that view
    // to know which group changed.
    view = Utils.findRequiredView(source, R.id.radio_avvikelse, "field 'mRadioAvvikelse' and method 'radioGroupUpdate'");
    target.mRadioAvvikelse = Utils.castView(view, R.id.radio_avvikelse, "field 'mRadioAvvikelse'", RadioButton.class);
    view7f0a02b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.radioGroupUpdate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_risk, "field 'mRadioRisk' and method 'radioGroupUpdate'");
    target.mRadioRisk = Utils.castView(view, R.id.radio_risk, "field 'mRadioRisk'", RadioButton.class);
    view7f0a02bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.radioGroupUpdate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_synpunk, "field 'mRadioSynpunk' and method 'radioGroupUpdate'");
    target.mRadioSynpunk = Utils.castView(view, R.id.radio_synpunk, "field 'mRadioSynpunk'", RadioButton.class);
    view7f0a02be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.radioGroupUpdate(p0);
      }
    });
    // The person-alone radio group is only stored. Its buttons get their own click listeners below
    // instead of a group-level checked-change listener.
    target.mRadioGroupIsPersonAlone = Utils.findRequiredViewAsType(source, R.id.radio_group_person_alone, "field 'mRadioGroupIsPersonAlone'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.radio_yes, "field 'mRadioYesClick' and method 'radioGroupUpdate'");
    target.mRadioYesClick = Utils.castView(view, R.id.radio_yes, "field 'mRadioYesClick'", RadioButton.class);
    view7f0a02c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.radioGroupUpdate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_no, "field 'mRadioNoClick' and method 'radioGroupUpdate'");
    target.mRadioNoClick = Utils.castView(view, R.id.radio_no, "field 'mRadioNoClick'", RadioButton.class);
    view7f0a02bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.radioGroupUpdate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_not_relevant, "field 'mRadioNotRelevantClick' and method 'radioGroupUpdate'");
    target.mRadioNotRelevantClick = Utils.castView(view, R.id.radio_not_relevant, "field 'mRadioNotRelevantClick'", RadioButton.class);
    view7f0a02bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.radioGroupUpdate(p0);
      }
    });
    // The header action button calls onActionViewClicked with no argument, unlike the help icons.
    view = Utils.findRequiredView(source, R.id.img_header_actionbtn, "field 'mActionButton' and method 'onActionViewClicked'");
    target.mActionButton = Utils.castView(view, R.id.img_header_actionbtn, "field 'mActionButton'", ImageView.class);
    view7f0a019b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_info_verksamhet_type, "field 'mImgInfoVerksamhetType' and method 'onAvvikelseViewHelpClick'");
    target.mImgInfoVerksamhetType = Utils.castView(view, R.id.img_info_verksamhet_type, "field 'mImgInfoVerksamhetType'", ImageView.class);
    view7f0a01a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvvikelseViewHelpClick(p0);
      }
    });
    // The spinner gets an item-selected listener instead of a click listener. Only the spinner and
    // the selected position are forwarded. castParam checks that the adapter view really is a
    // Spinner, and the row view and row id are dropped.
    view = Utils.findRequiredView(source, R.id.spinner_verksamhet_type, "field 'mSpinnerVerksamhetType' and method 'spinnerVerksamhetSelected'");
    target.mSpinnerVerksamhetType = Utils.castView(view, R.id.spinner_verksamhet_type, "field 'mSpinnerVerksamhetType'", Spinner.class);
    view7f0a0337 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.spinnerVerksamhetSelected(Utils.castParam(p0, "onItemSelected", 0, "spinnerVerksamhetSelected", 0, Spinner.class), p2);
      }

      // Nothing reaches the fragment when the selection is cleared, so it keeps whatever it
      // recorded for the last selected position.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.img_info_enhet_type, "field 'mImgInfoEnhetType' and method 'onAvvikelseViewHelpClick'");
    target.mImgInfoEnhetType = Utils.castView(view, R.id.img_info_enhet_type, "field 'mImgInfoEnhetType'", ImageView.class);
    view7f0a01a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvvikelseViewHelpClick(p0);
      }
    });
    // Same wiring as the verksamhet spinner, routed to spinnerEnhetSelected with the selected
    // position.
    view = Utils.findRequiredView(source, R.id.spinner_enhet_type, "field 'mSpinnerEnhetType' and method 'spinnerEnhetSelected'");
    target.mSpinnerEnhetType = Utils.castView(view, R.id.spinner_enhet_type, "field 'mSpinnerEnhetType'", Spinner.class);
    view7f0a032f = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.spinnerEnhetSelected(Utils.castParam(p0, "onItemSelected", 0, "spinnerEnhetSelected", 0, Spinner.class), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // The card view is bound as a field only and gets no listener, so it has no retained reference
    // for unbind.
    target.mCardViewVershametEnhet = Utils.findRequiredViewAsType(source, R.id.card_view_vershamet_enhet, "field 'mCardViewVershametEnhet'", CardView.class);
    view = Utils.findRequiredView(source, R.id.img_is_person_alone, "field 'mImgIsPersonAlone' and method 'onAvvikelseViewHelpClick'");
    target.mImgIsPersonAlone = Utils.castView(view, R.id.img_is_person_alone, "field 'mImgIsPersonAlone'", ImageView.class);
    view7f0a01a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvvikelseViewHelpClick(p0);
      }
    });
  }

  /**
   * Detaches everything set up by the constructor. A second call throws IllegalStateException
   * because target is already null.
   */
  @Override
  public void unbind() {
    AvvikelseRegistrationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail at the check above, even if the nulling
    // below is interrupted.
    this.target = null;

    // After this point, fragment code that touches any of these fields sees null, so it must not
    // run after unbind.
    target.mTxtHeader = null;
    target.mLoaderLayout = null;
    target.mGobackIcon = null;
    target.mTxtAvvikelseTypeHeader = null;
    target.mTxtIsPersonAloneHeader = null;
    target.mTxtVerksamhetHeader = null;
    target.mTxtEnhetHeader = null;
    target.mImgAvvikleseInfo = null;
    target.mRadioGroupAvvikelsetype = null;
    target.mRadioAvvikelse = null;
    target.mRadioRisk = null;
    target.mRadioSynpunk = null;
    target.mRadioGroupIsPersonAlone = null;
    target.mRadioYesClick = null;
    target.mRadioNoClick = null;
    target.mRadioNotRelevantClick = null;
    target.mActionButton = null;
    target.mImgInfoVerksamhetType = null;
    target.mSpinnerVerksamhetType = null;
    target.mImgInfoEnhetType = null;
    target.mSpinnerEnhetType = null;
    target.mCardViewVershametEnhet = null;
    target.mImgIsPersonAlone = null;

    // Listeners are removed through the retained references because the fragment's fields are
    // already null. Removing them releases the anonymous listeners, which hold the old target. The
    // two spinners are detached with setOnItemSelectedListener(null) instead of
    // setOnClickListener.
    view7f0a016a.setOnClickListener(null);
    view7f0a016a = null;
    view7f0a01a0.setOnClickListener(null);
    view7f0a01a0 = null;
    view7f0a02b5.setOnClickListener(null);
    view7f0a02b5 = null;
    view7f0a02bd.setOnClickListener(null);
    view7f0a02bd = null;
    view7f0a02be.setOnClickListener(null);
    view7f0a02be = null;
    view7f0a02c0.setOnClickListener(null);
    view7f0a02c0 = null;
    view7f0a02bb.setOnClickListener(null);
    view7f0a02bb = null;
    view7f0a02bc.setOnClickListener(null);
    view7f0a02bc = null;
    view7f0a019b.setOnClickListener(null);
    view7f0a019b = null;
    view7f0a01a2.setOnClickListener(null);
    view7f0a01a2 = null;
    ((AdapterView<?>) view7f0a0337).setOnItemSelectedListener(null);
    view7f0a0337 = null;
    view7f0a01a1.setOnClickListener(null);
    view7f0a01a1 = null;
    ((AdapterView<?>) view7f0a032f).setOnItemSelectedListener(null);
    view7f0a032f = null;
    view7f0a01a3.setOnClickListener(null);
    view7f0a01a3 = null;
  }
}
