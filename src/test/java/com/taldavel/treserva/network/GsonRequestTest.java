/*
 * Before each test, registers routes on the server, points the app's base address at it and turns
 * demo mode off. Each test then sends requests through GsonRequest with the send helper. send
 * clears both result fields, posts a fixed v parameter, records the listener's success or error
 * and waits until one is set, so each call sees only its own outcome. The tests cover the object,
 * array and string answer types, a 401, a 500, a refused connection, and a TLS handshake failure
 * that must be broadcast locally without reaching the listener.
 */
package com.taldavel.treserva.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.android.volley.error.NoConnectionError;
import com.android.volley.error.VolleyError;
import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.modules.meddelande.api.appversion.AppVersion;
import com.taldavel.treserva.utils.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.HashMap;

import stubserver.StubServer;

/** GsonRequest's three answer forms and its error paths, through real requests to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GsonRequestTest {

    private StubServer server;
    private Object answer;
    private VolleyError error;

    @Before
    public void setUp() {
        server = AppDriver.startServer();
        // The object route echoes the posted v parameter back under Version. Reading 5.4.0 from
        // AppVersion therefore shows that the parameter was sent and that the answer was parsed.
        server.routePublic("t/object", call -> call.json(Collections.singletonMap("Version", call.param("v"))));
        server.routePublic("t/array", call -> call.json(new String[]{"a", "b"}));
        server.routePublic("t/string", call -> call.text("plain ä"));
        server.routePublic("t/fails", call -> call.status(500));
        // Registered with route rather than routePublic; the test expects 401 from it because send
        // opens no session.
        server.route("t/protected", call -> call.text("only with a session"));
        AppPreferences.setTreservaUrl(server.url());
        TreservaApplication.setDemoMode(false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private <T> void send(String path, GsonRequest.ResponseType type, Class<T> cls) {
        answer = null;
        error = null;
        HashMap<String, String> params = new HashMap<>();
        params.put("v", "5.4.0");
        // The listener is built with null, and its error override calls super first, so the
        // listener's own error handling runs before the error is recorded.
        new GsonRequest<T>(Request.Method.POST, path, params, type, cls, new ApiListener<T>(null) {
            @Override
            public void onApiSuccessResponse(T response) {
                answer = response;
            }

            @Override
            public void onApiErrorResponse(VolleyError e) {
                super.onApiErrorResponse(e);
                error = e;
            }
        }).execute();
        // Returns once either field is set; a call that never answers would leave both null.
        AppDriver.waitUntil(() -> answer != null || error != null);
    }

    @Test
    public void parsesObjectsArraysAndPlainText() {
        send("t/object", GsonRequest.ResponseType.JSON_OBJECT, AppVersion.class);
        assertEquals("5.4.0", ((AppVersion) answer).getVersion());
        send("t/array", GsonRequest.ResponseType.JSON_ARRAY, String[].class);
        assertArrayEquals(new String[]{"a", "b"}, (String[]) answer);
        send("t/string", GsonRequest.ResponseType.JSON_STRING, String.class);
        assertEquals("plain ä", answer);
    }

    @Test
    public void errorAnswersReachTheCallersListener() {
        send("t/protected", GsonRequest.ResponseType.JSON_OBJECT, AppVersion.class);
        assertEquals(401, error.networkResponse.statusCode);
        send("t/fails", GsonRequest.ResponseType.JSON_OBJECT, AppVersion.class);
        assertEquals(500, error.networkResponse.statusCode);

        // With the server stopped, nothing listens at its address, so the same object request must
        // fail with NoConnectionError.
        server.stop();
        send("t/object", GsonRequest.ResponseType.JSON_OBJECT, AppVersion.class);
        assertTrue(error instanceof NoConnectionError);
    }

    @Test
    public void anSslFailureIsOnlyBroadcast() throws IOException {
        // A one-element array lets the receiver set a flag that the wait condition reads.
        boolean[] broadcast = new boolean[1];
        LocalBroadcastManager.getInstance(TreservaApplication.getContext()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcast[0] = true;
            }
        }, new IntentFilter("com.taldavel.treserva.broadcast.comm.sslerror"));
        // A peer that answers a TLS handshake with plain text, as a wrong proxy or server would.
        ServerSocket plain = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        // The thread answers one connection with plain HTTP bytes, which a TLS client cannot read
        // as a handshake. Port 0 picks a free port, and the backlog is 1.
        new Thread(() -> {
            try (Socket socket = plain.accept()) {
                socket.getOutputStream().write("HTTP/1.1 400 Bad Request\r\n\r\n".getBytes());
            } catch (IOException ignored) {
                // the test fails on its own if nothing answers
            }
        }).start();
        // An https address on the plain socket's port makes the request attempt a handshake
        // against it.
        AppPreferences.setTreservaUrl("https://127.0.0.1:" + plain.getLocalPort() + "/");
        answer = null;
        error = null;
        // This listener records only errors. The test requires the broadcast and a null error, so
        // the TLS failure must not reach onApiErrorResponse.
        new GsonRequest<>(Request.Method.POST, "t/object", new HashMap<>(), GsonRequest.ResponseType.JSON_OBJECT,
                AppVersion.class, new ApiListener<AppVersion>(null) {
                    @Override
                    public void onApiErrorResponse(VolleyError e) {
                        error = e;
                    }
                }).execute();
        AppDriver.waitUntil(() -> broadcast[0]);
        assertNull(error);
    }
}
