/*
 * Stand-in for the SDK server's payment endpoints (hermes/v1/applications/{pkg}/...): the products
 * of data/products.json, each user's purchases, orders, cancel and consume. It answers unpaid: a
 * user owns nothing unless a test's own call records a purchase (recordPurchase), and an order's
 * confirm is refused unless a test's own call marked the order paid (markPaid).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ir.zenvadex.helper.BuildConfig;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class PaymentApi {

    static final Map<StubServer, PaymentApi> SERVERS = new ConcurrentHashMap<>();
    static final long DAY = 24L * 60 * 60 * 1000;
    /* subscription_expiration is in seconds (HomeFragment multiplies it by 1000). */

    final StubServer server;
    /** sku -> product, as data/products.json has it. */
    final Map<String, JsonObject> products = new ConcurrentHashMap<>();
    /** purchase token -> [user identifier, purchase item]. */
    final Map<String, Object[]> purchases = new ConcurrentHashMap<>();
    /** order id -> [user identifier, order]. */
    final Map<Integer, Object[]> orders = new ConcurrentHashMap<>();
    final Set<Integer> paidOrders = ConcurrentHashMap.newKeySet();
    final AtomicInteger orderIds = new AtomicInteger(1000);

    PaymentApi(StubServer server) throws IOException {
        this.server = server;
        if (!server.dataFile("products.json").exists()) {
            return;
        }
        for (JsonElement product : server.readData("products.json").getAsJsonArray()) {
            products.put(product.getAsJsonObject().get("sku").getAsString(), product.getAsJsonObject());
        }
    }

    public static PaymentApi of(StubServer s) {
        return SERVERS.get(s);
    }

    static void register(StubServer s) throws IOException {
        PaymentApi api = new PaymentApi(s);
        SERVERS.put(s, api);
        String app = BuildConfig.BASE_URL.replaceFirst("^[a-z]+://", "") + "hermes/v1/applications/{pkg}/";
        s.route("GET", app + "products", api::products);
        s.route("GET", app + "purchases/{type}", api::purchases);
        s.route("GET", app + "purchases/{type}/sku/{sku}", api::purchaseBySku);
        s.route("GET", app + "purchases/{type}/tokens/{token}", api::purchaseByToken);
        s.route("PUT", app + "purchases/{type}/tokens/{token}/consume", api::consume);
        s.route("POST", app + "orders", api::createOrder);
        s.route("PUT", app + "orders/{id}/confirm", api::confirmOrder);
        s.route("PUT", app + "orders/{id}/cancel", api::cancelOrder);
    }

    /** Test only: records that the user holding this token bought the sku; returns the purchase token. */
    public String recordPurchase(String userToken, String sku) {
        return record(UserApi.of(server).userOf(userToken).get("identifier"), products.get(sku), null, "test");
    }

    /**
     * Test only: the bank reports the order as paid. A card (token) order may then be confirmed; a
     * browser (URL) gateway tells the server itself, so that purchase exists at once.
     */
    public void markPaid(int orderId) {
        Object[] order = orders.get(orderId);
        JsonObject o = order == null ? null : (JsonObject) order[1];
        if (o != null && o.getAsJsonObject("metadata").has("url")) {
            orders.remove(orderId);
            record((String) order[0], o.getAsJsonObject("purchase_detail"), o.get("payment_gateway").getAsInt(), UserApi.string(o, "developer_payload"));
        } else {
            paidOrders.add(orderId);
        }
    }

    String record(String user, JsonObject product, Integer gateway, String payload) {
        String token = UUID.randomUUID().toString();
        long now = System.currentTimeMillis();
        JsonObject purchase = new JsonObject();
        purchase.addProperty("orderId", "order-" + token.substring(0, 8));
        purchase.addProperty("packageName", "com.green.planto");
        purchase.addProperty("productId", product.get("sku").getAsString());
        purchase.addProperty("purchaseState", 0);
        purchase.addProperty("autoRenewing", product.get("type").getAsInt() == 1);
        purchase.addProperty("purchaseToken", token);
        purchase.addProperty("purchaseTime", now);
        purchase.addProperty("developerPayload", payload);
        purchase.addProperty("paymentGateway", gateway);
        JsonObject item = product.deepCopy();
        item.add("purchase", purchase);
        item.addProperty("signature", digest(purchase.toString()));
        item.addProperty("payment_gateway", gateway);
        if (product.has("subscription_period")) {
            item.addProperty("subscription_expiration", (now + product.get("subscription_period").getAsLong() * DAY) / 1000);
        }
        purchases.put(token, new Object[]{user, item});
        return token;
    }

    static String digest(String text) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user identifier of the request's user token, or null after answering 401. */
    String user(StubServer.Request r) throws IOException {
        Map<String, String> user = UserApi.of(server).userOf(r.header("X-Zenvadex-User-Token"));
        if (user == null) {
            r.error(401, 401, "invalid user token");
            return null;
        }
        return user.get("identifier");
    }

    static int type(StubServer.Request r) {
        return "subscriptions".equals(r.param("type")) ? 1 : 0;
    }

    static JsonObject list(JsonArray results) {
        JsonObject reply = new JsonObject();
        reply.add("results", results);
        reply.addProperty("total", results.size());
        return reply;
    }

    void products(StubServer.Request r) throws IOException {
        String raw = r.exchange.getRequestURI().getRawQuery();
        JsonArray results = new JsonArray();
        for (JsonObject product : products.values()) {
            if (raw == null || !raw.contains("sku=") || raw.matches("(.*&)?sku=" + product.get("sku").getAsString() + "(&.*)?")) {
                results.add(product);
            }
        }
        r.send(200, list(results));
    }

    void purchases(StubServer.Request r) throws IOException {
        String user = user(r);
        if (user == null) {
            return;
        }
        JsonArray results = new JsonArray();
        for (Object[] purchase : purchases.values()) {
            JsonObject item = (JsonObject) purchase[1];
            if (purchase[0].equals(user) && item.get("type").getAsInt() == type(r)) {
                results.add(item);
            }
        }
        r.send(200, list(results));
    }

    /** A product as the purchase lookups answer it, with the user's purchase when there is one. */
    static JsonObject detail(JsonObject product, JsonObject item) {
        JsonObject detail = product.deepCopy();
        detail.add("payment_gateways_metadata", detail.remove("payment_gateway_metadata"));
        if (item != null) {
            detail.add("purchase", item.get("purchase"));
            detail.add("signature", item.get("signature"));
        }
        return detail;
    }

    void purchaseBySku(StubServer.Request r) throws IOException {
        String user = user(r);
        JsonObject product = products.get(r.param("sku"));
        if (user == null) {
            return;
        }
        if (product == null || product.get("type").getAsInt() != type(r)) {
            r.error(404, 404, "product not found");
            return;
        }
        JsonObject owned = null;
        for (Object[] purchase : purchases.values()) {
            JsonObject item = (JsonObject) purchase[1];
            if (purchase[0].equals(user) && item.get("sku").equals(product.get("sku"))) {
                owned = item;
            }
        }
        r.send(200, detail(product, owned));
    }

    void purchaseByToken(StubServer.Request r) throws IOException {
        String user = user(r);
        Object[] purchase = purchases.get(r.param("token"));
        if (user == null) {
            return;
        }
        if (purchase == null || !purchase[0].equals(user) || ((JsonObject) purchase[1]).get("type").getAsInt() != type(r)) {
            r.error(404, 404, "purchase not found");
            return;
        }
        JsonObject item = (JsonObject) purchase[1];
        r.send(200, detail(products.get(item.get("sku").getAsString()), item));
    }

    /** In-app: the purchase is used up. Subscription: it stops renewing. */
    void consume(StubServer.Request r) throws IOException {
        String user = user(r);
        Object[] purchase = purchases.get(r.param("token"));
        if (user == null) {
            return;
        }
        if (purchase == null || !purchase[0].equals(user) || ((JsonObject) purchase[1]).get("type").getAsInt() != type(r)) {
            r.error(404, 404, "purchase not found");
            return;
        }
        if (type(r) == 0) {
            purchases.remove(r.param("token"));
        } else {
            ((JsonObject) purchase[1]).getAsJsonObject("purchase").addProperty("autoRenewing", false);
        }
        r.send(200, new JsonObject());
    }

    void createOrder(StubServer.Request r) throws IOException {
        String user = user(r);
        if (user == null) {
            return;
        }
        JsonObject body = r.json().getAsJsonObject();
        JsonObject product = products.get(UserApi.string(body, "sku"));
        JsonObject metadata = body.getAsJsonObject("metadata");
        int gateway = metadata == null || !metadata.has("payment_gateway") ? 0 : metadata.get("payment_gateway").getAsInt();
        if (product == null) {
            r.error(404, 404, "product not found");
            return;
        }
        boolean sold = false;
        for (JsonElement g : product.getAsJsonArray("payment_gateway_metadata")) {
            sold |= g.getAsJsonObject().getAsJsonObject("payment_gateway").get("id").getAsInt() == gateway;
        }
        if (!sold) {
            r.error(400, 400, "unsupported payment gateway");
            return;
        }
        int id = orderIds.incrementAndGet();
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("order_id", String.valueOf(id));
        JsonObject bank = new JsonObject();
        if (gateway == 4) {
            bank.addProperty("token", UUID.randomUUID().toString());
        } else {
            bank.addProperty("url", "https://ipg.example/pay/order-" + id);
        }
        order.add("metadata", bank);
        order.add("purchase_detail", product);
        order.addProperty("developer_payload", UserApi.string(body, "developer_payload"));
        order.addProperty("payment_gateway", gateway);
        orders.put(id, new Object[]{user, order});
        r.send(201, order);
    }

    Object[] order(StubServer.Request r, String user) throws IOException {
        Object[] order;
        try {
            order = orders.get(Integer.valueOf(r.param("id")));
        } catch (NumberFormatException e) {
            order = null;
        }
        if (order == null || !order[0].equals(user)) {
            r.error(404, 404, "order not found");
            return null;
        }
        return order;
    }

    void confirmOrder(StubServer.Request r) throws IOException {
        String user = user(r);
        Object[] order = user == null ? null : order(r, user);
        if (order == null) {
            return;
        }
        JsonObject o = (JsonObject) order[1];
        if (!paidOrders.remove(o.get("id").getAsInt())) {
            r.error(400, 400, "the order is not paid");
            return;
        }
        orders.remove(o.get("id").getAsInt());
        String token = record(user, o.getAsJsonObject("purchase_detail"), o.get("payment_gateway").getAsInt(), UserApi.string(o, "developer_payload"));
        JsonObject reply = new JsonObject();
        reply.addProperty("purchase_token", token);
        reply.addProperty("user_token", r.header("X-Zenvadex-User-Token"));
        r.send(200, reply);
    }

    void cancelOrder(StubServer.Request r) throws IOException {
        String user = user(r);
        Object[] order = user == null ? null : order(r, user);
        if (order == null) {
            return;
        }
        orders.remove(((JsonObject) order[1]).get("id").getAsInt());
        r.send(200, new JsonObject());
    }
}
