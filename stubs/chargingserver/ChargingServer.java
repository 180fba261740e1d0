// Stand-in for the charging server the app talks to (Home/App JSON API, Home/Web pages, avatars).
// State is held in memory, loaded from data.json at start; changes last while it runs.
package chargingserver;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.time.LocalDate;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class ChargingServer {
  /** The payment stand-in answers "unpaid" unless a test sets this. */
  public static volatile boolean paymentApproved = false;

  static final String APP = "/charging/index.php/Home/App/", WEB = "/charging/index.php/Home/Web/", PUB = "/charging/Public/";
  final JsonObject db = new JsonObject(); // "service" plus one array of records per table
  final Map<String, String> codes = new HashMap<>(); // phone -> last SMS code sent to it
  final Random rnd = new Random();
  final ExecutorService exec = Executors.newSingleThreadExecutor(); // one thread: state access is serialised
  final HttpServer http;

  private ChargingServer(int port) throws IOException {
    // Tables in data.json are arrays whose first row names the columns; they become arrays of objects.
    JsonObject data = new JsonParser().parse(new String(resource("data.json"), UTF_8)).getAsJsonObject();
    for (Map.Entry<String, JsonElement> e : data.entrySet()) {
      if (!e.getValue().isJsonArray()) { db.add(e.getKey(), e.getValue()); continue; }
      JsonArray src = e.getValue().getAsJsonArray(), cols = src.get(0).getAsJsonArray(), rows = new JsonArray();
      for (int i = 1; i < src.size(); i++) {
        JsonObject o = new JsonObject();
        for (int c = 0; c < cols.size(); c++) o.add(cols.get(c).getAsString(), src.get(i).getAsJsonArray().get(c));
        rows.add(o);
      }
      db.add(e.getKey(), rows);
    }
    http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
    http.createContext("/", this::handle);
    http.setExecutor(exec);
  }

  public static ChargingServer start(int port) throws IOException {
    ChargingServer s = new ChargingServer(port);
    s.http.start();
    return s;
  }

  public int port() { return http.getAddress().getPort(); }

  public static void main(String[] args) throws IOException {
    System.out.println("http://127.0.0.1:" + start(args.length > 0 ? Integer.parseInt(args[0]) : 8083).port());
  }

  /** A file of this package on the classpath, or null. */
  static byte[] resource(String name) throws IOException {
    return read(ChargingServer.class.getResourceAsStream("/chargingserver/" + name));
  }

  static byte[] read(InputStream in) throws IOException {
    if (in == null) return null;
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    byte[] buf = new byte[4096];
    try (InputStream i = in) { for (int n; (n = i.read(buf)) > 0; ) b.write(buf, 0, n); }
    return b.toByteArray();
  }

  void handle(HttpExchange x) throws IOException {
    String path = x.getRequestURI().getPath(), host = x.getRequestHeaders().getFirst("Host"), type = "text/plain";
    Object r = null;
    int code = 200;
    try {
      Map<String, String> q = new HashMap<>();
      // Parameters from the query and from a form body (where the app sends passwords).
      for (String raw : new String[] {x.getRequestURI().getRawQuery(), new String(read(x.getRequestBody()), UTF_8)})
        if (raw != null) for (String kv : raw.split("&")) {
          int i = kv.indexOf('=');
          if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
      if (path.startsWith(APP)) {
        r = app(path.substring(APP.length()), q, host == null ? "127.0.0.1:" + port() : host);
        if (r != null) { r = new Gson().toJson(r); type = "application/json"; }
      } else if (path.startsWith(WEB)) {
        r = web(path.substring(WEB.length()), q);
        type = "text/html";
      } else if (path.startsWith(PUB) && path.substring(PUB.length()).matches("[\\w.-]+\\.png")) {
        r = resource(path.substring(PUB.length()));
      }
      if (r == null) { code = 404; r = "not found"; }
    } catch (RuntimeException e) {
      e.printStackTrace();
      code = 500;
      r = e;
    }
    byte[] body = r instanceof byte[] ? (byte[]) r : r.toString().getBytes(UTF_8);
    x.getResponseHeaders().set("Content-Type", r instanceof byte[] ? "image/png" : (code == 200 ? type : "text/plain") + "; charset=utf-8");
    x.sendResponseHeaders(code, body.length);
    try (OutputStream out = x.getResponseBody()) { out.write(body); }
  }

  // ---- state helpers ----

  JsonArray tab(String t) { return db.getAsJsonArray(t); }
  List<JsonObject> all(String t) { return where(t, o -> true); }

  List<JsonObject> where(String t, Predicate<JsonObject> p) {
    List<JsonObject> l = new ArrayList<>();
    for (JsonElement e : tab(t)) if (p.test(e.getAsJsonObject())) l.add(e.getAsJsonObject());
    return l;
  }

  JsonObject find(String t, String k, String v) { return where(t, o -> s(o, k).equals(v)).stream().findFirst().orElse(null); }
  JsonObject user(String phone) { return find("users", "username", phone); }
  String nextId(String t, String k) { return String.valueOf(all(t).stream().mapToLong(o -> (long) num(s(o, k))).max().orElse(0) + 1); }
  static String s(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? "" : e.getAsString(); }
  static boolean has(String v) { return v != null && !v.isEmpty(); }

  static double num(String v) {
    try { double d = Double.parseDouble(v.trim()); return Double.isFinite(d) ? d : 0; } catch (RuntimeException e) { return 0; }
  }

  static String fmt(String f, Object... a) { return String.format(Locale.ROOT, f, a); }
  static String today() { String t = System.getProperty("charging.today"); return (t != null ? LocalDate.parse(t) : LocalDate.now()).toString(); }
  static String img(String host, JsonObject u) { return "http://" + host + PUB + s(u, "head"); }
  static Predicate<JsonObject> uidOf(JsonObject u) { return o -> u != null && s(o, "uid").equals(s(u, "uid")); }
  String state(JsonObject c) { return s(c, "state").equals("1") ? "故障" : find("users", "charging", s(c, "id")) != null ? "充电中" : "空闲"; }

  /** Field k of the charger a record refers to. */
  String charger(JsonObject rec, String k) { JsonObject c = find("chargers", "id", s(rec, "charger")); return c == null ? "" : s(c, k); }

  /** Page p (1-based, 10 a page; bad or missing = 1). */
  static <T> List<T> page(List<T> l, String p) {
    int from = (int) Math.min(l.size(), (Math.max(1, Math.floor(num(p))) - 1) * 10);
    return l.subList(from, Math.min(from + 10, l.size()));
  }

  /** Newest first by the given time; among equal times the later record first. */
  static List<JsonObject> newest(List<JsonObject> l, Function<JsonObject, String> time) {
    Collections.reverse(l);
    l.sort(Comparator.comparing(time).reversed());
    return l;
  }

  /** An object from key, value pairs; other values than JSON become strings (null: ""). */
  static JsonObject obj(Object... kv) {
    JsonObject o = new JsonObject();
    for (int i = 0; i < kv.length; i += 2)
      o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : new JsonPrimitive(Objects.toString(kv[i + 1], "")));
    return o;
  }

  static JsonObject pick(JsonObject src, String... keys) {
    JsonObject o = new JsonObject();
    for (String k : keys) o.add(k, src.get(k));
    return o;
  }

  static double metres(double lat, double lng, JsonObject o) {
    double a = Math.toRadians(lat), b = Math.toRadians(o.get("lat").getAsDouble());
    double h = Math.pow(Math.sin((b - a) / 2), 2)
        + Math.cos(a) * Math.cos(b) * Math.pow(Math.sin(Math.toRadians(o.get("lng").getAsDouble() - lng) / 2), 2);
    return 2 * 6371000 * Math.asin(Math.sqrt(h));
  }

  // ---- JSON API (null = unknown name; a String answer goes out as a JSON string literal) ----

  Object app(String name, Map<String, String> q, String host) {
    String phone = q.get("username"), code = q.get("code"), pw = q.get("password");
    JsonObject u = user(phone);
    String at = u == null ? "" : s(u, "charging"); // charger where u's charge is in progress, or ""
    JsonArray a = new JsonArray();
    switch (name) {
      case "login":
        return u == null ? "3" : s(u, "frozen").equals("true") ? "4" : s(u, "password").equals(pw) ? "1" : "2";
      case "reg_message":
        if (!has(phone)) return "0";
        codes.put(phone, fmt("%06d", rnd.nextInt(1000000)));
        System.out.println("SMS to " + phone + ": " + codes.get(phone));
        return "1";
      case "reg":
        if (u != null) return "2";
        if (!has(code) || !code.equals(codes.get(phone))) return "0";
        codes.remove(phone);
        tab("users").add(obj("uid", nextId("users", "uid"), "username", phone, "password", pw, "nickname", q.get("relname"),
            "type", "1", "money", "0", "integral", "0", "frozen", new JsonPrimitive(false), "head", "head.png", "charging", ""));
        return "1";
      case "changepaw":
        if (u == null) return "2";
        if (!has(code) || !code.equals(codes.get(phone)) || !has(pw)) return "0";
        codes.remove(phone);
        u.addProperty("password", pw);
        return "1";
      case "xgmm":
        if (u == null || !s(u, "password").equals(q.get("oldpassword")) || !has(q.get("newpassword"))) return "0";
        u.addProperty("password", q.get("newpassword"));
        return "1";
      case "updateinfo": {
        String nu = q.get("newusername"), nm = q.get("name");
        if (u == null) return "0";
        if (has(nu) && !nu.equals(phone) && user(nu) != null) return "2";
        if (has(nm)) u.addProperty("nickname", nm);
        if (has(nu)) u.addProperty("username", nu);
        return "1";
      }
      case "personal":
        if (u == null) return JsonNull.INSTANCE;
        JsonObject p = pick(u, "nickname", "type", "money", "integral");
        p.addProperty("head", img(host, u));
        return p;
      case "zxx": {
        String city = q.get("city"), search = q.get("search");
        for (JsonObject c : page(where("chargers", c -> (!has(search) || s(c, "comname").contains(search) || s(c, "add").contains(search))
            && (!has(city) || s(c, "city").contains(city))), q.get("page")))
          a.add(pick(c, "id", "comname", "add", "city", "lat", "lng"));
        return a;
      }
      case "view":
        return has(at) && !at.equals(q.get("id")) ? "0" : "1";
      case "chargejudge":
        return has(at) ? at : "1";
      case "xtkf":
        return s(db, "service");
      case "tsjled": case "tsjling": {
        String month = name.equals("tsjled") ? today().substring(0, 7) : "";
        Map<String, Double> sum = new LinkedHashMap<>();
        for (JsonObject c : where("charges", c -> s(c, "date").startsWith(month))) sum.merge(s(c, "uid"), num(s(c, "elect")), Double::sum);
        sum.entrySet().stream().sorted(Map.Entry.<String, Double>comparingByValue().reversed()).forEach(e -> {
          JsonObject r = find("users", "uid", e.getKey());
          if (r != null) a.add(obj("zx_name", s(r, "nickname"), "elect", fmt("%.1f度", e.getValue()), "imgs", img(host, r), "quit", "第" + (a.size() + 1) + "名"));
        });
        return a;
      }
      case "wdfb":
        for (JsonObject c : where("collections", uidOf(u)))
          a.add(obj("id", s(c, "charger"), "zdcity", s(c, "zdcity"), "zzcity", s(c, "zzcity"), "add", charger(c, "add")));
        return a;
      case "zxbz":
        for (JsonObject h : newest(all("help"), o -> s(o, "create_time")))
          a.add(pick(h, "id", "title", "subcontent", "user", "base", "create_time"));
        return a;
      case "khjy":
        for (JsonObject c : page(newest(where("charges", uidOf(u)), o -> s(o, "date") + s(o, "starttime")), q.get("page"))) {
          JsonObject r = pick(c, "date", "charge_site", "elect", "price", "starttime", "endtime");
          r.addProperty("zx_name", charger(c, "comname"));
          r.addProperty("tel", phone);
          a.add(r);
        }
        return a;
      case "xfjl": case "xfjl_sum": {
        String type = q.get("type"), date = q.get("date");
        double total = 0;
        for (JsonObject o : newest(where("money", o -> uidOf(u).test(o) && (!has(type) || s(o, "type").equals(type))
            && (!has(date) || s(o, "date").startsWith(date))), o -> s(o, "date"))) {
          total += num(s(o, "price"));
          a.add(obj("user_name", s(u, "nickname"), "date", s(o, "date"), "price", s(o, "price"), "type", s(o, "type")));
        }
        return name.equals("xfjl") ? a : fmt("%.2f", total);
      }
      case "zbxx": {
        String care = q.get("care");
        double lat = num(q.get("lat")), lng = num(q.get("lng"));
        List<JsonObject> l = where("nearby", o -> !has(care) || s(o, "care").equals(care));
        l.sort(Comparator.comparingDouble(o -> metres(lat, lng, o)));
        for (JsonObject o : page(l, q.get("page"))) {
          double m = metres(lat, lng, o);
          JsonObject r = pick(o, "id", "title", "content", "date", "score", "care");
          r.addProperty("distance", m < 1000 ? (int) m + "m" : fmt("%.1fkm", m / 1000));
          r.addProperty("docid", "http://" + host + WEB + "zbxq/id/" + s(o, "id"));
          a.add(r);
        }
        return a;
      }
      case "recharge": {
        double m = num(q.get("money"));
        if (!paymentApproved || u == null || !(m > 0)) return "0";
        u.addProperty("money", fmt("%.2f", num(s(u, "money")) + m));
        tab("money").add(obj("uid", s(u, "uid"), "type", "1", "date", today(), "price", fmt("%.2f", m)));
        return "1";
      }
      default:
        return null;
    }
  }

  // ---- HTML pages (null = not found) ----

  static String esc(Object v) {
    return Objects.toString(v, "").replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
  }

  static String html(String title, String body) {
    String t = esc(title);
    return "<!DOCTYPE html><meta charset=\"utf-8\"><title>" + t + "</title><h3>" + t + "</h3>" + body;
  }

  static String row(Object k, Object v) { return "<tr><td>" + esc(k) + "</td><td>" + esc(v) + "</td></tr>"; }

  String web(String name, Map<String, String> q) {
    if (name.startsWith("zbxq/")) { // zbxq/id/<id>[/username/<name>]: parameters as path segments
      String[] seg = name.substring(5).split("/");
      for (int i = 0; i + 1 < seg.length; i += 2) q.put(seg[i], seg[i + 1]);
      name = "zbxq";
    }
    JsonObject u = user(q.get("username")), c = find("chargers", "id", q.get("id"));
    List<JsonObject> chargers = all("chargers"), faults = where("chargers", o -> s(o, "state").equals("1"));
    String b = "";
    switch (name) {
      case "statics":
        double elect = 0, paid = 0;
        for (JsonObject o : all("charges")) elect += num(s(o, "elect"));
        for (JsonObject o : where("money", o -> s(o, "type").equals("1"))) paid += num(s(o, "price"));
        return html("运营统计", "<table>" + row("用户数", all("users").size()) + row("充电桩数", chargers.size()) + row("故障充电桩", faults.size())
            + row("正在充电", where("users", o -> has(s(o, "charging"))).size())
            + row("总充电量", fmt("%.1f度", elect)) + row("总充值金额", fmt("%.2f元", paid)) + "</table>");
      case "device":
        for (JsonObject o : chargers) b += row(s(o, "id") + " " + s(o, "comname"), state(o));
        return html("设备状态", "<table>" + b + "</table>");
      case "notice":
        for (JsonObject o : faults) b += "<li>" + esc(s(o, "comname") + " (" + s(o, "add") + ") 故障") + "</li>";
        return html("故障通知", faults.isEmpty() ? "<p>暂无故障</p>" : "<ul>" + b + "</ul>");
      case "add":
        String cn = q.get("comname"), id = nextId("chargers", "id");
        if (has(cn)) {
          tab("chargers").add(obj("id", id, "comname", cn, "add", q.get("add"), "city", q.get("city"),
              "lat", new JsonPrimitive(num(q.get("lat"))), "lng", new JsonPrimitive(num(q.get("lng"))), "state", "0"));
          return html("添加充电桩", "<p>已添加 " + esc(cn) + " (编号 " + id + ")</p>");
        }
        for (String f : new String[] {"comname", "add", "city", "lat", "lng"}) b += "<p>" + f + " <input name=\"" + f + "\"></p>";
        return html("添加充电桩", "<form action=\"add\" method=\"get\">" + b + "<input type=\"hidden\" name=\"username\" value=\""
            + esc(q.get("username")) + "\"><button type=\"submit\">添加</button></form>");
      case "detail":
        return c == null ? null : html(s(c, "comname"), "<table>" + row("地址", s(c, "add")) + row("状态", state(c)) + "</table>"
            + (u != null && s(u, "charging").equals(s(c, "id")) ? "<p>您正在此充电桩充电</p>" : ""));
      case "headline":
        JsonObject h = find("help", "id", q.get("id"));
        return h == null ? null : html(s(h, "title"), "<p>" + esc(s(h, "content")) + "</p>");
      case "zbxq":
        JsonObject o = find("nearby", "id", q.get("id"));
        return o == null ? null : html(s(o, "title"), "<p>" + esc(s(o, "content")) + "</p><table>"
            + row("评分", s(o, "score")) + row("日期", s(o, "date")) + "</table>");
      default:
        return null;
    }
  }
}
