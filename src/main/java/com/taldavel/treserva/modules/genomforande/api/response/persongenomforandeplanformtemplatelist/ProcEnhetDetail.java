package com.taldavel.treserva.modules.genomforande.api.response.persongenomforandeplanformtemplatelist;

/**
 * Element of ObjDetail's ProcEnhetDetails; no member of it is read.
 */
public class ProcEnhetDetail {

}
