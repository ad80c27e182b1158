// Stand-in for Sceneform UX's PlaneDiscoveryController (com.google.ar.sceneform.ux, not served):
// shows or hides the plane-discovery instruction view.
package com.google.ar.sceneform.ux;

import android.view.View;

public class PlaneDiscoveryController {
    private View instructionView;
    private boolean shown;

    public PlaneDiscoveryController(View instructionView) {
        this.instructionView = instructionView;
    }

    public void setInstructionView(View view) {
        this.instructionView = view;
        update();
    }

    public void show() {
        shown = true;
        update();
    }

    public void hide() {
        shown = false;
        update();
    }

    private void update() {
        if (instructionView != null) {
            instructionView.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}
