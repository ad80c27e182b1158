/*
 * Builds a GET URL from a base address and a map of query parameters, then runs it synchronously
 * through the shared OkHttp client and returns the body text. Callers set either an endpoint name
 * or a full host URL, add parameters, and then call executeAndGetStringResponse, which calls
 * getWsUrl, which calls getUri and getQuery. A static list of name-value pairs is shared by every
 * request and copied into a request's own map when addGenericParameters runs. Failures never throw
 * to the caller; they come back as a null URL or a null body.
 */
package com.evravio.magicplan.network.requests;

import androidx.collection.ArrayMap;

import com.evravio.magicplan.core.api.AppPreferences;
import com.evravio.magicplan.core.api.AppState;
import com.evravio.magicplan.network.NetworkHelper;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.util.Logger;

import java.io.Serializable;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public abstract class BaseWebServiceRequest implements Serializable {
    /**
     * Static, so a pair added here goes into every request that calls addGenericParameters after
     * the pair was added.
     */
    private static final ArrayList<BasicNameValuePair> genericArgumentsList = new ArrayList<>();
    /**
     * Keyed by parameter name, so adding a name a second time replaces its earlier value instead
     * of repeating it in the query.
     */
    private final ArrayMap<String, String> mapQueryParameters = new ArrayMap<>();
    private String endpoint;
    private String hostUrl;

    public String getWsUrl() {
        // Stays null when building the URI or query fails. If neither endpoint nor host URL is
        // set, getUri returns null, the toString call throws, and the exception is caught here.
        String arg = null;
        try {
            URI uri = getUri();
            // Each pair is URL-encoded as UTF-8 and the pairs are joined with '&'. For example,
            // name "a b" with value "x" becomes "a+b=x".
            String query = URLEncodedUtils.format(getQuery(), "utf-8");
            arg = uri.toString() + "?" + query;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arg;
    }


    protected ArrayList<BasicNameValuePair> getQuery() {
        ArrayList<BasicNameValuePair> params = new ArrayList<>(mapQueryParameters.size());
        for (Map.Entry<String, String> entry : mapQueryParameters.entrySet()) {
            params.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }
        return params;
    }

    protected URI getUri() throws Exception {
        // The endpoint takes precedence over hostUrl. For example, endpoint "newplan" gives the
        // preferences base address followed by "/newplan.php".
        if (endpoint != null) {
            return new URI(AppPreferences.getDynamoWebServicesEndPoint() + "/" + getEndpoint() + ".php");
        } else if (hostUrl != null) {
            return new URI(hostUrl);
        }
        return null;
    }

    /**
     * Blocks the calling thread until the call completes. Returns null for any non-2xx status and
     * for any exception.
     */
    public String executeAndGetStringResponse() {
        OkHttpClient client = NetworkHelper.INSTANCE.getClient();

        Request request = new Request.Builder().url(getWsUrl()).build();
        String responseBody = null;

        try {
            Logger.logDebug("Calling " + request.url());
            Response response = client.newCall(request).execute();
            int statusCode = response.code();

            if (!response.isSuccessful()) {
                Logger.logDebug("request failed - error code: " + statusCode);
                // Only the failed response is closed here, and no body is read from it.
                response.close();
            } else {
                responseBody = response.body().string();
            }
        } catch (SSLHandshakeException e) {
            // connectivity failure, not logged
        } catch (NoRouteToHostException e) {
            // connectivity failure, not logged
        } catch (ConnectException e) {
            // connectivity failure, not logged
        } catch (SocketTimeoutException e) {
            // connectivity failure, not logged
        } catch (UnknownHostException e) {
            // connectivity failure, not logged
        } catch (Exception e) {
            Logger.logException(e);
        }

        return responseBody;
    }

    public static void addGenericNameValuePair(BasicNameValuePair value) {
        genericArgumentsList.add(value);
    }

    /**
     * The generic pairs are copied first, so the "email" and "currentWorkgroup" values written
     * afterwards replace any generic pair with the same name.
     */
    void addGenericParameters() {
        for (BasicNameValuePair value : genericArgumentsList) {
            mapQueryParameters.put(value.getName(), value.getValue());
        }
        // default parameters
        String userEmail = AppState.getUser().getEmail();
        // The email is skipped when it is null or empty. The workgroup is always written, even
        // when the workspace ID is null.
        if (userEmail != null && userEmail.length() > 0) {
            mapQueryParameters.put("email", userEmail);
        }
        String planWorkspaceUuid = Session.getCurrentWorkspace().getId();
        mapQueryParameters.put("currentWorkgroup", planWorkspaceUuid);
    }

    /**
     * This method adds or replaces a QueryParameter with name => key to the url.
     *
     * @param key   QueryParameter name
     * @param value QueryParameter value
     */
    public void addQueryParameters(String key, String value) {
        // A null value is stored as an empty string, so the parameter still appears in the query
        // as "key=".
        mapQueryParameters.put(key, (value == null) ? "" : value);
    }

    public void addQueryParameters(String key, int value) {
        addQueryParameters(key, String.valueOf(value));
    }

    public void addQueryParameters(String key, double value) {
        // US symbols with a forced '.' keep the separator independent of the device locale.
        DecimalFormatSymbols decimalFormatSymbol = new DecimalFormatSymbols(Locale.US);
        decimalFormatSymbol.setDecimalSeparator('.');
        // Six fixed decimals. For example, 3.5 becomes "3.500000" and -2 becomes "-2.000000".
        DecimalFormat format = new DecimalFormat("#0.000000", decimalFormatSymbol);
        addQueryParameters(key, format.format(value));
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setHostUrl(String hostUrl) {
        this.hostUrl = hostUrl;
    }

    @Override
    public String toString() {
        // Can return null, under the same conditions as getWsUrl.
        return getWsUrl();
    }
}
