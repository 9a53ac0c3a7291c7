package com.brinezo.jparedu.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Backend stand-in, home tab: banners (home_banners.json); courses (home_courses.json), from which it computes the
 * hot recommend (most clicked), the recommended and the per-type pages of good courses (good_course_types.json),
 * the limited-free courses and the local courses of the signed-in user's child's area (local_areas.json, which
 * also says whether the area is open); the radio list (radios.json); the activity entry and the book-order
 * activity running today (home_activities.json, book_orders.json).
 */
final class HomeRoutes {

    private static final int HOT_COUNT = 4;

    private HomeRoutes() {
    }

    static void register(BackendServer s) throws IOException {
        List<JsonObject> courses = list(s, "home_courses.json");
        Comparator<JsonObject> byClick = Comparator.comparingInt(c -> -c.get("click").getAsInt());
        List<JsonObject> activities = list(s, "home_activities.json");
        List<JsonObject> bookOrders = list(s, "book_orders.json");
        List<JsonObject> areas = list(s, "local_areas.json");
        JsonArray banners = s.readArray("home_banners.json");
        JsonArray types = s.readArray("good_course_types.json");
        JsonArray radios = s.readArray("radios.json");

        s.route("home/banner", call -> banners);
        s.route("home/hotRecommend", call -> select(courses, c -> true, byClick, 0, HOT_COUNT));
        s.route("home/goodCourse/recommend", call -> page(select(courses, c -> flag(c, "recommend"), byClick, 0, Integer.MAX_VALUE)));
        s.route("home/goodCourse/types", call -> types);
        s.route("home/goodCourse/list", call -> {
            int page = call.pageParam("page");
            int size = call.pageParam("pageSize");
            return page(select(courses, c -> c.has("goodType") && c.get("goodType").getAsString().equals(call.param("type")),
                    byClick, (long) (page - 1) * size, size));
        });
        s.route("home/limit/allow", call -> courses.stream().anyMatch(c -> flag(c, "limitFree")));
        s.route("home/limit/course", call -> select(courses, c -> flag(c, "limitFree"), byClick, 0, Integer.MAX_VALUE));
        s.route("home/radio", call -> {
            JsonArray answer = new JsonArray();
            for (JsonElement radio : radios) {
                JsonObject row = new JsonObject();
                row.add("courseId", radio.getAsJsonObject().get("id"));
                row.add("name", radio.getAsJsonObject().get("name"));
                row.add("imgUrl", radio.getAsJsonObject().get("imgUrl"));
                answer.add(row);
            }
            return answer;
        });
        s.route("home/activity/open", call -> running(activities, "startDate", "endDate") != null);
        s.route("home/activity/info", call -> {
            JsonObject activity = running(activities, "startDate", "endDate");
            if (activity == null) throw new BackendServer.ApiError(5001, "暂无活动");
            return activity;
        });
        s.route("bookOrder/activity", call -> {
            JsonArray answer = new JsonArray();
            JsonObject bookOrder = running(bookOrders, "activityStartTime", "activityEndTime");
            if (bookOrder != null) answer.add(bookOrder);
            return answer;
        });
        s.route("home/local/resource", call -> {
            JsonObject area = area(areas, call);
            JsonObject answer = new JsonObject();
            answer.add("courses", select(courses, c -> c.has("countyName")
                    && c.get("countyName").equals(area.get("countyName")), byClick, 0, Integer.MAX_VALUE));
            answer.add("informations", area.get("informations"));
            return answer;
        });
        s.route("home/local/check", call -> flag(area(areas, call), "open"));
    }

    private static List<JsonObject> list(BackendServer s, String file) throws IOException {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement item : s.readArray(file)) {
            items.add(item.getAsJsonObject());
        }
        return items;
    }

    private static JsonArray select(List<JsonObject> items, Predicate<JsonObject> filter, Comparator<JsonObject> order,
                                    long skip, int limit) {
        JsonArray answer = new JsonArray();
        items.stream().filter(filter).sorted(order).skip(skip).limit(limit).collect(Collectors.toList()).forEach(answer::add);
        return answer;
    }

    /** A page of good courses, as the app's GoodSelectCourse. */
    private static JsonObject page(JsonArray list) {
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    private static boolean flag(JsonObject item, String name) {
        return item.has(name) && item.get(name).getAsBoolean();
    }

    /** The first item whose date range (yyyy-MM-dd, both days included) holds today, or null. */
    private static JsonObject running(List<JsonObject> items, String start, String end) {
        LocalDate today = LocalDate.now();
        return items.stream().filter(i -> !today.isBefore(LocalDate.parse(i.get(start).getAsString()))
                && !today.isAfter(LocalDate.parse(i.get(end).getAsString()))).findFirst().orElse(null);
    }

    /** The area of the signed-in user's first child. */
    private static JsonObject area(List<JsonObject> areas, BackendServer.Call call) throws BackendServer.ApiError {
        JsonObject user = call.user();
        JsonArray children = user.getAsJsonArray("children");
        if (children == null || children.size() == 0) throw new BackendServer.ApiError(5002, "请先完善孩子资料");
        JsonElement county = children.get(0).getAsJsonObject().get("countyName");
        return areas.stream().filter(a -> a.get("countyName").equals(county)).findFirst()
                .orElseThrow(() -> new BackendServer.ApiError(5003, "该地区暂无本地资源"));
    }
}
