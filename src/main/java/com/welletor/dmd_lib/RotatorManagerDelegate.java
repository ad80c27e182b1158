/*
 * Callback contract through which RotatorManager reports connection, rotation start and finish,
 * and connection failures.
 */
package com.welletor.dmd_lib;

import java.util.List;
import java.util.UUID;

public interface RotatorManagerDelegate {

    public void onRotatorConnected();

    public void onRotatorStartedRotating();

    public void onRotatorFinishedRotating(UUID commandID);

    public void onRotatorFailedToConnect(List<IDMDRotator.DMDRotatorError> errors);

    public boolean onRotatorDisconnected();

}
