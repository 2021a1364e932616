/*
 * Process-wide static cache of message recipients, rebuilt from API Recipient objects by
 * saveRecipients and returned by getRecipients.
 */
package com.taldavel.treserva.model;

import com.taldavel.treserva.modules.meddelande.api.response.messagelist.Recipient;

import java.util.ArrayList;
import java.util.List;

public class MessageRecipientList {
    private static List<MessageRecipient> mRecipients = new ArrayList<MessageRecipient>();

    public static void saveRecipients(final List<Recipient> recipients) {

        // A null list leaves the previous cache in place instead of clearing it.
        if (null == recipients) {
            return;
        }
        mRecipients = new ArrayList<MessageRecipient>(recipients.size());
        for (Recipient recipient : recipients) {
            // Text becomes the short name and name becomes the long name.
            mRecipients.add(new MessageRecipient(recipient.getID(), recipient.getText(), recipient.getName()));
        }
    }

    public static List<MessageRecipient> getRecipients() {
        return mRecipients;
    }
}
