/*
 * Outer wrapper that both the index and paging requests parse into. Gson puts the reply's
 * "MessageList" object here and leaves it null when that key is absent, so callers check
 * getMessageList() before use.
 */
package com.taldavel.treserva.modules.meddelande.api.response.messagelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageListResponse{

    @SerializedName("MessageList")
    @Expose
    private MessageList messageList;

    /**
     *
     * @return
     *     The messageList
     */
    public MessageList getMessageList() {
        return messageList;
    }

    /**
     *
     * @param messageList
     *     The MessageList
     */
    public void setMessageList(MessageList messageList) {
        this.messageList = messageList;
    }

}
