/*
 * Callback interface whose one method, formUpdated, takes no arguments.
 */
package com.taldavel.treserva.modules.scanning.multiple

interface OnFormTextChange {
    fun formUpdated()
}
