package com.evravio.magicplan.core.theta.network;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Talks to a 360 camera over Wi-Fi through its Open Spherical Camera HTTP API: opens and closes a
 * session, takes a picture and follows the capture, downloads a picture.
 * <p>
 * The camera named by the address given to the constructor is reached at the address of the
 * {@link #CAMERA_ADDRESS_SETTING} setting (host[:port]), which points by default at the camera
 * stand-in on this machine.
 */
public class HttpConnector {

    /** The setting (a system property) that gives where the camera is reached. */
    public static final String CAMERA_ADDRESS_SETTING = "theta.camera.address";
    /** Where the camera is reached when the setting is not set: the stand-in on this machine. */
    public static final String DEFAULT_CAMERA_ADDRESS = "127.0.0.1:8360";

    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static final int READ_TIMEOUT_MS = 30000;
    private static final int STATUS_CHECK_INTERVAL_MS = 500;
    private static final int MAX_STATUS_CHECKS = 120;

    public enum ShootResult {
        SUCCESS, FAIL_CAMERA_DISCONNECTED, FAIL_STORE_FULL, FAIL_DEVICE_BUSY
    }

    private final String cameraAddress;
    private String sessionId;

    /**
     * @param cameraIpAddress the camera's address on its own Wi-Fi network
     */
    public HttpConnector(String cameraIpAddress) {
        this.cameraAddress = System.getProperty(CAMERA_ADDRESS_SETTING, DEFAULT_CAMERA_ADDRESS);
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Opens a session with the camera; the session id is kept for the next commands.
     */
    public ShootResult startSession() {
        try {
            JSONObject response = execute("camera.startSession", new JSONObject());
            ShootResult failure = failureOf(response);
            if (failure != null) {
                return failure;
            }
            sessionId = response.getJSONObject("results").getString("sessionId");
            return ShootResult.SUCCESS;
        } catch (IOException | JSONException e) {
            return ShootResult.FAIL_CAMERA_DISCONNECTED;
        }
    }

    /**
     * Closes the session opened by {@link #startSession()}.
     */
    public void closeSession() {
        try {
            execute("camera.closeSession", new JSONObject().put("sessionId", sessionId));
        } catch (IOException | JSONException e) {
            // The camera drops an unused session by itself after its timeout.
        }
        sessionId = null;
    }

    /**
     * Asks the camera to take a picture. When the camera accepts, the capture is followed on
     * another thread, which tells the listener the id of the stored file, then that the capture
     * completed (or that it failed).
     */
    public ShootResult takePicture(final HttpEventListener listener) {
        final JSONObject response;
        try {
            response = execute("camera.takePicture", new JSONObject().put("sessionId", sessionId));
        } catch (IOException | JSONException e) {
            return ShootResult.FAIL_CAMERA_DISCONNECTED;
        }
        ShootResult failure = failureOf(response);
        if (failure != null) {
            return failure;
        }
        new Thread(() -> followCapture(response, listener), "theta-capture").start();
        return ShootResult.SUCCESS;
    }

    private void followCapture(JSONObject response, HttpEventListener listener) {
        try {
            for (int check = 0; check < MAX_STATUS_CHECKS; check++) {
                String state = response.optString("state");
                if ("done".equals(state)) {
                    listener.onCheckStatus(true);
                    listener.onObjectChanged(response.getJSONObject("results").getString("fileUri"));
                    listener.onCompleted();
                    return;
                }
                if (!"inProgress".equals(state)) {
                    listener.onError(String.valueOf(response.optJSONObject("error")));
                    return;
                }
                listener.onCheckStatus(false);
                Thread.sleep(STATUS_CHECK_INTERVAL_MS);
                response = post("/osc/commands/status", new JSONObject().put("id", response.getString("id")));
            }
            listener.onError("The capture did not complete");
        } catch (IOException | JSONException e) {
            listener.onError(String.valueOf(e));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            listener.onError(String.valueOf(e));
        }
    }

    /**
     * Downloads a picture from the camera, telling the listener its size and each part received.
     *
     * @param fileId the file's id (URI) on the camera
     */
    public ImageData getImage(String fileId, HttpDownloadListener listener) throws IOException, JSONException {
        JSONObject command = new JSONObject()
                .put("name", "camera.getImage")
                .put("parameters", new JSONObject().put("fileUri", fileId));
        HttpURLConnection connection = open("/osc/commands/execute", command);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("getImage answered " + connection.getResponseCode());
            }
            listener.onTotalSize(connection.getContentLengthLong());
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    data.write(buffer, 0, read);
                    listener.onDataReceived(read);
                }
            }
            ImageData imageData = new ImageData();
            imageData.setRawData(data.toByteArray());
            String metadata = new String(imageData.getRawData(), StandardCharsets.ISO_8859_1);
            imageData.setYaw(poseAngle(metadata, "PoseHeadingDegrees"));
            imageData.setPitch(poseAngle(metadata, "PosePitchDegrees"));
            imageData.setRoll(poseAngle(metadata, "PoseRollDegrees"));
            return imageData;
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Reads a GPano pose angle from the picture's XMP, written as an attribute or an element.
     */
    private static Double poseAngle(String metadata, String name) {
        Matcher matcher = Pattern.compile("GPano:" + name + "(?:=\"|>)\\s*(-?[0-9.]+)").matcher(metadata);
        return matcher.find() ? Double.valueOf(matcher.group(1)) : null;
    }

    private static ShootResult failureOf(JSONObject response) {
        if (!"error".equals(response.optString("state"))) {
            return null;
        }
        JSONObject error = response.optJSONObject("error");
        String code = error == null ? "" : error.optString("code");
        switch (code) {
            case "deviceBusy":
            case "cameraInExclusiveUse":
                return ShootResult.FAIL_DEVICE_BUSY;
            case "disabledCommand":
            case "storageFull":
                return ShootResult.FAIL_STORE_FULL;
            default:
                return ShootResult.FAIL_CAMERA_DISCONNECTED;
        }
    }

    private JSONObject execute(String name, JSONObject parameters) throws IOException, JSONException {
        return post("/osc/commands/execute", new JSONObject().put("name", name).put("parameters", parameters));
    }

    private JSONObject post(String path, JSONObject body) throws IOException, JSONException {
        HttpURLConnection connection = open(path, body);
        try {
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in == null) {
                throw new IOException(path + " answered " + code);
            }
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            try (InputStream stream = in) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = stream.read(buffer)) != -1) {
                    data.write(buffer, 0, read);
                }
            }
            return new JSONObject(new String(data.toByteArray(), StandardCharsets.UTF_8));
        } finally {
            connection.disconnect();
        }
    }

    private HttpURLConnection open(String path, JSONObject body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://" + cameraAddress + path).openConnection();
        connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
        connection.setReadTimeout(READ_TIMEOUT_MS);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        connection.setRequestProperty("Accept", "application/json");
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(bytes);
        }
        return connection;
    }
}
