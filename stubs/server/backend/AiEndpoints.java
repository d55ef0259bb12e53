/*
 * Registers the AI routes on a given HttpServer. There are three fixed JSON lists: keywords,
 * styles with their labels, and sizes whose types, such as SIZE_3_4, come from the ratio text. The
 * /ai/create route answers a non-blank prompt with a Base64 PNG that png() draws from the prompt,
 * image, strength, style and size. A missing or blank text gives 400, and /ai/image/ draws a PNG
 * straight from the rest of its path.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** The AI part of the backend stand-in: keywords, styles, sizes and a "generation" that draws a picture from its inputs. */
final class AiEndpoints {
    static final String[] KEYWORDS = {"星空", "城市夜景", "樱花树下", "雪山湖泊", "赛博朋克街道", "海边日落", "森林小屋", "可爱猫咪",
            "古风少女", "宇宙飞船", "花海", "机械巨龙"};
    static final String[][] STYLES = {{"CONCEPT_ART", "概念艺术"}, {"WATERCOLOUR", "水彩"}, {"PAPER_CUT_STYLE", "剪纸"},
            {"ILLUSTRATION", "插画"}, {"OIL_PAINTING", "油画"}, {"THICK_PAINT_STYLE", "厚涂"}, {"PORTRAITURE", "肖像"},
            {"MONSTER_STYLE", "怪兽"}, {"REALISTIC_STYLE", "写实"}, {"DARK_STYLE", "暗黑"}, {"CYBERPUNK", "赛博朋克"},
            {"JAPANESE_ANIME", "日漫"}, {"STYLE_25D", "2.5D"}, {"BLACK_WHITE_SKETCH", "黑白素描"}, {"SCI_FI_STYLE", "科幻"},
            {"IMPRESSIONISM", "印象派"}, {"WASH_PAINTING", "水墨"}, {"GAME_CARTOON_DRAWING", "游戏卡通"}};
    static final String[] SIZE_DESCS = {"1:1", "3:4", "4:3", "9:16"};
    static final double[] SIZE_RATIOS = {1, 0.75, 1.34, 0.5625};

    static void register(HttpServer s) {
        List<Object> styles = new ArrayList<>(), sizes = new ArrayList<>();
        for (String[] st : STYLES) styles.add(map("type", st[0], "desc", st[1], "imageRes", 0));
        for (int i = 0; i < SIZE_DESCS.length; i++)
            sizes.add(map("type", "SIZE_" + SIZE_DESCS[i].replace(':', '_'), "desc", SIZE_DESCS[i], "ratio", SIZE_RATIOS[i]));
        json(s, "/ai/keywords", JSON.toJSONString(KEYWORDS));
        json(s, "/ai/styles", JSON.toJSONString(styles));
        json(s, "/ai/sizes", JSON.toJSONString(sizes));
        s.createContext("/ai/create", ex -> {
            JSONObject in = JSON.parseObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String text = in.getString("text");
            if (text == null || text.trim().isEmpty()) {
                send(ex, 400, "text/plain; charset=utf-8", "empty prompt".getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] png = png(text + in.getString("image") + in.getString("strength"), in.getString("styleType"), in.getString("sizeType"));
            send(ex, 200, "application/json", JSON.toJSONString(map("imageBase64", Base64.getEncoder().encodeToString(png)))
                    .getBytes(StandardCharsets.UTF_8));
        });
        // A created work by URL: /ai/image/<seed> draws from the seed as prompt, in the first style and size.
        s.createContext("/ai/image/", ex -> send(ex, 200, "image/png",
                png(ex.getRequestURI().getPath().substring(10), STYLES[0][0], "SIZE_1_1")));
    }

    /** A PNG of diagonal stripes: 240 px wide, the size's ratio (width / height); colours from the style and the prompt. */
    static byte[] png(String prompt, String styleType, String sizeType) throws IOException {
        double ratio = 1;
        for (int i = 0; i < SIZE_DESCS.length; i++)
            if (("SIZE_" + SIZE_DESCS[i].replace(':', '_')).equals(sizeType)) ratio = SIZE_RATIOS[i];
        int w = 240, h = (int) Math.round(w / ratio), p = prompt.hashCode(), stripe = 6 + Math.floorMod(p, 24);
        int c1 = String.valueOf(styleType).hashCode() & 0xFFFFFF, c2 = (p * 31) & 0xFFFFFF;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) img.setRGB(x, y, (x + y) / stripe % 2 == 0 ? c1 : c2);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static void json(HttpServer s, String path, String body) {
        s.createContext(path, ex -> send(ex, 200, "application/json", body.getBytes(StandardCharsets.UTF_8)));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
