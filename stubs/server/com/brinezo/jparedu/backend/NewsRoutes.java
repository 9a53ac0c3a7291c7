package com.brinezo.jparedu.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Backend stand-in, news and local activities: news by category with "latest" (publish time) or "hot" (read count)
 * order and pages (stubs/data/news.json); a news detail counts one read, kept in memory; local activity details
 * (stubs/data/local_activities.json).
 */
final class NewsRoutes {

    private NewsRoutes() {
    }

    static void register(BackendServer s) throws IOException {
        List<JsonObject> news = new ArrayList<>();
        for (JsonElement item : s.readArray("news.json")) {
            news.add(item.getAsJsonObject());
        }
        Map<String, JsonObject> activities = new ConcurrentHashMap<>();
        for (JsonElement item : s.readArray("local_activities.json")) {
            activities.put(item.getAsJsonObject().get("id").getAsString(), item.getAsJsonObject());
        }

        s.route("news/list", call -> {
            Comparator<JsonObject> order;
            switch (call.param("tag")) {
                case "latest":
                    order = Comparator.comparingLong(n -> -n.get("creatDate").getAsLong());
                    break;
                case "hot":
                    order = Comparator.comparingInt(n -> -n.get("readTimes").getAsInt());
                    break;
                default:
                    throw new BackendServer.ApiError(4001, "排序参数错误");
            }
            int page = call.pageParam("page");
            int size = call.pageParam("pageSize");
            JsonArray answer = new JsonArray();
            synchronized (news) {
                news.stream().filter(n -> n.get("categoryId").getAsString().equals(call.param("categoryId")))
                        .sorted(order).skip((long) (page - 1) * size).limit(size)
                        .forEach(n -> answer.add(n.deepCopy()));
            }
            return answer;
        });
        s.route("news/detail", call -> {
            synchronized (news) {
                JsonObject item = news.stream().filter(n -> n.get("id").getAsString().equals(call.param("newsId")))
                        .findFirst().orElseThrow(() -> new BackendServer.ApiError(4002, "新闻不存在"));
                item.addProperty("readTimes", item.get("readTimes").getAsInt() + 1);
                return item.deepCopy();
            }
        });
        s.route("local/activity/detail", call -> {
            JsonObject activity = activities.get(call.param("id"));
            if (activity == null) throw new BackendServer.ApiError(4003, "活动不存在");
            JsonArray answer = new JsonArray();
            answer.add(activity);
            return answer;
        });
    }
}
