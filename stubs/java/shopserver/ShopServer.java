/*
 * ShopServer: a small stand-in for the app's PHP back end (hosts toko.example,
 * registrasi.example and shop-backend.example), used by tests and manual runs.
 * One server answers for all three hosts and routes by path only; the app's URLs
 * reach it through the JVM proxy setting (http.proxyHost / http.proxyPort =
 * 127.0.0.1 / port()). Data lives in memory, loaded from stubs/seed.json at start.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class ShopServer {
    private static final String[] TABLES = {"kategori", "vendor", "produk", "orderan", "request_tjek", "user_reg"};
    private static final String[] PRODUCT_KEYS = {"nomor", "produk_id", "nama_produk", "kategori_produk", "harga_produk",
            "id_vendor", "vendor_produk", "lokasi", "deskripsi", "foto_produk", "prioritas", "tersedia"};
    private static final String[] ORDER_KEYS = {"nomor", "tanggal", "id_product", "nama_product", "vendor_product", "qty",
            "total_harga", "nama_konsumen", "alamat", "keterangan", "nomor_hp", "delivery_status", "payment_status",
            "id_kurir", "nama_kurir", "nomor_invoice", "lat", "lon", "toko_lat", "toko_lon", "dev_lat", "dev_lon",
            "new_version", "jasa_kurir", "jarak"};
    private static final String[] ALL_ORDER_KEYS = {"nomor", "tanggal", "id_product", "nama_product", "vendor_product",
            "qty", "total_harga", "nama_konsumen", "alamat", "keterangan", "nomor_hp", "delivery_status", "payment_status",
            "nama_kurir", "nomor_invoice"};
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, JsonArray> tables = new HashMap<>();
    private final JsonObject pages;

    private ShopServer(HttpServer http, ExecutorService pool, JsonObject seed) {
        this.http = http;
        this.pool = pool;
        for (String t : TABLES) tables.put(t, seed.has(t) ? seed.getAsJsonArray(t) : new JsonArray());
        pages = seed.has("halaman") ? seed.getAsJsonObject("halaman") : new JsonObject();
    }

    public static ShopServer start(int port) throws IOException {
        JsonObject seed;
        try (Reader r = Files.newBufferedReader(Path.of("stubs/seed.json"), UTF_8)) {
            seed = GSON.fromJson(r, JsonObject.class);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService pool = Executors.newCachedThreadPool();
        ShopServer server = new ShopServer(http, pool, seed);
        http.createContext("/", server::handle);
        http.setExecutor(pool);
        http.start();
        return server;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public synchronized JsonArray table(String name) {
        JsonArray t = tables.get(name);
        return t == null ? new JsonArray() : t.deepCopy();
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> f = form(ex);
            String page = path.length() > 1 ? path.substring(1) : "";
            if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", png(path));
            } else if (pages.has(page)) {
                send(ex, 200, "text/html; charset=UTF-8", pages.get(page).getAsString().getBytes(UTF_8));
            } else {
                JsonElement out = route(path, f);
                if (out == null) send(ex, 404, "text/plain; charset=UTF-8", ("Tidak ditemukan: " + path).getBytes(UTF_8));
                else send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(out).getBytes(UTF_8));
            }
        } catch (Exception e) {
            try {
                send(ex, 200, "application/json; charset=UTF-8",
                        GSON.toJson(answer("0", "Kesalahan server: " + e)).getBytes(UTF_8));
            } catch (Exception ignored) { }
        } finally {
            ex.close();
        }
    }

    private JsonElement route(String path, Map<String, String> f) {
        switch (path) {
            case "/TQueryKategori.php": return table("kategori");
            case "/TQueryVendor.php": return table("vendor");
            case "/TQuerySearchByKategori.php": return select("produk", "kategori_produk", f, "keyword", PRODUCT_KEYS);
            case "/TQueryProductByVendor.php": return select("produk", "id_vendor", f, "id_vendor", PRODUCT_KEYS);
            case "/TQueryMyOrder.php": return select("orderan", "nomor_hp", f, "nomor_hp", ORDER_KEYS);
            case "/TQueryAllOrder.php": return select("orderan", null, f, null, ALL_ORDER_KEYS);
            case "/TQueryAddDataOrderan.php": return addOrder(f);
            case "/UpdateDeliveryStatus.php": return updateOrder(f, "Pesanan diteruskan ke kurir",
                    new String[]{"nomor", "delivery_status"}, "delivery_status", "nama_kurir");
            case "/UpdatePaymentStatus.php": return updateOrder(f, "Invoice berhasil diposting",
                    new String[]{"nomor", "delivery_status", "payment_status"}, "delivery_status", "payment_status", "nomor_invoice");
            case "/RequestTJEK.php": return insert("request_tjek", f, r -> "Permintaan " + r.get("tipe_request") + " berhasil dikirim",
                    "nama_pelanggan", "alamat_asal", "alamat_tujuan", "nomor_hp", "tipe_request");
            case "/TQueryUserRegEmail.php": return insert("user_reg", f, r -> "Registrasi berhasil",
                    "nama", "email", "nomor_hp", "tanggal_registrasi");
            default: return null;
        }
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> f = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), f);
        parse(new String(ex.getRequestBody().readAllBytes(), UTF_8), f);
        return f;
    }

    private static void parse(String s, Map<String, String> f) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            try {
                f.put(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8));
            } catch (IllegalArgumentException bad) { f.put(k, v); }
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }

    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int h = name.hashCode(), rgb = Color.HSBtoRGB((h & 0xffff) / 65536f, 0.45f, 0.85f);
        for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- data operations ----

    private static JsonObject answer(String value, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("value", value);
        o.addProperty("message", message);
        return o;
    }

    private static String missing(Map<String, String> f, String... names) {
        for (String n : names) if (f.get(n) == null || f.get(n).trim().isEmpty()) return n;
        return null;
    }

    private static Integer toInt(String s) {
        try { return Integer.valueOf(s.trim()); } catch (RuntimeException e) { return null; }
    }

    /** Rows whose column equals the form field (all rows when column is null), projected on keys. */
    private synchronized JsonElement select(String table, String column, Map<String, String> f, String field, String[] keys) {
        String miss = field == null ? null : missing(f, field);
        if (miss != null) return answer("0", "Data tidak lengkap: " + miss);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : tables.get(table)) {
            JsonObject row = e.getAsJsonObject();
            if (column == null || (row.has(column) && row.get(column).getAsString().equals(f.get(field).trim()))) rows.add(row);
        }
        if (table.equals("orderan")) rows.sort((a, b) -> b.get("nomor").getAsInt() - a.get("nomor").getAsInt());
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject o = new JsonObject();
            for (String k : keys) o.add(k, row.has(k) ? row.get(k).deepCopy() : null);
            out.add(o);
        }
        return out;
    }

    private static int nextNomor(JsonArray t) {
        int max = 0;
        for (JsonElement e : t) max = Math.max(max, e.getAsJsonObject().get("nomor").getAsInt());
        return max + 1;
    }

    private synchronized JsonElement addOrder(Map<String, String> f) {
        String miss = missing(f, "id_product", "nama_product", "qty", "total_harga", "nama_konsumen", "alamat", "nomor_hp");
        if (miss != null) return answer("0", "Data tidak lengkap: " + miss);
        Integer qty = toInt(f.get("qty")), total = toInt(f.get("total_harga"));
        if (qty == null || total == null) return answer("0", "Data tidak valid: " + (qty == null ? "qty" : "total_harga"));
        JsonArray orders = tables.get("orderan");
        JsonObject o = new JsonObject();
        o.addProperty("nomor", nextNomor(orders));
        o.addProperty("tanggal", LocalDateTime.now().format(TIME));
        for (String k : new String[]{"id_product", "nama_product", "vendor_product"}) o.addProperty(k, f.getOrDefault(k, ""));
        o.addProperty("qty", qty);
        o.addProperty("total_harga", total);
        for (String k : new String[]{"nama_konsumen", "alamat", "keterangan", "nomor_hp"}) o.addProperty(k, f.getOrDefault(k, ""));
        o.addProperty("delivery_status", "Disampaikan ke Operator");
        o.addProperty("payment_status", "Belum lunas");
        for (String k : new String[]{"id_kurir", "nama_kurir", "nomor_invoice"}) o.addProperty(k, "");
        for (String k : new String[]{"lat", "lon", "toko_lat", "toko_lon", "dev_lat", "dev_lon"}) o.addProperty(k, 0.0);
        o.addProperty("new_version", "");
        o.addProperty("jasa_kurir", 10000);
        o.addProperty("jarak", "");
        orders.add(o);
        return answer("1", "Pesanan berhasil dikirim");
    }

    /** Sets the given fields on order "nomor"; optional fields absent from the form are left unchanged. */
    private synchronized JsonElement updateOrder(Map<String, String> f, String ok, String[] required, String... fields) {
        String miss = missing(f, required);
        if (miss != null) return answer("0", "Data tidak lengkap: " + miss);
        Integer nomor = toInt(f.get("nomor"));
        for (JsonElement e : tables.get("orderan")) {
            JsonObject row = e.getAsJsonObject();
            if (nomor == null || row.get("nomor").getAsInt() != nomor) continue;
            for (String k : fields) if (f.containsKey(k)) row.addProperty(k, f.get(k));
            return answer("1", ok);
        }
        return answer("0", "Pesanan tidak ditemukan");
    }

    private synchronized JsonElement insert(String table, Map<String, String> f, Function<Map<String, String>, String> ok,
                                            String... fields) {
        String miss = missing(f, fields);
        if (miss != null) return answer("0", "Data tidak lengkap: " + miss);
        JsonArray t = tables.get(table);
        JsonObject row = new JsonObject();
        row.addProperty("nomor", nextNomor(t));
        row.addProperty("tanggal", LocalDateTime.now().format(TIME));
        for (String k : fields) row.addProperty(k, f.get(k));
        t.add(row);
        return answer("1", ok.apply(f));
    }
}
