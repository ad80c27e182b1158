/*
 * Builds the web-service requests the app sends to its backend, and forwards session queries and
 * updates to the native core Session object. Each factory method creates a WebServiceRequest named
 * after a server endpoint. It fills in query parameters from the plan's metadata, the preferences
 * and the current workspace. Where the reply must be handled, it overrides onCallSuccessful to
 * pass the raw answer to DynamoCompat, to a listener registered under the endpoint name, or to a
 * caller callback. The listener map and the export config vector are static, so every caller
 * shares them. A private dispatcher lets the native session call back into Java to run the
 * new-plan and consume-token requests.
 */
package com.evravio.magicplan.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.evravio.magicplan.core.api.AppPreferences;
import com.evravio.magicplan.core.api.AppState;
import com.evravio.magicplan.core.swig.Subscription;
import com.evravio.magicplan.core.api.DynamoCompat;
import com.evravio.magicplan.core.model.workspaces.WorkSpace;
import com.evravio.magicplan.core.swig.CloudMode;
import com.evravio.magicplan.core.swig.ExportConfig;
import com.evravio.magicplan.core.swig.ExportConfigVector;
import com.evravio.magicplan.core.swig.IWebServicesDispatch;
import com.evravio.magicplan.core.swig.Industries;
import com.evravio.magicplan.core.swig.MapStringExportConfig;
import com.evravio.magicplan.core.swig.MapStringExportConfigIterator;
import com.evravio.magicplan.core.swig.MapStringProduct;
import com.evravio.magicplan.core.swig.MapStringProductIterator;
import com.evravio.magicplan.core.swig.OAuthCredentials;
import com.evravio.magicplan.core.swig.PlanMeta;
import com.evravio.magicplan.core.swig.ProjectManagerPrivate;
import com.evravio.magicplan.core.swig.SymbolInstance;
import com.evravio.magicplan.core.swig.SymbolManager;
import com.evravio.magicplan.core.swig.User;
import com.evravio.magicplan.core.model.WebServiceResponse;
import com.evravio.magicplan.network.responses.HardwareResponse;
import com.evravio.magicplan.network.responses.SymbolsResponse;
import com.evravio.magicplan.network.requests.BaseWebServiceRequest;
import com.evravio.magicplan.network.requests.NewPlanRequest;
import com.evravio.magicplan.network.requests.WebServiceRequest;
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback;
import com.evravio.magicplan.ui.common.interfaces.ITaskCallback;
import com.evravio.magicplan.ui.purchase.models.Product;
import com.evravio.magicplan.util.DisplayInfoUtil;
import com.evravio.magicplan.util.Preferences;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.apache.http.message.BasicNameValuePair;

public class Session {

	private static final String WEB_SERVICE_SEND_CONFIRMATION_EMAIL = "sendconfirmation";
	private static final String WEB_SERVICE_SET_EXPORT_SETTINGS = "setexportsettings";
	private static final String SUBSCRIPTION_TYPE_WORKGROUP = "workgroup";
	public static final String WEB_SERVICE_GET_EXPORT_CONFIG = "getexportconfigs";
	public static final String WEB_SERVICE_EXPORT = "export";
    public static final String WEB_SERVICE_GET_EXPORT_SETTINGS= "getexportsettings";


	/**
	 * The one dispatcher handed to native calls (uploadCustomSymbols, update, updateCredited), so
	 * the core can run new-plan and consume-token requests through the Java request classes.
	 */
	private static WebServicesAndroid sWebServicesAndroid = new WebServicesAndroid();

	/**
	 * Held weakly, so keeping this static reference does not stop the context from being garbage
	 * collected.
	 */
	public static WeakReference<Context> sCurrentApp;

    /**
     * Keyed by endpoint name. Each name holds at most one listener, so only the latest
     * registration for an endpoint receives its raw answers.
     */
    private static HashMap<String, OnProcessWebServiceResponseListener> mListeners = new HashMap<String, OnProcessWebServiceResponseListener>();

    public static boolean isPhoneSupportEnabled = false;

    /** The export configs of the last export-config response, null until one arrives. */
    private static ExportConfigVector sExportConfigVector;

    public static ExportConfigVector GetExportConfigVectorInstance() {
        return sExportConfigVector;
    }

