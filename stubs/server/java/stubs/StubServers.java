package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the servers the app talks to: the station APIs (api.stationN.example), the lyrics
 * API (lyrics.network.example), the app-info host (www.network.example) and the SHOUTcast-style
 * stream servers (streaming.stationN.example on their own ports). Everything they answer comes
 * from files in the data folder, System.getProperty("stubs.data", "stubs/data"), which is read
 * again on every request; only the stream ports (streams.properties) are read once, at start.
 * The only thing the servers make themselves is the endless stream of silent MP3 frames.
 *
 * All listeners bind to 127.0.0.1; a hosts file (stubs/hosts, -Djdk.net.hosts.file) points the
 * app's host names there.
 */
public final class StubServers {
    private static final String TAG = "[StubServers] ";

    private static final int HTTP_PORT = 80;
    private static final Pattern STATION_HOST = Pattern.compile("api\\.station(\\d+)\\.example");
    private static final String LYRICS_HOST = "lyrics.network.example";
    private static final String WWW_HOST = "www.network.example";
    private static final String LYRICS_PREFIX = "/api/coverlyrics/";

    /** MPEG-1 Layer III, 128 kbps, 44.1 kHz, stereo, no padding: 417 bytes, 1152 samples. */
    private static final byte[] FRAME_HEADER = {(byte) 0xFF, (byte) 0xFB, (byte) 0x90, 0x00};
    private static final int FRAME_SIZE = 417;
    private static final int FRAMES_PER_WRITE = 38;
    private static final long BURST_MILLIS = 4000;

    private static boolean started;
    private static long startMillis;

    private StubServers() {
    }

    /** Starts every server once per JVM; later calls do nothing. */
    public static synchronized void start() {
        if (started)
            return;
        started = true;
        startMillis = System.currentTimeMillis();
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        try {
            HttpServer http;
            try {
                http = HttpServer.create(address(HTTP_PORT), 0);
            } catch (BindException e) {
                System.out.println(TAG + "port " + HTTP_PORT + " is taken; assuming the stub servers already run");
                pool.shutdown();
                return;
            }
            http.createContext("/", guarded(StubServers::handleHttp));
            http.setExecutor(pool);
            startAsDaemon(http);

            Properties streams = new Properties();
            try (Reader in = Files.newBufferedReader(dataDir().resolve("streams.properties"), StandardCharsets.UTF_8)) {
                streams.load(in);
            } catch (NoSuchFileException e) {
                System.err.println(TAG + "no " + e.getFile() + "; starting no stream servers");
            }
            for (String port : streams.stringPropertyNames()) {
                String station = streams.getProperty(port).trim();
                try {
                    HttpServer server = HttpServer.create(address(Integer.parseInt(port.trim())), 0);
                    server.createContext("/", guarded(exchange -> handleStream(exchange, station)));
                    server.setExecutor(pool);
                    startAsDaemon(server);
                } catch (BindException e) {
                    System.err.println(TAG + "stream port " + port + " is taken; " + station + " has no stream");
                }
            }
            System.out.println(TAG + "serving " + dataDir().toAbsolutePath() + " on port " + HTTP_PORT
                    + " and stream ports " + new TreeSet<>(streams.stringPropertyNames()));
        } catch (IOException e) {
            throw new IllegalStateException(TAG + "cannot start: " + e, e);
        }
    }

    /**
     * HttpServer.start() makes its dispatcher thread inherit the caller's daemon flag, so it is
     * called from a daemon thread: the servers then never keep the JVM alive.
     */
    private static void startAsDaemon(HttpServer server) {
        Thread starter = new Thread(server::start, "stub-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static InetSocketAddress address(int port) throws IOException {
        return new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port);
    }

    private static Path dataDir() {
        return Paths.get(System.getProperty("stubs.data", "stubs/data"));
    }

    /** Answers 500 instead of dropping the connection when a handler fails unexpectedly. */
    private static HttpHandler guarded(HttpHandler handler) {
        return exchange -> {
            try {
                handler.handle(exchange);
            } catch (IOException e) {
                // client went away
            } catch (RuntimeException e) {
                System.err.println(TAG + exchange.getRequestURI() + ": " + e);
                try {
                    sendText(exchange, 500, "text/plain; charset=UTF-8", "500 " + e);
                } catch (IOException | RuntimeException ignored) {
                    // headers were already sent
                }
            } finally {
                exchange.close();
            }
        };
    }

    // ---- port 80: API, lyrics and www hosts ----

