/*
 * Static helpers for the signing list. They filter task entries by unit, person and date, and
 * judge timing against the current clock. The entries come either from the shared BrukareInfo
 * singleton or from SigneringsListItem lists passed in. Several methods read
 * BrukareInfo.getInstance() results, so those results must be loaded before the call. Date
 * matching takes two forms: ordinary tasks must have a registered date string exactly equal to the
 * requested one, while "Vid behov" tasks match on a from/to period through isDateRangeBetween.
 * Timing checks add the task's allowed variation minutes to its planned date and time. The
 * narcotics checks and decimal parsing turn missing or broken values into a negative answer or
 * zero instead of throwing.
 */
package com.taldavel.treserva.modules.signeringslista.utils;

import android.util.Log;

import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.signeringslista.api.response.getdatasigneringslista.SigneringsListItem;
import com.taldavel.treserva.modules.signeringslista.api.response.searcharbetsuppgifter.LstPerson;
import com.taldavel.treserva.modules.signeringslista.api.response.searcharbetsuppgifter.Result;
import com.taldavel.treserva.modules.signeringslista.signing.vid_behov.VbUtils;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.DateTimeUtils;
import com.google.android.material.textfield.TextInputEditText;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Only static members are used; the private constructor stops anyone creating an instance.
 */
public class SigneringslistaUtils {

    /**
     * PERSON makes getListOfPersons and getListOfTasks read the person results; any other type
     * value, ARBETSUPPGIFTER included, makes them read the arbetsuppgifter results.
     */
    public final static String PERSON = "utfor";
    public final static String ARBETSUPPGIFTER = "duty";

    public final static String SIGNED = "Signed";
    /**
     * Action status is compared with equals, so only the exact case "NotSigned" counts as
     * unsigned.
     */
    public final static String NOT_SIGNED = "NotSigned";
    /**
     * Frequency types are compared to this ignoring case, and in most places after trimming, so "
     * vid behov " also matches.
     */
    public final static String VID_BEHOV = "Vid behov";

    private final static String TAG = SigneringslistaUtils.class.getName();
    /**
     * Compared with Integer.equals against getNarcoticsSigned, so only a value equal to 1 means
     * admin signed.
     */
    private static final Integer NARCOTICS_SIGNED = 1;
    private static final Integer NARCOTICS_UNSIGNED = 0;

    private SigneringslistaUtils() {
    }

    /**
     * Returns true when the date is in the future, or when no arbetsuppgifter entry registered on
     * that date has status NotSigned. Returns false if the arbetsuppgifter result is null.
     */
    public static boolean isEverythingSignedOnDate(Date signedDate) {
        Date currentDate = DateTimeUtils.getCurrentDateTime();
        boolean everythingIsSignedOnDate = true;
        // A date after the current moment skips the scan entirely and yields true.
        if (!signedDate.after(currentDate)) {
            String date = DateTimeUtils.getStringFromDate(signedDate);
            if (CheckUtils.isNull(BrukareInfo.getInstance().getArbetsuppgifterResult())) {
                Log.d(TAG, "IsEverythingSignedOnDate - Arbetsuppgifter is null");
                return false;
            }
            List<Result> arbetsuppgifter = BrukareInfo.getInstance().getArbetsuppgifterResult();
            for (Result result : arbetsuppgifter) {
                List<LstPerson> persons = result.getLstPerson();
                for (LstPerson person : persons) {
                    String status = person.getActionStatus();
                    // This is a plain string comparison, so getStringFromDate must give the same
                    // format the server uses for registered dates.
                    if (person.getRegisteredDate().equals(date) && status.equals(NOT_SIGNED)) {
                        everythingIsSignedOnDate = false;
                        // The break leaves only the inner loop; the outer loop goes on, but the
                        // result can no longer turn back to true.
                        break;
                    }
                }
            }
        }
        return everythingIsSignedOnDate;
    }

