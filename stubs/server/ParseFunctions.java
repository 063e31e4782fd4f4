/*
 * Stand-in for the forum's Parse cloud functions (POST functions/<name>), working over the objects
 * ParseApi stores: categories (from data/categories.json), questions, replies, likes and reports.
 * A saved Question starts with zero likes and replies. Lists come back as
 * {"data": [object maps], "meta-data": [{"total": n}]}; like, dislike and delete answer null when
 * done and an error text when refused.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class ParseFunctions {

    private static final Map<StubServer, ParseFunctions> SERVERS = new ConcurrentHashMap<>();

    private final ParseApi api;
    /** The categories in the data file's order. */
    private final List<JsonObject> categories = new ArrayList<>();

    public static ParseFunctions of(StubServer s) {
        return SERVERS.get(s);
    }

    /** The stored objects of a Parse class (Question, Reply, Report, _User ...). */
    public Collection<JsonObject> objects(String className) {
        return api.table(className).values();
    }

    private ParseFunctions(ParseApi api) {
        this.api = api;
    }

    static void register(StubServer s, ParseApi api) throws IOException {
        ParseFunctions functions = new ParseFunctions(api);
        SERVERS.put(s, functions);
        // A data directory without categories.json (another area's tests) serves no categories.
        JsonArray data = s.dataFile("categories.json").exists() ? s.readData("categories.json").getAsJsonArray() : new JsonArray();
        for (JsonElement category : data) {
            JsonObject object = category.getAsJsonObject().deepCopy();
            object.addProperty("createdAt", ParseApi.now());
            api.table("Category").put(object.get("objectId").getAsString(), object);
            functions.categories.add(object);
        }
        s.route("POST", ParseApi.BASE + "classes/Question", functions::saveQuestion);
        s.route("POST", ParseApi.BASE + "functions/{name}", functions::call);
    }

    void saveQuestion(StubServer.Request r) throws IOException {
        JsonObject question = ParseApi.create(r.json().getAsJsonObject());
        question.addProperty("likes", 0);
        question.addProperty("replyCount", 0);
        api.table("Question").put(id(question), question);
        JsonObject reply = new JsonObject();
        reply.add("objectId", question.get("objectId"));
        reply.add("createdAt", question.get("createdAt"));
        r.send(201, reply);
    }

    void call(StubServer.Request r) throws IOException {
        JsonObject p = r.json() == null ? new JsonObject() : r.json().getAsJsonObject();
        JsonElement result;
        switch (r.param("name")) {
            case "getCategories":
                result = new JsonArray();
                for (JsonObject category : page(categories, p)) {
                    ((JsonArray) result).add(typed("Category", category));
                }
                break;
            case "getQuestions":
            case "searchQuestions":
                result = questions(p);
                break;
            case "getQuestionReplies":
            case "getRepliesForAReply":
                result = replies(p);
                break;
            case "likeAQuestion":
                result = like("Question", str(p, "question"), str(p, "user"), true);
                break;
            case "dislikeAQuestion":
                result = like("Question", str(p, "question"), str(p, "user"), false);
                break;
            case "likeReply":
                result = like("Reply", str(p, "replyId"), str(p, "user"), true);
                break;
            case "disLikeReply":
                result = like("Reply", str(p, "replyId"), str(p, "user"), false);
                break;
            case "deleteReply":
                result = deleteReply(str(p, "replyId"), str(p, "user"));
                break;
            case "report":
                JsonObject report = p.deepCopy();
                report.addProperty("createdAt", ParseApi.now());
                api.table("Report").put(UUID.randomUUID().toString(), report);
                result = JsonNull.INSTANCE;
                break;
            case "setReplyAQuestion":
            case "setReplyAReply":
                result = addReply(p);
                break;
            default:
                r.send(400, "{\"code\":141,\"error\":\"Invalid function: " + r.param("name") + "\"}");
                return;
        }
        JsonObject reply = new JsonObject();
        reply.add("result", result);
        r.send(200, reply);
    }

    /** A category's questions (a search narrows them by title), or with category "public" and scope private the user's own. */
    JsonObject questions(JsonObject p) {
        String user = str(p, "user");
        String category = str(p, "category");
        String term = str(p, "term");
        Predicate<JsonObject> filter = "public".equals(category) && "private".equals(str(p, "scope"))
                ? q -> user != null && user.equals(pointer(q, "user"))
                : q -> category != null && category.equals(pointer(q, "category"));
        if (term != null) {
            filter = filter.and(q -> str(q, "title") != null
                    && str(q, "title").toLowerCase(Locale.ROOT).contains(term.trim().toLowerCase(Locale.ROOT)));
        }
        return list(api.table("Question").values().stream().filter(filter).collect(Collectors.toList()), p, user);
    }

    /** A question's replies, a reply's replies (replyId), or with question "public" and scope private the user's own. */
    JsonObject replies(JsonObject p) {
        String user = str(p, "user");
        String question = str(p, "question");
        String parent = str(p, "replyId");
        Predicate<JsonObject> filter;
        if (parent != null) {
            filter = reply -> parent.equals(pointer(reply, "toReply"));
        } else if ("public".equals(question) && "private".equals(str(p, "scope"))) {
            filter = reply -> user != null && user.equals(pointer(reply, "fromUser"));
        } else {
            filter = reply -> question != null && question.equals(pointer(reply, "toQuestion")) && !reply.has("toReply");
        }
        return list(api.table("Reply").values().stream().filter(filter).collect(Collectors.toList()), p, user);
    }

    JsonObject list(List<JsonObject> all, JsonObject p, String user) {
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject o) -> str(o, "createdAt")).reversed();
        all.sort("like".equals(str(p, "order"))
                ? Comparator.comparingLong((JsonObject o) -> -o.get("likes").getAsLong()).thenComparing(newest)
                : newest);
        JsonArray data = new JsonArray();
        for (JsonObject object : page(all, p)) {
            JsonObject map = object.deepCopy();
            JsonArray liked = new JsonArray();
            if (map.has("likedBy") && user != null && map.get("likedBy").getAsJsonArray().contains(new JsonPrimitive(user))) {
                liked.add(user);
            }
            map.remove("likedBy");
            map.add("isUserLiked", liked);
            map.add("isExpert", new JsonArray());
            data.add(map);
        }
        JsonObject total = new JsonObject();
        total.addProperty("total", all.size());
        JsonArray meta = new JsonArray();
        meta.add(total);
        JsonObject result = new JsonObject();
        result.add("data", data);
        result.add("meta-data", meta);
        return result;
    }

    /** Adds or takes away the user's like; a second like, or an unlike without a like, is refused. */
    JsonElement like(String cls, String objectId, String user, boolean like) {
        JsonObject object = objectId == null ? null : api.table(cls).get(objectId);
        if (object == null || user == null) {
            return new JsonPrimitive(cls + " not found");
        }
        JsonArray likedBy = object.has("likedBy") ? object.getAsJsonArray("likedBy") : new JsonArray();
        JsonPrimitive who = new JsonPrimitive(user);
        if (likedBy.contains(who) == like) {
            return new JsonPrimitive(like ? "already liked" : "not liked");
        }
        if (like) {
            likedBy.add(who);
        } else {
            likedBy.remove(who);
        }
        object.add("likedBy", likedBy);
        object.addProperty("likes", likedBy.size());
        return JsonNull.INSTANCE;
    }

    /** Only its author deletes a reply; its replies go with it and the counts above it drop. */
    JsonElement deleteReply(String replyId, String user) {
        JsonObject reply = replyId == null ? null : api.table("Reply").get(replyId);
        if (reply == null || user == null || !user.equals(pointer(reply, "fromUser"))) {
            return new JsonPrimitive("reply not found or not yours");
        }
        api.table("Reply").remove(replyId);
        api.table("Reply").values().removeIf(child -> replyId.equals(pointer(child, "toReply")));
        JsonObject above = reply.has("toReply")
                ? api.table("Reply").get(pointer(reply, "toReply"))
                : api.table("Question").get(pointer(reply, "toQuestion"));
        if (above != null) {
            above.addProperty("replyCount", Math.max(0, above.get("replyCount").getAsInt() - 1));
        }
        return JsonNull.INSTANCE;
    }

    /** A new reply to the question, or to the reply named by replyId; the count above it grows. */
    JsonElement addReply(JsonObject p) {
        JsonObject question = api.table("Question").get(String.valueOf(str(p, "question")));
        String parentId = str(p, "replyId");
        JsonObject above = parentId == null ? question : api.table("Reply").get(parentId);
        if (question == null || above == null) {
            return new JsonPrimitive("question or reply not found");
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("description", str(p, "description"));
        fields.add("fromUser", pointerTo("_User", str(p, "user")));
        fields.add("toQuestion", pointerTo("Question", id(question)));
        if (parentId != null) {
            fields.add("toReply", pointerTo("Reply", parentId));
        }
        fields.addProperty("likes", 0);
        fields.addProperty("replyCount", 0);
        JsonObject reply = ParseApi.create(fields);
        api.table("Reply").put(id(reply), reply);
        above.addProperty("replyCount", above.get("replyCount").getAsInt() + 1);
        return typed("Reply", reply);
    }

    static List<JsonObject> page(List<JsonObject> all, JsonObject p) {
        int size = p.has("pageSize") ? p.get("pageSize").getAsInt() : all.size();
        int from = Math.max(0, (p.has("page") ? p.get("page").getAsInt() : 1) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    static JsonObject typed(String className, JsonObject object) {
        JsonObject typed = object.deepCopy();
        typed.remove("likedBy");
        typed.addProperty("__type", "Object");
        typed.addProperty("className", className);
        return typed;
    }

    static JsonObject pointerTo(String className, String objectId) {
        JsonObject pointer = new JsonObject();
        pointer.addProperty("__type", "Pointer");
        pointer.addProperty("className", className);
        pointer.addProperty("objectId", objectId);
        return pointer;
    }

    static String pointer(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && value.isJsonObject() ? str(value.getAsJsonObject(), "objectId") : null;
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    static String id(JsonObject object) {
        return object.get("objectId").getAsString();
    }
}
