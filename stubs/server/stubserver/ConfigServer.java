// Small working replacement for the app's config and feedback server, which can't be had here:
// the JDK's HttpServer on loopback. POST /config answers {"rows":[...]} with the rows of the JSON
// data file whose appName and shichang match the request; POST /feedback stores the feedback and
// answers it. Run: ConfigServer <port> [data file]  (port 0 picks a free one).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class ConfigServer {
    public static final String DATA_FILE = "stubs/server/configs.json";

    private final HttpServer server;
    private final Path dataFile;
    public final List<JsonObject> feedbacks = new CopyOnWriteArrayList<>();
    public final AtomicInteger configRequests = new AtomicInteger();

    public ConfigServer(int port, Path dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/config", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                configRequests.incrementAndGet();
                JsonObject request = readBody(exchange);
                JsonArray rows = new JsonArray();
                for (JsonElement row : JsonParser.parseString(
                        new String(Files.readAllBytes(ConfigServer.this.dataFile), StandardCharsets.UTF_8)).getAsJsonArray()) {
                    if (same(row, request, "appName") && same(row, request, "shichang")) {
                        rows.add(row);
                    }
                }
                JsonObject answer = new JsonObject();
                answer.add("rows", rows);
                send(exchange, 200, answer);
            }
        });
        server.createContext("/feedback", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JsonObject feedback = readBody(exchange);
                feedback.addProperty("id", feedbacks.size() + 1);
                feedbacks.add(feedback);
                send(exchange, 200, feedback);
            }
        });
    }

    public ConfigServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private static boolean same(JsonElement row, JsonObject request, String key) {
        JsonElement a = row.getAsJsonObject().get(key);
        JsonElement b = request.get(key);
        return a != null && a.equals(b);
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        JsonElement body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    private static void send(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        ConfigServer server = new ConfigServer(Integer.parseInt(args[0]),
                Paths.get(args.length > 1 ? args[1] : DATA_FILE)).start();
        System.out.println("config server on http://localhost:" + server.getPort() + "/");
    }
}
