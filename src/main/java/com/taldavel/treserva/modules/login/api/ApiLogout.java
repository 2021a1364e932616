/*
 * Builds the logout POST to the MobileLogin Logout method with a fixed parameter map and hands the
 * string reply to the listener.
 */
package com.taldavel.treserva.modules.login.api;

import com.android.volley.Request;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiLogout {

	private final int mHttpRequestType = Request.Method.POST;
	private final String mMethodName = "Genomforande/MobileLogin/Logout";
	private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_STRING;
	private final Class mResponseClass = String.class;
	private GsonRequest mApiRequest;
	HashMap<String, String> params = new HashMap<>();

	public ApiLogout(ApiListener<String> listener) {

		// Reads the token from the current user at construction, so a current user must be set
		// first; a null user here throws NullPointerException.
		this.params.put("devicetoken", TreservaApplication.getCurrentUser().getmUserFcmToken());
		// Fixed values, sent the same on every logout.
		params.put("isnativeappios", "true");
		params.put("apptype", "AndroidEnterprise");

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
