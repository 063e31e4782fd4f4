/*
 * Stands in for the shop behind the app's store screens: GET plant-to-buy (https://api.example/api/)
 * and fertilizer-to-buy (https://api.garden.example/api/), answered from data/store.json, and the
 * orders POST plant-to-buy/{id}/order and fertilizer-to-buy/{id}/order (https://api.garden.example/api/).
 * Every call needs an app token that loginWithZenvadexToken issued (else 401). An order needs a name,
 * an address, a phone number and a count from 1 up to the stock (else 422); each one is kept, and a
 * plant's stock goes down by its count. The items' pictures are files of data/pictures/, served here under
 * api.example/storage/store/ and api.garden.example/storage/fertilizers/.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StoreApi {

    private static final Map<StubServer, StoreApi> SERVERS = new ConcurrentHashMap<>();

    private final StubServer server;
    /** data/store.json, read on the first call and kept, so stock counts go down. */
    private JsonObject store;
    /** Every order taken, as its reply's order object. */
    public final List<JsonObject> orders = Collections.synchronizedList(new ArrayList<>());

    private StoreApi(StubServer server) {
        this.server = server;
    }

    private synchronized JsonArray items(String kind) throws IOException {
        if (store == null) {
            store = server.readData("store.json").getAsJsonObject();
        }
        return store.getAsJsonArray(kind);
    }

    public static StoreApi of(StubServer s) {
        return SERVERS.get(s);
    }

    static void register(StubServer s) {
        StoreApi api = new StoreApi(s);
        SERVERS.put(s, api);
        s.route("GET", "api.example/api/plant-to-buy", r -> api.list(r, "plants", "main_image", "api.example/storage/store"));
        s.route("GET", "api.garden.example/api/fertilizer-to-buy", r -> api.list(r, "fertilizers", "image", "api.garden.example/storage/fertilizers"));
        s.files("api.example/storage/store", "pictures", "image/png");
        s.files("api.garden.example/storage/fertilizers", "pictures", "image/png");
        s.route("POST", "api.garden.example/api/plant-to-buy/{id}/order", r -> api.order(r, "plants", "plant_to_buy_id"));
        s.route("POST", "api.garden.example/api/fertilizer-to-buy/{id}/order", r -> api.order(r, "fertilizers", "fertilizer_to_buy_id"));
    }

    private boolean signedIn(StubServer.Request r) throws IOException {
        String header = r.header("Authorization");
        if (header != null && UserApi.of(server).appTokens.containsKey(header.replaceFirst("^Bearer ", ""))) {
            return true;
        }
        r.error(401, 401, "Unauthenticated.");
        return false;
    }

    /** The items, each with its picture (a file name in data/store.json) as a link to this server. */
    private void list(StubServer.Request r, String kind, String picture, String pictures) throws IOException {
        if (signedIn(r)) {
            Map<String, Object> reply = new HashMap<>();
            synchronized (this) {
                JsonArray items = items(kind).deepCopy();
                for (JsonElement item : items) {
                    JsonObject o = item.getAsJsonObject();
                    o.addProperty(picture, server.link(pictures, o.get(picture).getAsString()));
                }
                reply.put("data", items);
            }
            r.send(200, reply);
        }
    }

    private synchronized void order(StubServer.Request r, String kind, String itemField) throws IOException {
        if (!signedIn(r)) {
            return;
        }
        JsonObject item = null;
        for (JsonElement e : items(kind)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(r.param("id"))) {
                item = e.getAsJsonObject();
            }
        }
        if (item == null) {
            r.error(404, 404, "No such item: " + r.param("id"));
            return;
        }
        JsonElement json = r.json();
        JsonObject body = json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        Map<String, String> errors = new HashMap<>();
        for (String field : new String[]{"name", "address"}) {
            if (text(body, field).trim().isEmpty()) {
                errors.put(field, "The " + field + " field is required.");
            }
        }
        if (!text(body, "phone").replaceAll("[\\s-]", "").matches("\\+?[0-9]{10,13}")) {
            errors.put("phone", "The phone must be a phone number.");
        }
        int count;
        try {
            count = Integer.parseInt(text(body, "count").trim());
        } catch (NumberFormatException e) {
            count = 0;
        }
        int stock = item.has("count") ? item.get("count").getAsInt() : Integer.MAX_VALUE;
        if (count < 1 || count > stock) {
            errors.put("count", "The count must be between 1 and " + stock + ".");
        }
        if (!errors.isEmpty()) {
            Map<String, Object> reply = new HashMap<>();
            reply.put("message", "The given data was invalid.");
            reply.put("errors", errors);
            r.send(422, reply);
            return;
        }
        if (item.has("count")) {
            item.addProperty("count", stock - count);
        }
        JsonObject order = new JsonObject();
        for (String field : new String[]{"name", "phone", "address", "external_info"}) {
            order.addProperty(field, text(body, field));
        }
        order.addProperty("count", String.valueOf(count));
        order.addProperty(itemField, r.param("id"));
        orders.add(order);
        Map<String, Object> reply = new HashMap<>();
        reply.put("order", order);
        reply.put("ok", true);
        r.send(201, reply);
    }

    private static String text(JsonObject o, String name) {
        String value = UserApi.string(o, name);
        return value == null ? "" : value;
    }
}
