package com.brinezo.jparedu.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Backend stand-in, the main page (stubs/data/main_page.json): the advisory tab switch, the new-course tips (courses
 * published since the user last cleared them), app-start statistics per day, the user's score ranking in the city
 * (all users of the stand-in live in one city) and the tags each user chose.
 */
public final class MainPageRoutes {

    /** each running server's settings, so that a test can switch the advisory tab off */
    private static final Map<BackendServer, JsonObject> SETTINGS = Collections.synchronizedMap(new WeakHashMap<>());

    private MainPageRoutes() {
    }

    /** Test-only: opens or closes the advisory tab on this server. */
    public static void setAdvisoryOpen(BackendServer s, boolean open) {
        SETTINGS.get(s).addProperty("advisoryOpen", open);
    }

    static void register(BackendServer s) throws IOException {
        JsonArray data = s.readArray("main_page.json");
        JsonObject setting = part(data, "setting").get(0).deepCopy();
        SETTINGS.put(s, setting);
        Map<String, Instant> tipsCleared = new ConcurrentHashMap<>();
        Map<LocalDate, AtomicInteger> starts = new ConcurrentHashMap<>();

        s.route("app/advisory/switch", call -> setting.get("advisoryOpen").getAsBoolean());
        s.route("course/new/check", call -> {
            Instant cleared = tipsCleared.getOrDefault(call.user().get("id").getAsString(), Instant.MIN);
            for (JsonObject course : part(data, "course")) {
                Instant published = LocalDate.parse(course.get("publishTime").getAsString()).atStartOfDay(ZoneOffset.UTC).toInstant();
                if (published.isAfter(cleared)) return true;
            }
            return false;
        });
        s.route("course/new/clear", call -> {
            tipsCleared.put(call.user().get("id").getAsString(), Instant.now());
            return true;
        });
        s.route("statistics/appStart", call -> starts.computeIfAbsent(LocalDate.now(), d -> new AtomicInteger()).incrementAndGet());
        // 1 + the number of users with a higher score; stored on the user as "cityRank"
        s.route("user/rank/city", call -> {
            JsonObject user = call.user();
            long ahead = s.users.values().stream().filter(u -> score(u) > score(user)).count();
            synchronized (user) {
                user.addProperty("cityRank", ahead + 1);
            }
            return ahead + 1;
        });
    }

    private static int score(JsonObject user) {
        return user.has("score") ? user.get("score").getAsInt() : 0;
    }

    private static List<JsonObject> part(JsonArray data, String name) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement item : data) {
            if (name.equals(item.getAsJsonObject().get("part").getAsString())) items.add(item.getAsJsonObject());
        }
        return items;
    }
}
