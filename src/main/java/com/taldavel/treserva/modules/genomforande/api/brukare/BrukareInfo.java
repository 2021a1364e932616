/*
 * Keeps one lazily created, process-wide record of the currently selected person (a PersonList
 * entry) and the responses fetched for that person: authorization, the three person-detail parts,
 * daily logs, an implementation summary, care plans, journal summaries, two Result lists and a
 * vard plan response. Calling setBrukare stores the new person and then nulls the responses listed
 * in clearData, inside one lock. Every instance accessor is synchronized on the single instance,
 * so readers and writers on different threads take turns. hasPermission answers create, read and
 * update checks from the stored authorization response.
 */
package com.taldavel.treserva.modules.genomforande.api.brukare;

import com.taldavel.treserva.model.vardplan.IbicHslVardPlanResponse;
import com.taldavel.treserva.modules.genomforande.api.response.personauthorization.Authlist;
import com.taldavel.treserva.modules.genomforande.api.response.personauthorization.PersonAuthorizationResponse;
import com.taldavel.treserva.modules.genomforande.api.response.personcareplan.PersonCarePlanResponse;
import com.taldavel.treserva.modules.genomforande.api.response.persondailylog.PersonDailyLogResponse;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.Besokuppgifter;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.Persondetails;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.Personuppgifter;
import com.taldavel.treserva.modules.genomforande.api.response.personimplementationplan.PersonImplementationSummaryResponse;
import com.taldavel.treserva.modules.genomforande.api.response.personjournal.PersonJournalResponse;
import com.taldavel.treserva.modules.genomforande.api.response.searchpersonresult.PersonList;
import com.taldavel.treserva.modules.signeringslista.api.response.searcharbetsuppgifter.Result;
import com.taldavel.treserva.utils.CheckUtils;

import java.util.ArrayList;

public class BrukareInfo {


    /**
     * Null until the first getInstance call creates it; it is never replaced afterwards.
     */
    private static BrukareInfo instance;
    /**
     * The selected person; changing it through setBrukare also wipes the cached responses below.
     */
    private PersonList mItem;
    private PersonAuthorizationResponse personAuthorizationResponse;

    /**
     * The three detail parts are held separately, matching the three fields that
     * SavePersonDetailRequest sends.
     */
    private Persondetails mPersondetails = null;
    private Personuppgifter mPersonuppgifter = null;
    private Besokuppgifter mBesokuppgifter = null;

    private IbicHslVardPlanResponse mIbicHslVardPlanResponse = null;
    private PersonImplementationSummaryResponse mPersonImplementationSummaryResponse;

    private ArrayList<PersonDailyLogResponse> mPersonDailyLogResponseArrayList = null;
    /**
     * Both Result lists use the signeringslista search response type; clearData resets them along
     * with the rest.
     */
    private ArrayList<Result> mArbetsuppgifterResult;
    private ArrayList<Result> mPersonResult;

    private ArrayList<PersonCarePlanResponse> mPersonCarePlanResponse;
    private ArrayList<PersonJournalResponse> mRersonJournalSummary;

    /**
     * Public and static, so code can read or write it directly without taking the instance lock
     * that its accessors use.
     */
    public static String optionalInformationText = null;
    /**
     * These three strings are the only permission types hasPermission recognises; matching is
     * exact and case-sensitive, so "Read" grants nothing.
     */
    public static final String CREATE = "create";
    public static final String READ = "read";
    public static final String UPDATE = "update";

    private boolean mIsSigneringslistaSkyddadPerson = false;
    
    private BrukareInfo() {

    }

    /**
     * Synchronized on the class, so two threads can never both see null here and create two
     * instances.
     */
    public static synchronized BrukareInfo getInstance() {
        if (instance == null) {
            instance = new BrukareInfo();
        }

        return instance;
    }

    public synchronized PersonList getBrukare() {
        return mItem;
    }

    /**
     * The new person is stored before clearData runs, and both happen under the same lock, so
     * another thread never sees the new person alongside responses fetched for the previous one.
     */
    public synchronized void setBrukare(PersonList item) {
        mItem = item;
        clearData();
    }

    // Person Authorization
    public synchronized PersonAuthorizationResponse getPersonAuthorizationResponse() {
        return personAuthorizationResponse;
    }

    public synchronized void setPersonAuthorizationResponse(PersonAuthorizationResponse personAuthorizationResponse) {
        this.personAuthorizationResponse = personAuthorizationResponse;
    }

    /**
     * Each setter called here re-acquires the lock already held by setBrukare; Java monitors are
     * reentrant, so this does not block.
     */
    private synchronized void clearData() {
        setPersonAuthorizationResponse(null);
        setPersondetails(null);
        setPersonuppgifter(null);
        setBesokuppgifter(null);
        setPersonDailyLogSummaryResponse(null);
        setPersonImplementationSummaryResponse(null);
        setPersonCarePlanResponse(null);
        setPersonJournalSummary(null);
        setArbetsuppgifterResult(null);
        setmPersonResult(null);
        setmIbicHslVardPlanResponse(null);
    }

