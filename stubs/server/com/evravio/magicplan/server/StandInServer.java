/*
 * Stand-in for the app's remote services, run on this machine (localhost) by tests and by the
 * launcher:
 *  - the legacy web services "<dynamo>/<name>.php" (query or form fields, XML replies
 *    <response><status>..</status><message>..</message>...</response>);
 *  - the JSON REST API "<cloud>/api/mobile/..." (token sign-in and refresh, user, auth method,
 *    company profiles);
 *  - S3 in path style ("/<bucket>/<key>": PUT, GET, HEAD, DELETE, list with ?prefix=).
 * Every answer comes from what it was given and stored: the users it holds (addUser or signup),
 * the devices it made, the plans created, the files put. Sign-in with a wrong password is refused.
 * Purchases are never granted: allowiap lists the subscriptions offered for sale, iab answers
 * unverified, getsubscriptions lists the user's subscription as kept (free unless a test's own call
 * says otherwise), and tokens are only those a test gives with setTokens. Each user keeps the
 * workspaces it belongs to, with its role in each (a user who signs up owns one, which is current),
 * and its onboarding answers; the user route answers them, and keeps the answers sent.
 * It offers exports of its own (OFFERED_EXPORTS) besides those a test adds. An export stands in for the
 * server's report renderer: it makes a plain file of the config's kind (a PDF, or a PNG for an image) naming
 * the plan and the rooms of the plan.xml uploaded with it, keeps it in the plans bucket under
 * "<plan>/<config id>/", lists it in its answer, and with send=1 mails it to the user.
 */
package com.evravio.magicplan.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers S3 requests without reading any Authorization header or signature, so the keys
 * getcredentials hands out are never checked, where S3 rejects a request that is unsigned or
 * wrongly signed.
 */
public class StandInServer {

    // Status codes the app's NetworkHelper names.
    public static final int STATUS_OK = 0;
    public static final int STATUS_ERROR = 1;
    public static final int STATUS_INVALID_EMAIL = 7;
    public static final int STATUS_INVALID_PASSWORD = 9;
    public static final int STATUS_PLAN_NOT_FOUND = 13;
    public static final int STATUS_USER_NOT_FOUND = 14;
    public static final int STATUS_USER_ALREADY_CONFIGURED = 19;

    public static class User {
        public String id = UUID.randomUUID().toString();
        public String email;
        public String password;
        public String firstname = "";
        public String lastname = "";
        public String telephone = "";
        public boolean receiveMarketingEmails;
        public String avatarKey;
        public String currentWorkspace = "";
        public int tokens;
        public final Map<String, Plan> plans = new LinkedHashMap<>();
        /** The export profile the oldest generation saves (saveprofile's fields). */
        public final Map<String, String> profile = new TreeMap<>();
        /** Signs in through the identity provider's page (the auth-method route answers "sso"). */
        public boolean sso;
        /** The listings a partner holds for this user (id to name), as its listings service answers them. */
        public final Map<String, String> listings = new LinkedHashMap<>();
        /** The workspaces the user belongs to, each with the user's role in it. */
        public final List<Workspace> workspaces = new ArrayList<>();
        /** The onboarding answers (names of the app's enums; null: not answered) and whether the questions were done. */
        public String marketingIntent;
        public String marketingUseCase;
        public Boolean marketingTeam;
        public final List<String> industries = new ArrayList<>();
        public boolean qualificationFlowDone;
        /** The user's flags (names of the app's UserFlag, e.g. CUSTOMER_LEAD): none for a new user; only a test's own call adds one. */
        public final java.util.Set<String> flags = new java.util.TreeSet<>();
        /** The export settings the user set, per export config (setting id to value). */
        public final Map<String, Map<String, String>> exportSettings = new ConcurrentHashMap<>();
        /** The user's subscription as getsubscriptions answers it (element to value): free; only a test's own call makes it paid. */
        public final Map<String, String> subscription = new LinkedHashMap<>();

        {
            String[] free = {"id", UUID.randomUUID().toString(), "source", "free", "tier", "free", "cycle", "forever", "reference", "",
                    "seats", "1", "status", "active", "creationDate", iso(System.currentTimeMillis()), "expirationDate", "", "price", "0",
                    "currency", "USD"};
            for (int i = 0; i < free.length; i += 2) subscription.put(free[i], free[i + 1]);
        }
    }

    public static class Workspace {
        public String id = UUID.randomUUID().toString();
        public String name;
        /** The user's role in it: "owned", "member" or "guest". */
        public String role;
        public String companyProfileId = UUID.randomUUID().toString();
    }

    public static class Plan {
        public String id;
        /** The bucket its files were uploaded to (the upload service's "bucket"). */
        public String bucket = "plans";
        public final Map<String, String> fields = new TreeMap<>();
        public boolean credited;
    }

    public static class StoredObject {
        public byte[] data;
        public String contentType;
        public final Map<String, String> userMetadata = new TreeMap<>();
        public long lastModified;
    }

    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, String> deviceOwners = new ConcurrentHashMap<>();
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> companyProfiles = new ConcurrentHashMap<>();
    private final Map<String, StoredObject> objects = new ConcurrentHashMap<>();
    private final List<String> requestLog = new ArrayList<>();
    /** The mails the services were asked to send: to, title, body. */
    private final List<String[]> mails = new ArrayList<>();
    private final Gson gson = new Gson();
    private HttpServer server;

