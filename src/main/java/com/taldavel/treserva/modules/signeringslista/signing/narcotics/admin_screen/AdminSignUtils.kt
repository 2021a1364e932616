package com.taldavel.treserva.modules.signeringslista.signing.narcotics.admin_screen

import com.taldavel.treserva.modules.signeringslista.api.response.getavvikelsecoll.AvvikelseList

object AdminSignUtils {
    /**
     * Removes the "not given" reason and the non narcotics items from the Avvikelse Coll
     */
    @JvmStatic
    fun getUpdatedList(reasonList: ArrayList<AvvikelseList>):ArrayList<AvvikelseList>{
        // Changes the passed list in place and returns that same list. An entry is dropped if
        // either its ID or its name matches.
        reasonList.removeAll{ it.avvikelseID == "ee65a147-8ee6-46d8-a17b-be4a783c867e" || it.avvikelseNamn == "Ej given"}
        // Remove non narcotics item
        reasonList.removeAll{ it.isNarcotics == false }
        return reasonList
    }


    /**
     * Returns the index of the first item with a matching avvikelseID, or -1 when none matches.
     */
    @JvmStatic
    fun getPositionOfAvvikelseID(id:String,mReasonList:ArrayList<AvvikelseList>):Int{
        var position=0
        for(pos in mReasonList){
            if(pos.avvikelseID == id){
                return position
            }
            position++
        }
        return -1
    }


}
