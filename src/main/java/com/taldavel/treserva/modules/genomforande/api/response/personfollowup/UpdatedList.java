/*
 * Holds one follow-up's type name, date, note, close value, actor and registration date. All of
 * them are strings taken straight from the JSON and readable only through getters.
 */
package com.taldavel.treserva.modules.genomforande.api.response.personfollowup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One follow-up (bevakning) of a plan.
 */
public class UpdatedList {

    @SerializedName("FollowUpTypeName")
    @Expose
    private String followUpTypeName;
    @SerializedName("FollowUpDate")
    @Expose
    private String followUpDate;
    @SerializedName("Note")
    @Expose
    private String note;
    /**
     * This is a String, not a Boolean, so it holds whatever text the server sends and nothing
     * converts it here.
     */
    @SerializedName("CloseWatchList")
    @Expose
    private String closeWatchList;
    @SerializedName("ActorName")
    @Expose
    private String actorName;
    /**
     * RegDate, like FollowUpDate, is an unparsed string, so sorting or comparing these as dates
     * needs parsing by the caller.
     */
    @SerializedName("RegDate")
    @Expose
    private String regDate;

    public String getFollowUpTypeName() {
        return followUpTypeName;
    }

    public String getFollowUpDate() {
        return followUpDate;
    }

    public String getNote() {
        return note;
    }

    public String getCloseWatchList() {
        return closeWatchList;
    }

    public String getActorName() {
        return actorName;
    }

    public String getRegDate() {
        return regDate;
    }

}