    /**
     * Stores the reference as given, so every caller of the getter shares this same vector object.
     */
    public static void SetExportConfigVectorInstance(ExportConfigVector exportConfigVector) {
        sExportConfigVector = exportConfigVector;
    }

	/**
	 * Gets the endpoint name and the unparsed response body. Only the export, getexportconfigs,
	 * getexportsettings, setexportsettings and getcontactinfo handlers route answers here.
	 */
	public interface OnProcessWebServiceResponseListener {
		void processRawResponseCallback(String name, String response);
	}

	/**
	 * Registering under a name that is already taken replaces the earlier listener.
	 */
	public static void registerWebServiceResponseListener(String name, OnProcessWebServiceResponseListener responseListener) {
		mListeners.put(name, responseListener);
	}

	/**
	 * Removing a name that has no listener leaves the map unchanged.
	 */
	public static void unregisterWebServiceResponseListener(String name) {
		mListeners.remove(name);
	}

	public static void init() {
		com.evravio.magicplan.core.swig.Session.init();
	}

	/**
	 * Asks for the plan list. A successful answer goes to DynamoCompat as a session response.
	 */
	public static WebServiceRequest getGetPlansRequest() {
		WebServiceRequest o = new WebServiceRequest("getplans") {
			@Override
			public void onCallSuccessful(String answer) {
				DynamoCompat.processSessionResponse(answer);
			}
		};
		// The last update date is read from the native session response each time it is used. A
		// stored 0.0 leaves lastUpdateDate off the request; any other value is sent.
		if (getLastUpdateDate() != 0.0) {
			o.addQueryParameters("lastUpdateDate", getLastUpdateDate());
		}
		return o;
	}

	/**
	 * Overload that sends checkdeviceid as 0.
	 */
	public static WebServiceRequest getGetPlanInfoRequest(final String guid) {
		return getGetPlanInfoRequest(guid, false);
	}

	/**
	 * Same getplans endpoint as the plan list, narrowed to one plan. The answer is processed
	 * against this guid, and checkDeviceId is sent as 1 or 0.
	 */
	public static WebServiceRequest getGetPlanInfoRequest(final String guid, boolean checkDeviceId) {
		WebServiceRequest o = new WebServiceRequest("getplans") {
			@Override
			public void onCallSuccessful(String answer) {
				DynamoCompat.processGetPlanInfoResponse(guid, answer);
			}
		};

		o.addQueryParameters("plan", guid);
        o.addQueryParameters("checkdeviceid", checkDeviceId ? 1 : 0);
		return o;
	}

	/**
	 * Only builds the request; running it is up to the caller. Unlike getGetPlanInfoRequest, it
	 * sends no checkdeviceid parameter.
	 */
	public static WebServiceRequest syncGetPlanInfo(final String guid) {
		WebServiceRequest o = new WebServiceRequest("getplans") {
			@Override
			public void onCallSuccessful(String answer) {
				DynamoCompat.processGetPlanInfoResponse(guid, answer);
			}
		};

		o.addQueryParameters("plan", guid);
		return o;
	}

	public static NewPlanRequest getNewPlanRequest(final String guid, @Nullable String currentWorkgroup) {
		NewPlanRequest o = new NewPlanRequest(guid);
		o.addQueryParameters("plan", guid);
		o.addQueryParameters("name", ProjectManagerPrivate.Instance().getMeta(guid).getName());
		// currentWorkgroup is optional; null leaves it off.
		if (currentWorkgroup != null) {
			o.addQueryParameters("currentWorkgroup", currentWorkgroup);
		}

		PlanMeta meta = ProjectManagerPrivate.Instance().getMeta(guid);

		// workgroup comes from the plan's own metadata and is separate from currentWorkgroup, so
		// both may be sent.
		if (meta != null && meta.getWorkgroup() != null) {
			o.addQueryParameters("workgroup", meta.getWorkgroup());
		}

		// Only plans the project manager reports as free carry this device's id, under
		// freeOnDevice.
		if (ProjectManagerPrivate.Instance().isFreePlan(guid)) {
			o.addQueryParameters("freeOnDevice", Preferences.getDeviceId());
		}

		o.addAddressParameters(guid);
		return o;
	}

