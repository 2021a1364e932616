/*
 * One person from a search result, filled by Gson from JSON and also passed between Android
 * components as a Parcelable. Gson maps each JSON key onto its field. writeToParcel and the Parcel
 * constructor copy the same fourteen values as strings in one fixed order, and CREATOR rebuilds
 * instances from that stream. The IsSecret flag is written as the text "true" or "false" and
 * parsed back when read.
 */
package com.taldavel.treserva.modules.genomforande.api.response.searchpersonresult;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PersonList implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("personName")
    @Expose
    private String personName;

    @SerializedName("verksamhetName")
    @Expose
    private String verksamhetName;
    @SerializedName("enhetName")
    @Expose
    private String enhetName;
    @SerializedName("personNumber")
    @Expose
    private String personNumber;

    @SerializedName("verkshamhet")
    @Expose
    private String verkshamhet;
    @SerializedName("enhet")
    @Expose
    private String enhet;

    @SerializedName("processhudid")
    @Expose
    private String processhudid;
    @SerializedName("processid")
    @Expose
    private String processid;

    @SerializedName("AdressFormat")
    @Expose
    private String adressFormat;
    @SerializedName("RelationFormat")
    @Expose
    private String relationFormat;
    @SerializedName("ViktigtAttVetaFormat")
    @Expose
    private String viktigtAttVetaFormat;
    @SerializedName("TelephoneNumberFormat")
    @Expose
    private String telephoneNumberFormat;



    public String getProcesshudid() {
        return processhudid;
    }

    public void setProcesshudid(String processhudid) {
        this.processhudid = processhudid;
    }

    public String getProcessid() {
        return processid;
    }

    public void setProcessid(String processid) {
        this.processid = processid;
    }

    /**
     * Returns the String field with the declared type Object, so callers must cast it or call
     * toString to use it as text; the three getters below work the same way.
     */
    public Object getAdressFormat() {
        return adressFormat;
    }

    public void setAdressFormat(String adressFormat) {
        this.adressFormat = adressFormat;
    }

    public Object getRelationFormat() {
        return relationFormat;
    }

    public void setRelationFormat(String relationFormat) {
        this.relationFormat = relationFormat;
    }

    public Object getViktigtAttVetaFormat() {
        return viktigtAttVetaFormat;
    }

    public void setViktigtAttVetaFormat(String viktigtAttVetaFormat) {
        this.viktigtAttVetaFormat = viktigtAttVetaFormat;
    }

    public Object getTelephoneNumberFormat() {
        return telephoneNumberFormat;
    }

    public void setTelephoneNumberFormat(String telephoneNumberFormat) {
        this.telephoneNumberFormat = telephoneNumberFormat;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getVerksamhetName() {
        return verksamhetName;
    }

    public void setVerksamhetName(String verksamhetName) {
        this.verksamhetName = verksamhetName;
    }

    public String getEnhetName() {
        return enhetName;
    }

    public void setEnhetName(String enhetName) {
        this.enhetName = enhetName;
    }

    public String getPersonNumber() {
        return personNumber;
    }

    public void setPersonNumber(String personNumber) {
        this.personNumber = personNumber;
    }

    /**
     * Despite its spelling, this getter returns the field mapped from "verkshamhet", not
     * verksamhetName.
     */
    public String getVerksamhet() {
        return verkshamhet;
    }

    public void setVerkshamhet(String verkshamhet) {
        this.verkshamhet = verkshamhet;
    }

    public String getEnhet() {
        return enhet;
    }

    public void setEnhet(String enhet) {
        this.enhet = enhet;
    }

    /**
     * Gson can build instances through this no-arg constructor, so field initializers run and
     * isSkyddadPerson starts false when the JSON has no "IsSecret" key.
     */
    public PersonList() {
    }

    /**
     * A primitive mapped from "IsSecret", so it defaults to false and never holds null.
     */
    @SerializedName("IsSecret")
    @Expose
    private boolean isSkyddadPerson= false;

    /**
     * Reads values in exactly the order writeToParcel writes them. Parcel strings carry no names,
     * so adding, removing or reordering a field in one method but not the other shifts every later
     * value into the wrong field.
     */
    protected PersonList(Parcel in) {
        id = in.readString();
        personName = in.readString();

        verksamhetName = in.readString();
        enhetName = in.readString();
        personNumber = in.readString();

        verkshamhet = in.readString();
        enhet = in.readString();

        processhudid = in.readString();
        processid = in.readString();

        adressFormat = in.readString();
        relationFormat = in.readString();
        viktigtAttVetaFormat = in.readString();
        telephoneNumberFormat = in.readString();

        // The last string is the flag text, and "true" in any letter case sets the flag while any
        // other text clears it. For example, writeToParcel stores ""+true, which is "true", and
        // that reads back as true.
        if(in.readString().equalsIgnoreCase("true")){
            isSkyddadPerson = true;
        }else {
            isSkyddadPerson = false;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(personName);

        dest.writeString(verksamhetName);
        dest.writeString(enhetName);
        dest.writeString(personNumber);

        dest.writeString(verkshamhet);
        dest.writeString(enhet);

        dest.writeString(processhudid);
        dest.writeString(processid);

        dest.writeString(adressFormat);
        dest.writeString(relationFormat);
        dest.writeString(viktigtAttVetaFormat);
        dest.writeString(telephoneNumberFormat);
        // Concatenating with the empty string turns the boolean into "true" or "false", the text
        // the Parcel constructor expects.
        dest.writeString(""+isSkyddadPerson);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android requires this for Parcelable: it calls createFromParcel to rebuild a PersonList and
     * newArray to size arrays of them.
     */
    public static final Creator<PersonList> CREATOR = new Creator<PersonList>() {
        @Override
        public PersonList createFromParcel(Parcel in) {
            return new PersonList(in);
        }

        @Override
        public PersonList[] newArray(int size) {
            return new PersonList[size];
        }
    };

    public boolean isSkyddadPerson() {
        return isSkyddadPerson;
    }

    public void setSkyddadPerson(boolean skyddadPerson) {
        isSkyddadPerson = skyddadPerson;
    }
}
