/*
 * Stand-in for the servers the app calls that cannot be had here (the SDK's REST API, the app
 * backends, the Parse server): one small HTTP server on this machine. Each area registers its
 * routes from its own file; the data it serves comes from stubs/server/data.
 * A request reaches it as http://127.0.0.1:PORT/<host>/<path> (see ir.zenvadex.helper.BaseUrlHelper).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    public interface Handler {
        void handle(Request request) throws IOException;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;

        Route(String method, Pattern pattern, List<String> names, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.names = names;
            this.handler = handler;
        }
    }

    public static final Gson GSON = new Gson();

    private final HttpServer server;
    private final File dataDir;
    private final List<Route> routes = new ArrayList<>();

    public StubServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        // Listens only on the loopback address, so unlike the real hosts it answers only requests
        // made from this machine.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::dispatch);
    }

    /** Registers a route: "POST", "api.service-main.example/users/{id}". */
    public void route(String method, String hostAndPath, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(hostAndPath);
        StringBuffer regex = new StringBuffer();
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(hostAndPath.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(hostAndPath.substring(last)));
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, handler));
    }

    /** Serves the files of data/<dir> at GET <hostAndPath>/{file}; their links are {@link #link}. */
    public void files(String hostAndPath, String dir, String type) {
        route("GET", hostAndPath + "/{file}", r -> {
            File file = dataFile(dir + "/" + r.param("file"));
            if (!file.isFile() || r.param("file").contains("..")) {
                r.error(404, 404, "not found");
                return;
            }
            byte[] bytes = Files.readAllBytes(file.toPath());
            r.exchange.getResponseHeaders().set("Content-Type", type);
            r.exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = r.exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    /** The link to the file {@code name} that {@link #files} serves under {@code hostAndPath}. */
    public String link(String hostAndPath, String name) {
        return url() + hostAndPath + "/" + name;
    }

    public File dataFile(String name) {
        return new File(dataDir, name);
    }

    public JsonElement readData(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(dataFile(name).toPath()), StandardCharsets.UTF_8));
    }

    public StubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (route.method.equals(exchange.getRequestMethod()) && m.matches()) {
                    Map<String, String> params = new HashMap<>();
                    for (int i = 0; i < route.names.size(); i++) {
                        params.put(route.names.get(i), m.group(i + 1));
                    }
                    route.handler.handle(new Request(exchange, params));
                    return;
                }
            }
            new Request(exchange, new HashMap<>()).error(404, 404, "not found: " + path);
        } catch (RuntimeException e) {
            new Request(exchange, new HashMap<>()).error(500, 500, String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    /** One request: its path parameters, query, headers and body, and the reply. */
    public static class Request {
        public final HttpExchange exchange;
        public final Map<String, String> params;
        private byte[] body;

        Request(HttpExchange exchange, Map<String, String> params) {
            this.exchange = exchange;
            this.params = params;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String query(String name) {
            return form(exchange.getRequestURI().getRawQuery()).get(name);
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public byte[] bytes() throws IOException {
            if (body == null) {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                body = out.toByteArray();
            }
            return body;
        }

        public String body() throws IOException {
            return new String(bytes(), StandardCharsets.UTF_8);
        }

        public JsonElement json() throws IOException {
            String text = body();
            return text.isEmpty() ? null : JsonParser.parseString(text);
        }

        /** The fields of an application/x-www-form-urlencoded body. */
        public Map<String, String> formBody() throws IOException {
            return form(body());
        }

        public void send(int status, Object reply) throws IOException {
            byte[] bytes = (reply instanceof String ? (String) reply : GSON.toJson(reply)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        }

        /** The SDK's error body: {code, detail, status}. */
        public void error(int status, int code, String detail) throws IOException {
            Map<String, Object> reply = new HashMap<>();
            reply.put("code", code);
            reply.put("detail", detail);
            reply.put("status", String.valueOf(status));
            send(status, reply);
        }

        private static Map<String, String> form(String raw) {
            Map<String, String> map = new HashMap<>();
            if (raw == null || raw.isEmpty()) {
                return map;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
            return map;
        }
    }

    /** Starts the server with every area's routes. */
    public static StubServer create(int port, File dataDir) throws IOException {
        StubServer stub = new StubServer(port, dataDir);
        ClientApi.register(stub);
        UserApi.register(stub);
        ParseApi.register(stub);
        PaymentApi.register(stub);
        CardApi.register(stub);
        FeedApi.register(stub);
        StoreApi.register(stub);
        VideoApi.register(stub);
        AnnotateApi.register(stub);
        return stub;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File data = new File(args.length > 1 ? args[1] : "stubs/server/data");
        StubServer stub = create(port, data).start();
        System.out.println("stub server up at " + stub.url());
    }
}
