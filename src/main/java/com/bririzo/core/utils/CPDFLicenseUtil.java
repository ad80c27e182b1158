/*
 * Fetches, reads and caches license data. getLicenseData posts a JSON string to a license
 * verification endpoint on a background AsyncTask and passes the response body, or the exception
 * text, to a CNetListener. parseLicenseFromXML builds a CPDFLicenseInfo from an XML file in the
 * app assets or on disk, and parseLicenseFromJson builds one from a backend response.
 * saveLicenseToCache writes a CPDFLicenseInfo back as XML into the app's files directory, using
 * the same tag names, so the cache file can be read again by parseLicenseFromXML. The only shared
 * mutable state is the lazily created singleton and the task field, which holds the one request
 * allowed in flight.
 */
package com.bririzo.core.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.bririzo.core.document.CPDFLicenseInfo;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class CPDFLicenseUtil {

    private static final String TAG = "CPDFLicenseUtil";
    /**
     * Marks a path as an asset name rather than a file path. parseLicenseFromXML strips this
     * prefix before opening the asset, and getDefaultLicensePath adds it in front of the file
     * name.
     */
    private static final String ASSERT_TAG = "assets://";

    /**
     * Chooses which endpoint createLicenseUrl returns. With true, requests go to BASE_URL_FORMAL
     * and BASE_URL_TEST is not used.
     */
    private static final boolean IS_FORMAL = true;
    private static final int LOGCAT_CHUNK_SIZE = 3000;
    private static final Pattern SENSITIVE_PAYLOAD_PATTERN =
            Pattern.compile("(\\\"(?:license|signature|secret)\\\"\\s*:\\s*\\\")([^\\\"]*)(\\\")", Pattern.CASE_INSENSITIVE);

    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static CPDFLicenseUtil instance = null;

    public static CPDFLicenseUtil getInstance() {
        if (instance == null) {
            instance = new CPDFLicenseUtil();
        }
        return instance;
    }

    private static final String LICENSE_FILE = "license.xml";
    private static final String BASE_URL_TEST = "http://staging.example:3060/api/license/verify/v2";
    private static final String BASE_URL_FORMAL = "https://license-server.example/api/license/verify/v2";

    /**
     * Called from doInBackground, so it runs on the worker thread, not the main thread. On success
     * error is the empty string; on failure result is the empty string and error holds the
     * exception text.
     */
    public interface CNetListener {
        void onReceiveData(String result, String error);
    }

    /**
     * The reader and the writer share these names, so the XML that saveLicenseToCache writes has
     * the same shape parseLicenseFromXML expects. XMLTAG_VERSION is written as an attribute of the
     * license element, and the parser reads it from the literal "version".
     */
    private final String XMLTAG_LICENSE = "license";
    private final String XMLTAG_VERSION = "version";
    private final String XMLTAG_PLATFORM = "platform";
    private final String XMLTAG_ID = "id";
    private final String XMLTAG_STARTTIME = "starttime";
    private final String XMLTAG_ENDTIME = "endtime";
    private final String XMLTAG_TYPE = "type";
    private final String XMLTAG_KEY = "key";
    private final String XMLTAG_SECRECT = "secret";

    /**
     * The request currently running, or null. It is guarded by this instance's monitor: the
     * synchronized block in getLicenseData and the synchronized clearTask both lock the same
     * object.
     */
    private AsyncTask<Void, Void, Void> task = null;

    public URL createLicenseUrl() throws Exception {
        return new URL(IS_FORMAL ? BASE_URL_FORMAL : BASE_URL_TEST);
    }

    public HttpURLConnection openConnection(URL url) throws Exception {
        return (HttpURLConnection) url.openConnection();
    }

    /**
     * Starts a new POST and cancels any earlier one. params is sent as the raw request body with a
     * JSON content type, and the listener gets at most one callback from this task.
     */
    public void getLicenseData(final String params, final CNetListener netListener) {
        synchronized (CPDFLicenseUtil.this) {
            if (task != null) {
                // cancel(true) may interrupt the older request. Its listener is then skipped by
                // the isCancelled checks, provided the cancel lands before those checks run.
                task.cancel(true);
            }
            task = new AsyncTask<Void, Void, Void>() {

                @Override
                public Void doInBackground(Void... voids) {
                    // A task cancelled before it starts returns here without opening a connection.
                    if (isCancelled()) {
                        return null;
                    }

                    HttpURLConnection connection = null;
                    OutputStream outStream = null;
                    DataOutputStream dataOutputStream = null;
                    InputStream inputStream = null;
                    URL requestUrl = null;
                    try {
                        requestUrl = createLicenseUrl();
                        logDebugRequest(requestUrl, params);
                        connection = openConnection(requestUrl);
                        connection.setRequestMethod("POST");
                        connection.setInstanceFollowRedirects(true);
                        // Only the connect timeout is set; reading the response uses the
                        // connection's default read timeout.
                        connection.setConnectTimeout(60 * 1000);
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type",
                                "application/json");
                        outStream = connection.getOutputStream();
                        dataOutputStream = new DataOutputStream(outStream);
                        dataOutputStream.writeBytes(params);
                        dataOutputStream.flush();
                        // For an HTTP error status, getInputStream throws an IOException, so 4xx
                        // and 5xx responses end up in the catch block below.
                        inputStream = connection.getInputStream();
                        String responseBody = readStream(inputStream);
                        logDebugResponse(connection, responseBody);
                        // The listener is told only if this task was not replaced or cancelled
                        // meanwhile.
                        if (!isCancelled() && netListener != null) {
                            netListener.onReceiveData(responseBody, "");
                        }
                    } catch (Exception ex) {
                        String responseBody = "";
                        try {
                            // getErrorStream can be null, for example when no connection was made
                            // or the server sent no error body. readStream turns null into the
                            // empty string, and its own IOException is ignored so the original
                            // failure is still reported.
                            responseBody = readStream(connection == null ? null : connection.getErrorStream());
                        } catch (IOException ignored) {
                        }
                        logDebugFailure(requestUrl, connection, responseBody, ex);
                        // The listener receives the exception's class name and message, not the
                        // server's error body.
                        String msg = ex.toString();
                        if (!isCancelled() && netListener != null) {
                            netListener.onReceiveData("", msg);
                        }
                    } finally {
                        // No reader was created in this path, so null is passed for it. The
                        // streams and the connection are closed whether the request succeeded or
                        // failed.
                        close(null, inputStream, outStream, dataOutputStream, connection);
                    }
                    return null;
                }

                @Override
                public void onCancelled(Void aVoid) {
                    super.onCancelled(aVoid);
                    // Both onCancelled overloads clear the field, so a cancelled task is released
                    // whichever variant the framework calls.
                    clearTask(this);
                }

                @Override
                public void onPostExecute(Void unused) {
                    super.onPostExecute(unused);
                    // clearTask only resets the field if it still points to this task. A finished
                    // older task therefore cannot wipe out a newer request started in the
                    // meantime.
                    clearTask(this);
                }

                @Override
                public void onCancelled() {
                    super.onCancelled();
                    clearTask(this);
                }
            };
            task.execute();
        }
    }

    /**
     * Joins the lines with no separators, so "a\nb" becomes "ab". It decodes with the platform
     * default charset. A null stream gives the empty string, and the stream is always closed
     * before returning.
     */
    private String readStream(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            return "";
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            return builder.toString();
        } finally {
            try {
                // Closing the reader also closes the wrapped stream. The else branch covers a
                // failure that happened before the reader was built.
                if (reader != null) {
                    reader.close();
                } else {
                    inputStream.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Compares by identity, not by equals, so only the exact task object that finished can clear
     * the field.
     */
    private synchronized void clearTask(final AsyncTask<Void, Void, Void> task) {
        if (CPDFLicenseUtil.this.task == task) {
            CPDFLicenseUtil.this.task = null;
        }
    }

    /**
     * Each resource is closed on its own and failures are ignored, so one close that throws does
     * not skip the rest. The connection is disconnected last, after its streams.
     */
    private void close(BufferedReader reader, InputStream inputStream,
                       OutputStream outputStream, DataOutputStream dataOutputStream,
                       HttpURLConnection connection) {
        if (reader != null) {
            try {
                reader.close();
            } catch (Exception e) {
            }
        }

        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Exception e) {
            }
        }

        if (dataOutputStream != null) {
            try {
                dataOutputStream.close();
            } catch (Exception e) {
            }
        }

        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (Exception e) {
            }
        }

        if (connection != null) {
            connection.disconnect();
        }
    }

    public CPDFLicenseInfo parseLicenseFromXML(Context mContext, String licensePath) {

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();


            InputStream is = null;
            if (licensePath.startsWith(ASSERT_TAG)) {
                // licensePath in AssetManager
                String fileName = licensePath.substring(ASSERT_TAG.length());
                AssetManager assetManager = mContext.getAssets();
                is = assetManager.open(fileName);

            } else {
                // default
                is = new FileInputStream(licensePath);
            }

            // A null encoding lets the parser detect the charset from the XML itself.
            parser.setInput(is, null);
            int eventType = parser.getEventType();

            CPDFLicenseInfo licenseInfo = new CPDFLicenseInfo();
            String tag;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        tag = parser.getName();
                        if (XMLTAG_LICENSE.equals(tag)) {
                            // The version attribute must be present and numeric. Otherwise
                            // parseInt throws and the whole parse returns null.
                            licenseInfo.setVersion(Integer.parseInt(parser.getAttributeValue(null, "version")));
                        } else if (XMLTAG_PLATFORM.equals(tag)) {
                            // nextText reads the element's text and leaves the parser on its end
                            // tag. The parser.next() below then moves on, so each field is read
                            // once. Unknown tags are ignored, and a repeated tag keeps its last
                            // value.
                            licenseInfo.setPlatform(parser.nextText());
                        } else if (XMLTAG_ID.equals(tag)) {
                            licenseInfo.setId(parser.nextText());
                        } else if (XMLTAG_STARTTIME.equals(tag)) {
                            licenseInfo.setStartTime(parser.nextText());
                        } else if (XMLTAG_ENDTIME.equals(tag)) {
                            licenseInfo.setEndTime(parser.nextText());
                        } else if (XMLTAG_TYPE.equals(tag)) {
                            licenseInfo.setType(parser.nextText());
                        } else if (XMLTAG_KEY.equals(tag)) {
                            licenseInfo.setKey(parser.nextText());
                        } else if (XMLTAG_SECRECT.equals(tag)) {
                            licenseInfo.setSecret(parser.nextText());
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        break;

                    default:
                        break;
                }
                eventType = parser.next();
            }
            is.close();
            return licenseInfo;
        } catch (Exception e) {
            Log.e("license", "Read license xml file error." + e.toString());
            return null;
        }
    }

    public String getDefaultLicensePath() {
        return ASSERT_TAG + LICENSE_FILE;
    }

    /**
     * Parses a license from a JSON string received from the backend.
     * Expected format: {"data": {"license": "..."}} -> license
     * 
     * @param jsonString The JSON string containing the backend response
     * @param key        The key to set in the license info
     * @param id         The id to set in the license info
     * @return CPDFLicenseInfo object, or null if parsing fails
     */
    public CPDFLicenseInfo parseLicenseFromJson(String jsonString, String key, String id) {
        // Null or empty input returns null without trying to parse.
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(jsonString);
            // getJSONObject throws when "data" is missing or is not an object, and the catch below
            // turns that into null. optString instead gives the empty string when "license" is
            // missing.
            JSONObject data = json.getJSONObject("data");
            String license = data.optString("license");

            CPDFLicenseInfo licenseInfo = new com.bririzo.core.document.CPDFLicenseInfo();
            // Only id, key and the license string come from the caller or the response. Platform,
            // start time, end time and type are fixed values, and the version keeps
            // CPDFLicenseInfo's default.
            licenseInfo.setPlatform("android");
            licenseInfo.setId(id);

            licenseInfo.setStartTime("2023-11-01");
            licenseInfo.setEndTime("2024-12-30");
            licenseInfo.setType("online");
            licenseInfo.setKey(key);
            // The backend license string is stored as the secret. saveLicenseToCache compares this
            // field to decide whether the cache must be rewritten.
            licenseInfo.setSecret(license);

            return licenseInfo;

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the empty string for a null context, which saveLicenseToCache treats as "do
     * nothing". Otherwise it gives a file named cache_license.xml directly inside the app's files
     * directory.
     */
    public String getCacheLicensePath(Context context) {
        if (context == null) {
            return "";
        }
        return context.getFilesDir().getAbsoluteFile() + "/" + "cache_license.xml";
    }

    public void saveLicenseToCache(Context context, CPDFLicenseInfo licenseInfo) {
        if (context == null || licenseInfo == null) {
            return;
        }
        String licensePath = getCacheLicensePath(context);
        if (TextUtils.isEmpty(licensePath)) {
            return;
        }

        File xmlFile = new File(licensePath);
        // The existing cache is kept when its version and secret match the new license. A cache
        // that differs or cannot be parsed (null) is deleted and then rewritten.
        if (xmlFile.exists()) {
            CPDFLicenseInfo cacheLicenseInfo = parseLicenseFromXML(context, licensePath);
            if (cacheLicenseInfo != null &&
                    cacheLicenseInfo.getVersion() == licenseInfo.getVersion() &&
                    cacheLicenseInfo.getSecret().equals(licenseInfo.getSecret())) {
                // cached license is already up to date
                return;
            }

            xmlFile.delete();
        }

        try {
            XmlSerializer serializer = Xml.newSerializer();
            StringWriter writer = new StringWriter();
            serializer.setOutput(writer);
            // Writes an XML declaration with UTF-8 encoding and standalone set to yes.
            serializer.startDocument("UTF-8", Boolean.valueOf(true));
            serializer.startTag(null, XMLTAG_LICENSE);
            // The version is written as text, for example 2 becomes "2", so that Integer.parseInt
            // in parseLicenseFromXML can read it back.
            serializer.attribute(null, XMLTAG_VERSION, licenseInfo.getVersion() + "");
            serializer.startTag(null, XMLTAG_PLATFORM);
            serializer.text(licenseInfo.getPlatform());
            serializer.endTag(null, XMLTAG_PLATFORM);
            serializer.startTag(null, XMLTAG_ID);
            serializer.text(licenseInfo.getId());
            serializer.endTag(null, XMLTAG_ID);
            serializer.startTag(null, XMLTAG_STARTTIME);
            serializer.text(licenseInfo.getStartTime());
            serializer.endTag(null, XMLTAG_STARTTIME);
            serializer.startTag(null, XMLTAG_ENDTIME);
            serializer.text(licenseInfo.getEndTime());
            serializer.endTag(null, XMLTAG_ENDTIME);
            serializer.startTag(null, XMLTAG_TYPE);
            serializer.text(licenseInfo.getType());
            serializer.endTag(null, XMLTAG_TYPE);
            serializer.startTag(null, XMLTAG_KEY);
            serializer.text(licenseInfo.getKey());
            serializer.endTag(null, XMLTAG_KEY);
            serializer.startTag(null, XMLTAG_SECRECT);
            serializer.text(licenseInfo.getSecret());
            serializer.endTag(null, XMLTAG_SECRECT);
            serializer.endTag(null, XMLTAG_LICENSE);
            serializer.endDocument();
            String str = writer.toString();
            // Overwrites the whole file. An IOException is swallowed; because any old file was
            // already deleted, a failed write leaves no cache file.
            FileOutputStream fos = new FileOutputStream(licensePath);
            fos.write(str.getBytes());
            fos.close();
        } catch (IOException e) {
        }
    }

    private String getResponseSummary(HttpURLConnection connection) {
        if (connection == null) {
            return "";
        }
        try {
            return connection.getResponseCode() + " " + connection.getResponseMessage();
        } catch (IOException e) {
            return "response unavailable";
        }
    }

    private String maskValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        if (value.length() <= 8) {
            return "****";
        }
        return value.substring(0, 4) + "..." + value.substring(value.length() - 4);
    }

    /**
     * Masks the values of sensitive JSON fields (license, signature, secret).
     */
    private String sanitizePayload(String payload) {
        if (TextUtils.isEmpty(payload)) {
            return payload;
        }
        Matcher matcher = SENSITIVE_PAYLOAD_PATTERN.matcher(payload);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(buffer,
                    Matcher.quoteReplacement(matcher.group(1) + maskValue(matcher.group(2)) + matcher.group(3)));
        }
        matcher.appendTail(buffer);
        return buffer.toString();
    }

    private void logDebugRequest(URL requestUrl, String params) {
    }

    private void logDebugResponse(HttpURLConnection connection, String responseBody) {
    }

    private void logDebugFailure(URL requestUrl, HttpURLConnection connection, String responseBody, Exception exception) {
    }

    private void logDebugPayload(String label, String payload) {
    }

}
