/*
 * Sets up the process-wide application object: a static block loads the native library, and
 * onCreate wires platform services, storage, preferences, network, billing, crash reporting and
 * remote configuration in a fixed order. onCreate stores this instance in static fields
 * (mInstance, sCurrentApp, Session.sCurrentApp) that static helpers such as getVersionName read,
 * so those helpers need onCreate to have run. The preferences file is moved into the active
 * storage directory before Preferences loads it from there. Device, locale and version values are
 * registered as generic web request parameters, with advertising identifiers added later from a
 * background thread. The class also supplies the React Native hosts, a WorkManager configuration
 * and a helper that opens first-time tutorials.
 */
package com.evravio.magicplan;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactHost;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.defaults.DefaultReactHost;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.evravio.magicplan.core.api.AppPreferences;
import com.evravio.magicplan.core.api.AppState;
import com.evravio.magicplan.core.api.CloudService;
import com.evravio.magicplan.core.api.Services;
import com.evravio.magicplan.core.environment.MagicCrashReporter;
import com.evravio.magicplan.core.plaform.AndroidAssetLoader;
import com.evravio.magicplan.core.plaform.AndroidSecureStorageService;
import com.evravio.magicplan.core.plaform.DynamoParametersProviderService;
import com.evravio.magicplan.core.plaform.PlatformServices;
import com.evravio.magicplan.core.plaform.SegmentAnalyticsService;
import com.evravio.magicplan.core.rendering.AndroidOffscreenRendererService;
import com.evravio.magicplan.core.swig.CredentialsProviderAdapter;
import com.evravio.magicplan.core.swig.FileSystem;
import com.evravio.magicplan.network.AndroidNetworkService;
import com.evravio.magicplan.network.AndroidNotificationService;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.network.requests.BaseWebServiceRequest;
import com.evravio.magicplan.network.s3.AndroidS3CredentialsProviderAdapter;
import com.evravio.magicplan.network.s3.AndroidS3Uploader;
import com.evravio.magicplan.network.s3.S3;
import com.evravio.magicplan.reactnative.MPReactNativeApplication;
import com.evravio.magicplan.ui.purchase.utils.BillingUtil;
import com.evravio.magicplan.util.DisplayInfoUtil;
import com.evravio.magicplan.util.Preferences;
import com.evravio.magicplan.util.PrefsHelper;
import com.evravio.magicplan.util.Storage;
import com.evravio.magicplan.util.Utils;
import com.evravio.magicplan.util.VoiceOverUtil;

import io.sentry.android.core.SentryAndroid;
import io.sentry.android.core.SentryLogcatAdapter;
import io.sentry.instrumentation.file.SentryFileInputStream;
import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;

public class MPApplication extends MultiDexApplication implements ReactApplication, androidx.work.Configuration.Provider {
    static {
        try {
            System.loadLibrary("magicplan");
        } catch (UnsatisfiedLinkError error) {
            SentryLogcatAdapter.e("System.loadLibrary", error.toString());
        }
    }

    /**
     * Read once when the class loads, so a locale change while the process lives is not reflected
     * here or in the "language" request parameter registered in onCreate.
     */
    public static final String language = Locale.getDefault().getLanguage();
    // The device's AR camera configuration, written by calibration under Storage.getStorage.
    public static final String HARDWARE_FILE_NAME = "hardware.xml";
    /**
     * Filled in onCreate: the SIM's ISO country upper-cased when the SIM is ready, otherwise the
     * default locale's country; null until then.
     */
    public static String country;

    /**
     * Weak reference to the running application, set in onCreate and null before it.
     */
    public static WeakReference<MPApplication> sCurrentApp = null;
    public static String PREFERENCES_FILE_NAME = "preferences.xml";

    /**
     * Set as the first step of onCreate; GetInstance returns null before that, and getVersionName
     * dereferences it, so neither should be used earlier.
     */
    private static MPApplication mInstance = null;
    /**
     * Created in onCreate; getReactNativeHost and getReactHost delegate to it and so need onCreate
     * to have run.
     */
    private static MPReactNativeApplication mReactNativeApplication = null;

    public static MPApplication GetInstance() {
        return mInstance;
    }

    public MPApplication() {}

    /** WorkManager (auto sync's uploads) starts with this configuration the first time it is asked for, as its library's own start would. */
    @NonNull
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        // A builder with no setters called, so every WorkManager setting keeps its library
        // default.
        return new androidx.work.Configuration.Builder().build();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mInstance = this;

        MPApplication.mReactNativeApplication = new MPReactNativeApplication(this);

