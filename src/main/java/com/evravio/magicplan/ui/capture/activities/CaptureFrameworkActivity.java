package com.evravio.magicplan.ui.capture.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.model.Room;

/**
 * <p>
 * Defines the android floor plan app capture framework. This should not be used for anywhere else than the android framework.
 * </p>
 */
public abstract class CaptureFrameworkActivity extends CaptureActivity {

  @SuppressLint("NewApi")
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Must be set before super.onCreate, because the base class reads frameworkMode and skips the
    // intent extra when mRoom is already set.
    frameworkMode = true;
    mRoom = new Room();
    mRoom.lockNative();
    super.onCreate(savedInstanceState);

    // Remove menu items and buttons.
    findViewById(R.id.buttonDone).setVisibility(View.GONE);
    findViewById(R.id.buttonHelp).setVisibility(View.GONE);
    findViewById(R.id.buttonTorch).setVisibility(View.GONE);
    findViewById(R.id.cornerLayout).setVisibility(View.GONE);
    findViewById(R.id.doorLayout).setVisibility(View.GONE);
    findViewById(R.id.cancel).setVisibility(View.VISIBLE);
  }
  
  @Override
  public void onDestroy() {
    // The room's native part is released before the base class is destroyed.
    mRoom.disposeNative();
    super.onDestroy();
  }

  /**
   * No abandon confirmation: an unclosed room is cancelled directly.
   */
  @Override
  protected Bundle getAlertArgumentsForAbandon() {
    return null;
  }

  /**
   * Skip the camera image analysis processing.
   */
  @Override
  public boolean skipImageAnalysis() {
    return true;
  }
  
  @Override
  public void onCancel(View view) {
    // NOP
  }

  /**
   * No distance warning and no button updates in framework mode.
   */
  @Override
  protected void onUpdate() {
    // NOP
  }
  
  
  /**
   * No roll warning and no first-corner hint in framework mode.
   */
  @Override
  public void onIMUUpdate(double roll, double pitch) {
    // NOP
  }
  
  /**
   * Creation failures are silent here, even in debug builds.
   */
  @Override
  public void manageOnCreateFailure(Exception e) {
    // NOP
  }

}
