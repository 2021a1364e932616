package com.taldavel.treserva.uiux.swipebuttons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button the user swipes across to confirm an action. While the finger is down the swiped part
 * is filled with the gradient of the SwipeButtonCustomItems; lifting it after half the width
 * confirms, anything shorter cancels. SwipeButtonRight is swiped to the right, SwipeButtonLeft to
 * the left.
 */
abstract class SwipeButton extends AppCompatButton {

    /**
     * Share of the button's width the finger must travel for the swipe to confirm.
     */
    private static final float CONFIRM_THRESHOLD = 0.5f;

    private static final int STATE_IDLE = 0;
    private static final int STATE_SWIPING = 1;
    private static final int STATE_CONFIRMED = 2;

    private final boolean mSwipesToLeft;
    private final int mTouchSlop;
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SwipeButtonCustomItems mCustomItems;
    private int mState = STATE_IDLE;
    private float mDownX;
    private float mProgress;
    /**
     * The button's text from before the swipe; null while no swipe text is shown.
     */
    private CharSequence mOriginalText;
    private boolean mIsSwipeTextChange;

    SwipeButton(Context context, AttributeSet attrs, boolean swipesToLeft) {
        super(context, attrs);
        mSwipesToLeft = swipesToLeft;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeButtonCustomItems(SwipeButtonCustomItems customItems) {
        mCustomItems = customItems;
        resetOriginalState();
    }

    /**
     * Back to the look from before the swipe: its text, no fill.
     */
    public void resetOriginalState() {
        if (mOriginalText != null) {
            showSwipeText(mOriginalText);
        }
        mOriginalText = null;
        mState = STATE_IDLE;
        mProgress = 0;
        invalidate();
    }

    /**
     * A text set from outside redraws the button for its item, so whatever a swipe left on it
     * goes. Also runs from the TextView constructor, before the fields are set.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!mIsSwipeTextChange) {
            mOriginalText = null;
            mState = STATE_IDLE;
            mProgress = 0;
        }
        super.setText(text, type);
    }

    private void showSwipeText(CharSequence text) {
        mIsSwipeTextChange = true;
        setText(text);
        mIsSwipeTextChange = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mCustomItems == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mProgress = 0;
                if (mOriginalText == null) {
                    mOriginalText = getText();
                }
                if (mCustomItems.mSwipeTextEnabled && mCustomItems.mButtonPressText != null) {
                    showSwipeText(mCustomItems.mButtonPressText);
                }
                mState = STATE_SWIPING;
                mCustomItems.onSwipe();
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                float distance = mSwipesToLeft ? mDownX - event.getX() : event.getX() - mDownX;
                if (distance > mTouchSlop) {
                    // A sideways drag is this button's; the list around it must not scroll.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mProgress = Math.max(0f, Math.min(1f, distance / getWidth()));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mState != STATE_SWIPING) {
                    return true;
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP && mProgress >= CONFIRM_THRESHOLD) {
                    mState = STATE_CONFIRMED;
                    if (mCustomItems.mActionConfirmText != null) {
                        showSwipeText(mCustomItems.mActionConfirmText);
                    }
                    invalidate();
                    mCustomItems.onSwipeConfirm();
                } else {
                    resetOriginalState();
                    mCustomItems.onSwipeCancel();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (mState == STATE_CONFIRMED) {
            mFillPaint.setShader(null);
            mFillPaint.setColor(mCustomItems.mPostConfirmationColor);
            canvas.drawRect(0, 0, width, height, mFillPaint);
        } else if (mState == STATE_SWIPING && mProgress > 0) {
            float startX = mSwipesToLeft ? width : 0;
            float fingerX = mSwipesToLeft ? width - width * mProgress : width * mProgress;
            float middle = Math.max(0f, Math.min(1f, mCustomItems.mGradientColor2Width / 100f));
            mFillPaint.setShader(new LinearGradient(startX, 0, fingerX, 0,
                    new int[]{mCustomItems.mGradientColor1, mCustomItems.mGradientColor2, mCustomItems.mGradientColor3},
                    new float[]{0f, middle, 1f}, Shader.TileMode.CLAMP));
            canvas.drawRect(Math.min(startX, fingerX), 0, Math.max(startX, fingerX), height, mFillPaint);
        }
        // Text and icons go on top of the fill.
        super.onDraw(canvas);
    }
}
