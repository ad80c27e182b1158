/*
 * Handles form fields that hold SVG drawings or photos. SVG text arrives from another app, from
 * the SVG editor, or from a URL on the clipboard; it is checked and then stored in the
 * FormSession, and the cells are refreshed. The image helpers copy or save files into the plan's
 * base folder under the first free "imgN.jpg" name and store that name as an indexed form value.
 * The two request codes let the hosting activity tell which picker has returned.
 */
package com.evravio.magicplan.ui.edition.helpers

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.URLUtil
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.core.swig.FormValue
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.SVGHelper
import com.evravio.magicplan.core.swig.SymbolManager
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.core.theta.model.Photo
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment
import com.evravio.magicplan.ui.edition.activities.SVGEditorActivity
import com.evravio.magicplan.ui.edition.interfaces.IFormEventChanged
import com.evravio.magicplan.ui.edition.interfaces.IFormSvgRequestListener
import com.evravio.magicplan.ui.edition.tasks.HttpSVGRequestTask
import com.evravio.magicplan.util.BitmapUtil
import com.evravio.magicplan.util.Utils
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.lang.ref.WeakReference

object FormFragmentHelper {
    /**
     * Both codes go to startActivityForResult, so each must stay distinct from the other request
     * codes the activity handles.
     */
    const val REQUEST_PICK_SVG_FROM_ANOTHER_APP = 103
    const val REQUEST_PICK_SVG_FROM_EDITOR = 104

    @JvmStatic
    fun pickSVGFromAnotherApp(activity: BaseActivity) {
        // The MIME type and ACTION_GET_CONTENT let any app that offers SVG content answer; its
        // result comes back under REQUEST_PICK_SVG_FROM_ANOTHER_APP.
        val intent = Intent()
        intent.setType("image/svg+xml")
        intent.setAction(Intent.ACTION_GET_CONTENT)
        activity.startActivityForResult(intent, REQUEST_PICK_SVG_FROM_ANOTHER_APP)
    }

    /**
     * A null value means nothing could be fetched and shows the "unable to fetch" alert. Text that
     * fails validation shows the wrong-file-type alert instead. Valid text is written to the
     * field, and every cell is then refreshed.
     */
    @JvmStatic
    fun checkSVGContentValid(listener: IFormEventChanged, activity: BaseActivity?, originalSvgValue: String?, formSession: FormSession, selectedField: Field) {
        if (originalSvgValue != null) {
            // The stored value is the text returned by extractSVG, not the raw input.
            val svg = SVGHelper.extractSVG(originalSvgValue)

            // test if the svg is valid
            if (SVGHelper.isSVGValid(svg)) {
                formSession.setValue(selectedField.getID(), swig.FormValueWithString(svg))
                listener.updateAllCells()
            } else {
                // The dialog is shown only while the activity and its fragment manager are still
                // alive, because a fragment transaction can fail on a finishing or destroyed
                // activity.
                if (activity != null && !activity.isFinishing && !activity.isDestroyed && !(activity.supportFragmentManager.isDestroyed)) {
                    val fragment = AlertDialogFragment()
                    // The listener is empty, so the dialog only informs and triggers no follow-up
                    // action.
                    fragment.setListener(object : AlertDialogFragment.Listener() {
                        override fun onOk() { }
                        override fun onCancel() { }
                    })
                    // The bundle carries the dialog's title, message and button text.
                    val bundle = Bundle()
                    bundle.putString("Title", activity.getString(R.string.Paste))
                    bundle.putString("Message", activity.getString(R.string.SVGPasteErrorWrongFileType))
                    bundle.putString("OK", activity.getString(R.string.OK))
                    fragment.setArguments(bundle)
                    fragment.show(activity.getSupportFragmentManager(), null)
                }
            }
        } else {
            if (activity != null && !activity.isFinishing && !activity.isDestroyed && !(activity.supportFragmentManager.isDestroyed)) {
                val fragment = AlertDialogFragment()
                fragment.setListener(object : AlertDialogFragment.Listener() {
                    override fun onOk() { }
                    override fun onCancel() { }
                })
                val bundle = Bundle()
                bundle.putString("Title", activity.getString(R.string.Paste))
                bundle.putString("Message", activity.getString(R.string.SVGPasteErrorUnableToFetch))
                bundle.putString("OK", activity.getString(R.string.OK))
                fragment.setArguments(bundle)
                fragment.show(activity.getSupportFragmentManager(), null)
            }
        }
    }