    /**
     * Returns a list of <person's pnr, person object>
     */
    public static Map<String, LstPerson> getListOfPersons(String type, String tmpkey, String date) {
        // Keys the matches by person number, then rebuilds the map in name order. Example: entries
        // named "  bo" and "Anna" come out as Anna, then bo.
        ArrayList<Result> list = type.equals(PERSON)
                ? BrukareInfo.getInstance().getPersonResult()
                : BrukareInfo.getInstance().getArbetsuppgifterResult();
        Map<String, LstPerson> temp = new LinkedHashMap<>();
        for (Result result : list) {
            List<LstPerson> zones = result.getLstPerson();
            for (LstPerson person : zones) {
                boolean unitOK = person.getUtforareEnhetName().equals(tmpkey);
                boolean timeOK = false;
                String frequencyTyp = CheckUtils.isNull(person.getFrequencyTypNativeApp()) ? "" : person.getFrequencyTypNativeApp();
                String fromDate = CheckUtils.isNull(person.getFromvedbehov()) ? "" : person.getFromvedbehov();
                // A Vid behov entry whose from date is the placeholder 0001-01-01 00:00:00 fits
                // neither branch. Its timeOK stays false and it is left out.
                if (frequencyTyp.trim().equalsIgnoreCase(VID_BEHOV) &&
                        !fromDate.equalsIgnoreCase("0001-01-01 00:00:00")) {
                    Date from = DateTimeUtils.validateDateFormat(person.getFromvedbehov());
                    Date to = DateTimeUtils.validateDateFormat(person.getTomvedbehov());
                    timeOK = isDateRangeBetween(from, to, date);
                } else if (!frequencyTyp.trim().equalsIgnoreCase(VID_BEHOV)) {
                    timeOK = person.getRegisteredDate().equals(date);
                }
                if (unitOK && timeOK) {
                    // If two matching entries share a person number, the later one replaces the
                    // value, while the LinkedHashMap keeps the key's first position. Only one
                    // entry per person survives.
                    temp.put(person.getPersonnumber(), person);
                }
            }
        }
        // The values are copied and sorted by trimmed name, ignoring case. They are then put into
        // a fresh LinkedHashMap so the map iterates in that sorted order.
        List<LstPerson> list1 = new ArrayList<>(temp.values());
        Map<String, LstPerson> sortedList = new LinkedHashMap<>();
        List<LstPerson> temp1 = sortByValue(list1);
        for (LstPerson person : temp1) {
            sortedList.put(person.getPersonnumber(), person);
        }
        return sortedList;
    }

    /**
     * Creates list of SigneringsListItem based on date, excluding Vid behov items
     */
    public static List<SigneringsListItem> getListOfSigneringsListItem(List<SigneringsListItem> listResultObject, String mRegisteredDate) {
        // Keeps input order. An item whose frequency type is null counts as an ordinary task and
        // is kept if its date matches.
        List<SigneringsListItem> fullList = new ArrayList<>();
        for (SigneringsListItem task : listResultObject) {
            boolean dateOK = task.getRegisteredDate().equals(mRegisteredDate);
            boolean isVB = !CheckUtils.isNull(task.getFrequencyTyp()) && task
                    .getFrequencyTyp().equalsIgnoreCase(VID_BEHOV);
            if (dateOK && !isVB) {
                fullList.add(task);
            }
        }
        return fullList;
    }

    /**
     * Returns SigneringsListItem object based on ActionId
     */
    public static SigneringsListItem getSigneringsListItemByActionId(List<SigneringsListItem> listResultObject, String cardActionId) {
        // Returns the first item in list order whose action ID matches the given one ignoring
        // case, whatever its frequency type. Returns null when nothing matches.
        for (SigneringsListItem task : listResultObject) {
            boolean actionIdOK = task.getActionID().equalsIgnoreCase(cardActionId);
            boolean isVB = false;
            if (!CheckUtils.isNull(task.getFrequencyTyp())) {
                isVB = task.getFrequencyTyp().equalsIgnoreCase(VID_BEHOV);
            }
            if (actionIdOK) {
                return task;
            }
        }
        return null;
    }

