// Server stand-in (see StubServer): the in-memory store in place of the server's database.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The server's in-memory data: seed.json parsed into Gson's tree, one top-level key per topic
 * ("users", "persons", "tasks", ...), changed in place by the paths that save. Every
 * "dayOffset" (or "xDayOffset") is resolved at load into "date" (or "xDate"), yyyy-MM-dd,
 * counted from today.
 */
public final class Store {

    public static final String SEED_FILE = "stubs/server/seed.json";

    private final JsonObject mData;

    private Store(JsonObject data) {
        mData = data;
    }

    public static Store load(String path) throws IOException {
        String json = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        JsonObject data = JsonParser.parseString(json).getAsJsonObject();
        resolveDates(data, LocalDate.now());
        return new Store(data);
    }

    /**
     * The topic's list; an absent topic becomes an empty list.
     */
    public JsonArray list(String topic) {
        if (!mData.has(topic)) {
            mData.add(topic, new JsonArray());
        }
        return mData.getAsJsonArray(topic);
    }

    /**
     * The topic's single object (e.g. "server"); an absent topic becomes an empty object.
     */
    public JsonObject object(String topic) {
        if (!mData.has(topic)) {
            mData.add(topic, new JsonObject());
        }
        return mData.getAsJsonObject(topic);
    }

    /**
     * The first entry of the topic whose key has this value as text, or null.
     */
    public JsonObject find(String topic, String key, String value) {
        for (JsonElement item : list(topic)) {
            JsonObject object = item.getAsJsonObject();
            if (value != null && value.equals(str(object, key))) {
                return object;
            }
        }
        return null;
    }

    /**
     * Every entry of the topic whose key has this value as text.
     */
    public List<JsonObject> filter(String topic, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : list(topic)) {
            JsonObject object = item.getAsJsonObject();
            if (value != null && value.equals(str(object, key))) {
                found.add(object);
            }
        }
        return found;
    }

    public JsonObject user(String userName) {
        return find("users", "userName", userName);
    }

    /**
     * The enhet object with this id, from any verksamhet, or null.
     */
    public JsonObject enhet(String enhetId) {
        for (JsonElement verksamhet : list("verksamheter")) {
            for (JsonElement enhet : verksamhet.getAsJsonObject().getAsJsonArray("enheter")) {
                if (enhetId != null && enhetId.equals(str(enhet.getAsJsonObject(), "id"))) {
                    return enhet.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * The ids of the enheter in the user's verksamheter.
     */
    public List<String> enhetIds(JsonObject user) {
        List<String> ids = new ArrayList<>();
        for (JsonElement verksamhetId : user.getAsJsonArray("verksamheter")) {
            JsonObject verksamhet = find("verksamheter", "id", verksamhetId.getAsString());
            for (JsonElement enhet : verksamhet.getAsJsonArray("enheter")) {
                ids.add(str(enhet.getAsJsonObject(), "id"));
            }
        }
        return ids;
    }

    /**
     * The value as text, or null when absent or JSON null.
     */
    public static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    public static boolean bool(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    private static void resolveDates(JsonElement element, LocalDate today) {
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                resolveDates(item, today);
            }
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : new ArrayList<>(object.entrySet())) {
                String key = entry.getKey();
                if (key.equals("dayOffset") || key.endsWith("DayOffset")) {
                    String dateKey = key.substring(0, key.length() - "dayOffset".length()) + (key.equals("dayOffset") ? "date" : "Date");
                    object.addProperty(dateKey, today.plusDays(entry.getValue().getAsLong()).toString());
                } else {
                    resolveDates(entry.getValue(), today);
                }
            }
        }
    }
}
