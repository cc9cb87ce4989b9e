// Stand-in for the app's PHP API server (info.php?func=..., bmahoutai/uploadone.php): answers from the
// seed data in seed.json and what is posted to it. Clients reach it as their HTTP proxy.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StubServer implements HttpHandler {

    static class Category {
        String id;
        String name;
    }

    static class Entry {
        String id, classid, title, tel, username, addr, city, lat, lng, beian, xiaoqu, huxing, mianji, jiage,
                chengxing, licheng, shangpai, pailiang, explain;
        List<String> images = new ArrayList<>();
        int clicknum;
    }

    static class News {
        String id, type, title, image, addtime, content;
    }

    static class Seed {
        List<Category> categories;
        List<Entry> entries;
        List<News> news;
        Map<String, Integer> review;
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Seed data;
    private final Map<String, byte[]> uploads = new HashMap<>();
    private HttpServer http;

    private StubServer() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            data = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        }
    }

    /** Starts a server on the port (0 picks a free one). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s);
        s.http.setExecutor(Executors.newCachedThreadPool());
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            // As a proxy it gets absolute URIs; only the path and the parameters matter.
            URI uri = ex.getRequestURI();
            String path = uri.getPath();
            Map<String, String> params = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            parseForm(uri.getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type, params, files);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            synchronized (this) {
                if (path.equals("/phpapi/info.php")) {
                    Object answer = info(params);
                    sendJson(ex, answer == null ? 404 : 200, answer == null ? map("status", "0") : answer);
                } else if (path.equals("/phpapi/bmahoutai/uploadone.php")) {
                    String host = uri.getAuthority() != null ? uri.getAuthority() : ex.getRequestHeaders().getFirst("Host");
                    sendJson(ex, 200, upload(host, params, files));
                } else if (path.startsWith("/uploads/") && uploads.containsKey(path.substring(9))) {
                    String name = path.substring(9);
                    String mime = URLConnection.guessContentTypeFromName(name);
                    send(ex, 200, mime == null ? "application/octet-stream" : mime, uploads.get(name));
                } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                    send(ex, 200, "image/png", png(path.substring(5)));
                } else {
                    sendJson(ex, 404, map("status", "0"));
                }
            }
        } finally {
            ex.close();
        }
    }

    /** The answer to info.php's func, or null for an unknown func or id. */
    private Object info(Map<String, String> p) {
        String func = String.valueOf(p.get("func"));
        switch (func) {
            case "getClass":
                return data.categories;
            case "checkPhone": {
                Integer status = data.review.get(p.get("phone"));
                return map("status", status == null ? 2 : status);
            }
            case "getClassArticle": {
                String area = p.get("area");
                List<Object> list = new ArrayList<>();
                for (int i = data.entries.size() - 1; i >= 0; i--) {
                    Entry e = data.entries.get(i);
                    if (e.classid.equals(p.get("classid")) && (empty(area) || area.equals(e.city))) {
                        list.add(map("id", e.id, "mtype", mtype(e), "title", e.title, "image", first(e),
                                "tel", nz(e.tel), "addr", e.addr, "lat", e.lat, "lng", e.lng,
                                "juli", juli(e, p.get("lat"), p.get("lng")), "beian", e.beian,
                                "xiaoqu", e.xiaoqu, "huxing", e.huxing, "mianji", e.mianji, "jiage", e.jiage,
                                "shangpai", e.shangpai, "licheng", e.licheng));
                    }
                }
                return map("status", "1", "data", list);
            }
            case "getArticle": {
                Entry e = entry(p.get("tid"));
                if (e == null) return null;
                return map("status", "1", "data", map("id", e.id, "type", mtype(e), "mtype", mtype(e),
                        "title", e.title, "tel", nz(e.tel), "username", e.username, "addr", e.addr,
                        "beian", e.beian, "xiaoqu", e.xiaoqu, "huxing", e.huxing, "mianji", e.mianji,
                        "jiage", e.jiage, "chengxing", e.chengxing, "licheng", e.licheng, "shangpai", e.shangpai,
                        "pailiang", e.pailiang, "image", first(e), "fengmian", String.join(",", e.images),
                        "explain", nz(e.explain), "clicknum", String.valueOf(e.clicknum)));
            }
            case "updateClickNum": {
                Entry e = entry(p.get("tid"));
                if (e == null) return null;
                e.clicknum++;
                return map("status", 1, "clicknum", String.valueOf(e.clicknum));
            }
            case "getOtherNewsList": {
                List<Object> list = new ArrayList<>();
                for (News n : data.news) {
                    if (n.type.equals(p.get("type"))) {
                        list.add(map("id", n.id, "title", n.title, "address", n.image, "addtime", n.addtime));
                    }
                }
                return map("status", "1", "data", list);
            }
            case "getNewsDetail":
                for (News n : data.news) {
                    if (n.id.equals(p.get("id"))) {
                        return map("status", "1", "data",
                                map("id", n.id, "addtime", n.addtime, "title", n.title, "content", n.content));
                    }
                }
                return null;
            case "submitMsg":
                return submit(p);
            default:
                return null;
        }
    }

    /** The release form's fields become a new entry of class classid. */
    private Object submit(Map<String, String> p) {
        if (empty(p.get("classid")) || empty(p.get("title"))) return map("status", 0);
        Entry e = new Entry();
        e.id = String.valueOf(data.entries.size() + 1);
        e.classid = p.get("classid");
        e.title = p.get("title");
        e.tel = p.get("call");
        e.username = p.get("username");
        e.addr = p.get("address");
        e.city = p.get("city");
        String[] lngLat = nz(p.get("zuobiao")).split(",");
        if (lngLat.length == 2 && number(lngLat[0]) != null && number(lngLat[1]) != null) {
            e.lng = lngLat[0].trim();
            e.lat = lngLat[1].trim();
        }
        e.beian = p.get("beian");
        e.xiaoqu = p.get("xiaoqu");
        e.huxing = p.get("huxing");
        e.mianji = p.get("mianji");
        e.jiage = p.get("jiage");
        e.chengxing = p.get("chengxing");
        e.licheng = p.get("licheng");
        e.shangpai = p.get("shangpai");
        e.pailiang = p.get("pailiang");
        e.explain = "<p>" + nz(p.get("content")).replace("&", "&amp;").replace("<", "&lt;")
                .replace(">", "&gt;").replace("\n", "<br>") + "</p>";
        for (String url : nz(p.get("msgpic")).split(",")) {
            if (!url.trim().isEmpty()) e.images.add(url.trim());
        }
        data.entries.add(e);
        return map("status", 1, "id", e.id);
    }

    /** Keeps the multipart "file" and answers the URL it is then served at. */
    private Object upload(String host, Map<String, String> p, Map<String, byte[]> files) {
        byte[] file = files.get("file");
        if (file == null) return map("code", 400, "msg", "no file");
        String name = (uploads.size() + 1) + "-" + nz(p.get("file")).replaceAll("[^A-Za-z0-9._-]", "");
        uploads.put(name, file);
        return map("code", 200, "data", map("url", "http://" + host + "/uploads/" + name));
    }

    private Entry entry(String id) {
        for (Entry e : data.entries) {
            if (e.id.equals(id)) return e;
        }
        return null;
    }

    private static String mtype(Entry e) {
        return "9".equals(e.classid) ? "zufang" : "34".equals(e.classid) ? "ershouche" : "normal";
    }

    private static String first(Entry e) {
        return e.images.isEmpty() ? null : e.images.get(0);
    }

    /** Great-circle distance from (lat, lng) to the entry, e.g. "850m" or "1.2km"; null without both points. */
    private static String juli(Entry e, String lat, String lng) {
        Double la1 = number(lat), lo1 = number(lng), la2 = number(e.lat), lo2 = number(e.lng);
        if (la1 == null || lo1 == null || la2 == null || lo2 == null) return null;
        double dLat = Math.toRadians(la2 - la1), dLng = Math.toRadians(lo2 - lo1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(la1)) * Math.cos(Math.toRadians(la2)) * Math.pow(Math.sin(dLng / 2), 2);
        double km = 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km);
    }

    private static Double number(String s) {
        try {
            return s == null ? null : Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    /** Ordered map of key/value pairs; null values are left out of the JSON. */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** A small solid-colour PNG whose colour comes from its name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.85f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 96; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private void sendJson(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // Not kept alive: a pooled connection would bypass a later change of http.proxyPort.
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> params) throws IOException {
        if (empty(s)) return;
        for (String pair : s.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    /** Splits the body at the boundary; text parts become params, file parts go to files (params get their file name). */
    private static void parseMultipart(byte[] body, String type, Map<String, String> params, Map<String, byte[]> files) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        // The first delimiter may open the body without a leading CRLF.
        int pos = indexOf(body, Arrays.copyOfRange(delim, 2, delim.length), 0) - 2;
        while (pos >= -2) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            int head = indexOf(body, headEnd, start);
            if (head < 0) break;
            int next = indexOf(body, delim, head + 4);
            if (next < 0) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            String name = attr(headers, "name");
            String filename = attr(headers, "filename");
            byte[] value = Arrays.copyOfRange(body, head + 4, next);
            if (filename != null) {
                files.put(name, value);
                params.put(name, filename);
            } else if (name != null) {
                params.put(name, new String(value, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String headers, String key) {
        Matcher m = Pattern.compile(";\\s*" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
