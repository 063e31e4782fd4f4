/*
 * Stands in for the camera screens' servers:
 * - the app backend (https://backend.example/api/): uploadImage keeps the image and answers its link;
 *   findModel answers the rows of data/plants.json whose scientific names were sent, with their
 *   scores; sciNameTranslate answers from data/sci_names.json; annotatePending keeps the images and
 *   the comment; annotate-pests answers the pests of data/pest_annotations.json for a known image;
 * - the garden API (https://api.garden.example/api/): pests and pests-search (paged) and getPestById,
 *   from data/pests.json; a pest's photos are files of data/pictures/, served here under
 *   api.garden.example/storage/pests/;
 * - the plant identification service the camera screen posts to (a plain stand-in: no package can
 *   identify a plant here). It knows the images of data/identify.json: an uploaded image whose
 *   pixels match one of them gets that entry's species and scores; any other is "Not a plant".
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public final class AnnotateApi {

    private static final Map<StubServer, AnnotateApi> SERVERS = new ConcurrentHashMap<>();
    private static final String STORAGE = "https://backend.example/storage/uploads/";
    private static final String PEST_PHOTOS = "api.garden.example/storage/pests";

    /** One multipart part: its field name, file name (null for a plain field) and content. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final byte[] content;

        Part(String name, String fileName, byte[] content) {
            this.name = name;
            this.fileName = fileName;
            this.content = content;
        }
    }

    /** One annotatePending submission: the comment and the links of its images. */
    public static final class Pending {
        public final String comment;
        public final List<String> images;

        Pending(String comment, List<String> images) {
            this.comment = comment;
            this.images = images;
        }
    }

    private final StubServer server;
    /** link -> the uploaded image. */
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final AtomicInteger uploadIds = new AtomicInteger(1);
    public final List<Pending> pending = new CopyOnWriteArrayList<>();
    /** The links the identification service was asked about, in order. */
    public final List<String> identified = new CopyOnWriteArrayList<>();

    private AnnotateApi(StubServer server) {
        this.server = server;
    }

    public static AnnotateApi of(StubServer s) {
        return SERVERS.get(s);
    }

    static void register(StubServer s) {
        AnnotateApi api = new AnnotateApi(s);
        SERVERS.put(s, api);
        s.route("POST", "backend.example/api/uploadImage", api::uploadImage);
        s.route("POST", "backend.example/api/findModel", api::findModel);
        s.route("POST", "backend.example/api/sciNameTranslate", api::sciNameTranslate);
        s.route("POST", "backend.example/api/annotatePending", api::annotatePending);
        s.route("POST", "backend.example/api/annotate-pests", api::annotatePests);
        s.route("GET", "api.garden.example/api/pests", r -> api.pests(r, null));
        s.route("GET", "api.garden.example/api/pests-search", r -> api.pests(r, r.query("term")));
        s.route("GET", "api.garden.example/api/getPestById", api::pestById);
        s.files(PEST_PHOTOS, "pictures", "image/png");
        s.route("POST", "api.plantnet.org/v1/projects/the-plant-list/queries/identify", api::identify);
    }

    private String keep(Part image) {
        String link = STORAGE + uploadIds.getAndIncrement() + "-" + image.fileName;
        uploads.put(link, image.content);
        return link;
    }

    private void uploadImage(StubServer.Request r) throws IOException {
        Part image = single(parts(r), "image");
        if (image == null) {
            r.error(422, 422, "image is required");
            return;
        }
        Map<String, Object> reply = new HashMap<>();
        reply.put("link", keep(image));
        r.send(200, reply);
    }

    private void findModel(StubServer.Request r) throws IOException {
        JsonArray rows = new JsonArray();
        for (JsonElement sent : r.json().getAsJsonArray()) {
            String plant = sent.getAsJsonObject().get("plant").getAsString();
            for (JsonElement row : server.readData("plants.json").getAsJsonArray()) {
                if (plant.equalsIgnoreCase(UserApi.string(row.getAsJsonObject(), "sciName"))) {
                    JsonObject found = FeedApi.withPictures(server, row.getAsJsonObject());
                    found.add("probability", sent.getAsJsonObject().get("score"));
                    rows.add(found);
                }
            }
        }
        Map<String, Object> reply = new HashMap<>();
        reply.put("data", rows);
        reply.put("status", rows.size() > 0 ? "success" : "not_found");
        r.send(200, reply);
    }

    /** A name the table does not hold answers with no translations. */
    private void sciNameTranslate(StubServer.Request r) throws IOException {
        String name = r.formBody().get("sci_name");
        if (name == null || name.isEmpty()) {
            r.error(422, 422, "sci_name is required");
            return;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("id", 0);
        reply.addProperty("count", 0);
        for (JsonElement row : server.readData("sci_names.json").getAsJsonArray()) {
            if (name.equalsIgnoreCase(UserApi.string(row.getAsJsonObject(), "sci_name"))) {
                reply = row.getAsJsonObject().deepCopy();
            }
        }
        reply.addProperty("sci_name", name);
        reply.addProperty("created_at", "2026-01-01T00:00:00Z");
        reply.addProperty("updated_at", "2026-01-01T00:00:00Z");
        r.send(200, reply);
    }

    private void annotatePending(StubServer.Request r) throws IOException {
        List<String> images = new ArrayList<>();
        String comment = null;
        for (Part part : parts(r)) {
            if (part.name.equals("images[]") && part.fileName != null) {
                images.add(keep(part));
            } else if (part.name.equals("comment")) {
                comment = new String(part.content, StandardCharsets.UTF_8);
            }
        }
        if (images.isEmpty()) {
            r.error(422, 422, "images are required");
            return;
        }
        pending.add(new Pending(comment, images));
        Map<String, Object> reply = new HashMap<>();
        reply.put("images", images);
        r.send(200, reply);
    }

    private void annotatePests(StubServer.Request r) throws IOException {
        Part image = single(parts(r), "image");
        if (image == null) {
            r.error(422, 422, "image is required");
            return;
        }
        JsonArray rows = new JsonArray();
        JsonArray known = match(image.content, "pest_annotations.json");
        for (JsonElement result : known == null ? new JsonArray() : known) {
            JsonObject pest = pest(result.getAsJsonObject().get("id").getAsInt());
            JsonObject row = summary(pest);
            row.add("score", result.getAsJsonObject().get("score"));
            rows.add(row);
        }
        Map<String, Object> reply = new HashMap<>();
        reply.put("data", rows);
        r.send(200, reply);
    }

    /** The rows of data/pests.json, their mainPhoto and otherPhotos (file names there) as links to this server. */
    private JsonArray pestRows() throws IOException {
        JsonArray rows = server.readData("pests.json").getAsJsonArray();
        for (JsonElement row : rows) {
            FeedApi.withPictures(server, row.getAsJsonObject(), PEST_PHOTOS, "mainPhoto", "otherPhotos");
        }
        return rows;
    }

    private JsonObject pest(int id) throws IOException {
        for (JsonElement row : pestRows()) {
            if (row.getAsJsonObject().get("id").getAsInt() == id) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private void pests(StubServer.Request r, String term) throws IOException {
        String needle = term == null ? null : term.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : pestRows()) {
            JsonObject pest = row.getAsJsonObject();
            if (needle == null || UserApi.string(pest, "persianName").toLowerCase(Locale.ROOT).contains(needle)
                    || UserApi.string(pest, "englishName").toLowerCase(Locale.ROOT).contains(needle)) {
                rows.add(summary(pest));
            }
        }
        FeedApi.sendPage(r, rows, r.query("page"), r.query("perPage"));
    }

    /** A pest as the lists show it: its id, names and main photo. */
    private static JsonObject summary(JsonObject pest) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"id", "persianName", "englishName", "mainPhoto"}) {
            row.add(field, pest.get(field));
        }
        return row;
    }

    private void pestById(StubServer.Request r) throws IOException {
        JsonObject pest = pest(Integer.parseInt(r.query("pestId")));
        if (pest == null) {
            r.error(404, 404, "no pest " + r.query("pestId"));
            return;
        }
        Map<String, Object> reply = new HashMap<>();
        reply.put("data", pest);
        r.send(200, reply);
    }

    /** {"images":[{"url":link}]} -> {"results":[{"score", "species":{"name"}}]} for a known image. */
    private void identify(StubServer.Request r) throws IOException {
        String link = r.json().getAsJsonObject().getAsJsonArray("images").get(0).getAsJsonObject().get("url").getAsString();
        identified.add(link);
        byte[] image = uploads.get(link);
        JsonArray known = image == null ? null : match(image, "identify.json");
        if (known == null) {
            Map<String, Object> reply = new HashMap<>();
            reply.put("statusCode", 404);
            reply.put("message", "Not a plant");
            r.send(404, reply);
            return;
        }
        JsonArray results = new JsonArray();
        for (JsonElement entry : known) {
            JsonObject result = new JsonObject();
            result.add("score", entry.getAsJsonObject().get("score"));
            JsonObject species = new JsonObject();
            species.add("name", entry.getAsJsonObject().get("name"));
            result.add("species", species);
            results.add(result);
        }
        JsonObject reply = new JsonObject();
        reply.add("results", results);
        r.send(200, reply);
    }

    /** The results of the data file's entry whose image looks like this one, or null. */
    private JsonArray match(byte[] image, String table) throws IOException {
        int[] seen = thumbnail(ImageIO.read(new ByteArrayInputStream(image)));
        for (JsonElement entry : server.readData(table).getAsJsonArray()) {
            String file = entry.getAsJsonObject().get("image").getAsString();
            int[] known = thumbnail(ImageIO.read(server.dataFile(file)));
            // A data file's image counts as this one when their 8 by 8 grids of mean red, green
            // and blue differ by less than 24 per channel on average. A resized or re-encoded copy
            // of that image therefore still matches, while two grids that differ by 30 in every
            // value give a distance of 30 and do not. Unlike a real identification service,
            // nothing here recognises the plant itself: only images close to those listed in the
            // data file get results.
            if (seen != null && known != null && distance(seen, known) < 24) {
                return entry.getAsJsonObject().getAsJsonArray("results");
            }
        }
        return null;
    }

    /** The image as 8 x 8 cells of mean red, green and blue, whatever its size and encoding. */
    private static int[] thumbnail(BufferedImage image) {
        if (image == null) {
            return null;
        }
        int[] cells = new int[8 * 8 * 3];
        int[] counts = new int[8 * 8];
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int cell = (y * 8 / image.getHeight()) * 8 + x * 8 / image.getWidth();
                int rgb = image.getRGB(x, y);
                cells[cell * 3] += (rgb >> 16) & 0xff;
                cells[cell * 3 + 1] += (rgb >> 8) & 0xff;
                cells[cell * 3 + 2] += rgb & 0xff;
                counts[cell]++;
            }
        }
        for (int i = 0; i < cells.length; i++) {
            cells[i] /= Math.max(1, counts[i / 3]);
        }
        return cells;
    }

    /** The mean difference of two thumbnails, per colour channel. */
    private static int distance(int[] a, int[] b) {
        int sum = 0;
        for (int i = 0; i < a.length; i++) {
            sum += Math.abs(a[i] - b[i]);
        }
        return sum / a.length;
    }

    private static Part single(List<Part> parts, String name) {
        for (Part part : parts) {
            if (part.name.equals(name) && part.fileName != null) {
                return part;
            }
        }
        return null;
    }

    /** The parts of a multipart/form-data body. */
    static List<Part> parts(StubServer.Request r) throws IOException {
        List<Part> parts = new ArrayList<>();
        String type = r.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        byte[] body = r.bytes();
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, boundary, headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            parts.add(new Part(attribute(headers, "name"), attribute(headers, "filename"), content));
            start = next;
        }
        return parts;
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (data[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
