/*
 * Course, order and per-user learning endpoints are registered on the server once, at
 * construction. courses.json is read into two maps: courses by courseId, and the chapters of every
 * course by their own id, which is what lessonId refers to. Orders and statistics live only in
 * maps local to register, so they are lost on restart. State for each user (likes, learned
 * lessons, learn records, label scores, read messages) is written into that user's JsonObject in
 * BackendServer.users under synchronized(user). Permission checks go through owns, which counts
 * only paid orders.
 */
package com.brinezo.jparedu.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Backend stand-in, course part: courses with chapters, video rates, authors, labels and questionnaires
 * (stubs/data/courses.json); learn permission (free, bought, or its column subscribed), likes, learned lessons,
 * learn-time records, interest labels and read messages of each user (kept in the user), click/share counts, action
 * statistics, and orders. Payment is a plain stand-in: every order stays unpaid, so a paid course stays refused.
 */
public final class CourseRoutes {

    /**
     * The orderType codes that order/create accepts and that owns matches: a course, a column
     * subscription, a tip.
     */
    private static final int ORDER_COURSE = 1;
    private static final int ORDER_SUBSCRIPTION = 2;
    private static final int ORDER_TIP = 3;

    private CourseRoutes() {
    }

    static void register(BackendServer s) throws IOException {
        Map<String, JsonObject> courses = new ConcurrentHashMap<>();
        Map<String, JsonObject> chapters = new ConcurrentHashMap<>();
        for (JsonElement element : s.readArray("courses.json")) {
            JsonObject course = element.getAsJsonObject();
            courses.put(course.get("courseId").getAsString(), course);
            // Chapter ids share one map across all courses, so the same id in two courses keeps
            // the later chapter.
            for (JsonElement chapter : course.getAsJsonArray("chapters")) {
                chapters.put(chapter.getAsJsonObject().get("id").getAsString(), chapter.getAsJsonObject());
            }
        }
        Map<String, JsonObject> orders = new ConcurrentHashMap<>();
        // Counts keyed by "action/jumpType". Missing params give the key "/".
        Map<String, Integer> statistics = new ConcurrentHashMap<>();

        s.route("course/detail", call -> {
            // find fails with 3201 for an unknown or missing courseId.
            JsonObject course = find(courses, call.param("courseId"));
            // Only the copy is stripped, so price, labels and columnId stay on the stored course
            // for permission, order/create and the label routes.
            JsonObject answer = course.deepCopy();
            answer.remove("price");
            answer.remove("labels");
            answer.remove("columnId");
            for (JsonElement chapter : answer.getAsJsonArray("chapters")) {
                chapter.getAsJsonObject().remove("questionnaire");
            }
            // A course without a column is always reported as subscribed. Otherwise the caller
            // needs a paid subscription order for that column. signedIn gives null rather than
            // 1001, so an anonymous caller gets false instead of an error.
            answer.addProperty("subscribed", !course.has("columnId")
                    || owns(orders, signedIn(call), ORDER_SUBSCRIPTION, course.get("columnId").getAsString()));
            return answer;
        });
        s.route("course/permission", call -> {
            JsonObject course = find(courses, call.param("courseId"));
            JsonObject user = signedIn(call);
            // && binds tighter than ||. A course is free to all, without sign-in, only at price 0
            // and outside any column. A course with price 0 and columnId "c1" falls to the third
            // clause and needs a paid subscription to c1.
            return course.get("price").getAsBigDecimal().signum() == 0 && !course.has("columnId")
                    || owns(orders, user, ORDER_COURSE, course.get("courseId").getAsString())
                    || course.has("columnId") && owns(orders, user, ORDER_SUBSCRIPTION, course.get("columnId").getAsString());
        });
        // count stores the new value on the loaded course, so the count shows in later
        // course/detail answers. The first click gives 1.
        s.route("course/click", call -> count(find(courses, call.param("courseId")), "clickNum"));
        s.route("course/share", call -> count(find(courses, call.param("courseId")), "shareNum"));
        s.route("course/learned", call -> {
            // The lookup only checks that the lesson exists; an unknown lessonId gives 3201 before
            // anything is stored.
            find(chapters, call.param("lessonId"));
            return addTo(call.user(), "learnedLessons", call.param("lessonId"));
        });
        s.route("course/learnTime", call -> {
            JsonObject user = call.user();
            String lessonId = find(chapters, call.param("lessonId")).get("id").getAsString();
            // Holding the user's lock, as addTo and label do, keeps changes to the same user
            // object from interleaving.
            synchronized (user) {
                if (!user.has("learnRecords")) user.add("learnRecords", new JsonObject());
                JsonObject records = user.getAsJsonObject("learnRecords");
                JsonObject record = records.has(lessonId) ? records.getAsJsonObject(lessonId) : new JsonObject();
                long learnTime = record.has("learnTime") ? record.get("learnTime").getAsLong() : 0;
                // Time adds up across calls: a stored 30000 plus a sent 15000 gives 45000. A
                // missing or non-numeric learnTime gives 3206.
                record.addProperty("learnTime", learnTime + parseLong(call.param("learnTime")));
                // Once finished is true it stays true; only isFinish "1" sets it.
                record.addProperty("finished", record.has("finished") && record.get("finished").getAsBoolean()
                        || "1".equals(call.param("isFinish")));
                record.addProperty("position", parseLong(call.param("position")));
                // A new record has to be put into learnRecords. For an existing one, this puts
                // back the same object.
                records.add(lessonId, record);
            }
            return true;
        });
        s.route("course/like", call -> {
            JsonObject user = call.user();
            String courseId = find(courses, call.param("courseId")).get("courseId").getAsString();
            synchronized (user) {
                // A toggle whose answer is the new state: a liked course is removed and gives
                // false, otherwise it is added and gives true.
                if (has(user, "likedCourses", courseId)) {
                    user.getAsJsonArray("likedCourses").remove(new JsonPrimitive(courseId));
                    return false;
                }
                return addTo(user, "likedCourses", courseId);
            }
        });
        s.route("course/isLiked", call -> {
            String courseId = find(courses, call.param("courseId")).get("courseId").getAsString();
            JsonObject user = signedIn(call);
            // An unknown course still gives 3201, since find runs first. An anonymous caller gets
            // false.
            return user != null && has(user, "likedCourses", courseId);
        });
        // This reads the questionnaire flag that course/detail strips from its answer.
        s.route("course/questionnaire/check", call ->
                find(chapters, call.param("lessonId")).get("questionnaire").getAsBoolean());
        s.route("order/create", call -> {
            JsonObject user = call.user();
            // A missing or non-numeric orderType gives 3205.
            int type = parseInt(call.param("orderType"));
            String targetId = call.param("targetId");
            BigDecimal amount;
            if (type == ORDER_COURSE) {
                amount = find(courses, targetId).get("price").getAsBigDecimal();
                if (amount.signum() == 0) throw new BackendServer.ApiError(3202, "免费课程无需购买");
            } else if (type == ORDER_SUBSCRIPTION) {
                // The price is the columnPrice of the first course in this column in map order. If
                // no course names the column, the answer is 3203.
                amount = courses.values().stream().filter(c -> c.has("columnId") && c.get("columnId").getAsString().equals(targetId))
                        .map(c -> new BigDecimal(c.get("columnPrice").getAsString())).findFirst()
                        .orElseThrow(() -> new BackendServer.ApiError(3203, "专栏不存在"));
            } else if (type == ORDER_TIP) {
                // A tip must name an existing course, and its amount must parse and be above 0.
                find(courses, targetId);
                try {
                    amount = new BigDecimal(call.param("amount"));
                } catch (NumberFormatException e) {
                    throw new BackendServer.ApiError(3204, "金额不正确");
                }
                if (amount.signum() <= 0) throw new BackendServer.ApiError(3204, "金额不正确");
            } else {
                throw new BackendServer.ApiError(3205, "订单类型不正确");
            }
            JsonObject order = new JsonObject();
            order.addProperty("orderId", UUID.randomUUID().toString());
            // setScale(2) pads, so 5 becomes "5.00". Given no rounding mode, it throws
            // ArithmeticException for more than two decimals, as with 0.125, and that is not an
            // ApiError.
            order.addProperty("amount", amount.setScale(2).toPlainString());
            order.addProperty("partnerId", "1900000109");
            order.addProperty("prepayId", "wx" + UUID.randomUUID().toString().replace("-", ""));
            order.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            order.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is the SHA-256 hex of partnerId, prepayId, nonceStr and timeStamp joined in
            // that order.
            order.addProperty("sign", sha256(order.get("partnerId").getAsString() + order.get("prepayId").getAsString()
                    + order.get("nonceStr").getAsString() + order.get("timeStamp").getAsString()));
            // The stored copy also records the owner, type, target and paid=false, which owns
            // checks. The reply leaves these out.
            JsonObject stored = order.deepCopy();
            stored.addProperty("userId", user.get("id").getAsString());
            stored.addProperty("orderType", type);
            stored.addProperty("targetId", targetId);
            stored.addProperty("paid", false);
            orders.put(order.get("orderId").getAsString(), stored);
            return order;
        });
        s.route("subscription/owned", call -> owns(orders, call.user(), ORDER_SUBSCRIPTION, call.param("columnId")));
        // Each add raises each of the course's labels by one, and each del lowers it by one, not
        // below 0.
        s.route("user/label/add", call -> label(call.user(), find(courses, call.param("courseId")), 1));
        s.route("user/label/del", call -> label(call.user(), find(courses, call.param("courseId")), -1));
        // pushId is not checked. A missing pushId stores "" once.
        s.route("message/read", call -> addTo(call.user(), "readMessages", call.param("pushId")));
        // merge gives the new count: the first "view/2" answers 1, the next 2.
        s.route("statistics/course", call -> statistics.merge(call.param("action") + "/" + call.param("jumpType"), 1, Integer::sum));
    }

