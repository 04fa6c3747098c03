// Stand-in for the platform server's data side: seed data, sessions and what the app posts (see PlatformServer).
package stub.server;

import com.bj.winstar.forest.util.PasswordCipher;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Answers the platform endpoints with the "data" part of the response; a business error is an
 * ApiError, an unknown path gives null.
 */
class PlatformData {

    static class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final String ISO = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    private static final String QUERY = "yyyy-MM-dd HH:mm:ss";

    private final JsonObject seed;
    private final File store;
    private final JsonArray tasks;
    // digest sent at login / digest stored by the app for offline login, by user id
    private final Map<Long, String> loginDigests = new HashMap<>();
    private final Map<Long, String> userDigests = new HashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private Long lastUser;
    private final List<JsonObject> patrols = new ArrayList<>();
    private final Map<Long, JsonObject> records = new LinkedHashMap<>();
    private final List<JsonObject> alarms = new ArrayList<>();
    private final List<JsonElement> pictures = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();
    private final Map<Long, double[]> positions = new HashMap<>();
    private long nextId = 1000;

    PlatformData(JsonObject seed, File store) {
        this.seed = seed;
        this.store = store;
        this.tasks = seed.getAsJsonArray("patrolTasksList");
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            String password = u.remove("password").getAsString();
            loginDigests.put(id(u), PasswordCipher.encrypt(password));
            userDigests.put(id(u), PasswordCipher.encrypt(str(u, "vLoginName"), password));
        }
    }

    synchronized long nextId() {
        return nextId++;
    }

    /**
     * session is the value of the session header; without one the last user who logged in is meant.
     */
    synchronized JsonElement call(String path, Map<String, String> q, String body, String session) throws Exception {
        if (path.equals("patrol/api/app/patrol/login")) {
            return login(q.get("username"), q.get("password"));
        }
        if (path.equals("shared/api/app/help/report/error")) {
            errors.add(body);
            return new JsonPrimitive(String.valueOf(errors.size()));
        }
        JsonObject user = user(session);
        switch (path) {
            case "patrol/api/app/patrol/synchronization":
                return loginBean(user);
            case "patrol/api/app/patrol/updateAvatar":
                user.addProperty("vAvatarPath", q.get("avatarPath"));
                return new JsonPrimitive(q.get("avatarPath"));
            case "patrol/api/app/patrol/changepw":
                return changePwd(user, q.get("oldVPassword"), q.get("newVPassword"));
            case "patrol/api/app/version/acquire":
                return seed.get("version");
            case "patrol/api/app/group/all":
                return seed.get("groups");
            case "patrol/api/app/userState/location":
                positions.put(id(user), new double[]{Double.parseDouble(q.get("lon")), Double.parseDouble(q.get("lat"))});
                return new JsonPrimitive(format(QUERY, System.currentTimeMillis()));
            case "patrol/api/app/userState/team/location":
                return teamLocations(user);
            case "patrol/api/app/synchronized/analysis":
                return analysis(user, JsonParser.parseString(body).getAsJsonObject());
            case "patrol/api/app/synchronized/recv":
                for (JsonElement p : JsonParser.parseString(body).getAsJsonArray()) {
                    pictures.add(p);
                }
                return new JsonPrimitive(String.valueOf(pictures.size()));
            case "patrol/api/app/patrol/alarm":
                return alarm(user, q, null);
            case "patrol/api/app/patrol/alarm/filePath":
                return alarm(user, q, str(JsonParser.parseString(body).getAsJsonObject(), "paths"));
            case "patrol/api/app/patrol/marker/history":
                return history(user, JsonParser.parseString(body).getAsJsonObject());
            case "patrol/api/app/patrol/statistics/patrolData/inMonth":
                return statistics(q, false);
            case "patrol/api/app/patrol/statistics/patrolData/inYear":
                return statistics(q, true);
            case "patrol/api/app/patrol/statistics/score/thisMonth":
                return ranking(user);
            case "patrol/api/app/pdata/list":
                return patrolList(user, q);
        }
        String details = "patrol/api/app/pdata/details/";
        if (path.startsWith(details)) {
            String[] kindId = path.substring(details.length()).split("/");
            long id = Long.parseLong(kindId[1]);
            if (kindId[0].equals("tracks")) {
                JsonArray wkts = new JsonArray();
                for (JsonObject p : patrols) {
                    if (id(p) == id && p.getAsJsonArray("points").size() > 1) {
                        wkts.add(wkt(p.getAsJsonArray("points")));
                    }
                }
                return wkts;
            }
            if (kindId[0].equals("records")) {
                JsonArray list = new JsonArray();
                for (JsonObject r : records.values()) {
                    if (lng(r, "patrolId") == id) {
                        JsonObject o = new JsonObject();
                        o.addProperty("id", id(r));
                        o.addProperty("tableName", str(r, "tableName"));
                        o.addProperty("pLocation", num(r, "lon") == 0 && num(r, "lat") == 0 ? ""
                                : "POINT (" + num(r, "lon") + " " + num(r, "lat") + ")");
                        list.add(o);
                    }
                }
                return list;
            }
            if (kindId[0].equals("contents")) {
                JsonObject r = records.get(id);
                JsonObject o = new JsonObject();
                o.add("files", r.get("files"));
                o.add("items", r.get("items"));
                return o;
            }
        }
        return null;
    }

    private JsonObject login(String name, String digest) throws ApiError {
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (str(u, "vLoginName").equals(name) && loginDigests.get(id(u)).equals(digest)) {
                String sid = UUID.randomUUID().toString();
                sessions.put(sid, id(u));
                lastUser = id(u);
                JsonObject bean = loginBean(u);
                bean.addProperty("sessionId", sid);
                return bean;
            }
        }
        throw new ApiError(1002, "用户名或密码错误");
    }

    private JsonObject user(String session) throws ApiError {
        Long uid = session == null ? lastUser : sessions.get(session);
        if (uid == null) {
            throw new ApiError(1001, "登录已过期，请重新登录");
        }
        return byId("users", uid);
    }

    private JsonObject loginBean(JsonObject u) {
        long uid = id(u);
        long cid = lng(u, "iCustomerId");
        JsonObject customer = byId("customers", cid);
        JsonObject dept = byId("depts", lng(u, "iDeptId"));
        JsonObject cu = u.deepCopy();
        cu.addProperty("vPassword", userDigests.get(uid));
        cu.addProperty("vDeptName", str(dept, "vName"));
        cu.addProperty("vDeptCode", str(dept, "vCode"));
        cu.addProperty("vCustomerAreaCode", str(customer, "vAreaCode"));
        JsonObject bean = new JsonObject();
        bean.add("customerUser", cu);
        bean.add("customer", customer);
        bean.add("customerDept", dept);
        bean.add("funcList", seed.get("funcList"));
        JsonArray tables = new JsonArray();
        for (JsonElement t : seed.getAsJsonArray("patrolTables")) {
            if (lng(t.getAsJsonObject(), "iCustomerId") == cid) {
                tables.add(t);
            }
        }
        bean.add("patrolTables", tables);
        // the tasks the user made or is a teammate of, with the runs the user uploaded
        JsonArray list = new JsonArray();
        for (JsonElement e : tasks) {
            JsonObject t = e.getAsJsonObject();
            boolean mine = lng(t, "iCreatedBy") == uid;
            for (JsonElement m : array(t, "teammates")) {
                mine |= lng(m.getAsJsonObject(), "userId") == uid;
            }
            if (mine) {
                int runs = 0;
                for (JsonObject p : patrols) {
                    if (lng(p, "userId") == uid && lng(p, "taskId") == id(t)) {
                        runs++;
                    }
                }
                JsonObject c = t.deepCopy();
                c.addProperty("execNumber", runs);
                list.add(c);
            }
        }
        bean.add("patrolTasksList", list);
        JsonArray mates = new JsonArray();
        for (JsonObject m : users(cid)) {
            JsonObject o = new JsonObject();
            o.addProperty("personId", lng(m, "iPersonId"));
            o.addProperty("userId", id(m));
            o.addProperty("loginName", str(m, "vLoginName"));
            o.addProperty("personName", str(m, "vPersonName"));
            o.addProperty("deptId", lng(m, "iDeptId"));
            o.addProperty("deptName", str(byId("depts", lng(m, "iDeptId")), "vName"));
            mates.add(o);
        }
        bean.add("teammate", mates);
        return bean;
    }

    private JsonElement changePwd(JsonObject user, String oldPwd, String newPwd) throws ApiError {
        if (!PasswordCipher.encrypt(oldPwd).equals(loginDigests.get(id(user)))) {
            throw new ApiError(1003, "原密码错误");
        }
        loginDigests.put(id(user), PasswordCipher.encrypt(newPwd));
        userDigests.put(id(user), PasswordCipher.encrypt(str(user, "vLoginName"), newPwd));
        return new JsonPrimitive("密码修改成功");
    }

    private JsonArray teamLocations(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonObject m : users(lng(user, "iCustomerId"))) {
            double[] lonLat = positions.get(id(m));
            if (lonLat != null) {
                JsonObject o = new JsonObject();
                o.addProperty("longitude", lonLat[0]);
                o.addProperty("latitude", lonLat[1]);
                o.addProperty("person_name", str(m, "vPersonName"));
                list.add(o);
            }
        }
        return list;
    }

    /**
     * A patrol as the app posts it (fastjson of Forest); its zip was uploaded before and holds the
     * track points and the record media. Answers the platform task id.
     */
    private JsonPrimitive analysis(JsonObject user, JsonObject body) throws IOException {
        JsonObject ft = body.getAsJsonObject("forest_task");
        long taskId = lng(ft, "platform_id");
        if (taskId <= 0) {
            taskId = newTask(user, ft);
        }
        String zip = str(body, "zipPlatformPath");
        String dir = zip == null ? null : zip.substring(0, zip.lastIndexOf('.'));
        JsonObject p = new JsonObject();
        p.addProperty("id", nextId++);
        p.addProperty("userId", id(user));
        p.addProperty("personId", lng(user, "iPersonId"));
        p.addProperty("customerId", lng(user, "iCustomerId"));
        p.addProperty("personName", str(user, "vPersonName"));
        p.addProperty("deptName", str(byId("depts", lng(user, "iDeptId")), "vName"));
        p.addProperty("taskId", taskId);
        p.addProperty("taskName", str(ft, "v_name"));
        p.addProperty("start", lng(body, "f_start_time"));
        p.addProperty("end", lng(body, "f_end_time"));
        p.addProperty("odo", num(body, "f_odo"));
        p.addProperty("up", num(body, "f_up"));
        p.addProperty("down", num(body, "f_down"));
        p.addProperty("remark", str(body, "f_remark"));
        p.add("points", points(dir));
        for (JsonElement e : array(body, "frs")) {
            JsonObject r = record(id(p), e.getAsJsonObject(), dir);
            records.put(id(r), r);
        }
        patrols.add(p);
        return new JsonPrimitive(taskId);
    }

    private long newTask(JsonObject user, JsonObject ft) {
        JsonObject t = new JsonObject();
        long id = nextId++;
        t.addProperty("id", id);
        t.addProperty("iCustomerId", lng(user, "iCustomerId"));
        t.addProperty("iDeptId", lng(user, "iDeptId"));
        t.addProperty("iCreatedBy", id(user));
        String[][] names = {{"vName", "v_name"}, {"iType", "i_type"}, {"dStart", "d_start"}, {"dEnd", "d_end"},
                {"iExeCount", "i_exe_count"}, {"iInterval", "i_interval"}, {"iOrigin", "i_origin"},
                {"vOriginId", "v_origin_id"}, {"vRemark", "v_remark"}, {"iRouteId", "i_route_id"},
                {"route", "route"}, {"iFeatureType", "i_feature_type"}, {"dCreated", "d_created"},
                {"dUpdated", "d_updated"}};
        for (String[] n : names) {
            t.add(n[0], ft.get(n[1]));
        }
        t.add("teammates", new JsonArray());
        tasks.add(t);
        return id;
    }

    /**
     * [[lon, lat], ...] in time order, from the "<f_id>_<start>.txt" point list in the zip.
     */
    private JsonArray points(String dir) throws IOException {
        JsonArray list = new JsonArray();
        File[] txt = dir == null ? null : new File(store, dir).listFiles((d, n) -> n.endsWith(".txt"));
        if (txt == null || txt.length == 0) {
            return list;
        }
        List<JsonObject> points = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(new String(Files.readAllBytes(txt[0].toPath()), StandardCharsets.UTF_8)).getAsJsonArray()) {
            points.add(e.getAsJsonObject());
        }
        points.sort((a, b) -> Long.compare(lng(a, "p_time"), lng(b, "p_time")));
        for (JsonObject pt : points) {
            JsonArray lonLat = new JsonArray();
            lonLat.add(num(pt, "p_lon"));
            lonLat.add(num(pt, "p_lat"));
            list.add(lonLat);
        }
        return list;
    }

    private static String wkt(JsonArray points) {
        StringBuilder sb = new StringBuilder("MULTILINESTRING ((");
        for (int i = 0; i < points.size(); i++) {
            JsonArray lonLat = points.get(i).getAsJsonArray();
            sb.append(i == 0 ? "" : ", ").append(lonLat.get(0).getAsDouble()).append(' ').append(lonLat.get(1).getAsDouble());
        }
        return sb.append("))").toString();
    }

    /**
     * A record with its files (the media found in the zip, "/file/<name>") and its item values.
     */
    private JsonObject record(long patrolId, JsonObject r, String dir) {
        JsonObject rec = new JsonObject();
        long id = nextId++;
        rec.addProperty("id", id);
        rec.addProperty("patrolId", patrolId);
        rec.addProperty("tableId", lng(r, "i_table_id"));
        rec.addProperty("tableName", str(r, "v_name"));
        rec.addProperty("lon", num(r, "r_lon"));
        rec.addProperty("lat", num(r, "r_lat"));
        rec.addProperty("time", lng(r, "r_time"));
        JsonArray files = new JsonArray();
        String medias = str(r, "medias");
        JsonElement list = medias == null || dir == null ? null : JsonParser.parseString(medias);
        if (list != null && list.isJsonArray()) {
            for (JsonElement m : list.getAsJsonArray()) {
                String path = dir + m.getAsString();
                if (new File(store, path).isFile()) {
                    JsonObject f = new JsonObject();
                    f.addProperty("id", nextId++);
                    f.addProperty("iRecordsId", id);
                    f.addProperty("vFilePath", path);
                    f.addProperty("iFileType", path.endsWith(".mp4") ? 2 : 1);
                    files.add(f);
                }
            }
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : array(r, "rcio")) {
            JsonObject i = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", nextId++);
            o.addProperty("iRecordsId", id);
            o.addProperty("iTableId", lng(r, "i_table_id"));
            o.addProperty("iItemId", lng(i, "t_item_id"));
            o.addProperty("vName", str(i, "v_name"));
            o.addProperty("vValue", str(i, "value"));
            items.add(o);
        }
        rec.add("files", files);
        rec.add("items", items);
        return rec;
    }

    private JsonPrimitive alarm(JsonObject user, Map<String, String> q, String filePath) {
        JsonObject a = new JsonObject();
        long id = nextId++;
        a.addProperty("id", id);
        a.addProperty("iPersonId", lng(user, "iPersonId"));
        a.addProperty("iCustomerId", lng(user, "iCustomerId"));
        a.addProperty("iDeptId", lng(user, "iDeptId"));
        a.addProperty("dTime", q.get("dTime"));
        a.addProperty("vRemark", q.get("vRemark"));
        a.addProperty("lon", Double.parseDouble(q.get("lon")));
        a.addProperty("lat", Double.parseDouble(q.get("lat")));
        a.addProperty("vFilePath", filePath);
        alarms.add(a);
        return new JsonPrimitive(id);
    }

    /**
     * Tracks (content 1), records (4) and alarms (6) of the customer, near lon/lat and in the date
     * range when the body gives them; an empty body gives all.
     */
    private JsonObject history(JsonObject user, JsonObject body) throws Exception {
        long cid = lng(user, "iCustomerId");
        List<Integer> content = new ArrayList<>();
        for (JsonElement e : array(body, "content")) {
            content.add(e.getAsInt());
        }
        boolean near = body.has("lon") && !body.get("lon").isJsonNull();
        double lon = num(body, "lon");
        double lat = num(body, "lat");
        double radius = num(body, "radius");
        JsonArray range = array(body, "dateRange");
        long from = range.size() > 0 && !range.get(0).isJsonNull() ? millis(range.get(0).getAsString()) : Long.MIN_VALUE;
        long to = range.size() > 1 && !range.get(1).isJsonNull() ? millis(range.get(1).getAsString()) : Long.MAX_VALUE;
        JsonArray tracks = new JsonArray();
        JsonArray recs = new JsonArray();
        for (JsonObject p : patrols) {
            long start = lng(p, "start");
            if (lng(p, "customerId") != cid || start < from || start > to) {
                continue;
            }
            JsonArray points = p.getAsJsonArray("points");
            boolean inside = !near;
            for (JsonElement e : points) {
                JsonArray ll = e.getAsJsonArray();
                inside |= distance(lon, lat, ll.get(0).getAsDouble(), ll.get(1).getAsDouble()) <= radius;
            }
            if ((content.isEmpty() || content.contains(1)) && inside && points.size() > 1) {
                JsonObject t = new JsonObject();
                t.addProperty("id", id(p));
                t.addProperty("wkt", wkt(points));
                t.addProperty("task", str(p, "taskName"));
                t.addProperty("person", str(p, "personName"));
                t.addProperty("department", str(p, "deptName"));
                t.addProperty("start", format(QUERY, start));
                t.addProperty("end", format(QUERY, lng(p, "end")));
                t.addProperty("distance", Math.round(num(p, "odo")));
                t.addProperty("up", Math.round(num(p, "up")));
                t.addProperty("down", Math.round(num(p, "down")));
                tracks.add(t);
            }
            for (JsonObject r : records.values()) {
                if (lng(r, "patrolId") == id(p) && (content.isEmpty() || content.contains(4))
                        && (!near || distance(lon, lat, num(r, "lon"), num(r, "lat")) <= radius)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", id(r));
                    o.addProperty("table", str(r, "tableName"));
                    o.addProperty("i_table_id", lng(r, "tableId"));
                    o.addProperty("person", str(p, "personName"));
                    o.addProperty("department", str(p, "deptName"));
                    JsonObject location = new JsonObject();
                    location.addProperty("x", num(r, "lon"));
                    location.addProperty("y", num(r, "lat"));
                    o.add("location", location);
                    o.add("files", r.get("files"));
                    o.add("items", r.get("items"));
                    recs.add(o);
                }
            }
        }
        JsonArray sos = new JsonArray();
        for (JsonObject a : alarms) {
            long time = millis(str(a, "dTime"));
            if (lng(a, "iCustomerId") == cid && (content.isEmpty() || content.contains(6)) && time >= from && time <= to
                    && (!near || distance(lon, lat, num(a, "lon"), num(a, "lat")) <= radius)) {
                JsonObject o = a.deepCopy();
                JsonObject location = new JsonObject();
                location.addProperty("type", "Point");
                location.addProperty("x", num(a, "lon"));
                location.addProperty("y", num(a, "lat"));
                o.add("pLocation", location);
                sos.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("track", tracks);
        data.add("line", new JsonArray());
        data.add("record", recs);
        data.add("alarm", sos);
        return data;
    }

    /**
     * The person's patrols in the month (or year) of the timestamp, by start time.
     */
    private JsonObject statistics(Map<String, String> q, boolean year) {
        long personId = Long.parseLong(q.get("personId"));
        long customerId = Long.parseLong(q.get("customerId"));
        long when = Long.parseLong(q.get("timestamp"));
        String period = year ? "yyyy" : "yyyy-MM";
        String bucket = year ? "yyyy-MM" : "yyyy-MM-dd";
        int total = 0;
        int pictureCount = 0;
        int videos = 0;
        int tables = 0;
        double distance = 0;
        Map<String, Integer> perTime = new TreeMap<>();
        Map<String, Integer> perRoute = new LinkedHashMap<>();
        for (JsonObject p : patrols) {
            long start = lng(p, "start");
            if (lng(p, "personId") != personId || lng(p, "customerId") != customerId
                    || !format(period, start).equals(format(period, when))) {
                continue;
            }
            total++;
            distance += num(p, "odo");
            perTime.merge(format(bucket, start), 1, Integer::sum);
            perRoute.merge(str(p, "taskName"), 1, Integer::sum);
            for (JsonObject r : records.values()) {
                if (lng(r, "patrolId") == id(p)) {
                    tables++;
                    for (JsonElement f : r.getAsJsonArray("files")) {
                        if (lng(f.getAsJsonObject(), "iFileType") == 2) {
                            videos++;
                        } else {
                            pictureCount++;
                        }
                    }
                }
            }
        }
        JsonObject patrolTotal = new JsonObject();
        patrolTotal.addProperty("total", total);
        // nothing reviews patrols here
        patrolTotal.addProperty("checked", 0);
        patrolTotal.addProperty("unapproved", total);
        JsonObject patrolRecord = new JsonObject();
        patrolRecord.addProperty("pictures", pictureCount);
        patrolRecord.addProperty("distance", Math.round(distance));
        patrolRecord.addProperty("videos", videos);
        patrolRecord.addProperty("tablenum", tables);
        JsonArray patrol = new JsonArray();
        for (Map.Entry<String, Integer> e : perTime.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("time", e.getKey());
            o.addProperty("total", e.getValue());
            patrol.add(o);
        }
        JsonArray route = new JsonArray();
        for (Map.Entry<String, Integer> e : perRoute.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("count", e.getValue());
            o.addProperty("name", e.getKey());
            route.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("patrolTotal", patrolTotal);
        data.add("patrolRecord", patrolRecord);
        data.add("patrol", patrol);
        data.add("patrolRoute", route);
        return data;
    }

    /**
     * Every user of the customer, scored by the patrols started this month, best first.
     */
    private JsonArray ranking(JsonObject user) {
        String month = format("yyyy-MM", System.currentTimeMillis());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : users(lng(user, "iCustomerId"))) {
            int score = 0;
            for (JsonObject p : patrols) {
                if (lng(p, "userId") == id(m) && format("yyyy-MM", lng(p, "start")).equals(month)) {
                    score++;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("iPersonId", lng(m, "iPersonId"));
            o.addProperty("vPersonName", str(m, "vPersonName"));
            o.addProperty("iDeptId", lng(m, "iDeptId"));
            o.addProperty("vDeptName", str(byId("depts", lng(m, "iDeptId")), "vName"));
            o.addProperty("dScore", score);
            rows.add(o);
        }
        rows.sort((a, b) -> Long.compare(lng(b, "dScore"), lng(a, "dScore")));
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        return list;
    }

    /**
     * The user's uploaded patrols, newest first, a page at a time; start/end limit the start time.
     */
    private JsonObject patrolList(JsonObject user, Map<String, String> q) throws Exception {
        int pageNum = Integer.parseInt(q.get("pageNum"));
        int pageSize = Integer.parseInt(q.get("pageSize"));
        long from = q.containsKey("start") ? millis(q.get("start")) : Long.MIN_VALUE;
        long to = q.containsKey("end") ? millis(q.get("end")) : Long.MAX_VALUE;
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject p : patrols) {
            if (lng(p, "userId") == id(user) && lng(p, "start") >= from && lng(p, "start") <= to) {
                mine.add(p);
            }
        }
        mine.sort((a, b) -> Long.compare(lng(b, "start"), lng(a, "start")));
        JsonArray list = new JsonArray();
        int first = (pageNum - 1) * pageSize;
        for (int i = first; i < Math.min(first + pageSize, mine.size()); i++) {
            JsonObject p = mine.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("id", id(p));
            o.addProperty("taskname", str(p, "taskName"));
            o.addProperty("d_start", format(ISO, lng(p, "start")));
            o.addProperty("wechat", "?id=" + id(p));
            list.add(o);
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNum", pageNum);
        page.addProperty("pageSize", pageSize);
        page.addProperty("hasNextPage", first + pageSize < mine.size());
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.add("page", page);
        return data;
    }

    private List<JsonObject> users(long customerId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            if (lng(e.getAsJsonObject(), "iCustomerId") == customerId) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private JsonObject byId(String name, long id) {
        for (JsonElement e : seed.getAsJsonArray(name)) {
            if (id(e.getAsJsonObject()) == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static long id(JsonObject o) {
        return lng(o, "id");
    }

    private static long lng(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? 0 : o.get(key).getAsLong();
    }

    private static double num(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? 0 : o.get(key).getAsDouble();
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    private static long millis(String query) throws Exception {
        return new SimpleDateFormat(QUERY).parse(query).getTime();
    }

    /**
     * Metres between two lon/lat points on a sphere.
     */
    private static double distance(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