	/**
	 * Spends a token on a plan. The answer goes to DynamoCompat.processConsumeTokenResponse when
	 * this handler runs.
	 */
	public static WebServiceRequest getConsumeTokenRequest(final String guid) {
		WebServiceRequest o = new WebServiceRequest("consumetoken") {
			@Override
			public void onCallSuccessful(String answer) {
				DynamoCompat.processConsumeTokenResponse(answer);
			}
		};

		o.addQueryParameters("plan", guid);
		// product reuses the export endpoint string. business is fixed at 0, and credited mirrors
		// the native isPlanCredited for this guid as 1 or 0.
		o.addQueryParameters("product", WEB_SERVICE_EXPORT);
		o.addQueryParameters("business", 0);
		o.addQueryParameters("credited", isPlanCredited(guid) ? 1 : 0);

		return o;
	}

	/**
	 * Uploads a plan. The answer goes to DynamoCompat.processUploadResponse.
	 */
	public static WebServiceRequest getUploadPlanRequest(final String guid) {
		WebServiceRequest o = new WebServiceRequest("upload") {
			@Override
			public void onCallSuccessful(String answer) {
				DynamoCompat.processUploadResponse(answer);
			}
		};

		o.addQueryParameters("plan", guid);
		// Bucket, units and precision are read when the request is built, so a settings change
		// made afterwards does not reach a request that already exists.
		o.addQueryParameters("bucket", AppPreferences.getPlansBucket());
		o.addQueryParameters("units", String.valueOf(Preferences.getUnitSystem()));
		o.addQueryParameters("unitAndPrecision", Preferences.getUnitAndPrecisionIndex());
		o.addMetaDataParameters(guid);
		o.addAddressParameters(guid);

		return o;
	}

	/**
	 * Overload with no callback, so the answer reaches only a registered export listener.
	 */
	public static WebServiceRequest getExportPlanRequest(final String guid, boolean send, String exportConfig) {
		return getExportPlanRequest(guid, send, exportConfig, null);
	}

	public static WebServiceRequest getExportPlanRequest(final String guid, boolean send, String exportConfig, @Nullable final ISimpleTaskCallback<String> callback) {

        // Held weakly so a pending request does not keep the callback alive. If the callback has
        // been collected when the answer arrives, it is skipped. A null callback gives an empty
        // reference and is skipped the same way.
        final WeakReference<ISimpleTaskCallback<String>> callbackReference = new WeakReference<>(callback);

		WebServiceRequest o = new WebServiceRequest(WEB_SERVICE_EXPORT) {
			@Override
			public void onCallSuccessful(String answer) {
				// The export listener, if one is registered, is told first, then the caller's
				// callback.
				if (mListeners != null && mListeners.size() > 0 && mListeners.get(WEB_SERVICE_EXPORT) != null) {
					mListeners.get(WEB_SERVICE_EXPORT).processRawResponseCallback(WEB_SERVICE_EXPORT, answer);
				}
				if (callbackReference.get() != null) {
                    callbackReference.get().onSuccess(answer);
				}
			}
		};

		o.addQueryParameters("plan", guid);
		o.addQueryParameters("previewType", "svg");
		// send goes as 1 or 0. maptype and units are sent as strings built from the current
		// preferences.
		o.addQueryParameters("send", send ? 1 : 0);
		o.addQueryParameters("maptype", String.valueOf(Preferences.getMapType()));
		o.addQueryParameters("units", String.valueOf(Preferences.getUnitSystem()));
		o.addQueryParameters("unitAndPrecision", Preferences.getUnitAndPrecisionIndex());
		o.addQueryParameters("exportConfigId", exportConfig);

		// appMode stays empty unless crime scene investigation is active. The appmode and
		// cloudActivated parameters are added only in that mode.
		String appMode = "";
		if (Industries.IsCrimeSceneInvestigationActivated()) {
			appMode = "csi";
		}

		String cloudActivated = "";
		// In that mode the cloud mode maps to a code: None gives "0", Deactivated "1", Activated
		// "2". Any other value leaves cloudActivated empty, and it is still sent.
		CloudMode c = com.evravio.magicplan.core.swig.Preferences.get().getCloudMode();
		if (appMode == "csi") {
			if (c == CloudMode.CloudModeNone) {
				cloudActivated = "0";
			} else if (c == CloudMode.CloudModeDeactivated) {
				cloudActivated = "1";
			} else if (c == CloudMode.CloudModeActivated) {
				cloudActivated = "2";
			}
			o.addQueryParameters("appmode", appMode);
            o.addQueryParameters("cloudActivated", cloudActivated);
		}

		// Address and metadata parameters are added last, after all the export options.
		o.addAddressParameters(guid);
		o.addMetaDataParameters(guid);
		return o;
	}

