/*
 * Stand-in for the 360 camera's Wi-Fi side, run on this machine (localhost) by tests and by the
 * launcher: the Open Spherical Camera HTTP API the app's HttpConnector speaks
 * (POST /osc/commands/execute: camera.startSession, camera.closeSession, camera.takePicture,
 * camera.getImage; POST /osc/commands/status). A picture taken is an equirectangular JPEG it
 * draws, holding in its XMP the pose (heading, pitch, roll) set with setPose. The app reaches it
 * through the "theta.camera.address" setting, which start() sets to the address it listens on.
 */
package com.evravio.magicplan.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Serves the camera's commands from state kept in this object. startSession hands out one session
 * at a time. takePicture stores a drawn JPEG under a new file URI and answers inProgress with an
 * id. status turns that id into the file URI, and getImage returns the stored bytes. Every reply,
 * errors included, is sent with HTTP status 200.
 */
public class ThetaCameraStandIn {
    public static final String CAMERA_ADDRESS_SETTING = "theta.camera.address";

    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> captures = new ConcurrentHashMap<>();
    private HttpServer server;
    private String sessionId;
    private int sessionCount;
    private int fileCount;
    private double heading;
    private double pitch;
    private double roll;

    /** Listens on the given port of this machine (0: any free port) and points the setting at it. */
    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/osc/commands/execute", this::execute);
        server.createContext("/osc/commands/status", this::status);
        server.start();
        System.setProperty(CAMERA_ADDRESS_SETTING, "127.0.0.1:" + server.getAddress().getPort());
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        System.clearProperty(CAMERA_ADDRESS_SETTING);
    }

    /** The pose the camera records in the next pictures, in degrees. */
    public synchronized void setPose(double heading, double pitch, double roll) {
        this.heading = heading;
        this.pitch = pitch;
        this.roll = roll;
    }

    /** The session open now, or null. */
    public synchronized String getSessionId() {
        return sessionId;
    }

    /** The pictures stored, by file URI. */
    public Map<String, byte[]> getFiles() {
        return files;
    }

    private void execute(HttpExchange exchange) throws IOException {
        JsonObject command = readJson(exchange);
        String name = string(command, "name");
        JsonObject parameters = command.has("parameters") ? command.getAsJsonObject("parameters") : new JsonObject();
        synchronized (this) {
            switch (name) {
                case "camera.startSession":
                    if (sessionId != null) {
                        sendJson(exchange, error(name, "cameraInExclusiveUse"));
                        return;
                    }
                    sessionId = "SID_" + String.format(Locale.ROOT, "%04d", ++sessionCount);
                    JsonObject results = new JsonObject();
                    results.addProperty("sessionId", sessionId);
                    // The session reports a 180-second timeout, but nothing here ever ends it:
                    // only camera.closeSession clears sessionId, so a session left open makes
                    // every later startSession fail with cameraInExclusiveUse.
                    results.addProperty("timeout", 180);
                    JsonObject started = done(name);
                    started.add("results", results);
                    sendJson(exchange, started);
                    return;
                case "camera.closeSession":
                    if (!isSession(parameters)) {
                        sendJson(exchange, error(name, "invalidSessionId"));
                        return;
                    }
                    sessionId = null;
                    sendJson(exchange, done(name));
                    return;
                case "camera.takePicture":
                    if (!isSession(parameters)) {
                        sendJson(exchange, error(name, "invalidSessionId"));
                        return;
                    }
                    String fileUri = String.format(Locale.ROOT, "100RICOH/R%07d.JPG", ++fileCount);
                    files.put(fileUri, picture());
                    String id = String.valueOf(fileCount);
                    captures.put(id, fileUri);
                    JsonObject inProgress = new JsonObject();
                    inProgress.addProperty("name", name);
                    inProgress.addProperty("state", "inProgress");
                    inProgress.addProperty("id", id);
                    sendJson(exchange, inProgress);
                    return;
                case "camera.getImage":
                    // getImage needs no session; any stored file URI is served.
                    byte[] file = files.get(string(parameters, "fileUri"));
                    if (file == null) {
                        sendJson(exchange, error(name, "invalidParameterValue"));
                        return;
                    }
                    exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
                    exchange.sendResponseHeaders(200, file.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(file);
                    }
                    return;
                default:
                    sendJson(exchange, error(name, "unknownCommand"));
            }
        }
    }

    private void status(HttpExchange exchange) throws IOException {
        JsonObject request = readJson(exchange);
        // The id is removed on the first status call, so each capture answers done once and a
        // repeated poll gets invalidParameterValue; the picture is already stored when takePicture
        // answers, so no poll ever sees inProgress.
        String fileUri = captures.remove(string(request, "id"));
        if (fileUri == null) {
            sendJson(exchange, error("camera.takePicture", "invalidParameterValue"));
            return;
        }
        JsonObject results = new JsonObject();
        results.addProperty("fileUri", fileUri);
        JsonObject taken = done("camera.takePicture");
        taken.add("results", results);
        sendJson(exchange, taken);
    }

    private boolean isSession(JsonObject parameters) {
        return sessionId != null && sessionId.equals(string(parameters, "sessionId"));
    }

    /** An equirectangular JPEG with the pose in an XMP segment after the SOI marker. */
    private byte[] picture() throws IOException {
        // Every picture is the same 256x128 blue-to-green gradient; only the pose in the XMP
        // differs between shots.
        BufferedImage image = new BufferedImage(256, 128, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setPaint(new GradientPaint(0, 0, Color.BLUE, 0, 128, Color.GREEN));
        graphics.fillRect(0, 0, 256, 128);
        graphics.dispose();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        byte[] bytes = jpeg.toByteArray();

        String xmp = "http://ns.adobe.com/xap/1.0/\0"
                + "<x:xmpmeta xmlns:x=\"adobe:ns:meta/\"><rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\">"
                + "<rdf:Description xmlns:GPano=\"http://ns.google.com/photos/1.0/panorama/\""
                + " GPano:ProjectionType=\"equirectangular\""
                + String.format(Locale.ROOT, " GPano:PoseHeadingDegrees=\"%.1f\"", heading)
                + String.format(Locale.ROOT, " GPano:PosePitchDegrees=\"%.1f\"", pitch)
                + String.format(Locale.ROOT, " GPano:PoseRollDegrees=\"%.1f\"", roll)
                + "/></rdf:RDF></x:xmpmeta>";
        byte[] segment = xmp.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(bytes, 0, 2);
        out.write(0xFF);
        out.write(0xE1);
        out.write((segment.length + 2) >> 8);
        out.write((segment.length + 2) & 0xFF);
        out.write(segment);
        out.write(bytes, 2, bytes.length - 2);
        return out.toByteArray();
    }

    private static JsonObject done(String name) {
        JsonObject json = new JsonObject();
        json.addProperty("name", name);
        json.addProperty("state", "done");
        return json;
    }

    private static JsonObject error(String name, String code) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", code);
        JsonObject json = new JsonObject();
        json.addProperty("name", name);
        json.addProperty("state", "error");
        json.add("error", error);
        return json;
    }

    private static JsonObject readJson(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }
    }

    private static String string(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : "";
    }

    private static void sendJson(HttpExchange exchange, JsonObject json) throws IOException {
        byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
