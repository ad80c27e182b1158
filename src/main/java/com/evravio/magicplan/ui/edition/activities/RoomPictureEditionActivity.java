/*
 * Lets the user view, replace, export and delete the single photo attached to a plan room, on top
 * of the shared picture-editing screen. onCreate restores the room from an intent extra, and every
 * other handler reads it, so none of them may run before onCreate. Each handler rebuilds the photo
 * path from three parts: the plans directory, a folder named after the room's plan, and the file
 * name stored on the room. Changes to that name are persisted by saving the whole plan.
 */
package com.evravio.magicplan.ui.edition.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.extensions.swig.CoreUtils;
import com.evravio.magicplan.core.swig.PMRoom;
import com.evravio.magicplan.core.swig.PlanData;
import com.evravio.magicplan.ui.common.activities.PictureEditionActivity;
import com.evravio.magicplan.ui.common.tasks.ExportBitmapTask;
import com.evravio.magicplan.util.Storage;
import com.evravio.magicplan.util.Utils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class RoomPictureEditionActivity extends PictureEditionActivity {

  /**
   * Intent extra key holding the serialized room that onCreate reads.
   */
  public static final String ROOM = "room";

  private PMRoom room;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    room = CoreUtils.deserializeRoom(getIntent().getSerializableExtra(ROOM));
  }

  public PMRoom getRoom() {
    return room;
  }

  /**
   * When the room has no image name yet, a new unique file is made from the pattern Room-%d.jpg in
   * the plan folder. Otherwise the current file is reused, so the new photo replaces it. The
   * chosen path reaches the superclass as the button's tag.
   */
  @Override public void onRequestPhotoFromGallery(View pictureButton) {
    PlanData plan = room.getFloor().getPlan();
    File roomImageDirectory = new File(Storage.getPlansDirectory(), plan.getName());
    String photoName = CoreUtils.getImageFileName(room);
    File photoFile = photoName.isEmpty() ? Utils.generateUniqueFile(roomImageDirectory, "Room-%d.jpg") : new File(roomImageDirectory, photoName);
    pictureButton.setTag(photoFile.getAbsolutePath());
    super.onRequestPhotoFromGallery(pictureButton);
  }

  /**
   * Width and height are not used. The call only loads the stored photo into the inherited picture
   * view.
   */
  @Override public void onPictureDimensionsKnown(int width, int height) {
    PlanData plan = room.getFloor().getPlan();
    File roomImageDirectory = new File(Storage.getPlansDirectory(), plan.getName());
    File photoFile = new File(roomImageDirectory, CoreUtils.getImageFileName(room));
    String filePath = photoFile.getAbsolutePath();
    getImageLoader().loadImage(filePath, picture);
  }

  @Override public void onDelete(View deleteButton) {
    PlanData plan = room.getFloor().getPlan();
    File roomImageDirectory = new File(Storage.getPlansDirectory(), plan.getName());
    File photo = new File(roomImageDirectory, CoreUtils.getImageFileName(room));
    // The result of delete is not checked, so the name is cleared and the plan saved either way.
    // An empty name makes the next capture choose a fresh unique file.
    photo.delete();
    CoreUtils.setImageFileName(room, "");
    CoreUtils.savePlan(plan);
    finish();
  }

  @Override public void onExport(View exportButton) {
    PlanData plan = room.getFloor().getPlan();
    File roomImageDirectory = new File(Storage.getPlansDirectory(), plan.getName());
    File photoFile = new File(roomImageDirectory, CoreUtils.getImageFileName(room));
    // The export task holds the activity only through a weak reference, so a closed screen can
    // still be collected while the export is in progress.
    new ExportBitmapTask(new WeakReference<Context>(this), photoFile.getAbsolutePath(), photoFile.getName(), R.string.SavedToAlbum).execute();
  }

  @Override public void onPicturesReceivedFromCamera(ArrayList<String> obtainedPictures) {
    // Only the first received picture is used. A null or empty list changes nothing.
    if (obtainedPictures != null && obtainedPictures.size() > 0) {
      PlanData plan = room.getFloor().getPlan();
      File roomImageDirectory = new File(Storage.getPlansDirectory(), plan.getName());
      File photoFile = CoreUtils.getImageFileName(room).isEmpty() ? Utils.generateUniqueFile(roomImageDirectory, "Room-%d.jpg")
          : new File(roomImageDirectory, CoreUtils.getImageFileName(room));
      // The order is copy, record the name, save, then delete the received file. The source is
      // removed only after it has been copied into the plan folder.
      Utils.copyfile(obtainedPictures.get(0), photoFile.getAbsolutePath());
      CoreUtils.setImageFileName(room, photoFile.getName());
      CoreUtils.savePlan(plan);
      new File(obtainedPictures.get(0)).delete();
      String filePath = new File(roomImageDirectory, CoreUtils.getImageFileName(room)).getAbsolutePath();
      getImageLoader().loadImage(filePath, picture);
    }
  }

  @Override public void onPicturesReceivedFromGallery(ArrayList<String> obtainedPictures) {
    if (obtainedPictures != null && obtainedPictures.size() > 0) {
      File photo = new File(obtainedPictures.get(0));
      // Only the file name is stored on the room, while the image itself is loaded from the
      // received file's own path.
      CoreUtils.setImageFileName(room, photo.getName());
      CoreUtils.savePlan(room.getFloor().getPlan());
      getImageLoader().loadImage(photo.getAbsolutePath(), picture);
    }
  }

  /**
   * Fixed name under which this screen is reported to analytics.
   */
  @Override protected String getAnalyticsScreenName() {
    return "EditionRoomPicture::Show";
  }
}