    /**
     * Returns a list of persons/tasks for an enhet
     */
    public static List<LstPerson> getListOfTasks(String type, LstPerson tmpPerson, String date) {
        // Collects the entries whose unit name and person number both equal tmpPerson's and that
        // fall on the date, in result order. Repeated Vid behov signings are dropped by signing
        // ID.
        List<LstPerson> cardList = new ArrayList<>();
        ArrayList<Result> list = type.equals(PERSON)
                ? BrukareInfo.getInstance().getPersonResult()
                : BrukareInfo.getInstance().getArbetsuppgifterResult();
        for (Result result : list) {
            List<LstPerson> zones = result.getLstPerson();
            for (LstPerson person : zones) {
                boolean unitOK = person.getUtforareEnhetName().equals(tmpPerson.getUtforareEnhetName());
                boolean timeOK = false;
                String frequencyTyp = CheckUtils.isNull(person.getFrequencyTypNativeApp()) ? "" : person.getFrequencyTypNativeApp();
                if (frequencyTyp.trim().equalsIgnoreCase(VID_BEHOV)) {
                    String fromVBDate = person.getFromvedbehov();
                    String date1 = person.getRegisteredDate();
                    String time = person.getRegisteredTime();
                    String toVBDate = person.getTomvedbehov();
                    // A registered date containing 0001-01-01 switches the check to the vid behov
                    // from/to period. Any other registered date must equal the requested date
                    // exactly.
                    boolean isMobTab = date1.contains("0001-01-01");
                    Date from = DateTimeUtils.validateDateFormat(fromVBDate);
                    Date to = DateTimeUtils.validateDateFormat(toVBDate);
                    timeOK = isMobTab ? isDateRangeBetween(from, to, date) :
                            person.getRegisteredDate().equals(date);
                } else {
                    timeOK = person.getRegisteredDate().equals(date);
                }
                boolean unitMemberOK = person.getPersonnumber().equals(tmpPerson.getPersonnumber());
                if (unitOK && timeOK && unitMemberOK) {
                    boolean isDuplicate = false;
                    String signingId = person.getSigningID();
                    // A new entry is skipped only if an already added entry with frequency type
                    // Vid behov has the same signing ID. Entries already added as ordinary tasks
                    // are never compared, and the check uses the added entry's frequency type, not
                    // the new entry's.
                    for (LstPerson tempObj : cardList) {
                        // This reuses frequencyTyp for the already added entry. The outer value is
                        // not needed after the time check above.
                        frequencyTyp = CheckUtils.isNull(tempObj.getFrequencyTypNativeApp()) ? "" : tempObj.getFrequencyTypNativeApp();
                        if (frequencyTyp.trim().equalsIgnoreCase(VID_BEHOV)) {
                            if (tempObj.getSigningID().equals(signingId)) {
                                isDuplicate = true;
                                break;
                            }
                        }
                    }
                    if (!isDuplicate) {
                        cardList.add(person);
                    }
                }
            }
        }
        return cardList;
    }

    /**
     * Returns false as soon as any arbetsuppgifter entry for this person number and unit name
     * (both ignoring case) is NotSigned and past its window. Entries still inside their window do
     * not count.
     */
    public static boolean isEverythingSignedForThisPerson(LstPerson tmpPerson) {
        String pnr = tmpPerson.getPersonnumber();
        String tmpkey = tmpPerson.getUtforareEnhetName();
        List<Result> arbetsuppgifter = BrukareInfo.getInstance().getArbetsuppgifterResult();
        boolean tmp = true;
        for (Result result : arbetsuppgifter) {
            List<LstPerson> persons = result.getLstPerson();
            for (LstPerson person : persons) {
                String status = person.getActionStatus();
                String registeredDate = person.getRegisteredDate();
                String registeredTime = person.getRegisteredTime();
                Date currentDT = DateTimeUtils.getCurrentDateTime();
                boolean isTaskPerson = pnr.equalsIgnoreCase(person.getPersonnumber())
                        && tmpkey.equalsIgnoreCase(person.getUtforareEnhetName());
                // A null variation counts as 0 minutes, so the window ends exactly at the planned
                // time.
                int variationTime = CheckUtils.isNull(person.getVariationAllowed()) ? 0 : person.getVariationAllowed();
                Date taskDateTime = DateTimeUtils.getDateTimeFromString(registeredDate + " " + registeredTime);
                Calendar afterTime = Calendar.getInstance();
                afterTime.setTime(taskDateTime);
                if (!CheckUtils.isNull(variationTime)) {
                    afterTime.add(Calendar.MINUTE, variationTime);
                }
                Date afterDT = new Date(afterTime.getTimeInMillis());
                // Example: planned 10:00 with 30 minutes variation. At 10:20 the window end of
                // 10:30 is still ahead, so the entry is not counted. At 10:45 it is counted and
                // the method returns false.
                boolean isAfter = afterDT.after(currentDT);
                if (isTaskPerson && status.equals(SigneringslistaUtils.NOT_SIGNED) && !isAfter) {
                    tmp = false;
                }
            }
        }
        return tmp;
    }

