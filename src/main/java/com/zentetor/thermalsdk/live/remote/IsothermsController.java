package com.zentetor.thermalsdk.live.remote;

import com.zentetor.thermalsdk.live.Camera;

/**
 * Remote control of the camera's isotherms.
 */
public final class IsothermsController {
    private Camera mCamera;
    /**
     * The constructor is private; obtain instances through RemoteControl.getIsothermsController().
     */
    private IsothermsController() {}
}
