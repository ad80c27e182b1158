/*
 * Collects request parameters in a string map and turns them into an HTTP GET URL, a form-encoded
 * POST, or a blocking GET that returns the response body. The target is either an https address
 * built from the API domain and a function name plus ".php", or a raw URL given through setUrl; a
 * function wins when both are set. Parameters shared by every request sit in a static list and are
 * merged into an instance's map only when addGenericParameters is called. Exceptions are printed
 * and turn into a null result rather than being thrown.
 */
package com.evravio.magicplan.network;

import com.evravio.magicplan.MPApplication;
import com.evravio.magicplan.MPEnvironment;
import com.evravio.magicplan.util.Preferences;
import com.evravio.magicplan.util.Utils;

import java.io.Serializable;
import java.net.URI;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public abstract class BaseWebServiceRequest implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	private static final String API_DOMAIN = MPEnvironment.getApiDomain();
	private static final String API_PROTOCOL = "https";
	
	/**
	 * Static, so one list is shared by all requests. Duplicates are kept, but when they are copied
	 * into a map the last pair with a given name wins.
	 */
	private static ArrayList<BasicNameValuePair> genericArguments = new ArrayList<BasicNameValuePair>();

	public static void addGenericNameValuePair(BasicNameValuePair nvp) {
		genericArguments.add(nvp);
	}
	
	/**
	 * Order matters because the target is a map: generic pairs overwrite any value already put
	 * under the same key, and "email" and "currentWorkgroup" then overwrite generic pairs. The
	 * current workspace must exist here, because getId is called on it directly.
	 */
	void addGenericParameters() {
		for (BasicNameValuePair nvp : BaseWebServiceRequest.genericArguments) {
			this.pairs.put(nvp.getName(), nvp.getValue());
		}
		
		String userEmail = Preferences.getEmail();
		if (userEmail != null && userEmail.length() > 0) {
			this.pairs.put("email", userEmail);
		}

		String workgroupId = Session.getCurrentWorkspace().getId();
		this.pairs.put("currentWorkgroup", workgroupId);
	}

    private String function;
    private String url;
	/**
	 * Keys are unique and HashMap iteration order is unspecified, so the order of parameters in
	 * the query or form body is not fixed.
	 */
	private HashMap<String, String> pairs = new HashMap<String, String>();

    public void put(String key, String value) {
    	// A null value is stored as an empty string, so the parameter is still sent as "key="
    	// rather than being dropped.
    	if (value == null) {
    		value = "";
    	}
        pairs.put(key, value);
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    /**
     * Fixed US symbols keep '.' as the separator even in locales that use a comma. The pattern
     * gives at least one integer digit and exactly six decimals: 2.5 becomes "2.500000", 0.1234567
     * becomes "0.123457".
     */
    public void put(String key, double value) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setDecimalSeparator('.');
        String pattern = "#0.000000";
        DecimalFormat decimalFormat = new DecimalFormat(pattern, symbols);
        put(key,decimalFormat.format(value));
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Gives the full GET URL, the address plus the encoded query. It returns null if building the
     * URI throws or if neither a function nor a URL was set.
     */
    @Override
    public String toString() {
    	String urlString = null;
    	try {
	        URI uri = getUri();
	        // URLEncodedUtils form-encodes each name and value in UTF-8 and joins the pairs with
	        // '&', so a value "a b" is sent as "a+b".
	        String query = URLEncodedUtils.format(getQuery(), "utf-8");
	        urlString = uri.toString() + "?" + query;
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return urlString;
    }
    
    protected ArrayList<BasicNameValuePair> getQuery() {
        ArrayList<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>(pairs.size());
        for (String key : pairs.keySet()) {
            String value = pairs.get(key);
            parameters.add(new BasicNameValuePair(key, value));
        }
        return parameters;
    }

    protected URI getUri() throws Exception {
    	URI uri = null;
        if (function != null)
            uri = new URI(API_PROTOCOL, API_DOMAIN, "/" + getFunction() + ".php", null, null);
        else if (url != null)
        	uri = new URI(url);
        return uri;
    }
    
    /**
     * Sends the same pairs as a form-encoded body instead of a query string. It returns null if
     * the URI or the entity cannot be built.
     */
    public HttpPost toHttpPost() {
    	HttpPost httppost = null;
    	try {
	        URI uri = getUri();
	        httppost = new HttpPost(uri);
	        UrlEncodedFormEntity entity = new UrlEncodedFormEntity(getQuery());
	        httppost.setEntity(entity);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
        return httppost;
    }

    public HttpGet toHttpGet() {
        return new HttpGet(toString());
    }
    
    /**
     * Runs synchronously on the calling thread, and Android refuses network access on the main
     * thread. Only status 200 yields a body; any other status or any exception yields null. A new
     * client is made per call and shut down in finally, so connections are not reused between
     * calls.
     */
    public String getRawWebServiceResponse() {
    	DefaultHttpClient httpclient = new DefaultHttpClient();
    	String webServiceResult = null;
    	try {
    		HttpUriRequest httpWSRequest = this.toHttpGet();
    		if (MPApplication.isDebug()) Utils.Log.v("request: " + httpWSRequest.getRequestLine());
    		HttpResponse response = httpclient.execute(httpWSRequest);
    		
    		int statusCode = response.getStatusLine().getStatusCode();
    		if (statusCode != 200) {
    			if (MPApplication.isDebug()) Utils.Log.e("request failed - error code: " + statusCode);
    		} else {
    	        new BasicResponseHandler();
    	        // Reads the whole body into memory, using the charset from the Content-Type
    	        // header.
    	        webServiceResult = EntityUtils.toString(response.getEntity());
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    	} finally {
    		httpclient.getConnectionManager().shutdown();
    	}
    	
    	return webServiceResult;
    }
    
}
