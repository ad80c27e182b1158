/*
 * Supplies the analytics screen name for the app's capture screen.
 */
package com.evravio.magicplan.ui.capture.activities;

public class AppCaptureActivity extends CaptureActivity {

    @Override
    protected String getAnalyticsScreenName() {
        return "Capture::Show";
    }
}
