/*
 * Stands in for the video backend (https://api.example/api/): GET videos?page&per_page and
 * videos/search?term&page&perPage, paged from data/videos.json as {data:[VideoDataRow], meta:{last_page}}.
 * Each video's file lies in data/videos/ and its thumbnail in data/pictures/; both are served from this
 * server, so their links point here.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class VideoApi {

    private VideoApi() {
    }

    static void register(StubServer s) {
        s.route("GET", "api.example/api/videos", r -> page(s, r, null, r.query("per_page")));
        s.route("GET", "api.example/api/videos/search", r -> page(s, r, r.query("term"), r.query("perPage")));
        s.files("api.example/storage/videos", "videos", "video/mp4");
        s.files("api.example/storage/thumbnails", "pictures", "image/png");
    }

    private static void page(StubServer s, StubServer.Request r, String term, String perPageValue) throws IOException {
        List<JsonObject> rows = new ArrayList<>();
        String needle = term == null ? "" : term.trim().toLowerCase(Locale.ROOT);
        for (JsonElement e : s.readData("videos.json").getAsJsonArray()) {
            JsonObject row = e.getAsJsonObject();
            if ((row.get("title").getAsString() + " " + row.get("description").getAsString()).toLowerCase(Locale.ROOT).contains(needle)) {
                row.addProperty("video", s.link("api.example/storage/videos", row.get("video").getAsString()));
                row.addProperty("thumbnail", s.link("api.example/storage/thumbnails", row.get("thumbnail").getAsString()));
                rows.add(row);
            }
        }
        FeedApi.sendPage(r, rows, r.query("page"), perPageValue);
    }
}