    /**
     * Returns true when the planned date and time lies before now minus the variation minutes. A
     * null variation counts as 0.
     */
    public static boolean isDelayedForSigning(SigneringsListItem obj) {
        Date currentDT = DateTimeUtils.getCurrentDateTime();
        String registeredDate = obj.getRegisteredDate();
        String registeredTime = obj.getRegisteredTime();
        int variationTime = CheckUtils.isNull(obj.getVariationAllowed()) ? 0 : obj.getVariationAllowed();
        Date taskDateTime = DateTimeUtils.getDateTimeFromString(registeredDate + " " + registeredTime);
        Calendar beforeTime = Calendar.getInstance();
        beforeTime.setTime(currentDT);
        beforeTime.add(Calendar.MINUTE, -variationTime);

        Calendar afterTime = Calendar.getInstance();
        afterTime.setTime(currentDT);
        afterTime.add(Calendar.MINUTE, variationTime);

        Date beforeDT = new Date(beforeTime.getTimeInMillis());
        // Example: planned 09:00 with 15 minutes variation. At 09:20 the threshold is 09:05 and
        // 09:00 is before it, so the result is true. At 09:10 the threshold is 08:55 and the
        // result is false.
        return taskDateTime.before(beforeDT);
    }

    /**
     * Returns true when the planned time lies after now, widened by the variation minutes when
     * isMinusTimeNeeded is true.
     */
    public static boolean isEarlyForSigning(SigneringsListItem signeringsListItem, boolean isMinusTimeNeeded) {
        Date currentDT = DateTimeUtils.getCurrentDateTime();
        String registeredDate = signeringsListItem.getRegisteredDate();
        String registeredTime = signeringsListItem.getRegisteredTime();
        // This is unboxed when isMinusTimeNeeded is true, so it must be non-null in that case.
        Integer allowedTimeForSign = signeringsListItem.getVariationAllowed();
        Date taskDateTime = DateTimeUtils.getDateTimeFromString(registeredDate + " " + registeredTime);
        Calendar beforeTime = Calendar.getInstance();
        beforeTime.setTime(currentDT);
        if (isMinusTimeNeeded) {
            beforeTime.add(Calendar.MINUTE, -allowedTimeForSign);
        }
        Calendar afterTime = Calendar.getInstance();
        afterTime.setTime(currentDT);
        if (isMinusTimeNeeded) {
            afterTime.add(Calendar.MINUTE, allowedTimeForSign);
        }
        Date afterDT = new Date(afterTime.getTimeInMillis());
        // Example: planned 14:00 with variation 10 and now 13:40. The limit is 13:50, or 13:40
        // without minus time, and both give true.
        return taskDateTime.after(afterDT);
    }

    /**
     * Sorts the given list in place, by trimmed person name ignoring case, and returns the same
     * list. Collections.sort is stable, so equal names keep their order.
     */
    public static List<LstPerson> sortByValue(List<LstPerson> tmpTemp) {
        Collections.sort(tmpTemp,
                (o1, o2) -> o1.getPersonname().trim().compareToIgnoreCase(o2.getPersonname().trim()));
        return tmpTemp;
    }

