package com.taldavel.treserva.uiux.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView that shows each group's header above the group's first row. The rows of a
 * StickyListHeadersAdapter are wrapped in an adapter that puts a header row in front of every
 * group. With sticky headers the header of the group at the top stays pinned there while its rows
 * scroll under it, and the next group's header pushes it away.
 */
public class StickyListHeadersListView extends ListView {

    private HeaderAdapter mHeaderAdapter;
    private boolean mAreHeadersSticky = true;
    private boolean mDrawingListUnderStickyHeader = true;
    private View mStickyHeader;

    public StickyListHeadersListView(Context context) {
        super(context);
    }

    public void setAdapter(StickyListHeadersAdapter adapter) {
        mHeaderAdapter = new HeaderAdapter(adapter);
        mStickyHeader = null;
        super.setAdapter(mHeaderAdapter);
    }

    public void setAreHeadersSticky(boolean areHeadersSticky) {
        mAreHeadersSticky = areHeadersSticky;
        invalidate();
    }

    /**
     * False keeps the rows from showing through under the pinned header.
     */
    public void setDrawingListUnderStickyHeader(boolean drawingListUnderStickyHeader) {
        mDrawingListUnderStickyHeader = drawingListUnderStickyHeader;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        View header = null;
        int headerTop = 0;
        if (mAreHeadersSticky && mHeaderAdapter != null && getChildCount() > 0) {
            int firstRow = getFirstVisiblePosition();
            int itemPosition = mHeaderAdapter.getItemPositionForRow(firstRow);
            if (itemPosition >= 0) {
                header = mHeaderAdapter.mAdapter.getHeaderView(itemPosition, mStickyHeader, this);
                mStickyHeader = header;
                if (header.getLayoutParams() == null) {
                    // A header inflated without a parent has none, and a TextView needs them to
                    // take a new text once laid out.
                    header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                int width = getWidth() - getPaddingLeft() - getPaddingRight();
                header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                header.layout(0, 0, width, header.getMeasuredHeight());
                // The next group's header row pushes the pinned one up as it arrives.
                for (int i = 1; i < getChildCount(); i++) {
                    if (mHeaderAdapter.isHeaderRow(firstRow + i)) {
                        headerTop = Math.min(0, getChildAt(i).getTop() - header.getMeasuredHeight());
                        break;
                    }
                }
            }
        }
        int saveCount = canvas.save();
        if (header != null && !mDrawingListUnderStickyHeader) {
            canvas.clipRect(0, headerTop + header.getMeasuredHeight(), getWidth(), getHeight());
        }
        super.dispatchDraw(canvas);
        canvas.restoreToCount(saveCount);
        if (header != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop() + headerTop);
            header.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * The wrapped adapter's rows with a header row in front of each group.
     */
    private static class HeaderAdapter extends BaseAdapter implements SectionIndexer {

        private final StickyListHeadersAdapter mAdapter;
        /**
         * For each list row: the wrapped position of an item, or -(position + 1) for the header
         * in front of the item at position.
         */
        private final List<Integer> mRows = new ArrayList<>();

        HeaderAdapter(StickyListHeadersAdapter adapter) {
            mAdapter = adapter;
            mAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    buildRows();
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    buildRows();
                    notifyDataSetInvalidated();
                }
            });
            buildRows();
        }

        private void buildRows() {
            mRows.clear();
            for (int i = 0; i < mAdapter.getCount(); i++) {
                if (i == 0 || mAdapter.getHeaderId(i) != mAdapter.getHeaderId(i - 1)) {
                    mRows.add(-(i + 1));
                }
                mRows.add(i);
            }
        }

        boolean isHeaderRow(int row) {
            return row < mRows.size() && mRows.get(row) < 0;
        }

        /**
         * The item a row shows, or for a header row the item below it.
         */
        int getItemPositionForRow(int row) {
            if (row < 0 || row >= mRows.size()) {
                return -1;
            }
            int value = mRows.get(row);
            return value < 0 ? -value - 1 : value;
        }

        @Override
        public int getCount() {
            return mRows.size();
        }

        @Override
        public Object getItem(int row) {
            return isHeaderRow(row) ? null : mAdapter.getItem(mRows.get(row));
        }

        @Override
        public long getItemId(int row) {
            return isHeaderRow(row) ? -1 : mAdapter.getItemId(mRows.get(row));
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int row) {
            return isHeaderRow(row) ? mAdapter.getViewTypeCount() : mAdapter.getItemViewType(mRows.get(row));
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int row) {
            return !isHeaderRow(row) && mAdapter.isEnabled(mRows.get(row));
        }

        @Override
        public View getView(int row, View convertView, ViewGroup parent) {
            if (isHeaderRow(row)) {
                return mAdapter.getHeaderView(getItemPositionForRow(row), convertView, parent);
            }
            return mAdapter.getView(mRows.get(row), convertView, parent);
        }

        @Override
        public Object[] getSections() {
            return mAdapter instanceof SectionIndexer ? ((SectionIndexer) mAdapter).getSections() : new Object[0];
        }

        @Override
        public int getPositionForSection(int section) {
            if (!(mAdapter instanceof SectionIndexer) || mRows.isEmpty()) {
                return 0;
            }
            // The row of the section's header, so the header is the first thing shown.
            int itemPosition = ((SectionIndexer) mAdapter).getPositionForSection(section);
            int row = mRows.indexOf(itemPosition);
            return row > 0 && isHeaderRow(row - 1) ? row - 1 : Math.max(row, 0);
        }

        @Override
        public int getSectionForPosition(int row) {
            int itemPosition = getItemPositionForRow(row);
            return mAdapter instanceof SectionIndexer && itemPosition >= 0
                    ? ((SectionIndexer) mAdapter).getSectionForPosition(itemPosition) : 0;
        }
    }
}