	/**
	 * public is 1 when showShared is true. nofiles is always "1". onCallSuccessful is not
	 * overridden here.
	 */
	public static WebServiceRequest getShowPlanRequest(String planId, boolean showShared) {
		WebServiceRequest showPlanRequest = new WebServiceRequest("showplan");

		showPlanRequest.addQueryParameters("public", showShared ? 1 : 0);
		showPlanRequest.addQueryParameters("plan", planId);
		showPlanRequest.addQueryParameters("nofiles", "1");

		return showPlanRequest;
	}

	/**
	 * The current workspace id is added first, then every entry of params in the map's iteration
	 * order. With no workspace set, getCurrentWorkspace yields an empty id, which is still sent.
	 */
	public static WebServiceRequest getPurchasePlanRequest(Map<String, String> params) {
		WebServiceRequest request = new WebServiceRequest("iab");
		request.addQueryParameters("currentWorkgroup", getCurrentWorkspace().getId());
		for (Map.Entry<String, String> stringStringEntry : params.entrySet()) {
			request.addQueryParameters(stringStringEntry.getKey(), stringStringEntry.getValue());
		}

		return request;
	}

	/**
	 * Builds a sendto request. send is always 1, and sendViaCloud maps to uploadPicturesAsync as 1
	 * or 0.
	 */
	public static WebServiceRequest getSendToRequest(String guid, String customer, String listing, String ref, boolean sendViaCloud) {
		WebServiceRequest o = new WebServiceRequest("sendto");
		o.addQueryParameters("plan", guid);
		o.addQueryParameters("send", 1);
		o.addQueryParameters("maptype", String.valueOf(Preferences.getMapType()));
		o.addQueryParameters("units", String.valueOf(Preferences.getUnitSystem()));
		o.addQueryParameters("unitAndPrecision", Preferences.getUnitAndPrecisionIndex());
		o.addQueryParameters("uploadPicturesAsync", sendViaCloud ? 1 : 0);
		o.addMetaDataParameters(guid);
		o.addAddressParameters(guid);
		// customer, listing and ref are each optional and left off when null. For a customer,
		// OAuthCredentials built from its name supply an access token, which is added only when it
		// is non-empty.
		if (customer != null) {
			o.addQueryParameters("customer", customer);
			OAuthCredentials credentials = new OAuthCredentials(customer);
			if (!credentials.getMAccessToken().isEmpty()) {
				o.addQueryParameters("accessToken", credentials.getMAccessToken());
			}
		}
		if (listing != null) {
			o.addQueryParameters("listing", listing);
		}
		if (ref != null) {
			o.addQueryParameters("ref", ref);
		}
		return o;
	}

	public static WebServiceRequest getSharePlanWithRequest(String guid, String accountName) {
		WebServiceRequest o = new WebServiceRequest("sharewith");
		o.addQueryParameters("plan", guid);
		o.addQueryParameters("recipient", accountName);
		return o;
	}

	/**
	 * Removes a plan. The answer goes to DynamoCompat.processDeleteResponse.
	 */
	public static WebServiceRequest getDeletePlanRequest(final String guid) {
		WebServiceRequest o = new WebServiceRequest("removeplan") {
			@Override
			public void onCallSuccessful(String answer) {
				DynamoCompat.processDeleteResponse(answer);
			}
		};

		o.addQueryParameters("plan", guid);

		return o;
	}

	/**
	 * The arguments come new first, then old. The old password is sent as password and the new one
	 * as newpassword.
	 */
	public static WebServiceRequest getChangePasswordRequest(String newPassword, String oldPassword) {
		WebServiceRequest o = new WebServiceRequest("changepassword");
		o.addQueryParameters("password", oldPassword);
		o.addQueryParameters("newpassword", newPassword);
		return o;
	}

	public static WebServiceRequest getSigninRequest(String email, String password) {
		WebServiceRequest o = new WebServiceRequest("signin");
		o.addQueryParameters("email", email);
		o.addQueryParameters("password", password);
		return o;
	}

