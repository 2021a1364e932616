package com.taldavel.treserva.uiux.zoom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view the user zooms with two fingers (and with a double tap), drawn through an image
 * matrix. The image starts fitted and centred; zooming out below that size springs back to it.
 */
public class ZoomageView extends AppCompatImageView {

    private static final float MAX_SCALE = 8f;
    private static final float DOUBLE_TAP_SCALE = 3f;

    /**
     * The fitted, centred image: scale 1 as the user sees it.
     */
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mMatrix = new Matrix();
    private final float[] mValues = new float[9];
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private ValueAnimator mAnimator;

    private boolean mZoomable = true;
    private boolean mTranslatable = true;
    private boolean mAnimateOnReset = true;
    private boolean mDoubleTapToZoom = true;
    private boolean mAutoCenter = true;

    public ZoomageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getUserScale();
                // Below fitted size is allowed while pinching (it springs back), above MAX_SCALE not.
                factor = Math.min(factor, MAX_SCALE / scale);
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(mMatrix);
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!mTranslatable || e2.getPointerCount() > 1) {
                    return false;
                }
                mMatrix.postTranslate(-distanceX, -distanceY);
                setImageMatrix(mMatrix);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!mDoubleTapToZoom || !mZoomable) {
                    return false;
                }
                Matrix target = new Matrix(mBaseMatrix);
                if (getUserScale() <= 1.01f) {
                    target.set(mMatrix);
                    target.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                    if (mAutoCenter) {
                        target.postTranslate(centerOffset(target, true), centerOffset(target, false));
                    }
                }
                moveTo(target, mAnimateOnReset);
                return true;
            }
        });
    }

    public void setZoomable(boolean zoomable) {
        mZoomable = zoomable;
    }

    public void setTranslatable(boolean translatable) {
        mTranslatable = translatable;
    }

    public void setAnimateOnReset(boolean animateOnReset) {
        mAnimateOnReset = animateOnReset;
    }

    public void setDoubleTapToZoom(boolean doubleTapToZoom) {
        mDoubleTapToZoom = doubleTapToZoom;
    }

    /**
     * After a gesture, the image is moved so that it covers the view where it can and is centred
     * where it is smaller than the view.
     */
    public void setAutoCenter(boolean autoCenter) {
        mAutoCenter = autoCenter;
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        resetToBase();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetToBase();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mZoomable && !mTranslatable) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mAnimator != null) {
            mAnimator.cancel();
        }
        if (mZoomable) {
            mScaleDetector.onTouchEvent(event);
        }
        mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && (mAnimator == null || !mAnimator.isRunning())) {
            settle();
        }
        return true;
    }

    /**
     * Where the image goes after a gesture: back to the fitted size when zoomed out below it,
     * else kept in view when auto centring is on.
     */
    private void settle() {
        if (getUserScale() < 1f) {
            moveTo(mBaseMatrix, mAnimateOnReset);
        } else if (mAutoCenter) {
            Matrix target = new Matrix(mMatrix);
            target.postTranslate(centerOffset(target, true), centerOffset(target, false));
            moveTo(target, mAnimateOnReset);
        }
    }

    /**
     * How far the image drawn with the matrix must move along one axis to be centred (when
     * smaller than the view) or to meet the view's edges (when larger).
     */
    private float centerOffset(Matrix matrix, boolean horizontal) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return 0;
        }
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(bounds);
        float start = horizontal ? bounds.left : bounds.top;
        float end = horizontal ? bounds.right : bounds.bottom;
        float viewSize = horizontal ? getWidth() : getHeight();
        if (end - start <= viewSize) {
            return (viewSize - (end - start)) / 2 - start;
        } else if (start > 0) {
            return -start;
        } else if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }

    private float getUserScale() {
        mMatrix.getValues(mValues);
        float current = mValues[Matrix.MSCALE_X];
        mBaseMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X] == 0 ? 1f : current / mValues[Matrix.MSCALE_X];
    }

    private void moveTo(Matrix target, boolean animate) {
        if (!animate) {
            mMatrix.set(target);
            setImageMatrix(mMatrix);
            return;
        }
        final float[] from = new float[9];
        final float[] to = new float[9];
        final float[] step = new float[9];
        mMatrix.getValues(from);
        target.getValues(to);
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            for (int i = 0; i < 9; i++) {
                step[i] = from[i] + (to[i] - from[i]) * fraction;
            }
            mMatrix.setValues(step);
            setImageMatrix(mMatrix);
        });
        mAnimator.start();
    }

    /**
     * Fits the image into the view, centred, and shows it so.
     */
    private void resetToBase() {
        Drawable drawable = getDrawable();
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        mBaseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        mMatrix.set(mBaseMatrix);
        setImageMatrix(mMatrix);
    }
}