    private static StandInServer shared;

    /** One server for the whole test run, started on first use. */
    public static synchronized StandInServer shared() throws IOException {
        if (shared == null) {
            shared = new StandInServer();
            shared.start();
        }
        return shared;
    }

    /** Starts on a free port of the loopback interface; returns the base URL "http://localhost:port". */
    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return getBaseUrl();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public String getBaseUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public User addUser(String email, String password) {
        User user = new User();
        user.email = email;
        user.password = password;
        users.put(email, user);
        return user;
    }

    public User getUser(String email) {
        return users.get(email);
    }

    /** Only a test's own call gives a user export tokens. */
    public void setTokens(String email, int tokens) {
        users.get(email).tokens = tokens;
    }

    public StoredObject getObject(String bucket, String key) {
        return objects.get(bucket + "/" + key);
    }

    /** The exports the server offers of its own (id, name, policy, kind of file): the project page's estimate, report (floorplan),
     * sketch and image, and a plain PDF report. */
    private static final String[][] OFFERED_EXPORTS = {{"estimate", "Estimate", "business", "pdf"}, {"floorplan", "Floor plan", "standard", "pdf"},
            {"sketch", "Sketch", "standard", "pdf"}, {"image", "Image", "standard", "png"}, {"pdf", "PDF report", "", "pdf"}};

    /** The settings of an export (id, name, value until the user sets one): the report's title and its paper size. */
    private static final String[][] EXPORT_SETTINGS = {{"title", "Title", ""}, {"paperSize", "Paper size", "A4"}};

    /** The export configs a test's own call adds to those offered (id to name); one of the same id replaces it. */
    public final Map<String, String> exportConfigs = new ConcurrentHashMap<>();

    /** The other fields of an offered export config (id to field to value, e.g. pingURL); only a test's own call adds them. */
    public final Map<String, Map<String, String>> exportConfigFields = new ConcurrentHashMap<>();

