// Stand-in replacement of the app's backend (portal /jmportal/, web pages /portal/, auth host /am/) for local runs and tests.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Answers by path only: the app reaches it through the JVM proxy setting (http.proxyHost=127.0.0.1,
 * http.proxyPort=port()), so requests arrive in absolute form for the app's own hosts.
 */
public final class PortalServer {

    interface Route {
        Object handle(Req r) throws Exception;
    }

    /** A request's path and parameters (query string, url-encoded or multipart body). */
    static final class Req {
        final String method, path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, Upload> files = new LinkedHashMap<>();

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        int i(String key, int def) {
            return Portal.toInt(p(key), def);
        }
    }

    static final class Upload {
        final String filename;
        final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** A response other than JSON: HTML, plain text, binary or a redirect. */
    static final class Reply {
        final int code;
        final String type;
        final byte[] body;
        final String location;

        Reply(int code, String type, byte[] body, String location) {
            this.code = code;
            this.type = type;
            this.body = body;
            this.location = location;
        }

        static Reply html(String html) {
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), null);
        }

        static Reply text(int code, String text) {
            return new Reply(code, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8), null);
        }

        static Reply redirect(String location) {
            return new Reply(302, "text/plain", new byte[0], location);
        }
    }

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Portal portal = new Portal();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> prefixes = new LinkedHashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();

    private PortalServer(int port) throws IOException {
        new SiteApi(portal).register(routes);
        new InfoApi(portal).register(routes);
        new MatterApi(portal).register(routes);
        new UserApi(portal).register(routes);
        new Pages(portal).register(routes, prefixes);
        prefixes.put("/jmportal/images/", this::image);
        prefixes.put("/jmportal/download/", this::apk);
        prefixes.put("/jmportal/upload/", r -> {
            byte[] b = portal.uploads.get(r.path.substring("/jmportal/upload/".length()));
            return b == null ? null : new Reply(200, "application/octet-stream", b, null);
        });
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(pool);
        server.start();
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static PortalServer start(int port) {
        try {
            return new PortalServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Publishes a new article in a column now, as the portal's editors would; lists carry it from their next load. */
    public void publish(String column, String title) {
        String id = portal.nextId();
        JsonObject info = Portal.obj("titleid", id, "column", column, "titletext", title, "listtype", "2", "infotype", "1",
                "time", String.valueOf(System.currentTimeMillis()), "url", Portal.BASE + "info/" + id + ".html");
        portal.infos.add(info);
        portal.infoById.put(id, info);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            Req r = new Req(ex.getRequestMethod(), path);
            parseForm(ex.getRequestURI().getRawQuery(), r);
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                parseMultipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
            } else if (body.length > 0 && !type.contains("json")) {
                parseForm(new String(body, StandardCharsets.UTF_8), r);
            }
            Route route = routes.get(path);
            if (route == null) {
                for (Map.Entry<String, Route> e : prefixes.entrySet()) {
                    if (path.startsWith(e.getKey())) route = e.getValue();
                }
            }
            Object out;
            synchronized (portal) {
                out = route == null ? null : route.handle(r);
            }
            if (out == null) out = Reply.text(404, "not found: " + path);
            if (out instanceof JsonElement || out instanceof String) {
                String text = out instanceof String ? (String) out : Portal.GSON.toJson((JsonElement) out);
                out = new Reply(200, (out instanceof String ? "text/plain" : "application/json") + "; charset=utf-8",
                        text.getBytes(StandardCharsets.UTF_8), null);
            }
            send(ex, (Reply) out);
        } catch (Exception e) {
            send(ex, Reply.text(500, e.toString()));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, Reply reply) throws IOException {
        ex.getResponseHeaders().set("Content-Type", reply.type);
        if (reply.location != null) ex.getResponseHeaders().set("Location", reply.location);
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) ex.getResponseBody().write(reply.body);
    }

    private static void parseForm(String text, Req r) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            r.params.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2; // past the delimiter and its CRLF
            int next = indexOf(body, delim, start);
            if (next < 0 || start >= body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=\"")) {
                r.files.put(name, new Upload(head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"), content));
            } else {
                r.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /**
     * Placeholder pictures: one solid colour per picture name (all size variants share it), sized by
     * the variant the app asks for (_source / _middle / _big, _icon; splash pictures are portrait).
     */
    private Object image(Req r) throws IOException {
        String name = r.path.substring("/jmportal/images/".length()).replaceAll("\\.\\w+$", "");
        if (name.isEmpty()) return null;
        byte[] png = images.get(name);
        if (png == null) {
            String base = name.replaceAll("_(source|middle|big|icon)$", "");
            int w = 320, h = 180;
            if (name.endsWith("_icon")) w = h = 96;
            else if (base.startsWith("splash")) { w = 360; h = 640; }
            else if (name.endsWith("_source")) { w = 640; h = 360; }
            else if (name.endsWith("_big")) { w = 960; h = 540; }
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor((base.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
            g.fillRect(0, 0, w, h);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
            images.put(name, png);
        }
        return new Reply(200, "image/png", png, null);
    }

    /** The installer package of a listed version: a minimal archive naming the version. */
    private Object apk(Req r) throws IOException {
        String file = r.path.substring("/jmportal/download/".length());
        boolean listed = false;
        for (com.google.gson.JsonObject v : portal.list("versions")) {
            listed |= file.equals("jmportal-" + Portal.s(v, "version") + ".apk");
        }
        if (!listed) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(("Manifest-Version: 1.0\nImplementation-Title: " + file + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return new Reply(200, "application/vnd.android.package-archive", out.toByteArray(), null);
    }
}
