// Server stand-in (see StubServer): login sessions in place of the server's own.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Login sessions, their anti-forgery tokens and the identity-provider stand-in's one-time tokens.
 * A user has one active session: a new login supersedes the earlier one.
 */
public final class Sessions {

    public static final String COOKIE_NAME = "SessionId";
    public static final String TOKEN_PARAM = "__RequestVerificationToken";

    public static final class Session {
        public final String id = UUID.randomUUID().toString();
        public final String token = UUID.randomUUID().toString();
        public final JsonObject user;
        /** Set when the same user logged in again; this session then only learns that. */
        public boolean superseded;
        /** Wrong passwords in a row at CheckLogin. */
        public int failedPasswordChecks;

        Session(JsonObject user) {
            this.user = user;
        }

        public String userName() {
            return Store.str(user, "userName");
        }
    }

    private final Map<String, Session> mById = new HashMap<>();
    private final Map<String, Session> mActiveByUser = new HashMap<>();
    private final Map<String, String> mSamlTokens = new HashMap<>();

    public Session login(JsonObject user) {
        Session session = new Session(user);
        Session earlier = mActiveByUser.put(session.userName(), session);
        if (earlier != null) {
            earlier.superseded = true;
        }
        mById.put(session.id, session);
        return session;
    }

    /**
     * The user's current session, or null when the user has none (never logged in, or logged out).
     */
    public Session active(String userName) {
        return mActiveByUser.get(userName);
    }

    public void end(Session session) {
        mById.remove(session.id);
        mActiveByUser.remove(session.userName(), session);
    }

    /**
     * The session named by the request's cookie, superseded or not; null without one.
     */
    public Session find(HttpExchange exchange) {
        List<String> cookieHeaders = exchange.getRequestHeaders().get("Cookie");
        if (cookieHeaders == null) {
            return null;
        }
        for (String header : cookieHeaders) {
            for (String cookie : header.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(COOKIE_NAME) && mById.containsKey(pair[1])) {
                    return mById.get(pair[1]);
                }
            }
        }
        return null;
    }

    public static String setCookie(Session session) {
        return COOKIE_NAME + "=" + session.id + "; Path=/";
    }

    /**
     * The hidden input the app's Utils.extractAuthToken reads the token from.
     */
    public static String antiforgeryTag(Session session) {
        return "<input name=\"" + TOKEN_PARAM + "\" type=\"hidden\" value=\"" + session.token + "\" />";
    }

    public String issueSamlToken(String userName) {
        String token = UUID.randomUUID().toString();
        mSamlTokens.put(token, userName);
        return token;
    }

    /**
     * The user name the token was issued for; a token is accepted once.
     */
    public String redeemSamlToken(String token) {
        return token == null ? null : mSamlTokens.remove(token);
    }
}
