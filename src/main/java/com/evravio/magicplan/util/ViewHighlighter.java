package com.evravio.magicplan.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;

/**
 * Helper class for highlighting important views in the app.
 * Usage is straight-forward:
 *  - Simply pass a unique String identifier to highlight & unhighlight.
 *  - NOTE: For highlight() to work the view needs to be added to layout
 */
public final class ViewHighlighter {

    private ViewHighlighter() {
        // purely static class
    }

    /**
     * For example, "intro" is stored under "help-intro".
     */
    private static String getKey(String id) {
        // using special prefix to prevent key conflicts
        return "help-" + id;
    }

    //
    // Public API
    //

    @SuppressWarnings({"unused", "WeakerAccess"})
    public static boolean shouldHighlight(String identifier, Context context) {
        // A missing key reads as false, so a never-seen identifier is highlighted until
        // unhighlight stores true for it.
        return !PreferenceManager.getDefaultSharedPreferences(context).getBoolean(getKey(identifier), false);
    }

    public static boolean highlight(View view, String identifier, Context context) {
        if (!shouldHighlight(identifier, context)) {
            return false;
        }

        final AnimationSet animationSet = new AnimationSet(false);

        // Scales from 130% back to 100% around the view's centre, bouncing over 2 s and restarting
        // forever until clearAnimation.
        final Animation animation = new ScaleAnimation(1.3f, 1f, 1.3f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(2000);
        animation.setInterpolator(new BounceInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animationSet.addAnimation(animation);

        // With a null view it still returns true, so callers learn the highlight is due even when
        // nothing is animated.
        if (view != null) {
            view.startAnimation(animationSet);
        }

        return true;
    }

    public static void unhighlight(View view, String identifier, Context context) {
        // Unlike highlight, this needs a non-null view.
        view.clearAnimation();

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(getKey(identifier), true);
        // apply() writes to disk in the background, but shouldHighlight sees the new value at
        // once.
        editor.apply();
    }
}
