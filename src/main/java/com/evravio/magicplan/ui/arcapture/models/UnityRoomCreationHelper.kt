/*
 * Turns the JSON sent when a room is closed into native capture attributes, builds the room
 * through swig.CreateARKitRoom, and then attaches each created photo annotation's image to its
 * furniture item. createRoomFromJson parses the JSON into UnityCloseRoomData and converts corners,
 * wall items and photo annotations, skipping any entry with a missing field. Only when creation
 * succeeds does it call addPhotoAnnotationsIfNeeded. That step maps each created annotation back
 * to its JSON entry through the same null filter, so the two filters must stay identical.
 */
package com.evravio.magicplan.ui.arcapture.models

import android.content.Context
import android.provider.MediaStore

import com.google.gson.Gson
import com.evravio.magicplan.core.api.Services
import com.evravio.magicplan.core.swig.CaptureCornerAttribute
import com.evravio.magicplan.core.swig.CaptureCornerAttributes
import com.evravio.magicplan.core.swig.CaptureInsertedItemAttributes
import com.evravio.magicplan.core.swig.CapturePhotoAnnotationAttribute
import com.evravio.magicplan.core.swig.CapturePhotoAnnotationAttributes
import com.evravio.magicplan.core.swig.CaptureWallItemAttribute
import com.evravio.magicplan.core.swig.CaptureWallItemAttributes
import com.evravio.magicplan.core.swig.CapturedWallItem
import com.evravio.magicplan.core.swig.CreateARKitRoomReturn
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.core.swig.PMRoom
import com.evravio.magicplan.core.swig.PMVec2f
import com.evravio.magicplan.core.swig.ProjectManagerPrivate
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.ui.edition.helpers.FormFragmentHelper
import com.evravio.magicplan.util.BitmapUtil
import com.evravio.magicplan.util.Logger
import com.evravio.magicplan.util.Preferences

import java.io.File
import java.util.HashMap

object UnityRoomCreationHelper {

    /**
     * Returns whether the native room creation succeeded. Failures while attaching photos are
     * logged and do not change the result.
     */
    fun createRoomFromJson(context: Context, room: PMRoom, json: String,
        canWriteExternalStorage: Boolean): Boolean {
        Logger.logDebug("JSON data for capture is $json")
        val capturedCorners = CaptureCornerAttributes()
        val capturedWalls = CaptureWallItemAttributes()
        val capturedPhotoAnnotations = CapturePhotoAnnotationAttributes()
        val gson = Gson()
        // Malformed JSON throws from Gson here, and this method does not catch it.
        val closeRoomData: UnityCloseRoomData = gson.fromJson(json, UnityCloseRoomData::class.java)
        closeRoomData.listCorners?.forEach {
            if (it.position != null) {
                val captureCornerAttribute = CaptureCornerAttribute()
                // Corners, wall-item corners and photo positions all get the same Z flip, so they
                // share one frame.
                captureCornerAttribute.finalPosition = it.position!!.toEigenVector3(shouldInvertZ = true)
                captureCornerAttribute.isFirstPointOfDoor = it.isStartingDoor
                captureCornerAttribute.isLastPointOfDoor = it.isEndingDoor
                capturedCorners.add(captureCornerAttribute)
            }
        }
        closeRoomData.listWallItems?.forEach {
            if (it.startCorner != null && it.endCorner != null) {
                val captureWallItemAttribute = CaptureWallItemAttribute()
                // Type 2 becomes a window and every other value becomes a simple door (see
                // UnityWallAttribute.isDoor).
                captureWallItemAttribute._type = if (it.isDoor) {
                    CapturedWallItem.CapturedWallItem_SimpleDoor
                } else {
                    CapturedWallItem.CapturedWallItem_Window
                }
                captureWallItemAttribute._subtype = it.subType
                val startCorner = it.startCorner!!.toEigenVector3(shouldInvertZ = true)
                val endCorner = it.endCorner!!.toEigenVector3(shouldInvertZ = true)
                // The bounding box receives exactly two points, the start corner and then the end
                // corner.
                captureWallItemAttribute._boundingBox.add(startCorner)
                captureWallItemAttribute._boundingBox.add(endCorner)
                captureWallItemAttribute._planeIdx = 0
                capturedWalls.add(captureWallItemAttribute)
            }
        }
        closeRoomData.listPhotoAnnotations?.forEach {
            if (it.position != null && it.rotation != null && it.path != null) {
                // The annotation takes the 2D point (x, -z), so y is dropped. Its angle is the Y
                // rotation converted from degrees to radians, e.g. 90 gives about 1.5708.
                val capturePhotoAnnotationAttribute = CapturePhotoAnnotationAttribute(
                    PMVec2f(it.position!!.x.toDouble(), -it.position!!.z.toDouble()),
                    it.rotation!!.y * (Math.PI / 180.0),
                    it.path
                )
                capturedPhotoAnnotations.add(capturePhotoAnnotationAttribute)
            }
        }
        // No inserted items are produced from this JSON, so an empty collection is passed.
        val captureInsertedItems = CaptureInsertedItemAttributes()
        val captureRoomReturn: CreateARKitRoomReturn = swig.CreateARKitRoom(capturedCorners, capturedWalls,
            capturedPhotoAnnotations, captureInsertedItems, closeRoomData.ceilingHeight, room, room.floor, true, true)

        if (captureRoomReturn.success()) {
            addPhotoAnnotationsIfNeeded(context, room, closeRoomData, captureRoomReturn, canWriteExternalStorage)
        }

        return captureRoomReturn.success()
    }

