/*
 * Holds a date with a flag saying whether it is a signed date, plus a clicked flag that starts
 * false and can be changed later.
 */
package com.taldavel.treserva.model;

import java.util.Date;

public class CustomData {
    private boolean isSignedDate = false;
    /**
     * Starts false; only setClicked changes it, because the constructor does not take it.
     */
    private boolean isClicked = false;
    private Date date;

    public CustomData(Date date, boolean isSignedDate) {
        this.date = date;
        this.isSignedDate = isSignedDate;
    }


    public boolean isSignedDate() {
        return isSignedDate;
    }

    public Date getDate() {
        return date;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }
}
