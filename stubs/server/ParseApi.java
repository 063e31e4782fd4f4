/*
 * Stand-in for the Parse server the forum talks to (parse-android's REST calls): users (the
 * anonymous automatic user, saved on first save), objects of any class, files. Kept in memory.
 * Base URL: https://parse.planto.example/parse/ (app.main.ForumApplication).
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class ParseApi {

    static final String BASE = "parse.planto.example/parse/";

    /** className -> objectId -> stored fields (users under "_User"). */
    final Map<String, Map<String, JsonObject>> classes = new ConcurrentHashMap<>();
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();

    static void register(StubServer s) throws IOException {
        ParseApi api = new ParseApi();
        ParseFunctions.register(s, api);
        s.route("POST", BASE + "users", api::signUp);
        s.route("GET", BASE + "users/me", api::me);
        s.route("PUT", BASE + "users/{id}", r -> api.update(r, "_User"));
        s.route("GET", BASE + "users/{id}", r -> api.get(r, "_User"));
        s.route("POST", BASE + "classes/{cls}", r -> api.create(r, r.param("cls")));
        s.route("PUT", BASE + "classes/{cls}/{id}", r -> api.update(r, r.param("cls")));
        s.route("GET", BASE + "classes/{cls}/{id}", r -> api.get(r, r.param("cls")));
        s.route("POST", BASE + "files/{name}", api::saveFile);
        s.route("GET", BASE + "files/{name}", api::getFile);
    }

    Map<String, JsonObject> table(String cls) {
        return classes.computeIfAbsent(cls, k -> new ConcurrentHashMap<>());
    }

    static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /** Applies the body's fields and field operations (Increment, Delete) to an object. */
    static void apply(JsonObject target, JsonObject body) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            JsonElement value = e.getValue();
            String op = value.isJsonObject() && value.getAsJsonObject().has("__op")
                    ? value.getAsJsonObject().get("__op").getAsString() : null;
            if ("Delete".equals(op)) {
                target.remove(e.getKey());
            } else if ("Increment".equals(op)) {
                long old = target.has(e.getKey()) ? target.get(e.getKey()).getAsLong() : 0;
                // Parse Server also increments by fractional amounts, but here both the stored
                // value and the amount go through getAsLong, so an amount of 1.5 adds 1.
                target.addProperty(e.getKey(), old + value.getAsJsonObject().get("amount").getAsLong());
            } else {
                // Other operation objects, such as Parse Server's Add, AddUnique or Remove, are
                // stored as the field's value instead of being carried out.
                target.add(e.getKey(), value);
            }
        }
    }

    /** A new user, or the existing one with the same anonymous authData (a log-in). */
    void signUp(StubServer.Request r) throws IOException {
        JsonObject body = r.json().getAsJsonObject();
        JsonElement authData = body.get("authData");
        for (Map.Entry<String, JsonObject> user : table("_User").entrySet()) {
            if (authData != null && authData.equals(user.getValue().get("authData"))) {
                apply(user.getValue(), body);
                r.send(200, session(user.getKey(), user.getValue()));
                return;
            }
        }
        // Parse Server refuses a sign-up that has no username and password unless authData is
        // sent; this stub accepts any body.
        JsonObject user = create(body);
        if (!user.has("username")) {
            user.addProperty("username", UUID.randomUUID().toString().substring(0, 12));
        }
        table("_User").put(user.get("objectId").getAsString(), user);
        r.send(201, session(user.get("objectId").getAsString(), user));
    }

    JsonObject session(String userId, JsonObject user) {
        String token = "r:" + UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userId);
        JsonObject reply = user.deepCopy();
        reply.addProperty("sessionToken", token);
        return reply;
    }

    void me(StubServer.Request r) throws IOException {
        String userId = sessions.get(String.valueOf(r.header("X-Parse-Session-Token")));
        if (userId == null) {
            r.send(400, "{\"code\":209,\"error\":\"invalid session token\"}");
            return;
        }
        r.send(200, table("_User").get(userId));
    }

    static JsonObject create(JsonObject body) {
        JsonObject object = new JsonObject();
        apply(object, body);
        object.addProperty("objectId", UUID.randomUUID().toString().replace("-", "").substring(0, 10));
        object.addProperty("createdAt", now());
        object.addProperty("updatedAt", object.get("createdAt").getAsString());
        return object;
    }

    void create(StubServer.Request r, String cls) throws IOException {
        JsonObject object = create(r.json().getAsJsonObject());
        table(cls).put(object.get("objectId").getAsString(), object);
        JsonObject reply = new JsonObject();
        reply.add("objectId", object.get("objectId"));
        reply.add("createdAt", object.get("createdAt"));
        r.send(201, reply);
    }

    void update(StubServer.Request r, String cls) throws IOException {
        JsonObject object = table(cls).get(r.param("id"));
        if (object == null) {
            r.send(404, "{\"code\":101,\"error\":\"Object not found.\"}");
            return;
        }
        // No session is checked here, whereas Parse Server lets a _User be changed only with that
        // user's session token.
        apply(object, r.json().getAsJsonObject());
        object.addProperty("updatedAt", now());
        JsonObject reply = new JsonObject();
        reply.add("updatedAt", object.get("updatedAt"));
        r.send(200, reply);
    }

    void get(StubServer.Request r, String cls) throws IOException {
        JsonObject object = table(cls).get(r.param("id"));
        if (object == null) {
            r.send(404, "{\"code\":101,\"error\":\"Object not found.\"}");
        } else {
            r.send(200, object);
        }
    }

    void saveFile(StubServer.Request r) throws IOException {
        String name = UUID.randomUUID().toString().replace("-", "") + "_" + r.param("name");
        files.put(name, r.bytes());
        JsonObject reply = new JsonObject();
        reply.addProperty("name", name);
        reply.addProperty("url", "http://" + r.header("Host") + "/" + BASE + "files/" + name);
        r.send(201, reply);
    }

    void getFile(StubServer.Request r) throws IOException {
        byte[] bytes = files.get(r.param("name"));
        if (bytes == null) {
            r.send(404, "");
            return;
        }
        // Parse Server answers with a content type that matches the file; this stub always sends
        // application/octet-stream.
        r.exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        r.exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = r.exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