    private static void handleHttp(HttpExchange exchange) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())) {
            sendText(exchange, 405, "text/plain; charset=UTF-8", "405 Method Not Allowed");
            return;
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        host = host == null ? "" : host.replaceFirst(":\\d*$", "").toLowerCase(Locale.ROOT);
        String path = exchange.getRequestURI().getPath();
        Path data = dataDir();

        Matcher station = STATION_HOST.matcher(host);
        if (station.matches()) {
            Path stationDir = data.resolve("station" + station.group(1));
            if (path.startsWith("/api/")) {
                sendFile(exchange, stationDir, path.substring(1) + ".json");
            } else {
                sendFile(exchange, stationDir, path);
            }
        } else if (host.equals(LYRICS_HOST)) {
            String rawPath = exchange.getRequestURI().getRawPath();
            if (rawPath.startsWith(LYRICS_PREFIX)) {
                sendLyrics(exchange, data.resolve("lyrics"), rawPath.substring(LYRICS_PREFIX.length()));
            } else {
                sendFile(exchange, data.resolve("lyrics"), path);
            }
        } else if (host.equals(WWW_HOST)) {
            sendFile(exchange, data.resolve("www"), path);
        } else {
            notFound(exchange);
        }
    }

    /** Sends base/relative, or 404 when it is missing or would leave base. */
    private static void sendFile(HttpExchange exchange, Path base, String relative) throws IOException {
        Path file = resolveInside(base, relative);
        if (file == null || !Files.isRegularFile(file)) {
            notFound(exchange);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", contentType(file.getFileName().toString()));
        exchange.sendResponseHeaders(200, Files.size(file));
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file, out);
        }
    }

    private static Path resolveInside(Path base, String relative) {
        Path root = base.toAbsolutePath().normalize();
        Path file = root.resolve(relative.replaceFirst("^/+", "")).normalize();
        return file.startsWith(root) ? file : null;
    }

    private static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "json": return "application/json; charset=UTF-8";
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "mp3": return "audio/mpeg";
            case "html": case "htm": return "text/html; charset=UTF-8";
            case "txt": return "text/plain; charset=UTF-8";
            default: return "application/octet-stream";
        }
    }

    /**
     * rawTail is "{artist}/{title}/{album}", each segment percent-encoded on its own. Answers the
     * entries of lyrics/coverlyrics.json whose artist and song match, in an object under
     * "coverlyrics" (an empty array when none match).
     */
    private static void sendLyrics(HttpExchange exchange, Path lyricsDir, String rawTail) throws IOException {
        String[] segments = rawTail.split("/", -1);
        if (segments.length < 2) {
            notFound(exchange);
            return;
        }
        String artist = decodeSegment(segments[0]).trim();
        String title = decodeSegment(segments[1]).trim();

        JsonArray matches = new JsonArray();
        Path file = lyricsDir.resolve("coverlyrics.json");
        if (Files.isRegularFile(file)) {
            JsonObject all = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonArray entries = all.has("coverlyrics") ? all.getAsJsonArray("coverlyrics") : new JsonArray();
            for (JsonElement entry : entries) {
                if (entry.isJsonObject()
                        && artist.equalsIgnoreCase(stringField(entry.getAsJsonObject(), "artist"))
                        && title.equalsIgnoreCase(stringField(entry.getAsJsonObject(), "song"))) {
                    matches.add(entry);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("coverlyrics", matches);
        sendText(exchange, 200, "application/json; charset=UTF-8", answer.toString());
    }

    /** Percent-decodes one path segment, keeping "+" as it is. */
    private static String decodeSegment(String raw) {
        try {
            return URLDecoder.decode(raw.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return raw;
        }
    }

    private static String stringField(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    // ---- stream ports: SHOUTcast-style audio and /7.html ----

    private static void handleStream(HttpExchange exchange, String station) throws IOException {
        if ("/7.html".equals(exchange.getRequestURI().getPath())) {
            String song = currentSong(dataDir().resolve(station).resolve("playlist.txt"));
            if (song == null) {
                notFound(exchange);
            } else {
                sendText(exchange, 200, "text/html; charset=UTF-8",
                        "<html><body>1,1,1,100,1,128," + song + "</body></html>");
            }
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "audio/mpeg");
        // The audio goes out under a plain HTTP 200 with no icy headers, and an Icy-MetaData
        // request header is ignored, so no titles are interleaved; a SHOUTcast server answers ICY
        // 200 OK and, when asked, inserts metadata every icy-metaint bytes.
        exchange.sendResponseHeaders(200, 0); // chunked, no length
        byte[] batch = silentFrames(FRAMES_PER_WRITE);
        long begin = System.nanoTime();
        long framesSent = 0;
        try (OutputStream out = exchange.getResponseBody()) {
            while (true) {
                out.write(batch);
                out.flush();
                framesSent += FRAMES_PER_WRITE;
                // Stay BURST_MILLIS of audio ahead of real time: a quick start, then a steady pace.
                long audioMillis = framesSent * 1152 * 1000 / 44100;
                long elapsedMillis = (System.nanoTime() - begin) / 1_000_000;
                long ahead = audioMillis - elapsedMillis - BURST_MILLIS;
                if (ahead > 0)
                    Thread.sleep(ahead);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** count silent frames back to back. */
    static byte[] silentFrames(int count) {
        byte[] bytes = new byte[FRAME_SIZE * count];
        for (int i = 0; i < count; i++)
            System.arraycopy(FRAME_HEADER, 0, bytes, i * FRAME_SIZE, FRAME_HEADER.length);
        return bytes;
    }

    /** The playlist line for now, or null when the playlist is missing or empty. */
    private static String currentSong(Path playlist) throws IOException {
        if (!Files.isRegularFile(playlist))
            return null;
        List<String> songs = new ArrayList<>();
        for (String line : Files.readAllLines(playlist, StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty())
                songs.add(line.trim());
        }
        if (songs.isEmpty())
            return null;
        long songSeconds = Math.max(1, Long.getLong("stubs.songSeconds", 30));
        long seconds = (System.currentTimeMillis() - startMillis) / 1000;
        // The song changes every stubs.songSeconds (30 by default) from server start, the same for
        // every listener: 75 s after start with three lines gives 75 / 30 = 2, 2 % 3 = 2, the
        // third line, whereas a real server's title follows what it actually plays.
        return songs.get((int) ((seconds / songSeconds) % songs.size()));
    }

    // ---- helpers ----

    private static void notFound(HttpExchange exchange) throws IOException {
        sendText(exchange, 404, "text/plain; charset=UTF-8", "404 Not Found");
    }

    private static void sendText(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
