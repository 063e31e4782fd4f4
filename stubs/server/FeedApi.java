/*
 * Stands in for the plant feed backend (https://backend.example/api/): GET Feed?page&perPage and
 * search?term&page&perPage, answered from data/plants.json as {data:[FeedsDataRow], meta:{last_page}}.
 * A row's pictures are files of data/pictures/, served here under backend.example/storage/plants/.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class FeedApi {

    private FeedApi() {
    }

    static void register(StubServer s) {
        s.route("GET", "backend.example/api/Feed", r -> page(s, r, null));
        s.route("GET", "backend.example/api/search", r -> page(s, r, r.query("term")));
        s.files("backend.example/storage/plants", "pictures", "image/png");
    }

    /** The row with its mainPic and pics (file names in data/plants.json) as links to this server. */
    static JsonObject withPictures(StubServer s, JsonObject row) {
        return withPictures(s, row, "backend.example/storage/plants", "mainPic", "pics");
    }

    /** The row with its picture fields main and others (file names) as links to the files served under pictures. */
    static JsonObject withPictures(StubServer s, JsonObject row, String pictures, String main, String others) {
        row.addProperty(main, s.link(pictures, row.get(main).getAsString()));
        JsonArray links = new JsonArray();
        for (JsonElement pic : row.getAsJsonArray(others)) {
            links.add(s.link(pictures, pic.getAsString()));
        }
        row.add(others, links);
        return row;
    }

    private static void page(StubServer s, StubServer.Request r, String term) throws IOException {
        List<JsonElement> rows = new ArrayList<>();
        String needle = term == null ? null : term.trim().toLowerCase(Locale.ROOT);
        for (JsonElement row : s.readData("plants.json").getAsJsonArray()) {
            if (needle == null || matches(row.getAsJsonObject(), needle)) {
                rows.add(withPictures(s, row.getAsJsonObject()));
            }
        }
        sendPage(r, rows, r.query("page"), r.query("perPage"));
    }

    /** One page of rows as {data, meta:{current_page, last_page, total}} (the stub's paged lists share it). */
    static void sendPage(StubServer.Request r, List<? extends JsonElement> rows, String pageValue, String perPageValue) throws IOException {
        int page = number(pageValue, 1);
        int perPage = number(perPageValue, 30);
        if (page < 1 || perPage < 1) {
            r.error(422, 422, "page and perPage must be positive");
            return;
        }
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(rows.size(), page * perPage); i++) {
            data.add(rows.get(i));
        }
        Map<String, Object> meta = new HashMap<>();
        meta.put("current_page", page);
        meta.put("last_page", Math.max(1, (rows.size() + perPage - 1) / perPage));
        meta.put("total", rows.size());
        Map<String, Object> reply = new HashMap<>();
        reply.put("data", data);
        reply.put("meta", meta);
        r.send(200, reply);
    }

    private static boolean matches(JsonObject row, String needle) {
        for (String field : new String[]{"name", "sciName"}) {
            JsonElement value = row.get(field);
            if (value != null && !value.isJsonNull() && value.getAsString().toLowerCase(Locale.ROOT).contains(needle)) {
                return true;
            }
        }
        return false;
    }

    private static int number(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