	/**
	 * Sends only the email to the password endpoint.
	 */
	public static WebServiceRequest getForgotPasswordRequest(String email) {
		WebServiceRequest o = new WebServiceRequest("password");
		o.addQueryParameters("email", email);
		return o;
	}

	public static WebServiceRequest getSignUpRequest(String email, String password, String customerId, String queryParams, String orderId) {
		WebServiceRequest o = new WebServiceRequest("signup");
		o.addQueryParameters("email", email);
		o.addQueryParameters("password", password);
		o.addQueryParameters("customer", "AcmeSoft");
		// Timezone is the device's default zone id. Device type is "tablet" or "phone" according
		// to DisplayInfoUtil.
		o.addQueryParameters("timezone", TimeZone.getDefault().getID());
		o.addQueryParameters("signupDeviceType", DisplayInfoUtil.isDeviceTablet() ? "tablet" : "phone");
		o.addQueryParameters("signupOrigin", "Android");
		return o;
	}

	/**
	 * Passes null for the three extra arguments.
	 */
	public static WebServiceRequest getSignUpRequest(String email, String password) {
		return getSignUpRequest(email, password, null, null, null);
	}

	/** The device's calibration entry; answered as a HardwareResponse. */
	public static WebServiceRequest getGetHardwareRequest() {
		WebServiceRequest o = new WebServiceRequest("gethardware") {
			@Override
			public Class<? extends WebServiceResponse> getResponseClass() {
				return HardwareResponse.class;
			}
		};
		// The lookup is keyed by Build.MODEL, the device's model name.
		o.addQueryParameters("model", Build.MODEL);
		return o;
	}

	/** The symbol files of the current workgroup; answered as a SymbolsResponse. */
	public static WebServiceRequest getGetSymbolsRequest(boolean customOnly) {
		WebServiceRequest o = new WebServiceRequest("getsymbols") {
			@Override
			public Class<? extends WebServiceResponse> getResponseClass() {
				return SymbolsResponse.class;
			}
		};
		// custom is 1 to ask for custom symbols only. With no workspace set, currentWorkgroup is
		// the empty id.
		o.addQueryParameters("custom", customOnly ? 1 : 0);
		o.addQueryParameters("currentWorkgroup", getCurrentWorkspace().getId());
		return o;
	}

	/** Creates the user's workgroup; the new admin customer id arrives with the session update. */
	public static WebServiceRequest getNewWorkgroup() {
		WebServiceRequest o = new WebServiceRequest("newworkgroup") {
			@Override
			public void onCallSuccessful(String answer) {
				// On success the session is refreshed through update(), the same native call
				// SessionUpdater makes.
				update();
			}
		};
		return o;
	}

	/** Saves the custom symbols, then hands them to the native session to upload; blocks the calling thread. */
	public static void uploadCustomSymbols() {
		// Saving comes first, so the native upload works from the latest custom symbols.
		SymbolManager.get().saveCustomSymbols();
		com.evravio.magicplan.core.swig.Session.uploadCustomSymbols(sWebServicesAndroid);
	}

	/** Replaces the signed-in user held by the native session; null signs out. */
	public static void SetUserInstance(@Nullable User user) {
		if (user == null) {
			signOut();
		} else {
			com.evravio.magicplan.core.swig.Session.get().setUser(user);
		}
	}

	/** The signed-in user's contact card; the raw answer goes to the "getcontactinfo" listener. */
	public static WebServiceRequest getContactInfo() {
		WebServiceRequest o = new WebServiceRequest("getcontactinfo") {
			@Override
			public void onCallSuccessful(String answer) {
				if (mListeners != null && mListeners.get("getcontactinfo") != null) {
					mListeners.get("getcontactinfo").processRawResponseCallback("getcontactinfo", answer);
				}
			}
		};
		return o;
	}

