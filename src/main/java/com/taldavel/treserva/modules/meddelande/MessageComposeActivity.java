/*
 * Lets the user write and send a message to one or more recipients, picked as tokens in an
 * autocomplete field, from a selection screen, or taken from a reply, forward or other prefilled
 * entry. onCreate builds a lookup of individual recipients by id and an adapter that also offers
 * send lists. The token callbacks keep mRecipientIds in step with the tokens shown, and a send
 * list token is swapped for its members. sendMessage serialises the subject, text, reply flag and
 * mRecipientIds to JSON and posts it. If the post is not accepted, except on HTTP 500, the message
 * is queued as unsynced data. Leaving through the back icon or the back button asks for
 * confirmation first.
 */
package com.taldavel.treserva.modules.meddelande;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.features.flagsecure.FlagSecureHelper;
import com.taldavel.treserva.features.offline.controller.OfflineDataManager;
import com.taldavel.treserva.features.offline.model.TreservaUnsyncedObject;
import com.taldavel.treserva.model.MessageRecipient;
import com.taldavel.treserva.model.MessageRecipientList;
import com.taldavel.treserva.model.MessageSendList;
import com.taldavel.treserva.model.MessageSendListList;
import com.taldavel.treserva.modules.base.BaseActivity;
import com.taldavel.treserva.modules.meddelande.api.ApiMessageSave;
import com.taldavel.treserva.modules.meddelande.api.request.SendMessage;
import com.taldavel.treserva.modules.meddelande.api.response.messagelist.Inbox;
import com.taldavel.treserva.modules.meddelande.api.response.messagelist.Sent;
import com.taldavel.treserva.modules.meddelande.api.response.messagesave.MessageSaveResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.RecipientsCompletionView;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.Utils;
import com.google.gson.Gson;
import com.tokenautocomplete.FilteredArrayAdapter;
import com.tokenautocomplete.TokenCompleteTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MessageComposeActivity extends BaseActivity implements TokenCompleteTextView.TokenListener {
    private static final String LOG_TAG = MessageComposeActivity.class.getName();
    @BindView(R.id.goback_icon)
    ImageView mBtnGoBack;
    @BindView(R.id.img_header_actionbtn)
    ImageView mBtnSendMsg;
    @BindView(R.id.txt_header)
    TextView mTxtHeader;
    @BindView(R.id.img_add_recipient)
    ImageView mImgAddRecipient;
    @BindView(R.id.edit_msg_subject)
    EditText mMsgSubject;
    @BindView(R.id.switch_reply_requested)
    Switch mReplyRequested;
    @BindView(R.id.edit_msg_content)
    EditText mMsgContent;

    /**
     * Matches the selection screen's result in onActivityResult to the request started by
     * addRecipient.
     */
    private static final int RECIPIENTS_REQUEST_CODE = 7;
    private RecipientsCompletionView mCompletionView;
    /**
     * Ids of the individual recipients currently shown as tokens. This set, not the view, is what
     * sendMessage sends, and onTokenAdded and onTokenRemoved keep it up to date.
     */
    private HashSet<String> mRecipientIds = new HashSet<>();
    /**
     * Individual recipients by id. It is built once in onCreate before send lists are appended, so
     * send list ids never resolve here. addRecipients, onTokenAdded and sendMessage only use
     * entries found in it.
     */
    private HashMap<String, MessageRecipient> mRecipientLookup = null;
    private ArrayAdapter<MessageRecipient> mRecipientAdapter;
    /**
     * Line break used when building the quoted text of a reply or forward.
     */
    private static final String EOL_CRLF = "\r\n";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compose_message);
        ButterKnife.bind(this);
        mTxtHeader.setText(R.string.new_message);
        mBtnGoBack.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.back_arrow_white));
        mBtnSendMsg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.send_message));
        enableSendButton(false);

        //Fetch all available recipients, as this screen's own copy of the app-wide list.
        List<MessageRecipient> lstRecipient = new ArrayList<>(MessageRecipientList.getRecipients());
        // Built from individual recipients only. The send lists are appended to lstRecipient
        // afterwards, so they reach the adapter but not this lookup.
        mRecipientLookup = new HashMap<>(lstRecipient.size());
        for (MessageRecipient recipient : lstRecipient) {
            mRecipientLookup.put(recipient.getId(), recipient);
        }

        //Append all send lists.
        List<MessageSendList> lstSendList = MessageSendListList.getSendLists();
        // Send lists are added to the adapter as MessageRecipient entries, so typing a list's name
        // offers the list itself as a token.
        lstRecipient.addAll(lstSendList);

        // Case-insensitive substring filter on either name: typing "an" keeps an entry whose short
        // name is "Anna" or whose long name contains "an".
        mRecipientAdapter = new FilteredArrayAdapter<MessageRecipient>(this, android.R.layout.simple_list_item_1, lstRecipient) {
            @Override
            protected boolean keepObject(MessageRecipient obj, String mask) {
                mask = mask.toLowerCase();
                return obj.getShortName().toLowerCase().contains(mask) || obj.getLongName().toLowerCase().contains(mask);
            }
        };

        mCompletionView = (RecipientsCompletionView) findViewById(R.id.recipient_view);
        mCompletionView.setAdapter(mRecipientAdapter);
        mCompletionView.setTokenListener(this);
        // Suggestions appear after the first typed character. Duplicates are refused, so the same
        // recipient cannot appear as two tokens.
        mCompletionView.setThreshold(1);
        mCompletionView.allowCollapse(true);
        mCompletionView.allowDuplicates(false);
        mCompletionView.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select);

        // The "To: " prefix is only set on a fresh start, not when the activity is recreated with
        // saved state.
        if (savedInstanceState == null) {
            mCompletionView.setPrefix(getString(R.string.to) + ": ");
        }

        // Runs after the token listener is set, so recipients added while prefilling a reply also
        // go through onTokenAdded and land in mRecipientIds.
        prePopulateView(getIntent());

        //Listen for text changes in the subject field.
        mMsgSubject.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each subject edit re-evaluates the send button. enableSendButton works out the
                // state from the subject and the tokens, so the false passed here only matters if
                // that check throws.
                enableSendButton(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onTokenAdded(Object token) {
        // A send list token is replaced by its members. The list token is removed, and each member
        // id found in mRecipientLookup is added as its own token, which comes back through the
        // else branch. Member ids missing from the lookup are skipped without notice.
        if (token instanceof MessageSendList) {
            //Remove this token from the list of recipients.
            mCompletionView.removeObject((MessageRecipient) token);

            //Get all recipients in this send list. And also add them to the mRecipients hashset.
            List<String> lstRecipientId = ((MessageSendList) token).getRecipientIds();
            int nSize = lstRecipientId.size();
            for (int i = 0; i < nSize; i++) {
                MessageRecipient recipient = mRecipientLookup.get(lstRecipientId.get(i));
                if (recipient != null) {
                    //Add this recipient.
                    mCompletionView.addObject(recipient);
                }
            }

        } else {
            //Add this recipient to the hash set.
            MessageRecipient recipients = (MessageRecipient) token;
            // Only individual recipients reach this set. Because it is a HashSet, adding the same
            // id twice leaves one entry.
            mRecipientIds.add(recipients.getId());
        }

        // The state is recomputed from the subject and the token count, so adding a recipient
        // while the subject is empty still leaves sending disabled.
        enableSendButton(true);

    }

    @Override
    public void onTokenRemoved(Object token) {
        MessageRecipient token1 = (MessageRecipient) token;
        mRecipientIds.remove(token1.getId());
        // Send is disabled once the last id is gone. Removing one of several recipients leaves the
        // button as it was.
        if (mRecipientIds.isEmpty()) {
            enableSendButton(false);
        }
    }

    @OnClick(R.id.goback_icon)
    public void goBack(View view){
        goToPreviousPage();
    }

    @OnClick(R.id.img_header_actionbtn)
    public void sendMessage(View view){
        sendMessage();
    }

    @Override
    public void onBackPressed() {
       goToPreviousPage();
    }

    private void goToPreviousPage(){
        // Shared by the back icon and the system back button, so neither leaves the screen without
        // a yes answer.
        AlertDialog.Builder alertDialog = ViewUtils.getAlertDialog(MessageComposeActivity.this);
        alertDialog.setMessage(getString(R.string.msg_confirm_cancel));
        alertDialog.setPositiveButton(getString(R.string.yes), (dialog, which) -> {
            finish();
            dialog.cancel();
        });
        alertDialog.setNegativeButton(getString(R.string.no), (dialog, which) ->{
            dialog.cancel();
        });
        AlertDialog alert =  alertDialog.show();
        FlagSecureHelper.markDialogAsSecure(alert);
    }

    @OnClick(R.id.img_add_recipient)
    public void addRecipient(View view) {
        List<MessageRecipient> lstPerson = MessageRecipientList.getRecipients();
        List<MessageSendList> lstSApendList = MessageSendListList.getSendLists();
        // The selection screen is only opened when at least one recipient or send list has been
        // loaded. With both lists empty, a loading toast is shown instead.
        if (lstPerson.size() > 0 || lstSApendList.size() > 0) {
            Intent recipientIntent = new Intent(MessageComposeActivity.this, RecipientSelectionActivity.class);
            startActivityForResult(recipientIntent, RECIPIENTS_REQUEST_CODE);
        } else {
            showToast(getString(R.string.loading_message));
        }
    }

    /**
     * Builds the request from the current fields, shows a progress dialog and posts the request.
     * The outcome is handled asynchronously by the listener below, which dismisses the dialog
     * first.
     */
    private void sendMessage() {
        final ProgressDialog sendingProgressDialog = ViewUtils.getProgressDialog(MessageComposeActivity.this,
                null, getString(R.string.msg_sending), false);
        sendingProgressDialog.show();
        final SendMessage message = new SendMessage();
        message.setSubject(mMsgSubject.getText().toString());
        message.setText(mMsgContent.getText().toString());
        message.setReplyRequired(mReplyRequested.isChecked());
        // Recipients come from mRecipientIds, not from the tokens, so an id without a lookup entry
        // is still sent.
        message.setRecipients(mRecipientIds.toArray(new String[mRecipientIds.size()]));
        StringBuilder str = new StringBuilder();

        // Joins the short names of ids found in mRecipientLookup with ", ". For ids whose short
        // names are "AB" and "CD" this gives "AB, CD" or "CD, AB", since HashSet iteration order
        // is not fixed. Ids that do not resolve are left out of the text.
        boolean isFirstItem = true;
        Iterator<String> iter = mRecipientIds.iterator();
        while (iter.hasNext()) {
            String id = iter.next();
            MessageRecipient recipient = mRecipientLookup.get(id);
            if (recipient != null) {
                if (!isFirstItem)
                    str.append(", ");
                str.append(recipient.getShortName());
                isFirstItem = false;
            }
        }

        String strRecipientText = str.toString();
        message.setRecipientsText(strRecipientText);

        ApiListener listener = new ApiListener<MessageSaveResponse>(this) {
            @Override
            public void onApiSuccessResponse(MessageSaveResponse response) {
                super.onApiSuccessResponse(response);
                try {
                    sendingProgressDialog.dismiss();
                    // Only an explicit success closes the screen. A response reporting failure is
                    // queued for later sync, like a network error.
                    if (response.getIsSuccess()) {
                        MessageComposeActivity.this.finish();
                        return;
                    }
                    handleUnsyncedMessage(message);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                try {
                    sendingProgressDialog.dismiss();
                    // HTTP 500 only shows an error, and the message is not queued. Every other
                    // error, including one with no network response, queues it as unsynced.
                    if (error != null  && error.networkResponse != null && error.networkResponse.statusCode == 500) {
                        ViewUtils.displayMessage(MessageComposeActivity.this, getString(R.string.unsync_sync_error));
                    } else {
                        handleUnsyncedMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        HashMap<String, String> params = new HashMap<>();
        Gson gson = new Gson();
        // The whole SendMessage object is sent as one JSON string under the messagedata key.
        params.put("messagedata", gson.toJson(message));
        ApiMessageSave apiMessageSave = new ApiMessageSave(params, listener);
        apiMessageSave.execute();

    }

    private void enableSendButton(boolean bEnable) {

        // The argument is the fallback only if reading the views throws. Otherwise the button is
        // enabled exactly when the subject is non-empty and at least one token is present; the
        // message body is not checked.
        boolean flag = bEnable;
        try
        {
            boolean isSubjectPresent = mMsgSubject.getText().toString().length() != 0;
            boolean isContentPresent = mCompletionView.getObjects().size() != 0;

            flag = isSubjectPresent && isContentPresent;
        }

        catch(Exception ex)
        {
        }
        //Enable send icon.
        mBtnSendMsg.setEnabled(flag);
        ViewUtils.setImageButtonEnabled(this, flag, mBtnSendMsg, R.drawable.send_message);
    }
    private void handleUnsyncedMessage(final SendMessage message){

        // Wraps the message together with its own sync status and stores it with
        // OfflineDataManager. It then announces the change with a local broadcast and tells the
        // user.
        TreservaUnsyncedObject msgObject = new TreservaUnsyncedObject(message, message.getSyncStatus());
        OfflineDataManager.addUnsyncedObject(msgObject);
        Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.offlinemessage.updated");
        displayUnsyncedDataDialog();

    }

    private void displayUnsyncedDataDialog() {
        // Both buttons close the screen, because the message is already queued by this point.
        View.OnClickListener onClickPositiveListener = view -> this.finish();
        View.OnClickListener onClickNegativeListener = view -> this.finish();
        ViewUtils.displayMessageWithUnsyncButton(this,
                getString(R.string.msg_sending_failed_header),
                getString(R.string.msg_sending_failed),
                onClickPositiveListener, onClickNegativeListener);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        // The selection screen returns recipient ids as a string list under the MESSAGE extra.
        // Cancelled results are ignored.
        if (requestCode == RECIPIENTS_REQUEST_CODE && resultCode == RESULT_OK) {
            ArrayList<String> lstSelected = resultIntent.getStringArrayListExtra("MESSAGE");
            addRecipients(lstSelected);
        }
    }

    /**
     * Adds a token for each id that resolves in mRecipientLookup. Ids that do not resolve,
     * including send list ids, are skipped, and a null list does nothing.
     */
    private void addRecipients(List<?> lstRecipientId) {
        if (lstRecipientId == null) {
            return;
        }

        int nSize = lstRecipientId.size();
        for (int i = 0; i < nSize; i++) {
            //Adding recipients to text view results in token added interface method being called.
            //Within the interface method we update mRecipientIds
            MessageRecipient recipient = mRecipientLookup.get(lstRecipientId.get(i));
            if (recipient != null) {
                mCompletionView.addObject(recipient);
            }
        }
    }

    private void prePopulateView(Intent intent) {
        // Without a prefill_data extra the screen starts empty.
        String strPrefillData = intent.getStringExtra("prefill_data");
        if (strPrefillData == null) {
            return;
        }
        // The avvikelse and delegation entry points take the subject and content straight from
        // extras. They add no recipients and no reply flag.
        boolean isAvvikelse = strPrefillData.equals("avvikelse_entry_point");
        boolean isDelegation = strPrefillData.equals("delegation_meddelande_key");
        String strSubject = "";
        String strContent = "";
        // Handle the avvikelse and delegation entry points
        if (isAvvikelse || isDelegation) {
            strContent = intent.getStringExtra("message_content");
            strSubject = intent.getStringExtra("message_subject");
            populateMessageData(strContent, strSubject);
            return;
        }

        // For the other prefills, the source message must be present as the matching serializable
        // extra: inbox when mIsInboxMessage is true, otherwise sent. If it is missing, the form
        // stays empty.
        boolean isInboxMessage = intent.getBooleanExtra("mIsInboxMessage", false);
        boolean isInbox = (getIntent().getSerializableExtra("inbox") != null);
        boolean isSent = (getIntent().getSerializableExtra("sent") != null);

        if (isInboxMessage && isInbox == false)
            return;
        if (!isInboxMessage && isSent == false)
            return;

        // mRecipients holds the ids used by both reply and reply_all. mRecipientsText holds the
        // further ids added only for reply_all.
        List<?> mRecipientsText = null;
        List<String> mRecipients = null;
        boolean mIsReplyRequired = false;
        if (isInboxMessage) {
            Inbox objInbox = (Inbox) getIntent().getSerializableExtra("inbox");
            strSubject = objInbox.getSubject();
            mIsReplyRequired = objInbox.getMsgDetails().getReplyRequired();
            mRecipients = objInbox.getMsgForReplyandAll().getReplyForwardMottagare();
            mRecipientsText = objInbox.getMsgForReplyandAll().getReplyAllMottagare();

            //Sender signature.
            strContent = EOL_CRLF + EOL_CRLF + getString(R.string.reply_header) + EOL_CRLF;
            // Quoted body: two blank lines, the reply header, From and Subject lines, a blank
            // line, then the original text, all separated with CRLF.
            strContent += getString(R.string.reply_from) + " " + objInbox.getFrom() + EOL_CRLF;
            strContent += getString(R.string.reply_subject) + " " + objInbox.getSubject() + EOL_CRLF;
            strContent += EOL_CRLF + objInbox.getText();

        } else {
            Sent objMessage = (Sent) getIntent().getSerializableExtra("sent");
            strSubject = objMessage.getSubject();
            mIsReplyRequired = objMessage.getMsgDetails().getReplyRequired();
            mRecipients = objMessage.getMsgForReplyandAll().getReplyForwardMottagare();
            mRecipientsText = objMessage.getMsgForReplyandAll().getReplyAllMottagare();
            //Sender signature.
            strContent = EOL_CRLF + EOL_CRLF + getString(R.string.reply_header) + EOL_CRLF;
            // For a sent message, the From line uses getReplyForwardTo rather than a sender field.
            strContent += getString(R.string.reply_from) + " " + objMessage.getMsgForReplyandAll().getReplyForwardTo() + EOL_CRLF;
            strContent += getString(R.string.reply_subject) + " " + objMessage.getSubject() + EOL_CRLF;
            strContent += EOL_CRLF + objMessage.getText();
        }

        //Check if this is a forward message.
        if (strPrefillData.equals("forward")) {
            //Set subject:
            strSubject = "VB: " + (strSubject == null ? "" : strSubject);
        }

        //Check if this is a reply message.
        if (strPrefillData.equals("reply")) {
            //Set subject:
            strSubject = "SV: " + (strSubject == null ? "" : strSubject);
            //Set the recipients.
            addRecipients(mRecipients);
        }

        //Check if this is a reply to all  message.
        if (strPrefillData.equals("reply_all")) {
            //Set subject:
            strSubject = "SV: " + (strSubject == null ? "" : strSubject);
            //Set the recipients.
            addRecipients(mRecipients);
            // reply_all adds both id lists. An id present in both is added once, because the view
            // refuses duplicate tokens.
            addRecipients(mRecipientsText);
        }

        //At this point prefill the subject & content.
        mMsgSubject.setText(strSubject);
        // The reply flag is copied from the original message for every prefill on this path,
        // forward included. Forward gets "VB: " and replies get "SV: ". Any other prefill value
        // keeps the original subject and still fills the quoted text.
        mReplyRequested.setChecked(mIsReplyRequired);
        mMsgContent.setText(strContent);
        mMsgContent.requestFocus();
        // The cursor goes to the start, so typing lands above the quoted text.
        mMsgContent.setSelection(0);

    }

    /**
     * Used only by the avvikelse and delegation entry points. It leaves the reply switch and the
     * recipients untouched.
     */
    private void populateMessageData(String strContent, String strSubject) {
        mMsgSubject.setText(strSubject);
        mMsgContent.setText(strContent);
        mMsgContent.requestFocus();
        mMsgContent.setSelection(0);
    }
}