    /**
     * Method to define if current time is after task planned time
     *
     * @param registeredDate        task date
     * @param registeredTime        task time
     * @param variationTimeMinuties allowed time to perform this task
     * @return boolean important for signing
     */
    public static boolean isPastDue(String registeredDate, String registeredTime, int variationTimeMinuties) {
        // Date and time are trimmed and joined with one space before parsing with
        // mDateFormatWithTime.
        Calendar compareDate = Calendar.getInstance();
        String taskDateTimeStr = registeredDate.trim() + " " + registeredTime.trim();
        try {
            compareDate.setTime(DateTimeUtils.mDateFormatWithTime.parse(taskDateTimeStr));
            compareDate.add(Calendar.MINUTE, CheckUtils.isNull(variationTimeMinuties) ? 0 : variationTimeMinuties);
        } catch (ParseException e) {
            Log.d(TAG, e.toString());
            // Text that cannot be parsed means not past due.
            return false;
        }

        // compareTo greater than -1 means now is equal to or after the deadline. Example: 08:00
        // plus 20 minutes gives true from 08:20 on.
        return Calendar.getInstance().compareTo(compareDate) > -1;
    }

    /**
     * Filters Vid behov items whose period matches the dates selected in the calendar
     *
     * @return Filtered result list or empty list if result is empty
     */
    public static List<SigneringsListItem> getVidBehovList(List<SigneringsListItem> totalItemsFromPDS, long fromDateInCalenderUI, long tomDateInCalenderUI, String mRegisteredDate) {
        List<SigneringsListItem> vidbehovlist = new ArrayList<>();
        // Only Vid behov items are checked. All dates are turned into Calendars so they can be
        // compared on the date alone.
        for (SigneringsListItem task : totalItemsFromPDS) {
            boolean isVB = !CheckUtils.isNull(task.getFrequencyTyp()) && task
                    .getFrequencyTyp().equalsIgnoreCase(VID_BEHOV);
            if (isVB) {
                long taskFromDateTime = DateTimeUtils.getDateFromString(task.getFromvedbehov()).getTime();
                long registerdDate = DateTimeUtils.getDateFromString(mRegisteredDate).getTime();
                // A null end date becomes 0, which validateTomDate reads as an open-ended period.
                long taskEndDateTime = CheckUtils.isNull(task.getTomvedbehov()) ? 0 : DateTimeUtils.getDateFromString(task.getTomvedbehov()).getTime();
                Calendar taskFromDateTimeCalObj = Calendar.getInstance();
                taskFromDateTimeCalObj.setTimeInMillis(taskFromDateTime);
                Calendar fromDateInCalenderUICalObj = Calendar.getInstance();
                fromDateInCalenderUICalObj.setTimeInMillis(fromDateInCalenderUI);

                Calendar taskEndDateTimeCalObj = Calendar.getInstance();
                taskEndDateTimeCalObj.setTimeInMillis(taskEndDateTime);

                Calendar tomDateInCalenderUICalObj = Calendar.getInstance();
                tomDateInCalenderUICalObj.setTimeInMillis(tomDateInCalenderUI);

                Calendar selectedDateInCalenderUICalObj = Calendar.getInstance();
                selectedDateInCalenderUICalObj.setTimeInMillis(registerdDate);

                // The start condition passes if the task starts on or before the UI from date. It
                // also passes if the selected registered date is on or before the UI from date,
                // even when the task starts later.
                Boolean isTaskFromDateBeforeOrEqualsToDateSelectedInUI = DateTimeUtils.compareCalendarWithoutTime(taskFromDateTimeCalObj, fromDateInCalenderUICalObj) <= 0 ||
                        DateTimeUtils.compareCalendarWithoutTime(selectedDateInCalenderUICalObj, fromDateInCalenderUICalObj) <= 0;

                Boolean isEndDateTimeAfterOrEqualsToDateSelectedInUI = validateTomDate(taskEndDateTime, tomDateInCalenderUICalObj, taskEndDateTimeCalObj, selectedDateInCalenderUICalObj);

                if (isTaskFromDateBeforeOrEqualsToDateSelectedInUI && isEndDateTimeAfterOrEqualsToDateSelectedInUI) {
                    vidbehovlist.add(task);
                }
            }
        }
        return vidbehovlist;
    }

