package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's own backend (not reachable here): an HTTPS server on 127.0.0.1 that
 * answers the app's form posts with JSON computed from what {@link Store} holds.
 *
 * <p>A test calls {@link #startForTests()} before the app makes its first TLS call: it makes a
 * self-signed certificate for ip:127.0.0.1 with the JDK's keytool, starts the server on a free
 * port and makes the JVM trust that certificate (javax.net.ssl.trustStore*). Then
 * {@link #writeHostSetting(android.content.Context)} stores "127.0.0.1:port" under the
 * "sys_setting" preference "currenthost", which HttpApi and SplashActivity read as the host.
 *
 * <p>Requests carry the session in the X-API-USERID and X-API-PASSWORD headers; answers have the
 * app's envelope {"errno": 0 on success, "content": message, "data": ...}.
 */
public class BackendServer {

    /** errno of an answer to a request without a valid session. */
    public static final int ERR_NOT_LOGGED_IN = 401;
    /** errno of an unknown endpoint. */
    public static final int ERR_UNKNOWN_ENDPOINT = 404;

    /** Where uploaded files are served from: https://127.0.0.1:port/files/KEY. */
    static final String FILES_PATH = "/files/";

    private static BackendServer running;

    private final Store store = new Store();
    private final HttpsServer server;
    private final File keyStoreFile;

    interface Endpoint {
        JsonObject answer(Request request);
    }

    /** One decoded request: path, form and query parameters, and the session headers. */
    static class Request {
        final String path;
        final Map<String, String> params;
        final String userId;
        final String password;
        /** Bytes of the file parts of a multipart form, by field name. */
        final Map<String, byte[]> files = new HashMap<>();
        /** HTTP status of the answer; endpoints that speak HTTP status (uploads) change it. */
        int status = 200;

        Request(String path, Map<String, String> params, String userId, String password) {
            this.path = path;
            this.params = params;
            this.userId = userId;
            this.password = password;
        }

        String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final PersonalEndpoints personal = new PersonalEndpoints(store);

    private BackendServer() throws Exception {
        String password = store.token(24);
        keyStoreFile = makeCertificate(password);
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            keyStore.load(in, password.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password.toCharArray());
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(kmf.getKeyManagers(), null, null);

        System.setProperty("javax.net.ssl.trustStore", keyStoreFile.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", password);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::handle);
        server.createContext(FILES_PATH, this::serveFile);
        registerEndpoints();
        server.start();
    }

    /**
     * Starts the server once per JVM (later calls return the running one) and makes the JVM trust
     * its certificate. Call it before the app's first HTTPS request.
     */
    public static synchronized BackendServer startForTests() {
        if (running == null) {
            try {
                running = new BackendServer();
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in could not start", e);
            }
        }
        return running;
    }

    public synchronized void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
        keyStoreFile.delete();
        if (running == this) running = null;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The host setting the app reads: "127.0.0.1:port". */
    public String host() {
        return "127.0.0.1:" + port();
    }

    /**
     * Writes the host into the app's "sys_setting" preferences (key "currenthost", SPUtil's
     * KEY_CURRENTHOST). HttpApi reads it once when it loads, so call this before the app's
     * classes that build URLs are first used.
     */
    public void writeHostSetting(android.content.Context context) {
        context.getSharedPreferences("sys_setting", android.content.Context.MODE_PRIVATE)
                .edit().putString("currenthost", host()).commit();
    }

    /**
     * For an app that is already running (under Robolectric the application's onCreate has read the
     * host before a test starts): also puts the host into MiChatApplication.HOST and
     * HttpApi.YUEPAOHOST/BASE_URL. URL constants of HttpApi's
     * nested classes that were already built keep their old host.
     */
    public void pointRunningApp(android.content.Context context) {
        writeHostSetting(context);
        com.lanlanix.youtan.app.MiChatApplication.HOST = host();
        com.lanlanix.youtan.common.api.HttpApi.YUEPAOHOST = host();
        com.lanlanix.youtan.common.api.HttpApi.BASE_URL = "https://" + host();
    }

    /** The personal part's endpoints (profile, settings, upgrade notice). */
    public PersonalEndpoints personal() {
        return personal;
    }

    /** true makes the system configuration ask for the review UI (com.quatetia) instead of the main UI. */
    public void setReviewMode(boolean review) {
        store.reviewMode = review;
    }

    /** The SMS code last sent to a phone, as the phone would receive it; null when none. */
    public String smsCodeFor(String phone) {
        synchronized (store) {
            Store.SmsCode code = store.smsCodes.get(phone);
            return code == null ? null : code.code;
        }
    }

    /** Sends a code to a phone the way the SMS SDK would (for the SDK's own sending path). */
    public String sendSmsCode(String phone) {
        return store.issueSmsCode(phone);
    }

    /** The member registered with a phone, or null. */
    public Store.User userByMobile(String phone) {
        return store.findByMobile(phone);
    }

    public Store.User user(String userid) {
        return store.find(userid);
    }

    /** Sets the page a screen pops up ("home", "blog", "chat", "msg_list"); time "1" shows it at once. */
    public void setPopup(String screen, String url, String time) {
        synchronized (store) {
            store.popups.put(screen, new String[]{url, time});
        }
    }

    // ---------------------------------------------------------------- plumbing

    private static File makeCertificate(String password) throws IOException, InterruptedException {
        File dir = Files.createTempDirectory("backend-tls").toFile();
        dir.deleteOnExit();
        File store = new File(dir, "backend.p12");
        store.deleteOnExit();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "backend", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "30", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1",
                "-storetype", "PKCS12", "-keystore", store.getAbsolutePath(), "-storepass", password,
                "-keypass", password, "-noprompt")
                .redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(p.getInputStream(), out);
        if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) {
            throw new IOException("keytool failed: " + out.toString("UTF-8"));
        }
        return store;
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        int status = 200;
        try {
            Request request = decode(exchange);
            Endpoint endpoint = endpoints.get(request.path);
            if (endpoint == null) {
                status = 404;
                answer = fail(ERR_UNKNOWN_ENDPOINT, "unknown endpoint " + request.path);
            } else {
                answer = endpoint.answer(request);
                status = request.status;
            }
        } catch (Exception e) {
            status = 500;
            answer = fail(-500, e.toString());
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    private static Request decode(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) parseUrlEncoded(query, params);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        copy(exchange.getRequestBody(), body);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> files = new HashMap<>();
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(body.toByteArray(), contentType, params, files);
        } else if (body.size() > 0) {
            parseUrlEncoded(new String(body.toByteArray(), StandardCharsets.UTF_8), params);
        }
        Request request = new Request(exchange.getRequestURI().getPath(), params,
                exchange.getRequestHeaders().getFirst("X-API-USERID"),
                exchange.getRequestHeaders().getFirst("X-API-PASSWORD"));
        request.files.putAll(files);
        return request;
    }

    private static void parseUrlEncoded(String text, Map<String, String> params) throws IOException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(name, value);
        }
    }

    /** Parts of a multipart form: text parts as parameters, file parts as bytes (and their file name as parameter). */
    private static void parseMultipart(byte[] body, String contentType, Map<String, String> params,
                                       Map<String, byte[]> files) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            String value = part.substring(headerEnd + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (file.find()) {
                files.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
                value = file.group(1);
            } else {
                value = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            }
            params.put(name.group(1), value);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
    }

    private static JsonObject ok(String content) {
        JsonObject o = new JsonObject();
        o.addProperty("errno", 0);
        o.addProperty("content", content);
        return o;
    }

    private static JsonObject fail(int errno, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("errno", errno);
        o.addProperty("content", content);
        return o;
    }

    private Store.User session(Request request) {
        return store.authenticate(request.userId, request.password);
    }

    // ---------------------------------------------------------------- endpoints

    private void registerEndpoints() {
        // POST /user/get_userid_v1.php (udid, imei, mac, imsi, sign, user_id, pwd): device login; binds the device to the account given by id/number and password, else answers its bound account, else a new visitor; data.existence "0" for a member, "1" for a visitor.
        endpoints.put("/user/get_userid_v1.php", this::deviceLogin);
        // POST /user/get_userid.php (same parameters): the older device login, same answer.
        endpoints.put("/user/get_userid.php", this::deviceLogin);
        // POST /setting/get_sys_param.php (isfirst, userid, location, latitude, longitude): system configuration; config.isSpecialCheck/data.isSpecialCheck true asks for the review UI.
        endpoints.put("/setting/get_sys_param.php", this::sysParam);
        // POST /setting/get_popup.php: the pages each main screen pops up (data.home/blog/chat/msg_list: url, time).
        endpoints.put("/setting/get_popup.php", this::popups);
        // POST /setting/get_my_param.php (session): the "me" page: number, name, password, picture, balances with their links (gopay: the recharge screen; goexchange: the server's exchange web page, whose links in://exchange?product_id=… and in://reflect_history open the cash-out form and its history), menus (boxmenu, linemenu: MENUS).
        endpoints.put("/setting/get_my_param.php", this::myParam);
        // POST /phone_check/get_phone_code.php (phone, sign): sends a 6-digit SMS code to the phone.
        endpoints.put("/phone_check/get_phone_code.php", this::sendCode);
        // POST /phone_check/baixian_code_check.php (phone, code, sign): checks the code; errno 0 + data{username, password} for a registered phone, 1 + data{mobile, code} to register, 2 for a wrong or expired code.
        endpoints.put("/phone_check/baixian_code_check.php", r -> checkCode(r, false));
        // POST /phone_check/mob_code_check.php (phone, code, sign): the same check for codes the SMS SDK sent (its stand-in, cn.smssdk.SMSSDK, keeps them on the device) or this server sent.
        endpoints.put("/phone_check/mob_code_check.php", r -> checkCode(r, true));
        // POST /phone_check/get_sy_token.php (user_id): one-key login configuration; this server offers none (errno 1, no data), so the app falls back to SMS codes.
        endpoints.put("/phone_check/get_sy_token.php", r -> fail(1, "一键登录未开通"));
        // POST /phone_check/shanyan_v1.php (token): one-key login token check; refused, as above.
        endpoints.put("/phone_check/shanyan_v1.php", r -> fail(1, "一键登录未开通"));
        // POST /user/user_reg_bind.php (type=phone, phone/mobile, code, udid, sex, nickname, headpho, midleheadpho, smallheadpho, location, latitude, longitude, invitation_code): registers the verified phone (taking over the device's visitor account) and binds the device.
        endpoints.put("/user/user_reg_bind.php", this::register);
        endpoints.put("/user/user_register.php", this::register);
        // POST /file/get_upload_token.php (type, file_type, form): an upload token for the storage (token, savePath, cdnHost, size limit), valid for an hour.
        endpoints.put("/file/get_upload_token.php", this::uploadToken);
        // POST /qiniu/upload (multipart: token, key, file): the storage's form upload (what the Qiniu SDK's stand-in sends); 200 {"key", "hash"}, 401 {"error"} for an unknown or expired token.
        endpoints.put("/qiniu/upload", this::storeUpload);
        // GET /files/KEY: an uploaded file (see serveFile).
        // POST /user/get_user_info_byself.php (session): the user's own profile (PersonalInfo fields).
        endpoints.put("/user/get_user_info_byself.php", this::selfInfo);
        HomeEndpoints.register(endpoints, store);
        HomeFragEndpoints.register(endpoints, store, host());
        HonorsEndpoints.register(endpoints, store);
        DouyinEndpoints.register(endpoints, store);
        HomeDialogEndpoints.register(endpoints, store, personal);
        // POST /setting/get_say_list.php: the greeting phrases (StartEndpoints).
        endpoints.put("/setting/get_say_list.php", r -> StartEndpoints.sayList(store));
        LoginEndpoints.register(endpoints, store);
        ChatEndpoints.register(endpoints, store, host());
        ChatMsgEndpoints.register(endpoints, store);
        CallEndpoints.register(endpoints, store, host());
        QuatetiaEndpoints.register(endpoints, store, this::host);
        // The personal part's endpoints (PersonalEndpoints).
        personal.all(this::selfInfo).forEach((path, endpoint) -> endpoints.put(path, endpoint::apply));
        HomeActEndpoints.register(endpoints, store, host());
        HomePagesEndpoints.register(endpoints, store);
    }

    private JsonObject deviceLogin(Request r) {
        String udid = r.get("udid");
        if (udid.isEmpty()) return fail(1, "缺少设备标识");
        Store.User user;
        synchronized (store) {
            user = null;
            if (!r.get("user_id").isEmpty()) {
                user = store.authenticate(r.get("user_id"), r.get("pwd"));
                if (user == null) return fail(2, "账号或密码错误");
            }
            if (user == null) user = store.find(store.deviceToUser.get(udid));
            if (user == null) {
                user = store.newUser();
                user.visitor = true;
            }
            store.deviceToUser.put(udid, user.userid);
            user.usersig = store.token(32);
        }
        JsonObject answer = ok("");
        answer.addProperty("is_check", store.reviewMode);
        answer.addProperty("invitation", false);
        answer.addProperty("invitation_code", user.invitationCode);
        answer.addProperty("tourist_off", false);
        answer.addProperty("login_text", "");
        JsonObject data = new JsonObject();
        data.addProperty("userid", user.userid);
        data.addProperty("usernum", user.usernum);
        data.addProperty("usersig", user.usersig);
        data.addProperty("pwd", user.pwd);
        data.addProperty("nickname", user.nickname);
        data.addProperty("sex", user.sex);
        data.addProperty("avatar", user.headpho);
        data.addProperty("hasbindmode", user.mobile.isEmpty() ? "" : "phone");
        data.addProperty("haveuserinfo", user.isPerfect() ? "Y" : "N");
        data.addProperty("login_status", user.visitor ? "2" : "1"); // "2": a visitor, as the app reads it
        data.addProperty("isPerfectUserInfo", user.isPerfect());
        data.addProperty("existence", user.visitor ? "1" : "0");
        data.addProperty("minsoundprice", "0");
        data.addProperty("maxsoundprice", user.soundprice);
        data.addProperty("minvideoprice", "0");
        data.addProperty("maxvideoprice", user.videoprice);
        data.addProperty("pricedesc", "");
        if (!user.visitor) {
            JsonObject info = new JsonObject();
            info.addProperty("userid", user.userid);
            info.addProperty("usersig", user.usersig);
            info.addProperty("sex", user.sex);
            info.addProperty("pwd", user.pwd);
            info.addProperty("headpho", user.headpho);
            info.addProperty("nickname", user.nickname);
            data.add("user_info", info);
        }
        answer.add("data", data);
        return answer;
    }

    private JsonObject sysParam(Request r) {
        Store.User user = store.find(r.get("userid"));
        if (user != null) {
            synchronized (store) {
                if (!r.get("location").isEmpty()) user.location = r.get("location");
                if (!r.get("latitude").isEmpty()) user.latitude = r.get("latitude");
                if (!r.get("longitude").isEmpty()) user.longitude = r.get("longitude");
            }
        }
        JsonObject config = new JsonObject();
        config.addProperty("isSpecialCheck", store.reviewMode);
        config.addProperty("protocol_url", "https://" + host() + "/protocol/user_agreement.php");
        config.addProperty("systemUser", store.systemUserText);
        config.addProperty("ranking_help", "");
        config.addProperty("trends_help", "");
        config.addProperty("pay_help", "");
        config.addProperty("is_off_secretary_voice_video", false);

        JsonObject voice = new JsonObject();
        voice.addProperty("v3", 0);
        voice.addProperty("v4", 0);
        voice.addProperty("v11", 0);
        voice.addProperty("v12", 0);

        JsonObject messages = new JsonObject();
        JsonArray hi = new JsonArray();
        JsonArray refuse = new JsonArray();
        JsonArray service = new JsonArray();
        synchronized (store) {
            for (String s : store.hiMessages) hi.add(s);
            for (String s : store.refuseMessages) refuse.add(s);
        }
        service.add(store.serviceUser.userid);
        messages.add("hi_message", hi);
        messages.add("refuse_message", refuse);

        JsonObject answer = ok("");
        answer.add("config", config);
        answer.add("voiceAdapter", voice);
        answer.add("defaultmessage", messages);
        answer.add("service_list", service);
        answer.addProperty("systemUser", store.serviceUser.userid);
        answer.addProperty("pair_free_time", store.pairFreeTime);
        answer.addProperty("through_train_status", store.throughTrainStatus);
        answer.addProperty("video_but_show", "true");
        answer.add("official_account", new JsonArray());
        HomeFragEndpoints.addMenus(answer);
        DouyinEndpoints.addVideoTabs(answer);
        StartEndpoints.addStartKeys(answer, store);
        JsonObject data = new JsonObject();
        data.addProperty("isSpecialCheck", store.reviewMode);
        data.addProperty("service_user", store.serviceUser.userid);
        answer.add("data", data);
        return answer;
    }

    private JsonObject popups(Request r) {
        JsonObject data = new JsonObject();
        synchronized (store) {
            for (Map.Entry<String, String[]> e : store.popups.entrySet()) {
                JsonObject page = new JsonObject();
                page.addProperty("url", e.getValue()[0]);
                page.addProperty("time", e.getValue()[1]);
                data.add(e.getKey(), page);
            }
        }
        JsonObject answer = ok("");
        answer.add("data", data);
        return answer;
    }

    private JsonObject myParam(Request r) {
        Store.User user = session(r);
        if (user == null) return fail(ERR_NOT_LOGGED_IN, "请先登录");
        JsonObject data = new JsonObject();
        data.addProperty("usernum", user.usernum);
        data.addProperty("nickname", user.nickname);
        data.addProperty("pwd", user.pwd);
        data.addProperty("headpho", user.headpho);
        data.addProperty("memotext", user.memotext);
        data.addProperty("verify", user.isPerfect() ? "1" : "0");
        data.addProperty("rechargemoney", String.valueOf(user.coins));
        data.addProperty("rechargemoneydesc", "我的金币");
        data.addProperty("gopay", "in://money_pay");
        data.addProperty("earnedmoney", String.valueOf(user.points));
        data.addProperty("earnedmoneydesc", "我的积分");
        data.addProperty("goexchange", "web://https://" + host() + "/exchange/index.php");
        JsonObject answer = ok("");
        answer.add("data", data);
        answer.add("boxmenu", menu(store, host(), "box"));
        answer.add("linemenu", menu(store, host(), "line"));
        answer.add("toplist", new JsonArray());
        return answer;
    }

    /**
     * The server's menus, its configuration: {menu, name, the app's in:// link}. "home": the home
     * tab's top grid (matching and promotions); "box" and "line": the me page's grid and rows (the
     * member's own things; recharge and earnings are the me page's gopay and goexchange).
     */
    static final String[][] MENUS = {
            {"home", "滑动配对", "in://tantan"},
            {"home", "缘分速配", "in://charm_matching"},
            {"home", "极速语音", "in://speed"},
            {"home", "金屋藏娇", "in://gold_house"},
            {"box", "我的相册", "in://myphotos"},
            {"box", "上传照片", "in://addphoto"},
            {"box", "我的动态", "in://mytrends"},
            {"box", "访客记录", "in://visitorrecord"},
            {"box", "会员中心", "in://vip_pay"},
            {"box", "我的勋章", "in://medal"},
            {"box", "我的后宫", "in://harem"},
            {"box", "真人认证", "in://livingcheck"},
            {"box", "编辑资料", "in://setmyinfo"},
            {"line", "帮助与反馈", "in://feedback"},
            {"line", "设置", "in://settings"},
    };

    /**
     * The items of one of MENUS: {id, name, url, img}; img is a placeholder picture this server
     * serves (a 48-pixel square of one colour, a colour of its own for each item).
     */
    static JsonArray menu(Store store, String host, String which) {
        JsonArray items = new JsonArray();
        for (int i = 0; i < MENUS.length; i++) {
            if (!MENUS[i][0].equals(which)) continue;
            String key = "menu/" + i + ".png";
            synchronized (store) {
                if (store.file(key) == null) store.putFile(key, solidPng(java.awt.Color.HSBtoRGB(i / (float) MENUS.length, 0.6f, 0.9f)));
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", String.valueOf(i));
            item.addProperty("name", MENUS[i][1]);
            item.addProperty("url", MENUS[i][2]);
            item.addProperty("img", "https://" + host + FILES_PATH + key);
            items.add(item);
        }
        return items;
    }

    private static byte[] solidPng(int rgb) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    private static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    private JsonObject sendCode(Request r) {
        String phone = r.get("phone");
        if (!isPhone(phone)) return fail(1, "手机号码有误");
        store.issueSmsCode(phone);
        JsonObject answer = ok("验证码已发送");
        JsonObject data = new JsonObject();
        data.addProperty("phone", phone);
        answer.add("data", data);
        return answer;
    }

    /** The code the SMS SDK's stand-in sent to a phone (country 86), when that stand-in is present. */
    private static String smsSdkSentCode(String phone) {
        try {
            Class<?> sdk = Class.forName("cn.smssdk.SMSSDK");
            return (String) sdk.getMethod("getSentCode", String.class, String.class).invoke(null, "86", phone);
        } catch (Exception e) {
            return null;
        }
    }

    private JsonObject checkCode(Request r, boolean smsSdk) {
        String phone = r.get("phone");
        if (smsSdk) {
            String sent = smsSdkSentCode(phone);
            if (sent != null) store.acceptSentCode(phone, sent);
        }
        int check = store.checkSmsCode(phone, r.get("code"));
        if (check == 1) return fail(2, "验证码错误");
        if (check == 2) return fail(2, "验证码已过期");
        Store.User user = store.findByMobile(phone);
        JsonObject data = new JsonObject();
        if (user != null) {
            store.consumeSmsCode(phone);
            data.addProperty("username", user.usernum);
            data.addProperty("password", user.pwd);
            JsonObject answer = ok("登录成功");
            answer.add("data", data);
            return answer;
        }
        data.addProperty("mobile", phone);
        data.addProperty("code", r.get("code"));
        JsonObject answer = fail(1, "手机号未注册");
        answer.add("data", data);
        return answer;
    }

    private JsonObject register(Request r) {
        String phone = r.get("mobile").isEmpty() ? r.get("phone") : r.get("mobile");
        if (!isPhone(phone)) return fail(1, "手机号码有误");
        Store.User user;
        synchronized (store) {
            Store.SmsCode sent = store.smsCodes.get(phone);
            if (sent == null || !sent.verified || !sent.code.equals(r.get("code"))) return fail(2, "验证码错误");
            if (store.findByMobile(phone) != null) return fail(3, "该手机号已注册");
            String sex = r.get("sex");
            if (!sex.equals("1") && !sex.equals("2")) return fail(4, "请选择性别");
            String udid = r.get("udid");
            user = store.find(store.deviceToUser.get(udid));
            if (user == null || !user.visitor) user = store.newUser();
            if (!r.get("pwd").isEmpty()) {
                // user_register.php: the account keeps its id and takes the password the app chose.
                user = new Store.User(user.userid, r.get("pwd"));
                store.users.put(user.userid, user);
            }
            user.visitor = false;
            user.mobile = phone;
            user.sex = sex;
            user.nickname = r.get("nickname").isEmpty() ? "用户" + user.usernum : r.get("nickname");
            user.headpho = r.get("headpho");
            user.midleheadpho = r.get("midleheadpho").isEmpty() ? user.headpho : r.get("midleheadpho");
            user.smallheadpho = r.get("smallheadpho").isEmpty() ? user.headpho : r.get("smallheadpho");
            user.location = r.get("location");
            user.latitude = r.get("latitude");
            user.longitude = r.get("longitude");
            user.invitationCode = r.get("invitation_code");
            user.usersig = store.token(32);
            if (!udid.isEmpty()) store.deviceToUser.put(udid, user.userid);
            store.consumeSmsCode(phone);
        }
        JsonObject data = new JsonObject();
        data.addProperty("userid", user.userid);
        data.addProperty("usernum", user.usernum);
        data.addProperty("usersig", user.usersig);
        data.addProperty("pwd", user.pwd);
        data.addProperty("sex", user.sex);
        data.addProperty("nickname", user.nickname);
        data.addProperty("headpho", user.headpho);
        JsonObject answer = ok("注册成功");
        answer.add("data", data);
        return answer;
    }

    private JsonObject uploadToken(Request r) {
        String type = r.get("type").replaceAll("[^A-Za-z0-9_]", "");
        String fileType = r.get("file_type").replaceAll("[^A-Za-z0-9_]", "");
        String token = store.issueUploadToken();
        JsonObject answer = ok("");
        answer.addProperty("token", token);
        answer.addProperty("savePath", (type.isEmpty() ? "file" : type) + "/" + (fileType.isEmpty() ? "" : fileType + "/"));
        answer.addProperty("cdnHost", "https://" + host() + FILES_PATH);
        answer.addProperty("size", Store.MAX_UPLOAD_BYTES);
        return answer;
    }

    private JsonObject storeUpload(Request r) {
        JsonObject answer = new JsonObject();
        if (!store.uploadTokenValid(r.get("token"))) {
            r.status = 401;
            answer.addProperty("error", "expired token");
            return answer;
        }
        byte[] data = r.files.get("file");
        String key = r.get("key");
        if (data == null || key.isEmpty() || key.contains("..")) {
            r.status = 400;
            answer.addProperty("error", data == null ? "file is missing" : "bad key");
            return answer;
        }
        if (data.length > Store.MAX_UPLOAD_BYTES) {
            r.status = 413;
            answer.addProperty("error", "file too large");
            return answer;
        }
        answer.addProperty("key", key);
        answer.addProperty("hash", store.putFile(key, data));
        return answer;
    }

    /** GET /files/KEY: the bytes stored under KEY, or 404. */
    private void serveFile(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring(FILES_PATH.length());
        byte[] data = store.file(key);
        if (data == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String type = java.net.URLConnection.guessContentTypeFromName(key);
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(200, data.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(data);
        }
    }

    private JsonObject selfInfo(Request r) {
        Store.User user = session(r);
        if (user == null) return fail(ERR_NOT_LOGGED_IN, "请先登录");
        JsonObject data = new JsonObject();
        data.addProperty("userid", user.userid);
        data.addProperty("usernum", user.usernum);
        data.addProperty("usersig", user.usersig);
        data.addProperty("pwd", user.pwd);
        data.addProperty("nickname", user.nickname);
        data.addProperty("sex", user.sex);
        data.addProperty("headpho", user.headpho);
        data.addProperty("midleheadpho", user.midleheadpho);
        data.addProperty("smallheadpho", user.smallheadpho);
        data.addProperty("area", user.location);
        data.addProperty("memoText", user.memotext);
        data.addProperty("canvideo", "1");
        data.addProperty("canvoice", "1");
        data.addProperty("videoprice", user.videoprice);
        data.addProperty("soundprice", user.soundprice);
        data.addProperty("plutevalue", String.valueOf(user.coins));
        data.addProperty("charmvalue", String.valueOf(user.points));
        data.addProperty("verify", user.isPerfect() ? "1" : "0");
        JsonObject answer = ok("");
        answer.add("data", data);
        return answer;
    }
}
