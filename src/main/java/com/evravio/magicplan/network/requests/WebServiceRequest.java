/*
 * Adds XML response handling, an optional callback and plan metadata parameters to the base GET
 * request. getWebServiceResponse runs the request, takes the status from a native parse of the
 * body, notifies the callback, calls the onCallSuccessful hook, and finally maps the body with
 * Simple XML into the class from getResponseClass. A missing body or any exception produces an
 * error response with status -100. Subclasses change the result type by overriding
 * getResponseClass, and they add side effects by overriding onCallSuccessful.
 */
package com.evravio.magicplan.network.requests;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.evravio.magicplan.core.environment.Localization;
import com.evravio.magicplan.core.model.WebServiceResponse;
import com.evravio.magicplan.core.swig.GeoLocation;
import com.evravio.magicplan.core.swig.PlanMeta;
import com.evravio.magicplan.core.swig.ProjectManagerPrivate;
import com.evravio.magicplan.core.swig.Response;
import com.evravio.magicplan.ui.common.interfaces.ITaskCallback;
import com.evravio.magicplan.util.Logger;

import java.lang.ref.WeakReference;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class WebServiceRequest extends BaseWebServiceRequest {
    /**
     * Held weakly, so a callback that has been garbage collected is skipped silently rather than
     * kept alive by this request.
     */
    private WeakReference<ITaskCallback<String>> callbackReference;
    /**
     * Stays -1 until a body has been parsed natively. Only 0 counts as success.
     */
    private int magicplanStatus = -1;

    public WebServiceRequest(String endpoint) {
        // The generic parameters are added during construction, so any parameter a caller adds
        // later with the same name replaces them.
        super();
        addGenericParameters();
        setEndpoint(endpoint);
    }

    public WebServiceRequest(String endpoint, ITaskCallback<String> callback) {
        this(endpoint);
        callbackReference = new WeakReference<>(callback);
    }


    /**
     * This method allow to do other actions after response.
     */
    public void onCallSuccessful(String response) {
        // The default version parses the body and discards the result. Overriding it is the hook
        // for side effects of a successful call.
        getWebServiceResponseObject(response);
    }

    /**
     * Does blocking network I/O, so it must not run on the main thread.
     */
    @WorkerThread
    public WebServiceResponse getWebServiceResponse() {
        WebServiceResponse webServiceResponse;

        try {
            String response = executeAndGetStringResponse();
            if (response != null) {
                Response nativeResponse = new Response();
                nativeResponse.parse(response, Localization.LanguageCode());
                magicplanStatus = nativeResponse.getStatus();

                if (callbackReference != null && callbackReference.get() != null) {
                    // The callback receives the raw body, before any XML mapping, and even when
                    // the native status is not 0.
                    callbackReference.get().onSuccess(response);
                }

                onCallSuccessful(response);
                webServiceResponse = getWebServiceResponseObject(response);
            } else
                webServiceResponse = getErrorResponse();

        } catch (Exception e) {
            Logger.logException(e);
            webServiceResponse = getErrorResponse();
        }
        return webServiceResponse;
    }

    public Class<? extends WebServiceResponse> getResponseClass() {
        return WebServiceResponse.class;
    }

    public WebServiceResponse getErrorResponse() {
        WebServiceResponse webServiceResponse = null;
        try {
            // Uses reflection, so the response class needs an accessible no-argument constructor.
            // Otherwise this method returns null.
            webServiceResponse = getResponseClass().newInstance();
            // -100 marks a local failure as opposed to a status sent by the server.
            webServiceResponse.status = -100;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return webServiceResponse;
    }

    protected WebServiceResponse getWebServiceResponseObject(String response) {
        Serializer serializer = new Persister();
        WebServiceResponse webServiceResponse;
        try {
            // When parsing fails, this returns an error response with status -100 instead of
            // throwing.
            webServiceResponse = serializer.read(getResponseClass(), response);
        } catch (Exception ex) {
            webServiceResponse = getErrorResponse();
            ex.printStackTrace();
        }
        return webServiceResponse;
    }

    public void addMetaDataParameters(String planId) {
        // Nothing is added for a null or empty ID, or when no metadata exists for the plan.
        if (!TextUtils.isEmpty(planId)) {
            PlanMeta meta = ProjectManagerPrivate.Instance().getMeta(planId);
            if (meta != null)
                addMetaDataParameters(meta);
        }
    }

    public void addMetaDataParameters(@NonNull PlanMeta meta) {
        addQueryParameters("name", meta.getName());
        addQueryParameters("planVersion", meta.getMagicPlanVersion());
        addQueryParameters("lastModificationDate", meta.getLastModificationDate());
    }

    public void addAddressParameters(String planId) {
        if (!TextUtils.isEmpty(planId)) {
            PlanMeta meta = ProjectManagerPrivate.Instance().getMeta(planId);
            if (meta != null)
                addAddressParameters(meta);
        }
    }

    /**
     * Latitude and longitude are written only when a location exists. The address fields are
     * written only when an address exists.
     */
    public void addAddressParameters(@NonNull PlanMeta meta) {
        GeoLocation location = meta.getLocation();
        if (location != null) {
            addQueryParameters("latitude", String.valueOf(location.getLatitude()));
            addQueryParameters("longitude", String.valueOf(location.getLongitude()));
        }
        if (meta.getAddress() != null) {
            // Joins the street number and the street with ", " only when both are non-empty. For
            // example, "12" and "Main St" give "12, Main St", and an empty number gives just "Main
            // St".
            String stringBuilder = "";
            if (!meta.getAddress().getStreetNumber().isEmpty())
                stringBuilder = meta.getAddress().getStreetNumber();

            if (!meta.getAddress().getStreet().isEmpty()) {
                //Add separator
                if (!stringBuilder.isEmpty())
                    stringBuilder += ", ";

                stringBuilder += meta.getAddress().getStreet();
            }
            // "street" is sent even when both parts are empty, and then it holds an empty string.
            addQueryParameters("street", stringBuilder);
            addQueryParameters("city", meta.getAddress().getCity());
            addQueryParameters("province", meta.getAddress().getProvince());
            addQueryParameters("countryName", meta.getAddress().getCountry());
            addQueryParameters("postalcode", meta.getAddress().getPostalCode());
        }
    }

    public int getRequestStatus() {
        return magicplanStatus;
    }

    public boolean isSuccessful() {
        return magicplanStatus == 0;
    }

    public void setCallback(ITaskCallback<String> callback) {
        callbackReference = new WeakReference<>(callback);
    }


}
