// Stand-in for the app's server, which cannot be had: a loopback HTTP server written from the calls of
// com.network.OkHttpUtil and what their callers read. It answers each path under "/app" with the
// envelope HPHttpBuilder reads, computed from the request and its own state (users, SMS codes, tokens,
// passwords, addresses, feedback); the goods, loan products, banners, nav items, rules and links come
// from catalogue.json beside it; addresses are named from the app's own area list, its asset
// src/main/assets/province.json (read from the project directory, where builds and tests run). Also
// GET /json (IP lookup in ip-api.com's shape), the update download, and plain pages and images for the
// catalogue's links. The older layer (com.net.OkHttpUtils) has its own paths under "/app" with its own
// envelope, {header, body} with header.respCode "0000" on success, for the same users.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public class BackendServer {

    private static final String APP_VERSION = "1.0.3";

    /** One handler per path; a failure is thrown as Fail and answered with its message. */
    private interface Route {
        JsonElement handle(JsonObject body, HttpExchange exchange);
    }

    private static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    /** A failure of the older layer, answered with its respCode. */
    private static class OlderFail extends Fail {
        final String code;

        OlderFail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static class User {
        String id, mobile, pwdMd5, channelId, ab, orderNo;
        // the older layer's password, md5(password + mobile), and the one-time password its server hands
        // out after a code login or a binding for the app's next /login
        String pwdSalted, loginKey;
        String isLottery = "0";
        boolean oldMobileChecked, privilegeClaimed;
        final List<JsonObject> addresses = new ArrayList<>();
    }

    private final JsonObject catalogue;
    private final Map<String, String> areaNames = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();      // by mobile
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>(); // mobile + ":" + purpose -> code
    private final Map<String, String> lastSmsCodes = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<JsonObject> tracks = new ArrayList<>();
    private final Map<String, Route> olderRoutes = new LinkedHashMap<>(); // by path pattern
    private final Map<String, User> authTokens = new HashMap<>();     // the older layer's X-AuthToken
    private final Map<String, User> openIds = new HashMap<>();        // openName + ":" + openId
    private final Map<String, String> imageCodes = new HashMap<>();   // uuid -> mobile + ":" + code
    private final Map<String, String> lastImageCodes = new HashMap<>();
    private final Map<String, Long> olderSmsSentAt = new HashMap<>();
    private final List<String> logouts = new ArrayList<>();
    private final List<String> accessLog = new ArrayList<>();
    private final Random random = new Random();
    private int nextId = 100001;
    private String pageType;
    private String newestVersion = APP_VERSION;
    private boolean forceUpdate;
    private HttpServer http;

    public BackendServer() {
        catalogue = JsonParser.parseReader(new InputStreamReader(
                BackendServer.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        pageType = catalogue.get("pageType").getAsString();
        try (Reader areas = Files.newBufferedReader(Paths.get("src/main/assets/province.json"), StandardCharsets.UTF_8)) {
            collectAreaNames(JsonParser.parseReader(areas).getAsJsonArray());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        loginRoutes();
        accountRoutes();
        addressRoutes();
        catalogueRoutes();
        olderRoutes();
    }

    public void start() {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.createContext("/app/", this::handlePost);
        http.createContext("/json", exchange -> {
            // The location is always catalogue.json's, whatever the caller's address, unlike the
            // IP lookup service it imitates, which gives the location of the address it looks up.
            JsonObject location = catalogue.getAsJsonObject("ipLocation").deepCopy();
            location.addProperty("status", "success");
            location.addProperty("query", exchange.getRemoteAddress().getAddress().getHostAddress());
            send(exchange, 200, "application/json; charset=utf-8", location.toString().getBytes(StandardCharsets.UTF_8));
        });
        http.createContext("/download/app.apk", exchange -> send(exchange, 200, "application/vnd.android.package-archive", apk()));
        http.createContext("/h5/", exchange -> {
            String page = exchange.getRequestURI().getPath().substring("/h5/".length());
            String html = "<html><head><meta charset=\"utf-8\"><title>" + page + "</title></head><body><h1>" + page + "</h1></body></html>";
            send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
        http.createContext("/img/", exchange -> send(exchange, 200, "image/png", image(exchange.getRequestURI().getPath())));
        http.createContext("/app/api/getImageCode", exchange -> send(exchange, 200, "image/png", imageCode(exchange)));
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The last SMS code issued to this mobile, whatever its purpose (the phone's inbox); null if none. */
    public synchronized String lastSmsCode(String mobile) {
        return lastSmsCodes.get(mobile);
    }

    /** Whether a user is registered with this mobile. */
    public synchronized boolean hasUser(String mobile) {
        return users.containsKey(mobile);
    }

    /** What /app/login/app/ver answers from now on; the default is the app's own version, so no update. */
    public synchronized void setNewestVersion(String verNum, boolean force) {
        newestVersion = verNum;
        forceUpdate = force;
    }

    /** The A/B page type ("a" shop, "b" loans) of every user and of users registered later. */
    public synchronized void setPageType(String type) {
        pageType = type;
        for (User user : users.values()) {
            user.ab = type;
        }
    }

    /** Feedback received: content, contactMobile and the mobile of the user who sent it. */
    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    /** Clicks recorded by /app/cust/track/save: the request body and the user's mobile. */
    public synchronized List<JsonObject> tracks() {
        return new ArrayList<>(tracks);
    }

    /** The code of the last picture /app/api/getImageCode drew for this mobile (what the user reads off it). */
    public synchronized String lastImageCode(String mobile) {
        return lastImageCodes.get(mobile);
    }

    /** The server's access log: the method and URI (path and query) of each API request under /app, in order. */
    public synchronized List<String> accessLog() {
        return new ArrayList<>(accessLog);
    }

    /** The usernames the older layer's /app/logout was called for, in order. */
    public synchronized List<String> logouts() {
        return new ArrayList<>(logouts);
    }

    // ---- login ----

    private void loginRoutes() {
        // The code is sent to the phone (kept for lastSmsCode and printed) and, as a test server does,
        // also answered, which the app's debug build fills in.
        routes.put("/login/sms/send", (body, exchange) -> data("code", issueCode(mobile(body, "mobile"), "login")));
        routes.put("/login/sms", (body, exchange) -> {
            String mobile = mobile(body, "mobile");
            checkCode(mobile, "login", str(body, "smsCode"));
            return login(mobile, exchange);
        });
        routes.put("/login/onekey", (body, exchange) -> {
            String loginToken = str(body, "loginToken");
            if (!loginToken.startsWith("jv-token:") || !loginToken.substring("jv-token:".length()).matches("1\\d{10}")) {
                throw new Fail("一键登录失败，请使用验证码登录");
            }
            return login(loginToken.substring("jv-token:".length()), exchange);
        });
        routes.put("/login/pwd", (body, exchange) -> {
            User user = users.get(mobile(body, "mobile"));
            if (user == null) {
                throw new Fail("该手机号未注册");
            }
            if (user.pwdMd5 == null) {
                throw new Fail("该账号未设置密码，请使用验证码登录");
            }
            if (!user.pwdMd5.equals(str(body, "pwdMd5"))) {
                throw new Fail("手机号或密码错误");
            }
            return session(user, false);
        });
        routes.put("/login/pwd/set", (body, exchange) -> {
            user(exchange).pwdMd5 = required(body, "pwdMd5", "请输入密码");
            return new JsonObject();
        });
        routes.put("/login/app/ver", (body, exchange) -> {
            JsonObject version = data("verNum", newestVersion);
            version.addProperty("isForceUpdate", forceUpdate ? "Y" : "N");
            version.add("logList", catalogue.get("updateLog"));
            version.addProperty("downUrl", "/download/app.apk");
            return version;
        });
    }

    private JsonObject login(String mobile, HttpExchange exchange) {
        boolean isNew = !users.containsKey(mobile);
        return session(userFor(mobile, exchange.getRequestHeaders().getFirst("channel")), isNew);
    }

    /** The user of this mobile, registered now if there is none. */
    private User userFor(String mobile, String channelId) {
        User user = users.get(mobile);
        if (user == null) {
            user = new User();
            user.id = String.valueOf(nextId++);
            user.mobile = mobile;
            user.channelId = channelId;
            user.ab = pageType;
            user.orderNo = "9Y" + user.id + String.format("%06d", random.nextInt(1000000));
            users.put(mobile, user);
        }
        return user;
    }

    private JsonObject session(User user, boolean isNew) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        JsonObject login = data("token", token);
        login.addProperty("isSet", user.pwdMd5 != null);
        login.addProperty("isNew", isNew);
        return login;
    }

    private String issueCode(String mobile, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile + ":" + purpose, code);
        lastSmsCodes.put(mobile, code);
        System.out.println("[backend] SMS to " + mobile + " (" + purpose + "): " + code);
        return code;
    }

    /** A code is good once, for the mobile and purpose it was issued for. */
    private void checkCode(String mobile, String purpose, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(mobile + ":" + purpose))) {
            throw new Fail("验证码错误");
        }
        smsCodes.remove(mobile + ":" + purpose);
    }

    // ---- account ----

    private void accountRoutes() {
        routes.put("/cust/get", (body, exchange) -> {
            User user = user(exchange);
            JsonObject cust = data("id", user.id);
            cust.addProperty("custMobile", user.mobile);
            cust.addProperty("custStatus", "1");
            cust.addProperty("channelId", user.channelId);
            cust.addProperty("isLottery", user.isLottery);
            cust.addProperty("ab", user.ab);
            JsonObject info = new JsonObject();
            info.add("custRsp", cust);
            return info;
        });
        // smsType 0 current phone, 1 new phone, 2 forgotten password, 3 account deletion
        routes.put("/cust/mobile/sms/send", (body, exchange) -> {
            String mobile = mobile(body, "mobile");
            String smsType = str(body, "smsType");
            switch (smsType) {
                case "0", "3" -> {
                    if (!mobile.equals(user(exchange).mobile)) {
                        throw new Fail("手机号与当前账号不一致");
                    }
                }
                case "1" -> {
                    user(exchange);
                    if (users.containsKey(mobile)) {
                        throw new Fail("该手机号已注册");
                    }
                }
                case "2" -> {
                    if (!users.containsKey(mobile)) {
                        throw new Fail("该手机号未注册");
                    }
                }
                default -> throw new Fail("短信类型错误");
            }
            issueCode(mobile, "type" + smsType);
            return new JsonObject();
        });
        routes.put("/cust/old/mobile/check", (body, exchange) -> {
            User user = user(exchange);
            if (!user.mobile.equals(str(body, "oldMobile"))) {
                throw new Fail("手机号与当前账号不一致");
            }
            checkCode(user.mobile, "type0", str(body, "smsCode"));
            user.oldMobileChecked = true;
            return new JsonObject();
        });
        routes.put("/cust/new/mobile/update", (body, exchange) -> {
            User user = user(exchange);
            if (!user.oldMobileChecked) {
                throw new Fail("请先验证原手机号");
            }
            String mobile = mobile(body, "newMobile");
            if (users.containsKey(mobile)) {
                throw new Fail("该手机号已注册");
            }
            checkCode(mobile, "type1", str(body, "smsCode"));
            users.remove(user.mobile);
            user.mobile = mobile;
            user.oldMobileChecked = false;
            users.put(mobile, user);
            return new JsonObject();
        });
        routes.put("/cust/pwd/update", (body, exchange) -> {
            User user = user(exchange);
            if (user.pwdMd5 == null || !user.pwdMd5.equals(str(body, "oldPass"))) {
                throw new Fail("原密码错误");
            }
            user.pwdMd5 = required(body, "newPass", "请输入新密码");
            return new JsonObject();
        });
        routes.put("/cust/password/forget", (body, exchange) -> {
            User user = users.get(mobile(body, "mobile"));
            if (user == null) {
                throw new Fail("该手机号未注册");
            }
            checkCode(user.mobile, "type2", str(body, "smsCode"));
            user.pwdMd5 = required(body, "newPassword", "请输入新密码");
            return new JsonObject();
        });
        routes.put("/cust/account/clear", (body, exchange) -> {
            User user = user(exchange);
            checkCode(user.mobile, "type3", str(body, "smsCode"));
            users.remove(user.mobile);
            tokens.values().removeIf(owner -> owner == user);
            return new JsonObject();
        });
        routes.put("/cust/feedback", (body, exchange) -> {
            required(body, "content", "请输入反馈内容");
            JsonObject received = body.deepCopy();
            User user = tokens.get(token(exchange));
            received.addProperty("mobile", user == null ? null : user.mobile);
            feedback.add(received);
            return new JsonObject();
        });
        routes.put("/cust/track/save", (body, exchange) -> {
            JsonObject received = body.deepCopy();
            User user = tokens.get(token(exchange));
            received.addProperty("mobile", user == null ? null : user.mobile);
            tracks.add(received);
            return new JsonObject();
        });
    }

    // ---- addresses ----

    private void addressRoutes() {
        routes.put("/cust/addr/all", (body, exchange) -> {
            JsonArray list = new JsonArray();
            user(exchange).addresses.forEach(list::add);
            JsonObject answer = new JsonObject();
            answer.add("ecCustAddrs", list);
            return answer;
        });
        routes.put("/cust/addr/save", (body, exchange) -> saveAddress(user(exchange), body, new JsonObject()));
        routes.put("/cust/addr/update", (body, exchange) -> {
            User user = user(exchange);
            return saveAddress(user, body, address(user, str(body, "id")));
        });
        routes.put("/cust/addr/default/update", (body, exchange) -> {
            User user = user(exchange);
            setDefault(user, address(user, str(body, "id")));
            return new JsonObject();
        });
        routes.put("/cust/addr/del", (body, exchange) -> {
            User user = user(exchange);
            JsonObject address = address(user, str(body, "id"));
            user.addresses.remove(address);
            if ("1".equals(address.get("isDefault").getAsString()) && !user.addresses.isEmpty()) {
                setDefault(user, user.addresses.get(0));
            }
            return new JsonObject();
        });
    }

    private JsonObject saveAddress(User user, JsonObject body, JsonObject address) {
        required(body, "addrName", "请输入收货人姓名");
        mobile(body, "addrMobile");
        String[] areaKeys = {"addrProv", "addrCity", "addrDist"};
        for (String key : areaKeys) {
            if (!areaNames.containsKey(str(body, key))) {
                throw new Fail("请选择省市区");
            }
        }
        required(body, "addrDetail", "请输入详细地址");
        for (String key : areaKeys) {
            address.addProperty(key, str(body, key));
            address.addProperty(key + "Name", areaNames.get(str(body, key)));
        }
        for (String key : new String[]{"addrName", "addrMobile", "addrDetail"}) {
            address.addProperty(key, str(body, key));
        }
        address.addProperty("custId", user.id);
        address.addProperty("isDefault", "0");
        if (!address.has("id")) {
            address.addProperty("id", String.valueOf(nextId++));
            user.addresses.add(address);
        }
        // one default per user: the first address, or the one saved as default
        if ("1".equals(str(body, "isDefault")) || user.addresses.size() == 1) {
            setDefault(user, address);
        }
        return new JsonObject();
    }

    private JsonObject address(User user, String id) {
        for (JsonObject address : user.addresses) {
            if (address.get("id").getAsString().equals(id)) {
                return address;
            }
        }
        throw new Fail("收货地址不存在");
    }

    private void setDefault(User user, JsonObject chosen) {
        for (JsonObject address : user.addresses) {
            address.addProperty("isDefault", address == chosen ? "1" : "0");
        }
    }

    private void collectAreaNames(JsonArray areas) {
        for (JsonElement area : areas) {
            JsonObject node = area.getAsJsonObject();
            areaNames.put(node.get("areaNo").getAsString(), node.get("areaName").getAsString());
            if (node.has("children")) {
                collectAreaNames(node.getAsJsonArray("children"));
            }
        }
    }

    // ---- catalogue ----

    private void catalogueRoutes() {
        routes.put("/index/h5/link", (body, exchange) -> catalogue.get("h5"));
        routes.put("/common/ab", (body, exchange) -> {
            User user = tokens.get(token(exchange));
            return data("pageType", user == null ? pageType : user.ab);
        });
        routes.put("/banner/find", (body, exchange) -> {
            List<JsonObject> banners = select("banners", banner -> banner.get("pageSite").getAsString().equals(str(body, "pageSite"))
                    && "1".equals(banner.get("bannerStatus").getAsString()));
            banners.sort((a, b) -> Integer.parseInt(b.get("orderNum").getAsString()) - Integer.parseInt(a.get("orderNum").getAsString()));
            return list("bannerConfDTORsps", banners);
        });
        routes.put("/banner/nav", (body, exchange) ->
                list("navConfDTO", select("navs", nav -> nav.get("pageSite").getAsString().equals(str(body, "pageSite")))));
        routes.put("/prod/list", (body, exchange) ->
                list("prodList", page(body, select("products", product -> tagged(product, str(body, "tagId"))))));
        routes.put("/index/goods/hot", (body, exchange) -> goodsPage(body, goods -> tagged(goods, "hot")));
        routes.put("/index/goods/tj", (body, exchange) -> goodsPage(body, goods -> tagged(goods, "tj")));
        routes.put("/index/goods/list", (body, exchange) ->
                goodsPage(body, goods -> goods.get("goodsType").getAsString().equals(str(body, "goodsType"))));
        routes.put("/index/goods/vir/list", (body, exchange) -> {
            JsonObject answer = goodsPage(body, goods -> goods.get("goodsType").getAsString().equals(str(body, "goodsType")));
            answer.add("baseRule9yDtoRsp", catalogue.getAsJsonArray("rules").get(0));
            return answer;
        });
        routes.put("/index/rule9y/list", (body, exchange) -> list("list", select("rules", rule -> true)));
        // each user may claim the 9-yuan privilege of one order once
        routes.put("/order/rule9y/qlq", (body, exchange) -> {
            User user = user(exchange);
            JsonObject answer = data("isShow", user.privilegeClaimed ? "0" : "1");
            answer.addProperty("orderNo", user.privilegeClaimed ? null : user.orderNo);
            return answer;
        });
        routes.put("/order/privilege", (body, exchange) -> {
            User user = user(exchange);
            if (!user.orderNo.equals(str(body, "orderId"))) {
                throw new Fail("订单不存在");
            }
            if (user.privilegeClaimed) {
                throw new Fail("权益已领取");
            }
            // the claim opens the lottery and the loan page type, as the app's page return sets them
            user.privilegeClaimed = true;
            user.isLottery = "1";
            user.ab = "b";
            return data("redirectUrl", catalogue.get("privilegeUrl").getAsString() + "?orderId=" + user.orderNo);
        });
    }

    private JsonObject goodsPage(JsonObject body, Predicate<JsonObject> filter) {
        List<JsonObject> goods = page(body, select("goods", filter));
        JsonObject answer = list("goodsList", goods);
        // total is the count of this page: the app loads more while a page comes back full
        answer.addProperty("total", goods.size());
        return answer;
    }

    private List<JsonObject> select(String kind, Predicate<JsonObject> filter) {
        List<JsonObject> selected = new ArrayList<>();
        for (JsonElement item : catalogue.getAsJsonArray(kind)) {
            if (filter.test(item.getAsJsonObject())) {
                selected.add(item.getAsJsonObject());
            }
        }
        return selected;
    }

    private static boolean tagged(JsonObject item, String tag) {
        return item.getAsJsonArray("tags").contains(new JsonPrimitive(tag));
    }

    private static List<JsonObject> page(JsonObject body, List<JsonObject> items) {
        int pageNum = Math.max(1, Integer.parseInt(str(body, "pageNum").isEmpty() ? "1" : str(body, "pageNum")));
        int pageSize = str(body, "pageSize").isEmpty() || "0".equals(str(body, "pageSize")) ? 10 : Integer.parseInt(str(body, "pageSize"));
        int from = Math.min(items.size(), (pageNum - 1) * pageSize);
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + pageSize)));
    }

    // ---- older layer (com.net.OkHttpUtils) ----
    // Every string of its JSON, both ways, is the hex of the text's UTF-8 bytes, as the app's Gson
    // (GsonBuilderUtils with CommonUtils.encrypt/decrypt) writes and reads it.

    private void olderRoutes() {
        // a second code for a mobile within a minute needs the picture code first
        olderRoutes.put("/api/verify/imageCode/status", (body, exchange) -> {
            String mobile = mobile(body, "mobNo");
            if ("resetpwd".equals(str(body, "smsType")) && !users.containsKey(mobile)) {
                throw new OlderFail("0013", "手机号码未注册");
            }
            Long sentAt = olderSmsSentAt.get(mobile);
            if (sentAt != null && System.currentTimeMillis() - sentAt < 60_000) {
                JsonObject answer = data("statusCode", "20000");
                answer.addProperty("statusMsg", "需发送图片验码");
                return answer;
            }
            return olderSms(mobile);
        });
        olderRoutes.put("/api/verify/imageCode", (body, exchange) -> {
            String mobile = mobile(body, "mobNo");
            String drawn = imageCodes.remove(str(body, "uuid"));
            if (drawn == null || !drawn.equals(mobile + ":" + str(body, "imageCode"))) {
                throw new OlderFail("0410", "图形验证码校验失败");
            }
            return olderSms(mobile);
        });
        // the older server answers the mobile and a one-time password, which the app then logs in with
        olderRoutes.put("/api/verifyCode/login", (body, exchange) -> {
            String mobile = mobile(body, "mobNo");
            olderCheckCode(mobile, body);
            JsonObject answer = data("statusCode", "0000");
            answer.addProperty("message", "登录成功");
            answer.addProperty("mobileNo", mobile);
            answer.addProperty("password", loginKey(userFor(mobile, str(body, "channel"))));
            return answer;
        });
        olderRoutes.put("/login", (body, exchange) -> {
            User user = users.get(str(body, "mobNo"));
            if (user == null) {
                throw new OlderFail("0013", "手机号码未注册");
            }
            String passwd = str(body, "userPasswd");
            if (user.loginKey != null && passwd.equals(md5(user.loginKey + user.mobile))) {
                user.loginKey = null;
            } else if (!passwd.equals(user.pwdSalted)) {
                throw new OlderFail("0402", "账号或密码错误");
            }
            String authToken = UUID.randomUUID().toString().replace("-", "");
            authTokens.put(authToken, user);
            JsonObject answer = data("userId", user.id);
            answer.addProperty("authToken", authToken);
            return answer;
        });
        // ends the session its body names (userId and authToken)
        olderRoutes.put("/logout", (body, exchange) -> {
            String username = query(exchange, "username");
            User user = authTokens.get(str(body, "authToken"));
            if (user != null && user.mobile.equals(username) && user.id.equals(str(body, "userId"))) {
                authTokens.remove(str(body, "authToken"));
            }
            logouts.add(username);
            return new JsonObject();
        });
        olderRoutes.put("/register", (body, exchange) -> {
            String mobile = mobile(body, "mobNo");
            if (users.containsKey(mobile)) {
                throw new OlderFail("0014", "手机号码已注册");
            }
            olderCheckCode(mobile, body);
            userFor(mobile, str(body, "channel")).pwdSalted = required(body, "userPasswd", "请输入您的密码");
            return new JsonObject();
        });
        // binds a third-party account to the mobile, registering the mobile with the typed password if new
        olderRoutes.put("/api/band/mobile", (body, exchange) -> {
            JsonObject register = body.has("registerBody") && body.get("registerBody").isJsonObject()
                    ? body.getAsJsonObject("registerBody") : new JsonObject();
            String mobile = mobile(register, "mobNo");
            olderCheckCode(mobile, register);
            String openId = required(body, "openName", "参数非法") + ":" + required(body, "openId", "参数非法");
            User user = userFor(mobile, str(register, "channel"));
            if (user.pwdSalted == null) {
                user.pwdSalted = required(register, "userPasswd", "请输入您的密码");
            }
            openIds.put(openId, user);
            JsonObject answer = data("statusCode", "00");
            answer.addProperty("mobileNo", mobile);
            answer.addProperty("password", loginKey(user));
            answer.addProperty("message", "绑定成功");
            return answer;
        });
        olderRoutes.put("/auth/[^/]+/[^/]+", (body, exchange) -> {
            User user = openIds.get(segment(exchange, 3) + ":" + segment(exchange, 4));
            if (user == null) {
                return data("statusCode", "01");
            }
            JsonObject answer = data("statusCode", "00");
            answer.addProperty("userId", user.id);
            answer.addProperty("mobNo", user.mobile);
            answer.addProperty("userPasswd", loginKey(user));
            return answer;
        });
        olderRoutes.put("/auth/m/[^/]+/password", (body, exchange) -> {
            String mobile = segment(exchange, 4);
            if (!users.containsKey(mobile)) {
                throw new OlderFail("0013", "手机号码未注册");
            }
            olderCheckCode(mobile, body);
            users.get(mobile).pwdSalted = required(body, "newPasswd", "请输入您的密码");
            return new JsonObject();
        });
        olderRoutes.put("/api/feedback", (body, exchange) -> {
            required(body, "feed", "请填写反馈内容");
            feedback.add(body.deepCopy());
            return new JsonObject();
        });
        olderRoutes.put("/api/data/upload", (body, exchange) -> new JsonObject());
        // the share of the profile filled in: mobile, password, an address
        olderRoutes.put("/api/users/[^/]+/integrity", (body, exchange) -> {
            User user = authTokens.get(authToken(exchange));
            if (user == null || !user.id.equals(segment(exchange, 4))) {
                throw new OlderFail("0401", "用户安全校验未通过，登录失败");
            }
            int filled = 1 + (user.pwdSalted != null || user.pwdMd5 != null ? 1 : 0) + (user.addresses.isEmpty() ? 0 : 1);
            return data("userDataIntegrity", String.valueOf(filled * 100 / 3));
        });
    }

    /** Sends a code for the older screens; the answer names it (smsVcId) and the server checks what the user types. */
    private JsonObject olderSms(String mobile) {
        String smsVcId = String.valueOf(nextId++);
        JsonObject answer = data("statusCode", "00000");
        answer.addProperty("statusMsg", "短信发送成功");
        answer.addProperty("mobNo", mobile);
        issueCode(mobile, "older" + smsVcId);
        answer.addProperty("smsVcId", smsVcId);
        answer.addProperty("smsVcDate", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));
        olderSmsSentAt.put(mobile, System.currentTimeMillis());
        return answer;
    }

    private void olderCheckCode(String mobile, JsonObject body) {
        try {
            checkCode(mobile, "older" + str(body, "smsVcId"), str(body, "verifyCode"));
        } catch (Fail fail) {
            throw new OlderFail("0012", "短信验证码校验失败");
        }
    }

    private String loginKey(User user) {
        user.loginKey = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        return user.loginKey;
    }

    /** Answers a path of the older layer in its envelope; false if the path is none of its. */
    private boolean handleOlder(String path, HttpExchange exchange) throws IOException {
        String normalized = path.replaceAll("/+", "/");
        Route route = null;
        for (Map.Entry<String, Route> entry : olderRoutes.entrySet()) {
            if (route == null && normalized.matches(entry.getKey())) {
                route = entry.getValue();
            }
        }
        if (route == null) {
            return false;
        }
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement parsed = text.isBlank() ? new JsonObject() : hex(JsonParser.parseString(text), false);
        JsonObject request = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        JsonObject body = request.has("body") && request.get("body").isJsonObject() ? request.getAsJsonObject("body") : new JsonObject();
        JsonObject requestHeader = request.has("header") && request.get("header").isJsonObject() ? request.getAsJsonObject("header") : new JsonObject();
        JsonObject header = new JsonObject();
        for (String key : new String[]{"requestDate", "requestTime", "requestId"}) {
            header.addProperty(key, str(requestHeader, key));
        }
        JsonObject envelope = new JsonObject();
        synchronized (this) {
            try {
                envelope.add("body", route.handle(body, exchange));
                header.addProperty("respCode", "0000");
                header.addProperty("respMsg", "成功");
            } catch (Fail fail) {
                header.addProperty("respCode", fail instanceof OlderFail ? ((OlderFail) fail).code : "0008");
                header.addProperty("respMsg", fail.getMessage());
            }
        }
        envelope.add("header", header);
        send(exchange, 200, "application/json; charset=utf-8", hex(envelope, true).toString().getBytes(StandardCharsets.UTF_8));
        return true;
    }

    /** Every string of the element hex-encoded, or decoded (strings that are no hex stay). */
    private static JsonElement hex(JsonElement element, boolean encode) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                entry.setValue(hex(entry.getValue(), encode));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, hex(array.get(i), encode));
            }
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            String text = element.getAsString();
            if (encode) {
                return new JsonPrimitive(HexFormat.of().withUpperCase().formatHex(text.getBytes(StandardCharsets.UTF_8)));
            }
            try {
                return new JsonPrimitive(new String(HexFormat.of().parseHex(text), StandardCharsets.UTF_8));
            } catch (IllegalArgumentException notHex) {
                return element;
            }
        }
        return element;
    }

    /** A new picture code of four digits for the uuid and mobile of the query, drawn as seven-segment digits. */
    private synchronized byte[] imageCode(HttpExchange exchange) throws IOException {
        String code = String.format("%04d", random.nextInt(10000));
        imageCodes.put(query(exchange, "uuid"), query(exchange, "mobNo") + ":" + code);
        lastImageCodes.put(query(exchange, "mobNo"), code);
        int[] digits = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F}; // segments a-g as bits 0-6
        int[][] bars = {{4, 0, 16, 4}, {20, 4, 4, 16}, {20, 24, 4, 16}, {4, 40, 16, 4}, {0, 24, 4, 16}, {0, 4, 4, 16}, {4, 20, 16, 4}};
        BufferedImage image = new BufferedImage(128, 56, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(0xEEF2F7));
        graphics.fillRect(0, 0, 128, 56);
        graphics.setColor(new Color(0x1F3A5F));
        for (int i = 0; i < code.length(); i++) {
            for (int s = 0; s < 7; s++) {
                if ((digits[code.charAt(i) - '0'] >> s & 1) != 0) {
                    graphics.fillRect(10 + 30 * i + bars[s][0], 6 + bars[s][1], bars[s][2], bars[s][3]);
                }
            }
        }
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String md5(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- HTTP ----

    private void handlePost(HttpExchange exchange) throws IOException {
        synchronized (this) {
            accessLog.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
        }
        String path = exchange.getRequestURI().getPath().substring("/app".length());
        if (handleOlder(path, exchange)) {
            return;
        }
        Route route = routes.get(path);
        if (route == null || !"POST".equals(exchange.getRequestMethod())) {
            // answered as the server's framework does (EntityNetworkError's shape)
            JsonObject error = data("timestamp", LocalDateTime.now().toString());
            error.addProperty("status", 404);
            error.addProperty("error", "Not Found");
            error.addProperty("path", exchange.getRequestURI().getPath());
            send(exchange, 404, "application/json; charset=utf-8", error.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonElement parsed = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        JsonObject body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        JsonObject envelope = new JsonObject();
        synchronized (this) {
            try {
                JsonElement answer = route.handle(body, exchange).deepCopy();
                envelope.addProperty("code", "0");
                envelope.addProperty("status", "1");
                envelope.addProperty("message", "操作成功");
                envelope.add("data", withBase(answer));
            } catch (Fail fail) {
                envelope.addProperty("code", "1");
                envelope.addProperty("status", "0");
                envelope.addProperty("message", fail.getMessage());
            }
        }
        send(exchange, 200, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Links kept relative ("/h5/...", "/img/...") point at this server. */
    private JsonElement withBase(JsonElement element) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(this::withBase);
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                if (entry.getKey().endsWith("Url") && value.isJsonPrimitive() && value.getAsString().startsWith("/")) {
                    entry.setValue(new JsonPrimitive(url() + value.getAsString()));
                } else {
                    withBase(value);
                }
            }
        }
        return element;
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The package of the newest version: 64 KB made from the version, enough to show progress. */
    private synchronized byte[] apk() {
        byte[] bytes = new byte[64 * 1024];
        new Random(newestVersion.hashCode()).nextBytes(bytes);
        return bytes;
    }

    /** A plain square in a colour of its own for each image path. */
    private static byte[] image(String path) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f)));
        graphics.fillRect(0, 0, 96, 96);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- request helpers ----

    private static String str(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    private static String required(JsonObject body, String key, String message) {
        if (str(body, key).trim().isEmpty()) {
            throw new Fail(message);
        }
        return str(body, key);
    }

    private static String mobile(JsonObject body, String key) {
        if (!str(body, key).matches("1\\d{10}")) {
            throw new Fail("请输入正确的手机号");
        }
        return str(body, key);
    }

    private static String token(HttpExchange exchange) {
        return exchange.getRequestHeaders().getFirst("token");
    }

    private static String authToken(HttpExchange exchange) {
        return exchange.getRequestHeaders().getFirst("X-AuthToken");
    }

    private static String query(HttpExchange exchange, String key) {
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2 && keyValue[0].equals(key)) {
                return URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    /** The path's segment at this index ("/app/auth/m/<mobile>/password": 4 is the mobile). */
    private static String segment(HttpExchange exchange, int index) {
        String[] segments = exchange.getRequestURI().getPath().split("/");
        return index < segments.length ? segments[index] : "";
    }

    private User user(HttpExchange exchange) {
        User user = token(exchange) == null ? null : tokens.get(token(exchange));
        if (user == null) {
            throw new Fail("请先登录");
        }
        return user;
    }

    private static JsonObject data(String key, String value) {
        JsonObject data = new JsonObject();
        data.addProperty(key, value);
        return data;
    }

    private static JsonObject list(String key, List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        JsonObject data = new JsonObject();
        data.add(key, array);
        return data;
    }
}
