/*
 * Stand-in for the SDK server's client endpoints (api.service-main.example): the client-credentials
 * token, checked against the clients in data/clients.json, and the installation register, which
 * keeps each device's info under a new uuid.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class ClientApi {

    static final String HOST = "api.service-main.example/";
    static final long EXPIRES_IN = 86400;

    /** client_id -> the client's record. */
    private final Map<String, JsonObject> clients = new HashMap<>();
    /** access token -> [client_id, expiry in ms]. */
    private final Map<String, Object[]> tokens = new ConcurrentHashMap<>();
    /** uuid -> the device info sent with the installation. */
    final Map<String, JsonElement> installations = new ConcurrentHashMap<>();

    private ClientApi(StubServer server) throws IOException {
        for (JsonElement client : server.readData("clients.json").getAsJsonArray()) {
            clients.put(client.getAsJsonObject().get("client_id").getAsString(), client.getAsJsonObject());
        }
    }

    static void register(StubServer s) throws IOException {
        ClientApi api = new ClientApi(s);
        s.route("POST", HOST + "token", api::token);
        s.route("POST", HOST + "hermes/v1/applications/{pkg}/installations", api::installation);
    }

    private void token(StubServer.Request r) throws IOException {
        if (!"client_credentials".equals(r.query("grant_type"))) {
            r.error(400, 400, "unsupported grant_type");
            return;
        }
        String[] credentials = basic(r.header("Authorization"));
        JsonObject client = credentials == null ? null : clients.get(credentials[0]);
        if (client == null || !client.get("client_secret").getAsString().equals(credentials[1])) {
            r.error(401, 401, "invalid client credentials");
            return;
        }
        String signature = r.header("Signature");
        if (signature == null || signature.isEmpty()) {
            r.error(400, 400, "missing signature");
            return;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new Object[]{credentials[0], System.currentTimeMillis() + EXPIRES_IN * 1000});
        Map<String, Object> reply = new HashMap<>();
        reply.put("access_token", token);
        reply.put("expires_in", EXPIRES_IN);
        reply.put("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        reply.put("token_type", "bearer");
        r.send(200, reply);
    }

    private void installation(StubServer.Request r) throws IOException {
        String client = clientOf(r.header("Authorization"));
        if (client == null) {
            r.error(401, 401, "invalid client token");
            return;
        }
        if (!r.param("pkg").equals(clients.get(client).get("package").getAsString())) {
            r.error(403, 403, "application does not belong to this client");
            return;
        }
        JsonElement device = r.json();
        if (device == null || !device.isJsonObject()) {
            r.error(400, 400, "missing device info");
            return;
        }
        String uuid = UUID.randomUUID().toString();
        installations.put(uuid, device);
        Map<String, Object> reply = new HashMap<>();
        reply.put("uuid", uuid);
        r.send(201, reply);
    }

    /** The client id a "Bearer <token>" belongs to, or null when the token is unknown or expired. */
    private String clientOf(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        Object[] token = tokens.get(authorization.substring("Bearer ".length()));
        return token == null || (Long) token[1] < System.currentTimeMillis() ? null : (String) token[0];
    }

    private static String[] basic(String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) {
            return null;
        }
        try {
            String decoded = new String(Base64.getDecoder().decode(authorization.substring("Basic ".length())), StandardCharsets.UTF_8);
            int colon = decoded.indexOf(':');
            return colon < 0 ? null : new String[]{decoded.substring(0, colon), decoded.substring(colon + 1)};
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
