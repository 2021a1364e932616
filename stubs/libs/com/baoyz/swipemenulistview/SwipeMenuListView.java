// Stand-in for the unserved SwipeMenuListView library (com.baoyz.swipemenulistview), written from the app's calls.
package com.baoyz.swipemenulistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * A ListView whose rows can be dragged to the left to reveal a menu of buttons made by the
 * SwipeMenuCreator. Every row of the adapter is wrapped in a row that holds the menu to the right
 * of the row's own view; a horizontal drag moves both. Only one row is open at a time.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /**
         * @return true keeps the menu open, false closes it
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_X = 1;
    private static final int TOUCH_Y = 2;
    private static final int TOUCH_CLOSING = 3;
    private static final int ANIMATION_DURATION = 200;

    private final int mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private OnSwipeListener mOnSwipeListener;

    private int mTouchState;
    private float mDownX;
    private float mDownY;
    private int mTouchPosition;
    private int mStartOffset;
    private SwipeRow mTouchRow;
    private SwipeRow mOpenRow;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        mOnSwipeListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mOpenRow = null;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /**
     * Closes the open row, if any, with an animation.
     */
    public void smoothCloseMenu() {
        if (mOpenRow != null) {
            mOpenRow.smoothTo(0);
            mOpenRow = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                mDownX = ev.getX();
                mDownY = ev.getY();
                mTouchState = TOUCH_NONE;
                mTouchPosition = pointToPosition((int) mDownX, (int) mDownY);
                View view = getChildAt(mTouchPosition - getFirstVisiblePosition());
                mTouchRow = view instanceof SwipeRow ? (SwipeRow) view : null;
                // A touch anywhere but on the open menu only closes that menu.
                if (mOpenRow != null && (mOpenRow != mTouchRow || mDownX < mOpenRow.getWidth() - mOpenRow.mOffset)) {
                    smoothCloseMenu();
                    mTouchState = TOUCH_CLOSING;
                    return true;
                }
                if (mTouchRow != null) {
                    mStartOffset = mTouchRow.mOffset;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (mTouchState == TOUCH_CLOSING) {
                    return true;
                }
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (mTouchState == TOUCH_NONE && mTouchRow != null && mTouchRow.mMenuWidth > 0) {
                    if (Math.abs(dy) > mTouchSlop) {
                        mTouchState = TOUCH_Y;
                    } else if (Math.abs(dx) > mTouchSlop) {
                        mTouchState = TOUCH_X;
                        getParent().requestDisallowInterceptTouchEvent(true);
                        // The list and the row's views stop tracking this gesture (no press, no click).
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        if (mOnSwipeListener != null) {
                            mOnSwipeListener.onSwipeStart(mTouchPosition);
                        }
                    }
                }
                if (mTouchState == TOUCH_X) {
                    mTouchRow.setOffset(mStartOffset - (int) dx);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (mTouchState == TOUCH_CLOSING) {
                    return true;
                }
                if (mTouchState == TOUCH_X) {
                    // The row snaps open when dragged past half its menu width.
                    boolean open = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && mTouchRow.mOffset > mTouchRow.mMenuWidth / 2;
                    // The library also opens the row after a fast fling, whatever its distance;
                    // this stub looks only at how far the row was dragged, so a quick short flick
                    // closes it again.
                    mTouchRow.smoothTo(open ? mTouchRow.mMenuWidth : 0);
                    mOpenRow = open ? mTouchRow : null;
                    if (mOnSwipeListener != null) {
                        mOnSwipeListener.onSwipeEnd(mTouchPosition);
                    }
                    return true;
                }
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void onMenuItemClick(SwipeRow row, int index) {
        boolean keepOpen = mOnMenuItemClickListener != null
                && mOnMenuItemClickListener.onMenuItemClick(row.mPosition, row.mMenu, index);
        if (!keepOpen) {
            row.smoothTo(0);
            if (mOpenRow == row) {
                mOpenRow = null;
            }
        }
    }

    /**
     * Passes everything to the user's adapter and wraps each of its row views in a SwipeRow.
     */
    private class MenuAdapter implements WrapperListAdapter {

        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeRow row = convertView instanceof SwipeRow ? (SwipeRow) convertView : new SwipeRow(getContext());
            row.setContent(mAdapter.getView(position, row.mContent, parent));
            if (row.mCreator != mMenuCreator) {
                SwipeMenu menu = new SwipeMenu(getContext(), mAdapter.getItemViewType(position));
                if (mMenuCreator != null) {
                    mMenuCreator.create(menu);
                }
                row.setMenu(menu, mMenuCreator);
            }
            // A recycled row shows another item, so it starts closed.
            row.mPosition = position;
            row.setOffset(0);
            if (mOpenRow == row) {
                mOpenRow = null;
            }
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }

    /**
     * One list row: the adapter's view filling the width and the menu laid out just past its right
     * edge. Both are shifted left by mOffset (0 closed, mMenuWidth fully open).
     */
    private class SwipeRow extends ViewGroup {

        private final LinearLayout mMenuView;
        private View mContent;
        private SwipeMenu mMenu;
        private SwipeMenuCreator mCreator;
        private int mPosition;
        private int mMenuWidth;
        private int mOffset;
        private ValueAnimator mAnimator;

        SwipeRow(Context context) {
            super(context);
            mMenuView = new LinearLayout(context);
            mMenuView.setOrientation(LinearLayout.HORIZONTAL);
            addView(mMenuView);
        }

        void setContent(View content) {
            if (content != mContent) {
                if (mContent != null) {
                    removeView(mContent);
                }
                mContent = content;
                addView(content, 0);
            }
        }

        void setMenu(SwipeMenu menu, SwipeMenuCreator creator) {
            mMenu = menu;
            mCreator = creator;
            mMenuView.removeAllViews();
            mMenuWidth = 0;
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItem(i);
                TextView button = new TextView(getContext());
                button.setLayoutParams(new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
                button.setGravity(Gravity.CENTER);
                button.setBackground(item.getBackground());
                button.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
                button.setText(item.getTitle());
                if (item.getTitleSize() > 0) {
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                }
                button.setTextColor(item.getTitleColor());
                final int index = i;
                button.setOnClickListener(v -> onMenuItemClick(this, index));
                mMenuView.addView(button);
                mMenuWidth += item.getWidth();
            }
        }

        void setOffset(int offset) {
            if (mAnimator != null) {
                mAnimator.cancel();
                mAnimator = null;
            }
            applyOffset(offset);
        }

        void smoothTo(int offset) {
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            mAnimator = ValueAnimator.ofInt(mOffset, offset);
            mAnimator.setDuration(ANIMATION_DURATION);
            mAnimator.addUpdateListener(animation -> applyOffset((Integer) animation.getAnimatedValue()));
            mAnimator.start();
        }

        private void applyOffset(int offset) {
            mOffset = Math.max(0, Math.min(offset, mMenuWidth));
            mContent.setTranslationX(-mOffset);
            mMenuView.setTranslationX(-mOffset);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, mContent.getLayoutParams().height));
            int height = mContent.getMeasuredHeight();
            mMenuView.measure(MeasureSpec.makeMeasureSpec(mMenuWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            int height = b - t;
            mContent.layout(0, 0, width, height);
            mMenuView.layout(width, 0, width + mMenuWidth, height);
        }
    }
}
