/*
 * Stand-in for the app's backend and its file server, for tests and the start command. It serves the JSON API under
 * /lollipop/mobile/ (the requests themselves are in Api), the image and voice upload paths, and GET /uploads/<name>.
 * State lives in memory, seeded at start from /standin/seed.json on the classpath.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in server. Its state is public so tests can look at it; requests change it under this object's lock.
 */
public class StandInServer {

    static final String API = "/lollipop/mobile/";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern IMAGE_NAME = Pattern.compile("[\\w.-]+\\.(png|jpg)");

    // seed-only data
    public final List<JsonObject> cities = new ArrayList<>();
    public final List<JsonObject> majors = new ArrayList<>();
    public final List<JsonObject> banners = new ArrayList<>();
    public final List<JsonObject> smallBanners = new ArrayList<>();
    public final List<JsonObject> messages = new ArrayList<>();
    public JsonObject contact;
    public JsonObject share;
    public JsonObject defaults;
    // data the app changes (every list is in creation order, oldest first)
    public final List<JsonObject> companies = new ArrayList<>();
    public final List<JsonObject> users = new ArrayList<>();
    public final List<JsonObject> products = new ArrayList<>();
    public final List<JsonObject> posts = new ArrayList<>();
    public final List<JsonObject> comments = new ArrayList<>();
    public final List<JsonObject> likes = new ArrayList<>();
    /** {userId, kind: "company"|"product"|"post", targetId, createTime} */
    public final List<JsonObject> collections = new ArrayList<>();
    public final List<JsonObject> reports = new ArrayList<>();
    public final List<JsonObject> calls = new ArrayList<>();
    public final List<JsonObject> feedback = new ArrayList<>();
    public final List<JsonObject> cars = new ArrayList<>();
    /** Stored names of uploaded files. */
    public final List<String> uploads = new ArrayList<>();
    /** Phone to the last SMS code made for it. */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** Phone to a code not yet checked, and phones whose code was checked but not yet used. */
    final Map<String, String> pendingCodes = new HashMap<>();
    final Set<String> verifiedPhones = new HashSet<>();
    /** Session token (cookie SESSION) to user id. */
    public final Map<String, String> sessions = new HashMap<>();

    private final Map<String, byte[]> seedImages = new HashMap<>();
    private final File uploadDir;
    private final HttpServer server;
    private final ExecutorService pool;
    private final Api api;
    private int nextId = 100;

    private StandInServer(int port) throws IOException {
        loadSeed();
        uploadDir = Files.createTempDirectory("standin-uploads").toFile();
        uploadDir.deleteOnExit();
        api = new Api(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(API, this::handleApi);
        server.createContext("/fileUpload/file/uploadImages", this::handleUpload);
        server.createContext("/fileupload/file/uploadVoice", this::handleUpload);
        server.createContext("/uploads/", this::handleFile);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.start();
    }

    /** Starts a server on 127.0.0.1 at the port (0 = a free one). */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/" */
    public String base() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Stops serving and deletes the uploaded files. */
    public void stop() {
        server.stop(0);
        pool.shutdownNow();
        File[] files = uploadDir.listFiles();
        for (File f : files == null ? new File[0] : files) {
            f.delete();
        }
        uploadDir.delete();
    }

    /** The last SMS code made for the phone, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.base());
    }

    synchronized String newId(String prefix) {
        return prefix + (nextId++);
    }

    // ---- seed ----

    private void loadSeed() throws IOException {
        JsonObject seed;
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/seed.json")) {
            if (in == null) {
                throw new IOException("/standin/seed.json is not on the classpath");
            }
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        fill(cities, seed, "cities");
        fill(majors, seed, "majors");
        fill(banners, seed, "banners");
        fill(smallBanners, seed, "smallBanners");
        fill(messages, seed, "messages");
        fill(companies, seed, "companies");
        fill(users, seed, "users");
        fill(products, seed, "products");
        fill(posts, seed, "posts");
        fill(comments, seed, "comments");
        fill(likes, seed, "likes");
        fill(collections, seed, "collections");
        fill(calls, seed, "calls");
        fill(feedback, seed, "feedback");
        contact = seed.getAsJsonObject("contact");
        share = seed.getAsJsonObject("share");
        defaults = seed.getAsJsonObject("defaults");
        makeImages(seed);
    }

    private static void fill(List<JsonObject> list, JsonObject seed, String key) {
        JsonArray a = seed.getAsJsonArray(key);
        if (a != null) {
            for (JsonElement e : a) {
                list.add(e.getAsJsonObject());
            }
        }
    }

    /** Makes a small solid-colour PNG for every image name in the seed. */
    private void makeImages(JsonElement e) throws IOException {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                makeImages(en.getValue());
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                makeImages(x);
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String name = e.getAsString();
            if (IMAGE_NAME.matcher(name).matches() && !seedImages.containsKey(name)) {
                BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
                float hue = (name.hashCode() & 0xffff) / 65536f;
                int rgb = Color.HSBtoRGB(hue, 0.45f, 0.85f);
                for (int y = 0; y < 96; y++) {
                    for (int x = 0; x < 96; x++) {
                        img.setRGB(x, y, rgb);
                    }
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, "png", out);
                seedImages.put(name, out.toByteArray());
            }
        }
    }

