/*
 * Two string constants: an image URI key and a placeholder tag.
 */
package com.taldavel.treserva.modules.scanning.utils

object ScanTags {
    const val URL_KEY: String = "imgUri"
    const val PLACE_HOLDER_TAG: String = "empty"
}
