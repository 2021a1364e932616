package com.taldavel.treserva.modules.avvikelse.api.response.avvikelse_load_data;

import java.io.Serializable;

/**
 * Carried in DeviationItem, which goes into a Bundle; no member of it is read.
 */
public class InstallningsTyper implements Serializable {

}
