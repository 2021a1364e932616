/*
 * Binds one editable card per narcotics signing-list item: incoming balance, added amount,
 * outgoing balance, remarks, a deviation-reason spinner and a swipe-to-sign button. Each bind
 * detaches the row's old text watchers, fills the views from the item, then attaches new watchers
 * that write edits straight back into that item. The watchers also recompute the difference and
 * refresh the swipe button's colour and enabled state. The item list is the caller's own instance,
 * so those edits are visible when a confirmed swipe passes the whole list and position to
 * SigningCallback.signed. One CustomKeyboardManager is shared by every row, and each row's three
 * numeric fields are registered with it and open it on touch or focus.
 */
package com.taldavel.treserva.modules.signeringslista.signing.narcotics.admin_screen;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.signeringslista.api.response.getavvikelsecoll.AvvikelseList;
import com.taldavel.treserva.modules.signeringslista.api.response.getdatasigneringslista.SigneringsListItem;
import com.taldavel.treserva.modules.signeringslista.signing.narcotics.AddNarcoticsAdminFrag;
import com.taldavel.treserva.modules.signeringslista.signing.narcotics.NarcoUtils;
import com.taldavel.treserva.uiux.CustomKeyboardManager;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.uiux.swipebuttons.SwipeButtonCustomItems;
import com.taldavel.treserva.uiux.swipebuttons.SwipeButtonRight;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.DateTimeUtils;
import com.taldavel.treserva.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

public class NarcosListAdapter extends RecyclerView.Adapter<NarcosListAdapter.ViewHolder> {

    /**
     * Rows edit this list in place; it is the same instance the caller passed in unless that was
     * null.
     */
    private ArrayList<SigneringsListItem> mSignList;
    /**
     * Source for every row's reason spinner; spinner positions are indexes into this list.
     */
    private ArrayList<AvvikelseList> mReasonList;
    /**
     * Root view handed to the keyboard manager on every bind.
     */
    private View mFragView;
    private final FragmentActivity activity;
    private final SigningCallback mCallback;
    private final Context mContext;
    private CustomKeyboardManager mKeyboardMgr;