	/** Saves the contact card fields of the given user. */
	public static WebServiceRequest setContactInfo(User user) {
		// Every field is read from the user when the request is built, not when it runs.
		WebServiceRequest o = new WebServiceRequest("setcontactinfo");
		o.addQueryParameters("contactname", user.getContactName());
		o.addQueryParameters("contactphone", user.getContactPhone());
		o.addQueryParameters("contactemail", user.getContactEmail());
		o.addQueryParameters("contactfax", user.getContactFax());
		o.addQueryParameters("contactwebsite", user.getContactWebsite());
		o.addQueryParameters("contactstreet", user.getContactStreet());
		o.addQueryParameters("contactcity", user.getContactCity());
		o.addQueryParameters("contactprovince", user.getContactProvince());
		o.addQueryParameters("contactcountry", user.getContactCountry());
		o.addQueryParameters("contactzipcode", user.getContactZipCode());
		o.addQueryParameters("contacttaxnumber", user.getContactTaxNumber());
		o.addQueryParameters("contactlogo", user.getContactLogo());
		o.addQueryParameters("contactphoto", user.getContactPhoto());
		o.addQueryParameters("watermark", user.getWatermark());
		o.addQueryParameters("watermarkalpha", user.getWatermarkAlpha());
		return o;
	}

	/**
	 * Fetches export configs. Its answer goes only to the getexportconfigs listener.
	 */
	public static WebServiceRequest getExportConfigsRequest(String guid, String exportId) {

		WebServiceRequest o = new WebServiceRequest(WEB_SERVICE_GET_EXPORT_CONFIG) {
			@Override
			public void onCallSuccessful(String answer) {
				if (mListeners != null && mListeners.size() > 0 && mListeners.get(WEB_SERVICE_GET_EXPORT_CONFIG) != null) {
					mListeners.get(WEB_SERVICE_GET_EXPORT_CONFIG).processRawResponseCallback(WEB_SERVICE_GET_EXPORT_CONFIG, answer);
				}
			}
		};

		// Neither argument may be null, because equals is called on each. An empty guid skips the
		// plan metadata and address. An empty exportId leaves exportconfig off.
		if (!guid.equals("")) {
			o.addMetaDataParameters(guid);
			o.addAddressParameters(guid);
		}

		if (!exportId.equals("")) {
			o.addQueryParameters("exportconfig", exportId);
		}

		return o;
	}

	public static WebServiceRequest newDeviceID() {
		return new WebServiceRequest("newdevice") {
			@Override
			public void onCallSuccessful(String answer) {
				// The native core handles the answer first. Then a non-empty device id from
				// Preferences is registered with BaseWebServiceRequest as a generic device pair.
				Session.processNewDeviceIDResponse(answer);
				if (!Preferences.getDeviceId().isEmpty()) {
					BaseWebServiceRequest.addGenericNameValuePair(new BasicNameValuePair("device", Preferences.getDeviceId()));
				}
			}
		};
	}

	public static WebServiceRequest getExportSettingsRequest(String exportConfig) {

		WebServiceRequest request = new WebServiceRequest(WEB_SERVICE_GET_EXPORT_SETTINGS) {
			@Override
			public void onCallSuccessful(String answer) {
				if (mListeners != null && mListeners.size() > 0 && mListeners.get(WEB_SERVICE_GET_EXPORT_SETTINGS) != null) {
					mListeners.get(WEB_SERVICE_GET_EXPORT_SETTINGS).processRawResponseCallback(WEB_SERVICE_GET_EXPORT_SETTINGS,answer);
				}
			}
		};

		// TextUtils.isEmpty is true for both null and "", so either one leaves exportconfig off.
		if (!TextUtils.isEmpty(exportConfig)) {
			request.addQueryParameters("exportconfig", exportConfig);
		}

		return request;
	}

	public static WebServiceRequest setExportSettingsRequest(String exportConfig, SymbolInstance symbolInstance){
        WebServiceRequest request = new WebServiceRequest(WEB_SERVICE_SET_EXPORT_SETTINGS) {
            @Override
            public void onCallSuccessful(String answer) {
                if (mListeners != null && mListeners.size() > 0 && mListeners.get(WEB_SERVICE_SET_EXPORT_SETTINGS) != null) {
					mListeners.get(WEB_SERVICE_SET_EXPORT_SETTINGS).processRawResponseCallback(WEB_SERVICE_SET_EXPORT_SETTINGS,answer);
                }
            }
        };

        // exportconfig is added whatever its value, unlike in the getter above.
        request.addQueryParameters("exportconfig", exportConfig);
        // The native session turns the symbol instance into the settings string.
        request.addQueryParameters("settings", com.evravio.magicplan.core.swig.Session.symbolInstanceToString(symbolInstance));

        return request;
    }

