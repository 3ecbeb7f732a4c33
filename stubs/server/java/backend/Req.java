// Stand-in for the app's backend server: one incoming request with its form fields (and files).
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Req {
    private final String method;
    private final String path;
    private final String host;
    private final Map<String, String> fields = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();

    Req(HttpExchange ex, int port) throws IOException {
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getPath();
        String h = ex.getRequestHeaders().getFirst("Host");
        host = h == null || h.isEmpty() ? "127.0.0.1:" + port : h;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        try (InputStream in = ex.getRequestBody()) {
            byte[] body = in.readAllBytes();
            if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) parseForm(new String(body, StandardCharsets.UTF_8));
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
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

    /** Text parts go to the fields, file parts (those with a filename) to the files. */
    private void parseMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("; name=\"([^\"]*)\"").matcher(part);
            if (headEnd < 0 || !name.find() || name.start() > headEnd) continue;
            byte[] value = part.substring(headEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, headEnd).contains("filename=")) files.put(name.group(1), value);
            else fields.put(name.group(1), new String(value, StandardCharsets.UTF_8));
        }
    }

    public String method() { return method; }

    public String path() { return path; }

    public Map<String, String> fields() { return Collections.unmodifiableMap(fields); }

    /** The bytes of an uploaded file part, or null. */
    public byte[] file(String name) { return files.get(name); }

    /** A form field, or "" when absent. */
    public String field(String name) {
        String v = fields.get(name);
        return v == null ? "" : v.trim();
    }

    /** Whether page (from 1) and page_count are whole numbers, as the paged lists take them. */
    public boolean paged() {
        return field("page").matches("[1-9]\\d{0,5}") && field("page_count").matches("[1-9]\\d{0,3}");
    }

    /** The page of this list that page and page_count ask for (see {@link #paged}). */
    public <T> List<T> page(List<T> all) {
        return page(all, Integer.parseInt(field("page")), Integer.parseInt(field("page_count")));
    }

    /** Page n (from 1) of this size of a list; empty past the end. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min((page - 1) * size, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    /** An absolute URL on this server (as the client reached it) for a path like /static/x.png. */
    public String url(String serverPath) {
        if (serverPath == null || serverPath.isEmpty() || serverPath.matches("(?i)https?://.*")) {
            return serverPath == null ? "" : serverPath;
        }
        return "http://" + host + serverPath;
    }
}
