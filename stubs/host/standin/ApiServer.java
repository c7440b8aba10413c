/*
 * Stand-in for the service's API server, which can't be had here. It serves, on loopback, the
 * endpoints of ApiService that the app calls, over the accounts and services of a data file
 * (stubs/api-data.json). Addresses and region choices change in memory only.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    public static final String DATA_FILE = "stubs/api-data.json";

    private static final Pattern SOCIAL = Pattern.compile("/auth/oauth/([^/]+)/token/([^/]+)");

    private final HttpServer server;
    private final JsonObject data;

    public ApiServer(int port, String dataFile) throws IOException {
        try (FileReader reader = new FileReader(dataFile)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, 500, error(String.valueOf(e)));
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/auth/api-key")) {
            JsonObject account = byPassword(exchange.getRequestHeaders().getFirst("Authorization"));
            send(exchange, account == null ? 401 : 200,
                    account == null ? error("Wrong email or password") : key(account));
            return;
        }
        Matcher social = SOCIAL.matcher(path);
        if (social.matches()) {
            JsonObject account = bySocialId(social.group(1), social.group(2));
            send(exchange, account == null ? 401 : 200,
                    account == null ? error("No account is linked to this " + social.group(1) + " account") : key(account));
            return;
        }
        JsonObject account = byField("api_key", exchange.getRequestHeaders().getFirst("X-Api-Key"));
        if (account == null) {
            send(exchange, 401, error("Invalid API key"));
            return;
        }
        String caller = exchange.getRemoteAddress().getAddress().getHostAddress();
        String route = method + " " + path;
        switch (route) {
            case "GET /v1/system.json":
                JsonObject system = new JsonObject();
                system.addProperty("client_ip", caller);
                system.addProperty("server_ip", exchange.getLocalAddress().getAddress().getHostAddress());
                send(exchange, 200, system);
                break;
            case "GET /v1/addresses.json":
                JsonArray addresses = new JsonArray();
                for (JsonElement address : account.getAsJsonArray("addresses")) {
                    JsonObject entry = new JsonObject();
                    entry.add("ip_address", address);
                    addresses.add(entry);
                }
                send(exchange, 200, addresses);
                break;
            case "PUT /v1/addresses.json":
                JsonArray registered = new JsonArray();
                registered.add(new JsonPrimitive(caller));
                account.add("addresses", registered);
                send(exchange, 200, new JsonPrimitive(caller));
                break;
            case "GET /v1/subscription.json":
                send(exchange, 200, account.get("subscription"));
                break;
            case "GET /v1/regions/list.json":
                send(exchange, 200, data.get("services"));
                break;
            case "GET /v1/regions.json":
                JsonArray regions = new JsonArray();
                for (Map.Entry<String, JsonElement> choice : account.getAsJsonObject("regions").entrySet()) {
                    JsonObject region = new JsonObject();
                    region.addProperty("service", choice.getKey());
                    region.add("region", choice.getValue());
                    regions.add(region);
                }
                send(exchange, 200, regions);
                break;
            case "POST /v1/regions.json":
                JsonObject region = new JsonParser().parse(new InputStreamReader(
                        exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                String service = region.get("service").getAsString();
                if (!data.getAsJsonObject("services").has(service)) {
                    send(exchange, 404, error("Unknown service " + service));
                    break;
                }
                account.getAsJsonObject("regions").add(service, region.get("region"));
                send(exchange, 200, region);
                break;
            default:
                send(exchange, 404, error("Not found: " + route));
        }
    }

    /** The account whose email and password the Basic Authorization header carries. */
    private JsonObject byPassword(String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) {
            return null;
        }
        String credentials = new String(Base64.getDecoder().decode(authorization.substring(6)),
                StandardCharsets.UTF_8);
        int colon = credentials.indexOf(':');
        JsonObject account = colon < 0 ? null : byField("email", credentials.substring(0, colon));
        boolean matches = account != null
                && account.get("password").getAsString().equals(credentials.substring(colon + 1));
        return matches ? account : null;
    }

    private JsonObject bySocialId(String network, String userId) {
        for (JsonElement account : data.getAsJsonArray("accounts")) {
            JsonElement id = account.getAsJsonObject().getAsJsonObject("social").get(network);
            if (id != null && id.getAsString().equals(userId)) {
                return account.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject byField(String field, String value) {
        for (JsonElement account : data.getAsJsonArray("accounts")) {
            if (account.getAsJsonObject().get(field).getAsString().equals(value)) {
                return account.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject key(JsonObject account) {
        JsonObject key = new JsonObject();
        key.add("api_key", account.get("api_key"));
        return key;
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
