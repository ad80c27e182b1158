// Stand-in for Sceneform UX's ArFragment (com.google.ar.sceneform.ux, not served): a fragment
// holding an ArSceneView, its plane-discovery controller and transformation system. The real one
// also starts an ARCore session; on this stand-in none runs, so the view has no AR frame.
package com.google.ar.sceneform.ux;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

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
        planeDiscoveryController = new PlaneDiscoveryController(null);
        transformationSystem = new TransformationSystem(getResources().getDisplayMetrics(), null);
        planeDiscoveryController.show();
        return frameLayout;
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

    public void onUpdate(FrameTime frameTime) {
        if (arSceneView.getArFrame() == null) {
            return;
        }
        planeDiscoveryController.hide();
    }
}
