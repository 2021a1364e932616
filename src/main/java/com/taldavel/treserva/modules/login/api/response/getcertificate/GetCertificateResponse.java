package com.taldavel.treserva.modules.login.api.response.getcertificate;

/**
 * Reply of MobileLogin/Certificate; no member of it is read.
 */
public class GetCertificateResponse {

}
