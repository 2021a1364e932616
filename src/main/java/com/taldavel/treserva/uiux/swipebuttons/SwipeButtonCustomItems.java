package com.taldavel.treserva.uiux.swipebuttons;

/**
 * Texts, colours and callbacks of one swipe button. The setters return this so they can be
 * chained. Colours are ARGB ints; the gradient runs from colour 1 at the edge the swipe starts
 * from, through colour 2 at gradientColor2Width percent, to colour 3 at the finger.
 */
public abstract class SwipeButtonCustomItems {

    String mButtonPressText;
    String mActionConfirmText;
    int mGradientColor1;
    int mGradientColor2;
    int mGradientColor2Width = 50;
    int mGradientColor3;
    int mPostConfirmationColor;
    boolean mSwipeTextEnabled = true;

    /**
     * The finger went down on the button and the swipe has begun.
     */
    public abstract void onSwipe();

    /**
     * The finger was lifted past the confirm threshold.
     */
    public abstract void onSwipeConfirm();

    /**
     * The swipe ended short of the threshold. The button is back in its look from before the
     * swipe when this runs; subclasses restore whatever else they changed in onSwipe.
     */
    public void onSwipeCancel() {
    }

    /**
     * Shown on the button while the finger is down.
     */
    public SwipeButtonCustomItems setButtonPressText(String buttonPressText) {
        mButtonPressText = buttonPressText;
        return this;
    }

    /**
     * Shown on the button after a confirmed swipe. Without it the press text stays.
     */
    public SwipeButtonCustomItems setActionConfirmText(String actionConfirmText) {
        mActionConfirmText = actionConfirmText;
        return this;
    }

    public SwipeButtonCustomItems setGradientColor1(int gradientColor1) {
        mGradientColor1 = gradientColor1;
        return this;
    }

    public SwipeButtonCustomItems setGradientColor2(int gradientColor2) {
        mGradientColor2 = gradientColor2;
        return this;
    }

    /**
     * Where colour 2 sits in the swiped part, in percent of it (0 to 100).
     */
    public SwipeButtonCustomItems setGradientColor2Width(int gradientColor2Width) {
        mGradientColor2Width = gradientColor2Width;
        return this;
    }

    public SwipeButtonCustomItems setGradientColor3(int gradientColor3) {
        mGradientColor3 = gradientColor3;
        return this;
    }

    /**
     * Fills the whole button once a swipe is confirmed, until the button is reset or given a new
     * text.
     */
    public SwipeButtonCustomItems setPostConfirmationColor(int postConfirmationColor) {
        mPostConfirmationColor = postConfirmationColor;
        return this;
    }

    /**
     * False keeps the button's own text during the swipe instead of the press text.
     */
    public SwipeButtonCustomItems setSwipeTextEnabled(boolean swipeTextEnabled) {
        mSwipeTextEnabled = swipeTextEnabled;
        return this;
    }
}
