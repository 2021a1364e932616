// Stand-in for the organisation's server, which can't be had here: answers the app's requests on
// 127.0.0.1 from an in-memory store seeded from stubs/server/seed.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Routes each request by its path (case-insensitive, repeated and leading slashes dropped, so a
 * path is registered as "Genomforande/MobileLogin/Index") to the handler a *Paths class
 * registered for it. Requests are handled one at a time on the server's
 * own thread, so the store and sessions need no locking.
 */
public final class StubServer {

    public interface Handler {
        void handle(Call call) throws IOException;
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer mServer;
    private final Store mStore;
    private final Sessions mSessions = new Sessions();
    private final Map<String, Handler> mRoutes = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    private StubServer(HttpServer server, Store store) {
        mServer = server;
        mStore = store;
    }

    public static StubServer start(int port) {
        try {
            HttpServer httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            StubServer server = new StubServer(httpServer, Store.load(Store.SEED_FILE));
            LoginPaths.register(server);
            PlanPaths.register(server);
            ScanPaths.register(server);
            HealthInfoPaths.register(server);
            SigningPaths.register(server);
            SigningExtraPaths.register(server);
            AvvikelsePaths.register(server);
            PersonPaths.register(server);
            PersonDetailsPaths.register(server);
            DelegationPaths.register(server);
            MessagePaths.register(server);
            httpServer.createContext("/", server::dispatch);
            httpServer.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        StubServer server = start(Integer.parseInt(System.getProperty("stubserver.port", "8089")));
        System.out.println(server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    public Store store() {
        return mStore;
    }

    public Sessions sessions() {
        return mSessions;
    }

    /**
     * A path open to anyone (login, identity provider).
     */
    public void routePublic(String path, Handler handler) {
        mRoutes.put(path, handler);
    }

    /**
     * A path that needs the session cookie of a current session and, on POST, its anti-forgery
     * token (form or query parameter, or header); otherwise 401.
     */
    public void route(String path, Handler handler) {
        mRoutes.put(path, call -> {
            if (call.isAuthorized()) {
                handler.handle(call);
            } else {
                call.status(401);
            }
        });
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            // From the raw request target: a path starting "//" would otherwise parse as a host.
            String path = exchange.getRequestURI().toString().replaceFirst("\\?.*", "")
                    .replaceAll("/+", "/").replaceFirst("^/", "");
            Handler handler = mRoutes.get(path);
            if (handler == null) {
                System.err.println("stubserver: no path " + exchange.getRequestMethod() + " " + path);
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            handler.handle(new Call(exchange, path, mSessions.find(exchange)));
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    /**
     * One request: its path, parameters (query and url-encoded form, UTF-8), raw body and
     * session, and the ways to answer it.
     */
    public static final class Call {
        public final HttpExchange exchange;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final byte[] body;
        /** The request's session, possibly superseded; null without a known session cookie. */
        public final Sessions.Session session;

        Call(HttpExchange exchange, String path, Sessions.Session session) throws IOException {
            this.exchange = exchange;
            this.path = path;
            this.session = session;
            this.body = exchange.getRequestBody().readAllBytes();
            parseForm(exchange.getRequestURI().getRawQuery());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        public boolean isPost() {
            return exchange.getRequestMethod().equalsIgnoreCase("POST");
        }

        boolean isAuthorized() {
            if (session == null || session.superseded) {
                return false;
            }
            if (!isPost()) {
                return true;
            }
            String token = param(Sessions.TOKEN_PARAM);
            if (token == null) {
                token = exchange.getRequestHeaders().getFirst(Sessions.TOKEN_PARAM);
            }
            return session.token.equals(token);
        }

        /**
         * This server's address as the client reached it, e.g. "http://10.0.2.2:8089/".
         */
        public String baseUrl() {
            return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        }

        public void header(String name, String value) {
            exchange.getResponseHeaders().add(name, value);
        }

        public void json(Object answer) throws IOException {
            send(200, "application/json; charset=utf-8", GSON.toJson(answer));
        }

        public void text(String answer) throws IOException {
            send(200, "text/plain; charset=utf-8", answer);
        }

        public void html(String page) throws IOException {
            send(200, "text/html; charset=utf-8", page);
        }

        public void redirect(String location) throws IOException {
            header("Location", location);
            exchange.sendResponseHeaders(302, -1);
        }

        public void status(int code) throws IOException {
            exchange.sendResponseHeaders(code, -1);
        }

        private void send(int code, String contentType, String text) throws IOException {
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            header("Content-Type", contentType);
            if (bytes.length == 0) {
                exchange.sendResponseHeaders(code, -1);
                return;
            }
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }

        private void parseForm(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                String[] nameValue = pair.split("=", 2);
                params.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                        nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
            }
        }
    }
}
