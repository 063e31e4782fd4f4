/*
 * Stand-in for the SDK's user endpoints (register/OTP, phone and Google login, users/me) and for
 * the app backend's loginWithZenvadexToken. Codes are kept in memory; the "SMS" is printed.
 */
package server;

import com.google.gson.JsonObject;

import ir.zenvadex.helper.BuildConfig;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class UserApi {

    static final Map<StubServer, UserApi> SERVERS = new ConcurrentHashMap<>();

    /** One issued code: the number it was sent to and the pin. */
    static class Otp {
        final String phone;
        final String pin;

        Otp(String phone, String pin) {
            this.phone = phone;
            this.pin = pin;
        }
    }

    final SecureRandom random = new SecureRandom();
    final Map<String, Otp> otps = new ConcurrentHashMap<>();
    /** The codes sent to each number, as the SMS would carry them. */
    public final Map<String, List<String>> sms = new ConcurrentHashMap<>();
    /** Users by identifier, each a map of the users/me fields. */
    final Map<String, Map<String, String>> users = new ConcurrentHashMap<>();
    final Map<String, String> userTokens = new ConcurrentHashMap<>();
    /** App backend tokens issued by loginWithZenvadexToken, to the user identifier. */
    public final Map<String, String> appTokens = new ConcurrentHashMap<>();

    public static UserApi of(StubServer s) {
        return SERVERS.get(s);
    }

    /** The last code the server sent to this number, or null. */
    public String lastCode(String phone) {
        List<String> codes = sms.get(phone);
        return codes == null ? null : codes.get(codes.size() - 1);
    }

    static void register(StubServer s) {
        UserApi api = new UserApi();
        SERVERS.put(s, api);
        String sdk = BuildConfig.BASE_URL.replaceFirst("^[a-z]+://", "");
        s.route("POST", sdk + "hermes/v1/applications/{pkg}/users/register", api::register);
        s.route("POST", sdk + "login", api::login);
        s.route("GET", sdk + "users/me", api::me);
        s.route("PUT", sdk + "hermes/v1/applications/{pkg}/users/me", api::update);
        s.route("POST", "backend.example/api/loginWithZenvadexToken", api::appLogin);
    }

    void register(StubServer.Request r) throws IOException {
        JsonObject body = r.json().getAsJsonObject();
        String phone = string(body, "phone_number");
        if (phone == null || !phone.matches("\\+?\\d{10,13}")) {
            r.error(400, 400, "invalid phone_number");
            return;
        }
        String pin = String.format("%04d", random.nextInt(10000));
        String otpId = UUID.randomUUID().toString();
        otps.put(otpId, new Otp(phone, pin));
        sms.computeIfAbsent(phone, k -> new CopyOnWriteArrayList<>()).add(pin);
        String hash = string(body, "hash");
        System.out.println("SMS to " + phone + ": <#> code " + pin + (hash != null ? "\n" + hash : ""));
        Map<String, String> reply = new HashMap<>();
        reply.put("otp_id", otpId);
        r.send(200, reply);
    }

    void login(StubServer.Request r) throws IOException {
        JsonObject body = r.json().getAsJsonObject();
        String provider = r.query("auth_provider");
        Map<String, String> user;
        if ("phone-number".equals(provider)) {
            Otp otp = otps.get(String.valueOf(string(body, "otp_id")));
            if (otp == null || !otp.phone.equals(string(body, "phone_number"))) {
                r.error(404, 404, "otp not found");
                return;
            }
            if (!otp.pin.equals(string(body, "pin"))) {
                r.error(400, 3011, "کد وارد شده صحیح نیست.");
                return;
            }
            otps.remove(string(body, "otp_id"));
            user = user("phone_number", otp.phone);
        } else if ("google".equals(provider)) {
            // The ID token is a JWT; its payload names the Google account (the signature is not checked here).
            JsonObject claims;
            try {
                // Unlike a real Google ID-token check, the token's expiry, audience and issuer
                // claims are not looked at either; only the email claim is read, and any token
                // with a decodable JSON payload signs in.
                String payload = string(body, "token").split("\\.")[1];
                claims = com.google.gson.JsonParser.parseString(new String(Base64.getUrlDecoder().decode(payload), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                r.error(401, 401, "invalid id token");
                return;
            }
            user = user("email_address", string(claims, "email"));
        } else {
            r.error(400, 400, "unknown auth_provider");
            return;
        }
        String token = UUID.randomUUID().toString();
        userTokens.put(token, user.get("identifier"));
        Map<String, String> reply = new HashMap<>();
        reply.put("token", token);
        r.send(200, reply);
    }

    void me(StubServer.Request r) throws IOException {
        Map<String, String> user = userOf(r.header("X-Zenvadex-User-Token"));
        if (user == null) {
            r.error(401, 401, "invalid user token");
            return;
        }
        r.send(200, user);
    }

    void update(StubServer.Request r) throws IOException {
        Map<String, String> user = userOf(r.header("X-Zenvadex-User-Token"));
        if (user == null) {
            r.error(401, 401, "invalid user token");
            return;
        }
        String email = string(r.json().getAsJsonObject(), "email_address");
        if (email != null) {
            user.put("email_address", email);
        }
        r.send(200, user);
    }

    void appLogin(StubServer.Request r) throws IOException {
        JsonObject body = r.json().getAsJsonObject();
        Map<String, String> user = userOf(string(body, "userToken"));
        if (user == null || !String.valueOf(user.get("phone_number")).equals(string(body, "mobile"))) {
            r.error(401, 401, "invalid zenvadex token");
            return;
        }
        String token = UUID.randomUUID().toString();
        appTokens.put(token, user.get("identifier"));
        Map<String, Object> reply = new HashMap<>();
        Map<String, String> appUser = new HashMap<>();
        appUser.put("name", user.get("username"));
        appUser.put("zenvadex_identifier", user.get("identifier"));
        reply.put("user", appUser);
        reply.put("token", token);
        r.send(200, reply);
    }

    /** The user holding this field value, made on first login. */
    Map<String, String> user(String field, String value) {
        for (Map<String, String> user : users.values()) {
            if (value != null && value.equals(user.get(field))) {
                return user;
            }
        }
        Map<String, String> user = new ConcurrentHashMap<>();
        String id = UUID.randomUUID().toString();
        user.put("identifier", id);
        user.put("username", "user" + (users.size() + 1));
        if (value != null) {
            user.put(field, value);
        }
        users.put(id, user);
        return user;
    }

    Map<String, String> userOf(String header) {
        if (header == null) {
            return null;
        }
        String id = userTokens.get(header.replaceFirst("^Bearer ", ""));
        return id == null ? null : users.get(id);
    }

    static String string(JsonObject o, String name) {
        return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }
}
