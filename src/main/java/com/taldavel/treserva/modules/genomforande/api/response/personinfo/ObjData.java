/*
 * Holds the objData object of a person-info reply, which Gson fills by reflection: five format
 * values, four typed as String and one untyped. Each field gets the value of the JSON key named in
 * its @SerializedName, and the match is case-sensitive. A key missing from the payload leaves its
 * field null, so callers must null-check every getter.
 */
package com.taldavel.treserva.modules.genomforande.api.response.personinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ObjData {

    /**
     * Declared as Object, so Gson keeps whatever JSON shape arrives: a string stays String, a
     * number becomes Double, an object becomes LinkedTreeMap and an array ArrayList. Check with
     * instanceof before casting.
     */
    @SerializedName("PortCodeFormat")
    @Expose
    private Object portCodeFormat;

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

    public String getAdressFormat() {
        return adressFormat;
    }

    public void setAdressFormat(String adressFormat) {
        this.adressFormat = adressFormat;
    }

    public String getRelationFormat() {
        return relationFormat;
    }

    public void setRelationFormat(String relationFormat) {
        this.relationFormat = relationFormat;
    }

    public String getViktigtAttVetaFormat() {
        return viktigtAttVetaFormat;
    }

    public void setViktigtAttVetaFormat(String viktigtAttVetaFormat) {
        this.viktigtAttVetaFormat = viktigtAttVetaFormat;
    }

    public String getTelephoneNumberFormat() {
        return telephoneNumberFormat;
    }

    public void setTelephoneNumberFormat(String telephoneNumberFormat) {
        this.telephoneNumberFormat = telephoneNumberFormat;
    }

    public Object getPortCodeFormat() {
        return portCodeFormat;
    }

    public void setPortCodeFormat(Object portCodeFormat) {
        this.portCodeFormat = portCodeFormat;
    }
}
