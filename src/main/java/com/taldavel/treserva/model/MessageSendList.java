/*
 * Saved send list treated as a recipient. It reuses MessageRecipient's id and names, adds a
 * checked flag and the ids of its member recipients, and puts a localized group prefix in front of
 * its long name.
 */
package com.taldavel.treserva.model;

import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;

import java.io.Serializable;
import java.util.List;

public class MessageSendList extends MessageRecipient implements Serializable {

    /**
     * Read once from the application context when the class loads, with a trailing space added;
     * for example, prefix "Group" and name "Staff" give "Group Staff".
     */
    private static String mGroupPrefix = TreservaApplication.getContext().getString(R.string.group_prefix) + " ";
    Boolean isChecked = false;
    private List<String> mRecipientIds;

    /**
     * Leaves the long name empty without the prefix, and leaves the recipient ids null.
     */
    public MessageSendList() {
        super("", "", "");
    }

    public MessageSendList(final String id, final String nameShort, final String nameLong, final List<String> recipientIds) {
        super(id, nameShort, mGroupPrefix + nameLong);
        this.mRecipientIds = recipientIds;
    }

    public Boolean getChecked() {
        return isChecked;
    }

    public void setChecked(Boolean checked) {
        isChecked = checked;
    }

    @Override
    public String getShortName() {
        return this.mNameShort;
    }

    @Override
    public String getLongName() {
        return this.mNameLong;
    }

    @Override
    public String getId() {
        return this.mId;
    }

    public List<String> getRecipientIds() {
        return this.mRecipientIds;
    }

    @Override
    public String toString() {
        return mNameLong;
    }

}
