/*
 * Volley request used by every API wrapper. init fixes the URL as the stored base plus the method
 * name, adds the anti-forgery token to the parameters and sets a single-attempt retry policy.
 * execute either answers from demo data or queues the request through VolleyRequestManager.
 * parseNetworkResponse decodes the body and Gson-parses it according to ResponseType, and logs
 * timing whatever the outcome. deliverResponse and deliverError then route the result to the
 * caller's ApiListener, except that SSL connection failures are broadcast app-wide instead.
 */
package com.taldavel.treserva.network;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.NoConnectionError;
import com.android.volley.error.ParseError;
import com.android.volley.error.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.constants.TreservaConfigs;
import com.taldavel.treserva.features.demo.Demo;
import com.taldavel.treserva.utility.CrashlyticsUtils;
import com.taldavel.treserva.utils.AppPreferences;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.Utils;
import com.taldavel.treserva.utils.logger.LogData;
import com.taldavel.treserva.utils.logger.NetworkLogs;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLException;

/**
 * Base Request class for all API requests which use volley. Parse all API requests response here.
 */

public class GsonRequest<T> extends Request<T> {

  private final String LOG_TAG = GsonRequest.class.getName();
  private final HashMap<String, String> mHeaders = null;
  private final String TOKEN = "__RequestVerificationToken";
  private int mHttpRequestType = Method.POST;
  private String mApiMethodName;
  private HashMap<String, String> mInputParams;
  private ResponseType mJsonResponseType;
  private Class<T> mResponseClass;
  private ApiListener<T> mCallerListener;
  private String mApiUrl;
  /**
   * Zero retries with backoff multiplier 1: each request gets one attempt, limited by the
   * configured socket timeout.
   */
  private static final int VOLLEY_RETRY_COUNT = 0;
  private static final int SOCKET_TIMEOUT_MS = TreservaConfigs.networkTimeOut;

  public GsonRequest(int httpRequestType, String apiMethodName,
                     HashMap<String, String> inputParams, ResponseType responseType, Class<T> responseClass,
                     ApiListener<T> callerListener) {
    // The empty URL and null error listener are placeholders for Volley; the real URL comes from
    // getUrl and errors go through the overridden deliverError.
    super(httpRequestType, "", null);
    init(httpRequestType, apiMethodName, inputParams, responseType, responseClass, callerListener);
  }

  public GsonRequest(int httpRequestType, String apiMethodName,
                     HashMap<String, String> inputParams, Class<T> responseClass,
                     ApiListener<T> callerListener) {
    super(httpRequestType, "", null);
    // Defaults to JSON_STRING, so the raw body string is delivered and T must be String.
    init(httpRequestType, apiMethodName, inputParams, ResponseType.JSON_STRING, responseClass,
        callerListener);
  }

  private void init(int httpRequestType, String apiMethodName,
                    HashMap<String, String> inputParams, ResponseType responseType,
                    Class<T> responseClass, ApiListener<T> callerListener) {
    setRetryPolicy(new DefaultRetryPolicy(SOCKET_TIMEOUT_MS, VOLLEY_RETRY_COUNT, 1));
    mHttpRequestType = httpRequestType;
    mApiMethodName = apiMethodName;
    // A non-null caller map is used as is, so the token below is added to the caller's own map.
    mInputParams = inputParams == null ? new HashMap<String, String>() : inputParams;
    mJsonResponseType = responseType;
    mResponseClass = responseClass;
    mCallerListener = callerListener;
    // No separator is inserted, so the stored base URL must end exactly where the method path
    // begins.
    mApiUrl = AppPreferences.getTreservaUrl() + apiMethodName;

    // adding anti-forgery token key/value here since it is initiated here.
    String antiForgeryToken = TreservaApplication.getAntiForgeryToken();
    // The token is added only when one exists and is non-empty.
    if (!Utils.isNullOrEmptyString(antiForgeryToken))
      mInputParams.put(TOKEN, antiForgeryToken);
  }

  @Override
  public Map<String, String> getHeaders() throws AuthFailureError {
    return mHeaders != null ? mHeaders : super.getHeaders();
  }

  @Override
  protected HashMap<String, String> getParams() {
    HashMap<String, String> params = null;
    // Only POST sends the parameters; for other methods null is returned, so Volley sends no form
    // body.
    if (mHttpRequestType == Method.POST)
      params = mInputParams;
    return params;
  }

  @Override
  public String getUrl() {
    return mApiUrl;
  }

  public void execute() {
    // Demo mode never touches the network and answers synchronously on the calling thread.
    if (TreservaApplication.isDemoMode()) {
      parseOfflineJsonResponse();
    } else {
      VolleyRequestManager.getInstance().addGsonRequestToQueue(this);
    }
  }

