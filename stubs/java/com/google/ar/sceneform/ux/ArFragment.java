// Stand-in for Sceneform UX's ArFragment (com.google.ar.sceneform.ux, not served): a fragment
// holding an ArSceneView, its plane-discovery controller and transformation system. Resumed with the
// camera permission granted and AR installed, it starts an ARCore session on the view, as the real one.
package com.google.ar.sceneform.ux;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.ar.core.ArCoreApk;
import com.google.ar.core.Config;
import com.google.ar.core.Session;
import com.google.ar.sceneform.ArSceneView;
import com.google.ar.sceneform.FrameTime;

public class ArFragment extends Fragment {
    private ArSceneView arSceneView;
    private PlaneDiscoveryController planeDiscoveryController;
    private TransformationSystem transformationSystem;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frameLayout = new FrameLayout(inflater.getContext());
        arSceneView = new ArSceneView(inflater.getContext());
        frameLayout.addView(arSceneView);
        // No instruction view is given, so show and hide change nothing visible; Sceneform's
        // fragment passes its own instruction view.
        planeDiscoveryController = new PlaneDiscoveryController(null);
        transformationSystem = new TransformationSystem(getResources().getDisplayMetrics(), null);
        planeDiscoveryController.show();
        return frameLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // It just returns here, while the Sceneform fragment asks the user for the camera
        // permission.
        if (requireContext().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            if (arSceneView.getSession() == null) {
                if (ArCoreApk.getInstance().requestInstall(requireActivity(), true) != ArCoreApk.InstallStatus.INSTALLED) {
                    return;
                }
                Session session = new Session(requireActivity());
                Config config = new Config(session);
                session.configure(config);
                arSceneView.setupSession(session);
            }
            arSceneView.resume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        arSceneView.pause();
    }

    public ArSceneView getArSceneView() {
        return arSceneView;
    }

    public PlaneDiscoveryController getPlaneDiscoveryController() {
        return planeDiscoveryController;
    }

    public TransformationSystem getTransformationSystem() {
        return transformationSystem;
    }

    /**
     * Nothing registers this on the scene, so it runs only when called; it hides the instructions
     * on any frame, while Sceneform waits for a tracked plane.
     */
    public void onUpdate(FrameTime frameTime) {
        if (arSceneView.getArFrame() == null) {
            return;
        }
        planeDiscoveryController.hide();
    }
}
