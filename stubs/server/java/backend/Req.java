// Stand-in for the app's backend: one HTTP request as the server received it (query, form or
// multipart parameters, uploaded files), and the session that its cookie names.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Req {
    String method, target, path, scheme;
    /** Set-Cookie of the answer, if the action changed the session. */
    String setCookie;
    private final Map<String, String> headers = new HashMap<>();
    private final Map<String, List<String>> query = new HashMap<>();
    private final Map<String, List<String>> form = new HashMap<>();
    private final Map<String, List<File>> files = new HashMap<>();

    /** A body parameter (form or multipart), else the query parameter of that name, else null. */
    String param(String name) {
        List<String> v = form.containsKey(name) ? form.get(name) : query.get(name);
        return v == null ? null : v.get(0);
    }

    String query(String name) {
        List<String> v = query.get(name);
        return v == null ? null : v.get(0);
    }

    File file(String name) {
        List<File> f = files(name);
        return f.isEmpty() ? null : f.get(0);
    }

    List<File> files(String name) {
        List<File> f = files.get(name);
        return f == null ? Collections.<File>emptyList() : f;
    }

    /** The user of the session that the request's cookie names, or null. */
    Store.User user() {
        return Store.sessionUser(cookie("PHPSESSID"));
    }

    /** Opens a session for the user; its cookie goes out with the answer. */
    void login(Store.User u) {
        setCookie = "PHPSESSID=" + Store.newSession(u) + "; Path=/";
    }

    void logout() {
        Store.endSession(cookie("PHPSESSID"));
        setCookie = "PHPSESSID=deleted; Path=/; Max-Age=0";
    }

    /** e.g. http://www.rental-api.example/ */
    String baseUrl() {
        return scheme + "://" + headers.get("host") + "/";
    }

    private String cookie(String name) {
        String c = headers.get("cookie");
        if (c == null) return null;
        for (String part : c.split(";")) {
            int i = part.indexOf('=');
            if (i > 0 && part.substring(0, i).trim().equals(name)) return part.substring(i + 1).trim();
        }
        return null;
    }

    /** Reads one request: request line, headers and a Content-Length body; null at end of stream. */
    static Req read(InputStream in, String scheme) throws IOException {
        String line = line(in);
        if (line == null || line.isEmpty()) return null;
        Req r = new Req();
        r.scheme = scheme;
        String[] parts = line.split(" ");
        r.method = parts[0];
        r.target = parts[1];
        for (String h; (h = line(in)) != null && !h.isEmpty(); ) {
            int i = h.indexOf(':');
            r.headers.put(h.substring(0, i).trim().toLowerCase(Locale.ROOT), h.substring(i + 1).trim());
        }
        if (r.method.equals("CONNECT")) return r;
        String t = r.target;
        if (t.startsWith("http://") || t.startsWith("https://")) {
            int s = t.indexOf('/', t.indexOf("//") + 2);
            t = s < 0 ? "/" : t.substring(s);
        }
        int q = t.indexOf('?');
        r.path = q < 0 ? t : t.substring(0, q);
        if (q >= 0) decode(t.substring(q + 1), r.query);
        String len = r.headers.get("content-length");
        // This stub reads a body only by its Content-Length header. A request with no such header
        // gets an empty body, including a chunked body, which HTTP/1.1 servers are required to
        // accept.
        byte[] body = new byte[len == null ? 0 : Integer.parseInt(len)];
        for (int n = 0, k; n < body.length; n += k) {
            if ((k = in.read(body, n, body.length - n)) < 0) throw new IOException("body cut short");
        }
        String type = r.headers.get("content-type");
        if (type == null) return r;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            decode(new String(body, StandardCharsets.UTF_8), r.form);
        } else if (type.startsWith("multipart/form-data")) {
            String b = type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
            r.multipart(body, b);
        }
        return r;
    }

    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");

    /** Text parts become parameters; file parts are saved in the upload folder. */
    private void multipart(byte[] body, String boundary) throws IOException {
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), 0) + boundary.length() + 2;
        while (pos + 1 < body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            pos += 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            String head = new String(body, pos, headEnd - pos, StandardCharsets.UTF_8);
            int start = headEnd + 4;
            int end = indexOf(body, delim, start);
            Matcher name = NAME.matcher(head);
            Matcher fileName = FILENAME.matcher(head);
            if (name.find()) {
                if (fileName.find()) {
                    String fn = fileName.group(1);
                    int dot = fn.lastIndexOf('.');
                    File f = File.createTempFile("upload", dot < 0 ? "" : fn.substring(dot), Store.uploadDir);
                    try (OutputStream o = new FileOutputStream(f)) {
                        o.write(body, start, end - start);
                    }
                    add(files, name.group(1), f);
                } else {
                    add(form, name.group(1), new String(body, start, end - start, StandardCharsets.UTF_8));
                }
            }
            pos = end + delim.length;
        }
    }

    private static <T> void add(Map<String, List<T>> m, String k, T v) {
        List<T> l = m.get(k);
        if (l == null) m.put(k, l = new ArrayList<>());
        l.add(v);
    }

    private static void decode(String s, Map<String, List<String>> into) throws UnsupportedEncodingException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            add(into, URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0 && c != '\n') b.write(c);
        if (c < 0 && b.size() == 0) return null;
        String s = new String(b.toByteArray(), StandardCharsets.UTF_8);
        return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
    }
}
