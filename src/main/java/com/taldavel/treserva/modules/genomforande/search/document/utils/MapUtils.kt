/*
 * Returns a map's key or value at an index in its iteration order; an out-of-range index throws.
 */
package com.taldavel.treserva.modules.genomforande.search.document.utils

object MapUtils {
    @JvmStatic
    fun getKeyFromPosition(m: Map<*, *>, position: Int): Any? {
        return ArrayList(m.keys)[position]
    }

    fun getValueFromPosition(m: Map<*, *>, position: Int): Any? {
        return ArrayList(m.values)[position]
    }
}
