/*
 * Supplies the rows of a list of planned signing items. Each row shows the item's task, time,
 * notes, a deviation spinner and swipe buttons to sign or unsign, all colored and enabled from the
 * item's state and the user's permission. The constructor and refresh store the items and build
 * filtered deviation lists; getView inflates or reuses a row and bindingViewData fills it. Row
 * edits are written back into the shared SigneringsListItem objects. Swipes go through signData
 * and unSignData to the listener set by addListener, the admin button pushes
 * SignNarcoticsAdminFrag through FragmentNavigation, and the PDF icon calls the ViewPdfListener.
 */
package com.taldavel.treserva.modules.signeringslista.signing.planerad;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.features.viewpdf.ViewPdfListener;
import com.taldavel.treserva.modules.dashboard.FragmentNavigation;
import com.taldavel.treserva.modules.signeringslista.api.response.getavvikelsecoll.AvvikelseList;
import com.taldavel.treserva.modules.signeringslista.api.response.getdatasigneringslista.SigneringsListItem;
import com.taldavel.treserva.modules.signeringslista.api.response.searcharbetsuppgifter.LstPerson;
import com.taldavel.treserva.modules.signeringslista.signing.PlVbUtils;
import com.taldavel.treserva.modules.signeringslista.signing.narcotics.SignNarcoticsAdminFrag;
import com.taldavel.treserva.modules.signeringslista.utils.SigneringslistaUtils;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.uiux.swipebuttons.SwipeButtonCustomItems;
import com.taldavel.treserva.uiux.swipebuttons.SwipeButtonLeft;
import com.taldavel.treserva.uiux.swipebuttons.SwipeButtonRight;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class PlaneradeAdapter extends BaseAdapter {

    /**
     * Deviation ID that filterAvvikelseList keeps in the non-narcotics lists even when that entry
     * is flagged as narcotics; it is compared ignoring case.
     */
    public static final String EJ_GIVEN_AVVIKELSE = "ee65a147-8ee6-46d8-a17b-be4a783c867e";

    private static final float ALPHA_FULL = 1f;
    /**
     * Used on row views when the user lacks sign/unsign permission, instead of ALPHA_FULL.
     */
    private static final float ALPHA_PARTIAL = 0.99f;

    private final Context mContext;
    private final LayoutInflater mInflater;

    @Nullable
    private List<SigneringsListItem> mSigneringlistaList;
    @Nullable
    private List<AvvikelseList> mAvvikelseList = null;
    @Nullable
    private List<String> mAvvikelseStringListWitoutNarcotics = null;
    @Nullable
    private List<AvvikelseList> mAvvikelseListWitoutNarcotics = null;
    private PlaneradeSignListener mAdapterCallbackListener = null;
    private ViewPdfListener mViewPdfListener = null;
    private String mRegisteredDate;
    /**
     * Unit ID of the person; empty string when the person has none.
     */
    private final String mOrgEnhetId;

    @NonNull
    private final LstPerson mLstPerson;
    @NonNull
    private final FragmentNavigation mFragmentNavigation;

    public PlaneradeAdapter(String registeredDate, Context context, FragmentNavigation fragmentNavigation,
            List<SigneringsListItem> signeringlistaList,
            List<AvvikelseList> avvikelseList, LstPerson lstPerson) {
        mContext = context;
        mFragmentNavigation = fragmentNavigation;
        mSigneringlistaList = signeringlistaList;
        // Reads placeholder strings through mContext, so mContext must be assigned before this
        // call.
        filterAvvikelseList(avvikelseList);
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRegisteredDate = registeredDate;
        mOrgEnhetId = CheckUtils.isNull(lstPerson.getEnhetID()) ? "" : lstPerson.getEnhetID();
        mLstPerson = lstPerson;
    }

    /**
     * If avvikelseListTemp is null, the previously filtered deviation lists stay in use, because
     * filterAvvikelseList ignores null input.
     */
    public void refresh(String registeredDate, List<SigneringsListItem> signeringlistaList,
            List<AvvikelseList> avvikelseListTemp) {
        mSigneringlistaList = signeringlistaList;
        filterAvvikelseList(avvikelseListTemp);
        notifyDataSetChanged();
        mRegisteredDate = registeredDate;
    }

    @Override
    public int getCount() {
        return CheckUtils.isNull(this.mSigneringlistaList) ? 0 : this.mSigneringlistaList
                .size();
    }

    @Override
    public Object getItem(int position) {

        return mSigneringlistaList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs are not stable across refreshes that reorder or
        // shrink the list.
        return position;
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {

        final ViewHolder viewHolder;
        // New rows are inflated without a parent and keep their holder as the view tag. Recycled
        // rows reuse that holder, so listeners attached in earlier binds are still present and are
        // either guarded or replaced below.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.fragment_sign_unsign_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        bindingViewData(viewHolder, position);

        return convertView;

    }

    private void bindingViewData(@NonNull final ViewHolder viewHolder, final int position) {
        // When the list or the item at this position is null, nothing below runs and a recycled
        // view keeps whatever the previous bind set.
        final boolean isPosNotNull = !(CheckUtils.isNull(mSigneringlistaList) || CheckUtils.isNull(
                mSigneringlistaList.get(position)));

        // ref is refreshed on every bind so that the shared TextWatcher and the spinner listener
        // write to the item now shown, not the one the holder was first created for.
        viewHolder.ref = position;
        boolean isAdminSigned = false;
        if (isPosNotNull) {
            final SigneringsListItem item = mSigneringlistaList.get(viewHolder.ref);
            final boolean isNarcotics = item.getIsNarcotics();
            final boolean isPerformed = !CheckUtils.isNull(item.getPerformedby());
            final boolean isUnsigned = !CheckUtils.isNull(item.getUnsignedBy());
            /* Button will change in color and text based on below requirement,
             1.  light green : if narcotics and admin signed and performed.
             2. a. orange :if narcotics and admin signed and not performed.
             2. b. blue :if narcotics and not admin signed.
             2. c. grey :if there is no sign/unsign permission.
             3.  other than 1 and 2 then blue.
             */
            final boolean canSignorUnsign = PlVbUtils.getSignUnsignPermission(item);
            if (isNarcotics) {
                // Only narcotics items can count as admin-signed, so non-narcotics rows never take
                // the green or orange admin colors.
                isAdminSigned = SigneringslistaUtils.isAdminSigned(item);
            }
            int color;
            viewHolder.btnAdmin.setVisibility(isNarcotics && canSignorUnsign ? View.VISIBLE : View.GONE);
            // Example: a narcotics item that is admin-signed and performed gets green even without
            // permission. Otherwise a missing permission gives grey. A permitted admin-signed item
            // gives orange, and anything else gives the primary color.
            if (isAdminSigned && isPerformed) {
                color = ViewUtils.getColor(mContext, R.color.sign_signed_green);
            } else if (!canSignorUnsign) {
                color = ViewUtils.getColor(mContext, R.color.grey_five);
            } else {
                color = isAdminSigned ? ViewUtils.getColor(mContext, R.color.admin_sign_orange)
                        : ViewUtils.getColor(mContext, R.color.colorPrimary);
            }
            viewHolder.btnAdmin.setBackgroundColor(color);
            viewHolder.btnAdmin.setEnabled(canSignorUnsign);
            viewHolder.btnAdmin.setTag(item);
            viewHolder.btnAdmin.setText(isAdminSigned ? mContext.getString(R.string.admin_signed_text)
                    : mContext.getString(R.string.admin_need_to_be_sign));

            // The sign buttons are evaluated against the item's stored deviation name. The spinner
            // listener repeats this with the newly chosen name.
            enableSignButton(viewHolder.swipeButtonRight, item, item.getAvvikelseNamn(), canSignorUnsign);
            enableSignButton(viewHolder.swipeButtonLeft, item, item.getAvvikelseNamn(), canSignorUnsign);

            viewHolder.ref = position;
            ViewUtils.scrollIntercept(viewHolder.etNoteringer);
            viewHolder.etNoteringer.setText(
                    CheckUtils.isNull(mSigneringlistaList.get(viewHolder.ref).getRemarks()) ? "" : mSigneringlistaList.get(viewHolder.ref)
                            .getRemarks());
            // The watcher is attached only once per holder; rebinding without this check would
            // stack a new listener on each bind. Because ref is updated before setText above, the
            // text set on a recycled row is written back into the current item, not the old one.
            if (viewHolder.noteringerWatcher == null) {
                viewHolder.noteringerWatcher = new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int arg1, int arg2, int arg3) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int arg1, int arg2, int arg3) {
                    }

                    @Override
                    public void afterTextChanged(Editable input) {
                        mSigneringlistaList.get(viewHolder.ref)
                                .setRemarks(input.toString());

                    }
                };
                viewHolder.etNoteringer.addTextChangedListener(viewHolder.noteringerWatcher);
            }

            // There are three cases. A performed item shows the left unsign button. A pending item
            // that is neither unsigned nor delayed shows the normal sign button. Anything else,
            // meaning unsigned earlier or delayed, shows the sign button with the unsign time or
            // date.
            if (isPerformed) {
                viewHolder.ivTimeDelaySymbol.setImageResource(R.drawable.tick_green);
                viewHolder.swipeButtonRight.setVisibility(View.GONE);
                viewHolder.swipeButtonLeft.setVisibility(View.VISIBLE);

                // The performed timestamp is parsed and reformatted for display next to the
                // performer's name.
                final String signedTime = DateTimeUtils.getStringFromDateTime(
                        DateTimeUtils.getDateTimeFromString(item.getPerformedTime()));
                final String signedby = item.getPerformedby();

                viewHolder.swipeButtonLeft.setText(mContext
                        .getString(R.string.sign_signed_button_text, signedTime, signedby));
                final int signColor = canSignorUnsign ? R.color.sign_signed_green :
                        R.color.signed_already_but_no_unsign_permission;
                viewHolder.swipeButtonLeft.setBackgroundColor(ViewUtils.getColor(mContext, signColor));

                ViewUtils.setViewEnabled(viewHolder.swipeButtonLeft, canSignorUnsign);
                // Once performed, the deviation choice and notes are locked whatever the
                // permission.
                viewHolder.spinner.setEnabled(false);
                viewHolder.etNoteringer.setEnabled(false);
            } else if (!isUnsigned && !SigneringslistaUtils.isDelayedForSigning(item)) {

                viewHolder.ivTimeDelaySymbol.setImageResource(R.drawable.clock_blue);
                ViewUtils.makeViewVisible(viewHolder.swipeButtonRight);
                ViewUtils.makeViewGone(viewHolder.swipeButtonLeft);

                final String registeredDate = DateTimeUtils.getStringFromDate(
                        DateTimeUtils.getDateFromString(item.getRegisteredDate()));

                // Narcotics items show the admin-signing prompt, others the swipe-to-sign prompt.
                // A missing permission replaces either with the delegation error text.
                String signText = isNarcotics ?
                        mContext.getString(R.string.drag_for_admin_signing_text) : mContext.getString(R.string.sign_swipe_to_sign);
                if (!canSignorUnsign) {
                    signText = mContext.getString(R.string.delegering_error);
                }

                viewHolder.swipeButtonRight.setText(mContext
                        .getString(R.string.sign_unsigned_button_text, registeredDate,
                                signText));
                viewHolder.swipeButtonRight.resetOriginalState();

                ViewUtils.setViewEnabled(viewHolder.swipeButtonRight, canSignorUnsign);

                // In this branch the enclosing condition already makes both terms false, so the
                // button resolves to sign_blue, or grey_five without permission.
                final boolean isTimeGreaterThanCurrent = SigneringslistaUtils.isDelayedForSigning(item) || !CheckUtils.isNull(
                        item.getUnsignedBy());
                int buttonColor = isTimeGreaterThanCurrent ?
                        ViewUtils.getColor(mContext, R.color.sign_unsigned_red) : ViewUtils.getColor(mContext,
                        R.color.sign_blue);
                if(!canSignorUnsign){
                    buttonColor = ViewUtils.getColor(mContext, R.color.grey_five);
                }
                viewHolder.swipeButtonRight.setBackgroundColor(buttonColor);

                viewHolder.spinner.setEnabled(canSignorUnsign);
                viewHolder.etNoteringer.setEnabled(canSignorUnsign);
            } else {
                // Example: an item unsigned earlier but still before its window gets a blue clock
                // and blue button. A delayed item, or one unsigned and no longer early, gets a
                // brown clock and red button.
                final boolean isTimeGreaterThanCurrent = isUnsigned &&
                        SigneringslistaUtils.isEarlyForSigning(item, false);

                viewHolder.ivTimeDelaySymbol.setImageResource(
                        isTimeGreaterThanCurrent ? R.drawable.clock_blue : R.drawable.clock_brown);
                ViewUtils.makeViewVisible(viewHolder.swipeButtonRight);
                ViewUtils.makeViewGone(viewHolder.swipeButtonLeft);

                final String unsignedTime;
                // An unsigned item shows when it was unsigned; a delayed item shows its registered
                // date instead.
                if (isUnsigned) {
                    unsignedTime = DateTimeUtils.getStringFromDateTime(
                            DateTimeUtils.getDateTimeFromString(item.getUnsignedTime()));
                } else {
                    unsignedTime = DateTimeUtils.getStringFromDate(DateTimeUtils.getDateFromString(item.getRegisteredDate()));
                }

                String signedByText = isNarcotics ?
                        mContext.getString(R.string.drag_for_admin_signing_text) : mContext.getString(R.string.sign_swipe_to_sign);
                // An unsigned item shows who unsigned it; otherwise the swipe prompt is shown.
                String signedBy = isUnsigned ? item.getUnsignedBy() : signedByText;

                if(!canSignorUnsign){
                    signedBy = mContext.getString(R.string.delegering_error);
                }
                viewHolder.swipeButtonRight.setText(mContext
                        .getString(R.string.sign_unsignedby_button_text, unsignedTime,
                                signedBy));
                int buttonColor = isTimeGreaterThanCurrent ?
                        ViewUtils.getColor(mContext, R.color.sign_blue) : ViewUtils.getColor(mContext,
                        R.color.sign_unsigned_red);
                if(!canSignorUnsign){
                    buttonColor = ViewUtils.getColor(mContext, R.color.grey_five);
                }
                viewHolder.swipeButtonRight.setBackgroundColor(buttonColor);

                ViewUtils.setViewEnabled(viewHolder.swipeButtonRight, canSignorUnsign);

                viewHolder.spinner.setEnabled(canSignorUnsign);
                viewHolder.etNoteringer.setEnabled(canSignorUnsign);
            }

            // If there is no sign permission, dim the row's views.
            viewHolder.etNoteringer.setAlpha(canSignorUnsign ? ALPHA_FULL : ALPHA_PARTIAL);
            viewHolder.spinner.setAlpha(canSignorUnsign ? ALPHA_FULL : ALPHA_PARTIAL);
            viewHolder.txtTypeOfMedicine.setAlpha(canSignorUnsign ? ALPHA_FULL : ALPHA_PARTIAL);
            viewHolder.txtTimeVariation.setAlpha(canSignorUnsign ? ALPHA_FULL : ALPHA_PARTIAL);
            viewHolder.tvTime.setAlpha(canSignorUnsign ? ALPHA_FULL : ALPHA_PARTIAL);
            viewHolder.txtBenamning.setAlpha(canSignorUnsign ? ALPHA_FULL : ALPHA_PARTIAL);
            viewHolder.tvBeskrivningHeader.setAlpha(!canSignorUnsign ? ALPHA_PARTIAL : ALPHA_FULL);
            // The time symbol is hidden entirely without permission rather than dimmed.
            viewHolder.ivTimeDelaySymbol.setVisibility(canSignorUnsign ? View.VISIBLE : View.GONE);

            viewHolder.txtTypeOfMedicine.setText(item.getArbetsuppgifter());
            ViewUtils.setCalligraphyFont(TreservaApplication.getContext(), viewHolder.txtTypeOfMedicine,
                    ViewUtils.FontStyle.BOLD_FONT);
            // A missing allowed variation is shown as "0".
            viewHolder.txtTimeVariation.setText(
                    mContext.getString(R.string
                                    .sign_narcadmin_timedeviance,
                            (CheckUtils.isNull(
                                    item
                                            .getVariationAllowed())) ?
                                    "0" : Integer.toString(
                                    item.getVariationAllowed())));


            if (!CheckUtils.isNull(item.getAvvikelseNamn())) {

                // Looks up the item's deviation name in the spinner names. An unknown name, or no
                // names at all, falls back to index 0, the placeholder. initSpinner below may
                // replace the adapter and select again by name.
                int mavvikelselistelementPosition = CheckUtils.isNull(mAvvikelseStringListWitoutNarcotics) ? -1 :
                        getPositionByAvvikelseName(mAvvikelseStringListWitoutNarcotics,
                                item.getAvvikelseNamn());
                if (mavvikelselistelementPosition < 0) {
                    mavvikelselistelementPosition = 0;

                }
                viewHolder.spinner.setSelection(mavvikelselistelementPosition);

                // For narcotics, if user select from Spinner will show based on admin signed.
                signeringsFrameVisibilityToggle(viewHolder,
                        isNarcotics && (isAdminSigned ||
                                item.getAvvikelseNamn().equalsIgnoreCase(mContext.getString(R.string.ej_given))),
                        isNarcotics, canSignorUnsign);

            }

            // Re-applies the permission to both swipe buttons after the state branches and
            // enableSignButton have set them.
            ViewUtils.setViewEnabled(viewHolder.swipeButtonRight, canSignorUnsign);
            ViewUtils.setViewEnabled(viewHolder.swipeButtonLeft, canSignorUnsign);

            // toggling the admin sign button & regular signing button based on narcotics
            ViewUtils.makeViewVisible(isNarcotics ? viewHolder.btnAdminMandatory :
                    viewHolder.frameSigningButton);
            ViewUtils.makeViewGone(isNarcotics ? viewHolder.frameSigningButton :
                    viewHolder.btnAdminMandatory);

            viewHolder.tvTime.setText(CheckUtils.isNull(item
                    .getRegisteredTime()) ? "" : item
                    .getRegisteredTime());
            viewHolder.txtBenamning
                    .setText(CheckUtils
                            .isNull(item.getBenamning()) ?
                            ""
                            : item.getBenamning());

            // Stores the position in the notes field's tag.
            viewHolder.etNoteringer.setTag(Integer.valueOf(position));
            // The item comes from the button tag set when this row was bound, so the fragment
            // receives the currently shown item together with the full deviation list, the unit ID
            // and the person's name under "personName".
            viewHolder.btnAdmin.setOnClickListener(view -> {
                final SigneringsListItem item1 = view.getTag() != null ? (SigneringsListItem)view.getTag() : null;
                final SignNarcoticsAdminFrag signNarcoticsAdminFrag =
                        SignNarcoticsAdminFrag.newInstance(mRegisteredDate, 0, item1, mAvvikelseList, true, mOrgEnhetId);
                final Bundle bundle = new Bundle();
                bundle.putString("personName", mLstPerson.getPersonname());
                signNarcoticsAdminFrag.setArguments(bundle);

                mFragmentNavigation.pushFragment(signNarcoticsAdminFrag);
            });

            // The spinner is rebuilt only once a non-null deviation list has been filtered;
            // otherwise it keeps its previous adapter.
            if (!CheckUtils.isNull(mAvvikelseStringListWitoutNarcotics)) {
                if (isPosNotNull) {
                    final SigneringsListItem item1 = mSigneringlistaList.get(viewHolder.ref);
                    initSpinner(viewHolder.spinner, item1.getIsNarcotics(), item1);
                }
            }

            viewHolder.spinner.setTag(position);
            viewHolder.frameSigningButton.setTag(position);
            viewHolder.btnAdminMandatory.setTag(position);
            // This click uses the position captured at bind time, not ref, and passes the item's
            // row ID and registered date.
            viewHolder.iv_pdf.setOnClickListener(view -> {
                String srno = mSigneringlistaList.get(position).getSigningRowID();
                String avvikelseDate = mSigneringlistaList.get(position).getRegisteredDate();
                mViewPdfListener.viewpdfClicked(srno, avvikelseDate);
            });

            // Replaced on every bind. The size check stops a stale ref from indexing past a list
            // that a refresh has shortened.
            viewHolder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    if (mSigneringlistaList.size() > viewHolder.ref) {
                        SigneringsListItem item = mSigneringlistaList.get(viewHolder.ref);


                        // The chosen name is saved into the item so a later rebind reselects it.
                        // The sign buttons and the admin/sign frame are then re-evaluated using
                        // getCanbesigned rather than the permission helper used during binding.
                        item.setAvvikelseNamn(viewHolder.spinner.getSelectedItem()
                                .toString());
                        final boolean isUserDeligate = item.getCanbesigned();

                        enableSignButton(viewHolder.swipeButtonRight, item, viewHolder.spinner
                                .getSelectedItem().toString(), isUserDeligate);
                        enableSignButton(viewHolder.swipeButtonLeft, item, viewHolder.spinner
                                .getSelectedItem().toString(), isUserDeligate);
                        final boolean isAdminSigned = SigneringslistaUtils.isAdminSigned(item);
                        final boolean isNarcotics = item.getIsNarcotics();
                        final boolean isAdminSignedOrEjGivenSelected = isNarcotics && (isAdminSigned ||
                                viewHolder.spinner.getSelectedItem().toString()
                                .equalsIgnoreCase(mContext.getString(R.string.ej_given)));
                        signeringsFrameVisibilityToggle(viewHolder, isAdminSignedOrEjGivenSelected,
                                isNarcotics, isUserDeligate);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            // The swipe callbacks are rebuilt on each bind so they capture the item now shown in
            // the row.
            initUnsigningButton(viewHolder, mSigneringlistaList.get(position), canSignorUnsign);
            initSigningButton(viewHolder, mSigneringlistaList.get(position), canSignorUnsign);
        }
    }

    /**
     * Linear search of the names, ignoring case. It returns the first match, or -1 when the name
     * is absent.
     */
    private int getPositionByAvvikelseName(@NonNull List<String> mAvvikelseStringListWitoutNarcotics, String avvikelseNamn) {
        for (int i = 0; i < mAvvikelseStringListWitoutNarcotics.size(); i++) {
            if (mAvvikelseStringListWitoutNarcotics.get(i)
                    .equalsIgnoreCase(avvikelseNamn)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same search over deviation objects by their name; used where the two parallel lists differ
     * in order.
     */
    private int getPositionAvvikelseListByName(@NonNull List<AvvikelseList> mAvvikelseStringListWitoutNarcotics, String avvikelseNamn) {
        for (int i = 0; i < mAvvikelseStringListWitoutNarcotics.size(); i++) {
            if (mAvvikelseStringListWitoutNarcotics.get(i)
                    .getAvvikelseNamn().equalsIgnoreCase(avvikelseNamn)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Configures the left (unsign) swipe button. Confirming unsigns the item and restores the tick
     * icon, dragging shows the unsigned icon, and cancelling restores the tick icon.
     */
    private void initUnsigningButton(final ViewHolder viewHolder,
            final SigneringsListItem mItem, final boolean canSignorUnSign) {
        final SwipeButtonCustomItems customItems = new SwipeButtonCustomItems() {

            @Override
            public void onSwipeConfirm() {
                unSignData(mItem, viewHolder);
                viewHolder.swipeButtonLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.signerad_tick, 0, 0, 0);
            }

            @Override
            public void onSwipe() {
                viewHolder.swipeButtonLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.osignerad_left, 0, 0, 0);
            }

            @Override
            public void onSwipeCancel() {
                viewHolder.swipeButtonLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.signerad_tick, 0, 0, 0);
            }
        };

        customItems
                .setButtonPressText(mContext.getString(R.string.drag_for_unsinging))
                .setGradientColor1(ViewUtils.getColor(mContext, R.color.sign_unsigned_blue))
                .setGradientColor2(ViewUtils.getColor(mContext, R.color.sign_unsigned_blue))
                .setGradientColor3(ViewUtils.getColor(mContext, R.color.sign_signed_green))
                .setPostConfirmationColor(ViewUtils.getColor(mContext, R.color.sign_signed_green))
                .setSwipeTextEnabled(canSignorUnSign);

        if(null != viewHolder.swipeButtonLeft) {
            viewHolder.swipeButtonLeft.setSwipeButtonCustomItems(customItems);
        }
    }

    /**
     * Configures the right (sign) swipe button. A confirm on an item that is still early first
     * asks for confirmation, and OK then signs it. Otherwise the item is signed at once.
     */
    private void initSigningButton(final ViewHolder viewHolder,
            final SigneringsListItem mItem, final boolean canSignorUnSign) {
        final SwipeButtonCustomItems customItems = new SwipeButtonCustomItems() {

            @Override
            public void onSwipeConfirm() {
                if (SigneringslistaUtils.isEarlyForSigning(mItem, true)) {
                    showPopupForFutureDate(mContext, mItem, viewHolder);
                } else {
                    signData(mItem, viewHolder);
                }
            }

            @Override
            public void onSwipeCancel() {

                // Restores the same background that bindingViewData chose: blue for an unsigned
                // but still early item, red for other delayed or unsigned items, blue for normal
                // pending items.
                if (SigneringslistaUtils.isDelayedForSigning(mItem) ||
                        !CheckUtils.isNull(mItem.getUnsignedBy())) {
                    final boolean isUnsigned = !CheckUtils.isNull(mItem.getUnsignedBy());
                    final int buttonColor = isUnsigned &&
                            SigneringslistaUtils.isEarlyForSigning(mItem, false) ?
                            ViewUtils.getColor(mContext, R.color.sign_blue) : ViewUtils.getColor(mContext,
                            R.color.sign_unsigned_red);
                    viewHolder.swipeButtonRight.setBackgroundColor(buttonColor);
                } else {
                    viewHolder.swipeButtonRight.setBackgroundColor(ViewUtils.getColor(mContext, R.color.sign_blue));
                }
                super.onSwipeCancel();
            }

            @Override
            public void onSwipe() {

            }
        };

        // The two branches differ only in the press text: the narcotics admin prompt versus the
        // plain signing prompt.
        if (mItem.getIsNarcotics()) {
            customItems
                    .setButtonPressText(mContext.getString(R.string.drag_for_admin_signing_text))
                    .setGradientColor1(ViewUtils.getColor(mContext, R.color.sign_swipe_color_sign))
                    .setGradientColor2(ViewUtils.getColor(mContext, R.color.sign_swipe_color_sign))
                    .setGradientColor3(ViewUtils.getColor(mContext, R.color.colorPrimary))
                    .setPostConfirmationColor(ViewUtils.getColor(mContext, R.color.colorPrimary))
                    .setSwipeTextEnabled(canSignorUnSign);
        } else {
            customItems
                    .setButtonPressText(mContext.getString(R.string.drag_for_signing))
                    .setGradientColor1(ViewUtils.getColor(mContext, R.color.sign_swipe_color_sign))
                    .setGradientColor2(ViewUtils.getColor(mContext, R.color.sign_swipe_color_sign))
                    .setGradientColor3(ViewUtils.getColor(mContext, R.color.colorPrimary))
                    .setPostConfirmationColor(ViewUtils.getColor(mContext, R.color.colorPrimary))
                    .setSwipeTextEnabled(canSignorUnSign);
        }

        if(null != viewHolder.swipeButtonRight) {
            viewHolder.swipeButtonRight.setSwipeButtonCustomItems(customItems);
        }
    }

    private void unSignData(final SigneringsListItem signeringsListItemTemp,
            final ViewHolder viewHolder) {

        // Without a listener the unsign swipe does nothing. Otherwise remarks are cleared and the
        // deviation ID is reset to the placeholder ID before reporting false, meaning unsign.
        if (!CheckUtils.isNull(mAdapterCallbackListener)) {
            signeringsListItemTemp.setRemarks("");
            signeringsListItemTemp.setAvvikelseID(mContext.getString(R.string.valj_avvikelse));
            mAdapterCallbackListener.onPlaneradeSignCallback(signeringsListItemTemp, false,
                    viewHolder.swipeButtonLeft, viewHolder.swipeButtonRight);
        }
    }

    private void signData(SigneringsListItem signeringsListItemTemp,
            ViewHolder viewHolder) {

        // If 'demo' mode, do nothing.
        if (TreservaApplication.isDemoMode()) {
            return;
        }

        if (!CheckUtils.isNull(mAdapterCallbackListener)) {

            // The selected spinner name is mapped back to its deviation object by name, because
            // the placeholder sits first among the names but last among the objects. Selecting the
            // placeholder yields the appended item whose ID is the valj_avvikelse string.
            final int curpos = getPositionAvvikelseListByName(
                    mAvvikelseListWitoutNarcotics,
                    viewHolder.spinner.getSelectedItem()
                            .toString());

            // Remarks are taken from the notes field at signing time, then the item is reported
            // with true, meaning sign.
            signeringsListItemTemp.setRemarks(viewHolder.etNoteringer.getText().toString());
            signeringsListItemTemp.setAvvikelseID(mAvvikelseListWitoutNarcotics.get(curpos)
                    .getAvvikelseID());
            mAdapterCallbackListener.onPlaneradeSignCallback(signeringsListItemTemp, true,
                    viewHolder.swipeButtonLeft, viewHolder.swipeButtonRight);

        }
    }

    private void showPopupForFutureDate(Context context,
            final SigneringsListItem signeringsListItemTemp,
            final ViewHolder viewHolder) {
        // The message is the alert text, the weekday of the registered date, the registered time
        // and a closing period. OK signs the item; cancel does nothing.
        final String futureDayDateTime = context
                .getString(R.string.future_date_alert) +
                " " + DateTimeUtils.getDayByStringDate(signeringsListItemTemp.getRegisteredDate()) +
                " " + signeringsListItemTemp.getRegisteredTime() + ".";

        ViewUtils.displayMessageWithOkCancel(context,
                futureDayDateTime, context.getString(R.string.OK),
                context.getString(R.string.cancel),
                (dialog, which) -> signData(signeringsListItemTemp, viewHolder),
                (dialog, which) -> {

                });
    }

    private void initSpinner(final Spinner holderSpinner,
            final boolean isNarcotics, final SigneringsListItem signeringsListItem) {

        // Works on a copy so that removing an entry does not alter the shared names list.
        final List<String> spinnerList = new ArrayList<>(mAvvikelseStringListWitoutNarcotics);
        // Non-narcotics rows lose the "ej given" entry (matched by name), so only narcotics items
        // can choose it.
        if (!isNarcotics) {
            final int pos = getPositionByAvvikelseName(mAvvikelseStringListWitoutNarcotics,
                    mContext.getString(R.string.ej_given));
            if (pos >= 0) {
                spinnerList.remove(pos);
            }
        }
        final ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(mContext,
                android.R.layout.simple_spinner_item, spinnerList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        holderSpinner.setAdapter(dataAdapter);

        // Selection is resolved by name within the possibly shortened list. If there is no match,
        // the spinner keeps its default selection.
        final int position = (!CheckUtils.isNull(signeringsListItem.getAvvikelseNamn())) ?
                getPositionByAvvikelseName(spinnerList, signeringsListItem.getAvvikelseNamn()) : -1;

        if (position >= 0) {
            holderSpinner.setSelection(position);
        }
    }

    private void filterAvvikelseList(List<AvvikelseList> avvikelseListTemp) {
        // Null input leaves all three lists as they were. Example: given A (non-narcotics), B
        // (narcotics) and C (narcotics with the EJ_GIVEN_AVVIKELSE ID), the objects become [A, C,
        // placeholder] and the names [placeholder, A, C].
        if (!CheckUtils.isNull(avvikelseListTemp)) {

            mAvvikelseList = new ArrayList<>();
            mAvvikelseList.addAll(avvikelseListTemp);

            mAvvikelseStringListWitoutNarcotics = new ArrayList<>();
            mAvvikelseListWitoutNarcotics = new ArrayList<>();
            for (AvvikelseList avvikelseListElement :
                    avvikelseListTemp) {
                // Keep non-narcotics entries and the 'ej given' entry.
                if (!avvikelseListElement.getIsNarcotics() || avvikelseListElement
                        .getAvvikelseID()
                        .equalsIgnoreCase(EJ_GIVEN_AVVIKELSE)) {
                    mAvvikelseListWitoutNarcotics.add(avvikelseListElement);
                    mAvvikelseStringListWitoutNarcotics
                            .add(avvikelseListElement
                                    .getAvvikelseNamn());
                }

            }

            final AvvikelseList avvikelseListItem = new AvvikelseList();
            avvikelseListItem.setAvvikelseID(mContext.getString(R.string.valj_avvikelse));
            avvikelseListItem.setAvvikelseNamn(mContext.getString(R.string.valj_anmarkning));
            mAvvikelseListWitoutNarcotics.add(avvikelseListItem);
            mAvvikelseStringListWitoutNarcotics.add(0,
                    mContext.getString(R.string.valj_anmarkning));

        }
    }

    private void enableSignButton(final Button button,
            final SigneringsListItem signeringslistItem,
            final String selectedAvvikelseItem, final boolean canSign) {

        boolean enabled = false;
        final boolean isEjGiven = !CheckUtils.isNull(selectedAvvikelseItem)
                && selectedAvvikelseItem.equalsIgnoreCase(
                mContext.getString(R.string.ej_given));

        // A non-narcotics item is enabled only with permission. A narcotics item is enabled when
        // it has a signer or "ej given" is chosen, whatever the permission.
        if ((canSign && !signeringslistItem.getIsNarcotics()) ||
                signeringslistItem.getIsNarcotics()
                        && (!CheckUtils
                        .isNull(signeringslistItem.getSignedBy()) || (isEjGiven))) {
            enabled = true;
        }

        // Alpha pairs with the outcome: enabled and permitted gives ALPHA_FULL, enabled but not
        // permitted ALPHA_PARTIAL, disabled but permitted ALPHA_PARTIAL, and disabled and not
        // permitted ALPHA_FULL.
        if (enabled) {
            button.setEnabled(true);
            button.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            button.setAlpha(canSign ? ALPHA_FULL : ALPHA_PARTIAL);
        } else {
            button.setEnabled(false);
            button.setTextColor(ContextCompat.getColor(mContext, R.color.grey_three));
            button.setAlpha(canSign ? ALPHA_PARTIAL : ALPHA_FULL);
        }

    }

    public void addListener(PlaneradeSignListener yourListener) {
        // Replaces any earlier listener. Until one is set, sign and unsign swipes are not
        // reported.
        mAdapterCallbackListener = yourListener;
    }

    public void addPdfListener(ViewPdfListener yourListener) {
        mViewPdfListener = yourListener;
    }

    /**
     * For narcotics rows, the mandatory-admin button is shown only when the user may sign and the
     * item is neither admin-signed nor marked "ej given"; otherwise the signing frame is shown.
     * Non-narcotics rows keep their current visibility. In every case the mandatory-admin button
     * ends up disabled, grey and at ALPHA_PARTIAL.
     */
    private void signeringsFrameVisibilityToggle(@NonNull final ViewHolder view,
            final boolean isAdminSignedOrEjGigen,
            final boolean isNarcotics,
            final boolean canSign) {

        if(isNarcotics) {
            ViewUtils.makeViewVisible(canSign && !isAdminSignedOrEjGigen ?
                    view.btnAdminMandatory : view.frameSigningButton);
            ViewUtils.makeViewGone(canSign && !isAdminSignedOrEjGigen ?
                    view.frameSigningButton : view.btnAdminMandatory);
        }

        view.btnAdminMandatory.setEnabled(false);
        view.btnAdminMandatory.setTextColor(ContextCompat.getColor(mContext,
                R.color.grey_three));
        view.btnAdminMandatory.setAlpha(ALPHA_PARTIAL);
    }

    /**
     * Views of one row, bound by ButterKnife in the constructor, plus per-row state that survives
     * recycling.
     */
    static class ViewHolder {
        @BindView(R.id.spinner)
        Spinner spinner;
        @BindView(R.id.ivTimeDelaySymbol)
        ImageView ivTimeDelaySymbol;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.etNoteringer)
        EditText etNoteringer;
        @BindView(R.id.btnAdmin)
        Button btnAdmin;
        @BindView(R.id.txtTypeOfMedicine)
        TextView txtTypeOfMedicine;
        @BindView(R.id.txtTimeVariation)
        TextView txtTimeVariation;
        @BindView(R.id.txtBenamning)
        TextView txtBenamning;
        @BindView(R.id.img_view_pdf)
        ImageView iv_pdf;
        @BindView(R.id.txtBeskrivning)
        TextView tvBeskrivningHeader;
        @BindView(R.id.swipe_button_right)
        SwipeButtonRight swipeButtonRight;
        @BindView(R.id.swipe_button_left)
        SwipeButtonLeft swipeButtonLeft;
        @BindView(R.id.btnAdminMandatory)
        Button btnAdminMandatory;
        @BindView(R.id.frameSigningButton)
        FrameLayout frameSigningButton;
        /**
         * Position currently bound to this row, read by the notes watcher and the spinner
         * listener.
         */
        int ref;
        /**
         * Created once per holder and then reused for every item the row displays.
         */
        TextWatcher noteringerWatcher;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
