package com.taldavel.treserva.uiux.swipebuttons;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Swiped from right to left to confirm, e.g. to unsign.
 */
public class SwipeButtonLeft extends SwipeButton {

    public SwipeButtonLeft(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }
}
