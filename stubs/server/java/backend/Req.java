// Stand-in for the app's backend server: one incoming request with its form fields.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Req {
    private final String method;
    private final String path;
    private final String host;
    private final Map<String, String> fields = new LinkedHashMap<>();

    Req(HttpExchange ex, int port) throws IOException {
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getPath();
        String h = ex.getRequestHeaders().getFirst("Host");
        host = h == null || h.isEmpty() ? "127.0.0.1:" + port : h;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        try (InputStream in = ex.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) parseForm(body);
        }
    }

    private void parseForm(String body) {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    public String method() { return method; }

    public String path() { return path; }

    public Map<String, String> fields() { return Collections.unmodifiableMap(fields); }

    /** A form field, or "" when absent. */
    public String field(String name) {
        String v = fields.get(name);
        return v == null ? "" : v.trim();
    }

    /** An absolute URL on this server (as the client reached it) for a path like /static/x.png. */
    public String url(String serverPath) {
        if (serverPath == null || serverPath.isEmpty() || serverPath.matches("(?i)https?://.*")) {
            return serverPath == null ? "" : serverPath;
        }
        return "http://" + host + serverPath;
    }
}
