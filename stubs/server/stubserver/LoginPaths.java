// Server stand-in (see StubServer): the server's login-side paths.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/**
 * Login, session and version paths (modules/login, features/session, backwards_compaitibility),
 * the identity-provider stand-in page, and the notifications the dashboard asks for right after
 * login.
 */
final class LoginPaths {

    private static final String IDP_PAGE = "idp/login";
    private static final String DEFAULT_REFERER = "treservaapp://auth/otp";
    private static final int BLOCK_AFTER_FAILED_CHECKS = 3;
    private static final int SESSION_OK = 200;
    private static final int SESSION_ENDED = 401;

    private final Store mStore;
    private final Sessions mSessions;

    private LoginPaths(StubServer server) {
        mStore = server.store();
        mSessions = server.sessions();
    }

    static void register(StubServer server) {
        LoginPaths paths = new LoginPaths(server);
        server.routePublic("Genomforande/MobileLogin/Index", paths::index);
        server.routePublic("Genomforande/MobileLogin/SamlTokenLogin", paths::samlTokenLogin);
        server.routePublic("Genomforande/MobileLogin/GetServiceProviderUrl", paths::serviceProviderUrl);
        server.routePublic(IDP_PAGE, paths::idpLogin);
        server.routePublic("Genomforande/MobileLogin/Logout", paths::logout);
        server.routePublic("Genomforande/MobileLogin/TrackSessionTimeout", paths::trackSessionTimeout);
        server.route("Genomforande/MobileLogin/CheckAuthenticationType", paths::checkAuthenticationType);
        server.route("Genomforande/MobileLogin/CheckLogin", paths::checkLogin);
        server.route("Meddelande/MobileMessage/GetTreservaVersion", paths::treservaVersion);
        server.route("Genomforande/MobileSigneringslista/GetTodaysNotifications", paths::todaysNotifications);
    }

    /** username, password -> LoginResponse. */
    private void index(StubServer.Call call) throws IOException {
        JsonObject user = checkPassword(call.param("username"), call.param("password"));
        if (user == null) {
            call.json(refusedLogin("Felaktigt användarnamn eller lösenord."));
        } else {
            call.json(login(call, user));
        }
    }

    /** samltoken (issued by the identity-provider page, once) -> LoginResponse. */
    private void samlTokenLogin(StubServer.Call call) throws IOException {
        JsonObject user = mStore.user(mSessions.redeemSamlToken(call.param("samltoken")));
        if (user == null) {
            call.json(refusedLogin("Inloggningen via identitetsleverantören kunde inte slutföras. Försök igen."));
        } else {
            call.json(login(call, user));
        }
    }

    /** The identity-provider page's URL, with a query the app appends "&referer=..." to. */
    private void serviceProviderUrl(StubServer.Call call) throws IOException {
        String source = call.param("source") == null ? "" : call.param("source");
        call.text(call.baseUrl() + IDP_PAGE + "?source=" + URLEncoder.encode(source, StandardCharsets.UTF_8));
    }

    /**
     * GET shows a sign-in form; its POST checks the password and redirects to the referer with a
     * one-time samltoken.
     */
    private void idpLogin(StubServer.Call call) throws IOException {
        String referer = call.param("referer") == null ? DEFAULT_REFERER : call.param("referer");
        if (!call.isPost()) {
            call.html(idpPage(referer, ""));
            return;
        }
        JsonObject user = checkPassword(call.param("username"), call.param("password"));
        if (user == null) {
            call.html(idpPage(referer, "Felaktigt användarnamn eller lösenord."));
        } else {
            String token = mSessions.issueSamlToken(Store.str(user, "userName"));
            call.redirect(referer + (referer.contains("?") ? "&" : "?") + "samltoken=" + token);
        }
    }

    /** Ends the request's session, if it has one; the app has usually dropped its cookie already. */
    private void logout(StubServer.Call call) throws IOException {
        if (call.session != null) {
            mSessions.end(call.session);
        }
        call.header("Set-Cookie", Sessions.COOKIE_NAME + "=; Path=/; Max-Age=0");
        call.json(true);
    }

