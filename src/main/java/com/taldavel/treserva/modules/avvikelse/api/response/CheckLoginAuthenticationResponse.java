package com.taldavel.treserva.modules.avvikelse.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of CheckAuthenticationType: how the logged-in user signs in, and the user name and domain
 * that CheckLogin is then called with.
 */
public class CheckLoginAuthenticationResponse {

    @SerializedName("loginType")
    @Expose
    private String loginType;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("domainName")
    @Expose
    private String domainName;

    public String getLoginType() {
        return loginType;
    }

    public String getUserName() {
        return userName;
    }

    public String getDomainName() {
        return domainName;
    }

}