	//========================workspace===========================
	public static WorkSpace getCurrentWorkspace() {
		// When the native session has no workspace, this returns a WorkSpace with empty id and
		// name, so callers never receive null.
		ExportConfig config = com.evravio.magicplan.core.swig.Session.get().getCurrentWorkspace();
		if (config != null) {
			return new WorkSpace(config.getID(), config.getName());
		}
		return new WorkSpace("", "");
	}

	public static List<WorkSpace> getWorkspaces() {
		// Walks the native map with its own iterator: check hasNext, read key and value, then
		// next. next must follow the read, or the loop never advances.
		MapStringExportConfig map = com.evravio.magicplan.core.swig.Session.get().getSessionResponse().getWorkSpaces();
		MapStringExportConfigIterator iterator = new MapStringExportConfigIterator(map);
		List<WorkSpace> workspaces = new ArrayList<>();
		while (iterator.hasNext()) {
			workspaces.add(new WorkSpace(iterator.getKey(), iterator.getValue().getName()));
			iterator.next();
		}
		return workspaces;
	}

	/**
	 * Three steps in order: ask NetworkHelper to set the workspace, passing the callback; set it
	 * in the native session; then reload symbols for the new workspace.
	 */
	public static void setWorkSpace(String workSpaceId, @Nullable ITaskCallback<Boolean> callback) {
		NetworkHelper.INSTANCE.setCurrentWorkspace(workSpaceId, callback);
		setCurrentWorkspace(workSpaceId);
		SymbolManager.get().reload();
	}
	//========================workspace===========================

	public static boolean isFileWasModified() {
		return com.evravio.magicplan.core.swig.Session.get().isFileWasModified();
	}

	public static void processNewDeviceIDResponse(String rawResponse) {
		com.evravio.magicplan.core.swig.Session.processNewDeviceIDResponse(rawResponse);
	}

	/**
	 * Passes the Java dispatcher so the native update can run new-plan and consume-token requests.
	 * SessionUpdater calls this from a thread-pool thread.
	 */
	public static void update() {
		com.evravio.magicplan.core.swig.Session.updateConsumedTokensAndAutoSync(sWebServicesAndroid);
	}

	public static void updateCredited() {
		com.evravio.magicplan.core.swig.Session.updateCredited(sWebServicesAndroid);
	}

	public static void signOut() {
		com.evravio.magicplan.core.swig.Session.get().signOut();
	}


	/**
	 * Copies each native product's id, value, price and currency into a new UI Product, keyed by
	 * the native map key. The returned map is a new HashMap filled here.
	 */
	public static HashMap<String, Product> getProducts() {
		MapStringProduct products = com.evravio.magicplan.core.swig.Session.get().getSessionResponse().getProducts();
		HashMap<String, Product> retMap = new HashMap<>();
		MapStringProductIterator mapIterator = new MapStringProductIterator(products);
		while (mapIterator.hasNext()) {
			com.evravio.magicplan.core.swig.Product core = mapIterator.getValue();
			Product product = new Product(core.getID(), core.getValue(), core.getPrice(), core.getCurrency());
			retMap.put(mapIterator.getKey(), product);
			mapIterator.next();
		}
		return retMap;
	}

	/**
	 * Checks keys only, in the products of the last session response.
	 */
	public static boolean isProductAvailable(String productId) {
		MapStringProduct products = com.evravio.magicplan.core.swig.Session.get().getSessionResponse().getProducts();
		return products.containsKey(productId);
	}

	public static int getAvailableTokens() {
		return com.evravio.magicplan.core.swig.Session.get().getAvailableTokens();
	}

	public static void creditPlan(String guid, boolean credited) {
		com.evravio.magicplan.core.swig.Session.get().creditPlan(guid, credited);
	}

	public static boolean isPlanActivated(String guid) {
		return com.evravio.magicplan.core.swig.Session.get().isPlanActivated(guid);
	}

	public static boolean isPlanCredited(String guid) {
		return com.evravio.magicplan.core.swig.Session.get().isPlanCredited(guid);
	}

	/**
	 * True when the last session response lists zero cloud plans.
	 */
	public static boolean isCloudEmpty() {
		return getCloudPlans() == 0;
	}

