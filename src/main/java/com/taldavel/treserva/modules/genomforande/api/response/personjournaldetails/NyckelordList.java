package com.taldavel.treserva.modules.genomforande.api.response.personjournaldetails;

/**
 * Element of EnhetNyckelortList's NyckelordList; no member of it is read.
 */
public class NyckelordList {

}
