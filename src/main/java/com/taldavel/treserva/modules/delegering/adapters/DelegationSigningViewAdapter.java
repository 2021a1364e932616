/*
 * Renders the signing screen for one delegation as a list of ViewTypes entries, each tagged with a
 * string that selects a header, body or footer row. The header row names both parties and opens
 * ViewPdfActivity for the delegation number. The body row nests a
 * DelegeringSigningGroupViewAdapter, which in turn nests a DelegeringSigningChildViewAdapter for
 * each task group. The footer row holds a SwipeButtonRight whose look depends on the accepted
 * flag. An unsigned delegation gets a swipe-to-sign button whose confirmation calls
 * DelegationSignCallback.delegationCallback. A signed one shows the signing date and signer and is
 * disabled.
 */
package com.taldavel.treserva.modules.delegering.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldavel.treserva.R;
import com.taldavel.treserva.features.viewpdf.ViewPdfActivity;
import com.taldavel.treserva.modules.delegering.interfaces.DelegationSignCallback;
import com.taldavel.treserva.modules.delegering.models.ViewTypes;
import com.taldavel.treserva.modules.delegering.response.DelegationListModel;
import com.taldavel.treserva.modules.delegering.utils.DelegeringUtils;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.uiux.swipebuttons.SwipeButtonCustomItems;
import com.taldavel.treserva.uiux.swipebuttons.SwipeButtonRight;
import com.taldavel.treserva.utils.DateTimeUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

public class DelegationSigningViewAdapter extends RecyclerView.Adapter {

    // The items to display in your RecyclerView
    private List<ViewTypes> mViewTypesArrayList;
    /**
     * Used for starting activities and resolving strings, colors and drawables, not for inflation.
     */
    private Context mContext;
    /**
     * Header, body and footer use the ids 0, 1 and 2, and onCreateViewHolder maps each id to its
     * own layout and holder class.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_BODY = 1;
    private static final int VIEW_TYPE_FOOTER = 2;
    /**
     * Notified when the user completes the sign swipe in the footer.
     */
    private DelegationSignCallback mDelegateSignCallback;

    public DelegationSigningViewAdapter(DelegationSignCallback mDelegationSignCallback, List<ViewTypes> mViewTypesArrayList, Context mContext) {
        this.mViewTypesArrayList = mViewTypesArrayList;
        this.mContext = mContext;
        this.mDelegateSignCallback = mDelegationSignCallback;
    }

