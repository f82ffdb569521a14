// Stand-in for the app's backend server: every RequestUrl endpoint on 127.0.0.1 (JDK HttpServer + Gson), state in memory, seed data from the JSON files beside this class.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * The backend the app talks to: one router, one handler per endpoint, state in memory.
 * <p>
 * An API request is a form (POST body or GET query) with noncestr and sign, sign being the MD5 of
 * the sorted non-empty params "k=v&...&key=SIGN_KEY" (as SignUtils makes it); the user comes from
 * the "token" header. Every reply is {"code","msg","response":{...}}: code 1 with msg "ok" on
 * success, 0 when refused (msg says why), -1 not logged in, -2 token expired, -3 bad sign
 * (MsgCodes). Besides the API: /oss/BUCKET/OBJECT (PUT signed as OssUtils signs, GET serves it
 * back), /img/NAME.png (a drawn picture standing in for the image CDN) and /page/NAME (the
 * agreement, about and activity pages; page/repay is the repay page, whose form pays the order).
 * <p>
 * Account Kit: the FB_LOGIN authCode "phone:NUMBER" stands for a phone Facebook verified and logs
 * that phone in as the SMS login does; any other code is one Facebook account per code.
 */
public class NolongServer {

    static final String SIGN_KEY = "nolong.goaway.sign";
    static final int FAIL = 0, NOT_LOGIN = -1, TOKEN_EXPIRED = -2, BAD_SIGN = -3;
    static final long DAY = 86400000L, MINUTE = 60000L;
    private static final int NONE = 0, OPT = 1, USER = 2;
    private static final List<String> STEPS = Arrays.asList("userInfo", "lifeInfo", "userVideo", "userBankCard");

    private final int port;
    private HttpServer server;
    private ExecutorService pool;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();
    // seed data
    private final JsonObject app = seed("app"), options = seed("options"), spilders = seed("spilders"), banners = seed("banners");
    private final JsonArray products = seed("products").getAsJsonArray("list"), market = seed("market").getAsJsonArray("list"),
            notices = seed("notices").getAsJsonArray("list"), regions = seed("regions").getAsJsonArray("list");
    // state
    private String gateWay = "native", lastCaptcha;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, String[]> sms = new HashMap<>();
    private final Map<String, Cred> creds = new HashMap<>();
    private final Map<String, Stored> files = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>(), marketRecords = new ArrayList<>();
    private long nextUid = 20001;
    private int nextCoupon = 1001, nextOrder = 1;

    static {
        System.setProperty("java.awt.headless", "true");
    }

    public NolongServer(int port) {
        this.port = port;
        options.remove("about");
        seedUser(seed("user"));
        routes();
    }

    // ---------------------------------------------------------------- running, and hooks for tests and runs

