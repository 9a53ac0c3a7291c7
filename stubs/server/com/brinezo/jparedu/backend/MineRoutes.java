package com.brinezo.jparedu.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Backend stand-in, the "mine" page: user detail and rank (users.json: score, study time, children and their classes),
 * unread notices (notices.json), the weekly sign-in (users' "signedDays" up to yesterday, then what the calls store;
 * points by sign_rules.json), and from mine.json the activity pop-up, function badges, banners, book-order
 * activities and the latest app version.
 */
final class MineRoutes {

    private MineRoutes() {
    }

    static void register(BackendServer s) throws IOException {
        JsonArray notices = s.readArray("notices.json");
        JsonArray rules = s.readArray("sign_rules.json");
        JsonArray mine = s.readArray("mine.json");
        Map<String, Set<LocalDate>> signed = new ConcurrentHashMap<>();
        Set<String> joined = ConcurrentHashMap.newKeySet();

        // the signed-in user's data, in the login answer's form (with the caller's token)
        s.route("user/detail", call -> {
            JsonObject answer = call.user().deepCopy();
            answer.addProperty("token", call.token);
            return answer;
        });
        // score, study time, and for each child's class the user's place among the parents of that class, by score
        s.route("user/rank", call -> {
            JsonObject user = call.user();
            JsonObject rank = new JsonObject();
            rank.addProperty("score", String.valueOf(number(user, "score")));
            rank.addProperty("timeLong", String.valueOf(number(user, "studyTime")));
            JsonArray classes = new JsonArray();
            for (String className : classNames(user)) {
                long ahead = s.users.values().stream()
                        .filter(u -> classNames(u).contains(className) && number(u, "score") > number(user, "score")).count();
                JsonObject row = new JsonObject();
                row.addProperty("className", className);
                row.addProperty("rowNum", String.valueOf(ahead + 1));
                classes.add(row);
            }
            rank.add("classRankListVOS", classes);
            return rank;
        });
        s.route("notice/unreadCount", call -> {
            String userId = call.user().get("id").getAsString();
            int unread = 0;
            for (JsonElement notice : notices) {
                JsonObject n = notice.getAsJsonObject();
                if (userId.equals(n.get("userId").getAsString()) && !n.get("read").getAsBoolean()) unread++;
            }
            return unread;
        });
        s.route("sign/week", call -> week(days(signed, call.user())));
        // signing in: once a day; the day of the streak (1..7) gives the points of that day's rule
        s.route("sign/do", call -> {
            JsonObject user = call.user();
            Set<LocalDate> days = days(signed, user);
            if (!days.add(LocalDate.now())) throw new BackendServer.ApiError(3201, "今天已经签到过了");
            JsonObject week = week(days);
            int day = week.get("signCount").getAsInt();
            for (JsonElement rule : rules) {
                if (rule.getAsJsonObject().get("day").getAsInt() == day) {
                    synchronized (user) {
                        user.addProperty("score", number(user, "score") + rule.getAsJsonObject().get("score").getAsInt());
                    }
                }
            }
            return week;
        });
        s.route("sign/rule", call -> rules);
        // the pop-up shows while its activity is open and this user has not yet taken part (tapped it)
        s.route("mine/activity", call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("status", false);
            for (JsonObject activity : part(mine, "activity")) {
                if (!activity.get("open").getAsBoolean()) continue;
                answer = activity.deepCopy();
                JsonObject user = signedIn(call);
                answer.addProperty("status", user == null
                        || !joined.contains(user.get("id").getAsString() + "/" + activity.get("activityId").getAsString()));
                break;
            }
            return answer;
        });
        s.route("mine/activity/join", call -> {
            joined.add(call.user().get("id").getAsString() + "/" + call.param("activityId"));
            return true;
        });
        s.route("mine/functionHot", call -> part(mine, "function"));
        s.route("mine/banner", call -> part(mine, "banner"));
        s.route("app/version", call -> {
            for (JsonObject version : part(mine, "version")) {
                if (version.get("type").getAsString().equals(call.param("type"))) return version;
            }
            throw new BackendServer.ApiError(3301, "没有这个平台的版本");
        });
    }

    private static List<JsonObject> part(JsonArray mine, String name) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement item : mine) {
            if (name.equals(item.getAsJsonObject().get("part").getAsString())) items.add(item.getAsJsonObject());
        }
        return items;
    }

    private static int number(JsonObject user, String field) {
        return user.has(field) ? user.get(field).getAsInt() : 0;
    }

    private static Set<String> classNames(JsonObject user) {
        Set<String> names = new LinkedHashSet<>();
        if (user.has("children")) {
            for (JsonElement child : user.getAsJsonArray("children")) {
                String className = child.getAsJsonObject().get("className").getAsString();
                if (!className.isEmpty()) names.add(className);
            }
        }
        return names;
    }

    /** The days this user signed in: from users.json, "signedDays" days in a row up to yesterday. */
    private static Set<LocalDate> days(Map<String, Set<LocalDate>> signed, JsonObject user) {
        return signed.computeIfAbsent(user.get("id").getAsString(), id -> {
            Set<LocalDate> days = ConcurrentHashMap.newKeySet();
            for (int i = 1; i <= number(user, "signedDays"); i++) days.add(LocalDate.now().minusDays(i));
            return days;
        });
    }

    /** The streak ending today (or yesterday, when not yet signed today), counted in weeks of 7 days. */
    private static JsonObject week(Set<LocalDate> days) {
        boolean today = days.contains(LocalDate.now());
        int streak = 0;
        for (LocalDate day = today ? LocalDate.now() : LocalDate.now().minusDays(1); days.contains(day); day = day.minusDays(1)) {
            streak++;
        }
        JsonObject week = new JsonObject();
        week.addProperty("signCount", streak == 0 ? 0 : (streak - 1) % 7 + 1);
        week.addProperty("canSign", !today);
        return week;
    }

    private static JsonObject signedIn(BackendServer.Call call) {
        try {
            return call.user();
        } catch (BackendServer.ApiError e) {
            return null;
        }
    }
}