    @Override
    public int getItemViewType(int position) {

        // Matching is by substring, tested in order head, footer, body. "header" matches the first
        // test, and a name containing both "head" and "body" is treated as a header.
        String viewName = mViewTypesArrayList.get(position).getViewType();

        if ((viewName.contains("head"))) { //your logic to display header
            return VIEW_TYPE_HEADER;
        } else if (viewName.contains("footer")) { //your logic to display footer
            return VIEW_TYPE_FOOTER;
        } else if (viewName.contains("body")) { //your logic to display body
            return VIEW_TYPE_BODY;
        } else {
            return 999;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_HEADER) {
            // inflate the header layout
            view = inflater.inflate(R.layout.list_row_delegate_signing_header, parent, false);
            return new DelegationSigningViewAdapter.HeadViewHolder(view);
        } else if (viewType == VIEW_TYPE_BODY) {
            // inflate the body layout
            view = inflater.inflate(R.layout.list_row_delegate_signing_body, parent, false);
            return new DelegationSigningViewAdapter.BodyViewHolder(view);

        } else if (viewType == VIEW_TYPE_FOOTER) {
            // inflate the footer layout
            view = inflater.inflate(R.layout.list_row_delegate_signing_footer, parent, false);
            return new DelegationSigningViewAdapter.FootViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The branch is chosen again from the same view-type string, and the holder is cast to the
        // class built for that type.
        String viewName = mViewTypesArrayList.get(position).getViewType();
        if ((viewName.contains("head"))) { //your logic to display header

            DelegationListModel mDelegationListModel = mViewTypesArrayList.get(position).getmDelegationListModel();
            HeadViewHolder mHeadViewHolder = (HeadViewHolder) holder;
            mHeadViewHolder.txtAnstalld.setText(DelegeringUtils.getName(mDelegationListModel.getDelegatedTo()));
            mHeadViewHolder.txtDelegeras.setText(DelegeringUtils.getName(mDelegationListModel.getDelegatedFrom()));
            // The click starts ViewPdfActivity with extras "enterNavigation" =
            // "delegering_navigation" and "delegnr" = this delegation's number.
            mHeadViewHolder.btnPdfClick.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, ViewPdfActivity.class);
                intent.putExtra("enterNavigation", "delegering_navigation");
                intent.putExtra("delegnr", mDelegationListModel.getDelegationNr());
                // No new-task flag is set, so mContext needs to be an Activity context for
                // startActivity to work.
                mContext.startActivity(intent);
            });

        } else if (viewName.contains("body")) { //your logic to display body

            DelegationListModel mDelegationListModel = mViewTypesArrayList.get(position).getmDelegationListModel();
            BodyViewHolder mBodyViewHolder = (BodyViewHolder) holder;
            // A fresh LayoutManager is made on each bind because one LayoutManager cannot be
            // attached to more than one RecyclerView, and body holders may be reused.
            LinearLayoutManager lm = new LinearLayoutManager(mContext);
            DelegeringSigningGroupViewAdapter adapter = null;
            mBodyViewHolder.recyclerView.setLayoutManager(lm);
            adapter = new DelegeringSigningGroupViewAdapter(mContext, mDelegationListModel);
            mBodyViewHolder.recyclerView.setAdapter(adapter);
            // The inner list's size depends on the delegation's task groups, so it is not declared
            // fixed.
            mBodyViewHolder.recyclerView.setHasFixedSize(false);

        } else if (viewName.contains("footer")) {

            FootViewHolder mFootViewHolder = (FootViewHolder) holder;
            DelegationListModel mDelegationListModel = mViewTypesArrayList.get(position).getmDelegationListModel();
            String accepted = mDelegationListModel.getAccepted();
            mFootViewHolder.mSwipeButtonRight.setAllCaps(false);
            // Only "N" in any case counts as unsigned. Any other value, such as "J", takes the
            // signed branch. A null flag would throw here.
            if (accepted.equalsIgnoreCase("N")) {

                // The swipe callbacks are attached only in the unsigned branch, so a signed footer
                // has no confirm action set by this bind.
                mFootViewHolder.mSwipeButtonRight.setSwipeButtonCustomItems(getUnsignedSwipeButtonSettings(mFootViewHolder.mSwipeButtonRight));
                mFootViewHolder.mSwipeButtonRight.setText(mContext.getString(R.string.unsigned_drag_to_sign));
                mFootViewHolder.mSwipeButtonRight.setBackgroundColor(ViewUtils.getColor(mContext, R.color.colorPrimary));
                mFootViewHolder.mSwipeButtonRight.setCompoundDrawablesWithIntrinsicBounds(ViewUtils.getDrawable(mContext, R.drawable.osignerad_right), null, null, null);


            } else {

                String acceptedBy = mDelegationListModel.getAcceptedBy();
                String acceptedon = mDelegationListModel.getAcceptedOn();
                // acceptedOn is parsed into a date and reformatted by DateTimeUtils before
                // display.
                String date = DateTimeUtils.getStringFromDateTime(DateTimeUtils.extractDateFromString(acceptedon));
                String signed = mContext.getString(R.string.signed);
                // The text is rendered as HTML, so <br> splits it into two lines: the signed
                // label, a tab and the date, then the name of the signer.
                mFootViewHolder.mSwipeButtonRight.setText(ViewUtils.fromHtml(signed + ":\t" + date + "<br>" + acceptedBy));
                mFootViewHolder.mSwipeButtonRight.setBackgroundColor(ViewUtils.getColor(mContext, R.color.sign_signed_green));
                mFootViewHolder.mSwipeButtonRight.setCompoundDrawablesWithIntrinsicBounds(ViewUtils.getDrawable(mContext, R.drawable.signerad_tick), null, null, null);
                // Disabled so a delegation that is already signed cannot be swiped again.
                mFootViewHolder.mSwipeButtonRight.setEnabled(false);

            }
        }


    }

    // Each holder caches its sub-views so findViewById is not called
    // again for every bound row.
    public static class FootViewHolder extends RecyclerView.ViewHolder {

        /**
         * Swipe control in the footer row; its text, colors and icon all change with the accepted
         * state.
         */
        SwipeButtonRight mSwipeButtonRight;

        public FootViewHolder(View itemView) {
            super(itemView);
            mSwipeButtonRight = itemView.findViewById(R.id.my_swipe_button_right);
        }
    }

    public static class HeadViewHolder extends RecyclerView.ViewHolder {

        /**
         * Names of the two parties in the delegation: the delegate and the delegator.
         */
        MaterialTextView txtDelegeras, txtAnstalld;
        MaterialButton btnPdfClick;

        public HeadViewHolder(View itemView) {
            super(itemView);
            txtDelegeras = itemView.findViewById(R.id.txt_delegeras);
            txtAnstalld = itemView.findViewById(R.id.txt_anstalld);
            btnPdfClick = itemView.findViewById(R.id.pdf_click);
        }
    }

    public static class BodyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Nested list that shows the delegation's task groups.
         */
        RecyclerView recyclerView;

        public BodyViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.baby_view);
        }
    }

    @Override
    public int getItemCount() {
        return mViewTypesArrayList.size();
    }

    /**
     * Builds the swipe behaviour for an unsigned delegation. The button is passed in so that a
     * cancelled swipe can reset its own text.
     */
    private SwipeButtonCustomItems getUnsignedSwipeButtonSettings(SwipeButtonRight mSwipeButtonRight) {

        SwipeButtonCustomItems items = new SwipeButtonCustomItems() {

            @Override
            public void onSwipeConfirm() {
                // Confirming only notifies the callback; this adapter does not change the footer
                // itself here.
                mDelegateSignCallback.delegationCallback();
            }

            @Override
            public void onSwipeCancel() {
                // The prompt text is restored before the default cancel handling runs.
                mSwipeButtonRight.setText(mContext.getString(R.string.unsigned_drag_to_sign));
                super.onSwipeCancel();
            }

            @Override
            public void onSwipe() {
            }

        };
        // Both of the first two gradient stops use the same sign-swipe color, and the 60 width is
        // passed straight to the library. After confirmation the button turns colorPrimary and
        // shows the unsigned prompt again.
        items.setButtonPressText(mContext.getString(R.string.drag_for_signing))
                .setGradientColor1(ViewUtils.getColor(mContext, R.color.sign_swipe_color_sign))
                .setGradientColor2(ViewUtils.getColor(mContext, R.color.sign_swipe_color_sign))
                .setGradientColor2Width(60)
                .setGradientColor3(ViewUtils.getColor(mContext, R.color.colorPrimary))
                .setPostConfirmationColor(ViewUtils.getColor(mContext, R.color.colorPrimary))
                .setActionConfirmText(mContext.getString(R.string.unsigned_drag_to_sign));
        return items;

    }
}