    /** What the server holds of this user's learning of a lesson (learnTime ms in all, finished, last position s), or null. */
    public static JsonObject learnRecord(BackendServer s, String userId, String lessonId) {
        // Returns the stored object itself, not a copy. The answer is null when the user is
        // unknown, has no learn records or has none for this lesson.
        JsonObject user = s.users.get(userId);
        return user == null || !user.has("learnRecords") ? null : user.getAsJsonObject("learnRecords").getAsJsonObject(lessonId);
    }

    /**
     * Used for both courses and chapters, so an unknown lesson also gives 3201 "课程不存在".
     */
    private static JsonObject find(Map<String, JsonObject> items, String id) throws BackendServer.ApiError {
        JsonObject item = items.get(id);
        if (item == null) throw new BackendServer.ApiError(3201, "课程不存在");
        return item;
    }

    private static JsonObject signedIn(BackendServer.Call call) {
        try {
            return call.user();
        } catch (BackendServer.ApiError e) {
            return null;
        }
    }

    /**
     * Counts only paid orders whose user id, type and target all match. A null user never owns
     * anything.
     */
    private static boolean owns(Map<String, JsonObject> orders, JsonObject user, int type, String targetId) {
        return user != null && orders.values().stream().anyMatch(o -> o.get("paid").getAsBoolean()
                && o.get("userId").getAsString().equals(user.get("id").getAsString())
                && o.get("orderType").getAsInt() == type && o.get("targetId").getAsString().equals(targetId));
    }

