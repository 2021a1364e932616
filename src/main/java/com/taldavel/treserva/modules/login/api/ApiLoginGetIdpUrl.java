/*
 * Posts the given parameters to the MobileLogin GetServiceProviderUrl method and passes the reply,
 * read as a JSON string rather than an object, to a String listener.
 */
package com.taldavel.treserva.modules.login.api;

import com.android.volley.Request;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiLoginGetIdpUrl {

	private final int mHttpRequestType = Request.Method.POST;
	private final String mMethodName = "Genomforande/MobileLogin/GetServiceProviderUrl";
	/**
	 * JSON_STRING pairs with String.class and ApiListener<String>; switching to JSON_OBJECT needs
	 * a response class to match.
	 */
	private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_STRING;
	private final Class mResponseClass = String.class;

	private GsonRequest mApiRequest;

	public ApiLoginGetIdpUrl(HashMap<String, String> params, ApiListener<String> listener) {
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
