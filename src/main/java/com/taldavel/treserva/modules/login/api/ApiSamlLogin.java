/*
 * Posts the caller's parameters to the MobileLogin SamlTokenLogin method and parses the JSON
 * object reply into the same LoginResponse type the Index login uses, so both login paths feed one
 * listener type.
 */
package com.taldavel.treserva.modules.login.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.login.api.response.login.LoginResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiSamlLogin {

	private final int mHttpRequestType = Request.Method.POST;
	private final String mMethodName = "Genomforande/MobileLogin/SamlTokenLogin";
	private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_OBJECT;
	private final Class mResponseClass = LoginResponse.class;

	private GsonRequest mApiRequest;

	/**
	 * params is passed through unchanged; building the map is the caller's job.
	 */
	public ApiSamlLogin(HashMap<String, String> params, ApiListener<LoginResponse> listener) {
		mApiRequest = new GsonRequest<>(mHttpRequestType,
				mMethodName,
				params,
				mResponseType,
				mResponseClass,
				listener);
	}

	public void execute() {
		mApiRequest.execute();
	}
}
