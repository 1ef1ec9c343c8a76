// Stand-in for the app's own server (promo.php, apps.php, appinstall.php, privacy.html, images/), for development and tests only.
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves stubs/server/data (relative to the working directory, or the folder named by the
 * system property "appserver.data") on 127.0.0.1. In the promo and apps JSON files the text
 * "{server}" is replaced by this server's base URL, e.g. http://127.0.0.1:8765/.
 */
public class AppServer {

    private final HttpServer server;
    private final Path data;
    private final String baseUrl;
    private final List<String> installs = new ArrayList<>();

    private AppServer(int port, Path data) throws IOException {
        this.data = data.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on the given port (0 picks a free one); see url() for the address. */
    public static AppServer start(int port) throws IOException {
        return new AppServer(port, Paths.get(System.getProperty("appserver.data", "stubs/server/data")));
    }

    private static AppServer shared;

    /** One server on the app's port (AdConfig.serverUrl) for the whole JVM; tests load this class outside their sandboxes. */
    public static synchronized AppServer shared() throws IOException {
        if (shared == null) {
            shared = start(8765);
        }
        return shared;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL, ending in "/". */
    public String url() {
        return baseUrl;
    }

    /** Package names posted to appinstall.php, in order. */
    public synchronized List<String> installs() {
        return new ArrayList<>(installs);
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.equals("/appinstall.php") && method.equals("POST")) {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String pkg = params(body).get("packagename");
                if (pkg == null || pkg.isEmpty()) {
                    send(ex, 400, "text/plain; charset=utf-8", bytes("missing packagename\n"));
                    return;
                }
                synchronized (this) {
                    installs.add(pkg);
                }
                send(ex, 200, "text/plain; charset=utf-8", bytes("install recorded: " + pkg + "\n"));
            } else if (path.equals("/promo.php") || path.equals("/apps.php")) {
                String pkg = params(ex.getRequestURI().getRawQuery()).get("package");
                String folder = path.equals("/promo.php") ? "promo" : "apps";
                Path file = data.resolve(folder).resolve(pkg + ".json");
                String json = Files.isRegularFile(file) ? Files.readString(file) : "[]";
                send(ex, 200, "application/json; charset=utf-8", bytes(json.replace("{server}", baseUrl)));
            } else {
                Path file = data.resolve(path.substring(1));
                if (!Files.isRegularFile(file)) {
                    send(ex, 404, "text/plain; charset=utf-8", bytes("not found\n"));
                } else {
                    send(ex, 200, contentType(file.getFileName().toString()), Files.readAllBytes(file));
                }
            }
        }
    }

    private static Map<String, String> params(String s) {
        Map<String, String> map = new HashMap<>();
        if (s == null) return map;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "gif": return "image/gif";
            case "jpg": case "jpeg": return "image/jpeg";
            case "html": return "text/html; charset=utf-8";
            case "json": return "application/json; charset=utf-8";
            default: return "application/octet-stream";
        }
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Usage: AppServer [port [dataDir]]; port defaults to 8765. Runs until killed. */
    public static void main(String[] args) throws IOException {
        if (args.length > 1) System.setProperty("appserver.data", args[1]);
        AppServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("AppServer serving " + s.data + " at " + s.url());
    }
}