    /**
     * Locks the course so the read and the write of the counter happen as one step for concurrent
     * clicks or shares.
     */
    private static int count(JsonObject course, String counter) {
        synchronized (course) {
            int value = course.has(counter) ? course.get(counter).getAsInt() + 1 : 1;
            course.addProperty(counter, value);
            return value;
        }
    }

    /**
     * JsonArray.contains uses equals, and JsonPrimitive compares by value, so a string id matches
     * an equal stored string.
     */
    private static boolean has(JsonObject user, String list, String value) {
        return user.has(list) && user.getAsJsonArray(list).contains(new JsonPrimitive(value));
    }

    /** Adds value to the user's list (once); true. */
    private static boolean addTo(JsonObject user, String list, String value) {
        synchronized (user) {
            if (!user.has(list)) user.add(list, new JsonArray());
            // A value already in the list is not added again. The answer is true either way.
            if (!has(user, list, value)) user.getAsJsonArray(list).add(value);
        }
        return true;
    }

    /** Moves the user's score of each of the course's labels by step, not below 0. */
    private static boolean label(JsonObject user, JsonObject course, int step) {
        synchronized (user) {
            if (!user.has("labelScores")) user.add("labelScores", new JsonObject());
            JsonObject scores = user.getAsJsonObject("labelScores");
            for (JsonElement label : course.getAsJsonArray("labels")) {
                int score = scores.has(label.getAsString()) ? scores.get(label.getAsString()).getAsInt() : 0;
                // A score of 0 with step -1 stays 0, and a score of 2 with step 1 becomes 3.
                scores.addProperty(label.getAsString(), Math.max(0, score + step));
            }
        }
        return true;
    }

    /**
     * Only orderType is parsed here, hence the order-type error 3205.
     */
    private static int parseInt(String value) throws BackendServer.ApiError {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new BackendServer.ApiError(3205, "订单类型不正确");
        }
    }

    private static long parseLong(String value) throws BackendServer.ApiError {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new BackendServer.ApiError(3206, "学习时长不正确");
        }
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // For a byte, %02x adds 256 to negative values, so each byte gives two lowercase
                // digits and the digest 64 digits.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
