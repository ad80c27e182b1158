/*
 * Two callbacks for an implementer: one receives a View, one takes no arguments.
 */
package com.evravio.magicplan.ui.prefs.interfaces;

import android.view.View;

public interface PrefsCallBacks {
    void onAboutRequested(View view);
    void onHome();
}
