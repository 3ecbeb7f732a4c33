// Stand-in for the app's backend server: lifecycle, routing table and dispatcher.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small HTTP server on 127.0.0.1 that answers the app's calls from an in-memory {@link State}
 * seeded from backend/seed.json. Endpoints live in {@link Endpoints}, one method each.
 */
public final class Backend {

    /** One endpoint: computes the reply to a request. */
    public interface Handler {
        Reply handle(Req req) throws IOException;
    }

    /** One endpoint that needs login: computes the reply for the user the request's token names. */
    public interface UserHandler {
        Reply handle(Req req, State.User user) throws IOException;
    }

    private final Map<String, Handler> exact = new HashMap<>();
    private final Map<String, Handler> getPrefixes = new LinkedHashMap<>();
    private final State state;
    private final HttpServer server;
    private final ExecutorService pool;

    private Backend(int port, State state) throws IOException {
        this.state = state;
        new Endpoints(state, new SmsGateway()).register(this);
        new WalletEndpoints(state).register(this);
        new MineEndpoints(state).register(this);
        new QuestionEndpoints(state).register(this);
        new LessonEndpoints(state).register(this);
        new FindEndpoints(state).register(this);
        new ClassroomEndpoints(state).register(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::dispatch);
        server.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static Backend start(int port) throws IOException {
        return new Backend(port, State.seed());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The app's API base URL, http://127.0.0.1:port/api/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public State state() {
        return state;
    }

    /** Logs this mobile in as the app's login does (a new mobile makes a new user) and returns the user with its token. */
    public State.User login(String mobile) {
        return state.login(mobile);
    }

    /** The last SMS code sent to this mobile, or null if none was sent. */
    public String lastSmsCode(String mobile) {
        State.SmsCode c = state.smsCode(mobile);
        return c == null ? null : c.code();
    }

    /** A signed form POST: the sign is checked before the handler runs. */
    void api(String path, Handler h) {
        exact.put("POST " + path, req -> Sign.verify(req.fields()) ? h.handle(req) : Reply.fail("签名错误"));
    }

    /** A signed form POST that needs login: without a valid token the reply is the not-logged-in code. */
    void userApi(String path, UserHandler h) {
        api(path, req -> {
            State.User user = state.userByToken(req.field("token"));
            return user == null ? Reply.json(Reply.NOT_LOGIN, "请先登录", null) : h.handle(req, user);
        });
    }

    /** A plain form POST, not signed: the live-room service's calls. */
    void post(String path, Handler h) {
        exact.put("POST " + path, h);
    }

    void get(String pathPrefix, Handler h) {
        getPrefixes.put(pathPrefix, h);
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = new Req(ex, port());
            Handler h = exact.get(req.method() + " " + req.path());
            for (Map.Entry<String, Handler> e : getPrefixes.entrySet()) {
                if (h == null && "GET".equals(req.method()) && req.path().startsWith(e.getKey())) h = e.getValue();
            }
            reply = h == null ? Reply.notFound() : h.handle(req);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.bytes(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType());
        ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply.body());
        }
    }
}
