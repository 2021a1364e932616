package com.taldavel.treserva.modules.login.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.login.api.response.getcertificate.GetCertificateResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

/**
 * Certificate call with no parameters. The request type, POST, is the same in every MobileLogin
 * call here, so change them together.
 */
public class ApiGetCertificate {

	private final int mHttpRequestType = Request.Method.POST;
	private final String mMethodName = "Genomforande/MobileLogin/Certificate";
	private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_OBJECT;
	private final Class mResponseClass = GetCertificateResponse.class;
	private GsonRequest mApiRequest;

	public ApiGetCertificate(ApiListener<GetCertificateResponse> listener) {

		mApiRequest = new GsonRequest<>(mHttpRequestType,
				mMethodName,
				null,
				mResponseType,
				mResponseClass,
				listener);
	}

	public void execute() {
		mApiRequest.execute();
	}
}
