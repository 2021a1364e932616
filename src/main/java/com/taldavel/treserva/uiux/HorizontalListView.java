/*
 * Lays adapter items out side by side in one row that scrolls sideways. setAdapter and the data
 * observer rebuild all children through fillViews, which requests a new measure and layout;
 * onLayout then places the children left to right and applies any pending item scroll. The view
 * takes every touch and feeds it to a GestureDetector: drags scroll directly, flings drive an
 * OverScroller that computeScroll steps each frame, and taps find a child by x. All scrolling
 * passes through scrollTo(int, int), which clamps it between 0 and getMaxScrollX.
 */
package com.taldavel.treserva.uiux;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.OverScroller;

/**
 * A list laid out in one row, scrolled sideways: the day calendar of the signing screens. It holds
 * a view for every item (a calendar has few), placed side by side; scrolling moves the view's
 * scroll position. A tap on an item goes to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    private int mSelectedPosition = INVALID_POSITION;
    /**
     * Item to bring into view once the view has a size; scrollTo before the first layout sets it.
     */
    private int mPendingScrollPosition = INVALID_POSITION;
    private final OverScroller mScroller;
    private final GestureDetector mGestureDetector;

    /**
     * Any adapter change rebuilds every child, because the view keeps one child per item.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillViews();
        }

        @Override
        public void onInvalidated() {
            fillViews();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops a running fling, so the finger takes over from wherever the
                // row is.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Once a drag starts, the parent may not take the rest of the gesture; a finger
                // moving left gives a positive distanceX, so the scroll x grows.
                getParent().requestDisallowInterceptTouchEvent(true);
                scrollTo(getScrollX() + (int) distanceX, 0);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated because a leftward fling (negative velocity) must raise
                // the scroll x; the limits keep it between 0 and getMaxScrollX.
                mScroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, getMaxScrollX(), 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Converts the tap to content coordinates: with the row scrolled by 200, a tap at
                // x=50 hits the child covering 250. The child index is the adapter position, since
                // fillViews adds children in item order.
                int x = (int) e.getX() + getScrollX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        super.scrollTo(0, 0);
        fillViews();
    }

    @Override
    public View getSelectedView() {
        return mSelectedPosition >= 0 && mSelectedPosition < getChildCount() ? getChildAt(mSelectedPosition) : null;
    }

    /**
     * Marks the item as selected and brings it into view.
     */
    @Override
    public void setSelection(int position) {
        mSelectedPosition = position;
        scrollTo(position);
    }

    /**
     * Scrolls so that the item at the position is the first one shown (as far as the row allows).
     */
    public void scrollTo(int position) {
        // Before the first layout or before the child exists, the position is saved for onLayout
        // to retry; passing INVALID_POSITION (-1) simply clears the request.
        if (getWidth() == 0 || position < 0 || position >= getChildCount()) {
            mPendingScrollPosition = position;
            return;
        }
        mPendingScrollPosition = INVALID_POSITION;
        scrollTo(getChildAt(position).getLeft(), 0);
    }

    /**
     * Keeps the scroll position within the row.
     */
    @Override
    public void scrollTo(int x, int y) {
        // Clamps every caller's x, including flings and drags, and drops y so the row never
        // scrolls vertically.
        super.scrollTo(Math.max(0, Math.min(x, getMaxScrollX())), 0);
    }

    private int getMaxScrollX() {
        // Example: the last child ends at 900 (the left padding already included), with right
        // padding 16, in a view 600 wide, so the maximum is 316; content narrower than the view
        // gives 0.
        int contentRight = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight();
        return Math.max(0, contentRight + getPaddingRight() - getWidth());
    }

    /**
     * One child per adapter item, reusing the child that showed the same position before.
     */
    private void fillViews() {
        // The old children are kept so that the adapter can reuse the one at the same index as
        // convertView.
        View[] oldViews = new View[getChildCount()];
        for (int i = 0; i < oldViews.length; i++) {
            oldViews[i] = getChildAt(i);
        }
        removeAllViewsInLayout();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View child = mAdapter.getView(i, i < oldViews.length ? oldViews[i] : null, this);
            LayoutParams params = child.getLayoutParams();
            // A child without layout params gets WRAP_CONTENT width and MATCH_PARENT height.
            addViewInLayout(child, -1, params != null ? params : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT), true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            // A fixed width is imposed exactly; wrap or match width is measured unbounded, so the
            // child's content decides it.
            int childWidthSpec = params.width >= 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), params.height);
            child.measure(childWidthSpec, childHeightSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // An exact height from the parent wins; otherwise the row is as tall as its tallest child
        // plus vertical padding.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec)
                : maxHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children sit edge to edge with no gaps, so a child whose width changes shifts all those
        // after it.
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // The pending item scroll can run now that the widths exist; otherwise the current scroll
        // is clamped again in case the content shrank.
        if (mPendingScrollPosition != INVALID_POSITION) {
            scrollTo(mPendingScrollPosition);
        } else {
            scrollTo(getScrollX(), 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The items take no touches of their own: taps and drags are all handled here.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // Each frame moves the fling one step and asks for the next frame until the scroller
        // finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }
}