    // ---- HTTP ----

    private void handleApi(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(API.length());
        String session = null;
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String line : cookies) {
                for (String c : line.split(";")) {
                    c = c.trim();
                    if (c.startsWith("SESSION=")) {
                        session = c.substring("SESSION=".length());
                    }
                }
            }
        }
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        JsonObject reply = new JsonObject();
        Api.Req req = new Api.Req(new JsonObject(), null);
        int status = 200;
        synchronized (this) {
            Api.Call call = api.routes.get(path);
            try {
                if (call == null) {
                    status = 404;
                    throw new Api.Fail("unknown request: " + path);
                }
                try {
                    JsonElement params = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body);
                    req = new Api.Req(params.getAsJsonObject(), sessions.get(session));
                } catch (RuntimeException e) {
                    status = 400;
                    throw new Api.Fail("the body must be a JSON object");
                }
                JsonElement data = call.run(req);
                reply.addProperty("success", true);
                reply.addProperty("message", "ok");
                reply.add("data", data);
            } catch (RuntimeException e) {
                if (!(e instanceof Api.Fail)) {
                    status = 500;
                    e.printStackTrace();
                }
                reply.addProperty("success", false);
                reply.addProperty("message", e instanceof Api.Fail ? e.getMessage() : "server error: " + e);
                reply.add("data", null);
            }
        }
        if (req.newSession != null) {
            ex.getResponseHeaders().add("Set-Cookie", "SESSION=" + req.newSession + "; Path=/");
        }
        send(ex, status, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** Opens a session for the user and returns its token. */
    String openSession(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userId);
        return token;
    }

    /** Multipart upload: stores every part named "file" and answers with the stored names as a JSON array. */
    private void handleUpload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        Matcher m = type == null ? null : Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!"POST".equals(ex.getRequestMethod()) || m == null || !m.find()) {
            send(ex, 400, "text/plain", "multipart POST expected".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        JsonArray names = new JsonArray();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            int headEnd = indexOf(body, blank, start);
            int next = headEnd < 0 ? -1 : indexOf(body, delim, headEnd);
            if (next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            if (head.contains("name=\"file\"")) {
                Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                String original = fn.find() ? fn.group(1) : "";
                int dot = original.lastIndexOf('.');
                String ext = dot >= 0 ? original.substring(dot).toLowerCase() : "";
                String name = UUID.randomUUID().toString().replace("-", "").substring(0, 12) + ext;
                int dataStart = headEnd + blank.length;
                byte[] data = new byte[Math.max(0, next - 2 - dataStart)];
                System.arraycopy(body, dataStart, data, 0, data.length);
                Files.write(new File(uploadDir, name).toPath(), data);
                synchronized (this) {
                    uploads.add(name);
                }
                names.add(new JsonPrimitive(name));
            }
            pos = next;
        }
        send(ex, 200, "application/json;charset=utf-8", GSON.toJson(names).getBytes(StandardCharsets.UTF_8));
    }

    /** GET /uploads/<name>: a seed image or an uploaded file. */
    private void handleFile(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/uploads/".length());
        byte[] data = seedImages.get(name);
        File f = new File(uploadDir, name);
        if (data == null && !name.contains("/") && !name.startsWith(".") && f.isFile()) {
            data = Files.readAllBytes(f.toPath());
        }
        if (data == null) {
            send(ex, 404, "text/plain", ("no such file: " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String lower = name.toLowerCase();
        String type = lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                : lower.endsWith(".gif") ? "image/gif" : "application/octet-stream";
        send(ex, 200, type, data);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) {
                out.write(data);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
