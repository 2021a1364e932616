package com.taldavel.treserva.utils.logger

import com.android.volley.Request

class NetworkLogs {

    companion object {

        /**
         * Request logging hook; currently logs nothing.
         * @param LOG_TAG - log tag
         * @param req - volley request object
         *  **/
        @JvmStatic
        fun <T> logNetworkRequest(LOG_TAG: String, req: Request<T>) {
        }

        /**
         * Response logging hook; currently logs nothing.
         * @param LOG_TAG - log tag
         * @param apiUrl - base url of response
         * @param resp - API response Body (String)
         * **/
        @JvmStatic
        fun logNetworkResponse(LOG_TAG: String, apiUrl: String, resp: String) {
        }

        // The replacement results are not used, so the string is returned unchanged.
        @JvmStatic
        private fun String.getFormatedURL(): String {
            try {
                this.replace(" ", "")
                this.replace(Regex("\n"), "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return this
        }

        @JvmStatic
        fun getFormatedParams(s: String): String {
            // Params are returned exactly as given, so empty or multi-line input comes back
            // unchanged.
            return s
        }

    }
}