    public synchronized String getOptionalInformationText() {
        return optionalInformationText;
    }

    public synchronized void setOptionalInformationText(String infoText) {
        this.optionalInformationText = infoText;
    }

    public synchronized Persondetails getPersonDetails() {
        return mPersondetails;
    }

    public synchronized void setPersondetails(Persondetails persondetails) {
        this.mPersondetails = persondetails;
    }
    public synchronized Personuppgifter getPersonUppgifter() {
        return mPersonuppgifter;
    }

    public synchronized void setPersonuppgifter(Personuppgifter personuppgifter) {
        this.mPersonuppgifter = personuppgifter;
    }
    public synchronized Besokuppgifter getBesokUppgifter() {
        return mBesokuppgifter;
    }

    public synchronized void setBesokuppgifter(Besokuppgifter besokuppgifter) {
        this.mBesokuppgifter = besokuppgifter;
    }

    public synchronized ArrayList<PersonDailyLogResponse> getPersonDailyLogSummaryResponse() {
        return mPersonDailyLogResponseArrayList;
    }

    public synchronized void setPersonDailyLogSummaryResponse(ArrayList<PersonDailyLogResponse> response) {
        this.mPersonDailyLogResponseArrayList = response;
    }
    public synchronized PersonImplementationSummaryResponse getPersonImplementationSummaryResponse() {
        return mPersonImplementationSummaryResponse;
    }

    public synchronized void setPersonImplementationSummaryResponse(PersonImplementationSummaryResponse mPersonImplementationSummaryResponse) {
        this.mPersonImplementationSummaryResponse = mPersonImplementationSummaryResponse;
    }

    public synchronized ArrayList<PersonCarePlanResponse> getPersonCarePlanResponse() {
        return mPersonCarePlanResponse;
    }

    public synchronized void setPersonCarePlanResponse(ArrayList<PersonCarePlanResponse> personCarePlanResponse) {
        this.mPersonCarePlanResponse = personCarePlanResponse;
    }

    public synchronized ArrayList<PersonJournalResponse> getPersonJournalSummary() {
        return mRersonJournalSummary;
    }

    public synchronized void setPersonJournalSummary(ArrayList<PersonJournalResponse> personJournalSummary) {
        this.mRersonJournalSummary = personJournalSummary;
    }
    /**
     * Returns false when no authorization response is stored. Otherwise it scans authlist in order
     * and, at the first entry whose object type equals key, returns that entry's flag for
     * permissionType. For example, ("update", "X") with an entry X whose canUpdate is true returns
     * true. A key with no entry returns false.
     */
    public synchronized boolean hasPermission(String permissionType, String key){
        if(CheckUtils.isNull(personAuthorizationResponse)){
            return false;
        }
        else {
            for (Authlist authlist:personAuthorizationResponse.getAuthlist()) {
               if(authlist.getObjectType().equals(key)){
                   switch (permissionType){
                       case CREATE:
                           return authlist.getCanCreate();

                       case READ:
                           return authlist.getCanRead();

                       case UPDATE:
                           return authlist.getCanUpdate();

                           // An unknown permission type breaks only out of the switch, so the loop
                           // continues to later entries and ends at the final false.
                           default:
                               break;
                   }
               }
            }
        }
        // Reached when there is no matching entry or when the permission type is unrecognised.
        return false;
    }

    public synchronized ArrayList<Result> getArbetsuppgifterResult() {
        return mArbetsuppgifterResult;
    }

    public synchronized void setArbetsuppgifterResult(ArrayList<Result> arbetsuppgifterResult) {
        this.mArbetsuppgifterResult = arbetsuppgifterResult;
    }

    public synchronized ArrayList<Result> getPersonResult() {
        return mPersonResult;
    }

    public synchronized void setmPersonResult(ArrayList<Result> mPersonResult) {
        this.mPersonResult = mPersonResult;
    }

    public synchronized boolean ismIsSigneringslistaSkyddadPerson() {
        return mIsSigneringslistaSkyddadPerson;
    }

    public synchronized void setmIsSigneringslistaSkyddadPerson(boolean mIsSigneringslistaSkyddadPerson) {
        this.mIsSigneringslistaSkyddadPerson = mIsSigneringslistaSkyddadPerson;
    }

    public synchronized IbicHslVardPlanResponse getmIbicHslVardPlanResponse() {
        return mIbicHslVardPlanResponse;
    }

    public synchronized void setmIbicHslVardPlanResponse(IbicHslVardPlanResponse mIbicHslVardPlanResponse) {
        this.mIbicHslVardPlanResponse = mIbicHslVardPlanResponse;
    }


}
