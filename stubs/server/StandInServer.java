// Stand-in server for every server the app calls (whereismytrain.in, api.service.example, www.irctc.co.in, enquiry.indianrail.gov.in, railmadad.indianrailways.gov.in, ...): the HTTPS process itself.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Runs on 127.0.0.1:443 (HTTPS) and answers every host the app calls, by host name and path.
 * Usage: java -cp target/classes server.StandInServer [--port 443] [--data src/main/data]
 * [--keystore target/server/server.p12] [--password ...] [--db target/generated-assets/app.bin]
 * [--towers target/server/towers] [--manifest src/main/AndroidManifest.xml] [--apk target/resources.ap_]
 */
public final class StandInServer {

    /** One request as it came in. */
    public static final class Request {
        public String method, host, path, rawQuery;
        public Map<String, String> query = new LinkedHashMap<>();
        public Map<String, List<String>> headers;
        public byte[] body;

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public String param(String name) {
            return query.get(name);
        }
    }

    /** One answer. */
    public static final class Response {
        public final int status;
        public final String type;
        public final byte[] body;

        public Response(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Response json(int status, Object value) {
            return new Response(status, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
        }

        public static Response text(int status, String text) {
            return new Response(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Response html(int status, String html) {
            return new Response(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> opt = new LinkedHashMap<>();
        opt.put("port", "443");
        opt.put("bind", "127.0.0.1");
        opt.put("data", "src/main/data");
        opt.put("keystore", "target/server/server.p12");
        opt.put("password", "standin");
        opt.put("db", "target/generated-assets/app.bin");
        opt.put("towers", "target/server/towers");
        opt.put("manifest", "src/main/AndroidManifest.xml");
        opt.put("apk", "target/resources.ap_");
        // Options come in name/value pairs; a lone trailing name is ignored.
        for (int i = 0; i + 1 < args.length; i += 2) {
            opt.put(args[i].replaceFirst("^--", ""), args[i + 1]);
        }
        RailData data = new RailData(Paths.get(opt.get("data")));
        Answers answers = new Answers(data, Paths.get(opt.get("db")), Paths.get(opt.get("towers")),
                Paths.get(opt.get("manifest")), Paths.get(opt.get("data")));
        answers.apkFile = Paths.get(opt.get("apk"));

        char[] password = opt.get("password").toCharArray();
        // The keystore type follows the file ending; one password opens the store and its key.
        KeyStore keyStore = KeyStore.getInstance(opt.get("keystore").endsWith(".jks") ? "JKS" : "PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(opt.get("keystore")))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(opt.get("bind"), Integer.parseInt(opt.get("port"))), 64);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.createContext("/", exchange -> handle(answers, exchange));
        server.start();
        System.out.println("stand-in server on https://" + opt.get("bind") + ":" + opt.get("port") + " with "
                + data.stations.size() + " stations, " + data.trains.size() + " trains");
    }

    private static void handle(Answers answers, HttpExchange exchange) throws IOException {
        Response response;
        Request req = new Request();
        try {
            req.method = exchange.getRequestMethod();
            String host = exchange.getRequestHeaders().getFirst("Host");
            // Port dropped and case folded, so hosts match by name; no Host header gives an empty
            // host.
            req.host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
            req.path = exchange.getRequestURI().getPath();
            req.rawQuery = exchange.getRequestURI().getRawQuery();
            req.headers = exchange.getRequestHeaders();
            req.body = readAll(exchange.getRequestBody());
            parseParams(req.rawQuery, req.query);
            String type = req.header("Content-Type");
            // Form fields are added after the query, so they override query parameters of the same
            // name.
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseParams(req.text(), req.query);
            }
            response = answers.answer(req);
        } catch (Exception e) {
            e.printStackTrace();
            response = Response.json(500, Json.obj("error", String.valueOf(e)));
        }
        System.out.println(req.method + " https://" + req.host + req.path + (req.rawQuery == null ? "" : "?" + req.rawQuery)
                + " -> " + response.status);
        exchange.getResponseHeaders().set("Content-Type", response.type);
        // -1 sends no body, which an empty answer needs.
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    static void parseParams(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static byte[] readFile(Path file) throws IOException {
        return Files.readAllBytes(file);
    }
}
