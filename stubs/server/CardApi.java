/*
 * Stand-in for the Parsian bank's card service (what the PEC SDK's CardService calls, at
 * cards.pec.example/api/). A session token is a card order's token (PaymentApi); its user's cards
 * are kept as they are given. Card data comes RSA-encrypted with this server's key. Inquiries
 * answer the holders of data/cards.json. Payments and transfers answer declined (unpaid) unless a
 * test's own call marked the token paid (markPaid); a paid card payment tells PaymentApi.
 */
package server;

import com.google.gson.JsonArray;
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
        reply.add("DestinationCards", new JsonArray());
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
    JsonObject cardData(JsonObject body, String token) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            String plain = new String(cipher.doFinal(Base64.getDecoder().decode(UserApi.string(body, "EncryptedData"))), StandardCharsets.UTF_8);
            JsonObject card = JsonParser.parseString(plain).getAsJsonObject();
            return nonces.get(token) != null && nonces.get(token).equals(UserApi.string(card, "N")) ? card : null;
        } catch (GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }

    /** The user's saved card with this id, or the card of this number, saved now if it is new. */
    JsonObject card(String user, String id, String pan) {
        List<JsonObject> saved = cards.computeIfAbsent(user, u -> new ArrayList<>());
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
        JsonObject data = order == null ? null : cardData(body, token);
        JsonObject card = data == null ? null : card((String) order[0], UserApi.string(body, "SourceCardId"), UserApi.string(data, "PAN"));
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
}