    /**
     * Links each created photo annotation to its room furniture item: it appends a new image
     * value, copies the captured file into the plan and commits. It can also save the image to the
     * gallery. Any exception stops the remaining photos and is only logged.
     */
    private fun addPhotoAnnotationsIfNeeded(context: Context, room: PMRoom, closeRoomData: UnityCloseRoomData,
        createARKitRoomReturn: CreateARKitRoomReturn, canWriteExternalStorage: Boolean) {
        try {
            if (closeRoomData.listPhotoAnnotations != null) {
                // The plan is needed to initialise each FormSession below.
                val plan = ProjectManagerPrivate.Instance().getPlan(room.floor.plan.planId)

                for (photo in createARKitRoomReturn.createdPhotoAnnotations) {
                    // Annotations whose furniture index yields no item are skipped silently.
                    val item = room.getFurnitureAt(photo.roomFurnitureIndex)
                    if (item != null) {
                        val photoSession = FormSession()
                        photoSession.init(plan, item)
                        // Appending at the current array size adds the new image after the
                        // existing ones, e.g. two images already present gives index 2.
                        val nextValueIndex = photoSession.getValue(swig.getFieldImage()).asArray().size.toLong()
                        photoSession.addValueAtIndex(swig.getFieldImage(), nextValueIndex)
                        val photoAddedEventProperties = HashMap<String, String>()
                        photoAddedEventProperties["project_id"] = room.planId
                        photoAddedEventProperties["context"] = "object"
                        photoAddedEventProperties["camera_type"] = "photo"
                        Services.getAnalyticsService()?.track("Photo Added", photoAddedEventProperties)

                        // The index refers to the photos passed to CreateARKitRoom, i.e. the JSON
                        // entries that have a position, a rotation and a path. An out-of-range
                        // value throws and ends up in the catch below.
                        val capturedPhoto = closeRoomData.listPhotoAnnotations!!.filter {
                            it.position != null && it.rotation != null && it.path != null
                        }[photo.capturePhotoAnnotationIndex]
                        // The filtered entry always has a non-null path, so this assertion holds
                        // whenever the index is in range.
                        val src = capturedPhoto.path!!
                        val fileNamePhoto = FormFragmentHelper.copyImageFromPath(room.floor.plan, photoSession,
                            swig.getFieldImage(), src)
                        // The copied image value is committed before any gallery export, so a
                        // gallery failure does not undo it.
                        photoSession.commit()
                        // Save photo to gallery
                        if (Preferences.getBoolean(context, "PREF_SAVE_TO_GALLERY")) {
                            // Save to gallery
                            if (canWriteExternalStorage) {
                                // The bitmap is decoded from the copy returned above, not from the
                                // source path.
                                val bitmap = BitmapUtil.decodeBestPossibleBitmapFromFile(fileNamePhoto)
                                // Takes the last non-empty path segment of src, e.g.
                                // "/a/b/shot.png" gives "shot.png", then ".jpg" is appended.
                                var filename = src.split(File.separator.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[src.split(File.separator.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().size - 1]
                                filename += ".jpg"
                                MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, filename, filename)
                            }
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            Logger.logException(exception)
        }
    }

}
