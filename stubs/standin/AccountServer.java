// Stand-in for the app's cloud account server (sign-in, SMS codes, app config, firmware info, file downloads).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * One server for both bases: POST /api/alluser/v{n}/{type} and /api/apph5/v{n}/{type} (form fields pid, type,
 * word, return, plus extras), GET/HEAD /files/... (with Content-Length and Range). State lives in memory.
 */
public class AccountServer {

    /** The two salts of the app's `word` encoding (formal and test environment). */
    private static final String[] SALTS = {"FORMAL_KEY_16CHR", "TEST_KEY_16CHARS"};
    /** pdid, model prefix of the device version, firmware file name. */
    private static final String[][] FIRMWARE = {
            {"80201", "D600;", "QHDR308SysFW.bin"}, {"80202", "D500;", "QHD500SysFW.bin"},
            {"80203", "DR305;", "QHD305SysFW.bin"}, {"80204", "D600ST;", "QHDR308SysFW.bin"},
            {"80205", "G700S;", "QHG700SSysFW.bin"}, {"80206", "D600ST/A;", "QHDR308SysFW.bin"},
            {"80207", "D600ST/B;", "QHDR308SysFW.bin"}};
    private static final Pattern API = Pattern.compile("/api/(alluser|apph5)/v\\d+/(\\d+)");

    static class Account {
        String phone, userid, passwordMd5, powerkey;
        final Map<String, String> profile = new LinkedHashMap<>();
    }

    /** One request: its type, form fields and decoded word. */
    static class Req {
        String type;
        Map<String, String> form, word;

