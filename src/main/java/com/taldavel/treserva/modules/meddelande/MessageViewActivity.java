/*
 * Shows one message, either a sent one or an inbox one, passed in through the intent extra "sent"
 * or "inbox", and lets the user go back, reply, reply to all, forward or delete it. onCreate picks
 * the message and fills the view through populateView; for an inbox message that needs it, it
 * first asks the server through loadApiCall to mark it read and fills the view only after that
 * answer. Reply, reply all and forward open MessageComposeActivity with the same message object.
 * Deleting needs a confirmation dialog and a server call. The flags mMessageRead and
 * mMessageDeleted are set only by successful server answers, and onBackPressed uses them to decide
 * what result the caller gets.
 */
package com.taldavel.treserva.modules.meddelande;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.features.flagsecure.FlagSecureHelper;
import com.taldavel.treserva.modules.base.BaseActivity;
import com.taldavel.treserva.modules.meddelande.api.ApiMarkRead;
import com.taldavel.treserva.modules.meddelande.api.ApiMessageDelete;
import com.taldavel.treserva.modules.meddelande.api.delete_message.MessageDelete;
import com.taldavel.treserva.modules.meddelande.api.mark_read.MarkAsRead;
import com.taldavel.treserva.modules.meddelande.api.response.messagelist.Inbox;
import com.taldavel.treserva.modules.meddelande.api.response.messagelist.Sent;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utility.CrashlyticsUtils;

import java.util.HashMap;

