/*
 * Serializable recipient with an id, short and long names, an optional avvikelse number and a
 * marked flag. Both constructors replace null names with empty strings, but the name setters store
 * whatever they get, null included. toString returns the long name, so any code that renders the
 * object as text shows that name.
 */
package com.taldavel.treserva.model;

import java.io.Serializable;

public class MessageRecipient implements Serializable {

    /**
     * Boxed Boolean starting false; setMarked accepts null, so callers that unbox getMarked must
     * allow for that.
     */
    Boolean isMarked = false;
    String mId;
    String mNameShort;
    String mNameLong;
    String mAvvikelseNumber;

    public MessageRecipient(final String id, final String nameShort, final String nameLong) {
        this.mId = id;
        this.mNameShort = (null == nameShort) ? "" : nameShort;
        this.mNameLong = (null == nameLong) ? "" : nameLong;
    }

    public MessageRecipient(final String id, final String nameShort, final String nameLong, final String avvikelseNumber) {
        this.mId = id;
        this.mNameShort = (null == nameShort) ? "" : nameShort;
        this.mNameLong = (null == nameLong) ? "" : nameLong;
        // Unlike the names, the avvikelse number is stored as given, null included.
        this.mAvvikelseNumber = avvikelseNumber;
    }

    public Boolean getMarked() {
        return isMarked;
    }

    public void setMarked(Boolean marked) {
        isMarked = marked;
    }

    public void setmNameLong(String mNameLong) {
        this.mNameLong = mNameLong;
    }

    public void setmNameShort(String mNameShort) {
        this.mNameShort = mNameShort;
    }

    public String getShortName() {
        return this.mNameShort;
    }

    public String getLongName() {
        return this.mNameLong;
    }

    public String getId() {
        return this.mId;
    }


    @Override
    public String toString() {
        return mNameLong;
    }

}
