/*
 * Computes a stock difference as behalning minus the sum of saldo and mangad, with empty input
 * handled by SigneringslistaUtils.handleEmptyFloat. The display variants format the difference to
 * two decimals in the default locale, insert it into the sign_narcadmin_diff string and turn dots
 * into commas. The String overload returns raw Float text instead, which getFormatedDiff can later
 * format.
 */
package com.taldavel.treserva.modules.signeringslista.signing.narcotics

import android.content.Context

import com.taldavel.treserva.R
import com.taldavel.treserva.modules.signeringslista.utils.SigneringslistaUtils
import com.google.android.material.textfield.TextInputEditText

object NarcoUtils {

    private const val DIFF_NUMBER_FORMAT = "%.2f"

    @JvmStatic
    fun getTillFordDiff(
        c: Context,
        saldo: TextInputEditText,
        mangad: TextInputEditText,
        behalning: TextInputEditText
    ): String {

        val saldoFloat = SigneringslistaUtils.handleEmptyFloat(saldo)
        val mangadFloat = SigneringslistaUtils.handleEmptyFloat(mangad)
        val behalningFloat = SigneringslistaUtils.handleEmptyFloat(behalning)

        return c.getString(
            R.string.sign_narcadmin_diff,
            String.format(
                DIFF_NUMBER_FORMAT,
                behalningFloat - (saldoFloat + mangadFloat)
            )
        ).replace(".", ",")
    }

    @JvmStatic
    fun getTillFordDiff(
        c: Context,
        saldo: String,
        mangad: String,
        behalning: String
    ): String {
        val saldoFloat = SigneringslistaUtils.handleEmptyFloat(saldo)
        val mangadFloat = SigneringslistaUtils.handleEmptyFloat(mangad)
        val behalningFloat = SigneringslistaUtils.handleEmptyFloat(behalning)

        // Float.toString can produce exponent form such as 1.0E-4, which toFloat in
        // getFormatedDiff parses back.
        return (behalningFloat - (saldoFloat + mangadFloat)).toString()
    }

    @JvmStatic
    fun getFormatedDiff(
        c: Context,
        d: String
    ): String {

        // A d that is not a number makes toFloat throw NumberFormatException.
        return c.getString(
            R.string.sign_narcadmin_diff,
            String.format(
                DIFF_NUMBER_FORMAT,
                d.toFloat()
            )
        ).replace(".", ",")
    }
}