    /**
     * Checks if the task has no end date, or if its end date is after or equal to the
     * end date or the selected date from the calendar UI. Only the date is compared, not the time.
     */
    private static boolean validateTomDate(long taskEndDateTime, Calendar tomDateInCalenderUICalObj, Calendar taskEndDateTimeCalObj, Calendar selectedDateInCalenderUICalObj) {
        // The flag can only grow stronger. A missing end (0) passes at once; otherwise the end
        // must be on or after either the UI end date or the selected date.
        boolean tomDateTimeOK = false;

        Date taskEndDate = DateTimeUtils.getDateYYYMMDD(taskEndDateTimeCalObj);
        Date tomDate = DateTimeUtils.getDateYYYMMDD(tomDateInCalenderUICalObj);
        Date selectedDate = DateTimeUtils.getDateYYYMMDD(selectedDateInCalenderUICalObj);
        tomDateTimeOK = taskEndDateTime == 0;
        tomDateTimeOK = tomDateTimeOK
                || tomDate.equals(taskEndDate)
                || tomDate.before(taskEndDate);
        // Example: task ending day 10, UI end day 12, selected day 9. The UI check fails, but day
        // 9 is before day 10, so the task is kept.
        tomDateTimeOK = tomDateTimeOK
                || selectedDate.equals(taskEndDate)
                || selectedDate.before(taskEndDate);

        return tomDateTimeOK;
    }


    /**
     * Filters Vid behov items for showing from list of SigneringsListItem objects
     *
     * @return Filtered result list
     */
    public static List<SigneringsListItem> getVidBehovListForShowing(List<SigneringsListItem> totalItemsFromPDS, String mRegisteredDate) {
        // Delegates unchanged to VbUtils.getVbObjList.
        return VbUtils.getVbObjList(totalItemsFromPDS, mRegisteredDate);
    }

    /**
     * Returns all Unsigned data from input list of SigneringsListItem
     */
    public static List<SigneringsListItem> getAllUnsignedData(List<SigneringsListItem> data) {
        // A null list gives a new empty list rather than null.
        if (CheckUtils.isNull(data)) {
            return new ArrayList<>();
        }
        List<SigneringsListItem> signeringsListItems = new ArrayList<>(data.size());
        for (SigneringsListItem task : data) {
            boolean isVB = !CheckUtils.isNull(task.getFrequencyTyp()) && task.getFrequencyTyp().equalsIgnoreCase(VID_BEHOV);
            boolean isNoPerformedBY = CheckUtils.isNull(task.getPerformedby());
            // Vid behov items are forced to false here, so only ordinary tasks can be returned.
            isNoPerformedBY = isVB ? false : isNoPerformedBY;
            String regDate = task.getRegisteredDate();
            String regTime = task.getRegisteredTime();
            int variationTime = CheckUtils.isNull(task.getVariationAllowed()) ? 0 : task.getVariationAllowed();
            boolean isPastDue = SigneringslistaUtils.isPastDue(regDate, regTime, variationTime);
            // Keeps ordinary tasks that have no performer and whose planned time plus variation
            // has been reached.
            if (isNoPerformedBY && isPastDue) {
                signeringsListItems.add(task);
            }
        }
        return signeringsListItems;
    }

    /**
     * This method checks if the narcotics of the activity are signed by an administrator.
     * <p>
     * NarcoticsSigned - 1: Admin signed
     *
     * @return the boolean value of the answer of the question if the narcotics are signed by an administrator or not
     */
    public static boolean isAdminSigned(SigneringsListItem narcoObject) {
        boolean isAdminSigned = false;

        try {
            // A null narcotics object or a null flag throws inside the try. That lands in the
            // catch, so the result stays false.
            isAdminSigned = narcoObject.getNarcoValues().getNarcoticsSigned().equals(NARCOTICS_SIGNED);
        } catch (Exception e) {
            // Missing values count as not signed
        }

        return isAdminSigned;
    }

