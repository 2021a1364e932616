/*
 * Fills the rows of a signing list for one registered date. Each row has a note field, a right
 * swipe to sign, a left swipe to unsign, an admin button for narcotics and a PDF icon.
 * bindingViewData derives flags from the item (permission, narcotic, admin-signed, signed, past
 * date) and sets each control's visibility, colour, text, alpha and enabled state, with later
 * steps overriding earlier ones. Swipes report to the VidBehovSignListener from addListener, the
 * admin button pushes SignNarcoticsAdminFrag, and the PDF icon calls the ViewPdfListener. Note
 * edits are written into the shared list items, and refresh swaps in new data.
 */
package com.taldavel.treserva.modules.signeringslista.signing.vid_behov;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.features.backwards_compaitibility.Features;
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
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressWarnings({"ConstantConditions", "WeakerAccess"})
public class VidBehovAdapter extends BaseAdapter {

    public static final String TAG = VidBehovAdapter.class.getSimpleName();

    // Compared case-insensitively with getFromvedbehov. Equality is one of the two conditions for
    // a row counting as signed.
    private static final String DATE_FORMAT_VIDBEHOV_OBJECT = "0001-01-01";
    // A performed time equal to this string is treated like a missing one when the admin button
    // colour is chosen.
    private static final String DATE_TIME_VIDBEHOV_OBJECT = "0001-01-01 00:00:00";
    private static final float ALPHA_FULL = 1.0f;
    // Used to dim controls on past-date rows, rows without permission, signed rows and the
    // mandatory-admin indicator.
    private static final float ALPHA_PARTIAL = 0.99f;

    private final Context mContext;
    private final FragmentNavigation mFragmentNavigation;
    private final LayoutInflater mInflater;
    private final String mOrgEnhetId;
    private List<SigneringsListItem> mVidBehovList;
    private String mRegisteredDate;
    private VidBehovSignListener mVidBehovSignListener = null;
    private List<AvvikelseList> mAvvikelseList = null;
    private final LstPerson mLstPerson;

    private ViewPdfListener mViewPdfListener = null;

    // lstPerson must not be null, because its unit id is read here and its person name later. A
    // null unit id becomes an empty string and a null deviation list becomes an empty list.
    public VidBehovAdapter(Context context,
                           FragmentNavigation fragmentNavigation,
                           List<SigneringsListItem> vidBehovList,
                           String registeredDate,
                           List<AvvikelseList> avvikelseList,
                           LstPerson lstPerson) {

        mContext = context;
        mVidBehovList = vidBehovList;
        mRegisteredDate = registeredDate;
        mFragmentNavigation = fragmentNavigation;
        mAvvikelseList = CheckUtils.isNull(avvikelseList) ? new ArrayList<>() : avvikelseList;

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mOrgEnhetId = CheckUtils.isNull(lstPerson.getEnhetID()) ? "" : lstPerson.getEnhetID();
        mLstPerson = lstPerson;
    }

    // Stores the rows, date and deviation list as given, without the null-to-empty substitution
    // the constructor applies. It then redraws every visible row through getView.
    public void refresh(List<SigneringsListItem> vidBehovListTemp,
                        String registeredDate,
                        List<AvvikelseList> avvikelseListTemp) {
        mVidBehovList = vidBehovListTemp;
        mRegisteredDate = registeredDate;
        mAvvikelseList = avvikelseListTemp;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows.
        return CheckUtils.isNull(mVidBehovList) ? 0 : mVidBehovList.size();
    }

