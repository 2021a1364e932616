package com.taldavel.treserva.uiux.swipebuttons;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Swiped from left to right to confirm, e.g. to sign.
 */
public class SwipeButtonRight extends SwipeButton {

    public SwipeButtonRight(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }
}
