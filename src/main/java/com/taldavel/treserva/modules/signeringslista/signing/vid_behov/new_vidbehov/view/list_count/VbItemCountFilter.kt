/*
 * Decides which signing-list entries count as signed and groups entries by signing row ID;
 * vidBehovListfilter calls isSignedObject for each entry, and getDetails looks up one entry by row
 * ID.
 */
package com.taldavel.treserva.modules.signeringslista.signing.vid_behov.new_vidbehov.view.list_count

import com.taldavel.treserva.modules.signeringslista.api.response.getdatasigneringslista.SigneringsListItem
import com.taldavel.treserva.utils.CheckUtils

object VbItemCountFilter {

    /**
     * Checks if the list item has been signed or not
     */
    @JvmStatic
    fun isSignedObject(item: SigneringsListItem): Boolean {
        val actionID = item.actionID
        val isPerformedByNull = CheckUtils.isNull(item.performedby)
        val isPerformedIDNull = CheckUtils.isNull(item.performedID)
        // Only an action ID other than this constant can count as signed, and then at least one of
        // performedby or performedID must be non-null according to CheckUtils.
        if("00000000-0000-0000-0000-000000000000" != actionID){
         return !isPerformedByNull || !isPerformedIDNull
        }
        return false
    }

    /**
     * Returns a item when match a given key
     */
    @JvmStatic
    fun getDetails(vidBehovList:List<SigneringsListItem>, rowId: String): SigneringsListItem {
        // first throws NoSuchElementException when no entry has this row ID.
        return vidBehovList.first { it.signingRowID == rowId }
    }

    /**
     * Filter the list by the signeringRowId - which means giving a date and time
     * Also filter out only signed objects
     */
    @JvmStatic
    fun vidBehovListfilter(vbList: List<SigneringsListItem>): LinkedHashMap<String, List<SigneringsListItem>> {
        // Keys keep first-seen order, and each non-null row ID gets a key even without signed
        // entries, e.g. A(row1, signed), B(row1, unsigned), C(row2, unsigned) gives {row1=[A],
        // row2=[]}.
        val returnMap = LinkedHashMap<String, List<SigneringsListItem>>()
        if (!CheckUtils.isNull(vbList)) {
            for (vidBehovItem in vbList) {
                val rowId = vidBehovItem?.signingRowID
                val list: MutableList<SigneringsListItem>
                if (rowId != null && returnMap.containsKey(rowId)) {
                    list = returnMap[rowId] as MutableList<SigneringsListItem>
                    if (isSignedObject(vidBehovItem)) list.add(vidBehovItem)
                } else {
                    list = ArrayList()
                    if (isSignedObject(vidBehovItem)) list.add(vidBehovItem)
                }
                // Entries with a null row ID are dropped.
                if (rowId != null) {
                    returnMap[rowId] = list.toMutableList()
                }
            }
        }
        return returnMap
    }

}