    @Override
    public SigneringsListItem getItem(int position) {
        return mVidBehovList.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The row id is only the position, so ids do not follow items across a refresh.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        // New rows are inflated without a parent and keep their ViewHolder in the view tag.
        // Recycled rows reuse that holder and still carry the previous row's state, so binding
        // must set every state again.
        if (view == null) {
            view = mInflater.inflate(R.layout.fragment_sign_unsign_vidbehov_list_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        bindingViewData(viewHolder, position);
        return view;
    }

    private void bindingViewData(final ViewHolder viewHolder, final int position) {

        // With a null list or null item the controls keep their old state, and only the note text
        // and watcher are reset below.
        boolean shouldInit = !CheckUtils.isNull(mVidBehovList)
                && !CheckUtils.isNull(mVidBehovList.get(position));
        // The note watcher reads ref, not a captured position, so after a holder is rebound its
        // edits go to the row it now shows.
        viewHolder.ref = position;
        if (shouldInit) {
            SigneringsListItem mItem = mVidBehovList.get(viewHolder.ref);
            boolean hasSignPermission = PlVbUtils.getSignUnsignPermission(mItem);
            boolean isNarcotic = mItem.getIsNarcotics();
            boolean isAdminSigned = isNarcotic && SigneringslistaUtils.isAdminSigned(mItem);
            // Signed means getFromvedbehov equals DATE_FORMAT_VIDBEHOV_OBJECT and either
            // isQuantitySigned is false or the narcotic is admin-signed.
            boolean isSigned = mItem.getFromvedbehov().equalsIgnoreCase(DATE_FORMAT_VIDBEHOV_OBJECT)
                    && (!SigneringslistaUtils.isQuantitySigned(mItem) || isAdminSigned);
            // Only an admin-signed narcotic can have an empty performer here. That case keeps the
            // row out of the signed display and leaves the admin button usable.
            boolean isPerformerEmpty = isAdminSigned && CheckUtils.isNull(mItem.getPerformedby());
            boolean areSigned = isAdminSigned || isSigned || !isPerformerEmpty;
            // These enabled states are provisional: later enabled calls overwrite them for both
            // swipe buttons.
            enableSignButton(viewHolder.swipeButtonRight, hasSignPermission, mItem, areSigned);
            enableSignButton(viewHolder.swipeButtonLeft, hasSignPermission, mItem, areSigned);


            Calendar todayCal = Calendar.getInstance();
            Calendar regiseredCal = Calendar.getInstance();
            // mRegisteredDate must parse with DateTimeUtils.getDateFromString, since the result is
            // dereferenced directly.
            regiseredCal.setTimeInMillis(DateTimeUtils.getDateFromString(mRegisteredDate).getTime());


            // This is positive when today is a later day than the registered date, for example
            // when viewing yesterday's list. Such rows stay visible but cannot be signed or
            // edited.
            boolean isAfterRegisteredDate = DateTimeUtils.compareCalendarWithoutTime(todayCal, regiseredCal) > 0;

            // In the signed display the left button is green and shows the time and performer, the
            // note is locked and the PDF icon is hidden. Otherwise the right swipe shows the
            // registered date and a hint.
            if (isSigned && !isPerformerEmpty) {
                ViewUtils.makeViewGone(viewHolder.swipeButtonRight);
                ViewUtils.makeViewVisible(viewHolder.swipeButtonLeft);
                viewHolder.swipeButtonLeft.setBackgroundColor(
                        ViewUtils.getColor(mContext, R.color.sign_signed_green));

                ViewUtils.setViewEnabled(viewHolder.etNoteringer, false);
                String signedTime = DateTimeUtils.getStringFromDateTime(
                        DateTimeUtils.getDateTimeFromString(mItem.getPerformedTime()));
                // Without delegation permission, the delegation error text replaces the performer
                // name.
                String errorDelegering = hasSignPermission ? mItem.getPerformedby() : mContext.getString(R.string.delegering_error);
                viewHolder.swipeButtonLeft
                        .setText(mContext.getString(R.string.sign_signed_button_text, signedTime, errorDelegering));

                // Not swipable once signed
                ViewUtils.setViewEnabled(viewHolder.swipeButtonLeft, false);
                viewHolder.swipeButtonLeft.setAlpha(ALPHA_PARTIAL);
                ViewUtils.makeViewGone(viewHolder.iv_pdf);
            } else {
                ViewUtils.makeViewVisible(viewHolder.swipeButtonRight);
                ViewUtils.makeViewGone(viewHolder.swipeButtonLeft);

                // Grey marks a row the user may not sign, and blue marks one they may.
                int colorId = R.color.grey_five;

                if (hasSignPermission) {
                    colorId = R.color.sign_blue;
                }

                viewHolder.swipeButtonRight
                        .setBackgroundColor(ViewUtils.getColor(mContext, colorId));

                // For narcotics the hint asks for admin signing; for other items it asks for a
                // plain swipe.
                String addedBy = mContext.getString(isNarcotic ?
                        R.string.drag_for_admin_signing_text : R.string.sign_swipe_to_sign);
                String errorDelegering = hasSignPermission ?
                        addedBy : mContext.getString(R.string.delegering_error);

                viewHolder.swipeButtonRight
                        .setText(mContext.getString(R.string.sign_unsigned_button_text, mRegisteredDate, errorDelegering));

                // Notes can be edited only with permission and only for today or a later
                // registered date.
                ViewUtils.setViewEnabled(viewHolder.etNoteringer, hasSignPermission && !isAfterRegisteredDate);
                viewHolder.swipeButtonRight.setAlpha(isAfterRegisteredDate ? ALPHA_PARTIAL : ALPHA_FULL);

                ViewUtils.setViewEnabled(viewHolder.swipeButtonRight, !isAfterRegisteredDate && hasSignPermission);
                ViewUtils.makeViewVisible(viewHolder.iv_pdf);
            }

            boolean hasPerformedTime = !CheckUtils.isNull(mItem.getPerformedTime())
                    && !(mItem.getPerformedTime().equalsIgnoreCase(DATE_TIME_VIDBEHOV_OBJECT));
            // Green means admin-signed, signed and a real performed time. When neither is signed,
            // the colour is primary with permission and grey without. Any other mix, such as
            // admin-signed but unsigned, or signed with no real time, is orange.
            int adminButtonColor = (isAdminSigned && isSigned && hasPerformedTime) ?
                    ViewUtils.getColor(mContext, R.color.sign_signed_green) :
                    (!isAdminSigned && !isSigned) ?
                            (!hasSignPermission ?
                                    ViewUtils.getColor(mContext, R.color.grey_five) :
                                    ViewUtils.getColor(mContext, R.color.colorPrimary)) :
                    ViewUtils.getColor(mContext, R.color.admin_sign_orange);
            viewHolder.btnAdmin.setBackgroundColor(adminButtonColor);
            // The click listener below reads the item from this tag.
            viewHolder.btnAdmin.setTag(mItem);
            viewHolder.btnAdmin.setText(
                    mContext.getString(isAdminSigned ?
                            R.string.admin_signed_text :
                            R.string.admin_need_to_be_sign));

            if (hasSignPermission) {
                // With permission, the admin button works only on today-or-later rows that are
                // unsigned or admin-signed without a performer.
                ViewUtils.setViewEnabled(viewHolder.btnAdmin, !isAfterRegisteredDate && (!isSigned || isPerformerEmpty));
            } else {
                ViewUtils.setViewEnabled(viewHolder.btnAdmin, false);
            }

            // Hidden for every non-narcotic and for unsigned narcotics the user may not sign;
            // shown for all other narcotics.
            if (!isSigned && isNarcotic && !hasSignPermission) {
                viewHolder.btnAdmin.setVisibility(View.GONE);
            } else {
                viewHolder.btnAdmin.setVisibility(isNarcotic ? View.VISIBLE : View.GONE);
            }

            signeringsFrameVisibilityToggle(viewHolder,
                    isAdminSigned, areSigned,
                    isNarcotic, hasSignPermission);
            // One dimming rule covers the note and the three text views: no permission, a past
            // date, or signed with a performer.
            float alpha = (!hasSignPermission || isAfterRegisteredDate || (isSigned && !isPerformerEmpty)) ? ALPHA_PARTIAL : ALPHA_FULL;
            viewHolder.etNoteringer
                    .setAlpha(alpha);
            viewHolder.txtBeskrivning
                    .setAlpha(alpha);
            viewHolder.txtTypeOfMedicine
                    .setAlpha(alpha);
            viewHolder.txtBenamning
                    .setAlpha(alpha);

            viewHolder.txtTypeOfMedicine.setText(mItem.getArbetsuppgifter());
            ViewUtils.setCalligraphyFont(TreservaApplication.getContext(), viewHolder.txtTypeOfMedicine, ViewUtils.FontStyle.BOLD_FONT);
            viewHolder.txtBenamning.setText(CheckUtils.isNull(mItem.getBenamning()) ? "" : mItem.getBenamning());

            // For the right swipe this is the final enabled state apart from later note-driven
            // changes. It overrides enableSignButton. The left swipe is set again in
            // initUnsigningButton.
            ViewUtils.setViewEnabled(viewHolder.swipeButtonRight, !isAfterRegisteredDate && hasSignPermission);
            ViewUtils.setViewEnabled(viewHolder.swipeButtonLeft, !isAfterRegisteredDate && hasSignPermission);

            // Each bind replaces the listener. It opens the narcotics admin screen for the tagged
            // item with the registered date, deviation list and unit id, and adds the person name
            // in a new argument Bundle.
            viewHolder.btnAdmin
                    .setOnClickListener(admin -> {
                        SigneringsListItem item = admin.getTag() != null ?
                                (SigneringsListItem) admin.getTag() :
                                null;
                        SignNarcoticsAdminFrag signNarcoticsAdminFrag =
                                SignNarcoticsAdminFrag.newInstance(mRegisteredDate,
                                        0,
                                        item,
                                        mAvvikelseList,
                                        false,
                                        mOrgEnhetId);
                        Bundle bundle = new Bundle();
                        bundle.putString("personName", mLstPerson.getPersonname());
                        signNarcoticsAdminFrag.setArguments(bundle);
                        mFragmentNavigation.pushFragment(signNarcoticsAdminFrag);
                    });


            viewHolder.etNoteringer
                    .setTag(position);

            // Order matters: initUnsigningButton sets the left button's visibility and enabled
            // state last, overriding the branch above.
            initUnsigningButton(viewHolder, mVidBehovList.get(viewHolder.ref), hasSignPermission, isNarcotic);
            initSigningButton(viewHolder, mVidBehovList.get(viewHolder.ref), hasSignPermission);

            // The item is looked up by position at click time, and a null item sends empty
            // strings. addPdfListener must have been called before the icon is tapped.
            viewHolder.iv_pdf.setOnClickListener(view1 -> {
                SigneringsListItem item = getItem(position);
                String signingRowID = CheckUtils.isNull(item) ? "" : item.getSigningRowID();
                String registeredDate = CheckUtils.isNull(item) ? "" : item.getRegisteredDate();
                mViewPdfListener.viewpdfClicked(signingRowID, registeredDate);
            });
        }
        // The short-circuit skips the list lookup when shouldInit is false. A missing row or null
        // remark clears the field, so a recycled view does not keep another row's note.
        String notering = !shouldInit || CheckUtils.isNull(mVidBehovList.get(viewHolder.ref).getRemarks()) ?
                "" : mVidBehovList.get(viewHolder.ref).getRemarks();
        // The old watcher must be removed before setText, so that loading the stored note does not
        // fire it and write back into the list.
        if (viewHolder.noteringWatcher != null) {
            viewHolder.etNoteringer.removeTextChangedListener(viewHolder.noteringWatcher);
        }
        viewHolder.etNoteringer.setText(notering);

        viewHolder.noteringWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /* need to do nothing here */
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A null item is skipped. Otherwise each edit replaces the item's remark in the
                // caller's list.
                if (CheckUtils.isNull(mVidBehovList.get(viewHolder.ref))) {
                    return;
                }
                mVidBehovList.get(viewHolder.ref)
                        .setRemarks(s.toString());
                // Under VIDBEHOV_NEW_UI this can also enable or disable the right swipe.
                enableSigningBasedOnNotering(s, viewHolder);
            }
        };
        viewHolder.etNoteringer.addTextChangedListener(viewHolder.noteringWatcher);
        // This runs after the watcher is attached, so its setText fires afterTextChanged and
        // applies the note-based swipe rule on the first bind too.
        triggerNotering(viewHolder, notering);
        ViewUtils.scrollIntercept(viewHolder.etNoteringer);
    }

