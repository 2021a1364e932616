/*
 * Configures RecyclerViews: smoothScroll sets caching, prefetch and focus options, attaches the
 * layout manager and then installs the fling cap from verticalFlingSpeed; addDefaultDivider adds a
 * vertical divider decoration.
 */
package com.taldavel.treserva.utils

import android.content.Context
import android.view.ViewGroup.FOCUS_BLOCK_DESCENDANTS
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.DividerItemDecoration.VERTICAL
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.sign

object RecyclerViewUtils {

    @JvmStatic
    fun smoothScroll(recyclerView: RecyclerView,layoutManager:RecyclerView.LayoutManager) {
        recyclerView.isNestedScrollingEnabled= false
        recyclerView.descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        layoutManager.isItemPrefetchEnabled = true
        layoutManager.isMeasurementCacheEnabled = true
        // Keeps up to 30 off-screen item views cached for reuse without rebinding.
        recyclerView.setItemViewCacheSize(30)
        recyclerView.layoutManager = layoutManager
        recyclerView.isFocusable = false
        verticalFlingSpeed(recyclerView)
    }

    /**
     * Limit vertical fling velocity
     */
    @JvmStatic
    fun verticalFlingSpeed(recyclerView:RecyclerView){
        recyclerView.onFlingListener = object : RecyclerView.OnFlingListener() {
            override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                // Velocities above 7500 in either direction are replaced, e.g. -9000 becomes
                // -7500; the new fling reaches this listener again, which then returns false
                // because 7500 is not above the limit.
                if (abs(velocityY) > 7500) {
                    recyclerView.fling(velocityX, 7500 * sign(velocityY.toDouble()).toInt())
                    // Returning true tells RecyclerView the original fling was handled.
                    return true
                }
                return false
            }
        }
    }

    @JvmStatic
    fun addDefaultDivider(recyclerView: RecyclerView,context: Context?){
       val itemDecoration = DividerItemDecoration(context, VERTICAL)
        recyclerView.addItemDecoration(itemDecoration)
    }

}
