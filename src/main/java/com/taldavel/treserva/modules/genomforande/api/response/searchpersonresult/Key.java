package com.taldavel.treserva.modules.genomforande.api.response.searchpersonresult;

/**
 * The key object of the search and person replies; no member of it is read.
 */
public class Key {

}