    private void enableSigningBasedOnNotering(Editable s, ViewHolder viewHolder) {
        // Under VIDBEHOV_NEW_UI a visible right swipe is enabled only when CheckUtils.isNull does
        // not flag the note and the note field is enabled, which makes the note required for
        // signing.
        if (Features.isFeatureEnabled(Features.Names.VIDBEHOV_NEW_UI)) {
            try {
                boolean etNoteringerSet = !CheckUtils.isNull(s.toString());
                if (viewHolder.swipeButtonRight.getVisibility() == View.VISIBLE) {
                    ViewUtils.setViewEnabled(viewHolder.swipeButtonRight,
                            etNoteringerSet && viewHolder.etNoteringer.isEnabled());
                }
            } catch (Exception e) {
                // Any exception is logged at debug level, and the button keeps its previous state.
                Log.d(TAG, "afterTextChanged: probably null pointer ignore", e);
            }
        }

    }

    // Under VIDBEHOV_NEW_UI, the note is set again only for editable, unsigned rows. The
    // mandatory hint is set in every case.
    private void triggerNotering(ViewHolder viewHolder, String notering) {
        if (Features.isFeatureEnabled(Features.Names.VIDBEHOV_NEW_UI)) {
            if (viewHolder.swipeButtonRight.getVisibility() == View.VISIBLE &&
                    viewHolder.etNoteringer.isEnabled()) {
                viewHolder.etNoteringer.setText(notering);
            }
            viewHolder.tilNoteringer.setHint(
                    R.string.mandatory_notering);
        }
    }

