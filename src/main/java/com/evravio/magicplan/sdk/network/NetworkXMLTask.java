package com.evravio.magicplan.sdk.network;

import com.evravio.magicplan.network.tasks.NetworkStringTask;

import org.apache.http.HttpRequest;
import org.simpleframework.xml.core.Persister;

/**
 * The older session layer's XML task: the body that NetworkStringTask reads, parsed into the
 * response type given (a Simple XML class), or null when the call or the parse fails.
 */
public class NetworkXMLTask extends NetworkStringTask {

    private final Class<?> responseType;

    public NetworkXMLTask(Class<?> responseType, NetworkTaskCallbacks callbacks) {
        super(callbacks);
        this.responseType = responseType;
    }

    @Override
    protected Object doInBackground(HttpRequest... requests) {
        return parse(super.doInBackground(requests));
    }

    @Override
    public Object getSynchronously(HttpRequest request) {
        return parse(super.getSynchronously(request));
    }

    private Object parse(Object body) {
        if (!(body instanceof String)) {
            return null;
        }
        try {
            return new Persister().read(responseType, (String) body, false);
        } catch (Exception e) {
            throwable = e;
            return null;
        }
    }
}
