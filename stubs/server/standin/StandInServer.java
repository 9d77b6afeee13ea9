package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the servers the app calls, which can't be had here: the fee server
 * (fees.example and the image hosts), the bank open platform (openapi.boc.cn, open.boc.cn), the
 * learning platform (api.learning-platform.example) and the images and files they serve. HTTPS on
 * port 443 with the key store target/stubs.jks (password stubpass; -Dstandin.keystore overrides
 * the path) and plain HTTP on port 80, on 127.0.0.1; the JVM reaches it through
 * -Djdk.net.hosts.file=stubs/hosts. Data: stubs/data.json, changed in memory by the calls.
 */
public final class StandInServer {

    /** Guards the store; every request and helper runs under it. */
    static final Object LOCK = new Object();

    /** System property holding the running server's commands, so that it starts once per JVM. */
    private static final String CONTROL = "standin.control";
    private static final String LEARNING = "api.learning-platform.example";
    private static final char[] PASSWORD = "stubpass".toCharArray();
    private static byte[] placeholderPng;

    private StandInServer() {
    }

    /** Starts the server once per JVM (later calls, from any class loader, do nothing). */
    public static synchronized void start() {
        if (control() != null) {
            return;
        }
        command("reset");
        try {
            InetAddress local = InetAddress.getByAddress(new byte[]{127, 0, 0, 1});
            ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stand-in-server");
                t.setDaemon(true);
                return t;
            });
            HttpsServer https = HttpsServer.create(new InetSocketAddress(local, 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            HttpServer http = HttpServer.create(new InetSocketAddress(local, 80), 0);
            for (HttpServer server : new HttpServer[]{https, http}) {
                server.createContext("/", StandInServer::exchange);
                server.setExecutor(pool);
                server.start();
            }
        } catch (IOException | java.security.GeneralSecurityException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
        Function<String, Object> commands = StandInServer::command;
        System.getProperties().put(CONTROL, commands);
    }

    /** Reloads stubs/data.json and forgets sessions, tokens, trade codes and avatars. */
    public static void reset() {
        call("reset");
    }

    /** The trade code paysendchit made last (as the bank would text it to the user), or null. */
    public static String lastTradeCode() {
        return (String) call("lastTradeCode");
    }

    /** Opens a fee-server session for the bank user as LoginResult does; returns "JSESSIONID=..." to use as the cookie. */
    public static String login(String userId) {
        return (String) call("login:" + userId);
    }

    /** The server's data as it stands now (stubs/data.json with the calls' changes), as JSON text. */
    public static String snapshot() {
        return (String) call("snapshot");
    }

    /** Starts the server and waits (run from the project root). */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stand-in server on 127.0.0.1:443 (https) and :80 (http); data stubs/data.json");
        new CountDownLatch(1).await();
    }

    @SuppressWarnings("unchecked")
    private static Function<String, Object> control() {
        return (Function<String, Object>) System.getProperties().get(CONTROL);
    }

    private static Object call(String cmd) {
        Function<String, Object> c = control();
        return c != null ? c.apply(cmd) : command(cmd);
    }

    private static Object command(String cmd) {
        synchronized (LOCK) {
            Store s = Store.INSTANCE;
            if ("reset".equals(cmd)) {
                s.load();
                return null;
            } else if ("lastTradeCode".equals(cmd)) {
                return s.lastTradeCode;
            } else if ("snapshot".equals(cmd)) {
                return JSON.toJSONString(s.db, SerializerFeature.PrettyFormat, SerializerFeature.DisableCircularReferenceDetect);
            } else if (cmd.startsWith("login:")) {
                return "JSESSIONID=" + FeeServer.openSession(s, cmd.substring(6));
            }
            throw new IllegalArgumentException(cmd);
        }
    }