    public static void main(String[] args) throws IOException {
        NolongServer s = new NolongServer(args.length > 0 ? Integer.parseInt(args[0]) : 8077);
        s.start();
        System.out.println("Nolong backend stand-in on http://127.0.0.1:" + s.getPort() + "/");
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "nolong-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
        }
    }

    public int getPort() {
        return server != null ? server.getAddress().getPort() : port;
    }

    /** The last SMS code "sent" to the phone (it is also printed), or null. */
    public synchronized String lastSmsCode(String phone) {
        String[] s = sms.get(phone);
        return s == null ? null : s[0];
    }

    /** The text of the captcha image issued under key, until it is checked. */
    public synchronized String captchaCode(String key) {
        return captchas.get(key);
    }

    /** The text of the captcha image issued last. */
    public synchronized String lastCaptchaCode() {
        return lastCaptcha;
    }

    /** The login channel GATE_WAY announces: "native" the SMS login (default), "facebook" Account Kit. */
    public synchronized void setGateWay(String gateWay) {
        this.gateWay = gateWay;
    }

    /** Marks a token expired: requests carrying it get TOKEN_EXPIRED until SWAPTOKEN exchanges it. */
    public synchronized void expireToken(String token) {
        Session s = sessions.get(token);
        if (s != null) {
            s.expired = true;
        }
    }

    /** The feedback texts the phone's user sent, oldest first. */
    public synchronized List<String> feedbackOf(String phone) {
        List<String> texts = new ArrayList<>();
        for (JsonObject f : feedback) {
            if (users.containsKey(phone) && gl(f, "uid") == users.get(phone).uid) {
                texts.add(gs(f, "content"));
            }
        }
        return texts;
    }

    /** Stores step 1 (identity) of the user of phone as ASSILS_USERINFO would, with the seed's pictures and choices. */
    public synchronized void passIdentity(String phone, String name, String idCardNo) {
        JsonObject basic = obj("name", name, "phone", phone, "idCardNo", idCardNo, "sex", "Laki-laki", "birthday", "1990-01-01",
                "address", "Jl. Merdeka 1", "province", "DKI Jakarta", "city", "Jakarta Pusat", "area", "Gambir", "street", "Gambir",
                "education", "SMA", "marriage", "Menikah");
        users.get(phone).steps.put("userInfo", obj("userBasic", basic, "userIdentity", obj("frontImg", "img/ktp-depan.png",
                "backImg", "img/ktp-belakang.png", "bodyImg", "img/foto-pegang-ktp.png")));
    }

    /** What the phone's user has stored for a verification step ("lifeInfo", ...), or null. */
    public synchronized JsonObject stepOf(String phone, String step) {
        return users.get(phone).steps.get(step);
    }

    /** The data-source types the phone's user has authorized. */
    public synchronized Set<String> sourcesOf(String phone) {
        return new HashSet<>(users.get(phone).sources);
    }

    /** The back office (tests): marks the four verification steps of the account of phone done, with a bank card. */
    public synchronized void verify(String phone) {
        User u = users.get(phone);
        for (String step : STEPS) {
            u.steps.put(step, new JsonObject());
        }
        u.steps.put("userBankCard", obj("realName", "Pengguna " + phone, "bankName", "Bank Mandiri", "bankCardNo", "1234567890"));
    }

    /** The back office (tests): freezes the account of phone for days (0 unfreezes it). */
    public synchronized void freeze(String phone, int days) {
        users.get(phone).frozenUntil = days > 0 ? System.currentTimeMillis() + days * DAY : 0;
    }

    /** The back office (tests): an order of the product in a status, applied applyDays from now, as the seed user's are made. */
    public synchronized void addOrder(String phone, long productId, int status, double applyDays) {
        User u = users.get(phone);
        JsonObject p = null;
        for (JsonElement x : productList()) {
            p = gl(x.getAsJsonObject(), "id") == productId ? x.getAsJsonObject() : p;
        }
        u.orders.add(order(u, p, status, System.currentTimeMillis() + Math.round(applyDays * DAY), 0));
    }

    /** The loan-market visits ADD_RECORD stored: "uid loanId position", oldest first. */
    public synchronized List<String> marketRecords() {
        List<String> list = new ArrayList<>();
        for (JsonObject r : marketRecords) {
            list.add(gs(r, "uid") + " " + gs(r, "loanId") + " " + gs(r, "position"));
        }
        return list;
    }

    /** The phone of the account the token is a session of, or null when the server doesn't know the token. */
    public synchronized String tokenPhone(String token) {
        Session s = sessions.get(token);
        return s == null ? null : s.user.phone;
    }

    /** Publishes a new notice (the next id, no picture): NOTICE serves it from now on. */
    public synchronized void addNotice(String content) {
        long id = 0;
        for (JsonElement e : notices) {
            id = Math.max(id, gl(e.getAsJsonObject(), "id"));
        }
        notices.add(obj("id", id + 1, "content", content, "img", ""));
    }

    // ---------------------------------------------------------------- model

    private static class User {
        long uid, frozenUntil, forgetAt;
        String phone = "", dealPwd;
        boolean spilderDone;
        final Map<String, JsonObject> steps = new HashMap<>();
        /** Pictures checked one at a time (ID front, hand-held ID) before the identity step is sent whole. */
        final JsonObject uploads = new JsonObject();
        final Set<String> sources = new HashSet<>();
        final List<JsonObject> orders = new ArrayList<>(), coupons = new ArrayList<>(), messages = new ArrayList<>();
    }

    private static class Session {
        final User user;
        boolean expired;

        Session(User user) {
            this.user = user;
        }
    }

    private static class Cred {
        String secret, token;
        long uid, until;
    }

    private static class Stored {
        String type;
        byte[] data;
        long uid;
    }

    private interface Api {
        JsonObject call(Call c) throws Exception;
    }

    private static class Route {
        final int auth;
        final Api api;

        Route(int auth, Api api) {
            this.auth = auth;
            this.api = api;
        }
    }

    /** One API request: its params, the user (null for a visitor) and token, the server's base URL. */
    private static class Call {
        final Map<String, String> params;
        final String base;
        User user;
        String token = "";

        Call(Map<String, String> params, String base) {
            this.params = params;
            this.base = base;
        }

        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        String need(String name, String msg) {
            check(!p(name).isEmpty(), msg);
            return p(name);
        }
    }

    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Refuses the request with msg unless ok. */
    private static void check(boolean ok, String msg) {
        if (!ok) {
            throw new Fail(FAIL, msg);
        }
    }

    // ---------------------------------------------------------------- routing

    private void routes() {
        route("app/gateway", NONE, c -> cont(obj("gateWay", gateWay, "servicePhone", gs(app, "servicePhone"),
                "countryCode", gs(app, "countryCode"))));
        route("app/notice", NONE, this::notice);
        route("app/banner", NONE, this::banner);
        route("user/fbLogin", NONE, this::fbLogin);
        route("user/login", NONE, this::nativeLogin);
        route("user/captcha", NONE, this::captcha);
        route("user/sms", NONE, this::sendSms);
        route("user/swapToken", NONE, this::swapToken);
        route("user/logout", USER, c -> {
            sessions.remove(c.token);
            return new JsonObject();
        });
        route("user/info", OPT, this::userInfo);
        route("user/authInfo", USER, this::authInfo);
        route("user/feedback", USER, this::feedback);
        route("user/setDealPwd", USER, this::setPwd);
        route("user/resetDealPwd", USER, this::resetPwd);
        route("user/forgetDealPwd", USER, this::forgetPwd);
        route("user/forgetSetDealPwd", USER, this::forgetSetPwd);
        route("user/messages", USER, c -> {
            JsonArray list = new JsonArray();
            for (int i = c.user.messages.size() - 1; i >= 0; i--) {
                list.add(c.user.messages.get(i));
            }
            return cont(obj("list", list));
        });
        route("product/info", NONE, c -> obj("list", productList()));
        route("product/apply", USER, this::applyLoan);
        route("market/banner", NONE, this::marketBanner);
        route("market/list", NONE, this::marketList);
        route("market/record", USER, this::marketRecord);
        route("order/list", USER, this::orderList);
        route("coupon/list", USER, this::couponList);
        route("coupon/delete", USER, this::couponDelete);
        route("auth/step", USER, this::stepInfo);
        route("auth/options", NONE, c -> cont(options));
        route("auth/regions", NONE, this::regionList);
        route("auth/uploadKey", USER, this::uploadKey);
        route("auth/userInfo", USER, this::saveUserInfo);
        route("auth/idCardImg", USER, this::idCardImg);
        route("auth/handIdCard", USER, this::handIdCard);
        route("auth/living", USER, this::living);
        route("auth/video", USER, this::video);
        route("auth/bankCard", USER, this::bankCard);
        route("spider/record", USER, this::spiderRecord);
        route("spider/submit", USER, c -> {
            int need = gi(spilders, "requireTimes");
            check(c.user.sources.size() >= need, "Silakan selesaikan minimal " + need + " otorisasi sumber data");
            c.user.spilderDone = true;
            return new JsonObject();
        });
    }

    private void route(String path, int auth, Api api) {
        routes.put(path, new Route(auth, api));
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Route r = routes.get(path.substring(1));
            if (path.startsWith("/oss/")) {
                oss(ex);
            } else if (path.startsWith("/img/")) {
                sendBytes(ex, HttpURLConnection.HTTP_OK, "image/png", image(path.substring(5)));
            } else if (path.startsWith("/page/")) {
                page(ex, path.substring(6));
            } else if (r == null) {
                sendText(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", "not found");
            } else {
                Map<String, String> params = params(ex);
                String reply;
                synchronized (this) {
                    reply = gson.toJson(api(ex, r, params));
                }
                sendText(ex, HttpURLConnection.HTTP_OK, "application/json;charset=utf-8", reply);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendText(ex, HttpURLConnection.HTTP_INTERNAL_ERROR, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private JsonObject api(HttpExchange ex, Route r, Map<String, String> params) throws Exception {
        Call c = new Call(params, base(ex));
        JsonObject reply = new JsonObject();
        try {
            if (params.get("noncestr") == null || !sign(params).equals(params.get("sign"))) {
                throw new Fail(BAD_SIGN, "Tanda tangan permintaan tidak valid");
            }
            String token = ex.getRequestHeaders().getFirst("token");
            Session s = token == null ? null : sessions.get(token);
            if (r.auth != NONE && s != null) {
                if (s.expired) {
                    throw new Fail(TOKEN_EXPIRED, "Sesi telah berakhir");
                }
                c.user = s.user;
                c.token = token;
            }
            if (r.auth == USER && c.user == null) {
                throw new Fail(NOT_LOGIN, "Silakan masuk terlebih dahulu");
            }
            reply.add("response", r.api.call(c));
            reply.addProperty("code", 1);
            reply.addProperty("msg", "ok");
        } catch (Fail f) {
            reply.addProperty("code", f.code);
            reply.addProperty("msg", f.getMessage());
            reply.add("response", new JsonObject());
        }
        return reply;
    }

    /** SignUtils' rule: MD5 of the sorted non-empty params but sign, then "key=SIGN_KEY". */
    static String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!"sign".equals(e.getKey()) && !e.getValue().isEmpty()) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        return md5(sb.append("key=").append(SIGN_KEY).toString());
    }

    // ---------------------------------------------------------------- login, tokens, codes

    /** The newest notice; the app shows each id once. */
    private JsonObject notice(Call c) {
        JsonObject n = null;
        for (JsonElement e : notices) {
            if (n == null || gl(e.getAsJsonObject(), "id") > gl(n, "id")) {
                n = e.getAsJsonObject();
            }
        }
        return n == null ? new JsonObject() : cont(obj("id", gl(n, "id"), "content", gs(n, "content"), "img", abs(c.base, gs(n, "img"))));
    }

    /** A PNG of 4 characters, kept under a new key until GETSMS checks it. */
    private JsonObject captcha(Call c) throws IOException {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789", code = "";
        for (int i = 0; i < 4; i++) {
            code += chars.charAt(random.nextInt(chars.length()));
        }
        String key = UUID.randomUUID().toString().replace("-", "");
        captchas.put(key, code);
        lastCaptcha = code;
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0xF2F4F8));
        g.fillRect(0, 0, 120, 44);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(random.nextInt(0xFFFFFF)).brighter());
            g.drawLine(random.nextInt(120), random.nextInt(44), random.nextInt(120), random.nextInt(44));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        for (int i = 0; i < 4; i++) {
            g.setColor(new Color(20 + random.nextInt(100), 20 + random.nextInt(100), 60 + random.nextInt(120)));
            double turn = (random.nextDouble() - 0.5) * 0.5;
            g.rotate(turn, 18 + i * 26, 22);
            g.drawString(String.valueOf(code.charAt(i)), 8 + i * 26, 33);
            g.rotate(-turn, 18 + i * 26, 22);
        }
        g.dispose();
        return cont(obj("captchakey", key, "captchacont", Base64.getEncoder().encodeToString(png(img))));
    }

    /** Checks the captcha (one try per key) and "sends" a 6-digit code, good for 5 minutes. */
    private JsonObject sendSms(Call c) {
        String phone = phone(c), expected = captchas.remove(c.need("captchakey", "Silakan muat ulang kode verifikasi grafik"));
        check(expected != null, "Kode verifikasi grafik kedaluwarsa, silakan muat ulang");
        check(expected.equalsIgnoreCase(c.p("captcha")), "Kode verifikasi grafik salah");
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis()), ""});
        // The SMS gateway's stand-in: the message goes to stdout.
        System.out.println("[SMS to " + phone + "] Kode verifikasi Nolong Anda: " + code + " (berlaku 5 menit)");
        return new JsonObject();
    }

    /** Checks and uses up the SMS code sent to phone. */
    private void checkSms(String phone, String code) {
        String[] s = sms.get(phone);
        check(s != null && s[2].isEmpty() && System.currentTimeMillis() - Long.parseLong(s[1]) < 5 * MINUTE,
                "Kode SMS kedaluwarsa, silakan minta kode baru");
        check(s[0].equals(code), "Kode SMS salah");
        s[2] = "used";
    }

    private static String phone(Call c) {
        String phone = c.need("phone", "Silakan masukkan nomor hp");
        check(phone.matches("\\d{10,14}"), "Format nomor hp salah");
        return phone;
    }

    private JsonObject nativeLogin(Call c) {
        String phone = phone(c);
        checkSms(phone, c.need("code", "Silakan masukkan kode verifikasi SMS"));
        return login(phone, phone);
    }

    private JsonObject fbLogin(Call c) {
        String code = c.need("authCode", "Kode otorisasi kosong");
        if (!code.startsWith("phone:")) {
            return login("fb:" + code, "");
        }
        // Account Kit gives +62...; the account is kept under the local 0... form the SMS login uses.
        String phone = code.substring(6).replaceAll("[^0-9]", "").replaceFirst("^62", "0");
        check(phone.length() >= 10, "Format nomor hp salah");
        return login(phone, phone);
    }

    /** Logs the account in, registering it first (with the new-user coupon) when unknown; a new token each time. */
    private JsonObject login(String key, String phone) {
        User u = users.get(key);
        int isLogin = u == null ? 0 : 1;
        if (u == null) {
            u = new User();
            u.uid = nextUid++;
            u.phone = phone;
            users.put(key, u);
            JsonObject k = app.getAsJsonObject("newUserCoupon");
            long now = System.currentTimeMillis();
            addCoupon(u, k, now, now + gl(k, "days") * DAY, false, false);
            message(u, "Selamat datang", "Terima kasih telah mendaftar. Kupon pengguna baru telah ditambahkan ke akun Anda.", now);
        }
        return cont(obj("token", newToken(u), "phone", u.phone, "uid", u.uid, "isLogin", isLogin));
    }

    private String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(u));
        return token;
    }

    /** A known token, expired or not, is exchanged for a new one; an unknown one is not logged in. */
    private JsonObject swapToken(Call c) {
        Session s = sessions.remove(c.p("token"));
        if (s == null) {
            throw new Fail(NOT_LOGIN, "Silakan masuk terlebih dahulu");
        }
        return cont(newToken(s.user));
    }

    // ---------------------------------------------------------------- the user's panels

    /** The home and personal-center panels; userStatus 2 frozen, 4 a loan under way, 3 verified, else 1. */
    private JsonObject userInfo(Call c) {
        User u = c.user;
        JsonObject o = u == null ? null : active(u), cont = obj("loginStatus", u == null ? 0 : 1,
                "userStatus", u == null ? 0 : frozenDays(u) > 0 ? 2 : o != null ? 4 : u.steps.keySet().containsAll(STEPS) ? 3 : 1,
                "isSetDealPwd", u != null && u.dealPwd != null ? 1 : 0, "isViewMarket", gi(app, "isViewMarket"),
                "frozenDays", u == null ? 0 : frozenDays(u), "userSpilder", u != null && u.spilderDone ? 1 : 0,
                "repayConfig", app.get("repayConfig"), "loanProductList", productList());
        if (u != null) {
            JsonArray list = new JsonArray();
            for (JsonElement e : spilders.getAsJsonArray("list")) {
                String type = gs(e.getAsJsonObject(), "type");
                list.add(obj("type", type, "img", abs(c.base, gs(e.getAsJsonObject(), "img")), "status", u.sources.contains(type) ? 1 : 0));
            }
            cont.add("userSpilderVo", obj("requireChooseBean", obj("tip", gs(spilders, "tip")),
                    "requireTimes", gi(spilders, "requireTimes"), "spilders", list));
        }
        if (o != null) {
            long now = System.currentTimeMillis(), repayAt = gl(o, "repayMoneyDate");
            cont.add("loanAuditOrderVo", obj("status", gi(o, "status"), "repayMoneyDate", repayAt, "repayAmount", gl(o, "repayAmount"),
                    "fineAmount", gl(o, "fineAmount"), "overDueDays", gi(o, "overDueDays"),
                    "repayDays", repayAt > now ? (repayAt - now + DAY - 1) / DAY : 0));
        }
        return cont(cont);
    }

    /** The four verification steps (1 done); authStatus 1 all done, 0 to do in order, -1 frozen. */
    private JsonObject authInfo(Call c) {
        User u = c.user;
        JsonObject cont = obj("authStatus", frozenDays(u) > 0 ? -1 : u.steps.keySet().containsAll(STEPS) ? 1 : 0, "frozenDays", frozenDays(u));
        for (String step : STEPS) {
            cont.addProperty(step, u.steps.containsKey(step) ? 1 : 0);
        }
        return cont(cont);
    }

    private static int frozenDays(User u) {
        long left = u.frozenUntil - System.currentTimeMillis();
        return left > 0 ? (int) ((left + DAY - 1) / DAY) : 0;
    }

    /** The newest order still under way (review, disbursement or repayment), as the lists show it. */
    private static JsonObject active(User u) {
        JsonObject best = null;
        for (JsonObject o : u.orders) {
            if (gi(o, "status") <= 4 && (best == null || gl(o, "applyMoneyDate") > gl(best, "applyMoneyDate"))) {
                best = o;
            }
        }
        return best == null ? null : view(best, System.currentTimeMillis());
    }

    private JsonObject feedback(Call c) {
        long now = System.currentTimeMillis();
        feedback.add(obj("uid", c.user.uid, "content", c.need("content", "Harap isi informasi dengan lengkap"), "time", now));
        message(c.user, "Masukan diterima", "Terima kasih, masukan Anda telah kami terima.", now);
        return new JsonObject();
    }

    private static void message(User u, String title, String content, long time) {
        u.messages.add(obj("title", title, "content", content, "time", time));
    }

    // ---------------------------------------------------------------- transaction password

    private static String newPwd(Call c, String pwd, String confirm) {
        String a = c.need(pwd, "Harap isi informasi dengan lengkap");
        check(a.equals(c.p(confirm)), "Pengaturan dua kali kata sandi tidak konsisten");
        check(a.matches("\\d{6}"), "Kata sandi transaksi harus 6 digit angka");
        return a;
    }

    private JsonObject setPwd(Call c) {
        check(c.user.dealPwd == null, "Kata sandi transaksi sudah diatur");
        c.user.dealPwd = newPwd(c, "dealPwd", "confirmDealPwd");
        return new JsonObject();
    }

    private JsonObject resetPwd(Call c) {
        check(c.user.dealPwd != null, "Kata sandi transaksi belum diatur");
        check(c.user.dealPwd.equals(c.p("pwd")), "Kata sandi transaksi lama salah");
        c.user.dealPwd = newPwd(c, "newpwd", "confirmpwd");
        return new JsonObject();
    }

    /** A forgotten password, step one: the SMS code proves the account's phone; step two may follow within 10 minutes. */
    private JsonObject forgetPwd(Call c) {
        String phone = phone(c);
        check(phone.equals(c.user.phone), "Nomor hp tidak sesuai dengan akun Anda");
        checkSms(phone, c.need("code", "Silakan masukkan kode verifikasi SMS"));
        c.user.forgetAt = System.currentTimeMillis();
        return new JsonObject();
    }

    private JsonObject forgetSetPwd(Call c) {
        check(System.currentTimeMillis() - c.user.forgetAt < 10 * MINUTE, "Silakan verifikasi nomor hp Anda terlebih dahulu");
        c.user.dealPwd = newPwd(c, "newpwd", "confirmpwd");
        c.user.forgetAt = 0;
        return new JsonObject();
    }

    // ---------------------------------------------------------------- products and orders

    /** The loan products as the home list reads them, the amounts worked out from amount, term, fee and rates. */
    private JsonArray productList() {
        JsonArray list = new JsonArray();
        for (JsonElement e : products) {
            JsonObject s = e.getAsJsonObject();
            long amount = gl(s, "loanAmount");
            int days = gi(s, "loanDate"), limit = gi(s, "isOpenLimit");
            double rate = gd(s, "dayRate"), act = gi(s, "isActivity") == 1 ? gd(s, "actRate") : rate;
            list.add(obj("id", gl(s, "id"), "loanAmount", amount + "", "loanDate", days + "", "dayRate", rate,
                    "showDayRate", String.format(Locale.US, "%.2f", act * 100), "punishRate", gd(s, "punishRate"),
                    "receiveAmount", amount - Math.round(amount * gd(s, "feeRate")), "showRepayAmount", amount + Math.round(amount * rate * days),
                    "repayAmount", amount + Math.round(amount * act * days), "isActivity", gi(s, "isActivity"), "isOpenLimit", limit,
                    "isCanSell", limit == 0 || gi(s, "stock") > 0 ? 1 : 0));
        }
        return list;
    }

    /** A new order (status 0, under review) for a verified user with no loan under way; a limited product loses one from stock. */
    private JsonObject applyLoan(Call c) {
        User u = c.user;
        int i = 0;
        while (i < products.size() && !c.p("productId").equals(gs(products.get(i).getAsJsonObject(), "id"))) {
            i++;
        }
        check(i < products.size(), "Produk tidak ditemukan");
        JsonObject s = products.get(i).getAsJsonObject(), p = productList().get(i).getAsJsonObject();
        check(frozenDays(u) == 0, "Untuk sementara tidak dapat mengajukan pinjaman, silakan coba lagi setelah " + frozenDays(u) + " hari");
        check(u.steps.keySet().containsAll(STEPS), "Silakan lengkapi verifikasi data Anda terlebih dahulu");
        check(active(u) == null, "Anda masih memiliki pinjaman yang belum selesai");
        check(gi(p, "isCanSell") == 1, "Maaf, produk ini telah habis terjual");
        if (gi(s, "isOpenLimit") == 1) {
            s.addProperty("stock", gi(s, "stock") - 1);
        }
        long now = System.currentTimeMillis();
        JsonObject o = order(u, p, 0, now, 0);
        u.orders.add(o);
        message(u, "Pengajuan diterima", "Pinjaman " + gs(o, "auditOrderNo") + " sebesar Rp " + money(gl(o, "loanAmount"))
                + " sedang menunggu audit.", now);
        return cont(obj("auditOrderNo", gs(o, "auditOrderNo")));
    }

    /** A stored order: its amounts and dates; view() works out overdue days, fine and status 2/4. */
    private JsonObject order(User u, JsonObject p, int status, long applyAt, long repaidAt) {
        boolean out = status >= 2 && status <= 4 || status == 7;
        long loanAt = out ? applyAt + 60 * MINUTE : 0;
        JsonObject bank = u.steps.containsKey("userBankCard") ? u.steps.get("userBankCard") : obj("bankName", "", "bankCardNo", "");
        return obj("auditOrderNo", "NL" + new SimpleDateFormat("yyyyMMdd").format(new Date(applyAt)) + String.format("%04d", nextOrder++),
                "productId", gl(p, "id"), "status", status, "isActivity", gi(p, "isActivity"),
                "dayRate", Double.parseDouble(gs(p, "showDayRate")) / 100, "punishRate", gd(p, "punishRate"),
                "loanAmount", gl(p, "loanAmount"), "loanDate", gi(p, "loanDate"), "receiveAmount", gl(p, "receiveAmount"),
                "baseRepay", gl(p, "repayAmount"), "bankName", gs(bank, "bankName"), "bankCardNo", gs(bank, "bankCardNo"),
                "applyMoneyDate", applyAt, "loanMoneyDate", loanAt, "repayMoneyDate", out ? loanAt + gi(p, "loanDate") * DAY : 0,
                "actualRepayMoneyDate", repaidAt);
    }

    /** The order as the screens read it: unpaid past its date it is overdue (status 4), fined per day. */
    private static JsonObject view(JsonObject o, long now) {
        JsonObject v = o.deepCopy();
        int status = gi(o, "status"), over = 0;
        long repayAt = gl(o, "repayMoneyDate"), end = status == 7 ? gl(o, "actualRepayMoneyDate") : now;
        if (repayAt > 0 && end > repayAt) {
            over = (int) ((end - repayAt + DAY - 1) / DAY);
        }
        long fine = Math.round(gl(o, "loanAmount") * gd(o, "punishRate") * over);
        v.remove("baseRepay");
        v.addProperty("status", status == 2 || status == 4 ? over > 0 ? 4 : 2 : status);
        v.addProperty("overDueDays", over);
        v.addProperty("isOverDue", over > 0 ? 1 : 0);
        v.addProperty("fineAmount", fine);
        v.addProperty("repayAmount", gl(o, "baseRepay") + fine);
        return v;
    }

    /** status "-1" (or none) all, else one status or a comma list; pageNo from 1; newest first; cont is the repay page. */
    private JsonObject orderList(Call c) {
        Set<String> wanted = new HashSet<>(Arrays.asList(c.p("status").split(",")));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : c.user.orders) {
            JsonObject v = view(o, System.currentTimeMillis());
            if (wanted.contains("") || wanted.contains("-1") || wanted.contains(gs(v, "status"))) {
                found.add(v);
            }
        }
        found.sort((a, b) -> Long.compare(gl(b, "applyMoneyDate"), gl(a, "applyMoneyDate")));
        int page = Math.max(1, num(c.p("pageNo"), 1)), size = Math.max(1, num(c.p("pageSize"), 10));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            list.add(found.get(i));
        }
        return obj("list", list, "cont", c.base + "page/repay?token=" + c.token);
    }

    // ---------------------------------------------------------------- coupons

    private void addCoupon(User u, JsonObject k, long start, long end, boolean used, boolean shown) {
        u.coupons.add(obj("id", nextCoupon++, "reduce", gl(k, "reduce"), "loanDate", gs(k, "loanDate"), "remark", gs(k, "remark"),
                "start", start, "end", end, "used", used, "shown", shown));
    }

    private static boolean valid(JsonObject k, long now) {
        return !gb(k, "used") && gl(k, "start") <= now && now <= gl(k, "end");
    }

    /** Whether the coupon applies to a loan of that term ("7/14" lists the terms). */
    private static boolean fits(JsonObject k, String term) {
        return Arrays.asList(gs(k, "loanDate").split("/")).contains(term);
    }

    /**
     * status 0 unused, 1 expired, 2 used, 3 usable for the loan of term loanDate, 4 the other unused
     * ones, 5 the new ones not shown yet (the home pop-up; they count as shown afterwards).
     */
    private JsonObject couponList(Call c) {
        String status = c.need("status", "Status kupon kosong"), term = c.p("loanDate");
        long now = System.currentTimeMillis();
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        JsonArray list = new JsonArray();
        for (JsonObject k : c.user.coupons) {
            boolean used = gb(k, "used"), ok = valid(k, now), usable = ok && fits(k, term);
            boolean in = "0".equals(status) ? ok : "1".equals(status) ? !used && !ok : "2".equals(status) ? used
                    : "3".equals(status) ? usable : "4".equals(status) ? !used && !usable : ok && !gb(k, "shown");
            if (in) {
                k.addProperty("shown", gb(k, "shown") || "5".equals(status));
                list.add(obj("id", gi(k, "id"), "reduce", gl(k, "reduce"), "loanDate", gs(k, "loanDate"), "remark", gs(k, "remark"),
                        "couponTime", f.format(new Date(gl(k, "start"))) + " - " + f.format(new Date(gl(k, "end")))));
            }
        }
        return obj("list", list);
    }

    private JsonObject couponDelete(Call c) {
        JsonObject k = coupon(c.user, c.p("id"));
        check(k != null, "Kupon tidak ditemukan");
        check(!valid(k, System.currentTimeMillis()), "Kupon yang masih berlaku tidak dapat dihapus");
        c.user.coupons.remove(k);
        return new JsonObject();
    }

    private static JsonObject coupon(User u, String id) {
        for (JsonObject k : u.coupons) {
            if (gs(k, "id").equals(id)) {
                return k;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- banners and the loan market

    /** The banners of a position (home_page_banner); an "h5" one opens its url in the app. */
    private JsonObject banner(Call c) {
        JsonArray list = new JsonArray(), seed = banners.getAsJsonArray(c.p("position"));
        for (JsonElement e : seed == null ? new JsonArray() : seed) {
            JsonObject b = e.getAsJsonObject();
            list.add(obj("img", abs(c.base, gs(b, "img")), "type", gs(b, "type"), "url", abs(c.base, gs(b, "url"))));
        }
        return obj("list", list);
    }

    /** bannerType 1 opens in the app, 2 outside it. */
    private JsonObject marketBanner(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : banners.getAsJsonArray("market")) {
            JsonObject b = e.getAsJsonObject();
            list.add(obj("bannerImg", abs(c.base, gs(b, "bannerImg")), "bannerType", gi(b, "bannerType"),
                    "bannerUrl", gi(b, "bannerType") == 1 ? abs(c.base, gs(b, "bannerUrl")) : gs(b, "bannerUrl")));
        }
        return obj("list", list);
    }

    /** list: the recommended ("hot") market products; cont.marketLoanTempAll: all of them. */
    private JsonObject marketList(Call c) {
        JsonArray hot = new JsonArray(), all = new JsonArray();
        for (JsonElement e : market) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            for (String k : new String[]{"pictureA", "pictureB", "pictureC"}) {
                v.addProperty(k, abs(c.base, gs(v, k)));
            }
            if (gb(v, "hot")) {
                hot.add(v);
            }
            all.add(v);
        }
        return obj("list", hot, "cont", obj("marketLoanTempAll", all));
    }

    private JsonObject marketRecord(Call c) {
        boolean known = false;
        for (JsonElement e : market) {
            known |= gs(e.getAsJsonObject(), "id").equals(c.p("loanId"));
        }
        check(known, "Produk tidak ditemukan");
        marketRecords.add(obj("uid", c.user.uid, "loanId", c.p("loanId"), "position", c.p("position"), "time", System.currentTimeMillis()));
        return new JsonObject();
    }

    // ---------------------------------------------------------------- verification steps

    /** What is stored for a step; userInfo always has userBasic with the uid and phone. */
    private JsonObject stepInfo(Call c) {
        String step = c.need("step", "Langkah verifikasi kosong");
        check(STEPS.contains(step), "Langkah verifikasi tidak dikenal");
        JsonObject cont = c.user.steps.containsKey(step) ? c.user.steps.get(step).deepCopy() : new JsonObject();
        if ("userInfo".equals(step)) {
            JsonObject basic = cont.has("userBasic") ? cont.getAsJsonObject("userBasic") : obj("phone", c.user.phone);
            basic.addProperty("uid", c.user.uid + "");
            cont.add("userBasic", basic);
        }
        for (JsonObject o : new JsonObject[]{cont, cont.getAsJsonObject("userIdentity")}) {
            for (String k : new String[]{"frontImg", "backImg", "bodyImg", "videoUrl", "videoImg"}) {
                if (o != null && o.has(k)) {
                    o.addProperty(k, abs(c.base, gs(o, k)));
                }
            }
        }
        return cont(cont);
    }

    /** The regions under the parent id (none: the provinces), four levels deep. */
    private JsonObject regionList(Call c) {
        int parent = num(c.p("id"), 0);
        boolean known = parent == 0;
        JsonArray list = new JsonArray();
        for (JsonElement e : regions) {
            JsonArray r = e.getAsJsonArray();
            known |= r.get(0).getAsInt() == parent;
            if (r.get(1).getAsInt() == parent) {
                list.add(obj("id", r.get(0).getAsInt(), "name", r.get(2).getAsString()));
            }
        }
        check(known, "Wilayah tidak ditemukan");
        return obj("list", list);
    }

    /** Temporary storage credentials of this user, good for 15 minutes. */
    private JsonObject uploadKey(Call c) {
        Cred k = new Cred();
        k.secret = UUID.randomUUID().toString().replace("-", "");
        k.token = UUID.randomUUID().toString().replace("-", "") + k.secret.substring(0, 8);
        k.uid = c.user.uid;
        k.until = System.currentTimeMillis() + 15 * MINUTE;
        String id = "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        creds.put(id, k);
        return cont(obj("bucket", gs(app, "bucket"), "credentials", obj("accessKeyId", id, "accessKeySecret", k.secret, "securityToken", k.token)));
    }

    /** The URL of a file this server serves: one the user uploaded, or a seed picture. */
    private String file(Call c, String name, String what) {
        String url = c.need(name, "Silakan unggah " + what), path = null;
        try {
            path = URI.create(url).getPath();
        } catch (Exception ignored) {
        }
        Stored s = path == null ? null : files.get(path);
        check(s != null && s.uid == c.user.uid || path != null && path.startsWith("/img/"), what + " tidak ditemukan, silakan unggah ulang");
        return url;
    }

    /** The steps go in order: the one before must be done, and not while frozen. */
    private static void checkStep(User u, String before) {
        check(frozenDays(u) == 0, "Informasi sertifikasi Anda dibekukan, silakan coba lagi setelah " + frozenDays(u) + " hari");
        check(before == null || u.steps.containsKey(before), "Silakan ikuti urutan untuk memverifikasi");
    }

    /** The OCR stand-in can't read the picture: it keeps it and answers with what the user's record holds. */
    private JsonObject idCardImg(Call c) {
        checkStep(c.user, null);
        c.user.uploads.addProperty("frontImg", file(c, "imgUrl", "Foto KTP"));
        JsonObject info = c.user.steps.get("userInfo"), basic = info == null ? new JsonObject() : info.getAsJsonObject("userBasic");
        JsonObject cont = new JsonObject();
        for (String k : new String[]{"name", "idCardNo", "sex", "birthday"}) {
            cont.addProperty(k, basic.has(k) ? gs(basic, k) : "");
        }
        return cont(cont);
    }

    private JsonObject handIdCard(Call c) {
        checkStep(c.user, null);
        c.user.uploads.addProperty("bodyImg", file(c, "imgUrl", "Foto memegang KTP"));
        return new JsonObject();
    }

    /** Step 1, identity: the form, the three pictures, a 16-digit KTP and choices from the option lists. */
    private JsonObject saveUserInfo(Call c) {
        checkStep(c.user, null);
        JsonObject basic = new JsonObject();
        for (String k : new String[]{"name", "phone", "idCardNo", "sex", "birthday", "address", "province", "city", "area", "street"}) {
            basic.addProperty(k, c.need(k, "Harap isi informasi dengan lengkap"));
        }
        basic.addProperty("education", c.need("education", "Silakan pilih kualifikasi akademik"));
        basic.addProperty("marriage", c.need("marriage", "Silakan pilih status perkawinan"));
        check(gs(basic, "idCardNo").matches("\\d{16}"), "Format KTP salah");
        for (String[] k : new String[][]{{"sex", "sexList"}, {"education", "eduList"}, {"marriage", "marryList"}}) {
            check(options.getAsJsonArray(k[1]).contains(basic.get(k[0])), "Pilihan tidak valid: " + gs(basic, k[0]));
        }
        c.user.steps.put("userInfo", obj("userBasic", basic, "userIdentity", obj("frontImg", file(c, "frontImg", "Foto KTP"),
                "backImg", file(c, "backImg", "Foto belakang KTP"), "bodyImg", file(c, "bodyImg", "Foto memegang KTP"))));
        return new JsonObject();
    }

    /** Step 2, the face check. */
    private JsonObject living(Call c) {
        checkStep(c.user, "userInfo");
        check("1".equals(c.p("verifyStatus")), "Verifikasi wajah gagal, silakan coba lagi");
        c.user.steps.put("lifeInfo", obj("verifyStatus", "1", "livenessId", c.need("livenessId", "Verifikasi wajah gagal"),
                "time", System.currentTimeMillis()));
        return new JsonObject();
    }

    /** Step 3, the video and its cover picture. */
    private JsonObject video(Call c) {
        checkStep(c.user, "lifeInfo");
        c.user.steps.put("userVideo", obj("videoUrl", file(c, "videoUrl", "Video"), "videoImg", file(c, "videoImg", "Sampul video"),
                "videoTime", c.p("videoTime")));
        return new JsonObject();
    }

    /** Step 4, the bank card: a listed bank and a 10 to 20 digit number. */
    private JsonObject bankCard(Call c) {
        checkStep(c.user, "userVideo");
        String name = c.need("realName", "Harap isi informasi dengan lengkap"), bank = c.need("bankName", "Silakan pilih bank");
        String no = c.need("bankCardNo", "Silakan masukkan nomor rekening").replace(" ", "");
        check(options.getAsJsonArray("bankList").contains(new JsonPrimitive(bank)), "Bank tidak didukung");
        check(no.matches("\\d{10,20}"), "Format nomor rekening salah");
        c.user.steps.put("userBankCard", obj("realName", name, "bankName", bank, "bankCardNo", no));
        return new JsonObject();
    }

    /** A finished data-source task (Octopus or Moxie) of one of the listed types. */
    private JsonObject spiderRecord(Call c) {
        String type = c.need("taskType", "Jenis tugas kosong");
        c.need("taskId", "ID tugas kosong");
        boolean known = false;
        for (JsonElement e : spilders.getAsJsonArray("list")) {
            known |= gs(e.getAsJsonObject(), "type").equals(type);
        }
        check(known, "Jenis tugas tidak dikenal: " + type);
        c.user.sources.add(type);
        return new JsonObject();
    }

    // ---------------------------------------------------------------- storage, pictures, pages

    private void oss(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath(), rest = path.substring(5);
        if ("GET".equals(ex.getRequestMethod())) {
            Stored s;
            synchronized (this) {
                s = files.get(path);
            }
            if (s == null) {
                // Alibaba Cloud OSS answers a missing object with an XML error document whose Code
                // is NoSuchKey. This stub sends only the bare word as plain text with the 404.
                sendText(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", "NoSuchKey");
            } else {
                sendBytes(ex, HttpURLConnection.HTTP_OK, s.type, s.data);
            }
            return;
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = header(ex, "Content-Type"), token = header(ex, "x-oss-security-token"), auth = header(ex, "Authorization");
        int colon = auth.lastIndexOf(':');
        synchronized (this) {
            Cred k = auth.startsWith("OSS ") && colon > 4 ? creds.get(auth.substring(4, colon)) : null;
            // The string signed here always has an empty Content-MD5 line and only the
            // x-oss-security-token header. OSS's header signature also signs the Content-MD5
            // header when the client sends one, and every x-oss- header, sorted. So a PUT that
            // carries Content-MD5 or further x-oss- headers is refused here even though OSS would
            // accept it. The canonical resource "/" + rest gives "/BUCKET/OBJECT", the same form
            // OSS uses.
            if (!"PUT".equals(ex.getRequestMethod()) || k == null || k.until < System.currentTimeMillis() || !k.token.equals(token)
                    || !rest.startsWith(gs(app, "bucket") + "/") || !auth.substring(colon + 1).equals(hmac(k.secret,
                    "PUT\n\n" + type + "\n" + header(ex, "Date") + "\nx-oss-security-token:" + token + "\n/" + rest))) {
                // OSS refuses a request with an XML error document whose Code is, for example,
                // AccessDenied or SignatureDoesNotMatch. This stub gives every refusal the same
                // plain-text 403, whatever the cause, including a wrong method, an unknown or
                // expired key, a token mismatch, another bucket or a bad signature.
                sendText(ex, HttpURLConnection.HTTP_FORBIDDEN, "text/plain", "AccessDenied");
                return;
            }
            Stored s = new Stored();
            s.type = type.isEmpty() ? "application/octet-stream" : type;
            s.data = body;
            s.uid = k.uid;
            files.put(path, s);
        }
        sendText(ex, HttpURLConnection.HTTP_OK, "text/plain", "");
    }

    /** A plain picture for a seed image name: a colour made from the name, the name written on it. */
    private synchronized byte[] image(String name) throws IOException {
        if (!images.containsKey(name)) {
            String label = name.replaceAll("\\.png$", "").replace('-', ' ');
            BufferedImage img = new BufferedImage(360, 180, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            Color color = Color.getHSBColor((label.hashCode() & 0xFFFF) / 65535f, 0.45f, 0.85f);
            g.setColor(color);
            g.fillRect(0, 0, 360, 180);
            g.setColor(color.darker().darker());
            g.setStroke(new BasicStroke(6));
            g.drawRect(3, 3, 353, 173);
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
            g.drawString(label, Math.max(10, 180 - g.getFontMetrics().stringWidth(label) / 2), 100);
            g.dispose();
            images.put(name, png(img));
        }
        return images.get(name);
    }

    private void page(HttpExchange ex, String name) throws IOException {
        Map<String, String> q = params(ex);
        String html;
        synchronized (this) {
            JsonObject pages = app.getAsJsonObject("pages");
            html = "repay".equals(name) ? repayPage(q, "POST".equals(ex.getRequestMethod())) : pages.has(name) ? gs(pages, name) : null;
        }
        if (html == null) {
            sendText(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", "not found");
        } else {
            sendText(ex, HttpURLConnection.HTTP_OK, "text/html;charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                    + "content=\"width=device-width\"><title>Nolong</title></head><body style=\"font-family:sans-serif;padding:12px\">"
                    + html + "</body></html>");
        }
    }

    /**
     * The repay page (token, orderNo, optional coupon id): what is due, less the coupon when it fits,
     * and the virtual account; its form (POST) pays the order in full and uses up the coupon.
     */
    private String repayPage(Map<String, String> q, boolean pay) {
        Session s = sessions.get(String.valueOf(q.get("token")));
        if (s == null || s.expired) {
            return "<h3>Sesi telah berakhir</h3><p>Silakan masuk kembali.</p>";
        }
        JsonObject o = null;
        for (JsonObject x : s.user.orders) {
            o = gs(x, "auditOrderNo").equals(q.get("orderNo")) ? x : o;
        }
        if (o == null) {
            return "<h3>Pesanan tidak ditemukan</h3>";
        }
        long now = System.currentTimeMillis();
        JsonObject v = view(o, now), k = coupon(s.user, String.valueOf(q.get("id")));
        k = k != null && valid(k, now) && fits(k, gs(v, "loanDate")) ? k : null;
        int status = gi(v, "status");
        long due = gl(v, "repayAmount"), pays = due - (k == null ? 0 : Math.min(due, gl(k, "reduce")));
        String no = gs(v, "auditOrderNo"), page = "<h3>Pembayaran kembali</h3><p>Nomor pesanan: " + no + "</p><p>Pinjaman: Rp "
                + money(gl(v, "loanAmount")) + "</p><p>Denda: Rp " + money(gl(v, "fineAmount")) + " (" + gi(v, "overDueDays")
                + " hari)</p><p>Harus dibayar: Rp " + money(due) + "</p>" + (k == null ? "" : "<p>Kupon: - Rp " + money(due - pays) + "</p>");
        if (status < 2 || status > 4) {
            return page + "<p>Pesanan ini tidak perlu dibayar saat ini.</p>";
        }
        if (pay) {
            o.addProperty("status", 7);
            o.addProperty("actualRepayMoneyDate", now);
            if (k != null) {
                k.addProperty("used", true);
            }
            message(s.user, "Pembayaran berhasil", "Pinjaman " + no + " telah lunas. Terima kasih.", now);
            return "<h3>Pembayaran berhasil</h3><p>Pesanan " + no + " telah lunas: Rp " + money(pays) + ".</p>";
        }
        JsonObject cfg = app.getAsJsonObject("repayConfig");
        return page + "<p><b>Total: Rp " + money(pays) + "</b></p><p>" + gs(cfg, "bankName") + " " + gs(cfg, "channel") + ": "
                + String.format("8808%010d", s.user.uid) + "</p><form method=\"post\" action=\"repay\">"
                + "<input type=\"hidden\" name=\"token\" value=\"" + q.get("token") + "\"><input type=\"hidden\" name=\"orderNo\" value=\""
                + no + "\"><input type=\"hidden\" name=\"id\" value=\"" + (k == null ? "" : gs(k, "id"))
                + "\"><button type=\"submit\">Bayar sekarang</button></form>";
    }

    // ---------------------------------------------------------------- seed

    private static JsonObject seed(String name) {
        InputStream in = NolongServer.class.getResourceAsStream("/backend/" + name + ".json");
        if (in == null) {
            throw new IllegalStateException("missing seed file backend/" + name + ".json");
        }
        return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The seed user: its steps, data sources, orders and coupons (days relative to now) and messages. */
    private void seedUser(JsonObject s) {
        User u = new User();
        long now = System.currentTimeMillis();
        u.uid = gl(s, "uid");
        u.phone = gs(s, "phone");
        u.dealPwd = gs(s, "dealPwd");
        u.frozenUntil = gi(s, "frozenDays") > 0 ? now + gi(s, "frozenDays") * DAY : 0;
        u.spilderDone = gb(s, "spilderDone");
        for (Map.Entry<String, JsonElement> e : s.getAsJsonObject("steps").entrySet()) {
            u.steps.put(e.getKey(), e.getValue().getAsJsonObject());
        }
        for (JsonElement e : s.getAsJsonArray("sources")) {
            u.sources.add(e.getAsString());
        }
        users.put(u.phone, u);
        JsonArray list = productList();
        for (JsonElement e : s.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject(), p = null;
            for (JsonElement x : list) {
                p = gl(x.getAsJsonObject(), "id") == gl(o, "productId") ? x.getAsJsonObject() : p;
            }
            u.orders.add(order(u, p, gi(o, "status"), now + Math.round(gd(o, "applyDays") * DAY),
                    o.has("repaidDays") ? now + Math.round(gd(o, "repaidDays") * DAY) : 0));
        }
        for (JsonElement e : s.getAsJsonArray("coupons")) {
            JsonObject k = e.getAsJsonObject();
            addCoupon(u, k, now + gl(k, "startDays") * DAY, now + gl(k, "endDays") * DAY, gb(k, "used"), gb(k, "shown"));
        }
        for (JsonElement e : s.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            message(u, gs(m, "title"), gs(m, "content"), now + gl(m, "days") * DAY);
        }
    }

    // ---------------------------------------------------------------- helpers

    /** A JSON object from name/value pairs. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) kv[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) kv[i], (Boolean) v);
            } else if (v != null) {
                o.addProperty((String) kv[i], v.toString());
            }
        }
        return o;
    }

    private static JsonObject cont(Object value) {
        return obj("cont", value);
    }

    // the fields of a JSON object, by type
    private static long gl(JsonObject o, String k) {
        return o.get(k).getAsLong();
    }

    private static int gi(JsonObject o, String k) {
        return o.get(k).getAsInt();
    }

    private static String gs(JsonObject o, String k) {
        return o.get(k).getAsString();
    }

    private static double gd(JsonObject o, String k) {
        return o.get(k).getAsDouble();
    }

    private static boolean gb(JsonObject o, String k) {
        return o.get(k).getAsBoolean();
    }

    /** A seed path made absolute on this server. */
    private static String abs(String base, String url) {
        return url.isEmpty() || url.startsWith("http") ? url : base + url;
    }

    private static int num(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return otherwise;
        }
    }

    private static String money(long amount) {
        return NumberFormat.getIntegerInstance(new Locale("in", "ID")).format(amount);
    }

    private static String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host == null ? "127.0.0.1" : host) + "/";
    }

    private static String header(HttpExchange ex, String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v;
    }

    /** The query's fields and, for a form body, the body's. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        for (String part : ((query == null ? "" : query) + "&" + new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void sendText(HttpExchange ex, int status, String type, String text) throws IOException {
        sendBytes(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hmac(String secret, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
