/*
 * Sends the caller's parameter map as a POST to the MobileLogin Index method and delivers the JSON
 * object reply, read as a LoginResponse, to the listener.
 */
package com.taldavel.treserva.modules.login.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.login.api.response.login.LoginResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiLogin {

	private final int mHttpRequestType = Request.Method.POST;
	private final String mMethodName = "Genomforande/MobileLogin/Index";
	private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_OBJECT;
	private final Class mResponseClass = LoginResponse.class;

	private GsonRequest mApiRequest;

	/**
	 * The map is handed over as is when the request is built; execute() sends that same request
	 * object.
	 */
	public ApiLogin(HashMap<String, String> params, ApiListener<LoginResponse> listener) {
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