        PrefsHelper.INSTANCE.init(this);

        // The guard keeps an earlier initialization of the display info from being repeated.
        if (!DisplayInfoUtil.isInitialized()) {
            DisplayInfoUtil.init(this);
        }
        VoiceOverUtil.init(this);

        try {
            FirebaseApp.initializeApp(this);
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

            if (!MPEnvironment.isProductionApp()) {
                // Outside production, uncaught exceptions on the thread running onCreate (the main
                // thread) go to MagicCrashReporter.INSTANCE; other threads keep their own
                // handlers.
                Thread.currentThread().setUncaughtExceptionHandler(MagicCrashReporter.INSTANCE);
            }
        } catch (Exception e) {
            // A failure in Firebase or crash-handler setup is printed and startup goes on without
            // it.
            e.printStackTrace();
        }

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        final int simState = telephonyManager.getSimState();

        if (simState == TelephonyManager.SIM_STATE_READY) {
            // Only a ready SIM is queried; getSimCountryIso can still give an empty string, which
            // the check below catches.
            country = telephonyManager.getSimCountryIso().toUpperCase();
        }

        // Falls back to the locale's country when the SIM gave nothing usable: with no ready SIM
        // country stays null, so a fr_FR default locale gives "FR"; a ready SIM reporting "us"
        // keeps "US".
        if (country == null || country.isEmpty() || country.length() > 2) {
            country = Locale.getDefault().getCountry();
        }

        // Platform services are registered before Storage, Session, CloudService and S3 are
        // started further down.
        Services.registerPlatformService(new PlatformServices(this));
        Services.registerAssetLoader(new AndroidAssetLoader(this));

        Services.registerDynamoParametersProviderService(new DynamoParametersProviderService(this));

        Services.registerNetworkService(new AndroidNetworkService(getApplicationContext()));
        Services.registerSecureStorageService(new AndroidSecureStorageService());
        Services.registerAnalyticsService(new SegmentAnalyticsService(getApplicationContext()));

        Services.registerOffscreenRendererService(new AndroidOffscreenRendererService());

        Services.registerS3UploaderInterface(new AndroidS3Uploader());

        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // Stores the installed versionCode under "current_version"; if the lookup fails the
            // stored value is left as it was.
            Preferences.setInt(this, "current_version", packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            if (isDebug()) {
                e.printStackTrace();
            }
        }

        Storage.init(this);

        // Must come before Preferences.load below, which reads preferences.xml only from the
        // active storage root; in the other order a file left in the other directory would not be
        // loaded.
        moveFileToActiveStorage(this, PREFERENCES_FILE_NAME);

        sCurrentApp = new WeakReference<>(this);

        Session.sCurrentApp = new WeakReference<>(this);

        Preferences.load(new File(FileSystem.getAppStorageRootDir(), PREFERENCES_FILE_NAME));

        AppState.init();

        if (!MPEnvironment.isProductionApp()) {
            // Non-production builds may switch the web service flavor.
            AppPreferences.canSelectWebServiceFlavor(true);
        }

        Services.registerNotificationService(new AndroidNotificationService());

        Session.init();

        CloudService.launch();
        CredentialsProviderAdapter.Set(AndroidS3CredentialsProviderAdapter.GetInstance());
        S3.getClient();

        // Generic parameters registered here: app version, language, country, OS name and release,
        // device model (under both "model" and "machine"), full locale such as "en_US", and the
        // address from Utils.getIPAddress(true).
        BaseWebServiceRequest.addGenericNameValuePair(new BasicNameValuePair("version", AppPreferences.getAppVersion()));

        // The device id is registered only when one is already stored, so a launch without an id
        // adds no "device" pair.
        if (!Preferences.getDeviceId().isEmpty()) {
            BaseWebServiceRequest.addGenericNameValuePair(new BasicNameValuePair("device", Preferences.getDeviceId()));
        }

        BaseWebServiceRequest.addGenericNameValuePair(new BasicNameValuePair("language", language));
        BaseWebServiceRequest.addGenericNameValuePair(new BasicNameValuePair("country", country));
        BaseWebServiceRequest.addGenericNameValuePair(new BasicNameValuePair("os", "Android"));
        BaseWebServiceRequest.addGenericNameValuePair(new BasicNameValuePair("model", Build.MODEL));
        BaseWebServiceRequest.addGenericNameValuePair(new BasicNameValuePair("osVersion", Build.VERSION.RELEASE));
        BaseWebServiceRequest.addGenericNameValuePair(new BasicNameValuePair("machine", Build.MODEL));
        BaseWebServiceRequest.addGenericNameValuePair(new BasicNameValuePair("locale", Locale.getDefault().toString()));
        BaseWebServiceRequest.addGenericNameValuePair(new BasicNameValuePair("ip", Utils.getIPAddress(true)));

