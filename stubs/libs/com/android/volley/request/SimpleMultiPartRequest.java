// Stand-in for the unserved Volley fork: SimpleMultiPartRequest, written from the app's calls.
package com.android.volley.request;

import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A multipart/form-data request of text parts and file parts; the response body is a String.
 */
public class SimpleMultiPartRequest extends StringRequest {

    private static final String CRLF = "\r\n";

    private final String mBoundary = "volley-boundary-" + System.currentTimeMillis();
    /** part name -> {content type, value} */
    private final Map<String, String[]> mMultipartParams = new LinkedHashMap<>();
    /** part name -> file path */
    private final Map<String, String> mFiles = new LinkedHashMap<>();

    public SimpleMultiPartRequest(int method, String url, Response.Listener<String> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public void addFile(String name, String filePath) {
        mFiles.put(name, filePath);
    }

    public void addMultipartParam(String name, String contentType, String value) {
        mMultipartParams.put(name, new String[]{contentType, value});
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + mBoundary;
    }

    /**
     * The text parts, then the files read from disk; a file that cannot be read fails the request.
     */
    @Override
    public byte[] getBody() {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, String[]> param : mMultipartParams.entrySet()) {
                writePartHeader(body, "name=\"" + param.getKey() + "\"", param.getValue()[0]);
                body.write(param.getValue()[1].getBytes(StandardCharsets.UTF_8));
                body.write(CRLF.getBytes(StandardCharsets.UTF_8));
            }
            for (Map.Entry<String, String> file : mFiles.entrySet()) {
                File source = new File(file.getValue());
                String contentType = URLConnection.guessContentTypeFromName(source.getName());
                writePartHeader(body, "name=\"" + file.getKey() + "\"; filename=\"" + source.getName() + "\"",
                        contentType != null ? contentType : "application/octet-stream");
                try (InputStream in = new FileInputStream(source)) {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        body.write(buffer, 0, count);
                    }
                }
                body.write(CRLF.getBytes(StandardCharsets.UTF_8));
            }
            body.write(("--" + mBoundary + "--" + CRLF).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException("Could not build multipart body", e);
        }
        return body.toByteArray();
    }

    private void writePartHeader(ByteArrayOutputStream body, String disposition, String contentType)
            throws IOException {
        String header = "--" + mBoundary + CRLF
                + "Content-Disposition: form-data; " + disposition + CRLF
                + "Content-Type: " + contentType + CRLF + CRLF;
        body.write(header.getBytes(StandardCharsets.UTF_8));
    }
}
