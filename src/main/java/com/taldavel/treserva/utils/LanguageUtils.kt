package com.taldavel.treserva.utils

import java.text.Collator
import java.util.Locale

object LanguageUtils {

    /**
     * Returns the collator for the Swedish language-country,
     * with a strength of primary, for correct sorting
     */
    @JvmStatic
    fun getSwedCollator(): Collator {
        val collator = Collator.getInstance(Locale("sv", "SE"))
        // At primary strength, differences in case and accents are ignored when comparing.
        return collator.apply { strength = Collator.PRIMARY }
    }

}
