/*
 * Turns a raw list of signing items into the vid behov list for one selected date. getVbObjList
 * first drops narcotics items with no performer and no narcotics signing, then groups the rest by
 * signing row id. For each item, its Fromvedbehov value and its registered and performed dates
 * decide whether and where it joins its group. handleTemplateVisibility then swaps matching items
 * in narcotics groups for signed, not yet performed templates and flattens the groups in
 * first-seen order. Most methods are static synchronized, so concurrent calls serialize on the
 * class lock.
 */
package com.taldavel.treserva.modules.signeringslista.signing.vid_behov;

import android.util.Log;

import com.taldavel.treserva.features.backwards_compaitibility.Features;
import com.taldavel.treserva.modules.signeringslista.api.response.getdatasigneringslista.SigneringsListItem;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class VbUtils {
    private static final String TAG = "VbUtils";
    /**
     * Narcotics items whose action id differs from this value are the ones filterVidBehovNarcoData
     * may drop and isCorrupted may flag.
     */
    static final String TEMPLATE_ACTION_ID = "00000000-0000-0000-0000-000000000000";
    /**
     * Sentinel matched whole against Fromvedbehov but as a substring against RegisteredDate; items
     * carrying it are placed by different rules than items with a real Fromvedbehov.
     */
    static final String DATE_FORMAT_VB_OBJ = "0001-01-01";

    /**
     * Groups the vid behov items by signing row id for the selected date and returns them as a flat list.
     */
    public static synchronized List<SigneringsListItem> getVbObjList(List<SigneringsListItem> SigneringsList, String selectedDate){
        if(CheckUtils.isNull(SigneringsList)){
            return new ArrayList<>();
        }
        // LinkedHashMap keeps the order in which each row id first formed a group, and that order
        // becomes the order of the returned list.
        LinkedHashMap<String, List<SigneringsListItem>> sortedVideList = new LinkedHashMap<>();

        // -----------------Refactor the response list <---------------//
        List<SigneringsListItem> refactoredSignigList = new ArrayList<>(SigneringsList.size());

        List<SigneringsListItem> VideDataList = filterVidBehovNarcoData(SigneringsList);
        for (int it = 0; it < VideDataList.size(); it++) {
            SigneringsListItem SigneringsObj = VideDataList.get(it);
            String key = SigneringsObj.getSigningRowID();
            boolean isNarcotics = SigneringsObj.getIsNarcotics();
            // Dates become epoch milliseconds so the range test is a plain long comparison;
            // sentinel items are parsed too, but their range result is never used.
            long fromDate = DateTimeUtils.getDateFromString(SigneringsObj.getFromvedbehov()).getTime();
            long toDate = CheckUtils.isNull(SigneringsObj.getTomvedbehov()) ? 0 : DateTimeUtils.getDateFromString(SigneringsObj.getTomvedbehov()).getTime();
            long selected = DateTimeUtils.getDateFromString(selectedDate).getTime();
            // A missing Tomvedbehov was set to 0 and counts as open-ended. Example: from day 2 to
            // day 4 with day 5 selected gives 4>=5, false, while the same range with no end gives
            // true.
            boolean dateInBetween = fromDate <= selected && (toDate == 0 || toDate >= selected);

            // Once a row id has a group, items with a real Fromvedbehov join it without the range
            // check, while sentinel items still need a date match.
            if (sortedVideList.containsKey(key)) {
                List<SigneringsListItem> vidVidBehovItems = sortedVideList.get(key);

                // Inserting at index 0 means the last such item read ends up at the head of the
                // group.
                if (!SigneringsObj.getFromvedbehov().equalsIgnoreCase(DATE_FORMAT_VB_OBJ)) {
                    vidVidBehovItems.add(0, SigneringsObj);
                    Log.d(TAG, "xpsgetVbObjList: a" + SigneringsObj.getPerformedTime());
                    // The list is already changed in place, and re-putting an existing key does
                    // not change LinkedHashMap order.
                    sortedVideList.put(key, vidVidBehovItems);
                } else {
                    if (isRegisteredDateMatching(SigneringsObj, selectedDate)) {

                        // The head only counts as a slot when its RegisteredDate contains the
                        // sentinel. The new item then goes to index 1, and the size check keeps
                        // add(1, ...) in bounds.
                        boolean isNarcoticsPositionAvailable = vidVidBehovItems.size() > 0 && vidVidBehovItems.get(0).getRegisteredDate().contains(DATE_FORMAT_VB_OBJ);

                        if (isNarcoticsPositionAvailable) {
                            if (isCorrupted(SigneringsObj)){
                                String actionId = SigneringsObj.getActionID();
                                Log.d(TAG, "getVbObjList: " + actionId + "- Corrupted");
                            } else if (isNarcotics) {
                                // Narcotics items also need their performed time to match before
                                // they are shown; corrupted ones above are only logged.
                                if (isPerformedDateMatching(SigneringsObj, selectedDate)) {
                                    vidVidBehovItems.add(1, SigneringsObj);
                                    Log.d(TAG, "xpsgetVbObjList: b" + SigneringsObj.getPerformedTime());
                                }
                            } else {
                                vidVidBehovItems.add(1, SigneringsObj);
                                Log.d(TAG, "xpsgetVbObjList: c" + SigneringsObj.getPerformedTime());
                            }
                        } else {
                            vidVidBehovItems.add(SigneringsObj);
                            Log.d(TAG, "xpsgetVbObjList: d" + SigneringsObj.getPerformedTime());
                        }
                        sortedVideList.put(key, vidVidBehovItems);
                    }else {
                        Log.d(TAG, "getVbObjList: " + it);
                        // When the registered date does not match, only narcotics items with a
                        // matching performed time are kept, appended at the end.
                        if (isNarcotics){
                            if (isPerformedDateMatching(SigneringsObj, selectedDate)){
                                vidVidBehovItems.add(SigneringsObj);
                                Log.d(TAG, "xpsgetVbObjList: e" + SigneringsObj.getPerformedTime());
                                sortedVideList.put(key, vidVidBehovItems);
                            }
                        }
                    }
                }
            }
            else {
                // A new group opens for a real Fromvedbehov whose range covers the selected date,
                // or for any item registered on that date. Otherwise the item is dropped, and a
                // later item with the same row id may still open the group.
                if ((!SigneringsObj.getFromvedbehov().equalsIgnoreCase(DATE_FORMAT_VB_OBJ) && dateInBetween) || isRegisteredDateMatching(SigneringsObj, selectedDate)) {
                    List<SigneringsListItem> vidVidBehovItems = new ArrayList<>();
                    vidVidBehovItems.add(VideDataList.get(it));
                    Log.d(TAG, "xpsgetVbObjList: f" + SigneringsObj.getPerformedTime());
                    sortedVideList.put(key, vidVidBehovItems);
                }
            }
        }
        return handleTemplateVisibility(VideDataList, DATE_FORMAT_VB_OBJ, sortedVideList, refactoredSignigList);
    }

    /**
     * With VIDBEHOV_24HOURS_FILTER on and today selected, registered date and time must fall
     * within the last 24 hours. For example, an item registered at 23:00 yesterday and seen at
     * 10:00 today matches. Otherwise the registered date string must equal the selected date,
     * ignoring case.
     */
    private static boolean isRegisteredDateMatching(SigneringsListItem SigneringsObj, String selectedDate) {
        Boolean todayDate = selectedDate.equalsIgnoreCase(DateTimeUtils.getCurrentDateString());
        if (Features.isFeatureEnabled(Features.Names.VIDBEHOV_24HOURS_FILTER) && todayDate) {
            String regDateTime = SigneringsObj.getRegisteredDate().concat(" " + SigneringsObj.getRegisteredTime());
            Date dateTime = DateTimeUtils.getDateTimeFromString(regDateTime);
            return dateTime.after(DateTimeUtils.getLast24HoursDateTime());
        } else {
            return SigneringsObj.getRegisteredDate().equalsIgnoreCase(selectedDate);
        }
    }

    /**
     * Follows the same rule as isRegisteredDateMatching but uses the performed time, comparing
     * only its date part when the 24-hour filter does not apply.
     */
    private static boolean isPerformedDateMatching(SigneringsListItem SigneringsObj, String selectedDate) {
        String performedDate = SigneringsObj.getPerformedTime();
        Boolean todayDate = selectedDate.equalsIgnoreCase(DateTimeUtils.getCurrentDateString());
        if (Features.isFeatureEnabled(Features.Names.VIDBEHOV_24HOURS_FILTER) && todayDate) {
            Date dateTime = DateTimeUtils.getDateTimeFromString(performedDate);
            return dateTime.after(DateTimeUtils.getLast24HoursDateTime());
        } else {
            return selectedDate.equalsIgnoreCase(DateTimeUtils.getDateFromStringInString(performedDate));
        }
    }

    /*
     * For narcotics groups: if signed but not yet given templates exist,
     * replace the matching non-template items with the template item,
     * then flatten all groups into one list.
     * */
    private static synchronized List<SigneringsListItem> handleTemplateVisibility(List<SigneringsListItem> VideDataList, String DATE_FORMAT_VIDBEHOV_OBJECT, LinkedHashMap<String, List<SigneringsListItem>> sortedVideList, List<SigneringsListItem> signList) {

        // Null groups are skipped. Only groups whose first item is narcotics get the template
        // pass, and every kept group is appended to signList.
        for (String key : sortedVideList.keySet()) {
            if (!CheckUtils.isNull(sortedVideList.get(key))) {
                List<SigneringsListItem> list = sortedVideList.get(key);
                boolean isNarcotics = list.get(0).getIsNarcotics();

                if (isNarcotics) {
                    ArrayList<SigneringsListItem> templateList = new ArrayList<>();
                    // Templates come from the whole filtered input; the row id check below ties
                    // each template to this group.
                    for (SigneringsListItem obj : VideDataList) {
                        boolean isVidbehovType = obj.getFrequencyTyp().equalsIgnoreCase("Vid behov");
                        boolean isPastGiven = obj.getFromvedbehov().equalsIgnoreCase(DATE_FORMAT_VIDBEHOV_OBJECT);
                        boolean isSigned = !CheckUtils.isNull(obj.getSignedBy());
                        boolean isNotGiven = CheckUtils.isNull(obj.getPerformedby());
                        if (isVidbehovType && isPastGiven && isSigned && isNotGiven) {
                            templateList.add(obj);
                            Log.d(TAG, "handleTemplateVisibility: a");
                        }
                    }
                    if (!CheckUtils.isNull(templateList)) {
                        // Edits go to a copy so the loop over list is not modified while it runs.
                        // Clearing and refilling list keeps the same list object in the map.
                        ArrayList<SigneringsListItem> arrList = new ArrayList<>(list.size());
                        arrList.addAll(list);
                        Log.d(TAG, "handleTemplateVisibility: b");
                        for (SigneringsListItem obj : list) {
                            for (SigneringsListItem object : templateList) {
                                // A template takes the slot of the first matching item with a real
                                // Fromvedbehov, and later matches are simply removed. Example:
                                // group [A, B] with template T gives [T, B], then [T]. indexOf and
                                // contains rely on SigneringsListItem equals.
                                if (obj.getSigningRowID().equalsIgnoreCase(object.getSigningRowID()) &&
                                        obj.getFrequencyTyp().equalsIgnoreCase(object.getFrequencyTyp()) &&
                                        !obj.getFromvedbehov().equalsIgnoreCase(DATE_FORMAT_VIDBEHOV_OBJECT)) {
                                    int prePos = arrList.indexOf(obj);
                                    if (prePos >= 0) {
                                        arrList.remove(prePos);
                                        boolean contains = arrList.contains(object);
                                        if (!contains) {
                                            arrList.add(prePos, object);
                                            Log.d(TAG, "handleTemplateVisibility: c");
                                        }
                                    }
                                }
                            }
                        }
                        list.clear();
                        list.addAll(arrList);
                        Log.d(TAG, "handleTemplateVisibility: d");
                    }
                }
                signList.addAll(list);
                Log.d(TAG, "handleTemplateVisibility: e");
            }
        }
        return signList;
    }

    /**
     * True only when every performer, signer, unsigner and update field is null, the action id
     * differs from TEMPLATE_ACTION_ID, and the item is narcotics with the sentinel Fromvedbehov.
     */
    private static synchronized boolean isCorrupted(SigneringsListItem sigObj) {
        boolean isPerfBy = CheckUtils.isNull(sigObj.getPerformedby());
        boolean isPerfId = CheckUtils.isNull(sigObj.getPerformedID());
        boolean isSignBy = CheckUtils.isNull(sigObj.getSignedBy());
        boolean isUnsignBy = CheckUtils.isNull(sigObj.getUnsignedBy());
        boolean isUpdateBy = CheckUtils.isNull(sigObj.getUpdatedBy());
        boolean isUpdateDate = CheckUtils.isNull(sigObj.getUpdatedDate());
        boolean isActionId = !TEMPLATE_ACTION_ID.equals(sigObj.getActionID());
        boolean isNarcotics = sigObj.getIsNarcotics();
        boolean isFromDate = DATE_FORMAT_VB_OBJ.equals(sigObj.getFromvedbehov());

        return isPerfBy && isPerfId && isSignBy && isUnsignBy && isUpdateBy && isUpdateDate && isActionId && isNarcotics && isFromDate;
    }

    /**
     * Returns a copy of the list without narcotics items that are not performed,
     * have a non-template action id and no narcotics signing.
     */
    private static ArrayList<SigneringsListItem> filterVidBehovNarcoData(List<SigneringsListItem> SigneringsList){
        // The loop reads the original while removing from the copy, so removals never shift the
        // walked indices; remove(Object) drops the first equal entry.
        ArrayList<SigneringsListItem> list = new ArrayList<>(SigneringsList.size());
        list.addAll(SigneringsList);
        for (int i = 0; i < SigneringsList.size(); i++) {
            SigneringsListItem sigObj = SigneringsList.get(i);
            boolean isNarcotics = sigObj.getIsNarcotics();
            if (isNarcotics){
                boolean isNotPerformed = sigObj.getPerformedby() == null;
                boolean isActionId = !sigObj.getActionID().equals(TEMPLATE_ACTION_ID);
                // getNarcoValues must be non-null for narcotics items.
                boolean isNotNarcoticsSigned = CheckUtils.isNull(sigObj.getNarcoValues().getNarcoticsSigned());
                if (isNotPerformed && isActionId && isNotNarcoticsSigned){
                    list.remove(sigObj);
                }
            }
        }
        return list;
    }

}
