/*
 * Outgoing message model that Gson writes with the keys given in its annotations. As a
 * TreservaObject it also carries sync fields, which the constructor fills. Each new instance gets
 * a random UUID, sync type Meddelande and sync status Send, so the caller does not set those
 * fields.
 */
package com.taldavel.treserva.modules.meddelande.api.request;

import com.taldavel.treserva.constants.Constants;
import com.taldavel.treserva.features.offline.model.TreservaObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class SendMessage extends TreservaObject {

    /**
     * Recipients go out as a JSON array under "Mottagare". The setter stores the caller's array
     * reference, so later changes to that array show up here.
     */
    @SerializedName("Mottagare")
    @Expose
    private String[] mRecipients;
    @SerializedName("RecipientText")
    @Expose
    private String mRecipientsText;
    @SerializedName("ReplyRequired")
    @Expose
    private Boolean mReplyRequired;
    @SerializedName("Subject")
    @Expose
    private String mSubject;
    @SerializedName("Text")
    @Expose
    private String mText;

    public SendMessage() {
        super();

        // A fresh random UUID per instance keeps two messages with identical content distinct.
        this.setUuid(UUID.randomUUID().toString());
        this.setSyncType(Constants.Offline.SyncType.Meddelande);
        this.setSyncStatus(Constants.Offline.SyncStatus.Send);
    }

    public String getSubject() {
        return mSubject;
    }

    public void setSubject(String subject) {
        this.mSubject = subject;
    }

    public Boolean getReplyRequired() {
        return mReplyRequired;
    }

    public void setReplyRequired(Boolean replyRequired) {
        this.mReplyRequired = replyRequired;
    }

    public void setText(String text) {
        this.mText = text;
    }

    public String getText() {
        return mText;
    }

    public void setRecipients(String[] recipient) {
        this.mRecipients = recipient;
    }

    public String[] getRecipients() {
        return mRecipients;
    }

    public void setRecipientsText(String recipient) {
        this.mRecipientsText = recipient;
    }

    public String getRecipientsText() {
        return mRecipientsText;
    }

}
