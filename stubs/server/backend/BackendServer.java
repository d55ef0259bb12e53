package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend (its real server can't be had): the categories and wallpapers of
 * data.json, paged by offset/size and filtered by category (all its types) or else by type, a
 * solid-colour PNG per wallpaper, plus the AI and VIP endpoints. Bodies are the data as JSON;
 * errors are non-2xx with a text message.
 * GET /categories?type=T, GET /wallpapers?categoryId=C&wallpaperType=T&offset=O&size=S,
 * GET /image/ID.png[?small=1]
 */
public final class BackendServer {
    private final HttpServer server;
    private final JSONObject data;
    private final List<JSONObject> wallpapers = new ArrayList<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private BackendServer(HttpServer server, JSONObject data) {
        this.server = server;
        this.data = data;
        JSONArray fields = data.getJSONArray("wallpaperFields");
        for (Object row : data.getJSONArray("wallpapers")) {
            JSONObject w = new JSONObject();
            for (int i = 0; i < ((JSONArray) row).size(); i++) w.put(fields.getString(i), ((JSONArray) row).get(i));
            w.put("categoryId", w.getString("categoryId"));
            wallpapers.add(w);
        }
    }

    /** Starts on 127.0.0.1:port (0 = a free port). */
    public static BackendServer start(int port) {
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            BackendServer b = new BackendServer(s, JSON.parseObject(load()));
            b.handle("/categories", b::categories);
            b.handle("/wallpapers", b::wallpapers);
            b.handle("/image/", b::image);
            AiEndpoints.register(s);
            VipEndpoints.register(s);
            s.start();
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String load() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("data.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        return Files.readString(Paths.get("stubs/server/backend/data.json"));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /** The requests served so far ("path?query"), oldest first. */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    private interface Handler {
        void handle(HttpExchange x, Map<String, String> q) throws IOException;
    }

    private void handle(String path, Handler h) {
        server.createContext(path, x -> {
            String query = x.getRequestURI().getRawQuery();
            requests.add(x.getRequestURI().getPath() + (query == null ? "" : "?" + query));
            try {
                h.handle(x, query(x));
            } catch (RuntimeException e) {
                send(x, 400, "text/plain; charset=utf-8", ("bad request: " + e.getMessage()).getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    private void categories(HttpExchange x, Map<String, String> q) throws IOException {
        JSONArray out = new JSONArray();
        for (Object c : data.getJSONArray("categories")) {
            if (matches(q.get("type"), ((JSONObject) c).getString("type"))) out.add(c);
        }
        json(x, out);
    }

    private void wallpapers(HttpExchange x, Map<String, String> q) throws IOException {
        int offset = Integer.parseInt(q.getOrDefault("offset", "0"));
        int size = Integer.parseInt(q.getOrDefault("size", "20"));
        if (offset < 0 || size < 0) throw new IllegalArgumentException("offset/size < 0");
        JSONArray out = new JSONArray();
        int index = 0;
        for (JSONObject w : wallpapers) {
            // a named category gives its wallpapers of every type; the type filters only without one
            String category = q.get("categoryId");
            if (!matches(category, w.getString("categoryId")) || category == null && !matches(q.get("wallpaperType"), w.getString("type"))) continue;
            if (index++ < offset) continue;
            if (out.size() == size) break;
            JSONObject r = (JSONObject) w.clone();
            r.put("sourceUrl", url() + "/image/" + w.get("id") + ".png");
            r.put("sourceUrlSmall", url() + "/image/" + w.get("id") + ".png?small=1");
            out.add(r);
        }
        json(x, out);
    }

    /** A solid PNG whose colour follows from the id: 270x480, or 90x160 with small=1. */
    private void image(HttpExchange x, Map<String, String> q) throws IOException {
        String name = x.getRequestURI().getPath().substring("/image/".length());
        long id = Long.parseLong(name.replace(".png", ""));
        boolean small = q.containsKey("small");
        BufferedImage img = new BufferedImage(small ? 90 : 270, small ? 160 : 480, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((id * 0.137f) % 1f, 0.55f, 0.9f);
        for (int i = 0; i < img.getWidth(); i++) {
            for (int j = 0; j < img.getHeight(); j++) img.setRGB(i, j, rgb);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        send(x, 200, "image/png", png.toByteArray());
    }

    private static boolean matches(String wanted, String value) {
        return wanted == null || wanted.equals(value);
    }

    static Map<String, String> query(HttpExchange x) {
        Map<String, String> q = new HashMap<>();
        String raw = x.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    static void json(HttpExchange x, Object body) throws IOException {
        send(x, 200, "application/json; charset=utf-8", JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange x, int code, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
    }

    /** Starts the backend on port a[0] (default 8910) until the process ends. */
    public static void main(String[] a) {
        System.out.println("backend on " + start(a.length > 0 ? Integer.parseInt(a[0]) : 8910).url());
    }
}