    // Sets up the left (unsign) swipe. Its callbacks act only under
    // NON_NARCOTICS_UNSIGN_PERMISSION: confirming clears the remark and reports an unsign, swiping
    // shows the unsigned icon, and cancelling restores the tick and redraws.
    private void initUnsigningButton(
            final ViewHolder viewHolder,
            final SigneringsListItem mItem,
            boolean hasSignPermission,
            boolean isNarcotic) {

        SwipeButtonCustomItems mSwipeButtonCustomItems = new SwipeButtonCustomItems() {
            @Override
            public void onSwipeConfirm() {
                if (Features.isFeatureEnabled(Features.Names.NON_NARCOTICS_UNSIGN_PERMISSION)) {
                    unSignData(mItem);
                    viewHolder.swipeButtonLeft.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.signerad_tick, 0, 0, 0);
                }
            }

            @Override
            public void onSwipe() {
                if (Features.isFeatureEnabled(Features.Names.NON_NARCOTICS_UNSIGN_PERMISSION)) {
                    viewHolder.swipeButtonLeft.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.osignerad_left, 0, 0, 0);
                }
            }

            @Override
            public void onSwipeCancel() {
                if (Features.isFeatureEnabled(Features.Names.NON_NARCOTICS_UNSIGN_PERMISSION)) {
                    viewHolder.swipeButtonLeft.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.signerad_tick, 0, 0, 0);
                    // Redrawing rebinds every visible row, which resets the button from the item's
                    // state.
                    notifyDataSetChanged();
                }
            }

        };
        mSwipeButtonCustomItems
                .setButtonPressText(mContext.getString(R.string.drag_for_unsinging))
                .setGradientColor1(ViewUtils.getColor(mContext, R.color.sign_unsigned_blue))
                .setGradientColor2(ViewUtils.getColor(mContext, R.color.sign_unsigned_blue))
                .setGradientColor3(ViewUtils.getColor(mContext, R.color.sign_signed_green))
                .setPostConfirmationColor(ViewUtils.getColor(mContext, R.color.sign_signed_green))
                .setSwipeTextEnabled(hasSignPermission);

        if (viewHolder.swipeButtonLeft != null) {

            String signedTime = DateTimeUtils.getStringFromDateTime(
                    DateTimeUtils.getDateTimeFromString(mItem.getPerformedTime()));
            viewHolder.swipeButtonLeft.setSwipeButtonCustomItems(mSwipeButtonCustomItems);
            viewHolder.swipeButtonLeft.setText(mContext.getString(R.string.sign_signed_button_text,
                        signedTime, mItem.getPerformedby()));
            // The left button shows only when the item has a performer. Because this runs after
            // the signed/unsigned branch, it decides the button's visibility.
            viewHolder.swipeButtonLeft.setVisibility(
                    CheckUtils.isNull(mItem.getPerformedby()) ?
                            View.GONE : View.VISIBLE);
            // Final enabled state of the left swipe: off when the flag is off or the item is a
            // narcotic, otherwise following permission.
            if (Features.isFeatureEnabled(Features.Names.NON_NARCOTICS_UNSIGN_PERMISSION)) {
                if (isNarcotic) {
                    ViewUtils.setViewEnabled(viewHolder.swipeButtonLeft, false);
                } else {
                    ViewUtils.setViewEnabled(viewHolder.swipeButtonLeft, hasSignPermission);
                }
            } else {
                ViewUtils.setViewEnabled(viewHolder.swipeButtonLeft, false);
            }
        }
    }

    // Confirming the right swipe signs the item. Narcotics differ only in the press text.
    private void initSigningButton(final ViewHolder viewHolder,
                                   final SigneringsListItem mItem, boolean hasSignPermission) {

        SwipeButtonCustomItems mSwipeButtonCustomItems = new SwipeButtonCustomItems() {
            @Override
            public void onSwipeConfirm() {
                signData(mItem, viewHolder);
            }

            @Override
            public void onSwipe() {
            }

            @Override
            public void onSwipeCancel() {
            }

        };
        if (mItem.getIsNarcotics()) {
            mSwipeButtonCustomItems
                    .setButtonPressText(mContext.getString(R.string.drag_for_admin_signing_text))
                    .setGradientColor1(ViewUtils.getColor(mContext, R.color.sign_swipe_color_sign))
                    .setGradientColor2(ViewUtils.getColor(mContext, R.color.sign_swipe_color_sign))
                    .setGradientColor3(ViewUtils.getColor(mContext, R.color.colorPrimary))
                    .setPostConfirmationColor(ViewUtils.getColor(mContext, R.color.colorPrimary))
                    .setSwipeTextEnabled(hasSignPermission);
        } else {
            mSwipeButtonCustomItems
                    .setButtonPressText(mContext.getString(R.string.drag_for_signing))
                    .setGradientColor1(ViewUtils.getColor(mContext, R.color.sign_swipe_color_sign))
                    .setGradientColor2(ViewUtils.getColor(mContext, R.color.sign_swipe_color_sign))
                    .setGradientColor3(ViewUtils.getColor(mContext, R.color.colorPrimary))
                    .setPostConfirmationColor(ViewUtils.getColor(mContext, R.color.colorPrimary))
                    .setSwipeTextEnabled(hasSignPermission);
        }

        if (viewHolder.swipeButtonRight != null) {
            viewHolder.swipeButtonRight
                    .setSwipeButtonCustomItems(mSwipeButtonCustomItems);
        }

    }

    // Copies the note field's current text into the item before reporting a sign. With no
    // listener, nothing is changed or sent.
    private void signData(SigneringsListItem signeringsListItemTemp, ViewHolder viewHolder) {
        if (!CheckUtils.isNull(mVidBehovSignListener)) {
            signeringsListItemTemp.setRemarks(viewHolder.etNoteringer.getText().toString());
            mVidBehovSignListener.onVidBehovSignCallback(signeringsListItemTemp, true);
        }
    }

    // An unsign sends the item with its remark cleared and false. With no listener, the item is
    // left unchanged.
    private void unSignData(SigneringsListItem mItem) {
        if (CheckUtils.isNull(mVidBehovSignListener)) {
            return;
        }
        mItem.setRemarks("");
        mVidBehovSignListener.onVidBehovSignCallback(mItem, false);
    }

    public void addListener(VidBehovSignListener callBack) {
        this.mVidBehovSignListener = callBack;
    }

    public void addPdfListener(ViewPdfListener callBack) {
        this.mViewPdfListener = callBack;
    }


    // Enabled for a non-narcotic when the user has permission, and for a narcotic when areSigned
    // holds. Disabled buttons also get grey text.
    private void enableSignButton(Button mButton, boolean hasSignPermission,
                                  SigneringsListItem signeringslistItem,
                                  boolean areSigned) {
        boolean isEnabled = (hasSignPermission && !signeringslistItem.getIsNarcotics()) ||
                (signeringslistItem.getIsNarcotics() && areSigned);
        if (isEnabled) {
            ViewUtils.setViewEnabled(mButton, true);
            mButton.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            ViewUtils.setViewEnabled(mButton, false);
            mButton.setTextColor(ContextCompat.getColor(mContext, R.color.grey_three));
        }

    }

    // btnAdminMandatory is only an indicator and is disabled and dimmed on every call. For a
    // narcotic the user may sign, it replaces the signing frame until the item is both areSigned
    // and admin-signed. Every other row shows the frame.
    private void signeringsFrameVisibilityToggle(ViewHolder viewHolder,
                                                 boolean isAdminSigned, boolean areSigned,
                                                 boolean isNarcotic, boolean hasSignPermission) {
        ViewUtils.setViewEnabled(viewHolder.btnAdminMandatory, false);
        viewHolder.btnAdminMandatory.setTextColor(
                ContextCompat.getColor(mContext, R.color.grey_three));
        viewHolder.btnAdminMandatory.setAlpha(ALPHA_PARTIAL);
        if (isNarcotic && hasSignPermission) {
            ViewUtils.makeViewVisible(areSigned
                    && isAdminSigned ?
                    viewHolder.frameSigningButton : viewHolder.btnAdminMandatory);
            ViewUtils.makeViewGone(areSigned
                    && isAdminSigned ?
                    viewHolder.btnAdminMandatory : viewHolder.frameSigningButton);
        } else {
            ViewUtils.makeViewVisible(viewHolder.frameSigningButton);
            ViewUtils.makeViewGone(viewHolder.btnAdminMandatory);
        }
    }

    // Holds one row's views, which ButterKnife.bind fills through
    // VidBehovAdapter$ViewHolder_ViewBinding. It also keeps the position the row shows and the
    // watcher attached to its note field, so a rebind can remove that watcher.
    static class ViewHolder {
        int ref;
        TextWatcher noteringWatcher;
        @BindView(R.id.tilNoteringer)
        TextInputLayout tilNoteringer;
        @BindView(R.id.etNoteringer)
        EditText etNoteringer;
        @BindView(R.id.txtTypeOfMedicine)
        TextView txtTypeOfMedicine;
        @BindView(R.id.txtBenamning)
        TextView txtBenamning;
        @BindView(R.id.txtBeskrivning)
        TextView txtBeskrivning;
        @BindView(R.id.swipe_button_right)
        SwipeButtonRight swipeButtonRight;
        @BindView(R.id.swipe_button_left)
        SwipeButtonLeft swipeButtonLeft;
        @BindView(R.id.btnAdmin)
        Button btnAdmin;
        @BindView(R.id.btnAdminMandatory)
        Button btnAdminMandatory;
        @BindView(R.id.frameSigningButton)
        FrameLayout frameSigningButton;
        @BindView(R.id.img_view_pdf)
        ImageView iv_pdf;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
