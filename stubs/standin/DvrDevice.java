// Stand-in for the Wi-Fi dash-cam recorder (DVR): its HTTP command/file server and its TCP notification socket, on 127.0.0.1.
package standin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Answers what the app sends to the recorder: {@code GET /?custom=1&cmd=N&par=..} or {@code &str=..} with the
 * XML replies the app's beans map, the card's files under {@code /CARDVR/..} (Content-Length, Range), video
 * thumbnails ({@code <file>?custom=1&cmd=4001}), the multipart firmware upload {@code POST /} (part
 * {@code fileupload1}) and a notification socket fed by {@link #notify(String)}. The HTTP side is a small
 * ServerSocket server because the JDK's HttpServer rejects the raw backslashes the app puts in its queries.
 * Assumptions (no number in the app's code, taken from the device family's command set): 2015 par=1/0 live view
 * on/off, 1001 take a photo, notifications as {@code <Function><Cmd>3020</Cmd><Status>code</Status></Function>},
 * the live picture as an MJPEG stream at {@code /live}.
 */
public class DvrDevice {

    static final String XML_HEAD = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n";
    /** Folders the app's categories filter on (VideoCategoryListActivity.recordingPaths). */
    static final String[] FOLDERS = {"EMERGENCY", "REC", "SECVIDEO", "DCIM"};
    /** Settings that exist before the app's dvr_setting.json is read (funId -> value key). */
    static final String[][] DEFAULT_SETTINGS = {{"2002", "0"}, {"2003", "1"}, {"2004", "1"}, {"2005", "6"},
            {"2006", "0"}, {"2007", "1"}, {"2008", "1"}, {"2011", "2"}, {"2012", "1"}, {"3007", "0"},
            {"3008", "1"}, {"3025", "0"}};
    static final String DEFAULT_SSID = "ExampleDvr-5A3C";
    static final String DEFAULT_PASSWORD = "12345678";

    private final File cardDir;
    private final ServerSocket httpServer;
    private final ServerSocket notifyServer;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private final List<String> commands = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, String> defaults = new LinkedHashMap<>();
    private final Map<String, String> settings = new LinkedHashMap<>();
    private final Map<String, String> forced = new HashMap<>();
    private volatile boolean running = true;

    private boolean recording;
    private boolean liveView;
    private String camera = "0";
    private String mode = "1";
    private String ssid = DEFAULT_SSID;
    private String password = DEFAULT_PASSWORD;
    private String date = "";
    private String time = "";
    private String model = "D600";
    private String version = "1.10";
    private String serial = "DVR2024000001";
    private String hardware = "1.0";
    private int cardState = 1;
    private long capacity = 31268536320L;
    private File uploaded;

    DvrDevice(int httpPort, int notifyPort, File cardDir) throws IOException {
        this.cardDir = cardDir;
        InetAddress local = InetAddress.getByName("127.0.0.1");
        httpServer = new ServerSocket();
        httpServer.setReuseAddress(true);
        httpServer.bind(new InetSocketAddress(local, httpPort));
        notifyServer = new ServerSocket();
        notifyServer.setReuseAddress(true);
        notifyServer.bind(new InetSocketAddress(local, notifyPort));
        for (String[] s : DEFAULT_SETTINGS) defaults.put(s[0], s[1]);
        File json = new File(System.getProperty("dvr.settings", "src/main/assets/dvr_setting.json"));
        if (json.isFile()) loadSettings(json);
        settings.putAll(defaults);
        createCardFiles();
    }

    /** Binds both ports on 127.0.0.1 (0 = any free port) and serves cardDir as the SD card. */
    public static DvrDevice start(int httpPort, int notifyPort, File cardDir) throws IOException {
        DvrDevice device = new DvrDevice(httpPort, notifyPort, cardDir);
        device.pool.execute(device::acceptHttp);
        device.pool.execute(device::acceptNotify);
        return device;
    }

    /** Usage: DvrDevice [httpPort=8080] [notifyPort=3333] [cardDir=/tmp/dvr-card] */
    public static void main(String[] args) throws IOException {
        int http = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int notify = args.length > 1 ? Integer.parseInt(args[1]) : 3333;
        File dir = new File(args.length > 2 ? args[2] : "/tmp/dvr-card");
        DvrDevice d = start(http, notify, dir);
        System.out.println("DVR stand-in: http://127.0.0.1:" + d.httpPort() + " notify " + d.notifyPort() + " card " + dir);
    }

    public int httpPort() {
        return httpServer.getLocalPort();
    }

    public int notifyPort() {
        return notifyServer.getLocalPort();
    }

    public void stop() {
        running = false;
        closeQuietly(httpServer);
        closeQuietly(notifyServer);
        for (Socket s : clients) closeQuietly(s);
        clients.clear();
        pool.shutdownNow();
    }

    /** Sends a text to every connected notification client. */
    public void notify(String xml) {
        byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
        for (Socket s : clients) {
            try {
                OutputStream out = s.getOutputStream();
                out.write(bytes);
                out.flush();
            } catch (IOException e) {
                clients.remove(s);
                closeQuietly(s);
            }
        }
    }

    /** Sends a status code (DataService.showStatusMessage's table) as a notification. */
    public void notifyStatus(String code) {
        notify(XML_HEAD + "<Function><Cmd>3020</Cmd><Status>" + code + "</Status></Function>");
    }

    public int notifyClients() {
        return clients.size();
    }

    /** Every command received, as "cmd=N&par=.." / "cmd=N&str=..", oldest first. */
    public List<String> commands() {
        synchronized (commands) {
            return new ArrayList<>(commands);
        }
    }

    /** From now on cmd only answers this status and does nothing (null: normal again). */
    public synchronized void force(String cmd, String status) {
        if (status == null) forced.remove(cmd); else forced.put(cmd, status);
    }

    /** 0 no card, 1 card ok, 2 card locked. */
    public synchronized void setCardState(int state) {
        cardState = state;
    }

    public synchronized void setFirmware(String model, String version) {
        this.model = model;
        this.version = version;
    }

    public synchronized String firmware() {
        return model.isEmpty() ? version : model + ";" + version;
    }

    public synchronized String setting(String funId) {
        return settings.get(funId);
    }

    public synchronized boolean recording() {
        return recording;
    }

    public synchronized boolean liveView() {
        return liveView;
    }

    public synchronized String camera() {
        return camera;
    }

    public synchronized String mode() {
        return mode;
    }

    public synchronized String ssid() {
        return ssid;
    }

    public synchronized String password() {
        return password;
    }

    /** Last date and time the app set (3005, 3006). */
    public synchronized String dateTime() {
        return (date + " " + time).trim();
    }

    /** Adds the rows of the app's dvr_setting.json (a JSON array) with their cmdValue, else their first supported key. */
    public synchronized void loadSettings(File json) throws IOException {
        String text = new String(Files.readAllBytes(json.toPath()), StandardCharsets.UTF_8);
        int depth = 0, start = -1;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '{' && depth++ == 0) start = i;
            if (c == '}' && --depth == 0 && start >= 0) {
                String row = text.substring(start, i + 1);
                String funId = find(row, "\"funId\"\\s*:\\s*\"?(\\w+)");
                String value = find(row, "\"cmdValue\"\\s*:\\s*\"([^\"]+)\"");
                if (value == null) value = find(row, "\"supportValues\"\\s*:\\s*\\[\\s*\\{\\s*\"([^\"]*)\"");
                if (funId != null && value != null && !defaults.containsKey(funId)) defaults.put(funId, value);
            }
        }
    }

    private static String find(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group(1) : null;
    }

    //region commands

    /** Runs one command and returns its XML reply. */
    synchronized String command(String cmd, String par, String str) {
        commands.add("cmd=" + cmd + (str != null ? "&str=" + str : "&par=" + (par == null ? "" : par)));
        if (forced.containsKey(cmd)) return status(cmd, forced.get(cmd));
        String arg = str != null ? str : par == null ? "" : par;
        switch (cmd) {
            case "3035": // ping
            case "3016": // session check
                return status(cmd, "0");
            case "3005":
                if (!arg.matches("\\d{4}-\\d{2}-\\d{2}")) return status(cmd, "-21");
                date = arg;
                return status(cmd, "0");
            case "3006":
                if (!arg.matches("\\d{2}:\\d{2}:\\d{2}")) return status(cmd, "-21");
                time = arg;
                return status(cmd, "0");
            case "2001": // recording
                if (!arg.equals("0") && !arg.equals("1")) return status(cmd, "-21");
                if (recording && arg.equals("0") && cardState == 1) { // a stopped recording leaves its loop file
                    try {
                        // Stopping a recording leaves one file of fixed size (96 KiB) that holds
                        // only an MP4 header and filler, whatever the recording's length. A real
                        // recorder's loop file holds the video it captured, and its size grows
                        // with the recording.
                        writeMp4(new File(folder("REC"), fileName(Calendar.getInstance(), "MP4")), 96 * 1024);
                    } catch (IOException ignored) {
                    }
                }
                recording = arg.equals("1");
                return status(cmd, "0");
            case "2015": // live view (assumed number)
                liveView = arg.equals("1");
                return status(cmd, "0");
            case "3028": // 0 front, 1 rear camera
                if (!arg.equals("0") && !arg.equals("1")) return status(cmd, "-21");
                camera = arg;
                return status(cmd, "0");
            case "3001": // 0 photo, 1 record, 2 playback
                if (!arg.matches("[0-2]")) return status(cmd, "-21");
                mode = arg;
                if (arg.equals("2")) recording = false;
                return status(cmd, "0");
            case "1001": // take a photo (assumed number)
                if (cardState != 1) return status(cmd, cardState == 0 ? "-19" : "-4");
                // The photo written here is a generated gradient picture with a white bar, whose
                // colour comes from a fixed seed. A real recorder's photo command saves a picture
                // taken by its camera.
                writeJpeg(new File(folder("DCIM"), fileName(Calendar.getInstance(), "JPG")), 640, 360, 7);
                return status(cmd, "0");
            case "3014":
                return settingList();
            case "3029":
                return XML_HEAD + "<LIST><SSID>" + xml(ssid) + "</SSID><PASSPHRASE>" + xml(password) + "</PASSPHRASE></LIST>";
            case "3004": // Wi-Fi password
                if (!arg.matches("[A-Za-z0-9]{8,26}")) return status(cmd, "-21");
                password = arg;
                return status(cmd, "0");
            case "3021": // save settings
            case "3018": // restart Wi-Fi
                return status(cmd, "0");
            case "3012":
                return string(cmd, firmware());
            case "9056":
                return string(cmd, serial);
            case "9057":
                return string(cmd, hardware);
            case "3024":
                return value(cmd, "0", String.valueOf(cardState));
            case "3017":
                return cardState == 0 ? status(cmd, "-22") : value(cmd, "0", String.valueOf(Math.max(0, capacity - used(cardDir))));
            case "9058":
                return cardState == 0 ? status(cmd, "-22") : value(cmd, "0", String.valueOf(capacity));
            case "3010": // format
                if (cardState == 0) return status(cmd, "-22");
                if (cardState == 2) return status(cmd, "-4");
                for (String f : FOLDERS) deleteTree(new File(cardDir, "CARDVR/" + f));
                folders();
                return status(cmd, "0");
            case "3011": // factory reset
                settings.clear();
                settings.putAll(defaults);
                ssid = DEFAULT_SSID;
                password = DEFAULT_PASSWORD;
                camera = "0";
                mode = "1";
                return status(cmd, "0");
            case "3015":
                return fileList();
            case "4003": { // delete, str = full card path
                File f = cardFile(arg);
                if (cardState == 2) return status(cmd, "-4");
                if (f == null || !f.isFile()) return status(cmd, "-1");
                return status(cmd, f.delete() ? "0" : "-6");
            }
            case "3026": // where the firmware goes: FirmwareUpdater asks before the multipart POST
                return string(cmd, "/");
            case "3013": // upgrade with the uploaded bin
                if (uploaded == null || !uploaded.isFile()) return status(cmd, "-18");
                // The upgrade only reads a version from the uploaded file, or raises the current
                // version by one, and then deletes the file. A real recorder writes the uploaded
                // firmware to the device.
                version = uploadedVersion(uploaded);
                uploaded.delete();
                uploaded = null;
                password = DEFAULT_PASSWORD;
                recording = false;
                return status(cmd, "0");
            default:
                if (cmd.matches("\\d+") && !arg.isEmpty() && str == null) { // one setting: cmd=<funId>&par=<value>
                    settings.put(cmd, arg);
                    return status(cmd, "0");
                }
                return status(cmd, "-256");
        }
    }

    private String settingList() {
        StringBuilder sb = new StringBuilder(XML_HEAD).append("<LIST>");
        for (Map.Entry<String, String> e : settings.entrySet()) {
            sb.append("<Cmd>").append(e.getKey()).append("</Cmd><Status>").append(xml(e.getValue())).append("</Status>\n");
        }
        return sb.append("</LIST>").toString();
    }

    private String fileList() {
        StringBuilder sb = new StringBuilder(XML_HEAD).append("<LIST>");
        if (cardState == 0) return sb.append("</LIST>").toString();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        Calendar c = Calendar.getInstance();
        for (String folder : FOLDERS) {
            File[] files = new File(cardDir, "CARDVR/" + folder).listFiles(File::isFile);
            if (files == null) continue;
            Arrays.sort(files);
            for (File f : files) {
                c.setTimeInMillis(f.lastModified());
                long timecode = ((long) (c.get(Calendar.YEAR) - 1980) << 25 | (c.get(Calendar.MONTH) + 1) << 21
                        | c.get(Calendar.DAY_OF_MONTH) << 16 | c.get(Calendar.HOUR_OF_DAY) << 11
                        | c.get(Calendar.MINUTE) << 5 | c.get(Calendar.SECOND) / 2);
                sb.append("<ALLFile><File><NAME>").append(xml(f.getName()))
                        .append("</NAME><FPATH>A:\\CARDVR\\").append(folder).append('\\').append(xml(f.getName()))
                        .append("</FPATH><SIZE>").append(f.length())
                        .append("</SIZE><TIMECODE>").append(timecode)
                        .append("</TIMECODE><TIME>").append(fmt.format(c.getTime()))
                        .append("</TIME><ATTR>32</ATTR></File></ALLFile>\n");
            }
        }
        return sb.append("</LIST>").toString();
    }

    private static String status(String cmd, String status) {
        return XML_HEAD + "<Function><Cmd>" + cmd + "</Cmd><Status>" + status + "</Status></Function>";
    }

    private static String string(String cmd, String string) {
        return XML_HEAD + "<Function><Cmd>" + cmd + "</Cmd><Status>0</Status><String>" + xml(string) + "</String></Function>";
    }

    private static String value(String cmd, String status, String value) {
        return XML_HEAD + "<Function><Cmd>" + cmd + "</Cmd><Status>" + status + "</Status><Value>" + value + "</Value></Function>";
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The bin's first line "MODEL;VERSION" (as the account-server stand-in writes it), else the version raised by one. */
    private String uploadedVersion(File bin) {
        try {
            String text = new String(Files.readAllBytes(bin.toPath()), StandardCharsets.ISO_8859_1);
            Matcher m = Pattern.compile("^([\\w/]+);[vV]?([\\w.\\-]+)\r?\n").matcher(text);
            if (m.find()) {
                model = m.group(1);
                return m.group(2);
            }
        } catch (IOException ignored) {
        }
        Matcher m = Pattern.compile("(\\d+)(\\D*)$").matcher(version);
        return m.find() ? version.substring(0, m.start()) + (Long.parseLong(m.group(1)) + 1) + m.group(2) : version + ".1";
    }

    //endregion

    //region card files

    /** Maps "A:\CARDVR\REC\x.MP4", "/CARDVR/REC/x.MP4" (also %5C-encoded) to the file in the card dir. */
    File cardFile(String path) {
        String p = percentDecode(path).replace('\\', '/');
        if (p.regionMatches(true, 0, "A:", 0, 2)) p = p.substring(2);
        File f = new File(cardDir, p);
        try {
            return f.getCanonicalPath().startsWith(cardDir.getCanonicalPath() + File.separator) ? f : null;
        } catch (IOException e) {
            return null;
        }
    }

    private File folder(String name) {
        File f = new File(cardDir, "CARDVR/" + name);
        f.mkdirs();
        return f;
    }

    private void folders() {
        for (String f : FOLDERS) folder(f);
    }

    /** A few videos and photos over two days, made only when the card holds none. */
    private void createCardFiles() throws IOException {
        folders();
        if (used(new File(cardDir, "CARDVR")) > 0) return;
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MAY, 1, 8, 30, 0);
        for (int day = 0; day < 2; day++) {
            for (String f : new String[]{"REC", "REC", "EMERGENCY", "SECVIDEO"}) {
                c.add(Calendar.MINUTE, 3);
                File mp4 = new File(folder(f), fileName(c, "MP4"));
                writeMp4(mp4, 96 * 1024 + mp4.getName().hashCode() % 1024);
                mp4.setLastModified(c.getTimeInMillis());
            }
            for (int i = 0; i < 2; i++) {
                c.add(Calendar.MINUTE, 1);
                File jpg = new File(folder("DCIM"), fileName(c, "JPG"));
                writeJpeg(jpg, 640, 360, day * 2 + i);
                jpg.setLastModified(c.getTimeInMillis());
            }
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    private static String fileName(Calendar c, String ext) {
        return new SimpleDateFormat("yyyy_MMdd_HHmmss", Locale.US).format(c.getTime()) + "_001." + ext;
    }

    /** An MP4 "ftyp" box followed by filler: enough to be served, listed and downloaded, not played. */
    private static void writeMp4(File f, int size) throws IOException {
        byte[] b = new byte[Math.max(size, 32)];
        byte[] head = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        System.arraycopy(head, 0, b, 0, head.length);
        for (int i = head.length; i < b.length; i++) b[i] = (byte) (i * 31);
        Files.write(f.toPath(), b);
    }

    private static void writeJpeg(File f, int w, int h, int seed) {
        try {
            Files.write(f.toPath(), jpeg(w, h, seed));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] jpeg(int w, int h, int seed) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color base = Color.getHSBColor((seed * 0.13f) % 1f, 0.5f, 0.8f);
        g.setPaint(new java.awt.GradientPaint(0, 0, base, w, h, base.darker().darker()));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.fillRect(w / 10, h * 2 / 3, w * 8 / 10, h / 12);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }

    private static long used(File dir) {
        File[] files = dir.listFiles();
        long sum = 0;
        if (files != null) for (File f : files) sum += f.isDirectory() ? used(f) : f.length();
        return sum;
    }

    static void deleteTree(File f) {
        File[] files = f.listFiles();
        if (files != null) for (File c : files) deleteTree(c);
        f.delete();
    }

    //endregion

    //region HTTP

    private void acceptHttp() {
        while (running) {
            try {
                Socket s = httpServer.accept();
                pool.execute(() -> serve(s));
            } catch (IOException e) {
                if (!running) return;
            }
        }
    }

    private void acceptNotify() {
        while (running) {
            try {
                Socket s = notifyServer.accept();
                clients.add(s);
                pool.execute(() -> drain(s));
            } catch (IOException e) {
                if (!running) return;
            }
        }
    }

    /** Reads (and ignores) what a notification client sends, forgetting it once it closes. */
    private void drain(Socket s) {
        try (InputStream in = s.getInputStream()) {
            byte[] buf = new byte[512];
            while (in.read(buf) >= 0) {
                // nothing to answer
            }
        } catch (IOException ignored) {
        } finally {
            clients.remove(s);
            closeQuietly(s);
        }
    }

    /** One request per connection; every reply says "Connection: close". */
    private void serve(Socket s) {
        try (Socket socket = s) {
            socket.setSoTimeout(30000);
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            String line = readLine(in);
            if (line == null || line.isEmpty()) return;
            String[] request = line.split(" ");
            if (request.length < 2) return;
            Map<String, String> headers = new HashMap<>();
            for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                int colon = h.indexOf(':');
                if (colon > 0) headers.put(h.substring(0, colon).trim().toLowerCase(Locale.US), h.substring(colon + 1).trim());
            }
            byte[] body = readBody(in, headers);
            handle(request[0], request[1], headers, body, out);
        } catch (IOException ignored) {
            // client went away
        }
    }

    private void handle(String method, String target, Map<String, String> headers, byte[] body, OutputStream out) throws IOException {
        int q = target.indexOf('?');
        String path = percentDecode(q < 0 ? target : target.substring(0, q));
        Map<String, String> query = parseQuery(q < 0 ? "" : target.substring(q + 1));
        String cmd = query.get("cmd") == null ? null : query.get("cmd").replaceAll("\\D", "");

        if (method.equals("POST")) {
            upload(headers, body, out);
        } else if ("4001".equals(cmd)) { // thumbnail of <file>?custom=1&cmd=4001 or ?custom=1&cmd=4001&str=<path>
            File f = cardFile(query.containsKey("str") ? query.get("str") : path);
            commands.add("cmd=4001&str=" + (query.containsKey("str") ? query.get("str") : path));
            if (f == null || !f.isFile()) {
                reply(out, 404, "text/plain", "no file".getBytes(StandardCharsets.UTF_8));
            } else {
                reply(out, 200, "image/jpeg", jpeg(160, 90, f.getName().hashCode() & 0xff));
            }
        } else if (cmd != null && !cmd.isEmpty()) {
            String xml = command(cmd, query.get("par"), query.get("str"));
            reply(out, 200, "text/xml", xml.getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/live")) {
            live(out);
        } else {
            File f = cardFile(path);
            if (f == null || !f.isFile()) {
                reply(out, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                sendFile(f, headers.get("range"), method.equals("HEAD"), out);
            }
        }
    }

    private void sendFile(File f, String range, boolean head, OutputStream out) throws IOException {
        long length = f.length();
        long from = 0, to = length - 1;
        Matcher m = range == null ? null : Pattern.compile("bytes\\s*=\\s*(\\d*)-(\\d*)").matcher(range);
        boolean partial = m != null && m.find();
        if (partial) {
            if (m.group(1).isEmpty()) {
                from = Math.max(0, length - Long.parseLong(m.group(2)));
            } else {
                from = Long.parseLong(m.group(1));
                if (!m.group(2).isEmpty()) to = Math.min(to, Long.parseLong(m.group(2)));
            }
            if (from >= length || from > to) {
                String h = "HTTP/1.1 416 Range Not Satisfiable\r\nContent-Range: bytes */" + length
                        + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n";
                out.write(h.getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                return;
            }
        }
        String name = f.getName().toUpperCase(Locale.US);
        String type = name.endsWith(".MP4") ? "video/mp4" : name.endsWith(".JPG") ? "image/jpeg"
                : name.endsWith(".TS") ? "video/mp2t" : "application/octet-stream";
        StringBuilder h = new StringBuilder("HTTP/1.1 ").append(partial ? "206 Partial Content" : "200 OK")
                .append("\r\nContent-Type: ").append(type).append("\r\nAccept-Ranges: bytes\r\nContent-Length: ")
                .append(to - from + 1);
        if (partial) h.append("\r\nContent-Range: bytes ").append(from).append('-').append(to).append('/').append(length);
        out.write(h.append("\r\nConnection: close\r\n\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
        if (!head) {
            try (RandomAccessFile raf = new RandomAccessFile(f, "r")) {
                raf.seek(from);
                byte[] buf = new byte[16384];
                long left = to - from + 1;
                while (left > 0) {
                    int n = raf.read(buf, 0, (int) Math.min(buf.length, left));
                    if (n < 0) break;
                    out.write(buf, 0, n);
                    left -= n;
                }
            }
        }
        out.flush();
    }

    /** Multipart firmware upload: keeps part "fileupload1" in the card's root until 3013. */
    private void upload(Map<String, String> headers, byte[] body, OutputStream out) throws IOException {
        String type = headers.getOrDefault("content-type", "");
        String boundary = find(type, "boundary=\"?([^\";]+)");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        boolean saved = false;
        if (boundary != null) {
            for (String part : text.split(Pattern.quote("--" + boundary))) {
                int end = part.indexOf("\r\n\r\n");
                if (end < 0 || !part.substring(0, end).contains("name=\"fileupload1\"")) continue;
                String fileName = find(part.substring(0, end), "filename=\"([^\"]*)\"");
                String data = part.substring(end + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                File bin = new File(cardDir, new File(fileName == null || fileName.isEmpty() ? "FW.bin" : fileName).getName());
                Files.write(bin.toPath(), data.getBytes(StandardCharsets.ISO_8859_1));
                synchronized (this) {
                    uploaded = bin;
                }
                saved = true;
            }
        }
        commands.add("upload fileupload1=" + saved);
        reply(out, saved ? 200 : 400, "text/xml", status("upload", saved ? "0" : "-21").getBytes(StandardCharsets.UTF_8));
    }

    /** MJPEG frames of the current camera while live view is on. */
    private void live(OutputStream out) throws IOException {
        if (!liveView()) {
            reply(out, 503, "text/plain", "live view off".getBytes(StandardCharsets.UTF_8));
            return;
        }
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: multipart/x-mixed-replace; boundary=frame\r\n"
                + "Connection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        String shown = null;
        byte[] frame = null;
        while (running && liveView()) {
            if (!camera().equals(shown)) {
                shown = camera();
                // Each camera gets one generated picture (seed 3 for the front camera, 5 for the
                // rear), which is sent again every 200 ms. A real live view streams what the
                // camera currently sees.
                frame = jpeg(640, 360, shown.equals("0") ? 3 : 5);
            }
            out.write(("--frame\r\nContent-Type: image/jpeg\r\nContent-Length: " + frame.length + "\r\n\r\n")
                    .getBytes(StandardCharsets.ISO_8859_1));
            out.write(frame);
            out.write("\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static void reply(OutputStream out, int code, String type, byte[] body) throws IOException {
        String reason = code == 200 ? "OK" : code == 404 ? "Not Found" : code == 400 ? "Bad Request" : "Service Unavailable";
        String h = "HTTP/1.1 " + code + " " + reason + "\r\nContent-Type: " + type + "; charset=UTF-8\r\nContent-Length: "
                + body.length + "\r\nConnection: close\r\n\r\n";
        out.write(h.getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0 && c != '\n') {
            if (c != '\r') line.write(c);
        }
        return c < 0 && line.size() == 0 ? null : new String(line.toByteArray(), StandardCharsets.UTF_8);
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            for (String size = readLine(in); size != null; size = readLine(in)) {
                int n = Integer.parseInt(size.split(";")[0].trim(), 16);
                if (n == 0) break;
                body.write(readFully(in, n));
                readLine(in);
            }
        } else if (headers.containsKey("content-length")) {
            body.write(readFully(in, Integer.parseInt(headers.get("content-length"))));
        }
        return body.toByteArray();
    }

    private static byte[] readFully(InputStream in, int n) throws IOException {
        byte[] b = new byte[n];
        int off = 0;
        while (off < n) {
            int r = in.read(b, off, n - off);
            if (r < 0) throw new IOException("short body");
            off += r;
        }
        return b;
    }

    /** Splits on '&' only, so raw '\', ':' and a trailing '?' stay in the values. */
    private static Map<String, String> parseQuery(String query) {
        Map<String, String> map = new HashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(pair.substring(0, eq), percentDecode(pair.substring(eq + 1)));
            else if (!pair.isEmpty()) map.put(pair, "");
        }
        return map;
    }

    /** %XX as UTF-8 bytes; '+' and stray '%' are kept as they are. */
    static String percentDecode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) {
            if (b[i] == '%' && i + 2 < b.length && Character.digit(b[i + 1], 16) >= 0 && Character.digit(b[i + 2], 16) >= 0) {
                out.write(Character.digit(b[i + 1], 16) * 16 + Character.digit(b[i + 2], 16));
                i += 2;
            } else {
                out.write(b[i]);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void closeQuietly(java.io.Closeable c) {
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    //endregion
}
