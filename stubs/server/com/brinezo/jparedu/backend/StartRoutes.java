package com.brinezo.jparedu.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Backend stand-in, the start of the app (start.json): the privacy policy version, the ad switches, the hot search
 * keywords, the guide images (first install), and the interest tags, marked with the
 * caller's saved choice (kept per signed-in user, or for the guest). Also a plain stand-in for WeChat's OAuth token service, a
 * sign-in service: a code from WeChat is taken once and answered, in WeChat's own form, with a new access token and
 * open id.
 */
final class StartRoutes {

    private StartRoutes() {
    }

    static void register(BackendServer s) throws IOException {
        JsonArray start = s.readArray("start.json");
        Map<String, String> chosenTags = new ConcurrentHashMap<>();
        Set<String> usedCodes = ConcurrentHashMap.newKeySet();

        s.route("privacy/version", call -> part(start, "privacy").get(0));
        s.route("ad/switch", call -> part(start, "ad"));
        s.route("search/hotKeyword", call -> part(start, "hotKeyword"));
        s.route("guide/images", call -> part(start, "guide"));
        // each tag, marked "selected" when it is in the caller's saved choice
        s.route("user/tag/list", call -> {
            String chosen = "," + chosenTags.getOrDefault(caller(s, call), "") + ",";
            JsonArray tags = new JsonArray();
            for (JsonElement tag : part(start, "tag")) {
                JsonObject row = tag.getAsJsonObject().deepCopy();
                row.addProperty("selected", chosen.contains("," + row.get("id").getAsString() + ","));
                tags.add(row);
            }
            return tags;
        });
        // the signed-in user's saved tags
        s.route("user/tags", call -> {
            String chosen = "," + chosenTags.getOrDefault(call.user().get("id").getAsString(), "") + ",";
            JsonArray tags = new JsonArray();
            for (JsonElement tag : part(start, "tag")) {
                if (chosen.contains("," + tag.getAsJsonObject().get("id").getAsString() + ",")) tags.add(tag);
            }
            return tags;
        });
        // every id must be a known tag; an empty choice is allowed
        s.route("user/tag/save", call -> {
            String ids = call.param("labelIds");
            for (String id : ids.isEmpty() ? new String[0] : ids.split(",")) {
                boolean known = false;
                for (JsonElement tag : part(start, "tag")) known |= tag.getAsJsonObject().get("id").getAsString().equals(id);
                if (!known) throw new BackendServer.ApiError(2101, "标签不存在");
            }
            chosenTags.put(caller(s, call), ids);
            return true;
        });

        s.server.createContext("/sns/oauth2/access_token", exchange -> {
            BackendServer.Call call = s.new Call(exchange);
            JsonObject answer = new JsonObject();
            String code = call.param("code");
            if (!"authorization_code".equals(call.param("grant_type")) || call.param("appid").isEmpty() || code.isEmpty()) {
                answer.addProperty("errcode", 40029);
                answer.addProperty("errmsg", "invalid code");
            } else if (!usedCodes.add(code)) {
                answer.addProperty("errcode", 40163);
                answer.addProperty("errmsg", "code been used");
            } else {
                answer.addProperty("access_token", UUID.randomUUID().toString());
                answer.addProperty("expires_in", 7200);
                answer.addProperty("refresh_token", UUID.randomUUID().toString());
                answer.addProperty("openid", "o" + UUID.randomUUID().toString().replace("-", ""));
                answer.addProperty("scope", "snsapi_userinfo");
            }
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    /** the signed-in user's id, or "guest" */
    private static String caller(BackendServer s, BackendServer.Call call) {
        String userId = call.token == null ? null : s.tokens.get(call.token);
        return userId == null ? "guest" : userId;
    }

    private static JsonArray part(JsonArray data, String part) {
        JsonArray items = new JsonArray();
        for (JsonElement item : data) {
            if (part.equals(item.getAsJsonObject().get("part").getAsString())) items.add(item);
        }
        return items;
    }
}