    /**
     * SessionValue 401 when the same user has logged in elsewhere since (SessionManager then logs
     * out), else 200 with the timeout in minutes; no session at all answers HTTP 401.
     */
    private void trackSessionTimeout(StubServer.Call call) throws IOException {
        JsonObject answer = new JsonObject();
        if (call.session != null && call.session.superseded) {
            answer.addProperty("SessionValue", SESSION_ENDED);
        } else if (call.isAuthorized()) {
            answer.addProperty("SessionValue", SESSION_OK);
        } else {
            call.status(401);
            return;
        }
        answer.add("Timeout", mStore.object("server").get("sessionTimeoutMinutes"));
        call.json(answer);
    }

    /** How the logged-in user signs in; only a password user can open a protected person. */
    private void checkAuthenticationType(StubServer.Call call) throws IOException {
        JsonObject user = call.session.user;
        JsonObject answer = new JsonObject();
        answer.addProperty("loginType", Store.str(user, "loginType"));
        answer.addProperty("userName", Store.str(user, "userName"));
        answer.addProperty("domainName", Store.str(user, "domain"));
        call.json(answer);
    }

    /**
     * userName, password (domain, context) of the logged-in user -> "true", or the reason as
     * {isBlocked, title, message}; the third wrong password blocks the check for this session.
     */
    private void checkLogin(StubServer.Call call) throws IOException {
        Sessions.Session session = call.session;
        boolean right = session.userName().equals(call.param("userName"))
                && checkPassword(call.param("userName"), call.param("password")) != null;
        if (right && session.failedPasswordChecks < BLOCK_AFTER_FAILED_CHECKS) {
            session.failedPasswordChecks = 0;
            call.text("true");
            return;
        }
        if (!right) {
            session.failedPasswordChecks++;
        }
        JsonObject answer = new JsonObject();
        if (session.failedPasswordChecks >= BLOCK_AFTER_FAILED_CHECKS) {
            answer.addProperty("isBlocked", "true");
            answer.addProperty("title", "Kontrollen är spärrad");
            answer.addProperty("message", "För många felaktiga lösenord. Logga in på nytt för att försöka igen.");
        } else {
            answer.addProperty("isBlocked", "false");
            answer.addProperty("title", "Felaktigt lösenord");
            answer.addProperty("message", "Lösenordet stämmer inte. Försök igen.");
        }
        call.json(answer);
    }

    private void treservaVersion(StubServer.Call call) throws IOException {
        JsonObject answer = new JsonObject();
        answer.add("Version", mStore.object("server").get("version"));
        call.json(answer);
    }