    @JvmStatic
    fun onSvgPickedFromThirdApp(listener: IFormEventChanged, activity: BaseActivity, intent: Intent, formSession: FormSession, selectedField: Field) {
        // Without a data URI the method returns silently and shows no dialog.
        val uri = intent.data
        if (uri == null)
            return

        val contentResolver = activity.getContentResolver()
        val svgBuilder = StringBuilder()
        try {
            // openInputStream may return null; in that case the builder stays empty.
            val inputStream = contentResolver.openInputStream(uri)
            if (inputStream != null) {
                BufferedReader(InputStreamReader(inputStream)).use { reader ->
                    var line: String?
                    while ((reader.readLine().also { line = it }) != null) {
                        svgBuilder.append(line)
                        svgBuilder.append('\n')
                    }
                }
            }
        } catch (e: IOException) {
            // A failed read is only logged. The empty or partial text still goes on to validation,
            // so this path never reaches the unable-to-fetch branch, because a string and never
            // null is passed.
            e.printStackTrace()
        }
        // Exceptions raised while validating or storing the value are logged rather than
        // propagated.
        try {
            val originalSvgValue = svgBuilder.toString()
            checkSVGContentValid(listener, activity, originalSvgValue, formSession, selectedField)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * selectedItem 0 opens another app, 1 opens the SVG editor, and any other value reads a URL
     * from the clipboard.
     */
    @JvmStatic
    fun onSvgPicked(listener: IFormSvgRequestListener, activity: BaseActivity, selectedItem: Int, formSession: FormSession, selectedField: Field) {
        when (selectedItem) {
            0//Pick from another app
            -> {
                // Without storage access, only the permission request is made and no picker is
                // started.
                if (activity.canAccessStorage()) {
                    pickSVGFromAnotherApp(activity)
                } else {
                    activity.askForPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE, BaseActivity.RequestCode_Permission_Storage)
                }
            }
            1 -> {
                val intent = Intent(
                        activity,
                        SVGEditorActivity::class.java
                )
                // The editor receives the field's current value as a string, and its result
                // returns under REQUEST_PICK_SVG_FROM_EDITOR.
                val value = formSession.getValue(selectedField.getID())
                intent.putExtra("EXTRA_SVG_CONTENT", value.asString())
                activity.startActivityForResult(intent, REQUEST_PICK_SVG_FROM_EDITOR)
            }
            else -> {
                //Paste URL from the clipboard
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Only the first clip item is read. A missing clip or non-text item leads to empty
                // text, which falls through to the error alert.
                val item = clipboard.primaryClip?.getItemAt(0)
                var text: String? = null
                if (item != null) {
                    text = item.text?.toString()
                }
                if (text == null) text = ""
                if (text.length > 0 && URLUtil.isValidUrl(text)) {
                    // Weak references keep the pending request from holding the activity and the
                    // listener alive while the request runs.
                    val task =
                            HttpSVGRequestTask(WeakReference<BaseActivity>(activity), WeakReference<IFormSvgRequestListener>(listener))
                    task.execute(text)
                } else {
                    val fragment = AlertDialogFragment()
                    fragment.setListener(object : AlertDialogFragment.Listener() {
                        override fun onOk() { }
                        override fun onCancel() { }
                    })
                    val bundle = Bundle()
                    bundle.putString("Title", activity.getString(R.string.Paste))
                    bundle.putString("Message", activity.getString(R.string.SVGPasteErrorMessage))
                    bundle.putString("OK", activity.getString(R.string.OK))
                    fragment.setArguments(bundle)
                    fragment.show(activity.getSupportFragmentManager(), null)
                }
            }
        }
    }

    @JvmStatic
    fun copyFilesWithPaths(plan: PlanData, formSession: FormSession, selectedField: Field, photoPaths: ArrayList<String>, isUpdatedPicture: Boolean, imageIndex: Int) {
        val count = photoPaths.size
        for (i in 0 until count) {
            // The name is looked up again on each pass after the previous copy has created its
            // file, so the names in one call differ.
            val imgName = getPhotoName(plan)
            val newPath = plan.basePath + File.separator + imgName
            val copied = Utils.copyfile(photoPaths[i], newPath)
            if (copied) {
                // The source is deleted only after a successful copy, which makes this a move.
                File(photoPaths[i]).delete()
                val value = swig.FormValueWithString(imgName)
                value.setIndex((imageIndex + i).toLong())
                formSession.setValue(selectedField.getID(), value)
            }
        }
    }

    @JvmStatic
    fun copyImageFromPath(plan: PlanData, formSession: FormSession, selectedField: Field, cachedPath: String) {
        copyImageFromPath(plan, formSession, selectedField.getID(), cachedPath)
    }

    @JvmStatic
    fun copyImageFromPath(plan: PlanData, formSession: FormSession, fieldId: String, cachedPath: String): String {
        val imgName = getPhotoName(plan)
        val newPath = plan.basePath + File.separator + imgName
        val copied = Utils.copyfile(cachedPath, newPath)
        if (copied) {
            File(cachedPath).delete()
            val value = swig.FormValueWithString(imgName)
            value.setIndex(0)
            formSession.setValue(fieldId, value)
        }
        return newPath
    }

    @JvmStatic
    fun getPhotoName(plan: PlanData): String {
        var i = 0
        // This initial value is always overwritten before the loop breaks.
        var images = ""
        while (true) {
            val imgName = "img$i.jpg"
            val basePath = plan.basePath
            val imagePath = basePath + File.separator + imgName
            if (!File(imagePath).exists()) {
                images = imgName
                break
            }
            i++
        }
        return images
    }

    @JvmStatic
    fun save360Photo(plan: PlanData, formSession: FormSession, selectedField: Field, photo: Photo?) {
        if (photo != null) {
            val imgName = getPhotoName(plan)
            val basePath = plan.basePath
            val path = basePath + File.separator + imgName
            try {
                BitmapUtil.saveBitmapToFile(photo.photo, File(path), Bitmap.CompressFormat.JPEG)
                val formValue = formSession.getValue(selectedField.getID())
                // An existing value is looked for only when the field holds an array, and index 0
                // is then removed so that the new name takes its place.
                val filesValue = if (formValue.isArray()) formValue.asArray().get(0).asString() else null
                if (filesValue != null) {
                    val value = FormValue()
                    value.setIndex(0)
                    formSession.removeValue(selectedField.getID(), value)
                }
                val value = swig.FormValueWithString(imgName)
                value.setIndex(0)
                formSession.setValue(selectedField.getID(), value)
                // The angles are stored as strings: orientationAngle goes to yaw, elevetionAngle
                // to pitch and horizontalAngle to roll.
                formSession.setValue(swig.getFieldYaw(), swig.FormValueWithString(photo.orientationAngle.toString() + ""))
                formSession.setValue(swig.getFieldPitch(), swig.FormValueWithString(photo.elevetionAngle.toString() + ""))
                formSession.setValue(swig.getFieldRoll(), swig.FormValueWithString(photo.horizontalAngle.toString() + ""))
                // The bitmap is recycled after being stored, so the caller's Photo bitmap can no
                // longer be drawn.
                photo.photo.recycle()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun getCustomFields(): List<Field> {
        val form = SymbolManager.get().getForm(swig.getFormDynamicCustomAttributes())
        val list: MutableList<Field> = ArrayList()
        if (form != null) {
            val count = form.getFieldCount()
            // Field indices are Long, so the range starts at 0L to match getFieldCount.
            for (i in 0L until count) {
                val field = form.getFieldAt(i)
                list.add(field)
            }
        }
        return list
    }
}