    private static SSLContext sslContext() throws IOException, java.security.GeneralSecurityException {
        KeyStore store = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore", "target/stubs.jks"))) {
            store.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(store, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    // ---- requests ----

    private static void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] body = readAll(ex.getRequestBody());
            synchronized (LOCK) {
                reply = route(ex, body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain;charset=UTF-8", ("stand-in server: " + e).getBytes(StandardCharsets.UTF_8));
        }
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        if (reply.type != null) {
            ex.getResponseHeaders().add("Content-Type", reply.type);
        }
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static Reply route(HttpExchange ex, byte[] body) {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        String path = ex.getRequestURI().getPath();
        String op = path.substring(path.lastIndexOf('/') + 1);
        boolean post = "POST".equals(ex.getRequestMethod());
        Map<String, String> query = form(ex.getRequestURI().getRawQuery());
        Store s = Store.INSTANCE;
        switch (host) {
            case "fees.example":
            case "images.example":
            case "branch.example":
            case "payment-portal.example":
                if (post && path.startsWith("/cpfp-fps/")) {
                    return FeeServer.handle(s, ex.getRequestHeaders().getFirst("Cookie"), body);
                }
                return post ? Reply.notFound() : file(s, path, query);
            case "openapi.boc.cn":
            case "open.boc.cn":
                if (path.endsWith("/oauth/token")) {
                    return BankPlatform.oauthToken(query);
                }
                if (post) {
                    return BankPlatform.handle(s, op, ex.getRequestHeaders().getFirst("userid"),
                            ex.getRequestHeaders().getFirst("acton"), body);
                }
                return file(s, path, query);
            case LEARNING:
                if ("/Version/check".equals(path)) {
                    return versionCheck(s, ex.getRequestHeaders().getFirst("Version"));
                }
                if (post && "/user/authentication".equals(path)) {
                    return learningUser(s, form(new String(body, StandardCharsets.UTF_8)));
                }
                return Reply.notFound();
            default:
                return Reply.notFound();
        }
    }

    /** GET of the hosts: avatars, the update package, web pages, and a placeholder PNG for any other image. */
    private static Reply file(Store s, String path, Map<String, String> query) {
        if (path.endsWith("/LoadHeadImage.do")) {
            byte[] image = s.avatars.get(query.get("id"));
            if (image == null) {
                return Reply.notFound();
            }
            boolean png = image.length > 4 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G';
            return new Reply(200, png ? "image/png" : "image/jpeg", image);
        }
        if (path.endsWith(".apk")) {
            return new Reply(200, "application/vnd.android.package-archive",
                    "stand-in update package".getBytes(StandardCharsets.UTF_8));
        }
        if (path.endsWith(".html") || path.endsWith(".php")) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>stand-in</title></head>"
                    + "<body><p>stand-in page " + path + "</p></body></html>";
            return new Reply(200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
        }
        return new Reply(200, "image/png", placeholderPng());
    }

    /** The newest version's package when it is newer than the app's Version header, else data null. */
    private static Reply versionCheck(Store s, String appVersion) {
        JSONObject newest = s.db.getJSONObject("appVersion");
        JSONObject out = new JSONObject(true);
        out.put("ret", 0);
        boolean newer = newest != null && compareVersions(newest.getString("version"), appVersion) > 0;
        out.put("force", newer ? newest.getString("force") : "0");
        if (newer) {
            JSONObject item = new JSONObject(true);
            item.put("url", newest.getString("url"));
            item.put("version", newest.getString("version"));
            item.put("desc", newest.getString("desc"));
            JSONArray data = new JSONArray();
            data.add(item);
            out.put("data", data);
        } else {
            out.put("data", null);
        }
        return Reply.json(out);
    }

    private static int compareVersions(String a, String b) {
        String[] x = String.valueOf(a).split("\\.");
        String[] y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(number(x, i), number(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** user/authentication: the platform's user for the bank user id in thirdusername. */
    private static Reply learningUser(Store s, Map<String, String> form) {
        JSONObject users = s.db.getJSONObject("learningUsers");
        JSONObject u = users == null ? null : users.getJSONObject(String.valueOf(form.get("thirdusername")));
        JSONObject out = new JSONObject(true);
        if (u == null) {
            out.put("ret", 1);
            out.put("msg", "用户不存在");
        } else {
            out.put("ret", 0);
            out.put("msg", "ok");
            out.putAll(u);
        }
        return Reply.json(out);
    }

    private static byte[] placeholderPng() {
        if (placeholderPng == null) {
            placeholderPng = Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
            try (DirectoryStream<Path> dirs = Files.newDirectoryStream(Paths.get("src/main/res"), "mipmap*")) {
                for (Path dir : dirs) {
                    Path logo = dir.resolve("logo_boc.png");
                    if (Files.isRegularFile(logo)) {
                        placeholderPng = Files.readAllBytes(logo);
                        break;
                    }
                }
            } catch (IOException e) {
                // keep the 1x1 PNG
            }
        }
        return placeholderPng;
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                try {
                    out.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            return input.readAllBytes();
        }
    }

    /** An answer: status, content type, body and extra headers. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new HashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(Object value) {
            String text = JSON.toJSONString(value, SerializerFeature.WriteMapNullValue,
                    SerializerFeature.DisableCircularReferenceDetect);
            return new Reply(200, "application/json;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
        }

        static Reply notFound() {
            return new Reply(404, null, new byte[0]);
        }
    }
}
