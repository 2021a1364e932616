/*
 * Holds person, unit and date-range values in private fields with plain getters and setters, and
 * has no annotations, logic or validation.
 */
package com.taldavel.treserva.model.vardplan;

public class HSLVardPlan {
    private String PersonID;
    private String ProcessHuvudID;
    private String PersonNumber;
    private String PersonName;
    private String EnhetID;
    /**
     * A primitive boolean, so it defaults to false rather than null when never set.
     */
    private boolean isSearchDoc;
    private String VerksamhetID;
    private String VerksamhetName;
    /**
     * Dates are kept as raw strings and no format is parsed or checked here, so a malformed value
     * only surfaces where it is read.
     */
    private String fromDate;
    private String tomDate;

    public String getPersonID() {
        return PersonID;
    }

    public void setPersonID(String personID) {
        PersonID = personID;
    }

    public String getProcessHuvudID() {
        return ProcessHuvudID;
    }

    public void setProcessHuvudID(String processHuvudID) {
        ProcessHuvudID = processHuvudID;
    }

    public String getPersonNumber() {
        return PersonNumber;
    }

    public void setPersonNumber(String personNumber) {
        PersonNumber = personNumber;
    }

    public String getPersonName() {
        return PersonName;
    }

    public void setPersonName(String personName) {
        PersonName = personName;
    }

    public String getEnhetID() {
        return EnhetID;
    }

    public void setEnhetID(String enhetID) {
        EnhetID = enhetID;
    }

    public String getVerksamhetID() {
        return VerksamhetID;
    }

    public void setVerksamhetID(String verksamhetID) {
        VerksamhetID = verksamhetID;
    }

    public String getVerksamhetName() {
        return VerksamhetName;
    }

    public void setVerksamhetName(String verksamhetName) {
        VerksamhetName = verksamhetName;
    }

    public boolean isSearchDoc() {
        return isSearchDoc;
    }

    public void setSearchDoc(boolean searchDoc) {
        isSearchDoc = searchDoc;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getTomDate() {
        return tomDate;
    }

    public void setTomDate(String tomDate) {
        this.tomDate = tomDate;
    }
}
