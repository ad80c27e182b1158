/*
 * Shows one page of a tutorial, picking the page layout from a position passed through the
 * fragment arguments. newInstance stores the position, onCreate reads it back, and onCreateView
 * inflates the matching layout. Positions 0 to 2 each have a layout, and page 2 adds a button that
 * opens the system Wi-Fi settings. Any other position falls back to BaseFragment's view.
 */
package com.evravio.magicplan.ui.theta.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.base.BaseFragment;

public class ThetaTutorialFragment extends BaseFragment {

    /**
     * Read from the arguments rather than saved state; the framework restores arguments when it
     * recreates the fragment, so the page survives recreation.
     */
    int position;


    public static ThetaTutorialFragment newInstance(int position) {

        ThetaTutorialFragment f = new ThetaTutorialFragment();

        Bundle b = new Bundle();
        // This key must match the one read in onCreate.
        b.putInt("fragmentPosition", position);

        f.setArguments(b);

        return f;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assumes the fragment was built through newInstance; without arguments, getArguments()
        // returns null and this call throws.
        position = getArguments().getInt("fragmentPosition");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        switch (position) {
            case 0:
                return inflater.inflate(R.layout.fragment_theta_on, container, false);

            case 1:
                return inflater.inflate(R.layout.fragment_theta_wifi, container, false);

            case 2:
                ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.fragment_theta_code, container, false);
                TextView wifiSettingsButton = layout.findViewById(R.id.wifi_settings_button);
                wifiSettingsButton.setOnClickListener( view -> {
                    // Launches the system Wi-Fi settings screen.
                    final Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                });

                return layout;

            default:
                return super.onCreateView(inflater, container, savedInstanceState);
        }
    }
}