    public NarcosListAdapter(View view, FragmentActivity activity,
                             CustomKeyboardManager keyboardMgr, SigningCallback callback,
                             Context c, ArrayList<SigneringsListItem> signList,
                             ArrayList<AvvikelseList> reasonList) {
        mContext = c;
        mCallback = callback;
        // A null list becomes empty, so getItemCount returns 0 instead of failing.
        mSignList = CheckUtils.isNull(signList) ? new ArrayList<>() : signList;
        mReasonList = CheckUtils.isNull(reasonList) ? new ArrayList<>() : reasonList;
        // The spinner shows, and selections index into, whatever AdminSignUtils.getUpdatedList
        // returns, not the raw list.
        mReasonList = AdminSignUtils.getUpdatedList(mReasonList);
        mKeyboardMgr = keyboardMgr;
        mFragView = view;
        this.activity = activity;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        //Layout inflater for list item
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        //Get our List item inflater layout
        View view = inflater.inflate(R.layout.layout_adapter_new_admin, viewGroup, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Must run first: a recycled holder still carries watchers bound to its previous position,
        // and the setText calls in initDefaults would fire them and overwrite the old item with
        // this row's values.
        removeWatchers(viewHolder);
        // Text is set here before new watchers exist, so filling the views does not write back to
        // the item or recompute the difference.
        initDefaults(viewHolder, position);
        initValueChangeDiff(viewHolder, position);
        initDropdownReasons(viewHolder, position);
    }

    private void removeWatchers(ViewHolder view) {
        view.editNotering.removeTextChangedListener(view.notesWatcher);
        view.edtBehalning.removeTextChangedListener(view.behalningWatcher);
        view.edtMangad.removeTextChangedListener(view.mangadWatcher);
        view.edtSaldo.removeTextChangedListener(view.saldoWatcher);
    }

    private void initDefaults(ViewHolder view, final int position) {
        view.txtArbetsName.setText(mSignList.get(position).getArbetsuppgifter());
        view.txtBeskrivningBody.setText(mSignList.get(position).getBenamning());
        view.edtSaldo.setText(mSignList.get(position).getIncomingBalance());
        // Restricts typing to digits and a comma, which serves as the decimal separator.
        view.edtSaldo.setKeyListener(DigitsKeyListener.getInstance("0123456789,"));
        view.edtBehalning.setText(mSignList.get(position).getOutgoingBalance());
        view.edtBehalning.setKeyListener(DigitsKeyListener.getInstance("0123456789,"));
        view.editNotering.setText(mSignList.get(position).getRemarks());
        view.edtMangad.setText(mSignList.get(position).getAddedAmount());
        view.edtMangad.setKeyListener(DigitsKeyListener.getInstance("0123456789,"));

        // A stored difference of exactly "0" is shown as "Differens: 0,00"; any other stored value
        // is shown as-is, unlike the formatted text that updateDifference writes after an edit.
        String diffLoc = mSignList.get(position).getDifference();
        if (diffLoc.equals("0")) {
            diffLoc = "Differens: 0,00";
        }
        view.txtAmtDiff.setText(diffLoc);

        // Swipe button
        signingButton(view, position);

        // Added the filter
        view.edtBehalning.setFilters(new InputFilter[]{AddNarcoticsAdminFrag.commaPeriodFilter});
        view.edtMangad.setFilters(new InputFilter[]{AddNarcoticsAdminFrag.commaPeriodFilter});

        // Added the custom keyboard area
        List<EditText> editTextList = new ArrayList<>();
        editTextList.add(view.edtSaldo);
        editTextList.add(view.edtBehalning);
        editTextList.add(view.edtMangad);

        // Called on every bind, each time with only the current row's three fields.
        mKeyboardMgr.initialize(activity, mFragView, editTextList);

        // Open the custom keyboard on touch
        View.OnTouchListener onTouchListener = (v, event) -> {
            mKeyboardMgr.openKeyboard(v);
            // Returning false lets the touch continue to normal handling, so the field still takes
            // focus and places the cursor.
            return false;
        };
        view.edtSaldo.setOnTouchListener(onTouchListener);
        view.edtBehalning.setOnTouchListener(onTouchListener);
        view.edtMangad.setOnTouchListener(onTouchListener);

        // Close the keyboard if the spinner is touched
        view.spinnerReason.setOnTouchListener((v, event) -> {
            Utils.hideVirtualKeyboard(activity);
            mKeyboardMgr.closeKeyboard();
            return false;
        });

        View.OnFocusChangeListener onFocusChangeListener = (v, hasFocus) -> {
            if (hasFocus) {
                mKeyboardMgr.openKeyboard(v);
            } else {
                mKeyboardMgr.closeKeyboard();
            }
        };
        view.edtSaldo.setOnFocusChangeListener(onFocusChangeListener);
        view.edtBehalning.setOnFocusChangeListener(onFocusChangeListener);
        view.edtMangad.setOnFocusChangeListener(onFocusChangeListener);
    }

    /**
     * Each watcher captures the bind-time position; removeWatchers on the next bind keeps an old
     * watcher from writing into a different item.
     */
    private void initValueChangeDiff(ViewHolder view, final int position) {

        // The assignment inside the call keeps this exact watcher on the holder so removeWatchers
        // can detach it later.
        view.editNotering.addTextChangedListener(view.notesWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Set the noteringen
                mSignList.get(position).setRemarks(s.toString());
            }
        });


