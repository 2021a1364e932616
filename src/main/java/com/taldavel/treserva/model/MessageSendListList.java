/*
 * Static cache of send lists, rebuilt from API SavedSendList objects and returned by getSendLists;
 * each entry gets the group prefix through the MessageSendList constructor.
 */
package com.taldavel.treserva.model;

import com.taldavel.treserva.modules.meddelande.api.response.messagelist.SavedSendList;

import java.util.ArrayList;
import java.util.List;

public class MessageSendListList {
    private static List<MessageSendList> mSendLists = new ArrayList<MessageSendList>();

    public static void saveSendLists(final List<SavedSendList> sendlists) {

        // A null argument keeps the previous lists.
        if (null == sendlists) {
            return;
        }

        mSendLists = new ArrayList<MessageSendList>(sendlists.size());
        for (SavedSendList sendList : sendlists) {
            // Mottagare becomes the list of recipient ids.
            mSendLists.add(new MessageSendList(sendList.getID(), sendList.getText(), sendList.getName(), sendList.getMottagare()));
        }

    }

    public static List<MessageSendList> getSendLists() {

        return mSendLists;

    }


}
