/*
 * Top-level message list payload holding the "AktorId" string, a refresh interval, and four lists:
 * received and sent messages, saved send lists and recipients. Gson fills it through the implicit
 * no-argument constructor, so the list field initializers run before parsing.
 */
package com.taldavel.treserva.modules.meddelande.api.response.messagelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MessageList {

    @SerializedName("AktorId")
    @Expose
    private String aktorId;
    /**
     * Null when the key is missing, and stored exactly as the server sent it with no unit
     * conversion.
     */
    @SerializedName("RefreshInterval")
    @Expose
    private Integer refreshInterval;
    /**
     * Because the field starts as an empty list, a reply without the "Inbox" key leaves an empty
     * list. An explicit JSON null replaces it with null.
     */
    @SerializedName("Inbox")
    @Expose
    private List<Inbox> inbox = new ArrayList<Inbox>();
    @SerializedName("Sent")
    @Expose
    private List<Sent> sent = new ArrayList<Sent>();
    @SerializedName("SavedSendList")
    @Expose
    private List<SavedSendList> savedSendList = new ArrayList<SavedSendList>();
    @SerializedName("Recipients")
    @Expose
    private List<Recipient> recipients = new ArrayList<Recipient>();

    /**
     * 
     * @return
     *     The inbox
     */
    public List<Inbox> getInbox() {
        // Returns the live list, not a copy, so adding or removing items through it changes this
        // MessageList.
        return inbox;
    }

    /**
     * 
     * @param inbox
     *     The Inbox
     */
    public void setInbox(List<Inbox> inbox) {
        // Replaces the reference outright, so passing null undoes the empty-list default.
        this.inbox = inbox;
    }

    /**
     * 
     * @return
     *     The sent
     */
    public List<Sent> getSent() {
        return sent;
    }

    /**
     * 
     * @param sent
     *     The Sent
     */
    public void setSent(List<Sent> sent) {
        this.sent = sent;
    }

    /**
     * 
     * @return
     *     The savedSendList
     */
    public List<SavedSendList> getSavedSendList() {
        return savedSendList;
    }

    /**
     * 
     * @param savedSendList
     *     The SavedSendList
     */
    public void setSavedSendList(List<SavedSendList> savedSendList) {
        this.savedSendList = savedSendList;
    }

    /**
     * 
     * @return
     *     The recipients
     */
    public List<Recipient> getRecipients() {
        return recipients;
    }

    /**
     * 
     * @param recipients
     *     The Recipients
     */
    public void setRecipients(List<Recipient> recipients) {
        this.recipients = recipients;
    }

    /**
     * 
     * @return
     *     The aktorId
     */
    public String getAktorId() {
        return aktorId;
    }

    /**
     * 
     * @param aktorId
     *     The AktorId
     */
    public void setAktorId(String aktorId) {
        this.aktorId = aktorId;
    }

    /**
     * 
     * @return
     *     The refreshInterval
     */
    public Integer getRefreshInterval() {
        return refreshInterval;
    }

    /**
     * 
     * @param refreshInterval
     *     The RefreshInterval
     */
    public void setRefreshInterval(Integer refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

}
