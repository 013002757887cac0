// Stand-in for the Octopus Energy REST and GraphQL API, which can't be reached here: serves what
// the app's OctopusApi asks for (Agile unit rates, half-hourly consumption, and the three GraphQL
// operations OctopusRepositoryImpl sends to find the meter of an API key), in the shapes its Moshi
// adapters read. Prices and readings are computed from tariff code, region and slot time, so every
// request gets the same answer for the same slot. One account is known: API key, account number,
// MPAN and meter serial are given to the constructor (defaults below).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class OctopusServer {
    public static final String API_KEY = "sk_test_standin";
    public static final String ACCOUNT = "A-STANDIN1";
    /** 13 digits whose last is the check digit the app's setup screen verifies. */
    public static final String MPAN = "1900000000004";
    public static final String SERIAL = "21L0000001";
    /** The products the app offers (its Constants.TARIFF_CODES); others get 404. */
    public static final List<String> PRODUCTS =
            List.of("AGILE-24-10-01", "AGILE-BB-24-10-01", "AGILE-FLEX-22-11-25", "AGILE-FLEX-BB-23-02-08");
    /** The region letters the app offers (its Constants.REGION_CODES; no I or O). */
    public static final String REGIONS = "ABCDEFGHJKLMNP";

    private static final long SLOT = 1800;
    private static final int MAX_SLOTS = 1500;
    private static final ZoneId UK = ZoneId.of("Europe/London");
    private static final Pattern TARIFFS =
            Pattern.compile("/v1/products/([^/]+)/electricity-tariffs/E-1R-(.+)-([^/-]+)/standard-unit-rates/?");
    private static final Pattern CONSUMPTION =
            Pattern.compile("/v1/electricity-meter-points/([^/]+)/meters/([^/]+)/consumption/?");
    private static final Pattern QUOTED_KEY = Pattern.compile("APIKey\\s*:\\s*\"([^\"]*)\"");
    private static final Pattern QUOTED_ACCOUNT = Pattern.compile("accountNumber\\s*:\\s*\"([^\"]*)\"");

    private final String apiKey, account, mpan, serial;
    private final HttpServer server;
    private final Map<String, String> tokens = new ConcurrentHashMap<>(); // API key -> token
    private final Map<String, AtomicInteger> counts = new ConcurrentHashMap<>();

    public OctopusServer(int port, String apiKey, String account, String mpan, String serial) throws IOException {
        this.apiKey = apiKey;
        this.account = account;
        this.mpan = mpan;
        this.serial = serial;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on the port (0 for a free one) with the default account. */
    public static OctopusServer start(int port) {
        try {
            return new OctopusServer(port, API_KEY, ACCOUNT, MPAN, SERIAL);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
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

    /**
     * Requests seen of one kind: "tariffs", "consumption", "graphql" (every GraphQL post), and the
     * GraphQL operations "token", "viewer" and "properties".
     */
    public int requestCount(String kind) {
        AtomicInteger n = counts.get(kind);
        return n == null ? 0 : n.get();
    }

    /** Unit rate in pence including VAT for the half hour starting at slotStart (unix seconds). */
    public static double unitRate(String product, String region, long slotStart) {
        // A daily curve in UK time: cheap nights dipping below zero around 04:00, a 16:00-19:00
        // peak, windier days (per product, region and date) pulling nights and midday lower.
        double[] hourly = {14, 12, 9, 1, -3, 5, 12, 18, 22, 21, 19, 17, 15, 13, 14, 17, 33, 38, 36, 24, 21, 19, 17, 15};
        ZonedDateTime t = Instant.ofEpochSecond(slotStart).atZone(UK);
        long seed = (long) product.hashCode() << 8 ^ region.hashCode();
        double wind = hash(seed * 40503 + t.toLocalDate().toEpochDay());
        double dip = (t.getHour() >= 1 && t.getHour() < 6) || (t.getHour() >= 11 && t.getHour() < 15) ? wind * 6 : 0;
        double noise = hash(seed * 65537 + slotStart) * 3 - 1.5;
        double productOffset = hash(product.hashCode()) * 2 - 1;
        double regionFactor = 0.92 + 0.012 * Math.max(0, REGIONS.indexOf(region));
        return round((hourly[t.getHour()] - dip + noise + productOffset) * regionFactor, 2);
    }

    /** Half-hourly consumption in kWh for the half hour starting at slotStart (unix seconds). */
    public static double consumption(long slotStart) {
        ZonedDateTime t = Instant.ofEpochSecond(slotStart).atZone(UK);
        double hour = t.getHour() + t.getMinute() / 60.0;
        double base = hour < 6 ? 0.09 : hour >= 6.5 && hour < 8.5 ? 0.42 : hour >= 17 && hour < 21 ? 0.68 : 0.18;
        return round(base + hash(slotStart * 31 + 7) * 0.12, 3);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
        Matcher m;
        try {
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            if ((m = TARIFFS.matcher(path)).matches() && method.equals("GET")) {
                count("tariffs");
                tariffs(ex, m.group(1), m.group(2), m.group(3), query);
            } else if ((m = CONSUMPTION.matcher(path)).matches() && method.equals("GET")) {
                count("consumption");
                consumption(ex, m.group(1), m.group(2), query);
            } else if (path.matches("/v1/graphql/?") && method.equals("POST")) {
                count("graphql");
                graphql(ex);
            } else {
                send(ex, 404, Json.obj("detail", "Not found."));
            }
        } catch (IllegalArgumentException | DateTimeException e) { // malformed JSON, query or date-time
            send(ex, 400, Json.obj("detail", e.getMessage()));
        } finally {
            ex.close();
        }
    }

    private void tariffs(HttpExchange ex, String product, String tariffProduct, String region, Map<String, String> query)
            throws IOException {
        if (!product.equals(tariffProduct) || !PRODUCTS.contains(product) || region.length() != 1 || REGIONS.indexOf(region) < 0) {
            send(ex, 404, Json.obj("detail", "Not found."));
            return;
        }
        long now = Instant.now().getEpochSecond();
        long end = floor(now + 20 * 3600);
        long start = floor(now - 2 * 86400);
        if (query.containsKey("period_from")) start = floor(instant(query.get("period_from")));
        if (query.containsKey("period_to")) end = Math.min(end, instant(query.get("period_to")));
        start = Math.max(start, end - MAX_SLOTS * SLOT);
        List<Object> results = new ArrayList<>();
        for (long slot = floor(end - 1); slot >= start; slot -= SLOT) {
            double incVat = unitRate(product, region, slot);
            results.add(Json.obj("value_exc_vat", round(incVat / 1.05, 4), "value_inc_vat", incVat,
                    "valid_from", iso(slot), "valid_to", iso(slot + SLOT), "payment_method", null));
        }
        send(ex, 200, page(results.size(), results));
    }

    private void consumption(HttpExchange ex, String mpan, String serial, Map<String, String> query) throws IOException {
        String key = basicUser(ex.getRequestHeaders().getFirst("Authorization"));
        if (!apiKey.equals(key)) {
            send(ex, 401, Json.obj("detail", key == null ? "Authentication credentials were not provided." : "Invalid API key."));
            return;
        }
        if (!mpan.equals(this.mpan) || !serial.equals(this.serial)) {
            send(ex, 404, Json.obj("detail", "Not found."));
            return;
        }
        long end = floor(Instant.now().getEpochSecond()); // end of the last completed half hour
        if (query.containsKey("period_to")) end = Math.min(end, floor(instant(query.get("period_to"))));
        long start = query.containsKey("period_from") ? -floor(-instant(query.get("period_from"))) : end - 2 * 86400;
        int pageSize = query.getOrDefault("page_size", "").matches("0*[1-9]\\d{0,4}") ? Integer.parseInt(query.get("page_size")) : 100;
        int total = (int) Math.max(0, (end - start) / SLOT);
        List<Object> results = new ArrayList<>();
        for (long slot = end - SLOT; slot >= start && results.size() < pageSize; slot -= SLOT) {
            results.add(Json.obj("consumption", consumption(slot), "interval_start", iso(slot), "interval_end", iso(slot + SLOT)));
        }
        send(ex, 200, page(total, results));
    }

    private void graphql(HttpExchange ex) throws IOException {
        Object body = Json.parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        if (!(body instanceof Map<?, ?> request) || !(request.get("query") instanceof String text)) {
            send(ex, 400, error("Must provide a query string."));
            return;
        }
        Map<?, ?> variables = request.get("variables") instanceof Map<?, ?> v ? v : Map.of();
        if (text.contains("obtainKrakenToken")) {
            count("token");
            String key = quoted(QUOTED_KEY, text);
            if (key == null && variables.get("input") instanceof Map<?, ?> input) key = str(input.get("APIKey"));
            if (key == null) key = str(variables.get("APIKey"));
            if (!apiKey.equals(key)) {
                send(ex, 200, error("Invalid API key."));
                return;
            }
            String token = tokens.computeIfAbsent(key, k -> "standin-" + UUID.randomUUID().toString().replace("-", ""));
            send(ex, 200, Json.obj("data", Json.obj("obtainKrakenToken", Json.obj("token", token))));
            return;
        }
        String authorization = ex.getRequestHeaders().getFirst("Authorization");
        String token = authorization == null ? null : authorization.replaceFirst("^(JWT|Bearer) ", "").trim();
        boolean authorized = token != null && token.equals(tokens.get(apiKey));
        if (text.contains("viewer")) {
            count("viewer");
            send(ex, 200, !authorized ? error("Authentication failed: invalid or missing token.")
                    : Json.obj("data", Json.obj("viewer", Json.obj("accounts", List.of(Json.obj("number", account))))));
        } else if (text.contains("account") && text.contains("properties")) {
            count("properties");
            String number = str(variables.get("accountNumber"));
            if (number == null) number = quoted(QUOTED_ACCOUNT, text);
            if (!authorized) {
                send(ex, 200, error("Authentication failed: invalid or missing token."));
            } else if (!account.equals(number)) {
                send(ex, 200, error("Unauthorized to access account " + number + "."));
            } else {
                Map<String, Object> point = Json.obj("mpan", mpan, "meters", List.of(Json.obj("serialNumber", serial)));
                Map<String, Object> property = Json.obj("electricityMeterPoints", List.of(point));
                send(ex, 200, Json.obj("data", Json.obj("account", Json.obj("properties", List.of(property)))));
            }
        } else {
            send(ex, 200, error("Unknown operation."));
        }
    }

    private static Map<String, Object> page(int count, List<Object> results) {
        return Json.obj("count", count, "next", null, "previous", null, "results", results);
    }

    private static Map<String, Object> error(String message) {
        return Json.obj("data", null, "errors", List.of(Json.obj("message", message)));
    }

    private void count(String kind) {
        counts.computeIfAbsent(kind, k -> new AtomicInteger()).incrementAndGet();
    }

    private static void send(HttpExchange ex, int status, Object json) throws IOException {
        byte[] bytes = Json.write(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The user name of a Basic Authorization header (the app sends the API key with no password). */
    private static String basicUser(String header) {
        if (header == null || !header.startsWith("Basic ")) return null;
        try {
            String decoded = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
            int colon = decoded.indexOf(':');
            return colon < 0 ? decoded : decoded.substring(0, colon);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            map.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    /** Unix seconds of an ISO date-time with offset ("Z", "+01:00"), without one (UTC), or a date. */
    private static long instant(String text) {
        TemporalAccessor t = DateTimeFormatter.ISO_DATE_TIME.parseBest(text.length() == 10 ? text + "T00:00" : text,
                OffsetDateTime::from, LocalDateTime::from);
        return t instanceof OffsetDateTime o ? o.toEpochSecond() : ((LocalDateTime) t).toEpochSecond(ZoneOffset.UTC);
    }

    private static String iso(long seconds) {
        return Instant.ofEpochSecond(seconds).toString(); // yyyy-MM-ddTHH:mm:ssZ
    }

    private static long floor(long seconds) {
        return Math.floorDiv(seconds, SLOT) * SLOT;
    }

    private static String quoted(Pattern p, String text) {
        Matcher m = p.matcher(text);
        return m.find() ? m.group(1) : null;
    }

    private static String str(Object o) {
        return o instanceof String s ? s : null;
    }

    private static double round(double v, int places) {
        double scale = Math.pow(10, places);
        return Math.round(v * scale) / scale;
    }

    /** A well-spread value in [0, 1) from x (the SplitMix64 finaliser). */
    private static double hash(long x) {
        x += 0x9E3779B97F4A7C15L;
        x = (x ^ (x >>> 30)) * 0xBF58476D1CE4E5B9L;
        x = (x ^ (x >>> 27)) * 0x94D049BB133111EBL;
        return ((x ^ (x >>> 31)) >>> 11) * 0x1.0p-53;
    }

    public static void main(String[] args) throws InterruptedException {
        OctopusServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.url());
        Thread.currentThread().join();
    }
}
