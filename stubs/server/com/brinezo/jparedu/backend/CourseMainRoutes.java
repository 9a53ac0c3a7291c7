/*
 * The endpoints of the course tab are built once, when BackendServer is constructed, from
 * course_main.json and radios.json; each route is a lambda over the arrays and the lookup maps
 * made here. The handlers change nothing in the loaded data. The card, the all-courses entries and
 * the expert columns are deep copies, and select builds fresh objects, so the same file data gives
 * the same answers on every call. entry looks up the course, column or radio that an entry names
 * through byId and text, and select picks the matching items and keeps only the named fields.
 */
package com.brinezo.jparedu.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Backend stand-in, course tab (stubs/data/course_main.json): compulsory courses, the synced-course card and its
 * tags with their courses, the all-courses entries by type (filled in from the course, column or radio they name),
 * the signed-in user's study time (sum of their study records) and the expert columns with their courses.
 */
final class CourseMainRoutes {

    private CourseMainRoutes() {
    }

    /**
     * Any IOException from reading the files goes up to the BackendServer constructor, so the
     * server does not start. Changes to the data files take effect only after a restart.
     */
    static void register(BackendServer s) throws IOException {
        JsonObject data = s.read("course_main.json").getAsJsonObject();
        JsonArray courses = data.getAsJsonArray("courses");
        // Through byId, a later item with the same key replaces an earlier one. Because the maps
        // keep file order, course/expert lists the columns in file order.
        Map<String, JsonObject> coursesById = byId(courses, "id");
        Map<String, JsonObject> columns = byId(data.getAsJsonArray("columns"), "id");
        Map<String, JsonObject> radios = byId(s.readArray("radios.json"), "id");
        Map<String, JsonObject> tags = byId(data.getAsJsonArray("tbTags"), "cateCode");

        // The has() check lets courses without a compulsory field count as not compulsory, where
        // they would otherwise fail on get().
        s.route("course/compulsory", call -> select(courses, c -> c.has("compulsory") && c.get("compulsory").getAsBoolean(),
                "id", "courseName", "coverImgSrc"));
        s.route("course/tb/main", call -> {
            JsonObject card = data.getAsJsonObject("tbCard").deepCopy();
            // Counts the courses whose cateCode1 is the cateCode of a known tag. select is asked
            // only for "id", since only the size is used.
            card.addProperty("courseNum", select(courses, c -> c.has("cateCode1") && tags.containsKey(text(c, "cateCode1")), "id").size());
            return card;
        });
        s.route("course/tb/tags", call -> data.getAsJsonArray("tbTags"));
        s.route("course/tb/list", call -> {
            String type = call.param("courseType");
            // A missing courseType gives "", which matches no tag unless a tag's cateCode is "",
            // so the answer is 4101.
            if (!tags.containsKey(type)) throw new BackendServer.ApiError(4101, "分类不存在");
            // text gives null for a course without cateCode1, and type.equals(null) is false, so
            // such courses are never listed.
            return select(courses, c -> type.equals(text(c, "cateCode1")), "id", "courseName", "coverImgSrc", "cateCode2");
        });
        s.route("course/all", call -> {
            List<JsonObject> entries = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("entries")) {
                entries.add(entry(e.getAsJsonObject(), courses, coursesById, columns, radios));
            }
            // List.sort is stable, so entries of the same type keep their file order: types
            // 5,1,6,1 come out as 1,1,5,6.
            entries.sort(Comparator.comparingInt(e -> e.get("type").getAsInt()));
            return entries;
        });
        s.route("course/studyTime", call -> {
            // call.user() throws 1001 when the token is missing or unknown, so this route needs
            // sign-in.
            String userId = call.user().get("id").getAsString();
            int minutes = 0;
            for (JsonElement r : data.getAsJsonArray("studyRecords")) {
                // Records without a userId never match. With no records for the user, studyTime is
                // 0.
                if (userId.equals(text(r.getAsJsonObject(), "userId"))) minutes += r.getAsJsonObject().get("minutes").getAsInt();
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("studyTime", minutes);
            return answer;
        });
        s.route("course/expert", call -> {
            JsonArray answer = new JsonArray();
            for (JsonObject column : columns.values()) {
                JsonObject item = column.deepCopy();
                // These are the column's courses in file order, so lastCourseId is the last such
                // course in the file. A column without courses gets an empty coursesList and no
                // lastCourseId key.
                JsonArray list = select(courses, c -> text(column, "id").equals(text(c, "columnId")), "id", "courseName");
                item.add("coursesList", list);
                if (list.size() > 0) item.add("lastCourseId", list.get(list.size() - 1).getAsJsonObject().get("id"));
                answer.add(item);
            }
            return answer;
        });
    }

    /** An all-courses entry with the name, image and ids of what it names: 1 course, 5 column, 6 radio album. */
    private static JsonObject entry(JsonObject entry, JsonArray courses, Map<String, JsonObject> coursesById,
                                    Map<String, JsonObject> columns, Map<String, JsonObject> radios) {
        // The copy keeps the added name and imgUrl out of the loaded entries, so repeated calls
        // start from the file data.
        JsonObject answer = entry.deepCopy();
        switch (entry.get("type").getAsInt()) {
            case 1: {
                JsonObject course = coursesById.get(text(entry, "courseId"));
                answer.addProperty("name", text(course, "courseName"));
                answer.addProperty("imgUrl", text(course, "coverImgSrc"));
                break;
            }
            case 5: {
                JsonObject column = columns.get(text(entry, "columnId"));
                answer.addProperty("name", text(column, "courseName"));
                answer.addProperty("imgUrl", text(column, "imgUrl"));
                answer.add("columnType", column.get("columnType"));
                JsonArray list = select(courses, c -> text(column, "id").equals(text(c, "columnId")), "id");
                // courseId is the column's first course in file order, and it is left out when the
                // column has none.
                if (list.size() > 0) answer.add("courseId", list.get(0).getAsJsonObject().get("id"));
                break;
            }
            case 6: {
                JsonObject radio = radios.get(text(entry, "radioId"));
                answer.addProperty("name", text(radio, "name"));
                answer.addProperty("imgUrl", text(radio, "imgUrl"));
                break;
            }
            // An entry of any other type is returned as it stands in the file.
            default:
                break;
        }
        return answer;
    }

    /**
     * For each item that passes the filter, builds a new object holding only the given fields. A
     * field the item lacks comes out as JSON null, because JsonObject.add stores null as JsonNull.
     */
    private static JsonArray select(JsonArray items, Predicate<JsonObject> filter, String... fields) {
        JsonArray answer = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (!filter.test(item)) continue;
            JsonObject copy = new JsonObject();
            for (String field : fields) copy.add(field, item.get(field));
            answer.add(copy);
        }
        return answer;
    }

    private static Map<String, JsonObject> byId(JsonArray items, String key) {
        Map<String, JsonObject> map = new LinkedHashMap<>();
        // An item without the key is stored under the null key, which LinkedHashMap allows.
        for (JsonElement e : items) map.put(text(e.getAsJsonObject(), key), e.getAsJsonObject());
        return map;
    }

    private static String text(JsonObject item, String field) {
        // Gives null when the field is absent. For a number, getAsString gives its text, so "3"
        // and 3 compare equal here.
        return item.has(field) ? item.get(field).getAsString() : null;
    }
}