	public static String getCustomerIdAdmin() {
		return com.evravio.magicplan.core.swig.Session.get().getSessionResponse().getCustomerIdAdmin();
	}

	public static int getCloudPlans() {
		return com.evravio.magicplan.core.swig.Session.get().getSessionResponse().getCloudPlans().size();
	}

	public static boolean hasAnActiveSubscription() {
		return com.evravio.magicplan.core.swig.Session.get().getSessionResponse().getSubscription().isActive();
	}

	public static String getSubscriptionType() {
		return com.evravio.magicplan.core.swig.Session.get().getSessionResponse().getSubscription().getType();
	}

	/**
	 * Same result as hasAnActiveSubscription: only an active subscription counts.
	 */
	public static boolean hasSubscription() {
		return hasAnActiveSubscription();
	}

	/**
	 * An active subscription with at least the report privilege.
	 */
	public static boolean hasSubscriptionPro() {
		Subscription subscription = com.evravio.magicplan.core.swig.Session.get().getSessionResponse().getSubscription();
		return subscription.isActive() && subscription.hasReportPrivilege();
	}

	public static String getSubscriptionDuration() {
		return com.evravio.magicplan.core.swig.Session.get().getSessionResponse().getSubscription().getDuration();
	}

	public static String getSubscriptionCreator() {
		return com.evravio.magicplan.core.swig.Session.get().getSessionResponse().getSubscription().getCreator();
	}

	public static String getSubscriptionExpirationDate() {
		return com.evravio.magicplan.core.swig.Session.get().getSessionResponse().getSubscription().getFormattedExpirationDate();
	}

	/**
	 * Reads the signed-in state from AppState, not from the native session.
	 */
	public static boolean isLogged() {
		return AppState.isSignedIn();
	}

	public static void setCurrentWorkspace(String workspace) {
		com.evravio.magicplan.core.swig.Session.get().setCurrentWorkspace(workspace);
	}

	public static double getLastUpdateDate() {
		return com.evravio.magicplan.core.swig.Session.get().getSessionResponse().getLastUpdateDate();
	}

	public static String getSupportEmail() {
		return com.evravio.magicplan.core.swig.Session.get().getSessionResponse().getSupportEmail();
	}

	public static String getSupportPhone() {
		return com.evravio.magicplan.core.swig.Session.get().getSessionResponse().getSupportPhone();
	}

	/**
	 * Returns "" when no workspace is set, matching the empty fallback in getCurrentWorkspace.
	 */
	public static String getCurrentCompanyProfileId() {
		ExportConfig config = com.evravio.magicplan.core.swig.Session.get().getCurrentWorkspace();
		if (config != null) {
			return config.getCurrentCompanyProfileId();
		}
		return "";
	}

	public static boolean isPlanStrictlyActivated(String guid) {
		return com.evravio.magicplan.core.swig.Session.get().isPlanStrictlyActivated(guid);
	}

	public static void processGetCredentialsResponse(String response) {
		com.evravio.magicplan.core.swig.Session.processGetCredentialsResponse(response);
	}

	public static void processDownload(String json) {
		com.evravio.magicplan.core.swig.Session.get().processDownload(json);
	}


	/**
	 * The native core calls these methods. Each builds the matching request, runs it with
	 * executeAndGetStringResponse and returns the raw body, with "" standing in for a null body.
	 */
	private static class WebServicesAndroid extends IWebServicesDispatch {
		@Override
		public String callNewPlan(String guid, String currentWorkgroup) {
			final NewPlanRequest newPlanRequest = getNewPlanRequest(guid, currentWorkgroup);
			String s = newPlanRequest.executeAndGetStringResponse();
			// Only a non-null body is also passed to the request's own onCallSuccessful before it
			// is returned.
			if (s != null) {
				newPlanRequest.onCallSuccessful(s);
				return s;
			}
			return "";
		}

		@Override
		public String callConsumeToken(String guid) {
			WebServiceRequest request = getConsumeTokenRequest(guid);
			String s = request.executeAndGetStringResponse();
			// Unlike callNewPlan, onCallSuccessful is not called here, so the DynamoCompat handler
			// of the consume-token request does not run on this path.
			if (s != null) {
				return s;
			}
			return "";
		}
	}
}