        // getAdvertisingIdInfo blocks, so it runs on its own thread; its pairs are registered only
        // when that thread gets to them, and a failure stops it there, leaving out any pair not
        // yet added.
        new Thread(() -> {
            try {
                String advertId = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext()).getId();

                if (advertId != null) {
                    BaseWebServiceRequest.addGenericNameValuePair(new BasicNameValuePair("asid", advertId));
                }

                // Inverts the limit flag: "0" when the user limits ad tracking, "1" otherwise; the
                // info is fetched a second time for this.
                BaseWebServiceRequest.addGenericNameValuePair(new BasicNameValuePair("asidTracking", AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext()).isLimitAdTrackingEnabled() ? "0" : "1"));
            } catch (IllegalStateException | GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException | IOException e) {
                e.printStackTrace();
            }
        }).start();

        if (isDebug()) {
            BaseWebServiceRequest.addGenericNameValuePair(new BasicNameValuePair("&XDEBUG_SESSION_START","XDEBUG_ECLIPSE"));
        }

        BillingUtil billingUtil = BillingUtil.INSTANCE;

        billingUtil.startConnectionIfNeeded(this);

        // A stored non-empty retry token marks purchases for BillingUtil to replay.
        if (!TextUtils.isEmpty(Preferences.getString(this, "PREF_RETRY_PURCHASE_TOKEN"))) {
            billingUtil.setShouldReplayPurchases(true);
        }

        // Remote config is fetched on every start; feature flags change only when its completion
        // callback runs.
        fetchFirebaseConfig(this);

        SentryAndroid.init(this, options -> {
            options.setDsn("https://00000000000000000000000000000000@sentry.example/0");
            options.setAttachScreenshot(true);
            options.setAttachViewHierarchy(true);
            options.setEnableUserInteractionBreadcrumbs(true);
            options.setAttachThreads(true);

            // Production samples traces and profiles at 0.001 (about 1 in 1000), other builds at
            // 0.01 (about 1 in 100).
            if (MPEnvironment.isProductionApp()) {
                options.setTracesSampleRate(0.001);
                options.setProfilesSampleRate(0.001);
            } else {
                options.setTracesSampleRate(0.01);
                options.setProfilesSampleRate(0.01);
            }
        });

        // Runs on every start, resetting the stored symbol update time to 0.
        Preferences.setLong(this, "PREF_SYMBOL_LAST_UPDATE_TIME", 0L);
    }

    public static boolean isDebug() {
        // Returns false here, so the debug-only branches (stack traces, the extra debug parameter,
        // the 60 s fetch interval) are not taken.
        return false;
    }

    public static String getVersionName() {
        try {
            // Returns "" when the package lookup fails.
            return mInstance.getPackageManager().getPackageInfo(mInstance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Copies inputFile into outputFile (truncating any existing file) and deletes the input only
     * after both streams close; a missing input does nothing, and an IOException is printed with
     * the input kept.
     */
    public void moveFile(File inputFile, File outputFile) {
        if (!inputFile.exists()) {
            return;
        }

        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            inputStream = SentryFileInputStream.Factory.create(new FileInputStream(inputFile), inputFile);
            outputStream = SentryFileOutputStream.Factory.create(new FileOutputStream(outputFile), outputFile);

            byte[] buffer = new byte[1024];
            int length;

            // read returns -1 at the end of the file, which ends the loop.
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }

            inputStream.close();
            outputStream.close();
            inputFile.delete();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void moveFileToActiveStorage(Context context, String fileName) {
        File externalFiles = context.getExternalFilesDir(null);
        File externalFile = new File(externalFiles, fileName);
        File internalFile = new File(context.getFilesDir(), fileName);

        // when the external directory is the active storage, move in the opposite direction
        if (new File(FileSystem.getAppStorageRootDir()).equals(externalFiles)) {
            File temp = externalFile;
            externalFile = internalFile;
            internalFile = temp;
        }

        // Ends with the file in the active storage: e.g. preferences.xml in the external directory
        // moves to filesDir when the root is internal, and the reverse when the root is the
        // external directory.
        moveFile(externalFile, internalFile);
    }

    /**
     * Observer with empty foreground and background handlers; initAppLifecycle attaches it to the
     * process lifecycle.
     */
    public static class AppLifecycleListener implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onMoveToForeground() {}

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onMoveToBackground() {}
    }

    public static void fetchFirebaseConfig(Context context) {
        try {
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

            // Minimum fetch interval: 60 s in debug, otherwise 3600 s, so a new fetch is made at
            // most once an hour and cached values serve starts within that hour.
            long cacheExpire = isDebug() ? 60 : 3600;

            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(cacheExpire).build();

            remoteConfig.setConfigSettingsAsync(configSettings);

            remoteConfig
                .fetchAndActivate()
                .addOnCompleteListener(task -> {
                    // In production four flags follow the remote booleans both ways, while
                    // AutoSyncDisabled, PlacesAPIDisabled, SignInMandatory and the 360 flag are
                    // only ever set to true here; this method never clears them.
                    if (MPEnvironment.isProductionApp()) {
                        AppPreferences.setFeatureEnabled("ShowWebCommenting", FirebaseRemoteConfig.getInstance().getBoolean("commenting_web"));
                        AppPreferences.setFeatureEnabled("ShowWebShareProject", FirebaseRemoteConfig.getInstance().getBoolean("share_project_web"));
                        AppPreferences.setFeatureEnabled("InviteCollaborators", FirebaseRemoteConfig.getInstance().getBoolean("collaborators_enabled"));
                        AppPreferences.setFeatureEnabled("InBrowserCustomObjects", FirebaseRemoteConfig.getInstance().getBoolean("in_browser_custom_objects"));

                        // Inverted: a false "auto_sync_enabled" turns AutoSyncDisabled on.
                        if (!FirebaseRemoteConfig.getInstance().getBoolean("auto_sync_enabled")) {
                            AppPreferences.setFeatureEnabled("AutoSyncDisabled", true);
                        }

                        if (!FirebaseRemoteConfig.getInstance().getBoolean("places_api_enabled")) {
                            AppPreferences.setFeatureEnabled("PlacesAPIDisabled", true);
                        }

                        if (FirebaseRemoteConfig.getInstance().getBoolean("sign_in_mandatory")) {
                            AppPreferences.setFeatureEnabled("SignInMandatory", true);
                        }

                        if (FirebaseRemoteConfig.getInstance().getBoolean("welletor_360_enabled")) {
                            AppPreferences.setFeatureEnabled("Dermandar360Enabled", true);
                        }
                    } else {
                        // Non-production builds force five features on and leave the other three
                        // flags untouched.
                        AppPreferences.setFeatureEnabled("ShowWebCommenting", true);
                        AppPreferences.setFeatureEnabled("ShowWebShareProject", true);
                        AppPreferences.setFeatureEnabled("InviteCollaborators", true);
                        AppPreferences.setFeatureEnabled("InBrowserCustomObjects", true);
                        AppPreferences.setFeatureEnabled("Dermandar360Enabled", true);
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initAppLifecycle() {
        // Each call adds a new observer, so calling it twice registers two listeners.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleListener());
    }

    public static boolean isNougat() {
        // True on API level 24 or higher.
        return Build.VERSION.SDK_INT >= 24;
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeApplication.getReactNativeHost();
    }

    /** React Native 0.83 runs its screens on the ReactHost, built once from the host above. */
    @Override
    public ReactHost getReactHost() {
        return DefaultReactHost.getDefaultReactHost(this, getReactNativeHost(), null);
    }

    /**
     * Opens the named tutorial of the help content for a result under requestCode, and records
     * under doneKey (in Preferences) that it has been shown, so a first-time caller shows it once.
     * Hidden tutorials are found too. With firstPageOnly only its first page is shown.
     */
    public static void launchFirstTimeTutorial(android.app.Activity activity, String tutorialName, String doneKey,
                                               int requestCode, boolean firstPageOnly) {
        com.evravio.magicplan.ui.help.models.Tutorial tutorial =
                com.evravio.magicplan.ui.help.models.HelpReference.findByName(tutorialName);
        if (tutorial == null) {
            // Falls back to hidden tutorials; when neither lookup matches, tutorial stays null and
            // is put in the intent as such.
            tutorial = com.evravio.magicplan.ui.help.models.HelpReference.findHiddenTutorialByName(tutorialName);
        }
        android.content.Intent intent = new android.content.Intent(activity,
                com.evravio.magicplan.ui.help.activities.HelpTopicActivity.class);
        intent.putExtra("tutorial", tutorial);
        intent.putExtra("firstPageOnly", firstPageOnly);
        // The flag is written before the activity starts, so the tutorial counts as shown even if
        // it is left at once.
        Preferences.setInt(activity, doneKey, 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
