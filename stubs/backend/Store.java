package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's own backend (not reachable here): what the server holds in memory.
 * Users with their sessions and profiles, device bindings, SMS codes, balances and the system
 * settings. Every answer of {@link BackendServer} is computed from this state.
 */
public class Store {

    /** One account. */
    public static class User {
        public final String userid;
        public final String usernum;
        public final String pwd;
        /** Session signature, renewed at each device login. */
        public String usersig;
        public String mobile = "";
        public String sex = "";
        public String nickname = "";
        public String headpho = "";
        public String midleheadpho = "";
        public String smallheadpho = "";
        public String memotext = "";
        public String location = "";
        public String latitude = "";
        public String longitude = "";
        public String invitationCode = "";
        /** A visitor account made for an unknown device; it becomes a member when registered. */
        public boolean visitor;
        /** Coin balance and earned points. */
        public long coins;
        public long points;
        public String videoprice = "0";
        public String soundprice = "0";

        User(String userid, String pwd) {
            this.userid = userid;
            this.usernum = userid;
            this.pwd = pwd;
        }

        /** A member whose sex, name and picture are set. */
        public boolean isPerfect() {
            return !visitor && !sex.isEmpty() && !nickname.isEmpty() && !headpho.isEmpty();
        }
    }

    /** A code sent by SMS to a phone. */
    static class SmsCode {
        final String code;
        final long sentAt;
        boolean verified;

        SmsCode(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    static final long SMS_CODE_LIFETIME_MS = 5 * 60 * 1000L;

    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 100001;

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> deviceToUser = new HashMap<>();
    final Map<String, SmsCode> smsCodes = new HashMap<>();
    /** Pop-up pages by screen ("home", "blog", "chat", "msg_list"): url and time. */
    final Map<String, String[]> popups = new LinkedHashMap<>();

    /** Gifts sent (HomeEndpoints.sendGift), oldest first: {from userid, to userid, coins spent, time in seconds}. */
    final List<String[]> giftsSent = new ArrayList<>();

    /** System settings (get_sys_param). */
    boolean reviewMode;
    final List<String> hiMessages = new ArrayList<>();
    final List<String> refuseMessages = new ArrayList<>();
    String systemUserText = "官方消息";
    String pairFreeTime = "8";
    int throughTrainStatus = 1;
    final User serviceUser;

    Store() {
        hiMessages.add("你好，很高兴认识你");
        hiMessages.add("在吗？想和你聊聊");
        hiMessages.add("看了你的资料，很喜欢");
        hiMessages.add("可以交个朋友吗");
        refuseMessages.add("现在不方便，稍后联系");
        refuseMessages.add("正在忙，晚点聊");
        serviceUser = newUser();
        serviceUser.nickname = "客服";
        serviceUser.sex = "2";
    }

    synchronized User newUser() {
        User user = new User(String.valueOf(nextUserId++), token(8));
        user.usersig = token(32);
        users.put(user.userid, user);
        return user;
    }

    /** A user by id or by number. */
    synchronized User find(String idOrNum) {
        if (idOrNum == null || idOrNum.isEmpty()) return null;
        User user = users.get(idOrNum);
        if (user != null) return user;
        for (User u : users.values()) {
            if (u.usernum.equals(idOrNum)) return u;
        }
        return null;
    }

    synchronized User findByMobile(String mobile) {
        if (mobile == null || mobile.isEmpty()) return null;
        for (User u : users.values()) {
            if (mobile.equals(u.mobile) && !u.visitor) return u;
        }
        return null;
    }

    /** The user whose id and password the request carries, or null. */
    synchronized User authenticate(String userid, String pwd) {
        User user = find(userid);
        if (user == null || pwd == null || !user.pwd.equals(pwd)) return null;
        return user;
    }

    synchronized String issueSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, new SmsCode(code, System.currentTimeMillis()));
        return code;
    }

    static final long UPLOAD_TOKEN_LIFETIME_MS = 60 * 60 * 1000L;
    static final int MAX_UPLOAD_BYTES = 50 * 1024 * 1024;

    /** Upload tokens and when they were issued. */
    final Map<String, Long> uploadTokens = new HashMap<>();
    /** Uploaded files (photos, voices, videos) by storage key. */
    final Map<String, byte[]> files = new HashMap<>();

    synchronized String issueUploadToken() {
        String token = token(40);
        uploadTokens.put(token, System.currentTimeMillis());
        return token;
    }

    synchronized boolean uploadTokenValid(String token) {
        Long issued = uploadTokens.get(token);
        return issued != null && System.currentTimeMillis() - issued <= UPLOAD_TOKEN_LIFETIME_MS;
    }

    /** Stores a file and answers its hash (hex SHA-1 of the bytes). */
    synchronized String putFile(String key, byte[] data) {
        files.put(key, data);
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-1").digest(data);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized byte[] file(String key) {
        return files.get(key);
    }

    /** Records a code that the SMS SDK sent to the phone, unless this server already holds it. */
    synchronized void acceptSentCode(String phone, String code) {
        SmsCode held = smsCodes.get(phone);
        if (held == null || !held.code.equals(code)) {
            smsCodes.put(phone, new SmsCode(code, System.currentTimeMillis()));
        }
    }

    /** 0 when the code is the one sent to the phone and still valid, 1 when wrong, 2 when expired. */
    synchronized int checkSmsCode(String phone, String code) {
        SmsCode sent = smsCodes.get(phone);
        if (sent == null || code == null || !sent.code.equals(code)) return 1;
        if (System.currentTimeMillis() - sent.sentAt > SMS_CODE_LIFETIME_MS) return 2;
        sent.verified = true;
        return 0;
    }

    synchronized void consumeSmsCode(String phone) {
        smsCodes.remove(phone);
    }

    String token(int length) {
        final String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
