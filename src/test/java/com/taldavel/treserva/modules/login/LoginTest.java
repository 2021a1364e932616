package com.taldavel.treserva.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;
import com.taldavel.treserva.utils.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/** S2 the server URL, S3 the login with user name and password, S4 the identity provider's login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * A fresh stub server for each test, set in setUp; tests that stop it early still get it
     * stopped again in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theUrlDialogKeepsOnlyAUrlThatParses() {
        LoginActivity login = AppDriver.startApp();
        // Neither an empty entry nor text that is not an address may be saved; the asserts below
        // check that the stored URL stays "" and the "treservaurl" dialog stays open.
        AppDriver.enterServerUrl(login, "");
        AppDriver.enterServerUrl(login, "inte en adress");
        assertEquals("", AppPreferences.getTreservaUrl());
        assertNotNull(login.getSupportFragmentManager().findFragmentByTag("treservaurl"));

        // Port 1 only has to make the address parse, since the check here is about storage and the
        // dialog closing.
        AppDriver.enterServerUrl(login, "http://127.0.0.1:1");
        assertEquals("http://127.0.0.1:1/", AppPreferences.getTreservaUrl());
        assertNull(login.getSupportFragmentManager().findFragmentByTag("treservaurl"));
        assertFalse(TreservaApplication.isDemoMode());
    }

    @Test
    public void logsInWithUserNameAndPasswordAndOpensTheDashboard() {
        FunctionMenuActivity dashboard = AppDriver.startAndLogIn(server, "anna", "anna123");
        assertNotNull(dashboard);
        // The stored address must equal the server's url exactly, so the address typed at login is
        // the one kept.
        assertEquals(server.url(), AppPreferences.getTreservaUrl());
        assertTrue(TreservaApplication.getCurrentUser().isLoggedIn());
    }

    @Test
    public void aRefusedLoginTellsWhyAndStaysOnTheLoginScreen() {
        LoginActivity login = AppDriver.startApp();
        AppDriver.enterServerUrl(login, server.url());
        ((EditText) login.findViewById(R.id.edt_user_name)).setText("anna");
        // With a user name but no password the login button stays disabled.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());

        ((EditText) login.findViewById(R.id.edt_password)).setText("fel");
        login.findViewById(R.id.btn_login).performClick();
        // The refusal is waited for through its on-screen text, since the request to the server
        // finishes asynchronously.
        AppDriver.waitUntil(() -> AppDriver.screenText(login).contains("Felaktigt"));
        // No next started activity means the app never left the login screen.
        assertNull(shadowOf(login.getApplication()).getNextStartedActivity());
        assertFalse(TreservaApplication.getCurrentUser().isLoggedIn());
    }

    @Test
    public void aServerThatDoesNotAnswerIsTold() {
        LoginActivity login = AppDriver.startApp();
        AppDriver.enterServerUrl(login, server.url());
        // The address is saved first and the server stopped after, so the login request reaches
        // nothing and must end in the saml_login_error text.
        server.stop();
        ((EditText) login.findViewById(R.id.edt_user_name)).setText("anna");
        ((EditText) login.findViewById(R.id.edt_password)).setText("anna123");
        login.findViewById(R.id.btn_login).performClick();
        // Read once outside the lambda so each poll compares against the same resource text.
        String error = login.getString(R.string.saml_login_error);
        AppDriver.waitUntil(() -> AppDriver.screenText(login).contains(error));
        assertNull(shadowOf(login.getApplication()).getNextStartedActivity());
    }

    @Test
    public void logsInThroughTheIdentityProvider() throws Exception {
        LoginActivity login = AppDriver.startApp();
        AppDriver.enterServerUrl(login, server.url());
        // The host's browser, which the app asks for before it opens its own web view.
        ComponentName browser = new ComponentName("browser", "Browser");
        // A filter with ACTION_VIEW, the default category and the http scheme matches the kind of
        // intent used to open an http page in a browser.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        // The activity has to exist in the package manager before a filter can be attached to it.
        shadowOf(login.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(login.getPackageManager()).addIntentFilterForActivity(browser, filter);

        login.findViewById(R.id.btn_idp_login).performClick();
        // The button's work is asynchronous, so the test polls with peek, which leaves the started
        // intent for followStartedActivity to take.
        AppDriver.waitUntil(() -> shadowOf(login.getApplication()).peekNextStartedActivity() != null);
        SamlWebHandlerActivity web = (SamlWebHandlerActivity) AppDriver.followStartedActivity(login);
        WebView webView = web.findViewById(R.id.saml_webview);
        // Robolectric's web view records loadUrl calls without fetching, so the last loaded URL is
        // the provider's page the test must sign in on.
        String page = shadowOf(webView).getLastLoadedUrl();

        // The user signs in on the identity provider's page; it redirects to the app's address.
        String redirect = signInOnPage(page, "anna", "anna123");
        // The provider must answer with the app's custom scheme carrying a samltoken parameter.
        assertTrue(redirect.startsWith("treservaapp://auth/otp?samltoken="));
        // The shadow web view never navigates, so the redirect is handed straight to the client as
        // a real view would on following it.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect);

        AppDriver.waitUntil(() -> shadowOf(web.getApplication()).peekNextStartedActivity() != null);
        Activity dashboard = AppDriver.followStartedActivity(web);
        assertEquals(FunctionMenuActivity.class, dashboard.getClass());
        assertTrue(TreservaApplication.getCurrentUser().isLoggedIn());
    }

    /** Posts the identity provider's form as a browser would and returns where it redirects. */
    private static String signInOnPage(String page, String user, String password) throws Exception {
        // Parsed only to read the page's referer query parameter for the form.
        Uri uri = Uri.parse(page);
        HttpURLConnection connection = (HttpURLConnection) new URL(page).openConnection();
        // The 302 must be read, not followed, so the test can return its Location header.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // Only the referer is URL-encoded; the user name and password go in as given. A page
        // without a referer parameter makes encode throw NullPointerException.
        String form = "referer=" + URLEncoder.encode(uri.getQueryParameter("referer"), "UTF-8")
                + "&username=" + user + "&password=" + password;
        // Closing the stream before asking for the response code sends the whole form body.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(302, connection.getResponseCode());
        return connection.getHeaderField("Location");
    }
}
