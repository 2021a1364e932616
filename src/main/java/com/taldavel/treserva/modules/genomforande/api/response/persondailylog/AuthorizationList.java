package com.taldavel.treserva.modules.genomforande.api.response.persondailylog;

/**
 * Element of PersonDailyLogResponse's AuthorizationList; no member of it is read.
 */
public class AuthorizationList {

}