    /** The company profile the server keeps for a workspace's company (a test may give it fields, e.g. "__permissions__"). */
    public JsonObject companyProfile(String spaceId, String companyId) {
        return companyProfiles.computeIfAbsent(spaceId + "/" + companyId, k -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", companyId);
            return o;
        });
    }

    /** The support contacts the service gives its users with their record (the Help screen's Contact us and Call us); a test may change them. */
    public String supportEmail = "support@example.com";
    public String supportPhone = "+1 555 0199";

    public synchronized List<String> getRequestLog() {
        return new ArrayList<>(requestLog);
    }

    public synchronized List<String[]> getMails() {
        return new ArrayList<>(mails);
    }

    // ---------------------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            synchronized (this) {
                requestLog.add(exchange.getRequestMethod() + " " + path);
            }
            if (path.endsWith(".php")) {
                handleWebService(exchange, path.substring(path.lastIndexOf('/') + 1, path.length() - 4));
            } else if (path.contains("/api/")) {
                handleApi(exchange, path.substring(path.indexOf("/api/") + "/api/".length()));
            } else {
                handleS3(exchange, exchange.getRequestURI().getRawPath().substring(1));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    // ------------------------------------------------------------------- legacy .php services

    private void handleWebService(HttpExchange exchange, String name) throws IOException {
        Map<String, String> p = parseForm(exchange.getRequestURI().getRawQuery());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            p.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
        }
        User user = findUser(exchange, p);
        StringBuilder xml = new StringBuilder();
        int status;
        switch (name) {
            case "newdevice": {
                String device = UUID.randomUUID().toString();
                deviceOwners.put(device, user == null ? "" : user.email);
                xml.append(element("device", device));
                status = STATUS_OK;
                break;
            }
            case "signup": {
                String email = p.get("email");
                if (email == null || !email.contains("@")) {
                    status = STATUS_INVALID_EMAIL;
                } else if (users.containsKey(email)) {
                    xml.append(element("message", "An account already exists for " + email));
                    status = STATUS_USER_ALREADY_CONFIGURED;
                } else {
                    User u = addUser(email, p.getOrDefault("password", ""));
                    Workspace own = new Workspace();
                    own.name = email;
                    own.role = "owned";
                    u.workspaces.add(own);
                    u.currentWorkspace = own.id;
                    xml.append(element("message", "Account created for " + email));
                    status = STATUS_OK;
                }
                break;
            }
            case "signin": {
                User u = users.get(p.getOrDefault("email", ""));
                if (u == null) {
                    status = STATUS_USER_NOT_FOUND;
                } else if (!u.password.equals(p.get("password"))) {
                    status = STATUS_INVALID_PASSWORD;
                } else {
                    String device = p.get("device");
                    if (device != null) deviceOwners.put(device, u.email);
                    xml.append(element("device", device == null ? "" : device));
                    status = STATUS_OK;
                }
                break;
            }
            case "password":
                status = users.containsKey(p.getOrDefault("email", "")) ? STATUS_OK : STATUS_USER_NOT_FOUND;
                break;
            case "changepassword":
                if (user == null) {
                    status = STATUS_USER_NOT_FOUND;
                } else if (!user.password.equals(p.get("password"))) {
                    status = STATUS_INVALID_PASSWORD;
                } else {
                    user.password = p.getOrDefault("newpassword", "");
                    status = STATUS_OK;
                }
                break;
            case "changeemail": {
                User u = users.get(p.getOrDefault("oldemail", ""));
                if (u == null) {
                    status = STATUS_USER_NOT_FOUND;
                } else if (!u.password.equals(p.get("password"))) {
                    status = STATUS_INVALID_PASSWORD;
                } else if (!p.getOrDefault("newemail", "").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    status = STATUS_INVALID_EMAIL;
                } else if (users.containsKey(p.getOrDefault("newemail", ""))) {
                    status = STATUS_USER_ALREADY_CONFIGURED;
                } else {
                    users.remove(u.email);
                    u.email = p.get("newemail");
                    users.put(u.email, u);
                    status = STATUS_OK;
                }
                break;
            }
            case "deleteaccount":
                if (user == null) {
                    status = STATUS_USER_NOT_FOUND;
                } else {
                    users.remove(user.email);
                    status = STATUS_OK;
                }
                break;
            case "newplan": {
                if (user == null) {
                    status = STATUS_USER_NOT_FOUND;
                    break;
                }
                Plan plan = new Plan();
                plan.id = p.getOrDefault("plan", "");
                if (plan.id.isEmpty()) plan.id = UUID.randomUUID().toString();
                copyPlanFields(p, plan);
                user.plans.put(plan.id, plan);
                xml.append(element("plan", plan.id));
                status = STATUS_OK;
                break;
            }
            case "getplans": {
                if (user == null) {
                    status = STATUS_USER_NOT_FOUND;
                    break;
                }
                String only = p.get("plan");
                if (only != null && !user.plans.containsKey(only)) {
                    status = STATUS_PLAN_NOT_FOUND;
                    break;
                }
                xml.append(element("availableTokens", String.valueOf(user.tokens)));
                xml.append("<plans>");
                for (Plan plan : user.plans.values()) {
                    if (only == null || only.equals(plan.id)) xml.append(planXml(plan));
                }
                xml.append("</plans>");
                status = STATUS_OK;
                break;
            }
            case "upload":
            case "processplanupload":
            case "export":
            case "sendto":
            case "showplan":
            case "pingImage":
            case "sharewith": {
                Plan plan = user == null ? null : user.plans.get(p.getOrDefault("plan", ""));
                if (plan == null) {
                    status = STATUS_PLAN_NOT_FOUND;
                } else {
                    if (!"pingImage".equals(name)) copyPlanFields(p, plan);
                    if ("upload".equals(name)) plan.bucket = p.getOrDefault("bucket", plan.bucket);
                    if ("export".equals(name)) xml.append(export(user, plan, p.getOrDefault("exportConfigId", ""), "1".equals(p.get("send"))));
                    if ("sharewith".equals(name)) xml.append(element("message", "Plan shared with " + p.getOrDefault("recipient", "")));
                    xml.append(planXml(plan));
                    status = STATUS_OK;
                }
                break;
            }
            case "listings":
                if (user == null) {
                    status = STATUS_USER_NOT_FOUND;
                    break;
                }
                xml.append("<listings>");
                for (Map.Entry<String, String> listing : user.listings.entrySet()) {
                    xml.append("<listing>").append(element("id", listing.getKey())).append(element("name", listing.getValue()))
                            .append(element("description", "")).append(element("mustWarn", "0")).append("</listing>");
                }
                xml.append("</listings>");
                status = STATUS_OK;
                break;
            case "getexportconfigs":
                xml.append("<exportConfigs>");
                for (Map.Entry<String, Map<String, String>> config : offeredExports().entrySet()) {
                    xml.append("<exportConfig>").append(element("id", config.getKey()));
                    for (Map.Entry<String, String> field : config.getValue().entrySet()) {
                        if (!field.getKey().equals("kind")) xml.append(element(field.getKey(), field.getValue()));
                    }
                    xml.append("</exportConfig>");
                }
                xml.append("</exportConfigs>");
                status = STATUS_OK;
                break;
            case "removeplan":
                status = user != null && user.plans.remove(p.getOrDefault("plan", "")) != null
                        ? STATUS_OK : STATUS_PLAN_NOT_FOUND;
                break;
            case "setplanworkgroup": {
                Plan plan = user == null ? null : user.plans.get(p.getOrDefault("plan", ""));
                if (plan == null) {
                    status = STATUS_PLAN_NOT_FOUND;
                } else {
                    plan.fields.put("workgroup", p.getOrDefault("workspace", ""));
                    status = STATUS_OK;
                }
                break;
            }
            case "setcurrentworkspace":
                if (user == null) {
                    status = STATUS_USER_NOT_FOUND;
                } else {
                    user.currentWorkspace = p.getOrDefault("currentworkspace", "");
                    xml.append(element("currentWorkspace", user.currentWorkspace));
                    status = STATUS_OK;
                }
                break;
            case "consumetoken": {
                Plan plan = user == null ? null : user.plans.get(p.getOrDefault("plan", ""));
                if (plan == null) {
                    status = STATUS_PLAN_NOT_FOUND;
                } else if (plan.credited) {
                    status = STATUS_OK;
                } else if (user.tokens > 0) {
                    user.tokens--;
                    plan.credited = true;
                    status = STATUS_OK;
                } else {
                    xml.append(element("message", "No token available"));
                    status = STATUS_ERROR;
                }
                if (user != null) xml.append(element("availableTokens", String.valueOf(user.tokens)));
                break;
            }
            case "allowiap":
                // The subscriptions offered for sale (key to store product id); buying one is never verified (iab).
                xml.append("<products>");
                for (String key : new String[]{"sketch.1month", "sketch.1year", "report.1month", "report.1year", "estimate.1month", "estimate.1year"}) {
                    xml.append(element(key, key));
                }
                xml.append("</products>");
                xml.append(element("availableTokens", String.valueOf(user == null ? 0 : user.tokens)));
                status = STATUS_OK;
                break;
            case "saveprofile":
                if (user == null) {
                    status = STATUS_USER_NOT_FOUND;
                } else {
                    user.profile.putAll(p);
                    status = STATUS_OK;
                }
                break;
            case "sendsensomail":
                // The calibration pattern, mailed to the address given (kept here, not delivered).
                if (!p.getOrDefault("email", "").contains("@")) {
                    xml.append(element("message", "Invalid email"));
                    status = STATUS_ERROR;
                } else {
                    synchronized (this) {
                        mails.add(new String[] {p.get("email"), p.getOrDefault("title", ""), p.getOrDefault("body", "")});
                    }
                    status = STATUS_OK;
                }
                break;
            case "getsubscriptions":
                if (user == null) {
                    status = STATUS_USER_NOT_FOUND;
                    break;
                }
                xml.append("<subscriptions><subscription>");
                for (Map.Entry<String, String> field : user.subscription.entrySet()) xml.append(element(field.getKey(), field.getValue()));
                xml.append("</subscription></subscriptions>");
                status = STATUS_OK;
                break;
            case "iab":
                // A purchase is never verified here: the transaction is not memorized.
                xml.append(element("memorizedTransaction", "0"));
                xml.append(element("message", "Purchase not verified"));
                status = STATUS_ERROR;
                break;
            case "getcredentials": {
                String bucket = p.getOrDefault("bucket", "");
                String access = "LOCAL" + Long.toHexString(Double.doubleToLongBits(Math.random())).toUpperCase(Locale.US);
                String secret = UUID.randomUUID().toString();
                String token = UUID.randomUUID().toString();
                xml.append("<credentials>")
                        .append(element("bucket", bucket))
                        .append(element("prefix", p.getOrDefault("prefix", "")))
                        .append(element("accessKeyId", access))
                        .append(element("secretAccessKey", secret))
                        .append(element("sessionToken", token))
                        .append(element("expiration", iso(System.currentTimeMillis() + 3600_000L)))
                        .append("</credentials>");
                status = STATUS_OK;
                break;
            }
            // An export config's settings for the user (EXPORT_SETTINGS, with the values the user set); setexportsettings keeps
            // the values of the settings sent (<setting id=".." value=".."/>).
            case "getexportsettings":
            case "setexportsettings": {
                if (user == null) {
                    status = STATUS_USER_NOT_FOUND;
                    break;
                }
                Map<String, String> kept = user.exportSettings.computeIfAbsent(p.getOrDefault("exportconfig", ""), c -> new TreeMap<>());
                Matcher sent = Pattern.compile("<setting id=\"([^\"]*)\" value=\"([^\"]*)\"").matcher(p.getOrDefault("settings", ""));
                while ("setexportsettings".equals(name) && sent.find()) kept.put(unescape(sent.group(1)), unescape(sent.group(2)));
                xml.append("<settings>");
                for (String[] setting : EXPORT_SETTINGS) {
                    xml.append("<setting id=\"").append(escape(setting[0])).append("\" name=\"").append(escape(setting[1]))
                            .append("\" value=\"").append(escape(kept.getOrDefault(setting[0], setting[2]))).append("\"/>");
                }
                xml.append("</settings>");
                status = STATUS_OK;
                break;
            }
            // The reason a user gives for cancelling, kept on the subscription named; the subscription as kept.
            case "setusercancelreason":
                if (user == null) {
                    status = STATUS_USER_NOT_FOUND;
                } else if (!user.subscription.get("id").equals(p.get("subscription"))) {
                    xml.append(element("message", "Subscription not found"));
                    status = STATUS_ERROR;
                } else {
                    user.subscription.put("userCancelReason", p.getOrDefault("reason", ""));
                    xml.append("<subscriptions><subscription>");
                    for (Map.Entry<String, String> field : user.subscription.entrySet()) xml.append(element(field.getKey(), field.getValue()));
                    xml.append("</subscription></subscriptions>");
                    status = STATUS_OK;
                }
                break;
            default:
                xml.append(element("message", "Unknown service " + name));
                status = STATUS_ERROR;
        }
        String reply = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><response>" + element("status", String.valueOf(status))
                + (xml.indexOf("<message>") >= 0 ? "" : "<message></message>") + xml + "</response>";
        send(exchange, 200, "text/xml; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
    }

    private User findUser(HttpExchange exchange, Map<String, String> p) {
        String bearer = bearer(exchange);
        if (bearer != null && accessTokens.containsKey(bearer)) return users.get(accessTokens.get(bearer));
        String email = p.get("email");
        if (email != null && users.containsKey(email)) return users.get(email);
        String device = p.get("device");
        if (device != null && deviceOwners.containsKey(device)) return users.get(deviceOwners.get(device));
        return null;
    }

    /** The exports offered, id to fields (name first, then policy, kind...). */
    private Map<String, Map<String, String>> offeredExports() {
        Map<String, Map<String, String>> offered = new TreeMap<>();
        for (String[] export : OFFERED_EXPORTS) {
            Map<String, String> fields = new LinkedHashMap<>();
            fields.put("name", export[1]);
            if (!export[2].isEmpty()) fields.put("policy", export[2]);
            fields.put("kind", export[3]);
            offered.put(export[0], fields);
        }
        for (Map.Entry<String, String> config : exportConfigs.entrySet()) {
            Map<String, String> fields = new LinkedHashMap<>();
            fields.put("name", config.getValue());
            fields.putAll(exportConfigFields.getOrDefault(config.getKey(), new TreeMap<>()));
            offered.put(config.getKey(), fields);
        }
        return offered;
    }

    /** The report renderer's stand-in: the config's file naming the plan and its rooms, kept under "<plan>/<config>/", listed; mailed if send. */
    private String export(User user, Plan plan, String configId, boolean send) throws IOException {
        Map<String, String> config = offeredExports().getOrDefault(configId, new TreeMap<>());
        String kind = config.getOrDefault("kind", "pdf");
        String planName = plan.fields.getOrDefault("name", "");
        String fileName = (planName.isEmpty() ? "" : planName + " - ") + config.getOrDefault("name", configId) + "." + kind;
        List<String> lines = new ArrayList<>();
        lines.add(config.getOrDefault("name", configId) + ": " + planName);
        StoredObject planXml = objects.get(plan.bucket + "/" + plan.id + "/plan.xml");
        Matcher room = Pattern.compile("<room name=\"([^\"]*)\"").matcher(planXml == null ? "" : new String(planXml.data, StandardCharsets.UTF_8));
        while (room.find()) lines.add("Room: " + unescape(room.group(1)));
        String key = plan.id + "/" + configId + "/" + fileName;
        putObject(plan.bucket + "/" + key, kind.equals("png") ? png(lines) : pdf(lines), kind.equals("png") ? "image/png" : "application/pdf");
        if (send) {
            synchronized (this) {
                mails.add(new String[] {user.email, fileName, String.join("\n", lines) + "\n" + getBaseUrl() + "/" + plan.bucket + "/" + key});
            }
        }
        return "<files><file>" + element("name", fileName) + element("url", getBaseUrl() + "/" + plan.bucket + "/" + key) + "</file></files>";
    }

    /** A one-page PDF with the lines in Helvetica. */
    private static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 50 790 Td 20 TL");
        for (String line : lines) text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + (text.length() + 3) + " >>\nstream\n" + text + " ET\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.US, "%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A PNG with the lines in black on white. */
    private static byte[] png(List<String> lines) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(600, 30 + 24 * lines.size(), java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(java.awt.Color.BLACK);
        for (int i = 0; i < lines.size(); i++) g.drawString(lines.get(i), 20, 30 + 24 * i);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void copyPlanFields(Map<String, String> p, Plan plan) {
        for (String key : new String[]{"name", "planVersion", "lastModificationDate", "workgroup", "street", "city",
                "province", "countryName", "postalcode", "latitude", "longitude", "units", "unitAndPrecision"}) {
            if (p.containsKey(key)) plan.fields.put(key, p.get(key));
        }
    }

    private static String planXml(Plan plan) {
        StringBuilder b = new StringBuilder("<plan>").append(element("id", plan.id));
        for (Map.Entry<String, String> e : plan.fields.entrySet()) b.append(element(e.getKey(), e.getValue()));
        return b.append(element("credited", plan.credited ? "1" : "0")).append("</plan>").toString();
    }

    // ------------------------------------------------------------------------------ REST api

    private static final Pattern COMPANY = Pattern.compile(
            "mobile/company-profiles/(get|update|create-logo|create-watermark|delete-logo|delete-watermark)/([^/]+)/([^/]+)");
    private static final Pattern USER = Pattern.compile("mobile/users/([^/]+)(/avatar)?");

    private void handleApi(HttpExchange exchange, String route) throws IOException {
        String method = exchange.getRequestMethod();
        byte[] body = readAll(exchange.getRequestBody());
        if (route.equals("mobile/auth/token") && method.equals("POST")) {
            Map<String, String> parts = parseMultipartText(exchange, body);
            User user = null;
            if ("password".equals(parts.get("grant_type"))) {
                User u = users.get(parts.getOrDefault("email", ""));
                if (u != null && u.password.equals(parts.get("password"))) user = u;
            } else if ("refresh_token".equals(parts.get("grant_type"))) {
                String email = refreshTokens.remove(parts.getOrDefault("refresh_token", ""));
                if (email != null) user = users.get(email);
            }
            if (user == null) {
                sendError(exchange, 401, "Invalid credentials", null);
                return;
            }
            JsonObject token = new JsonObject();
            String access = UUID.randomUUID().toString();
            String refresh = UUID.randomUUID().toString();
            accessTokens.put(access, user.email);
            refreshTokens.put(refresh, user.email);
            token.addProperty("access_token", access);
            token.addProperty("refresh_token", refresh);
            token.addProperty("expires_in", 3600);
            token.addProperty("id_token", user.id);
            token.addProperty("email", user.email);
            token.addProperty("token_type", "Bearer");
            sendJson(exchange, 200, token);
            return;
        }
        if (route.equals("mobile/auth/auth-method")) {
            String email = parseForm(exchange.getRequestURI().getRawQuery()).getOrDefault("email", "");
            if (!users.containsKey(email)) {
                sendError(exchange, 404, "Unknown user", "email");
                return;
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("auth_method", users.get(email).sso ? "sso" : "password");
            if (users.get(email).sso) reply.addProperty("url", getBaseUrl() + "/sso/login?email=" + email);
            sendJson(exchange, 200, reply);
            return;
        }
        // The shop cart for a plan's estimate: a link searching the items of the plan.xml last uploaded; a plan with none: not found.
        if (route.startsWith("v1/plans/plan-estimate-amazon-link/")) {
            String planId = route.substring("v1/plans/plan-estimate-amazon-link/".length());
            List<String> items = new ArrayList<>();
            for (User user : users.values()) {
                Plan plan = user.plans.get(planId);
                StoredObject xml = plan == null ? null : objects.get(plan.bucket + "/" + planId + "/plan.xml");
                Matcher item = Pattern.compile("<item name=\"([^\"]*)\"").matcher(xml == null ? "" : new String(xml.data, StandardCharsets.UTF_8));
                while (item.find()) items.add(unescape(item.group(1)));
            }
            if (items.isEmpty()) {
                sendError(exchange, 404, "No estimate for plan " + planId, null);
            } else {
                JsonObject link = new JsonObject();
                link.addProperty("link", "https://www.amazon.com/s?k=" + java.net.URLEncoder.encode(String.join(" ", items), StandardCharsets.UTF_8));
                JsonObject reply = new JsonObject();
                reply.add("data", link);
                sendJson(exchange, 200, reply);
            }
            return;
        }
        User caller = authenticate(exchange);
        if (caller == null) {
            sendError(exchange, 401, "Unauthorized", null);
            return;
        }
        Matcher m = USER.matcher(route);
        if (m.matches()) {
            if (!caller.email.equals(m.group(1))) {
                sendError(exchange, 403, "Forbidden", null);
                return;
            }
            if (m.group(2) != null) {
                caller.avatarKey = "avatars/" + caller.id + ".jpg";
                putObject(caller.avatarKey, firstMultipartFile(exchange, body), "image/jpeg");
            } else if (method.equals("PATCH") || method.equals("PUT")) {
                JsonObject req = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                if (req.has("firstname") && !req.get("firstname").isJsonNull()) caller.firstname = req.get("firstname").getAsString();
                if (req.has("lastname") && !req.get("lastname").isJsonNull()) caller.lastname = req.get("lastname").getAsString();
                if (req.has("telephone") && !req.get("telephone").isJsonNull()) caller.telephone = req.get("telephone").getAsString();
                if (req.has("receive_marketing_emails") && !req.get("receive_marketing_emails").isJsonNull())
                    caller.receiveMarketingEmails = req.get("receive_marketing_emails").getAsBoolean();
                if (req.has("marketing_intent")) caller.marketingIntent = req.get("marketing_intent").isJsonNull() ? null : req.get("marketing_intent").getAsString();
                if (req.has("marketing_use_case")) caller.marketingUseCase = req.get("marketing_use_case").isJsonNull() ? null : req.get("marketing_use_case").getAsString();
                if (req.has("marketing_team")) caller.marketingTeam = req.get("marketing_team").isJsonNull() ? null : req.get("marketing_team").getAsBoolean();
                if (req.has("industries")) {
                    caller.industries.clear();
                    for (com.google.gson.JsonElement industry : req.getAsJsonArray("industries")) caller.industries.add(industry.getAsString());
                }
                if (req.has("qualification_flow_done")) caller.qualificationFlowDone = req.get("qualification_flow_done").getAsBoolean();
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("id", caller.id);
            reply.addProperty("firstname", caller.firstname);
            reply.addProperty("lastname", caller.lastname);
            reply.addProperty("telephone", caller.telephone);
            reply.addProperty("receive_marketing_emails", caller.receiveMarketingEmails);
            if (caller.avatarKey != null) reply.addProperty("avatar_url", getBaseUrl() + "/" + caller.avatarKey);
            reply.addProperty("marketing_intent", caller.marketingIntent);
            reply.addProperty("marketing_use_case", caller.marketingUseCase);
            reply.addProperty("marketing_team", caller.marketingTeam);
            reply.add("industries", gson.toJsonTree(caller.industries));
            reply.addProperty("qualification_flow_done", caller.qualificationFlowDone);
            reply.add("flags", gson.toJsonTree(caller.flags));
            reply.addProperty("current_workspace", caller.currentWorkspace);
            reply.add("workspaces", gson.toJsonTree(caller.workspaces));
            reply.addProperty("support_email", supportEmail);
            reply.addProperty("support_phone", supportPhone);
            sendJson(exchange, 200, reply);
            return;
        }
        m = COMPANY.matcher(route);
        if (m.matches()) {
            String key = m.group(2) + "/" + m.group(3);
            JsonObject profile = companyProfile(m.group(2), m.group(3));
            switch (m.group(1)) {
                case "update": {
                    JsonObject req = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                    for (String field : req.keySet()) profile.add(field, req.get(field));
                    break;
                }
                case "create-logo":
                case "create-watermark": {
                    String kind = m.group(1).substring("create-".length());
                    String objectKey = "company/" + key + "/" + kind + ".jpg";
                    putObject(objectKey, firstMultipartFile(exchange, body), "image/jpeg");
                    profile.addProperty(kind + "_url", getBaseUrl() + "/" + objectKey);
                    break;
                }
                case "delete-logo":
                case "delete-watermark": {
                    String kind = m.group(1).substring("delete-".length());
                    objects.remove("company/" + key + "/" + kind + ".jpg");
                    profile.remove(kind + "_url");
                    break;
                }
                default:
                    break;
            }
            sendJson(exchange, 200, profile);
            return;
        }
        sendError(exchange, 404, "Unknown route " + route, null);
    }

    private User authenticate(HttpExchange exchange) {
        String bearer = bearer(exchange);
        if (bearer != null) return accessTokens.containsKey(bearer) ? users.get(accessTokens.get(bearer)) : null;
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Basic ")) {
            String[] pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
            User u = users.get(pair[0]);
            if (u != null && pair.length == 2 && u.password.equals(pair[1])) return u;
        }
        return null;
    }

    private static String bearer(HttpExchange exchange) {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        return auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
    }

    private void sendError(HttpExchange exchange, int code, String message, String field) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("message", message);
        if (field != null) {
            JsonObject error = new JsonObject();
            error.addProperty("resource", "user");
            error.addProperty("field", field);
            error.addProperty("message", message);
            com.google.gson.JsonArray errors = new com.google.gson.JsonArray();
            errors.add(error);
            reply.add("errors", errors);
        }
        sendJson(exchange, code, reply);
    }

    private void sendJson(HttpExchange exchange, int code, JsonObject reply) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------------------------ S3

    private void handleS3(HttpExchange exchange, String path) throws IOException {
        String method = exchange.getRequestMethod();
        byte[] body = readAll(exchange.getRequestBody());
        String key = URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        // A GET on a bare bucket name lists it, and a bucket never has to be created: an unknown
        // one lists as empty and takes PUTs, where S3 answers 404 NoSuchBucket.
        if (method.equals("GET") && !key.contains("/") || key.endsWith("/") && method.equals("GET")) {
            String bucket = key.endsWith("/") ? key.substring(0, key.length() - 1) : key;
            listObjects(exchange, bucket, query.getOrDefault("prefix", ""));
            return;
        }
        switch (method) {
            case "PUT": {
                // Neither Content-MD5 nor x-amz-content-sha256 is compared with the body, where S3
                // rejects a mismatch. An x-amz-copy-source header is ignored too, so a copy
                // request stores its own empty body instead of copying the source object.
                String sha = exchange.getRequestHeaders().getFirst("x-amz-content-sha256");
                String encoding = exchange.getRequestHeaders().getFirst("Content-Encoding");
                if ((sha != null && sha.startsWith("STREAMING-")) || (encoding != null && encoding.contains("aws-chunked"))) {
                    // Each chunk's signature is dropped without being checked, where S3 verifies
                    // every one.
                    body = decodeAwsChunked(body);
                }
                StoredObject object = putObject(key, body, exchange.getRequestHeaders().getFirst("Content-Type"));
                for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
                    String name = h.getKey().toLowerCase(Locale.US);
                    if (name.startsWith("x-amz-meta-")) object.userMetadata.put(name.substring(11), h.getValue().get(0));
                }
                exchange.getResponseHeaders().add("ETag", "\"" + md5(object.data) + "\"");
                send(exchange, 200, null, new byte[0]);
                return;
            }
            case "GET":
            case "HEAD": {
                StoredObject object = objects.get(key);
                if (object == null) {
                    send(exchange, 404, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code>"
                            + "<Message>The specified key does not exist.</Message><Key>" + escape(key) + "</Key></Error>")
                            .getBytes(StandardCharsets.UTF_8));
                    return;
                }
                exchange.getResponseHeaders().add("ETag", "\"" + md5(object.data) + "\"");
                exchange.getResponseHeaders().add("Last-Modified", httpDate(object.lastModified));
                for (Map.Entry<String, String> meta : object.userMetadata.entrySet())
                    exchange.getResponseHeaders().add("x-amz-meta-" + meta.getKey(), meta.getValue());
                String type = object.contentType == null ? "application/octet-stream" : object.contentType;
                if (method.equals("HEAD")) {
                    exchange.getResponseHeaders().add("Content-Type", type);
                    exchange.sendResponseHeaders(200, -1);
                } else {
                    // The whole object is always sent with status 200: Range and conditional
                    // headers such as If-None-Match are ignored, where S3 answers them with 206 or
                    // 304.
                    send(exchange, 200, type, object.data);
                }
                return;
            }
            case "DELETE":
                objects.remove(key);
                send(exchange, 204, null, null);
                return;
            // Multipart uploads are not handled. A POST with ?uploads gets 405, and a PUT carrying
            // partNumber is stored under the plain key as a whole object, where S3 keeps the parts
            // and joins them on completion.
            case "POST":
                // Quiet mode is ignored: every key sent is echoed under Deleted, where S3 with
                // Quiet set to true lists only the keys it failed to delete.
                if (query.containsKey("delete")) {
                    Matcher m = Pattern.compile("<Key>(.*?)</Key>").matcher(new String(body, StandardCharsets.UTF_8));
                    String bucket = key.endsWith("/") ? key.substring(0, key.length() - 1) : key;
                    StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><DeleteResult>");
                    while (m.find()) {
                        objects.remove(bucket + "/" + unescape(m.group(1)));
                        xml.append("<Deleted><Key>").append(m.group(1)).append("</Key></Deleted>");
                    }
                    send(exchange, 200, "application/xml", xml.append("</DeleteResult>").toString().getBytes(StandardCharsets.UTF_8));
                    return;
                }
                break;
            default:
                break;
        }
        // S3 answers an unsupported method with a 405 MethodNotAllowed XML error; here the body is
        // empty.
        send(exchange, 405, "text/plain", new byte[0]);
    }

    private StoredObject putObject(String key, byte[] data, String contentType) {
        StoredObject object = new StoredObject();
        object.data = data;
        object.contentType = contentType;
        object.lastModified = System.currentTimeMillis();
        objects.put(key, object);
        return object;
    }

    private void listObjects(HttpExchange exchange, String bucket, String prefix) throws IOException {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<ListBucketResult xmlns=\"http://s3.amazonaws.com/doc/2006-03-01/\">");
        xml.append("<Name>").append(escape(bucket)).append("</Name><Prefix>").append(escape(prefix))
                .append("</Prefix><MaxKeys>1000</MaxKeys><IsTruncated>false</IsTruncated>");
        // Every key under the bucket and prefix goes into one page with IsTruncated false, even
        // beyond the MaxKeys of 1000 it reports, where S3 stops at max-keys and returns a
        // continuation token. The delimiter parameter is ignored, so no CommonPrefixes are ever
        // listed.
        for (Map.Entry<String, StoredObject> e : new TreeMap<>(objects).entrySet()) {
            if (!e.getKey().startsWith(bucket + "/")) continue;
            String key = e.getKey().substring(bucket.length() + 1);
            if (!key.startsWith(prefix)) continue;
            xml.append("<Contents><Key>").append(escape(key)).append("</Key><LastModified>")
                    .append(iso(e.getValue().lastModified)).append("</LastModified><ETag>&quot;")
                    .append(md5(e.getValue().data)).append("&quot;</ETag><Size>").append(e.getValue().data.length)
                    .append("</Size><StorageClass>STANDARD</StorageClass></Contents>");
        }
        send(exchange, 200, "application/xml", xml.append("</ListBucketResult>").toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Body of a "STREAMING-AWS4-HMAC-SHA256-PAYLOAD" upload: "<hex size>;chunk-signature=..\r\n<data>\r\n" ... "0;..". */
    private static byte[] decodeAwsChunked(byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < body.length) {
            int lineEnd = i;
            while (lineEnd + 1 < body.length && !(body[lineEnd] == '\r' && body[lineEnd + 1] == '\n')) lineEnd++;
            String header = new String(body, i, lineEnd - i, StandardCharsets.US_ASCII);
            int size = Integer.parseInt(header.split(";")[0].trim(), 16);
            if (size == 0) break;
            out.write(body, lineEnd + 2, size);
            i = lineEnd + 2 + size + 2;
        }
        return out.toByteArray();
    }

    // ------------------------------------------------------------------------------- helpers

    private static Map<String, String> parseForm(String raw) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            map.put(k, v);
        }
        return map;
    }

    private static List<byte[][]> multipartParts(HttpExchange exchange, byte[] body) {
        List<byte[][]> parts = new ArrayList<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) return parts;
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.US_ASCII);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headerStart = start + boundary.length + 2;
            int next = indexOf(body, boundary, headerStart);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.US_ASCII), headerStart);
            if (headerEnd < 0 || headerEnd > next) break;
            byte[] headers = java.util.Arrays.copyOfRange(body, headerStart, headerEnd);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            parts.add(new byte[][]{headers, content});
            start = next;
        }
        return parts;
    }

    private static Map<String, String> parseMultipartText(HttpExchange exchange, byte[] body) {
        Map<String, String> map = new LinkedHashMap<>();
        Pattern name = Pattern.compile("name=\"([^\"]*)\"");
        for (byte[][] part : multipartParts(exchange, body)) {
            Matcher m = name.matcher(new String(part[0], StandardCharsets.UTF_8));
            if (m.find()) map.put(m.group(1), new String(part[1], StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] firstMultipartFile(HttpExchange exchange, byte[] body) {
        for (byte[][] part : multipartParts(exchange, body)) {
            if (new String(part[0], StandardCharsets.UTF_8).contains("filename=")) return part[1];
        }
        return new byte[0];
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] data) throws IOException {
        if (type != null) exchange.getResponseHeaders().add("Content-Type", type);
        if (data == null) {
            exchange.sendResponseHeaders(code, -1);
            return;
        }
        exchange.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(data);
            }
        }
    }

    private static String element(String name, String value) {
        return "<" + name + ">" + escape(value) + "</" + name + ">";
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(data)) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String iso(long time) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(time));
    }

    private static String httpDate(long time) {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date(time));
    }
}