    /**
     * This method checks if the quantity given is signed with one of two signs:
     * by an administrator or quantity is added.
     * <p>
     * NarcoticsSigned - 1: Admin signed
     * QuantitySigned - non-zero: Quantity signed
     *
     * @return the boolean value of the answer of
     *         the question if the quantity given is signed or not
     */
    public static boolean isQuantitySigned(SigneringsListItem narcoObject) {

        // Admin signing wins first; only otherwise is the quantity looked at. A quantity of 0
        // means unsigned.
        boolean isSigned = isAdminSigned(narcoObject);

        if (!isSigned) {
            try {
                isSigned = !(narcoObject.getNarcoValues().getQuantitySigned() == 0);
            } catch (NullPointerException e) {
                isSigned = false;
            }
        }

        return isSigned;
    }

    /**
     * Checks whether the filter date lies within the task's from/to period. When both bounds exist
     * and the filter date is today, the current time is taken into account. With no bounds at all
     * it returns false.
     */
    public static boolean isDateRangeBetweenWithTime(Date taskFromDate, Date taskTomDate, String filterDate) {
        Date fromDate = DateTimeUtils.getZeroTimeDate(DateTimeUtils.getDateFromString(filterDate));
        Date currentDate = DateTimeUtils.getZeroTimeDate(Calendar.getInstance().getTime());
        boolean hasFromDate = !CheckUtils.isNull(taskFromDate);
        Date zeroTaskFromDate = hasFromDate ? DateTimeUtils.getZeroTimeDate(taskFromDate) : taskFromDate;
        boolean hasTomDate = !CheckUtils.isNull(taskTomDate);
        Date zeroTaskTomDate = hasTomDate ? DateTimeUtils.getZeroTimeDate(taskTomDate) : taskTomDate;

        if (hasFromDate && hasTomDate) {
            // The task's time is kept only when it falls on the filter date
            if (!fromDate.equals(zeroTaskFromDate)) {
                taskFromDate = zeroTaskFromDate;
            }

            if (!fromDate.equals(zeroTaskTomDate)) {
                taskTomDate = zeroTaskTomDate;
            }

            // When the filter date is today, it gets the current clock time. A bound that falls on
            // today then keeps its own time. Example: task 14:00 to 18:00 today, at 15:00, gives
            // true; at 13:00 it gives false.
            if (currentDate.equals(fromDate)) {
                fromDate = DateTimeUtils.getDateTimeFromString(filterDate + " " + DateTimeUtils.getTime(Calendar.getInstance()));
            } else {

                // For any other filter date all three values are compared at midnight, which makes
                // the check date-only.
                taskFromDate = DateTimeUtils.getZeroTimeDate(taskFromDate);
                taskTomDate = DateTimeUtils.getZeroTimeDate(taskTomDate);
            }
            boolean isFromDateOK = fromDate.after(taskFromDate) || fromDate.equals(taskFromDate);
            boolean isTomDateOK = fromDate.before(taskTomDate) || fromDate.equals(taskTomDate);
            return isFromDateOK && isTomDateOK;
        } else if (hasFromDate || hasTomDate) {
            // With only an end date, the test is whether the filter day is on or before the end
            // day.
            if (!hasFromDate) {
                return fromDate.before(zeroTaskTomDate) || fromDate.equals(zeroTaskTomDate);
            }
            if (!fromDate.equals(zeroTaskFromDate)) {
                taskFromDate = zeroTaskFromDate;
            }
            return fromDate.after(taskFromDate) || fromDate.equals(taskFromDate);
        }
        return false;
    }

