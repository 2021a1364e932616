/*
 * Ties a SwipeRefreshLayout to a ListView's scroll position so pull-to-refresh is enabled only
 * while item 0 is the first visible row.
 */
package com.taldavel.treserva.utils

import android.widget.AbsListView
import android.widget.ListView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

object ListViewUtils {

    @JvmStatic
    fun listScrollInterceptor(listView: ListView, swipeLayout: SwipeRefreshLayout)
    {
        listView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}
            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                // Runs on every scroll callback, so the flag follows the list position.
                swipeLayout.isEnabled = firstVisibleItem == 0
            }
        })
    }

}
