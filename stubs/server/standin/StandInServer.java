// Stand-in for the app's server: answers the Preset_LMC and cvn_temp URLs from /server-data.json and serves /files/*.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import org.json.JSONArray;
import org.json.JSONObject;

public final class StandInServer {
    private static final String[] PRESET_KEYS = {"name", "cover", "link", "is_premium"};
    private static final String[] ITEM_KEYS = {"image", "download_link", "search_tag"};
    private static final String[] URL_KEYS = {"cover", "icon", "image", "link", "download_link"};
    private static String base;
    private static JSONObject data;

    private StandInServer() {}

    /** Starts the server once per JVM, sets "preset.server" to its base URL and returns it. */
    public static synchronized String start() {
        // A copy of this class loaded by another class loader (e.g. a Robolectric sandbox) reuses
        // the server already running in this JVM.
        if (base == null) base = System.getProperty("standin.base");
        if (base == null) {
            try {
                data = new JSONObject(new String(read("/server-data.json"), StandardCharsets.UTF_8));
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "standin-http");
                    t.setDaemon(true);
                    return t;
                }));
                server.createContext("/", StandInServer::handle);
                // Started from a daemon thread so the dispatcher thread is a daemon too and never
                // keeps the JVM alive.
                Thread starter = new Thread(server::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
                base = "http://127.0.0.1:" + server.getAddress().getPort();
                System.setProperty("standin.base", base);
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server failed to start", e);
            }
        }
        System.setProperty("preset.server", base);
        return base;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/files/")) {
                String name = path.substring("/files/".length());
                byte[] body = name.isEmpty() || name.contains("/") || name.contains("..") ? null : read("/files/" + name);
                if (body == null) send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, contentType(name), body);
                return;
            }
            JSONArray presets = data.getJSONArray("presets");
            JSONArray materials = data.getJSONArray("materials");
            JSONArray out = new JSONArray();
            switch (path) {
                case "/capcut_app_main/cvn_temp/server.php":
                    send(ex, 200, "text/plain; charset=utf-8", "Server Ok".getBytes(StandardCharsets.UTF_8));
                    return;
                case "/Preset_LMC/preset.php":
                case "/Preset_LMC/preset_cat_query.php":
                case "/Preset_LMC/preset_img_query.php":
                case "/Preset_LMC/featured.php":
                    for (int i = 0; i < presets.length(); i++) {
                        JSONObject p = presets.getJSONObject(i);
                        boolean keep = path.endsWith("/preset.php")
                                || path.endsWith("/featured.php") && p.optBoolean("featured")
                                || path.endsWith("/preset_cat_query.php") && p.getString("category").equals(q.get("category"))
                                || path.endsWith("/preset_img_query.php") && q.containsKey("name")
                                        && p.getString("name").toLowerCase().contains(q.get("name").toLowerCase());
                        if (keep) out.put(pick(p, PRESET_KEYS));
                    }
                    break;
                case "/Preset_LMC/preset_category.php":
                    Set<String> cats = new LinkedHashSet<>();
                    for (int i = 0; i < presets.length(); i++) cats.add(presets.getJSONObject(i).getString("category"));
                    for (String c : cats) out.put(c);
                    break;
                case "/Preset_LMC/editing_material.php":
                    for (int i = 0; i < materials.length(); i++) {
                        JSONObject m = materials.getJSONObject(i);
                        Set<String> tags = new LinkedHashSet<>();
                        JSONArray items = m.getJSONArray("items");
                        for (int j = 0; j < items.length(); j++) tags.add(items.getJSONObject(j).getString("search_tag"));
                        JSONObject o = pick(m, new String[] {"serial", "Name", "download_format", "icon"});
                        out.put(o.put("category", String.join(",", tags)));
                    }
                    break;
                case "/Preset_LMC/editing_material_item.php":
                case "/Preset_LMC/ed_mat_query.php":
                    for (int i = 0; i < materials.length(); i++) {
                        JSONObject m = materials.getJSONObject(i);
                        if (!m.getString("serial").equals(q.get("category"))) continue;
                        JSONArray items = m.getJSONArray("items");
                        for (int j = 0; j < items.length(); j++) {
                            JSONObject it = items.getJSONObject(j);
                            if (path.endsWith("/ed_mat_query.php") && !it.getString("search_tag").equals(q.get("search_tag"))) continue;
                            out.put(pick(it, ITEM_KEYS));
                        }
                    }
                    break;
                case "/Preset_LMC/howto_dev.php":
                    out.put(data.getJSONObject("help"));
                    break;
                default:
                    send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
                    return;
            }
            send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Copies the given keys; relative URL values ("/files/...") get the server's base in front. */
    private static JSONObject pick(JSONObject src, String[] keys) throws Exception {
        JSONObject o = new JSONObject();
        for (String k : keys) {
            String v = src.getString(k);
            for (String u : URL_KEYS) if (u.equals(k) && v.startsWith("/")) v = base + v;
            o.put(k, v);
        }
        return o;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".xmp")) return "application/rdf+xml";
        return "application/octet-stream";
    }

    private static byte[] read(String resource) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream(resource)) {
            if (in == null) return null;
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            return buf.toByteArray();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
