package com.evravio.magicplan.launcher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.evravio.magicplan.TestMPApplication;
import com.evravio.magicplan.core.swig.Defaults;
import com.evravio.magicplan.server.StandInServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric (the Android host here), the way the device would: the stand-in
 * server up and selected through the app's web-services setting, the application's onCreate, then
 * an activity through its lifecycle, and each activity that the shown one starts (with its intent)
 * until the program rests. Leaves a screenshot of each screen in target/start/ and prints the view
 * tree of the last.
 *
 * Arguments: none for the manifest's start (its application and launcher activity); --rn for the
 * React Native start (MainApplication, MainActivity); --activity NAME for any declared activity
 * (a class name, or one relative to com.evravio.magicplan), under the manifest's application, or
 * under MainApplication with --rn.
 */
public final class Start {
    static final String PACKAGE = "com.evravio.magicplan";

    public static void main(String[] args) {
        boolean rn = false;
        String activity = null;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--rn")) {
                rn = true;
            } else if (args[i].equals("--activity") && i + 1 < args.length) {
                activity = args[++i];
            }
        }
        if (activity == null && rn) {
            activity = PACKAGE + ".MainActivity";
        }
        if (activity != null && activity.startsWith(".")) {
            activity = PACKAGE + activity;
        }
        if (activity != null) {
            System.setProperty("start.activity", activity);
        }
        Result result = new JUnitCore().run(Request.method(rn ? ReactNativeStart.class : ManifestStart.class, "start"));
        for (Failure failure : result.getFailures()) {
            System.out.println("The start failed: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The manifest's application, and the launcher activity unless one is named. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-mdpi", application = ManifestApplication.class)
    public static class ManifestStart {
        @Test
        public void start() throws Exception {
            run();
        }
    }

    /** The React Native start: MainApplication, then MainActivity unless another is named. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-mdpi", application = com.evravio.magicplan.MainApplication.class)
    public static class ReactNativeStart {
        @Test
        public void start() throws Exception {
            run();
        }
    }

    /** The manifest's application (as Robolectric runs it) with the stand-in server selected before its onCreate. */
    public static class ManifestApplication extends TestMPApplication {
        @Override
        public void onCreate() {
            selectStandInServer();
            super.onCreate();
        }
    }

    static void selectStandInServer() {
        try {
            Defaults.Get().selectWebServicesFlavor(Defaults.WebServicesFlavor.LOCAL, StandInServer.shared().getBaseUrl());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void run() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        selectStandInServer();
        System.out.println("Application " + app.getClass().getName() + ": onCreate ran");
        String name = System.getProperty("start.activity");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (name != null) {
            Class<?> cls;
            try {
                cls = Class.forName(name);
            } catch (ClassNotFoundException e) {
                cls = Class.forName(PACKAGE + "." + name);
            }
            intent = new Intent().setClassName(app, cls.getName());
        }
        // React Native (its start, and the older screens on the manifest's) keeps asking for the
        // next frame, which would never let the looper idle: frames come as the clock moves on.
        ShadowChoreographer.setPaused(true);
        Activity shown = null;
        for (int hop = 0; hop < 6 && intent != null; hop++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            shown = Robolectric.buildActivity(cls, intent).setup().visible().get();
            System.out.println("Screen: " + cls.getSimpleName());
            // The screen rests when it starts no other one within 10 s (2 s for a named one; its work
            // runs on other threads too).
            long deadline = System.currentTimeMillis() + (name == null ? 10_000 : 2_000);
            while (Shadows.shadowOf(shown).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
            screenshot(shown);
            Intent next = Shadows.shadowOf(shown).getNextStartedActivity();
            intent = name == null && next != null && next.getComponent() != null ? next : null;
        }
        System.out.println("Started " + shown.getClass().getName() + (shown.isFinishing() ? " (finishing)" : ""));
        System.out.println("View tree:");
        print(shown.getWindow().getDecorView(), "  ");
    }

    static void screenshot(Activity shown) throws Exception {
        View root = shown.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 360, 640);
        Bitmap bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        dir.mkdirs();
        File png = new File(dir, shown.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    static void print(View view, String indent) {
        String id = "";
        if (view.getId() != View.NO_ID && view.getId() >>> 24 == 0) {
            id = " #" + view.getId(); // not a resource's id (e.g. a React Native surface's)
        } else if (view.getId() != View.NO_ID) {
            try {
                id = " @" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = " #" + view.getId();
            }
        }
        String text = view instanceof android.widget.TextView
                ? " \"" + ((android.widget.TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getName() + id + text
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