  @Override
  protected Response<T> parseNetworkResponse(NetworkResponse response) {
    Response<T> parsedResponse;
    try {
      // Copies the lower-case header to the key parseCharset looks up; if the header is absent,
      // null is stored and Volley falls back to its default charset.
      response.headers.put("Content-Type", response.headers.get("content-type"));
      String jsonString = new String(response.data,
          HttpHeaderParser.parseCharset(response.headers));
      NetworkLogs.logNetworkResponse(LOG_TAG, mApiUrl, jsonString);
      GsonBuilder gsonBuilder = new GsonBuilder();
      Gson gson = gsonBuilder.create();
      // JSON_OBJECT and JSON_ARRAY parse the same way; an array result comes from passing an array
      // class such as X[].class. The default branch is an unchecked cast of the raw string to T.
      switch (mJsonResponseType) {
        case JSON_OBJECT:
          T t = gson.fromJson(jsonString, mResponseClass);
          parsedResponse = Response.success(t, HttpHeaderParser.parseCacheHeaders(response));
          break;
        case JSON_ARRAY:
          T t2 = gson.fromJson(jsonString, mResponseClass);
          parsedResponse = Response.success(t2, HttpHeaderParser.parseCacheHeaders(response));
          break;
        default:
          T t3 = (T) jsonString;
          parsedResponse = Response.success(t3, HttpHeaderParser.parseCacheHeaders(response));
      }
    } catch (Exception e) {
      CrashlyticsUtils.reportError(e);
      parsedResponse = Response.error(new ParseError(e));
    } finally {
            /* Log - file and crash system */
      try {
        // Runs in finally, so timing is logged for both parsed and failed bodies; errors here are
        // reported and never replace parsedResponse.
        String responseLogDetails =
            "------------------------------------------ App Activity " +
                "\t------------------------------------------"
                + "response time in milli seconds: " + response.networkTimeMs + "\n"
                + mApiUrl + "\n\n\n";
        // File logs
        LogData.processFileLog(responseLogDetails);
        // Crash logs
        CrashlyticsUtils.logApiDetails(responseLogDetails);
      } catch (Exception e) {
        CrashlyticsUtils.reportError(e);
      }
    }
    return parsedResponse;
  }

  @Override
  protected void deliverResponse(T response) {
    mCallerListener.onApiSuccessResponse(response);
  }

  @Override
  public void deliverError(VolleyError error) {
        /* Log - file and crash system */
    try {
      String responseLogDetails =
          "------------------------------------------ App Activity "
              + ": Server Error"
              + " "
              + "------------------------------------------"
              + "\tresponse time in milli seconds: "
              + error.networkResponse.networkTimeMs + "\n" + mApiUrl + "\n"
              + CrashlyticsUtils.parseVolleyError(error) + "\n\n";
      // File logs
      LogData.processFileLog(responseLogDetails);
      // Crash logs
      CrashlyticsUtils.logApiDetails(responseLogDetails);
      // Reports the error under the method name rather than the full URL.
      CrashlyticsUtils.reportApiError(mApiMethodName, error);
    } catch (Exception e) {
      CrashlyticsUtils.reportError(e);
    }

    // SSL failures wrapped in a NoConnectionError are logged and broadcast to the app instead of
    // reaching the caller's listener. Every other error goes to onApiErrorResponse.
    if (error instanceof NoConnectionError) {
      if (error.getCause() instanceof SSLException) {
                /* adding log to file and crash */
        try {
          String errorLogDetails =
              "------------------------------------------ "
                  + "App Activity "
                  + "------------------------------------------\n" + mApiUrl
                  + "\nServer Error: COMMUNICATION_SSL_ERROR"
                  + CrashlyticsUtils.parseVolleyError(error) + "\n\n";
          // file logs
          LogData.processFileLog(errorLogDetails);
          //Crash logs
          CrashlyticsUtils.logApiDetails(errorLogDetails);
        } catch (Exception e) {
          CrashlyticsUtils.reportError(e);
        }
        Utils.sendLocalBroadcastMessage(
            "com.taldavel.treserva.broadcast.comm.sslerror");
      } else {
        mCallerListener.onApiErrorResponse(error);
      }
    } else {
      mCallerListener.onApiErrorResponse(error);
    }
  }

  /**
   * Chooses how parseNetworkResponse turns the body into T.
   */
  public enum ResponseType {
    JSON_OBJECT, JSON_ARRAY, JSON_STRING
  }

  /**
   * using this function to return offline response.
   */
  private void parseOfflineJsonResponse() {
    try {
      // Canned data is looked up by the method name and the same parameters that a network call
      // would send.
      T response = (T) Demo.getResponse(mApiMethodName, mInputParams);
      if (!CheckUtils.isNull(response)) {
        deliverResponse(response);
        return;
      }
    } catch (ClassCastException e) {
      Log.d(LOG_TAG, e.getMessage());
    }
    // Reached when demo data is null or the cast fails. The empty VolleyError has no
    // networkResponse, so ApiListener's status check skips it and the caller's listener still gets
    // onApiErrorResponse.
    deliverError(new VolleyError());
  }
}