        view.edtBehalning.addTextChangedListener(view.behalningWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Store the outgoing balance, defaulting to zero
                String s2 = s == null ? "0" : s.toString();
                mSignList.get(position).setOutgoingBalance(s2);

                // Update  the difference and background status color
                updateDiffUiSigning(view, position);
                // Flags the field as mandatory when it is empty and clears the error once anything
                // is typed.
                errorWatcher(s, view.txtBehalning);
            }
        });


        view.edtMangad.addTextChangedListener(view.mangadWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String s2 = s == null ? "0" : s.toString();
                // Same handling as the outgoing balance: store the text, recompute, then flag an
                // empty field.
                mSignList.get(position).setAddedAmount(s2);

                // Update the difference and background status color
                updateDiffUiSigning(view, position);
                errorWatcher(s, view.txtMangad);
            }
        });


        // Incoming balance is stored and recomputed, but an empty value raises no mandatory error.
        view.edtSaldo.addTextChangedListener(view.saldoWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mSignList.get(position).setIncomingBalance(s == null ? "0" : s.toString());
                // Update the difference and background status color
                updateDiffUiSigning(view, position);
            }
        });
    }

    /**
     * The colour step reads the added amount and outgoing balance just stored, so each edit can
     * enable or disable the swipe button.
     */
    private void updateDiffUiSigning(ViewHolder view, int position) {
        // Update the difference
        updateDifference(view, position);

        // Update the background status color
        signStatusColorUpdate(view, position);
    }

    private void updateDifference(ViewHolder view, int position) {
        // NarcoUtils computes the difference from the three current values; the raw result is kept
        // on the item and only the formatted version is displayed.
        String diffLoc = NarcoUtils.getTillFordDiff(   mContext,
                                                   mSignList.get(position).getIncomingBalance(),
                                                   mSignList.get(position).getAddedAmount(),
                                                   mSignList.get(position).getOutgoingBalance());
        // Update the difference
        mSignList.get(position).setDifference(diffLoc);
        // Update the UI for difference
        view.txtAmtDiff.setText(NarcoUtils.getFormatedDiff(mContext,diffLoc));

    }

    private void initDropdownReasons(ViewHolder view, final int position) {
        // Collect the reason names
        List<String> list = new ArrayList<>();
        // Names are added in list order, so spinner position i always refers to
        // mReasonList.get(i).
        for (int i = 0; i < mReasonList.size(); i++) {
            list.add(mReasonList.get(i).getAvvikelseNamn());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext,
                android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        view.spinnerReason.setAdapter(adapter);

        // On item selected on the drop down values
        view.spinnerReason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
                                       int pos, long id) {
                // A null ID or name is stored as an empty string on the item.
                String avvID = mReasonList.get(pos).getAvvikelseID();
                avvID = isaNull(avvID) ? "" : avvID;
                mSignList.get(position).setAvvikelseID(avvID);

                String namn = mReasonList.get(pos).getAvvikelseNamn();
                namn = isaNull(namn)? "" : namn;
                mSignList.get(position).setAvvikelseNamn(namn);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });
        // The listener is already attached, so this selection is also reported to onItemSelected,
        // which writes that reason's ID and name back into the item.
        int position1 = AdminSignUtils.getPositionOfAvvikelseID(mSignList.get(position).getAvvikelseID(), mReasonList);
        view.spinnerReason.setSelection(position1);

    }


    @Override
    public int getItemCount() {
        // One row per item; zero when the constructor received a null list.
        return mSignList.size();
    }

    /**
     * The logic after swiping happens here
     */
    private void signingButton(final ViewHolder view, final int position) {
        // Initialize swipe button
        SwipeButtonRight swipeButtonRight = view.swipeButtonRight;
        SwipeButtonCustomItems swipeButtonSettings = new SwipeButtonCustomItems() {
            @Override
            public void onSwipeConfirm() {
                Log.d("NEW_STUFF", "New swipe confirm callback");

                // Sign the sign list
                mCallback.signed(mSignList, position);
            }

            @Override
            public void onSwipeCancel() {
                // Change the background color on cancellation
                signStatusColorUpdate(view, position);
            }

            @Override
            public void onSwipe() {
            }
        };


        // Set preflight data
        swipeButtonSettings.setButtonPressText("Dra for att signera")
                .setGradientColor1(ViewUtils.getColor(mContext, R.color.sign_swipe_color_sign))
                .setGradientColor2(ViewUtils.getColor(mContext, R.color.sign_swipe_color_sign))
                .setGradientColor2Width(60)
                .setGradientColor3(ViewUtils.getColor(mContext, R.color.colorPrimary))
                .setPostConfirmationColor(ViewUtils.getColor(mContext, R.color.colorPrimary))
                .setActionConfirmText("Signerad");

        // Bind the custom object and set the background color
        if (swipeButtonRight != null) {
            swipeButtonRight.setSwipeButtonCustomItems(swipeButtonSettings);
        }

        // Applies the initial colour, text and enabled state for the row.
        signStatusColorUpdate(view,position);
    }

    /**
     * Background color update
     *
     */
    private void signStatusColorUpdate(ViewHolder view, int position) {

        SwipeButtonRight swipeButtonRight = view.swipeButtonRight;
        // Today's date is used only in the open state's text; the signed state replaces it with
        // the stored date.
        String datePresent = DateTimeUtils.getCurrentDateString();

        // Sign logic
        if (mSignList.get(position).getCanbesigned()) {

            // Both must be null for the open state; if just one is set, the item is treated as
            // signed.
            boolean isUnsigned = isaNull(mSignList.get(position).getUpdatedBy());
            boolean isDateUnsigned = isaNull(mSignList.get(position).getUpdatedDate());

            // A value that is null, or only a comma after trimming, counts as missing and keeps the
            // button disabled.
            if (isUnsigned && isDateUnsigned) {
                // Keeps the row's inputs editable while the item is unsigned, whether or not the
                // swipe is enabled.
                enableDisableViews(view, true, 1);

                // The user is yet to sign. Now we check if the values of add amount or the final
                // is a null

                // Check if it is a null values
                boolean isAddedAmountMissing = isaNullOrComma(mSignList.get(position).getAddedAmount());
                boolean isOutgoingBalanceMissing = isaNullOrComma(mSignList.get(position).getOutgoingBalance());

                if (!isAddedAmountMissing && !isOutgoingBalanceMissing) {

                    // Set background color to incomplete - Sign button enabled
                    swipeButtonRight.setBackgroundColor(
                            ViewUtils.getColor(mContext, R.color.sign_blue));
                    // Alpha stays at 1.0 in both branches, so the background colour is what marks
                    // the swipe as available or not.
                    ViewUtils.setViewEnabled(swipeButtonRight, true, 1.0F);
                } else {

                    // Sign button is disabled and blue
                    swipeButtonRight.setBackgroundColor(
                            ViewUtils.getColor(mContext, R.color.sign_disabled_blue));
                    ViewUtils.setViewEnabled(swipeButtonRight, false, 1.0F);
                }

                // No one signed, signed today and text
                swipeButtonRight.setText(
                        mContext.getString(R.string.sign_unsignedby_button_text, datePresent,
                                mContext.getString(R.string.drag_for_signing)));
            } else {
                // In signed state we have
                datePresent = mSignList.get(position).getUpdatedDate();

                // Set background color to signed - Sign button disabled
                swipeButtonRight.setBackgroundColor(
                        ViewUtils.getColor(mContext, R.color.signed_already_but_no_unsign_permission));

                // Text once the button is disabled - signed date and signer
                swipeButtonRight.setText(mContext.getString(R.string.sign_signed_button_text,
                        datePresent, mSignList.get(position).getUpdatedBy()));

                // Disable all views
                enableDisableViews(view, false, 1);
            }


        } else {
            // Deligerering error case - background color grey , deligerering error text and views disabled
            // Background color
            swipeButtonRight.setBackgroundColor(
                    ViewUtils.getColor(mContext, R.color.cardview_light_grey));

            // No date, delegering error text
            swipeButtonRight.setText(mContext.getString(R.string.sign_unsignedby_button_text,
                    "", mContext.getString(R.string.delegering_error)));

            // Disable all views
            enableDisableViews(view, false, 1);
        }
    }

    /**
     * Single place where this adapter delegates null checks to CheckUtils.
     */
    private boolean isaNull(String s) {
        return CheckUtils.isNull(s);
    }

    /**
     * A lone comma counts as missing even with surrounding spaces, so " , " is missing; any other
     * text is judged by CheckUtils.isNull after trimming.
     */
    private boolean isaNullOrComma(String s) {
        s = CheckUtils.isNull(s) ? "" : s.trim();
        return CheckUtils.isNull(s) || ",".equalsIgnoreCase(s);
    }

    /**
     * Enable or disable the item's parent layout
     *
     * @param view
     */
    private void enableDisableViews(ViewHolder view, boolean enable, int alpha) {
        ViewUtils.setViewEnabled(view.layout, enable, alpha);
    }

    /**
     * A null text or a missing layout leaves any current error unchanged.
     */
    private void errorWatcher(CharSequence s, TextInputLayout textInputLayout) {

        if (s == null || textInputLayout == null) {
            return;
        }

        if (s.length() == 0) {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(mContext.getString(R.string.error_mandatory));
        } else {
            textInputLayout.setErrorEnabled(false);
        }

    }

    /**
     * Looks up the row's views once per holder; the watcher fields keep the currently attached
     * watchers so the next bind can remove them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtArbetsName;
        TextView txtBeskrivningTitle;
        TextView txtBeskrivningBody;
        TextInputEditText edtSaldo;
        TextInputLayout txtMangad;
        TextInputEditText edtMangad;
        TextInputLayout txtBehalning;
        TextInputEditText edtBehalning;
        TextView txtAmtDiff;
        Spinner spinnerReason;
        TextInputEditText editNotering;
        SwipeButtonRight swipeButtonRight;
        LinearLayout layout;
        /**
         * Null until initValueChangeDiff first assigns them, which is the value the first
         * removeWatchers call receives.
         */
        TextWatcher notesWatcher, behalningWatcher, mangadWatcher, saldoWatcher;

        public ViewHolder(View view) {

            super(view);

            txtArbetsName = view.findViewById(R.id.txtType);
            txtBeskrivningTitle = view.findViewById(R.id.txtDescHead);
            txtBeskrivningBody = view.findViewById(R.id.txtDescText);
            edtSaldo = view.findViewById(R.id.editStartBalance);
            txtMangad = view.findViewById(R.id.txtAmtAdded);
            edtMangad = view.findViewById(R.id.editAmtAdded);
            txtBehalning = view.findViewById(R.id.txtAmtRemaining);
            edtBehalning = view.findViewById(R.id.editAmtRemaining);
            txtAmtDiff = view.findViewById(R.id.txtAmtDiff);
            spinnerReason = view.findViewById(R.id.spinnerReason);
            editNotering = view.findViewById(R.id.editNotering);
            swipeButtonRight = view.findViewById(R.id.swipe_button_right);
            layout = view.findViewById(R.id.new_admin_parent_layout);
        }
    }
}
