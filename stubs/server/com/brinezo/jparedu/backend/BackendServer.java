package com.brinezo.jparedu.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend server, which cannot be had here: a small HTTP server (JDK httpserver + Gson)
 * that serves the endpoints of the app's ApiService from the made-up data files in stubs/data and from what
 * earlier calls stored (in memory). Every answer has the app's envelope {"code", "msg", "data"}; code 0 is success,
 * 1001 "not signed". The SMS gateway is a plain stand-in: the server makes each code, keeps it (lastCode) and
 * prints it, as a phone would receive it.
 *
 * Alone: mvn -q test-compile exec:java -Dexec.mainClass=com.brinezo.jparedu.backend.BackendServer
 *        -Dexec.classpathScope=test [-Dexec.args=PORT]   (default port 8686, the app's "formal" address)
 */
public class BackendServer {

    /** A failed call: its code and message go into the envelope. */
    public static class ApiError extends Exception {
        final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its form and query parameters, and the caller's token. */
    public class Call {
        final Map<String, String> params = new HashMap<>();
        final String token;

        Call(HttpExchange exchange) throws IOException {
            String query = exchange.getRequestURI().getRawQuery();
            parse(query);
            try (InputStream in = exchange.getRequestBody()) {
                parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            token = exchange.getRequestHeaders().getFirst("token");
        }

        private void parse(String form) {
            if (form == null || form.isEmpty()) return;
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /** A page number or size: a whole number from 1 on, or error 4001. */
        public int pageParam(String name) throws ApiError {
            try {
                int n = Integer.parseInt(param(name));
                if (n >= 1) return n;
            } catch (NumberFormatException ignored) {
            }
            throw new ApiError(4001, "分页参数错误");
        }

        /** The signed-in user, or error 1001. */
        public JsonObject user() throws ApiError {
            String id = token == null ? null : tokens.get(token);
            JsonObject user = id == null ? null : users.get(id);
            if (user == null) throw new ApiError(1001, "请先登录");
            return user;
        }
    }

    public interface Route {
        Object handle(Call call) throws ApiError;
    }

    final HttpServer server;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    /** users by id, tokens to user id, SMS codes by phone */
    final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();

    private BackendServer(int port) throws IOException {
        for (JsonElement user : readArray("users.json")) {
            users.put(user.getAsJsonObject().get("id").getAsString(), user.getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        route("user/sendCode", this::sendCode);
        route("user/login", this::login);
        SettingRoutes.register(this);
        RadioRoutes.register(this);
        ScoreTaskRoutes.register(this);
        NewsRoutes.register(this);
        MineRoutes.register(this);
        CourseRoutes.register(this);
        CourseMainRoutes.register(this);
        HomeRoutes.register(this);
        MainPageRoutes.register(this);
        StartRoutes.register(this);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8686);
        System.out.println("backend stand-in listening on " + backend.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code sent to this phone (what the phone would have received). */
    public String lastCode(String phone) {
        return smsCodes.get(phone);
    }

    JsonArray readArray(String file) throws IOException {
        return read(file).getAsJsonArray();
    }

    JsonElement read(String file) throws IOException {
        return JsonParser.parseString(Files.readString(Paths.get("stubs/data", file)));
    }

    void route(String path, Route route) {
        server.createContext("/" + path, exchange -> {
            JsonObject envelope = new JsonObject();
            try {
                Object data = route.handle(new Call(exchange));
                envelope.addProperty("code", 0);
                envelope.addProperty("msg", "success");
                envelope.add("data", gson.toJsonTree(data));
            } catch (ApiError e) {
                envelope.addProperty("code", e.code);
                envelope.addProperty("msg", e.getMessage());
            }
            byte[] body = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    private Object sendCode(Call call) throws ApiError {
        String phone = call.param("phone");
        if (!phone.matches("1\\d{10}")) throw new ApiError(2001, "请输入正确的手机号");
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        System.out.println("[sms stand-in] code for " + phone + ": " + code);
        return true;
    }

    private Object login(Call call) throws ApiError {
        String phone = call.param("phone");
        String code = smsCodes.get(phone);
        if (code == null || !code.equals(call.param("code"))) throw new ApiError(2002, "验证码错误");
        smsCodes.remove(phone);
        JsonObject user = users.values().stream()
                .filter(u -> phone.equals(u.get("phone").getAsString())).findFirst().orElse(null);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", UUID.randomUUID().toString());
            user.addProperty("type", "0");
            user.addProperty("userName", "家长" + phone.substring(7));
            user.addProperty("phone", phone);
            user.add("children", new JsonArray());
            users.put(user.get("id").getAsString(), user);
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.get("id").getAsString());
        JsonObject answer = user.deepCopy();
        answer.addProperty("token", token);
        return answer;
    }
}