    /** {"Response": [...]}: today's unsigned tasks in the enheter the user gets reminders from. */
    private void todaysNotifications(StubServer.Call call) throws IOException {
        String today = LocalDate.now().toString();
        List<String> enhetIds = SigningExtraPaths.notifiedEnhetIds(mStore, call.session.user);
        JsonArray notifications = new JsonArray();
        for (JsonElement item : mStore.list("tasks")) {
            JsonObject task = item.getAsJsonObject();
            if (today.equals(Store.str(task, "date")) && enhetIds.contains(Store.str(task, "enhetId"))
                    && "NotSigned".equals(Store.str(task, "status"))) {
                notifications.add(notification(task));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("Response", notifications);
        call.json(answer);
    }

    private JsonObject notification(JsonObject task) {
        JsonObject person = mStore.find("persons", "id", Store.str(task, "personId"));
        JsonObject enhet = mStore.enhet(Store.str(task, "enhetId"));
        JsonObject item = new JsonObject();
        item.addProperty("Personnumber", Store.str(person, "personnummer"));
        item.addProperty("Personname", Store.str(person, "firstName") + " " + Store.str(person, "lastName"));
        item.addProperty("PersonFirstName", Store.str(person, "firstName"));
        item.addProperty("PersonLastName", Store.str(person, "lastName"));
        item.addProperty("Tilltalsnamn", Store.str(person, "tilltalsnamn"));
        item.addProperty("PersonID", Store.str(person, "id"));
        item.addProperty("IsSecret", Store.bool(person, "skyddad"));
        item.addProperty("EnhetID", Store.str(enhet, "id"));
        item.addProperty("UtforareEnhetName", Store.str(enhet, "name"));
        item.addProperty("Benamning", Store.str(task, "benamning"));
        item.addProperty("Arbetsuppgifter", Store.str(task, "arbetsuppgifter"));
        item.addProperty("RegisteredDate", Store.str(task, "date"));
        item.addProperty("RegisteredTime", Store.str(task, "time"));
        item.add("VariationAllowed", task.get("variationAllowed"));
        item.addProperty("ActionID", Store.str(task, "actionId"));
        item.addProperty("SigningID", Store.str(task, "signingId"));
        item.addProperty("SigningRowID", Store.str(task, "signingRowId"));
        item.addProperty("ActionStatus", Store.str(task, "status"));
        item.addProperty("CanBeSigned", true);
        item.addProperty("IsTempSuspension", false);
        return item;
    }

    private JsonObject checkPassword(String userName, String password) {
        JsonObject user = mStore.user(userName);
        return user != null && Store.str(user, "password").equals(password) ? user : null;
    }

    /**
     * Starts a session (ending the user's earlier one), sets its cookie and answers the
     * LoginResponse with the anti-forgery token.
     */
    private JsonObject login(StubServer.Call call, JsonObject user) {
        Sessions.Session session = mSessions.login(user);
        call.header("Set-Cookie", Sessions.setCookie(session));
        JsonObject answer = new JsonObject();
        for (Map.Entry<String, JsonElement> flag : user.getAsJsonObject("flags").entrySet()) {
            answer.add(flag.getKey(), flag.getValue());
        }
        answer.addProperty("IsValidLogin", true);
        answer.addProperty("IsValidSITHLogin", true);
        answer.addProperty("userid", Store.str(user, "userid"));
        answer.addProperty("aktorid", Store.str(user, "aktorid"));
        answer.addProperty("anvandarId", Store.str(user, "userName"));
        answer.addProperty("givenname", Store.str(user, "givenname"));
        answer.addProperty("surname", Store.str(user, "surname"));
        answer.addProperty("usernamn", Store.str(user, "givenname") + " " + Store.str(user, "surname"));
        answer.addProperty("key", Store.str(user, "key"));
        answer.addProperty("antiforgery", Sessions.antiforgeryTag(session));
        answer.add("verksamhetWithEnhets", verksamhetWithEnhets(user));
        return answer;
    }

    /** The user's verksamheter with their enheter, led by the entry for all ("0") holding every one of those enheter. */
    private JsonArray verksamhetWithEnhets(JsonObject user) {
        JsonArray list = new JsonArray();
        JsonObject all = new JsonObject();
        all.addProperty("id", "0");
        all.addProperty("name", "Alla verksamheter");
        all.add("enhetList", new JsonArray());
        list.add(all);
        for (JsonElement id : user.getAsJsonArray("verksamheter")) {
            JsonObject verksamhet = mStore.find("verksamheter", "id", id.getAsString());
            JsonObject item = new JsonObject();
            item.add("id", verksamhet.get("id"));
            item.add("name", verksamhet.get("name"));
            item.add("enhetList", verksamhet.get("enheter"));
            all.getAsJsonArray("enhetList").addAll(verksamhet.getAsJsonArray("enheter"));
            list.add(item);
        }
        return list;
    }

    private static JsonObject refusedLogin(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("IsValidLogin", false);
        answer.addProperty("IsValidSITHLogin", false);
        answer.addProperty("LoginMessage", message);
        return answer;
    }

    private static String idpPage(String referer, String message) {
        return "<!DOCTYPE html><html lang=\"sv\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>Inloggning</title></head><body>"
                + "<h1>Logga in</h1><p>" + escape(message) + "</p>"
                + "<form method=\"post\" action=\"/" + IDP_PAGE + "\">"
                + "<input type=\"hidden\" name=\"referer\" value=\"" + escape(referer) + "\">"
                + "<p><label>Användarnamn <input name=\"username\"></label></p>"
                + "<p><label>Lösenord <input name=\"password\" type=\"password\"></label></p>"
                + "<p><button type=\"submit\">Logga in</button></p></form></body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
