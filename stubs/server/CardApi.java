/*
 * Stand-in for the Parsian bank's card service (what the PEC SDK's CardService calls, at
 * cards.pec.example/api/). A session token is a card order's token (PaymentApi); its user's cards
 * are kept as they are given. Card data comes RSA-encrypted with this server's key. Inquiries
 * answer the holders of data/cards.json. Payments and transfers answer declined (unpaid) unless a
 * test's own call marked the token paid (markPaid); a paid card payment tells PaymentApi.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

public class CardApi {

    static final Map<StubServer, CardApi> SERVERS = new ConcurrentHashMap<>();
    public static final int DECLINED = 51;

    final StubServer server;
    final KeyPair keys;
    final JsonObject data;
    /** user -> saved cards {Id, Pan, MaskedPan} */
    final Map<String, List<JsonObject>> cards = new ConcurrentHashMap<>();
    /** user -> cards sent to {Id, Pan, MaskedPan, OwnerName} */
    final Map<String, List<JsonObject>> destinations = new ConcurrentHashMap<>();
    /** token -> the transfer its last inquiry found {source card, destination card, amount} */
    final Map<String, Object[]> transfers = new ConcurrentHashMap<>();
    /** token -> nonce of its session */
    final Map<String, String> nonces = new ConcurrentHashMap<>();
    final Set<String> paidTokens = ConcurrentHashMap.newKeySet();

    CardApi(StubServer server) throws IOException, GeneralSecurityException {
        this.server = server;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keys = generator.generateKeyPair();
        data = server.dataFile("cards.json").exists() ? server.readData("cards.json").getAsJsonObject() : new JsonObject();
    }

    public static CardApi of(StubServer s) {
        return SERVERS.get(s);
    }

    static void register(StubServer s) throws IOException {
        CardApi api;
        try {
            api = new CardApi(s);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        SERVERS.put(s, api);
        String base = "cards.pec.example/api/";
        s.route("POST", base + "cards", api::cards);
        s.route("POST", base + "payment", api::payment);
        s.route("POST", base + "cards/delete", r -> api.delete(r, api.cards, "CardNumber"));
        s.route("POST", base + "destinations/delete", r -> api.delete(r, api.destinations, "CardId"));
        s.route("POST", base + "ctc/inquiry", api::inquiry);
        s.route("POST", base + "ctc/payment", api::transfer);
    }

    /** Test only: the user pays what this session asks. */
    public void markPaid(String token) {
        paidTokens.add(token);
    }

    /** The card order of this session token, or null. */
    Object[] order(String token) {
        for (Object[] order : PaymentApi.of(server).orders.values()) {
            JsonObject metadata = ((JsonObject) order[1]).getAsJsonObject("metadata");
            if (token != null && metadata.has("token") && metadata.get("token").getAsString().equals(token)) {
                return order;
            }
        }
        return null;
    }

    static JsonObject status(int status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", status);
        reply.addProperty("Message", message);
        return reply;
    }

    static JsonObject amounts(JsonObject banks, int amount) {
        JsonObject map = new JsonObject();
        for (String bin : banks.keySet()) {
            map.addProperty(bin, amount);
        }
        return map;
    }

    void cards(StubServer.Request r) throws IOException {
        String token = UserApi.string(r.json().getAsJsonObject(), "Token");
        Object[] order = order(token);
        if (order == null) {
            r.send(200, status(1, "invalid token"));
            return;
        }
        JsonObject banks = data.has("banks") ? data.getAsJsonObject("banks") : new JsonObject();
        RSAPublicKey key = (RSAPublicKey) keys.getPublic();
        Base64.Encoder base64 = Base64.getEncoder();
        JsonObject reply = status(0, "");
        reply.add("SupportedBanks", banks);
        reply.add("SourceCards", list(cards.get((String) order[0])));
        reply.add("DestinationCards", list(destinations.get((String) order[0])));
        reply.add("MinAmounts", amounts(banks, data.has("min_amount") ? data.get("min_amount").getAsInt() : 0));
        reply.add("MaxAmounts", amounts(banks, data.has("max_amount") ? data.get("max_amount").getAsInt() : 0));
        reply.addProperty("Nonce", nonces.computeIfAbsent(token, t -> UUID.randomUUID().toString()));
        reply.addProperty("PublicKey", "<RSAKeyValue><Modulus>" + base64.encodeToString(key.getModulus().toByteArray())
                + "</Modulus><Exponent>" + base64.encodeToString(key.getPublicExponent().toByteArray()) + "</Exponent></RSAKeyValue>");
        r.send(200, reply);
    }

    static JsonArray list(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        if (items != null) {
            items.forEach(array::add);
        }
        return array;
    }

    /** The card data of a request, decrypted; null when it does not decrypt or carries the wrong nonce. */
    JsonObject cardData(JsonObject body, String token, boolean nonce) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            String plain = new String(cipher.doFinal(Base64.getDecoder().decode(UserApi.string(body, "EncryptedData"))), StandardCharsets.UTF_8);
            JsonObject card = JsonParser.parseString(plain).getAsJsonObject();
            return !nonce || (nonces.get(token) != null && nonces.get(token).equals(UserApi.string(card, "N"))) ? card : null;
        } catch (GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }

    /** The user's saved card with this id, or the card of this number, saved now if it is new. */
    static JsonObject card(Map<String, List<JsonObject>> kept, String user, String id, String pan) {
        List<JsonObject> saved = kept.computeIfAbsent(user, u -> new ArrayList<>());
        synchronized (saved) {
            for (JsonObject card : saved) {
                if (card.get("Id").getAsString().equals(id) || card.get("Pan").getAsString().equals(pan)) {
                    return card;
                }
            }
            if (pan == null || !pan.matches("\\d{16}")) {
                return null;
            }
            JsonObject card = new JsonObject();
            card.addProperty("Id", UUID.randomUUID().toString().substring(0, 8));
            card.addProperty("Pan", pan);
            card.addProperty("MaskedPan", pan.substring(0, 4) + "-" + pan.substring(4, 6) + "**-****-" + pan.substring(12));
            saved.add(card);
            return card;
        }
    }

    void payment(StubServer.Request r) throws IOException {
        JsonObject body = r.json().getAsJsonObject();
        String token = UserApi.string(body, "Token");
        Object[] order = order(token);
        JsonObject data = order == null ? null : cardData(body, token, true);
        JsonObject card = data == null ? null : card(cards, (String) order[0], UserApi.string(body, "SourceCardId"), UserApi.string(data, "PAN"));
        // Any PIN2 that is present and not empty passes here, and the transfer below checks it the
        // same way, whereas a bank verifies the card's second PIN. Whether the payment then
        // succeeds rests only on markPaid.
        if (card == null || UserApi.string(data, "PIN2") == null || UserApi.string(data, "PIN2").isEmpty()) {
            r.send(200, status(order == null ? 1 : 55, order == null ? "invalid token" : "invalid card data"));
            return;
        }
        if (!paidTokens.remove(token)) {
            r.send(200, status(DECLINED, "تراکنش ناموفق"));
            return;
        }
        PaymentApi.of(server).markPaid(((JsonObject) order[1]).get("id").getAsInt());
        JsonObject reply = status(0, "پرداخت موفق");
        reply.addProperty("ReferenceNumber", String.valueOf(System.currentTimeMillis() % 1000000000L));
        r.send(200, reply);
    }

    /** The holder of a card number in data/cards.json, or null. */
    String holder(String pan) {
        for (JsonElement holder : data.has("holders") ? data.getAsJsonArray("holders") : new JsonArray()) {
            if (UserApi.string(holder.getAsJsonObject(), "pan").equals(pan)) {
                return UserApi.string(holder.getAsJsonObject(), "name");
            }
        }
        return null;
    }

    void delete(StubServer.Request r, Map<String, List<JsonObject>> kept, String key) throws IOException {
        JsonObject body = r.json().getAsJsonObject();
        Object[] order = order(UserApi.string(body, "Token"));
        List<JsonObject> saved = order == null ? null : kept.get((String) order[0]);
        String card = UserApi.string(body, key);
        boolean removed = saved != null && saved.removeIf(c -> c.get("Id").getAsString().equals(card) || c.get("Pan").getAsString().equals(card));
        r.send(200, status(removed ? 0 : 1, removed ? "" : "card not found"));
    }

    /** Finds the destination's holder; keeps both cards; remembers the transfer for the payment. */
    void inquiry(StubServer.Request r) throws IOException {
        JsonObject body = r.json().getAsJsonObject();
        String token = UserApi.string(body, "Token");
        Object[] order = order(token);
        JsonObject data = order == null ? null : cardData(body, token, false);
        if (data == null) {
            r.send(200, status(1, "invalid request"));
            return;
        }
        String user = (String) order[0];
        JsonObject source = card(cards, user, UserApi.string(body, "SourceCardId"), UserApi.string(data, "P"));
        JsonObject known = card(destinations, user, UserApi.string(body, "DestinationCardId"), null);
        String pan = known != null ? known.get("Pan").getAsString() : UserApi.string(data, "D");
        String name = holder(pan);
        JsonObject banks = this.data.has("banks") ? this.data.getAsJsonObject("banks") : new JsonObject();
        if (source == null || name == null || pan.length() < 6 || !banks.has(pan.substring(0, 6))) {
            r.send(200, status(2, "کارت مقصد معتبر نیست"));
            return;
        }
        JsonObject destination = card(destinations, user, null, pan);
        destination.addProperty("OwnerName", name);
        transfers.put(token, new Object[]{source, destination, data.get("A").getAsLong()});
        JsonObject reply = status(0, "");
        reply.addProperty("DestinationPan", destination.get("MaskedPan").getAsString());
        reply.addProperty("DestinationBank", banks.get(pan.substring(0, 6)).getAsString());
        reply.addProperty("DestinationName", name);
        reply.addProperty("Amount", String.valueOf(data.get("A").getAsLong()));
        r.send(200, reply);
    }

    /** The transfer its inquiry found: declined unless a test marked the token paid. */
    void transfer(StubServer.Request r) throws IOException {
        JsonObject body = r.json().getAsJsonObject();
        String token = UserApi.string(body, "Token");
        Object[] transfer = transfers.get(token);
        JsonObject data = transfer == null ? null : cardData(body, token, true);
        if (data == null || UserApi.string(data, "PIN2") == null || UserApi.string(data, "PIN2").isEmpty()) {
            r.send(200, status(55, "invalid card data"));
            return;
        }
        if (!paidTokens.remove(token)) {
            r.send(200, status(DECLINED, "تراکنش ناموفق"));
            return;
        }
        transfers.remove(token);
        JsonObject reply = status(0, "انتقال موفق");
        reply.addProperty("ReferenceNumber", String.valueOf(System.currentTimeMillis() % 1000000000L));
        JsonArray details = new JsonArray();
        for (String[] row : new String[][]{{"مقصد", ((JsonObject) transfer[1]).get("MaskedPan").getAsString()},
                {"دارنده", ((JsonObject) transfer[1]).get("OwnerName").getAsString()}, {"مبلغ", String.valueOf(transfer[2])}}) {
            JsonObject item = new JsonObject();
            item.addProperty("Key", row[0]);
            item.addProperty("Value", row[1]);
            details.add(item);
        }
        reply.add("Details", details);
        r.send(200, reply);
    }
}
