/*
 * Static helpers that replace the fragment in a given container, optionally with slide animations
 * and a back stack entry. Both commit with commitAllowingStateLoss, so a commit made after the
 * activity saved its state does not throw, but it may be lost if the state is restored.
 */
package com.evravio.magicplan.util;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.evravio.magicplan.R;

public final class FragmentsSliderUtil {

    private FragmentsSliderUtil() {
    }
    public static void replaceFragment(FragmentActivity fragmentActivity, Fragment fragment, boolean addToBackStack, boolean animate, int containerId) {
        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
        if (addToBackStack) {
            // The back stack entry uses the simple class name, while the tag below uses the full
            // name, so findFragmentByTag needs the full name.
            ft.addToBackStack(fragment.getClass().getSimpleName());
        }
        if (animate) {
            // Sets enter, exit, popEnter and popExit, so going back slides the other way.
            ft.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        }
        ft.replace(containerId, fragment, fragment.getClass().getName());
        ft.commitAllowingStateLoss();
    }

    public static void addFragmentFromBottom(FragmentActivity fragmentActivity, Fragment fragment, boolean addToBackStack, boolean animate, int containerId) {
        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
        if (addToBackStack) {
            ft.addToBackStack(fragment.getClass().getSimpleName());
        }
        if (animate) {
            // Only enter and exit are given, so popping the back stack plays no animation.
            ft.setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
        }
        ft.replace(containerId, fragment, fragment.getClass().getName());
        ft.commitAllowingStateLoss();

        // Brings the container above its sibling views so the bottom panel covers them; a null
        // result means the container is not in this activity's view.
        View containerView = fragmentActivity.findViewById(containerId);
        if (containerView != null) {
            containerView.bringToFront();
        }
    }

}
