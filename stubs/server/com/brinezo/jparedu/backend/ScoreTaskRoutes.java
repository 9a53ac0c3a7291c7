package com.brinezo.jparedu.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Backend stand-in, score tasks: a user who does a task (stubs/data/score_tasks.json: points per time, times per day)
 * gets its points added to the "score" of the user, up to the day's limit.
 */
final class ScoreTaskRoutes {

    private ScoreTaskRoutes() {
    }

    static void register(BackendServer s) throws IOException {
        Map<String, JsonObject> tasks = new ConcurrentHashMap<>();
        for (JsonElement task : s.readArray("score_tasks.json")) {
            tasks.put(task.getAsJsonObject().get("type").getAsString(), task.getAsJsonObject());
        }
        Map<String, Integer> doneToday = new ConcurrentHashMap<>();

        s.route("task/score", call -> {
            JsonObject user = call.user();
            JsonObject task = tasks.get(call.param("taskType"));
            if (task == null) throw new BackendServer.ApiError(3101, "没有这个积分任务");
            String key = user.get("id").getAsString() + "/" + call.param("taskType") + "/" + LocalDate.now();
            if (doneToday.merge(key, 1, Integer::sum) > task.get("integralLimit").getAsInt()) {
                return 0;
            }
            int points = task.get("integralNumber").getAsInt();
            synchronized (user) {
                user.addProperty("score", (user.has("score") ? user.get("score").getAsInt() : 0) + points);
            }
            return points;
        });
    }
}
