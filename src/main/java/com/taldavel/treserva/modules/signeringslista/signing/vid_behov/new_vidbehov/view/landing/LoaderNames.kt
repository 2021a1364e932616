package com.taldavel.treserva.modules.signeringslista.signing.vid_behov.new_vidbehov.view.landing

/**
 * Each loader is identified by its string, so the values must stay distinct.
 */
object LoaderNames {

    /**
     * Loader name for signing lista (vidbehov list)
     */
    const val LOADER_GET_DATA_LIST = "getDataSigneringLista"

    /**
     * Loader name for the search by person
     */
    const val LOADER_GET_DATA_LIST_BY_PERSON = "getDataSigneringListaPersonSearch"

    const val LOADER_SAVE_ITEM = "savePlaneradSignItem"

    const val LOADER_AVVIKELSE = "getAllAvvikelseColl"

}
