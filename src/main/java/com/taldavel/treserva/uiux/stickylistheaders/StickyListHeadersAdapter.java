package com.taldavel.treserva.uiux.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A list adapter whose rows fall into groups, each shown under a header. Rows next to each other
 * with the same header id share one header.
 */
public interface StickyListHeadersAdapter extends ListAdapter {

    /**
     * The header for the group the row at the position belongs to.
     */
    View getHeaderView(int position, View convertView, ViewGroup parent);

    long getHeaderId(int position);
}
