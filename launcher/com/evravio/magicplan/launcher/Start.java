package com.evravio.magicplan.launcher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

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
 * Starts the app under Robolectric (the Android host here), the way the device would: the
 * application's onCreate, then an activity through its lifecycle. Leaves a screenshot of the
 * started screen in target/start/ and prints its view tree.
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
    @Config(qualifiers = "w360dp-h640dp-mdpi")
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

    static void run() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application " + app.getClass().getName() + ": onCreate ran");
        String name = System.getProperty("start.activity");
        if (name == null) {
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            name = launch.getComponent().getClassName();
        }
        // Frames are drawn by hand below: the choreographer does not run frame after frame on its
        // own (React Native keeps asking for the next frame, which would never let the looper idle).
        ShadowChoreographer.setPaused(true);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            cls = (Class<? extends Activity>) Class.forName(PACKAGE + "." + name);
        }
        Activity activity = Robolectric.buildActivity(cls).setup().visible().get();
        ShadowLooper.idleMainLooper();
        Activity shown = activity;
        Intent next = Shadows.shadowOf(activity).peekNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            System.out.println(cls.getSimpleName() + " started " + next.getComponent().getClassName());
        }
        System.out.println("Started " + shown.getClass().getName() + (shown.isFinishing() ? " (finishing)" : ""));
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
        System.out.println("View tree:");
        print(root, "  ");
    }

    static void print(View view, String indent) {
        String id = "";
        if (view.getId() != View.NO_ID) {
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
