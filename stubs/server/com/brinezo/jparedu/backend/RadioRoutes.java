package com.brinezo.jparedu.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Backend stand-in, radio part: albums with chapters (stubs/data/radios.json), each user's collected albums and the
 * albums' comments, kept in memory.
 */
final class RadioRoutes {

    private RadioRoutes() {
    }

    static void register(BackendServer s) throws IOException {
        Map<String, JsonObject> radios = new ConcurrentHashMap<>();
        for (JsonElement radio : s.readArray("radios.json")) {
            radios.put(radio.getAsJsonObject().get("id").getAsString(), radio.getAsJsonObject());
        }
        Map<String, Set<String>> collected = new ConcurrentHashMap<>();

        s.route("radio/detail", call -> {
            JsonObject radio = find(radios, call.param("radioId"));
            JsonObject answer = radio.deepCopy();
            answer.remove("comments");
            JsonObject user = signedIn(call);
            answer.addProperty("isFavored", user != null
                    && collected.getOrDefault(user.get("id").getAsString(), Set.of()).contains(call.param("radioId")));
            answer.addProperty("commentNum", radio.getAsJsonArray("comments").size());
            return answer;
        });
        s.route("radio/collect", call -> {
            String userId = call.user().get("id").getAsString();
            String radioId = find(radios, call.param("radioId")).get("id").getAsString();
            Set<String> mine = collected.computeIfAbsent(userId, id -> ConcurrentHashMap.newKeySet());
            if (mine.remove(radioId)) {
                return false;
            }
            mine.add(radioId);
            return true;
        });
        s.route("radio/comment/add", call -> {
            JsonObject user = call.user();
            JsonArray comments = find(radios, call.param("radioId")).getAsJsonArray("comments");
            JsonObject comment = new JsonObject();
            comment.addProperty("userId", user.get("id").getAsString());
            comment.addProperty("userName", user.get("userName").getAsString());
            comment.addProperty("content", call.param("content"));
            synchronized (comments) {
                comments.add(comment);
            }
            return true;
        });
    }

    private static JsonObject find(Map<String, JsonObject> radios, String radioId) throws BackendServer.ApiError {
        JsonObject radio = radios.get(radioId);
        if (radio == null) throw new BackendServer.ApiError(3001, "电台不存在");
        return radio;
    }

    private static JsonObject signedIn(BackendServer.Call call) {
        try {
            return call.user();
        } catch (BackendServer.ApiError e) {
            return null;
        }
    }
}