    /**
     * A date-only, inclusive range check. Example: period day 5 to day 10 accepts day 10 and
     * rejects day 11. With one bound missing, only the other bound is checked; with both missing
     * it returns false.
     */
    public static boolean isDateRangeBetween(Date taskFromDate, Date taskTomDate, String filterDate) {
        Date fromDate = DateTimeUtils.getDateFromString(filterDate);
        if (!CheckUtils.isNull(taskFromDate) && !CheckUtils.isNull(taskTomDate)) {
            fromDate = DateTimeUtils.getZeroTimeDate(fromDate);
            taskFromDate = DateTimeUtils.getZeroTimeDate(taskFromDate);
            taskTomDate = DateTimeUtils.getZeroTimeDate(taskTomDate);
            boolean isFromDateOK = fromDate.after(taskFromDate) || fromDate.equals(taskFromDate);
            boolean isTomDateOK = fromDate.before(taskTomDate) || fromDate.equals(taskTomDate);
            return isFromDateOK && isTomDateOK;
        } else if (!CheckUtils.isNull(taskFromDate) || !CheckUtils.isNull(taskTomDate)) {
            fromDate = DateTimeUtils.getZeroTimeDate(fromDate);
            if (CheckUtils.isNull(taskFromDate)) {
                taskTomDate = DateTimeUtils.getZeroTimeDate(taskTomDate);
                return fromDate.before(taskTomDate) || fromDate.equals(taskTomDate);
            }
            taskFromDate = DateTimeUtils.getZeroTimeDate(taskFromDate);
            return fromDate.after(taskFromDate) || fromDate.equals(taskFromDate);
        }
        return false;
    }


    /**
     * Reads the field as a float, accepting a comma as the decimal sign, so "2,5" gives 2.5. Empty
     * or unparseable text gives 0. A null Editable throws from requireNonNull, and that is not
     * caught.
     */
    public static float handleEmptyFloat(TextInputEditText editText) {
        float value = 0f;
        try {
            String tmp = Objects.requireNonNull(editText.getText()).toString();
            tmp = tmp.replace(",", ".");
            value = Float.parseFloat(CheckUtils.isNull(tmp) ? "0" : tmp);
        } catch (NumberFormatException nfe) {

        }
        return value;
    }

    /**
     * Same parsing for a string: null becomes "0", a comma becomes a dot, and text that is not a
     * number, such as "abc", gives 0.
     */
    public static float handleEmptyFloat(String textValue) {
        float value = 0f;
        try {
            textValue = CheckUtils.isNull(textValue) ? "0" : textValue.replace(",", ".");
            value = Float.parseFloat(CheckUtils.isNull(textValue) ? "0" : textValue);
        } catch (NumberFormatException nfe) {

        }
        return value;
    }

    /**
     * Returns false when the date or time is missing. Otherwise it moves the planned date and time
     * by notificationTiming minutes through DateTimeUtils.addSubstractMinutes. It is true only if
     * the result is strictly before now.
     */
    public static boolean isPastNotification(String registeredDate, String registeredTime, int notificationTiming) {
        boolean isPast = false;
        if(CheckUtils.isNull(registeredDate) || CheckUtils.isNull(registeredTime)) {
            return isPast;
        }
        Date taskDateTime = DateTimeUtils.getDateTimeFromString(registeredDate.concat(" ").concat(registeredTime));
        taskDateTime = DateTimeUtils.addSubstractMinutes(taskDateTime, notificationTiming);
        Date currentDT = DateTimeUtils.getCurrentDateTime();
        isPast = taskDateTime.before(currentDT);

        return isPast;
    }

    /**
     * Null parts count as empty. When both parts are present the result is benämning, a dash, then
     * process; for example "B" and "A" give "B - A". When only one is present it returns that one,
     * and with neither it returns "".
     */
    public static CharSequence getVardProcessName(CharSequence process, CharSequence processBenamning) {
        CharSequence result = "";

        if(CheckUtils.isNull(processBenamning)){
            processBenamning = "";
        }

        if(CheckUtils.isNull((process))) {
            process = "";
        }

        if(!(processBenamning.length() == 0) && !(process.length() == 0))
            result = processBenamning + " - " + process;
        else if(!(processBenamning.length() == 0))
            result = processBenamning;
        else if (!(process.length() == 0))
            result = process;

        return result;
    }

}
