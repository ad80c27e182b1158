package com.evravio.magicplan.network.tasks;

import android.text.TextUtils;

import com.evravio.magicplan.network.requests.WebServiceRequest;
import com.evravio.magicplan.util.Logger;

import java.util.concurrent.Callable;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * NetworkXMLTask downloads and parses incoming xml stream through WebServiceRequest in background and stores response in {@link #response} as given object type.
 */
public class NetworkXMLTask<T> implements Callable<T> {
    /**
     * Type passed to the Persister; it must be annotated for Simple XML, or read() throws and the
     * failure is only logged.
     */
    private final WebServiceRequest request;
    private final Class<T> responseType;
    private T response;

    /**
     * @param request     WebServiceRequest object
     * @param type        The Class of the request response (used to infer the class type so the Serializer can parse appropriately)
     */
    public NetworkXMLTask(WebServiceRequest request, Class<T> type) {
        this.request = request;
        this.responseType = type;
    }


    /**
     * Runs the request and parses its result into {@link #response}.
     *
     * @return always null; the parsed result is available through {@link #getResponse()}
     */
    @Override
    public T call() {
        // A new Persister for each call, so concurrent tasks share no parser.
        Serializer serializer = new Persister();
        try {
            // Download file using WebServiceRequest
            String responseString = request.executeAndGetStringResponse();
            // Try to parse response through Serializer
            if (!TextUtils.isEmpty(responseString)) {
                // A null or empty body skips parsing, so response keeps its previous value (null
                // on the first run).
                response = serializer.read(responseType, responseString);
            }
        } catch (Exception e) {
            // Download and parse failures are only logged; callers detect them by getResponse()
            // returning null.
            Logger.logException(e);
        }

        return null;
    }

    /**
     * @return Response as type T or null if error occurred.
     */
    public T getResponse() {
        return response;
    }
}
