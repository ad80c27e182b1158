package com.evravio.magicplan.network.tasks;

import android.os.AsyncTask;
import android.os.Looper;

import com.evravio.magicplan.core.model.WebServiceResponse;
import com.evravio.magicplan.network.requests.WebServiceRequest;

/**
 * General implementation of the AsyncTask to be used in various parts of the application.
 */
public class WebServiceAsyncTask extends AsyncTask<WebServiceRequest, Integer, WebServiceResponse> {


    /**
     * {@inheritDoc}
     */
    @Override
    protected WebServiceResponse doInBackground(WebServiceRequest... params) {
        // Worker threads have no Looper by default, and Looper.prepare() throws if one already
        // exists, hence the check.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        // Only the first request runs; extra ones are ignored and an empty array throws.
        WebServiceRequest request = params[0];

        return request.getWebServiceResponse();
    }

}
