// Stand-in for an ntfy server (no registry serves one), which the app publishes price alerts to:
// NotificationRepositoryImpl posts JSON ({"topic", "title", "message", "priority"}, plus "delay"
// for scheduled alerts, sent as the unix second the alert is due) to the root of the configured
// ntfy URL, with the URL's path as the topic ("/octo_c" is topic "octo_c"). Messages are kept per
// topic in memory. GET /{topic}/json?poll=1 lists the ones that are due, one JSON object a line
// (adding &sched=1 lists the scheduled ones too); messages(topic) hands all of them to tests.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NtfyServer {
    /** A published message; time is when it was posted and due when it is delivered (unix seconds). */
    public record Message(String id, String topic, String title, String message, int priority, long time, long due) {
        public boolean scheduled() {
            return due > time;
        }

        Map<String, Object> json() {
            return Json.obj("id", id, "time", due, "event", "message", "topic", topic, "title", title,
                    "message", message, "priority", priority);
        }
    }

    private static final Pattern TOPIC = Pattern.compile("[-_A-Za-z0-9]{1,64}");
    private static final Pattern POLL = Pattern.compile("/([^/]+)/json/?");
    private static final Pattern DURATION = Pattern.compile("(\\d+)\\s*([a-z]+)\\s*");
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final HttpServer server;
    private final Map<String, List<Message>> topics = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    public NtfyServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on the port (0 for a free one). */
    public static NtfyServer start(int port) {
        try {
            return new NtfyServer(port);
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

    /** Every message published to the topic, in arrival order, including those not yet due. */
    public List<Message> messages(String topic) {
        List<Message> list = topics.get(topic);
        if (list == null) return List.of();
        synchronized (list) {
            return List.copyOf(list);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
        Matcher m;
        try {
            if (path.equals("/") && (method.equals("POST") || method.equals("PUT"))) {
                publish(ex);
            } else if ((m = POLL.matcher(path)).matches() && method.equals("GET")) {
                String query = ex.getRequestURI().getRawQuery() == null ? "" : "&" + ex.getRequestURI().getRawQuery();
                boolean sched = query.matches(".*&sched(uled)?=(1|true|yes).*");
                poll(ex, m.group(1), sched);
            } else {
                send(ex, 404, "application/json", Json.write(error(404, "page not found")));
            }
        } catch (IllegalArgumentException e) { // malformed JSON or field
            send(ex, 400, "application/json", Json.write(error(400, e.getMessage())));
        } finally {
            ex.close();
        }
    }

    private void publish(HttpExchange ex) throws IOException {
        Object body = Json.parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        if (!(body instanceof Map<?, ?> request)) throw new IllegalArgumentException("invalid request: expected a JSON object");
        String topic = text(request.get("topic"), "").replaceAll("^/+|/+$", "");
        if (!TOPIC.matcher(topic).matches()) throw new IllegalArgumentException("invalid topic: " + topic);
        int priority = 3;
        if (request.get("priority") != null) {
            if (!(request.get("priority") instanceof Double p) || p != Math.rint(p) || p < 1 || p > 5) {
                throw new IllegalArgumentException("invalid priority: " + text(request.get("priority"), ""));
            }
            priority = p.intValue();
        }
        long now = System.currentTimeMillis() / 1000;
        String delay = text(request.get("delay"), "");
        long due = delay.isEmpty() ? now : Math.max(now, due(delay, now));
        Message message = new Message(id(), topic, text(request.get("title"), ""),
                text(request.get("message"), ""), priority, now, due);
        List<Message> list = topics.computeIfAbsent(topic, t -> new ArrayList<>());
        synchronized (list) {
            list.add(message);
        }
        send(ex, 200, "application/json", Json.write(message.json()));
    }

    private void poll(HttpExchange ex, String topic, boolean scheduled) throws IOException {
        long now = System.currentTimeMillis() / 1000;
        StringBuilder lines = new StringBuilder();
        for (Message message : messages(topic)) {
            if (scheduled || message.due() <= now) lines.append(Json.write(message.json())).append('\n');
        }
        send(ex, 200, "application/x-ndjson; charset=utf-8", lines.toString());
    }

    /**
     * The unix second a delay means: a unix timestamp ("1700000000") or a duration from now such
     * as "30s", "10m", "1h", "2 days" or "1h30m".
     */
    static long due(String delay, long now) {
        String d = delay.trim().toLowerCase(Locale.ROOT);
        if (d.matches("\\d+")) return Long.parseLong(d);
        Matcher m = DURATION.matcher(d);
        long seconds = 0;
        int end = 0;
        while (m.lookingAt()) {
            seconds += Long.parseLong(m.group(1)) * switch (m.group(2)) {
                case "s", "sec", "secs", "second", "seconds" -> 1;
                case "m", "min", "mins", "minute", "minutes" -> 60;
                case "h", "hr", "hrs", "hour", "hours" -> 3600;
                case "d", "day", "days" -> 86400;
                default -> throw new IllegalArgumentException("invalid delay: " + delay);
            };
            end = m.end();
            m.region(end, d.length());
        }
        if (end == 0 || end != d.length()) throw new IllegalArgumentException("invalid delay: " + delay);
        return now + seconds;
    }

    private String id() {
        StringBuilder id = new StringBuilder();
        for (int k = 0; k < 12; k++) id.append(ID_CHARS.charAt(random.nextInt(ID_CHARS.length())));
        return id.toString();
    }

    /** A string field; numbers (e.g. a delay given as a JSON number) are written without a fraction. */
    private static String text(Object value, String absent) {
        if (value == null) return absent;
        if (value instanceof Double n && n == Math.rint(n)) return Long.toString(n.longValue());
        return value.toString();
    }

    private static Map<String, Object> error(int status, String message) {
        return Json.obj("http", status, "error", message);
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    public static void main(String[] args) throws InterruptedException {
        NtfyServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.url());
        Thread.currentThread().join();
    }
}
