// Stand-in hook, under Robolectric, for the device's side of the manifest's application:
// Robolectric runs this class in place of MPApplication (it looks for "Test" + the application's
// name). It does what the device does before an app starts — grants the normal permissions the
// manifest asks for, provides the Android keystore (the stand-in FakeAndroidKeyStore) and a back
// camera facing away from the screen as a phone has (Robolectric's camera shadow), and
// starts with no analytics client registered, as a new process does (Robolectric keeps one JVM
// for many starts), and with the platform's default handler for uncaught exceptions, which a device
// process has and a test JVM lacks (Crashlytics ends the process when it finds none), and Retrofit's
// platform settled as on Android's VM, which it knows by the VM's name (it then hands its answers to
// the main thread), and the app's services on this machine (the stand-in server, selected through the
// app's own web-services setting, as the launcher does) — then runs MPApplication as it is. The stand-ins of native code start empty too
// (Robolectric runs no resetter of a shadow named only in robolectric.properties); the address
// settings stay, as on a device.
package com.evravio.magicplan;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;

import com.evravio.magicplan.core.swig.Defaults;
import com.evravio.magicplan.server.StandInServer;
import com.evravio.magicplan.shadows.FakeAndroidKeyStore;
import com.evravio.magicplan.shadows.ShadowAppState;
import com.evravio.magicplan.shadows.ShadowDiscoveryFactory;
import com.evravio.magicplan.shadows.ShadowFileSystem;
import com.evravio.magicplan.shadows.ShadowFirebaseAnalytics;
import com.evravio.magicplan.shadows.ShadowOlderPlanModel;
import com.evravio.magicplan.shadows.ShadowProjectManager;
import com.evravio.magicplan.shadows.ShadowSdkARConfigJNI;
import com.evravio.magicplan.shadows.ShadowServices;
import com.evravio.magicplan.shadows.ShadowSwigJNI;

import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.List;

public class TestMPApplication extends MPApplication {
    @Override
    public void onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.WAKE_LOCK);
        FakeAndroidKeyStore.install();
        Camera.CameraInfo backCamera = new Camera.CameraInfo();
        backCamera.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        backCamera.orientation = 90;
        ShadowCamera.addCameraInfo(0, backCamera);
        ShadowAppState.reset();
        ShadowDiscoveryFactory.reset();
        ShadowFileSystem.reset();
        ShadowFirebaseAnalytics.reset();
        ShadowOlderPlanModel.ShadowPlanManager.reset();
        ShadowProjectManager.reset();
        ShadowSdkARConfigJNI.reset();
        ShadowServices.reset();
        ShadowSwigJNI.reset();
        ReflectionHelpers.<List<String>>getStaticField(com.segment.analytics.Analytics.class, "INSTANCES").clear();
        ReflectionHelpers.setStaticField(com.segment.analytics.Analytics.class, "singleton", null);
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        try {
            Defaults.Get().selectWebServicesFlavor(Defaults.WebServicesFlavor.LOCAL, StandInServer.shared().getBaseUrl());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
