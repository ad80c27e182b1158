/*
 * Builds the address and query string for one web-service call and turns it into an HTTP GET. Each
 * new request copies the shared static generic arguments and the stored email into its own
 * parameter map. Callers then add parameters with put and set either a function name or a full
 * url. getUri builds the base address, getQuery flattens the map, and toHttpGet or toString join
 * the two with "?".
 */
package com.evravio.magicplan.network;

import com.evravio.magicplan.core.swig.Defaults;
import com.evravio.magicplan.util.Preferences;

import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class CloudRequest implements Serializable{

    public static final int GET = 0;
    public static final int POST = 1;
    public static final String TAG = CloudRequest.class.getSimpleName();
    public static final String API_DOMAIN = com.evravio.magicplan.MPEnvironment.getApiDomain();
    private int method = GET;
    private String function;
    private String url;
    /**
     * Shared by every instance but read only in init, so a pair added here reaches requests
     * created later, not ones already built.
     */
    private static ArrayList<BasicNameValuePair> genericArguments = new ArrayList<>();
    /**
     * A repeated key keeps only its last value, and HashMap gives the query no fixed order.
     */
    private HashMap<String, String> pairs;

    public CloudRequest(){
        init();
    }

    public static CloudRequest createWithFunction(String function) {
        CloudRequest request = new CloudRequest();
        request.setFunction(function);
        return request;
    }

    public HttpGet toHttpGet() {
        URI uri;
        try {
            uri = getUri();
        } catch (Exception e) {
            throw new IllegalStateException("Invalid request URI", e);
        }
        // A null URI means neither function nor url was set.
        if (uri == null) {
            throw new IllegalStateException("No function or url set for request");
        }
        return new HttpGet(uri.toString() + "?" + URLEncodedUtils.format(getQuery(), "utf-8"));
    }

    public static void addGenericNameValuePair(BasicNameValuePair nameValuePair){
        genericArguments.add(nameValuePair);
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    private void init() {
        pairs = new HashMap<>();
        for (BasicNameValuePair nameValuePair : genericArguments) {
            pairs.put(nameValuePair.getName(), nameValuePair.getValue());
        }
        String email = Preferences.getEmail();
        // Email goes in after the generic pairs, so it replaces any generic "email" entry; a null
        // or empty email adds nothing.
        if(email != null && email.length() > 0){
            pairs.put("email", email);
        }
    }

    @Override
    public String toString(){
        // Unlike toHttpGet, this prints the failure and returns null; a null uri fails here too
        // and is caught the same way.
        String result = null;
        try {
            URI uri = getUri();
            String param = URLEncodedUtils.format(getQuery(), "utf-8");
            result = uri.toString() + "?" + param;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    protected ArrayList<BasicNameValuePair> getQuery(){
        ArrayList<BasicNameValuePair> list = new ArrayList<>(pairs.size());
        for (Map.Entry<String, String> entry : pairs.entrySet()) {
            list.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }
        return list;
    }

    protected URI getUri() throws Exception{
        // A set function wins over url when both are set.
        if(function != null){
            return new URI(Defaults.Get().getWebServicesEndPoint() + "/" + getFunction() + ".php");
        }  else if(url != null){
            return new URI(url);
        }
        return null;
    }

    public void put(String key, String value) {
        // A null value becomes an empty string, so the key is still sent, e.g. "name=".
        pairs.put(key, value == null ? "" : value);
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, double value) {
        put(key, String.valueOf(value));
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

}