public class MessageViewActivity extends BaseActivity {
    private static final String LOG_TAG = "MessageViewActivity";
    @BindView(R.id.loading_layout)
    LinearLayout mLoader;
    @BindView(R.id.goback_icon)
    ImageView mBtnGoBack;
    @BindView(R.id.img_header_actionbtn)
    ImageView mDeleteMessage;
    @BindView(R.id.txt_header)
    TextView mHeaderText;
    @BindView(R.id.txt_from_to_toggle_one)
    TextView mTxtFromToToggleOne;
    @BindView(R.id.txt_from_to_toggle_two)
    TextView mTxtFromToToggleTwo;
    @BindView(R.id.txt_from_to_toggle_one_label)
    TextView mTxtFromToToggleOneLabel;
    @BindView(R.id.txt_from_to_toggle_two_label)
    TextView mTxtFromToToggleTwoLabel;
    @BindView(R.id.view_divider_below_from_to)
    View mViewDividerBelowFromTo;
    @BindView(R.id.txt_message_subject)
    TextView mTxtMessageSubject;
    @BindView(R.id.txt_new_user_date_time)
    TextView mTxtNewUserMessageDateTime;
    @BindView(R.id.txt_message_unsynced)
    TextView mTxtMessageUnsynced;
    @BindView(R.id.view_divider_below_new_user)
    View mViewDividerBelowNewUser;
    @BindView(R.id.img_reply_requested)
    ImageView mImgIsReplyRequested;
    @BindView(R.id.txt_reply_requested)
    TextView mTxtIsReplyRequested;
    @BindView(R.id.txt_message_content)
    TextView mTxtMessageContent;
    @BindView(R.id.layout_reply)
    LinearLayout mReplyLayout;
    @BindView(R.id.layout_forward)
    LinearLayout mForwardLayout;
    @BindView(R.id.layout_reply_all)
    LinearLayout mReplyAllLayout;
    /**
     * Last mark-read answer; it is stored and logged but read nowhere else in this class.
     */
    private MarkAsRead mResponse = null;
    private Sent mSentMessage = null;
    private Inbox mInboxMessage = null;
    /**
     * Id sent with the delete request and returned to the caller; taken from the message in
     * onCreate, and left null when neither extra is present.
     */
    private Integer mCurrentMessageId;
    /**
     * mMessageRead turns true only when the mark-read call answers isRead true, and
     * mMessageDeleted only when the delete call answers isDeleted true; mIsInboxMessage is fixed
     * in onCreate and chooses the delete parameter, the compose extra and the result extra.
     */
    private boolean mMessageRead = false, mMessageDeleted = false, mIsInboxMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_messageview);
        ButterKnife.bind(this);
        ((ImageView) mReplyLayout.findViewById(R.id.img_custom_tab)).setImageResource(R.drawable.reply);
        ((ImageView) mForwardLayout.findViewById(R.id.img_custom_tab)).setImageResource(R.drawable.forward);
        ((ImageView) mReplyAllLayout.findViewById(R.id.img_custom_tab)).setImageResource(R.drawable.reply_all);
        ((TextView) mReplyLayout.findViewById(R.id.txt_custom_tab)).setText("\t\t" + this.getString(R.string.reply) + "\t\t");
        ((TextView) mForwardLayout.findViewById(R.id.txt_custom_tab)).setText(R.string.forward);
        ((TextView) mReplyAllLayout.findViewById(R.id.txt_custom_tab)).setText(R.string.reply_all);
        // The "sent" extra is checked first, so an intent carrying both extras shows the sent
        // message; with neither extra, no view is filled.
        if ((this.getIntent().getSerializableExtra("sent")) != null) {
            this.mHeaderText.setText(R.string.sent);
            this.mSentMessage = (Sent) this.getIntent().getSerializableExtra("sent");
            // populateView reads mSentMessage, so the field must be assigned before this call.
            this.populateView("sent");
            this.mCurrentMessageId = mSentMessage.getID();
            this.mIsInboxMessage = false;
        } else if ((this.getIntent().getSerializableExtra("inbox")) != null) {
            this.mHeaderText.setText(R.string.inbox);
            this.mInboxMessage = (Inbox) this.getIntent().getSerializableExtra("inbox");
            this.mCurrentMessageId = mInboxMessage.getID();
            this.mIsInboxMessage = true;
            // getIsRead() is true while the message is still unread (see InboxAdapter). A message
            // already read is shown at once, and mMessageRead stays false. An unread one is shown
            // only after the mark-read call answers with isRead true.
            if (!this.mInboxMessage.getIsRead()) this.populateView("inbox");
            else this.loadApiCall(this.mInboxMessage.getID().toString());
        }
    }

    /**
     * Shows the loader and sends msgId to the mark-read endpoint. On success the loader is hidden,
     * and the view is filled only if the answer says isRead true; with false the message fields
     * stay as the layout left them and mMessageRead stays false, so going back reports no change.
     * On failure a no-connection alert is shown.
     */
    private void loadApiCall(String msgId) {
        this.mLoader.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("msgId", msgId);
        ApiListener<MarkAsRead> messageViewResponseListener = new ApiListener<MarkAsRead>(this) {
            @Override
            public void onApiSuccessResponse(MarkAsRead response) {
                super.onApiSuccessResponse(response);
                try {
                    ViewUtils.makeViewInvisible(mLoader);
                    mResponse = response;
                    if (response.getIsRead() == true) {
                        populateView("inbox");
                        mMessageRead = true;
                        Log.d(LOG_TAG, mResponse.toString());
                    }
                } catch (Exception e) {
                    Log.d(LOG_TAG, "onApiSuccessResponse: ", e);
                    CrashlyticsUtils.reportError(e);
                }
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                try {
                    ViewUtils.makeViewInvisible(mLoader);
                    // The alert is passed to FlagSecureHelper, as are the other alerts in this
                    // class.
                    FlagSecureHelper.markDialogAsSecure(ViewUtils.getNoNetConnectionAlert(MessageViewActivity.this).show());
                    // Volley leaves error.networkResponse null when no answer came back, so
                    // reading its body has its own try and a failure there is only logged.
                    try {
                        String json = new String(error.networkResponse.data);
                        Log.d("500 status", json);
                    } catch (Exception ex) {
                        Log.d(LOG_TAG, ex.toString());
                    }
                } catch (Exception e) {
                    Log.d(LOG_TAG, "onApiErrorResponse: ", e);
                    CrashlyticsUtils.reportError(e);
                }
            }
        };
        new ApiMarkRead(params, messageViewResponseListener).execute();
    }

    /**
     * Copies the fields of the chosen message into the views and turns each null text into an
     * empty string. The unsynced label is hidden first and shown again only for a sent message
     * without an id. If msgType has no matching stored message, every text stays empty.
     */
    private void populateView(String msgType) {
        this.mTxtMessageUnsynced.setVisibility(View.GONE);
        String senderText = "", recipientsText = "", textContent = "", timeStamp = "",
                subject = "";
        boolean isReplyRequested = false;
        if (msgType.equals("sent") && mSentMessage != null) {
            timeStamp = this.mSentMessage.getDate() != null ? this.mSentMessage.getDate() : "";
            subject = this.mSentMessage.getSubject() != null ? this.mSentMessage.getSubject() : "";
            textContent = this.mSentMessage.getText() != null ? this.mSentMessage.getText() : "";
            this.mTxtMessageUnsynced.setVisibility(this.mSentMessage.getID() == null ? View.VISIBLE : View.GONE);
            // Sent messages take the sender, recipients and reply flag from the nested details,
            // and fall back to the top-level fields when there are no details.
            if (this.mSentMessage.getMsgDetails() != null) {
                senderText = this.mSentMessage.getMsgDetails().getFrom() != null ? this.mSentMessage.getMsgDetails().getFrom() : "";
                recipientsText = this.mSentMessage.getMsgDetails().getRecipientsText() != null ? this.mSentMessage.getMsgDetails().getRecipientsText() : "";
                isReplyRequested = this.mSentMessage.getMsgDetails().getReplyRequired() != null ? this.mSentMessage.getMsgDetails().getReplyRequired() : false;
            } else {
                senderText = this.mSentMessage.getFrom() != null ? (String) this.mSentMessage.getFrom() : "";
                recipientsText = this.mSentMessage.getRecipientsText() != null ? (String) this.mSentMessage.getRecipientsText() : "";
                isReplyRequested = this.mSentMessage.getReplyRequired() != null ? this.mSentMessage.getReplyRequired() : false;
            }
        } else if (msgType.equals("inbox") && mInboxMessage != null) {
            timeStamp = this.mInboxMessage.getDate() != null ? this.mInboxMessage.getDate() : "";
            senderText = this.mInboxMessage.getMsgDetails().getFrom() != null ? this.mInboxMessage.getMsgDetails().getFrom() : "";
            recipientsText = this.mInboxMessage.getMsgDetails().getRecipientsText() != null ? this.mInboxMessage.getMsgDetails().getRecipientsText() : "";
            textContent = this.mInboxMessage.getText() != null ? this.mInboxMessage.getText() : "";
            isReplyRequested = this.mInboxMessage.getMsgDetails().getReplyRequired() != null ? this.mInboxMessage.getMsgDetails().getReplyRequired() : false;
            subject = this.mInboxMessage.getSubject() != null ? this.mInboxMessage.getSubject() : "";
        }
        // senderText holds the sender and recipientsText the recipients; the label order flips for sent messages
        if (msgType.equals("inbox")) {
            this.mTxtFromToToggleOneLabel.setText(getString(R.string.from));
            this.mTxtFromToToggleTwoLabel.setText(getString(R.string.to));
            this.mTxtFromToToggleOne.setText(senderText.toString());
            this.mTxtFromToToggleTwo.setText(recipientsText.toString());
        } else if (msgType.equals("sent")) {
            this.mTxtFromToToggleOneLabel.setText(getString(R.string.to));
            this.mTxtFromToToggleTwoLabel.setText(getString(R.string.from));
            this.mTxtFromToToggleOne.setText(recipientsText.toString());
            this.mTxtFromToToggleTwo.setText(senderText.toString());
        }
        // These views are only ever hidden here and never shown, so a message that needs a reply
        // relies on the layout showing them by default.
        if (!isReplyRequested) {
            this.mTxtIsReplyRequested.setVisibility(View.GONE);
            this.mImgIsReplyRequested.setVisibility(View.GONE);
        }
        this.mTxtMessageSubject.setText(subject);
        // The header shows the subject, replacing the Sent or Inbox text set in onCreate.
        this.mHeaderText.setText(subject);
        this.mTxtNewUserMessageDateTime.setText(timeStamp);
        this.mTxtMessageContent.setText(textContent);
        // The loader is hidden here as well, because on the direct path from onCreate no mark-read
        // answer hides it.
        ViewUtils.makeViewInvisible(this.mLoader);
    }

    @OnClick(R.id.goback_icon)
    public void goBack(View v) {
        this.onBackPressed();
    }

    @OnClick(R.id.layout_reply_all)
    public void replyAllRecipients(View v) {
        this.tagAndNavigateToMessageComposeActivity("reply_all");
    }

    @OnClick(R.id.layout_reply)
    public void replyRecipient(View v) {
        this.tagAndNavigateToMessageComposeActivity("reply");
    }

    @OnClick(R.id.layout_forward)
    public void recipientPage(View v) {
        this.tagAndNavigateToMessageComposeActivity("forward");
    }

    /**
     * Passes the compose mode ("reply", "reply_all" or "forward") under prefill_data, plus the
     * inbox flag, and passes the message back under the extra key it came in with. The compose
     * screen is started without asking for a result, so nothing comes back here from it.
     */
    private void tagAndNavigateToMessageComposeActivity(String msgType) {
        Intent messageComposeIntent = new Intent(MessageViewActivity.this, MessageComposeActivity.class);
        messageComposeIntent.putExtra("prefill_data", msgType);
        messageComposeIntent.putExtra("mIsInboxMessage", this.mIsInboxMessage);
        if (this.mIsInboxMessage) {
            messageComposeIntent.putExtra("inbox", this.mInboxMessage);
        } else {
            messageComposeIntent.putExtra("sent", this.mSentMessage);
        }
        startActivity(messageComposeIntent);
    }

    /**
     * Only the Yes button of the confirmation dialog sends the delete request.
     */
    @OnClick(R.id.img_header_actionbtn)
    public void deleteMessage(View v) {
        final AlertDialog.Builder alertDialog = ViewUtils.getAlertDialog(this);
        alertDialog.setMessage(R.string.are_you_sure_about_delete);
        alertDialog.setPositiveButton(R.string.yes,
                (dialog, which) -> {
                    ProgressDialog progressDialog = ViewUtils.getProgressDialog(this, "", "", false);
                    progressDialog.show();
                    HashMap<String, String> params = new HashMap<>();
                    // msgId is sent as text; clickedInboxorSent is "1" for an inbox message and
                    // "2" for a sent one.
                    params.put("msgId", "" + mCurrentMessageId);
                    params.put("clickedInboxorSent", mIsInboxMessage == true ? "1" : "2");
                    ApiListener<MessageDelete> deleteResponseListener = new ApiListener<MessageDelete>(this) {

                        @Override
                        public void onApiSuccessResponse(MessageDelete response) {
                            super.onApiSuccessResponse(response);
                            progressDialog.dismiss();
                            // Only a confirmed deletion sets the flag and leaves through
                            // onBackPressed, so the caller receives RESULT_OK with mMessageDeleted
                            // true; when isDeleted is false, the progress dialog closes and the
                            // user stays on this screen.
                            if (response.getIsDeleted() == true) {
                                mMessageDeleted = true;
                                MessageViewActivity.this.onBackPressed();
                            }
                        }

                        @Override
                        public void onApiErrorResponse(VolleyError error) {
                            super.onApiErrorResponse(error);
                            progressDialog.dismiss();
                            FlagSecureHelper.markDialogAsSecure(ViewUtils.getNoNetConnectionAlert(MessageViewActivity.this).show());
                        }
                    };
                    new ApiMessageDelete(params, deleteResponseListener).execute();
                    // The confirmation dialog closes as soon as the request is handed off; the
                    // progress dialog stays up until an answer arrives.
                    dialog.cancel();
                });

        alertDialog.setNegativeButton(R.string.no,
                (dialog, which) -> dialog.cancel());
        FlagSecureHelper.markDialogAsSecure(alertDialog.show());
    }

    /**
     * The result is set before super.onBackPressed so that it is in place when the activity
     * closes. Example: an inbox message with id 42 that was marked read returns RESULT_OK with
     * mMessageRead true, mMessageDeleted false, mIsInboxMessage true and msgId 42; a message that
     * was neither marked read nor deleted returns RESULT_CANCELED with no extras.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        if (!this.mMessageRead && !this.mMessageDeleted) {
            this.setResult(Activity.RESULT_CANCELED, intent);
        } else {
            intent.putExtra("mMessageRead", this.mMessageRead);
            intent.putExtra("mMessageDeleted", this.mMessageDeleted);
            intent.putExtra("mIsInboxMessage", this.mIsInboxMessage);
            intent.putExtra("msgId", this.mCurrentMessageId);
            this.setResult(Activity.RESULT_OK, intent);
        }
        super.onBackPressed();
    }
}
