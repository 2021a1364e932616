// Stand-in for the unserved Volley fork: HurlStack, written from the app's calls.
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Sends one request over HttpURLConnection. Cookies go through the process-wide CookieHandler.
 */
public class HurlStack {

    public interface UrlRewriter {
        String rewriteUrl(String originalUrl);
    }

    private static final int BODY_CHUNK_SIZE = 8192;

    private final UrlRewriter mUrlRewriter;
    private final SSLSocketFactory mSslSocketFactory;

    public HurlStack() {
        this(null, null);
    }

    /**
     * @param sslSocketFactory used for https connections; null keeps the platform default
     */
    public HurlStack(UrlRewriter urlRewriter, SSLSocketFactory sslSocketFactory) {
        mUrlRewriter = urlRewriter;
        mSslSocketFactory = sslSocketFactory;
    }

    /**
     * Any status comes back as a response; only a failure to get one throws.
     */
    public NetworkResponse performRequest(Request<?> request) throws IOException, AuthFailureError {
        long startMs = System.currentTimeMillis();
        String url = request.getUrl();
        if (mUrlRewriter != null) {
            url = mUrlRewriter.rewriteUrl(url);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (connection instanceof HttpsURLConnection && mSslSocketFactory != null) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(mSslSocketFactory);
        }
        int timeoutMs = request.getRetryPolicy().getCurrentTimeout();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        // Only POST is told apart here: every other request method, such as PUT, DELETE or PATCH,
        // goes out as a GET with no body, whereas Volley's HurlStack sets each of its methods and
        // also sends a body for PUT and PATCH.
        if (request.getMethod() == Request.Method.POST) {
            connection.setRequestMethod("POST");
            byte[] body = request.getBody();
            if (body != null) {
                writeBody(connection, request, body);
            }
        } else {
            connection.setRequestMethod("GET");
        }

        int statusCode = connection.getResponseCode();
        if (statusCode == -1) {
            throw new IOException("Could not retrieve response code from HttpUrlConnection.");
        }
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            if (header.getKey() != null && !header.getValue().isEmpty()) {
                headers.put(header.getKey(), header.getValue().get(0));
            }
        }
        InputStream in = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
        byte[] data = in == null ? new byte[0] : readFully(in);
        return new NetworkResponse(statusCode, data, headers, System.currentTimeMillis() - startMs);
    }

    /**
     * With a progress listener the body is streamed with its length, so the reported bytes are the
     * ones actually sent.
     */
    private static void writeBody(HttpURLConnection connection, Request<?> request, byte[] body)
            throws IOException {
        Response.ProgressListener listener = request.getOnProgressListener();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", request.getBodyContentType());
        if (listener != null) {
            connection.setFixedLengthStreamingMode(body.length);
        }
        OutputStream out = connection.getOutputStream();
        for (int offset = 0; offset < body.length; offset += BODY_CHUNK_SIZE) {
            int count = Math.min(BODY_CHUNK_SIZE, body.length - offset);
            out.write(body, offset, count);
            if (listener != null) {
                listener.onProgress(offset + count, body.length);
            }
        }
        out.close();
    }

    private static byte[] readFully(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[BODY_CHUNK_SIZE];
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toByteArray();
        } finally {
            in.close();
        }
    }
}
