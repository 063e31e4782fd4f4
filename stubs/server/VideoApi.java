/*
 * Stands in for the video backend (https://api.example/api/): GET videos?page&per_page and
 * videos/search?term&page&perPage, paged from data/videos.json as {data:[VideoDataRow], meta:{last_page}}.
 * Each video's file lies in data/videos/ and is served from this server, so its link points here.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class VideoApi {

    private VideoApi() {
    }

    static void register(StubServer s) {
        s.route("GET", "api.example/api/videos", r -> page(s, r, null, r.query("per_page")));
        s.route("GET", "api.example/api/videos/search", r -> page(s, r, r.query("term"), r.query("perPage")));
        s.route("GET", "api.example/storage/videos/{file}", r -> file(s, r));
    }

    private static void page(StubServer s, StubServer.Request r, String term, String perPageValue) throws IOException {
        List<JsonObject> rows = new ArrayList<>();
        String needle = term == null ? "" : term.trim().toLowerCase(Locale.ROOT);
        for (JsonElement e : s.readData("videos.json").getAsJsonArray()) {
            JsonObject row = e.getAsJsonObject();
            if ((row.get("title").getAsString() + " " + row.get("description").getAsString()).toLowerCase(Locale.ROOT).contains(needle)) {
                row.addProperty("video", s.url() + "api.example/storage/videos/" + row.get("video").getAsString());
                rows.add(row);
            }
        }
        FeedApi.sendPage(r, rows, r.query("page"), perPageValue);
    }

    private static void file(StubServer s, StubServer.Request r) throws IOException {
        java.io.File file = s.dataFile("videos/" + r.param("file"));
        if (!file.isFile() || r.param("file").contains("..")) {
            r.error(404, 404, "not found");
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        r.exchange.getResponseHeaders().set("Content-Type", "video/mp4");
        r.exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = r.exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