        String w(String key) {
            String v = word.get(key);
            return v == null ? "" : v;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final File dir;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();   // by phone
    private final Map<String, Account> sessions = new HashMap<>();   // by powerkey
    private final Set<String> retired = new HashSet<>();             // powerkeys replaced by a later login
    private final Map<String, String> smsCodes = new HashMap<>();    // phone -> code
    private final Map<String, String> bindings = new HashMap<>();    // device sn -> userid ("" = none)
    private final Map<String, String> firmwareWritten = new HashMap<>(); // pdid -> version in its file
    private int nextUserId = 10001;
    private int pictures;
    private String appVersion;     // null: the requesting app's own version (no newer version)
    private String appUrl;         // null: the APK this server serves
    private String firmwareVersion = "V1.20";
    private long clockOffset;

    private AccountServer(int port) throws IOException {
        dir = Files.createTempDirectory("account-server").toFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "account-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        writeApk();
    }

    /** Starts on 127.0.0.1; port 0 takes any free port. */
    public static AccountServer start(int port) throws IOException {
        AccountServer s = new AccountServer(port);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:port — the base the app's UrlConfig must point at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        DvrDevice.deleteTree(dir);
    }

    /** The last SMS code issued for a phone and not used yet (null if none). */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Adds (or resets) an account with a plain password. */
    public synchronized void addAccount(String phone, String password) {
        Account a = accounts.containsKey(phone) ? accounts.get(phone) : newAccount(phone);
        a.passwordMd5 = md5(password);
    }

    /** App config (type 15): version like "V9.9" (null = no newer version), APK URL (null = the served APK). */
    public synchronized void advertiseApp(String version, String url) {
        appVersion = version;
        appUrl = url;
        writeApk();
    }

    /** Latest firmware version given by firmware info (H5 type 100) and written into the served bins. */
    public synchronized void setFirmwareVersion(String version) {
        firmwareVersion = version;
    }

    /** Server clock = this machine's clock + offset (type 10). */
    public synchronized void setClockOffset(long millis) {
        clockOffset = millis;
    }

    /** Makes every open session stale: its next call answers 9002 (login expired). */
    public synchronized void expireSessions() {
        for (Account a : accounts.values()) {
            retire(a);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            Matcher m = API.matcher(path);
            if (!m.matches()) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = new Req();
            r.type = m.group(2);
            r.form = parseForm(ex.getRequestURI().getRawQuery());
            r.form.putAll(parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
            String reply;
            synchronized (this) {
                reply = answer(r);
            }
            send(ex, 200, "application/json;charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private String answer(Req r) throws Exception {
        String word = r.form.get("word");
        r.word = word == null || word.isEmpty() ? new HashMap<>() : decodeWord(word);
        if (r.word == null) {
            return fail(r, "1000", "参数错误");
        }
        switch (r.type) {
            case "10":
                return envelope(r, "True", "0", "", String.valueOf(System.currentTimeMillis() + clockOffset));
            case "15":
                return appConfig(r);
            case "35":
                return login(r);
            case "60":
                return smsCode(r);
            case "45":
                return changePassword(r);
            case "38":
                return userInfo(r);
            case "30":
                return bindDevice(r);
            case "90":
                return uploadPicture(r);
            case "100":
                return firmwareInfo(r);
            default:
                return fail(r, "1000", "未知接口 " + r.type);
        }
    }

    private String appConfig(Req r) {
        // With no version advertised, the reply echoes the caller's own appversion with a V in
        // front, so the app never sees an update. A real release feed reports its latest version
        // whoever asks.
        String version = appVersion != null ? appVersion : "V" + r.w("appversion");
        return ok(r, data("appversion_android", version, "appversion_ios", "",
                "appurl", appUrl != null ? appUrl : baseUrl() + "/files/app.apk",
                "login_weixin_appid", "", "login_weixin_appsecret", "", "index_mall_url", "", "UrlDomain", ""));
    }

    private String login(Req r) {
        String phone = r.w("Login_id"), password = r.w("Password"), type = r.w("Type");
        if (phone.isEmpty()) {
            return fail(r, "1001", "请输入手机号码");
        }
        Account a = accounts.get(phone);
        switch (type) {
            case "10":
                if (a == null) {
                    return fail(r, "1002", "账号不存在");
                }
                if (!password.equals(a.passwordMd5)) {
                    return fail(r, "1003", "密码错误");
                }
                retire(a);
                return loginOk(r, a);
            case "50":
                // silent re-login: the password slot holds MD5 of the stored powerkey
                if (a != null && a.powerkey != null && md5(a.powerkey).equals(password)) {
                    return loginOk(r, a);
                }
                for (String old : retired) {
                    if (md5(old).equals(password)) {
                        return fail(r, "9002", "账号已在别处登录，请重新登录");
                    }
                }
                return fail(r, "9001", "登录已失效，请重新登录");
            case "15":
            case "25":
                // the code comes either in the password slot or hashed into CheckKey (then Password is the new password)
                String code = smsCodes.get(phone);
                boolean inPassword = code != null && md5(code).equals(password);
                boolean inSign = code != null && !inPassword
                        && hashDouble(phone + r.w("Tp") + hashDouble(code)).equals(r.w("CheckKey"));
                if (!inPassword && !inSign) {
                    return fail(r, "1004", "验证码错误");
                }
                if (a == null && type.equals("25")) {
                    return fail(r, "1002", "账号不存在");
                }
                smsCodes.remove(phone);
                if (a == null) {
                    a = newAccount(phone);
                }
                if (inSign && !password.isEmpty()) {
                    a.passwordMd5 = password;
                }
                retire(a);
                return loginOk(r, a);
            default:
                return fail(r, "1000", "未知登录方式 " + type);
        }
    }

    private String loginOk(Req r, Account a) {
        if (a.powerkey == null) {
            a.powerkey = randomHex();
            sessions.put(a.powerkey, a);
        }
        Map<String, String> p = a.profile;
        String json = data("login_id", a.phone, "userid", a.userid, "auid_signature", p.get("auid_signature"),
                "auid_name", p.get("auid_name"), "auid_sex", p.get("auid_sex"), "auid_position", p.get("auid_position"),
                "auid_face", p.get("auid_face"), "powerkey", a.powerkey, "index_url", "");
        return envelope(r, "True", "0", "", encrypt(json, r), r.w("return"));
    }

    private String smsCode(Req r) {
        String phone = r.w("Mobile");
        if (phone.isEmpty()) {
            return fail(r, "1001", "请输入手机号码");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        // The code is only printed to standard output and kept for lastSmsCode; no SMS is sent to
        // the phone.
        System.out.println("[AccountServer] SMS code for " + phone + ": " + code);
        return ok(r, quoted("发送成功"));
    }

    private String changePassword(Req r) {
        Account a = session(r, true);
        if (a == null) {
            return expired(r);
        }
        if (r.w("powerkey_new").isEmpty()) {
            return fail(r, "1005", "请输入密码");
        }
        a.passwordMd5 = r.w("powerkey_new");
        retire(a);
        a.powerkey = randomHex();
        sessions.put(a.powerkey, a);
        return ok(r, data("userid", a.userid, "powerkey", a.powerkey));
    }

    private String userInfo(Req r) {
        Account a = session(r, true);
        if (a == null) {
            return expired(r);
        }
        for (String key : new String[]{"auid_sex", "auid_name", "auid_position", "auid_signature", "carModelID"}) {
            if (r.word.containsKey(key)) {
                a.profile.put(key, r.w(key));
            }
        }
        return ok(r, quoted("修改成功"));
    }

    private String bindDevice(Req r) {
        String sn = r.w("Login_id");
        if (sn.isEmpty()) {
            return fail(r, "1006", "设备序列号为空");
        }
        Account a = null;
        if ("50".equals(r.w("Logintype"))) {
            a = session(r, false);
            if (a == null) {
                return expired(r);
            }
        }
        bindings.put(sn, a == null ? "" : a.userid);
        return ok(r, quoted("绑定成功"));
    }

    private String uploadPicture(Req r) throws IOException {
        Account a = session(r, true);
        if (a == null) {
            return expired(r);
        }
        String pic = r.form.get("picbase64");
        if (pic == null || pic.isEmpty()) {
            return fail(r, "1007", "图片为空");
        }
        String name = "pic" + (++pictures) + ".jpg";
        Files.write(new File(dir, name).toPath(), Base64.getMimeDecoder().decode(pic));
        return ok(r, quoted(baseUrl() + "/files/" + name));
    }

    private String firmwareInfo(Req r) throws Exception {
        Account a = session(r, true);
        if (a == null) {
            return expired(r);
        }
        String[] fw = null;
        for (String[] row : FIRMWARE) {
            if (row[0].equals(r.w("pdid"))) {
                fw = row;
            }
        }
        if (fw == null) {
            return fail(r, "1008", "没有该产品的固件");
        }
        File bin = new File(dir, "fw" + fw[0] + "/" + fw[2]);
        if (!firmwareVersion.equals(firmwareWritten.get(fw[0]))) {
            // The bin is regenerated whenever the configured version changes: a header line of
            // model prefix plus version, then pseudo-random filler seeded from that header, not a
            // firmware image. Its check value therefore stays the same for a given version.
            writeFirmware(bin, fw[1] + firmwareVersion);
            firmwareWritten.put(fw[0], firmwareVersion);
        }
        return ok(r, data("ihdt_pdid", fw[0], "ihdt_hardware_version", r.w("hardware_version"),
                "ihdt_software_version", firmwareVersion,
                "ihdt_version_url", baseUrl() + "/files/fw" + fw[0] + "/" + fw[2], "ihdt_filemd5", fileCheck(bin)));
    }

    // ---- accounts and sessions

    private Account newAccount(String phone) {
        Account a = new Account();
        a.phone = phone;
        a.userid = String.valueOf(nextUserId++);
        a.profile.put("auid_signature", "");
        a.profile.put("auid_name", phone);
        a.profile.put("auid_sex", "0");
        a.profile.put("auid_position", "");
        a.profile.put("auid_face", "");
        accounts.put(phone, a);
        return a;
    }

    /** Ends the account's session; its powerkey then answers 9002. */
    private void retire(Account a) {
        if (a.powerkey != null) {
            sessions.remove(a.powerkey);
            retired.add(a.powerkey);
            a.powerkey = null;
        }
    }

    private Account session(Req r, boolean withUserId) {
        Account a = sessions.get(r.w("powerkey"));
        return a == null || (withUserId && !a.userid.equals(r.w("userid"))) ? null : a;
    }

    private String expired(Req r) {
        return retired.contains(r.w("powerkey"))
                ? fail(r, "9002", "账号已在别处登录，请重新登录")
                : fail(r, "9001", "登录已失效，请重新登录");
    }

    // ---- replies

    private String ok(Req r, String json) {
        return envelope(r, "True", "0", "", encrypt(json, r));
    }

    private String fail(Req r, String errcode, String msg) {
        return envelope(r, "False", errcode, msg, "");
    }

    private String envelope(Req r, String status, String errcode, String msg, String data) {
        return envelope(r, status, errcode, msg, data, "");
    }

    private String envelope(Req r, String status, String errcode, String msg, String data, String ret) {
        String[] kv = {"type", r.type, "status", status, "errcode", errcode, "msg", msg, "data", data, "return", ret};
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) {
            sb.append(i == 0 ? "" : ",").append('"').append(kv[i]).append("\":\"");
            for (char c : kv[i + 1].toCharArray()) {
                sb.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
            sb.append('"');
        }
        return sb.append('}').toString();
    }

    /** JSON object of the `data` payload; quotes in values travel as %22 as the app expects. */
    private static String data(String... kv) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) {
            sb.append(i == 0 ? "" : ",").append('"').append(kv[i]).append("\":").append(quoted(kv[i + 1]));
        }
        return sb.append('}').toString();
    }

    private static String quoted(String s) {
        return '"' + (s == null ? "" : s.replace("\"", "%22").replaceAll("[\\x00-\\x1f]", " ")) + '"';
    }

    // ---- the app's encodings

    /** AES/CBC/NoPadding, zero padded, key = IV = first 16 chars of the request's CheckKey; Base64, %2B/%3D/%2F. */
    private static String encrypt(String json, Req r) {
        try {
            String key = r.w("CheckKey");
            key = key.length() >= 16 ? key.substring(0, 16) : key;
            byte[] plain = json.getBytes(StandardCharsets.UTF_8);
            byte[] padded = new byte[(plain.length + 15) / 16 * 16];
            System.arraycopy(plain, 0, padded, 0, plain.length);
            String b64 = Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(padded));
            return b64.replace("+", "%2B").replace("=", "%3D").replace("/", "%2F");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The `word`: %2B/%3D/%2F back, Base64, AES with either environment salt, JSON of strings. */
    private static Map<String, String> decodeWord(String word) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(word.replace("%2B", "+").replace("%3D", "=").replace("%2F", "/"));
        } catch (IllegalArgumentException e) {
            return null;
        }
        for (String salt : SALTS) {
            try {
                byte[] plain = cipher(Cipher.DECRYPT_MODE, salt).doFinal(bytes);
                int n = plain.length;
                while (n > 0 && plain[n - 1] == 0) {
                    n--;
                }
                Map<String, String> map = parseFlatJson(new String(plain, 0, n, StandardCharsets.UTF_8).trim());
                if (map != null) {
                    return map;
                }
            } catch (Exception ignored) {
                // not this salt
            }
        }
        return null;
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] k = new byte[16];
        byte[] src = key.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(src, 0, k, 0, Math.min(16, src.length));
        Cipher c = Cipher.getInstance("AES/CBC/NoPadding");
        c.init(mode, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
        return c;
    }

    /** A flat JSON object; values lose the app's escaping (doubled backslashes, %22 for quotes). Null if not JSON. */
    private static Map<String, String> parseFlatJson(String s) {
        Map<String, String> map = new HashMap<>();
        int[] i = {0};
        try {
            if (next(s, i) != '{') {
                return null;
            }
            i[0]++;
            while (next(s, i) != '}') {
                String key = jsonString(s, i);
                if (next(s, i) != ':') {
                    return null;
                }
                i[0]++;
                String value;
                if (next(s, i) == '"') {
                    value = jsonString(s, i).replace("\\\\", "\\").replace("%22", "\"");
                } else {
                    int start = i[0];
                    while (s.charAt(i[0]) != ',' && s.charAt(i[0]) != '}') {
                        i[0]++;
                    }
                    value = s.substring(start, i[0]).trim();
                    value = value.equals("null") ? null : value;
                }
                if (value != null) {
                    map.put(key, value);
                }
                if (next(s, i) == ',') {
                    i[0]++;
                }
            }
            return map;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static char next(String s, int[] i) {
        while (Character.isWhitespace(s.charAt(i[0]))) {
            i[0]++;
        }
        return s.charAt(i[0]);
    }

    private static String jsonString(String s, int[] i) {
        if (next(s, i) != '"') {
            throw new IllegalArgumentException("string expected");
        }
        StringBuilder sb = new StringBuilder();
        for (i[0]++; s.charAt(i[0]) != '"'; i[0]++) {
            char c = s.charAt(i[0]);
            if (c == '\\') {
                c = s.charAt(++i[0]);
                if (c == 'u') {
                    c = (char) Integer.parseInt(s.substring(i[0] + 1, i[0] + 5), 16);
                    i[0] += 4;
                } else {
                    c = c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c == 'b' ? '\b' : c == 'f' ? '\f' : c;
                }
            }
            sb.append(c);
        }
        i[0]++;
        return sb.toString();
    }

    /** Upper-case hex MD5 of the UTF-8 text, as the app's Md5Utils. */
    static String md5(String text) {
        return hex(digest(text.getBytes(StandardCharsets.UTF_8)), "0123456789ABCDEF");
    }

    /** The app's SignBuilder.hashDouble. */
    static String hashDouble(String text) {
        return md5(md5(text).substring(0, 15));
    }

    /** The firmware check value as the app computes it: MD5 over the lower-case hex text of the bytes, upper-case. */
    static String fileCheck(File file) throws IOException {
        byte[] text = hex(Files.readAllBytes(file.toPath()), "0123456789abcdef").getBytes(StandardCharsets.US_ASCII);
        return hex(digest(text), "0123456789ABCDEF");
    }

    private static byte[] digest(byte[] bytes) {
        try {
            return MessageDigest.getInstance("MD5").digest(bytes);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes, String digits) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(digits.charAt((b >> 4) & 15)).append(digits.charAt(b & 15));
        }
        return sb.toString();
    }

    private String randomHex() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return hex(b, "0123456789ABCDEF");
    }

    // ---- files

    /** The served APK: a few KB naming the advertised version. */
    private void writeApk() {
        // The APK is 8192 bytes of filler behind a one-line header, not an installable package. It
        // is rewritten each time advertiseApp runs.
        writeFile(new File(dir, "app.apk"), "APK " + (appVersion == null ? "current" : appVersion), 8192);
    }

    /** A firmware bin: first line is the device version it installs (model prefix + version), then filler. */
    private void writeFirmware(File bin, String deviceVersion) {
        bin.getParentFile().mkdirs();
        writeFile(bin, deviceVersion, 4096);
    }

    private static void writeFile(File file, String header, int size) {
        byte[] bytes = new byte[size];
        new Random(header.hashCode()).nextBytes(bytes);
        byte[] head = (header + "\n").getBytes(StandardCharsets.UTF_8);
        System.arraycopy(head, 0, bytes, 0, head.length);
        try {
            Files.write(file.toPath(), bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        File file = new File(dir, name);
        boolean inside = file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator);
        if (!inside || !file.isFile()) {
            send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        long total = file.length(), from = 0, to = total - 1;
        int code = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range.trim());
        if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            if (m.group(1).isEmpty()) {
                from = Math.max(0, total - Long.parseLong(m.group(2)));
            } else {
                from = Long.parseLong(m.group(1));
                to = m.group(2).isEmpty() ? total - 1 : Math.min(total - 1, Long.parseLong(m.group(2)));
            }
            if (from >= total || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + total);
                send(ex, 416, "text/plain", new byte[0]);
                return;
            }
            code = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + total);
        }
        byte[] body = new byte[(int) (to - from + 1)];
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            raf.seek(from);
            raf.readFully(body);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        send(ex, code, "application/octet-stream", body);
    }

    private static void send(HttpExchange ex, int code, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        if (ex.getRequestMethod().equalsIgnoreCase("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            map.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Usage: AccountServer [port] [advertised app version, e.g. V9.9] */
    public static void main(String[] args) throws IOException {
        AccountServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        if (args.length > 1) {
            s.advertiseApp(args[1], null);
        }
        System.out.println("[AccountServer] listening on " + s.baseUrl());
    }
}
