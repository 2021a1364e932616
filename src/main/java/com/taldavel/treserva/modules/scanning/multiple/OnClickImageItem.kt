/*
 * Callback that receives a clicked RecyclerView view holder and its position.
 */
package com.taldavel.treserva.modules.scanning.multiple

import androidx.recyclerview.widget.RecyclerView

interface OnClickImageItem {
    fun viewTypeClicked(viewHolder: RecyclerView.ViewHolder, position: Int)
}
