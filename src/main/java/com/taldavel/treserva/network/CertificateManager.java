/*
 * Checks signed server messages and sets up certificate pinning. verifySignatureWithPayload tests
 * a Base64 SHA256withRSA signature against the public key of each of the two bundled certificate
 * assets in turn. verifyTimeStamp accepts a UTC time string only if it lies within
 * MAX_DIFF_MINUTES of the device clock in either direction. enablePinnedCertificate builds a TLS
 * socket factory that trusts only a certificate passed as hex and hands it to
 * VolleyRequestManager. All members are static and no state is kept between calls.
 */
package com.taldavel.treserva.network;

import android.content.res.AssetManager;
import android.util.Base64;

import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.utils.DateTimeUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * manages flow for certificate management of server certificates
 */
public class CertificateManager {

    private static String LOG_TAG = "com.taldavel.treserva.network.CertificateManager";

    private static String TRESERVA_SIGN_CERT_V1 = "certificates/TreservaSCv1.cer";
    private static String TRESERVA_SIGN_CERT_V2 = "certificates/TreservaSCv2.cer";
    private static String CERT_TYPE_X509 = "X.509";

    private static String SHA256_RSA = "SHA256withRSA";

    private static String CHAR_ENCODING_UTF8 = "UTF-8";
    private static int MAX_DIFF_MINUTES = 15;

    /**
     * verifies the signature using the provided payload and the server certificate
     */
    public static boolean verifySignatureWithPayload(String payload, String signature) {
        // V1 is tried first and V2 only when V1 fails, so a signature made with either key passes.
        boolean verified;
        verified = isValidForCert(TRESERVA_SIGN_CERT_V1, payload, signature);
        if (!verified) {
            verified = isValidForCert(TRESERVA_SIGN_CERT_V2, payload, signature);
        }
        return verified;
    }

    /**
     * Returns false on any failure, such as a missing asset, an unreadable certificate, bad Base64
     * or a key mismatch, because every exception is caught and only printed. The payload is
     * verified as its UTF-8 bytes, so the signed string must match byte for byte.
     */
    private static boolean isValidForCert(String certificateFile, String payload, String signature) {
        boolean verified = false;
        try {
            AssetManager assetManager = TreservaApplication.getContext().getAssets();
            InputStream trustStore = assetManager.open(certificateFile);

            CertificateFactory certificateFactory = CertificateFactory.getInstance(CERT_TYPE_X509);
            Certificate ca = certificateFactory.generateCertificate(trustStore);
            PublicKey publicKey = ((X509Certificate) ca).getPublicKey();

            Signature publicSignature = Signature.getInstance(SHA256_RSA);
            publicSignature.initVerify(publicKey);
            publicSignature.update(payload.getBytes(CHAR_ENCODING_UTF8));
            byte[] signatureBytes = Base64.decode(signature, Base64.DEFAULT);
            verified = publicSignature.verify(signatureBytes);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return verified;
    }

    public static boolean verifyTimeStamp(String timeStamp) {
        boolean verified = false;
        Date messageTimeStamp = DateTimeUtils.getTimestampFromUtcString(timeStamp);
        Date currentTimeStamp = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTime();
        // A positive difference means the message time is ahead of the device clock, and a
        // negative one means it is older; both directions are allowed.
        long difference = messageTimeStamp.getTime() - currentTimeStamp.getTime();
        // Integer division truncates toward zero before abs is applied. For example, -959000 ms
        // gives -15 minutes, abs 15 ≤ 15, so the check passes; 16 whole minutes fails.
        if (Math.abs((long) (difference / (1000 * 60))) <= MAX_DIFF_MINUTES) {
            verified = true;
        }
        return verified;
    }

    /**
     * enables certificate pinning with the given hex-encoded server certificate
     */
    public static void enablePinnedCertificate(String serverCertString) {
        // On any exception the stack trace is printed and setCertPinnedRequestQueue is not called.
        try {
            // Load CAs from an InputStream
            CertificateFactory cf = CertificateFactory.getInstance(CERT_TYPE_X509);
            byte[] rawData = convertHexStringToByteArray(serverCertString);
            InputStream caInput = new ByteArrayInputStream(rawData);
            Certificate ca;
            ca = cf.generateCertificate(caInput);
            caInput.close();

            // Create a KeyStore containing our trusted CAs
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with null creates an empty keystore; setCertificateEntry would throw on an
            // uninitialized one.
            keyStore.load(null, null);
            // The only entry, so the trust manager accepts just chains that end in this one
            // certificate.
            keyStore.setCertificateEntry("ca", ca);

            // Create a TrustManager that trusts the CAs in our KeyStore
            String tmAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmAlgorithm);
            tmf.init(keyStore);

            // Create an SSLContext that uses our TrustManager
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; null randomness uses the
            // default source.
            context.init(null, tmf.getTrustManagers(), null);
            SSLSocketFactory pinnedSSLSocketFactory = context.getSocketFactory();
            VolleyRequestManager.getInstance().setCertPinnedRequestQueue(pinnedSSLSocketFactory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each pair of hex digits becomes one byte, with the high nibble first. For example, "3F"
     * gives 3<<4 + 15 = 63. An odd-length string makes charAt(i + 1) throw, which
     * enablePinnedCertificate catches.
     */
    private static byte[] convertHexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

}
