package com.taldavel.treserva.network

/**
 * HTTP status codes as Int values. 502 and 508 are absent, so a response with either code matches
 * none of these.
 */
object ErrorCodes {

    /**
     * Standard errors codes
     * **/
    const val BAD_REQUEST = 400 // Bad Request
    const val UNAUTHORIZED = 401 // Unauthorized
    const val FORBIDDEN = 403 //Forbidden
    const val NOT_FOUND = 404 // Not Found
    const val INTERNAL_SERVER_ERROR = 500 // Internal Server Error
    const val NOT_IMPLEMENTED = 501 //Not Implemented
    const val BAD_GATEWAY = 502 // Bad Gateway
    const val SERVICE_UNAVAILABLE = 503 // Service Unavailable
    const val GATEWAY_TIMEOUT = 504 // Gateway Timeout
    const val HTTP_VERSION_NOT_SUPPORTED = 505 // HTTP Version Not Supported
    const val VARIANT_ALSO_NEGOTIATES = 506 // Variant Also Negotiates
    const val INSUFFICIENT_STORAGE = 507 // Insufficient Storage
    /**
     * 509 is not a status defined by the HTTP standards, unlike the codes around it.
     */
    const val BANDWIDTH_LIMIT_EXCEEDED = 509 // Bandwidth Limit Exceeded
    const val NOT_EXTENDED = 510 // Not Extended

}
