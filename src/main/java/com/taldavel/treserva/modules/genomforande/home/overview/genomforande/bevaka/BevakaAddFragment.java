/*
 * Form that creates a follow-up entry for the person held in BrukareInfo. On start it fetches the
 * available follow-up types, and setupScreenData fills the type spinner with a placeholder entry
 * followed by the fetched types and shows the creator and unit names. The user picks a type and a
 * date and writes a note; enableSendButton keeps the send button enabled only while a note and a
 * real date are present. Sending posts the values through ApiSaveFollowUp and, once the
 * confirmation is dismissed, marks the plan data and leaves. setGfPlanData must be called before
 * the types arrive, because setupScreenData and saveData read what it stores.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.genomforande.bevaka;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTouch;

import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.features.flagsecure.FlagSecureHelper;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.genomforande.api.ApiFetchBevakaTyp;
import com.taldavel.treserva.modules.genomforande.api.ApiSaveFollowUp;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.genomforande.api.response.personfollowuptype.BevakaTypList;
import com.taldavel.treserva.modules.genomforande.api.response.personfollowuptype.BevakaTypResponse;
import com.taldavel.treserva.modules.genomforande.api.response.personimplementationplan.ListDetail;
import com.taldavel.treserva.modules.genomforande.api.response.savefollowup.SaveFollowUpDetailsResponse;
import com.taldavel.treserva.modules.genomforande.api.response.searchpersonresult.PersonList;
import com.taldavel.treserva.modules.skyddad.SkyddadUtils;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.Utils;
import com.taldavel.treserva.utils.logger.LogInApp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class BevakaAddFragment extends BaseFragment {

    private final String TAG = BevakaAddFragment.class.getSimpleName();
    /**
     * Locale.US keeps the digits and pattern fixed whatever the device locale is; the same text is
     * shown and sent as followupDate.
     */
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    @BindView(R.id.img_header_actionbtn)
    ImageView mActionButton;
    @BindView(R.id.goback_icon)
    ImageView mGobackIcon;
    @BindView(R.id.txt_header)
    TextView mHeaderText;
    @BindView(R.id.txt_createdby)
    TextView mCreatedByText;
    @BindView(R.id.txt_watchedby)
    TextView mWatchedByText;
    @BindView(R.id.spinner_date)
    EditText mEditDate;
    @BindView(R.id.edit_note)
    EditText mEditNote;
    @BindView(R.id.progress_loader)
    LinearLayout mLoaderLayout;
    @BindView(R.id.spinner_bevakatype_header)
    TextView mSpinnerBevakaTypeHeader;
    @BindView(R.id.spinner_date_header)
    TextView mEditDateHeader;
    @BindView(R.id.spinner_bevakatype)
    Spinner mSpinnerBevakaType;
    @BindView(R.id.edit_hidden_note)
    EditText mEditHiddenNote;

    /**
     * Cached root view, returned again by onCreateView so the bindings and anything the user typed
     * survive view recreation.
     */
    private View mFragView;
    /**
     * Date behind the date field and the picker; typeChanged replaces it with today plus the
     * type's day count, and the picker overwrites it.
     */
    private Calendar mCalendar = Calendar.getInstance();
    private String mObjId = "";
    private ListDetail mGfPlanData;
    /**
     * Stays null until the types arrive; onStart and navigateBack use null to mean nothing has
     * been loaded yet.
     */
    private BevakaTypResponse mBevakaTypResponse;
    /**
     * Type used for followupTyp when saving; only typeChanged assigns it.
     */
    private BevakaTypList mCurrType = null;

    public static BevakaAddFragment newInstance(int page) {
        final Bundle args = new Bundle();
        args.putInt("com.ncapdevi.sample.argsInstance", page);
        BevakaAddFragment fragment = new BevakaAddFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public BevakaAddFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
        LogInApp.info("screenName", TAG);
        enableSendButton();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind runs only on the first inflation, since the cached view is already
        // bound.
        if (mFragView != null) {
            return mFragView;
        }

        mFragView = inflater.inflate(R.layout.fragment_bevaka_add, container, false);
        ButterKnife.bind(this, mFragView);

        BrukareInfo brukareInfo = BrukareInfo.getInstance();

        SkyddadUtils.maskIfSkyddadPersonName(brukareInfo.getBrukare().isSkyddadPerson(),
                brukareInfo.getBrukare().getPersonName(), mHeaderText);

        mActionButton.setImageResource(R.drawable.plus_icon_large);
        mActionButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.send_message));

        // To avoid direct text editing
        mEditDate.setKeyListener(null);
        // This placeholder text also serves as the no-date marker that enableSendButton compares
        // against.
        mEditDate.setText(getString(R.string.yyyy_mm_dd));

        ViewUtils.makeViewVisible(mActionButton);
        return mFragView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The types are fetched only while none are loaded, so returning to the screen neither
        // refetches nor lets setupScreenData insert a second placeholder.
        if (CheckUtils.isNull(mBevakaTypResponse)) {
            fetchBevakaTypes();
            ViewUtils.makeViewVisible(mLoaderLayout);
        }
        Utils.hideVirtualKeyboard(getActivity());
    }

    private void fetchBevakaTypes() {
        ViewUtils.makeViewVisible(mLoaderLayout);
        BrukareInfo brukareInfo = BrukareInfo.getInstance();
        PersonList person = brukareInfo.getBrukare();
        HashMap<String, String> params = new HashMap<>();
        params.put("verksamhetId", person.getVerksamhet());
        params.put("enhetId", person.getEnhet());

        ApiListener<BevakaTypResponse> responseListener = new ApiListener<BevakaTypResponse>(getActivity()) {

            public void onApiSuccessResponse(BevakaTypResponse response) {
                super.onApiSuccessResponse(response);
                // The response can arrive after the fragment is detached, when getString and the
                // bound views can no longer be used.
                if (!isAdded()) {
                    return;
                }
                mBevakaTypResponse = response;
                setupScreenData();
                ViewUtils.makeViewGone(mLoaderLayout);
            }

            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                if (getActivity() == null) {
                    return;
                }
                if (!isAdded()) {
                    return;
                }
                ViewUtils.makeViewGone(mLoaderLayout);
                // Without types the form cannot be used, so dismissing the message leaves the
                // screen.
                ViewUtils.displayMessage(Objects.requireNonNull(getContext()), getString(R.string.check_your_connection),
                        (dialog1, which1) -> {
                            Utils.hideVirtualKeyboard(getActivity());
                            onBackPressed();
                        });
            }
        };
        new ApiFetchBevakaTyp(responseListener, params).execute();
    }

    @Override
    public void onBackPressed() {
        navigateBack(null);
    }

    @OnClick(R.id.goback_icon)
    public void navigateBack(View view) {
        Utils.hideVirtualKeyboard(getActivity());
        // Before the types are loaded there is nothing to lose, so the screen is left without
        // asking.
        if (CheckUtils.isNull(mBevakaTypResponse)) {
            super.onBackPressed();
            return;
        }
        // Position 0 is the placeholder added by setupScreenData, so -1 means no real type is
        // chosen; position 3, for example, gives 2.
        int bevakaIndex = mSpinnerBevakaType.getSelectedItemPosition() - 1;
        String editNoteText = mEditNote.getText().toString().trim();
        // Leave without confirmation only when no type is chosen and the note is blank after
        // trimming.
        if (bevakaIndex == -1 && editNoteText.isEmpty()) {
            super.onBackPressed();
            return;
        }
        AlertDialog.Builder alertDialog = ViewUtils.getAlertDialog(getContext());
        alertDialog.setMessage(getString(R.string.log_confirm_cancel));
        alertDialog.setPositiveButton(getString(R.string.yes), (dialog, which) -> {
            // Calls the base class directly; this class's onBackPressed would route back to
            // navigateBack and show the dialog again.
            super.onBackPressed();
            dialog.cancel();
        });
        alertDialog.setNegativeButton(getString(R.string.no), (dialog, which) -> dialog.cancel());
        FlagSecureHelper.markDialogAsSecure(alertDialog.show());
    }

    @OnClick(R.id.img_header_actionbtn)
    public void onClickActionBtn(View view) {
        Utils.hideVirtualKeyboard(getActivity());
        saveData();
    }

    @OnTouch(R.id.spinner_bevakatype)
    public boolean onSpinnerTouch(View view) {
        mSpinnerBevakaTypeHeader.setSelected(true);
        mEditDateHeader.setSelected(false);
        mEditHiddenNote.requestFocus();
        // Returning false leaves the touch unconsumed, so the spinner still opens its list.
        return false;
    }

    @OnFocusChange(R.id.spinner_bevakatype)
    public void inputFocusChanged(boolean hasFocus) {
        mSpinnerBevakaTypeHeader.setSelected(hasFocus);
        mEditHiddenNote.requestFocus();
    }

    /**
     * Sets the date to today plus the type's day count: 14 gives the date 14 days ahead, while 0
     * restores the placeholder so a date must be picked. The spinner position indexes the type
     * list directly because setupScreenData built the labels from that list in the same order. The
     * date field is editable only for changeable types.
     */
    public void typeChanged() {
        int currIndex = mSpinnerBevakaType.getSelectedItemPosition();
        Utils.hideVirtualKeyboard(getActivity());

        mCurrType = mBevakaTypResponse.getBevakaTypList().get(currIndex);
        mCalendar = Calendar.getInstance();
        mCalendar.add(Calendar.DATE, mCurrType.getNoOfDays());

        if (mCurrType.getNoOfDays() != 0) {
            mEditDate.setText(mDateFormat.format(mCalendar.getTime()));
        } else {
            mEditDate.setText(getString(R.string.yyyy_mm_dd));
        }

        mEditDate.setEnabled(mCurrType.getChangeable());
        enableSendButton();
    }

    @OnTouch(R.id.spinner_date)
    public boolean onDateTouch(View view) {
        mEditDateHeader.setSelected(true);
        return false;
    }

    @OnClick(R.id.spinner_date)
    public void onDateClick(View view) {
        Utils.hideVirtualKeyboard(getActivity());
        mSpinnerBevakaTypeHeader.setSelected(false);
        mEditHiddenNote.requestFocus();

        // The picker opens on mCalendar's date; Calendar months are zero-based, as
        // DatePickerDialog expects, so they pass through unchanged.
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH);
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dpd = new DatePickerDialog(getContext(), (view1, year1, monthOfYear, dayOfMonth) -> {
            mCalendar.set(year1, monthOfYear, dayOfMonth);
            mEditDate.setText(mDateFormat.format(mCalendar.getTime()));
            enableSendButton();
        }, year, month, day);

        // Not cancelable, so the dialog closes only through its buttons.
        dpd.setCancelable(false);
        FlagSecureHelper.markDialogAsSecure(dpd);
        dpd.show();
    }

    @OnTouch(R.id.edit_note)
    public boolean onEditTouch(View view) {
        mSpinnerBevakaTypeHeader.setSelected(false);
        mEditDateHeader.setSelected(false);
        return false;
    }

    protected void handleTextChange(Editable s) {
        enableSendButton();
    }

    public void setGfPlanData(ListDetail gfPlanData, String objId) {
        mGfPlanData = gfPlanData;
        mObjId = objId;
    }

    /**
     * Adds a placeholder at index 0 with 0 days and changeable set, modifying the response's own
     * list. The spinner labels are then built from that list so that positions and indexes match.
     * onStart fetches only once per instance, so the insertion happens once.
     */
    private void setupScreenData() {
        String chooseType = getString(R.string.bevakning_choose_type);
        BevakaTypList typeObj = new BevakaTypList();
        typeObj.setName(chooseType);
        typeObj.setNoOfDays(0);
        typeObj.setChangeable(true);
        mBevakaTypResponse.getBevakaTypList().add(0, typeObj);

        List<String> typeList = new ArrayList<>();
        for (BevakaTypList type : mBevakaTypResponse.getBevakaTypList()) {
            typeList.add(type.getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, typeList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerBevakaType.setAdapter(adapter);
        // Replaces the placeholder set in onCreateView with mCalendar's date, which is today until
        // a type or picked date changes it.
        mEditDate.setText(mDateFormat.format(mCalendar.getTime()));
        BrukareInfo brukareInfo = BrukareInfo.getInstance();
        brukareInfo.getPersonImplementationSummaryResponse();
        // Needs mGfPlanData, so setGfPlanData must already have been called.
        mWatchedByText.setText(mGfPlanData.getUnitName());
        mCreatedByText.setText(TreservaApplication.getCurrentUser().getUserFullName());
        enableSendButton();
        ViewUtils.makeViewGone(mLoaderLayout);
    }

    private void enableSendButton() {
        // Worked cases: a note of only spaces trims to length 0 and disables the button; a note
        // "x" with the date still showing the placeholder also disables it.
        boolean enable = ((mEditNote.getText().toString().trim().length() > 0));
        enable = enable && (!(mEditDate.getText().toString().equalsIgnoreCase(getString(R.string.yyyy_mm_dd))));
        mActionButton.setEnabled(enable);
        // Swaps the icon's look to match the enabled state, in addition to setting the state
        // itself.
        ViewUtils.setImageButtonEnabled(getActivity(), enable, mActionButton, R.drawable.send_message);
    }

    private void saveData() {
        ViewUtils.makeViewVisible(mLoaderLayout);
        BrukareInfo brukareInfo = BrukareInfo.getInstance();
        PersonList person = brukareInfo.getBrukare();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", "");
        params.put("verksamhetId", person.getVerksamhet());
        params.put("enhetId", person.getEnhet());
        params.put("objid", mObjId);
        // The date is sent exactly as shown, in the yyyy-MM-dd form that mDateFormat produced.
        params.put("followupDate", mEditDate.getText().toString());
        // Relies on mCurrType having been set by typeChanged.
        params.put("followupTyp", mCurrType.getID());
        params.put("note", mEditNote.getText().toString().trim());

        ApiListener<SaveFollowUpDetailsResponse> responseListener =
                new ApiListener<SaveFollowUpDetailsResponse>(getActivity()) {
                    @Override
                    public void onApiSuccessResponse(SaveFollowUpDetailsResponse result) {
                        super.onApiSuccessResponse(result);
                        if (!isAdded()) {
                            return;
                        }
                        ViewUtils.makeViewGone(mLoaderLayout);
                        ViewUtils.displayMessage(getContext(), getString(R.string.bevakning_data_saved),
                                (popupdialog, which) -> {
                                    // Marks the shared plan data as having a follow-up, then calls
                                    // the base back handler directly so the discard confirmation
                                    // in navigateBack is skipped.
                                    mGfPlanData.setIsBevExist(true);
                                    BevakaAddFragment.super.onBackPressed();
                                });
                    }

                    @Override
                    public void onApiErrorResponse(VolleyError error) {
                        super.onApiErrorResponse(error);
                        if (!isAdded()) {
                            return;
                        }
                        ViewUtils.makeViewGone(mLoaderLayout);
                        // On failure the form keeps its entered values, so the user can send again
                        // after the no-connection alert.
                        FlagSecureHelper.markDialogAsSecure(ViewUtils.getNoNetConnectionAlert(getActivity()).show());
                    }
                };

        new ApiSaveFollowUp(responseListener, params).execute();
    }
}
