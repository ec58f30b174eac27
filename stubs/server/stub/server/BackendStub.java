// Stand-in for the app's backend server (not the real server): answers /Api/ paths with canned JSON
// from stubs/server/responses.json (or per-test overrides), serves other paths from stubs/server/files, records requests.
package stub.server;

/*
 * TLS material (redo from stubs/server; 100 years from a fixed start date):
 *   keytool -genkeypair -alias backendstub -keyalg RSA -keysize 2048 -startdate "2020/01/01 00:00:00" -validity 36500 \
 *     -dname "CN=api.example" -ext "SAN=dns:api.example,dns:app.example,dns:server.example,dns:media.example,dns:img.example,\
 *     dns:app-server.example,dns:shop-api.example,dns:images.example,dns:dynamics.example,dns:task-api.example,dns:orders.example,\
 *     dns:chat.example,dns:api-host.example,dns:shareapi.example,dns:news.example,dns:api.sample-host.example,dns:shop.example,\
 *     dns:register.example,dns:cars.example,dns:service.example,dns:api.shop.example,dns:api-server.example,dns:live.polyv.cn,\
 *     dns:img2.imgtn.bdimg.com,dns:f11.baidu.com,dns:localhost,ip:127.0.0.1" \
 *     -storetype PKCS12 -keystore keystore.p12 -storepass changeit -keypass changeit
 *   keytool -exportcert -alias backendstub -keystore keystore.p12 -storepass changeit -file /tmp/backendstub.cer
 *   keytool -importcert -noprompt -alias backendstub -file /tmp/backendstub.cer -storetype PKCS12 -keystore truststore.p12 -storepass changeit
 * (the SAN list is one argument without spaces; it is wrapped here only for reading)
 */

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendStub {
    public static final String FAILURE = "{\"status\":10002,\"msg\":\"操作失败\"}";
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static BackendStub instance;

    private final Path base = Paths.get(System.getProperty("user.dir"), "stubs", "server");
    private final Map<String, String> overrides = new ConcurrentHashMap<>();
    private final List<Request> record = new CopyOnWriteArrayList<>();

    /** One recorded request. */
    public static final class Request {
        public final String method, path, token, body;
        public final JsonObject json;
        /** Whether it came over https. */
        public final boolean secure;

        Request(String method, String path, String token, String body, JsonObject json, boolean secure) {
            this.method = method; this.path = path; this.token = token; this.body = body; this.json = json; this.secure = secure;
        }

        @Override public String toString() { return method + (secure ? " https " : " http ") + path + " " + body; }
    }

    private BackendStub() {}

    /** Starts the stub once per JVM (HTTP on 127.0.0.1:80, HTTPS on 127.0.0.1:443); returns the running instance. */
    public static synchronized BackendStub start() {
        if (instance != null) return instance;
        BackendStub stub = new BackendStub();
        try {
            ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend-stub");
                t.setDaemon(true);
                return t;
            });
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(stub.sslContext()));
            for (HttpServer s : new HttpServer[] {http, https}) {
                s.createContext("/", stub::handle);
                s.setExecutor(pool);
            }
            // Start from a daemon thread so the servers' dispatcher threads are daemons and never keep the JVM alive.
            Thread starter = new Thread(() -> { http.start(); https.start(); });
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (Exception e) {
            throw new IllegalStateException("cannot start BackendStub", e);
        }
        return instance = stub;
    }

    /** Sets the JSON answered for a path (the part after /Api/), overriding responses.json. */
    public void answer(String path, String json) { overrides.put(path, json); }

    /** Clears the overrides and the request record. */
    public void reset() { overrides.clear(); record.clear(); }

    /** All recorded requests, oldest first. */
    public List<Request> requests() { return new ArrayList<>(record); }

    /** The newest request for a path, or null. */
    public Request last(String path) {
        for (int i = record.size() - 1; i >= 0; i--) {
            if (record.get(i).path.equals(path)) return record.get(i);
        }
        return null;
    }

    private SSLContext sslContext() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(base.resolve("keystore.p12"))) { ks.load(in, PASSWORD); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String urlPath = ex.getRequestURI().getPath();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            int api = urlPath.indexOf("/Api/");
            String path = api >= 0 ? urlPath.substring(api + 5) : urlPath;
            JsonObject json = parseObject(body);
            String token = ex.getRequestHeaders().getFirst("token");
            if (json != null && json.has("token") && json.get("token").isJsonPrimitive()) token = json.get("token").getAsString();
            record.add(new Request(ex.getRequestMethod(), path, token, body, json, ex instanceof HttpsExchange));
            if (api >= 0) {
                send(ex, 200, "application/json; charset=utf-8", answerFor(path).getBytes(StandardCharsets.UTF_8));
            } else {
                Path files = base.resolve("files").normalize();
                Path file = files.resolve(urlPath.replaceFirst("^/+", "")).normalize();
                if (file.startsWith(files) && Files.isRegularFile(file)) {
                    send(ex, 200, contentType(file.getFileName().toString()), Files.readAllBytes(file));
                } else {
                    send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            throw e;
        }
    }

    private String answerFor(String path) throws IOException {
        String override = overrides.get(path);
        if (override != null) return override;
        Path data = base.resolve("responses.json");
        if (Files.isRegularFile(data)) {
            try (Reader r = Files.newBufferedReader(data, StandardCharsets.UTF_8)) {
                JsonElement entry = JsonParser.parseReader(r).getAsJsonObject().get(path);
                if (entry != null) return entry.toString();
            }
        }
        return FAILURE;
    }

    private static JsonObject parseObject(String body) {
        if (!body.trim().startsWith("{")) return null;
        try {
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".apk")) return "application/vnd.android.package-archive";
        String type = URLConnection.guessContentTypeFromName(name);
        return type != null ? type : "application/octet-stream";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod()); // -1 = no body (0 would mean chunked)
        ex.sendResponseHeaders(code, head || bytes.length == 0 ? -1 : bytes.length);
        if (!head) try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }
}
