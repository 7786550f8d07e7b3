/*
 * 后端替身 (backend replacement) for the app's HTTP backend, which can't be had.
 *
 * A small HTTP server (JDK HttpServer + Gson), state in memory, seeded from ONE data file,
 * stubs/backend/seed.json (each area keeps its data under its own top-level key; the text "{host}"
 * in the seed is replaced by this server's base URL, and "{day+N}" / "{day-N}" by the date, yyyy-MM-dd,
 * N days after / before the day the server started). It answers the paths the app calls: the
 * ApiService paths with the envelope {code, message, data} (code 0 = success), a JSON
 * {"code":401} for a missing or unknown "Authorization: Bearer" token on a path that needs a login,
 * the captcha image, the news pages, the upload-token call and the Aliyun OSS uploads
 * (path-style PUT /<bucket>/<key>) and the files it then serves back by GET.
 *
 * Used by the tests (Backend.start(0) in-process, one per test class or test) and by the start
 * command; the app is pointed at it with the system property kx.host = baseUrl().
 *
 * Run it alone (after a build has compiled the test sources):
 *   mvn -B -q test-compile
 *   java -cp target/test-classes:$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar \
 *        kxbackend.Backend [port, default 8080] [path/to/seed.json]
 *
 * Adding paths: write a class beside this one (e.g. OrderApi) with a static register(Routes r) that
 * calls r.secured("api/r/Order/...", c -> ...) or r.open(...) per path, and add one line for it in
 * areas() below. A handler reads the request through Call (c.str("orderId"), c.account(), c.state),
 * changes c.state.data, returns the envelope's data (or a Reply), and throws Call.fail("中文提示")
 * for an error.
 */
package kxbackend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public final class Backend {

    /** 各业务区登记自己的路径；新加一个区就在这里加一行 */
    private static void areas(Routes r) {
        AccountApi.register(r);
        OssApi.register(r);
        NewsApi.register(r);
        MallApi.register(r);
        HallApi.register(r);
        QuestionApi.register(r);
        UpgradeApi.register(r);
        MineApi.register(r);
        ServiceOrderApi.register(r);
        GrabApi.register(r);
        TransferApi.register(r);
        WalletApi.register(r);
        VipApi.register(r);
        RepairApi.register(r);
        ServiceCartApi.register(r);
    }

    static {
        // 验证码图片在无显示的环境里画
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        javax.imageio.ImageIO.setUseCache(false);
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final String RELOGIN = "登录已过期，请重新登录";

    private final HttpServer server;
    private final ExecutorService executor;
    private final Routes routes = new Routes();
    private final String seedText;
    private final Path filesDir;
    private volatile State state;
    /** 种子里的日期从这天算起 */
    private final LocalDate startDay = LocalDate.now();
    private static final Pattern DAY = Pattern.compile("\\{day([+-]\\d+)}");
    boolean verbose;

    private Backend(HttpServer server, String seedText, Path filesDir) {
        this.server = server;
        this.seedText = seedText;
        this.filesDir = filesDir;
        reset();
        areas(routes);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "kx-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        server.start();
    }

    /** 以类路径上的 /seed.json 起一个，port 为 0 时用空闲端口 */
    public static Backend start(int port) {
        try (InputStream in = Backend.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json not on the class path");
            return new Backend(bind(port), new String(in.readAllBytes(), StandardCharsets.UTF_8), null);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 以给定的种子文件起一个；种子旁的 files/ 目录里的文件按 GET files/... 提供 */
    public static Backend start(int port, Path seed) throws IOException {
        return new Backend(bind(port), Files.readString(seed), seed.toAbsolutePath().getParent());
    }

    private static HttpServer bind(int port) {
        try {
            return HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** 数据和运行时的表（测试读短信验证码、图形验证码用） */
    public State state() {
        return state;
    }

    /** 数据回到种子的状态（测试之间用） */
    public void reset() {
        String seed = DAY.matcher(seedText.replace("{host}", baseUrl()))
                .replaceAll(m -> startDay.plusDays(Long.parseLong(m.group(1))).toString());
        state = new State(JsonParser.parseString(seed).getAsJsonObject(), baseUrl(), filesDir);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Backend b = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        b.verbose = true;
        System.out.println("后端替身已启动 backend replacement listening: " + b.baseUrl());
        System.out.println("point the app at it with -Dkx.host=" + b.baseUrl());
        new CountDownLatch(1).await();
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            path = path.startsWith("/") ? path.substring(1) : path;
            byte[] raw = ex.getRequestBody().readAllBytes();
            Reply reply;
            State s = state;
            synchronized (s) {
                reply = dispatch(s, ex, path, raw);
            }
            if (verbose) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.status
                    + (reply.envelope ? " " + GSON.toJson(reply.data) : ""));
            send(ex, reply);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, envelope(500, 500, "服务器内部错误：" + e, null));
        } finally {
            ex.close();
        }
    }

    private Reply dispatch(State state, HttpExchange ex, String path, byte[] raw) throws Exception {
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        JsonObject body = new JsonObject();
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            try {
                body = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                return envelope(400, 400, "请求格式不正确", null);
            }
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
        JsonObject account = state.accountByToken(token);
        Call c = new Call(state, ex.getRequestMethod(), path, ex.getRequestHeaders(), raw, body, query, account);

        Routes.Route route = routes.find(path);
        Object result;
        try {
            if (route == null) {
                result = routes.fallback == null ? null : routes.fallback.handle(c);
                if (result == null) return envelope(404, 404, "接口不存在：" + path, null);
            } else {
                if (route.needLogin && account == null) return envelope(200, 401, RELOGIN, null);
                result = route.handler.handle(c);
            }
        } catch (ApiError e) {
            return envelope(200, e.code, e.getMessage(), null);
        }
        if (result instanceof Reply) return (Reply) result;
        return envelope(200, 0, "操作成功", result);
    }

    private static Reply envelope(int status, int code, String message, Object data) {
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("message", message);
        env.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        Reply r = Reply.bare(env);
        return status == 200 ? r : Reply.raw(status, r.contentType, r.bytes);
    }

    private static void send(HttpExchange ex, Reply reply) throws IOException {
        byte[] bytes = reply.bytes;
        if (reply.envelope) {
            JsonObject env = new JsonObject();
            env.addProperty("code", 0);
            env.addProperty("message", reply.message);
            env.add("data", reply.data instanceof JsonElement ? (JsonElement) reply.data : GSON.toJsonTree(reply.data));
            bytes = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else if (reply.contentType != null) {
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
        }
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(reply.status, bytes.length == 0 || head ? -1 : bytes.length);
        if (bytes.length > 0 && !head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }
}
