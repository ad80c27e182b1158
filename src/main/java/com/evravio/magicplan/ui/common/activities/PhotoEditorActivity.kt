/*
 * Hosts a photo markup editor. Once the editor view has been measured, it loads the image whose
 * path arrives in the intent extra, and the user can then draw polylines, shapes and text, pick
 * colors, undo and delete. One bottom sheet serves line widths, shapes and colors, so the addShape
 * and addPolyline flags decide how a tapped position is read, and resetBottomSheets clears them
 * whenever the sheet closes. The editor reports changes through onDraw and onTap, which keep the
 * undo button, the delete button, the text field and the keyboard in step. Validating draws the
 * editor into a bitmap and, on a background thread, writes it as PNG over the same path while
 * keeping the EXIF data.
 */
package com.evravio.magicplan.ui.common.activities

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.evravio.magicplan.MPApplication
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Color
import com.evravio.magicplan.core.swig.RGBAColor
import com.evravio.magicplan.databinding.ActivityPhotoEditorBinding
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.common.views.IPhotoEditorViewListener
import com.evravio.magicplan.ui.edition.interfaces.IColorSelectedListener
import com.evravio.magicplan.ui.views.BottomSheetListView
import com.evravio.magicplan.ui.views.GenericBottomSheetView
import com.evravio.magicplan.util.BitmapUtil
import com.evravio.magicplan.util.Storage
import com.evravio.magicplan.util.UiUtil
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileOutputStream

@StabilityInferred(parameters = 0)
class PhotoEditorActivity : BaseActivity(), IPhotoEditorViewListener,
    BottomSheetListView.OnItemSelectedListener, IColorSelectedListener,
    GenericBottomSheetView.ISheetVisibilityListener {

    /**
     * Assigned in onCreate, so any access before then throws.
     */
    lateinit var binding: ActivityPhotoEditorBinding

    /**
     * Set to true when saving starts so that onPrepareOptionsMenu drops the validate item and a
     * second save cannot start. It is cleared only on failure, because on success the activity
     * finishes.
     */
    private var isSaving = false
    /**
     * True while the text field is already bound to the current text selection; onDraw loads the
     * selection text and shows the keyboard only when this goes from false to true, so typing does
     * not reset the field.
     */
    private var isSelectingTextField = false
    private var addShape = false
    private var addPolyline = false
    /**
     * Last width picked from a sheet; it is only written, then passed straight to the editor.
     */
    private var lineWidth: Double = 1.0

    override fun hasActionBarOverlay() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super<BaseActivity>.onCreate(savedInstanceState)
        binding = ActivityPhotoEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initActionBar(R.string.Edit, true)
        ButterKnife.bind(this)
        // Each keystroke is forwarded to the editor, which updates the selected text item.
        binding.textField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.photoEditorView.updateText(s)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.photoEditorSheetView.setScrim(binding.photoEditorScrim)
        binding.photoEditorSheetView.setVisibilityListener(this)
        updateColorCell(android.graphics.Color.BLACK)
        binding.loadingLayout.visibility = View.VISIBLE
        // The image can only be loaded once the editor view has been measured
        binding.photoEditorView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself only after a layout with a non-zero size, so earlier
                // zero-size passes leave it in place to fire again.
                if (binding.photoEditorView.measuredWidth > 0
                    && binding.photoEditorView.measuredHeight > 0
                ) {
                    binding.photoEditorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // If the extra is missing, no image is loaded but the loading overlay is still
                    // hidden.
                    intent.getStringExtra("EXTRA_DESTINATION_PATH")?.let {
                        binding.photoEditorView.setImage(it, this@PhotoEditorActivity,
                            binding.photoEditorView.resources.getDimensionPixelSize(R.dimen.editor_toolbar_height)
                        )
                    }
                    binding.loadingLayout.visibility = View.GONE
                }
            }
        })
        binding.undoRedoContainer.redoButton.visibility = View.GONE
    }

    /**
     * Back first closes an open bottom sheet, restoring the toolbar and clearing the sheet flags,
     * and only leaves the activity when no sheet is shown.
     */
    override fun onBackPressed() {
        if (binding.photoEditorSheetView.visibility == View.VISIBLE) {
            binding.photoEditorSheetView.hide()
            binding.photoEditorToolbarView.visibility = View.VISIBLE
            resetBottomSheets()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        binding.photoEditorView.onDestroy()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.activity_photo_editor, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_validate) {
            onValidateClick()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Removing the item while saving stops validate from being tapped twice.
        if (isSaving && menu != null) {
            menu.removeItem(R.id.action_validate)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onDraw() {
        val canUndo = binding.photoEditorView.canUndo()
        binding.undoRedoContainer.undoButton.isEnabled = canUndo
        // A disabled undo button fades to 30% opacity rather than disappearing.
        binding.undoRedoContainer.undoButton.animate()
            .alpha(if (canUndo) 1.0f else 0.3f)
        binding.photoEditorToolbarView
            .findViewById<View>(R.id.deleteButton).visibility =
            if (binding.photoEditorView.hasSelection()) View.VISIBLE else View.INVISIBLE
        val isSelectionText = binding.photoEditorView.isSelectionText()
        if (isSelectionText) {
            // Acts only on the transition into a text selection: selecting text, then redrawing
            // while typing, fills the field just once.
            if (!isSelectingTextField) {
                if (!binding.textField.hasFocus()) {
                    binding.textField.requestFocus()
                }
                showKeyboard()
                binding.textField.setText(binding.photoEditorView.getSelectionText())
                // Puts the cursor after the last character.
                binding.textField.setSelection(binding.textField.text.length)
            }
        } else {
            closeKeyboard(binding.textField)
        }
        isSelectingTextField = isSelectionText
        // The editor can ask for the keyboard to close even while text is still selected, so this
        // check runs after the selection handling.
        if (binding.photoEditorView.shouldHideKeyboard()) {
            closeKeyboard(binding.textField)
        }
    }

    override fun onTap() {
        // Clearing the flag lets the next onDraw with a text selection refill the field.
        isSelectingTextField = false
        if (binding.photoEditorView.shouldShowKeyboard()) {
            showKeyboard()
        } else {
            closeKeyboard(binding.textField)
        }
    }

    override fun onItemSelected(position: Int) {
        if (addPolyline) {
            // Positions 0 to 4 map to widths 1, 2, 4, 6 and 8; for example position 3 gives 6.0. A
            // position past 4 throws.
            lineWidth = doubleArrayOf(1.0, 2.0, 4.0, 6.0, 8.0).get(position)
            binding.photoEditorView.addPolyline(lineWidth)
        }
        if (addShape) {
            // Positions follow the drawables set in onAddShapeClick: arrow, segments, rectangles, circles
            when (position) {
                0 -> binding.photoEditorView.addArrow()
                1, 2, 3 -> {
                    // Position 1 gives 2.0 and position 3 gives 6.0.
                    lineWidth = 2.0 * position
                    binding.photoEditorView.addSegment(lineWidth)
                }

                4, 5, 6, 7 -> {
                    // Position 4 gives width 0.0 and position 7 gives 6.0.
                    lineWidth = 2.0 * (position - 4)
                    binding.photoEditorView.addRectangle(lineWidth)
                }

                8, 9, 10, 11 -> {
                    // Same scale as rectangles: position 8 gives 0.0 and 11 gives 6.0.
                    lineWidth = 2.0 * (position - 8)
                    binding.photoEditorView.addCircle(lineWidth)
                }

                else -> {}
            }
        }
        // The sheet closes and both flags reset whichever list was shown.
        binding.photoEditorSheetView.hide()
        binding.photoEditorToolbarView.visibility = View.VISIBLE
        resetBottomSheets()
    }

    override fun onColorPicked(color: Int) {
        // Unpacks the ARGB int into per-channel values, with alpha passed last; for example
        // 0xFF336699 gives r 0x33, g 0x66, b 0x99 and a 0xFF.
        val rgbaColor = RGBAColor(
            (color shr 16 and 0xFF).toChar(), (color shr 8 and 0xFF).toChar(),
            (color and 0xFF).toChar(), (color shr 24 and 0xFF).toChar()
        )
        val rgb = Color(rgbaColor)
        binding.photoEditorView.setColor(rgb)
        binding.photoEditorSheetView.hide()
        binding.photoEditorToolbarView.visibility = View.VISIBLE
        updateColorCell(color)
    }

    override fun onHiding() = Unit

    /**
     * Dismissing the sheet restores the toolbar and clears the flags, just as a selection does.
     */
    override fun onCancel() {
        binding.photoEditorToolbarView.visibility = View.VISIBLE
        resetBottomSheets()
    }

    private fun onValidateClick() {
        isSaving = true
        invalidateOptionsMenu()
        // Lets the editor finish any pending edit before the view is captured.
        binding.photoEditorView.onDone()
        val imagePath = intent.getStringExtra("EXTRA_DESTINATION_PATH")!!
        // The cached source bitmap is used only for its size, so the export matches the original
        // image's pixel dimensions; if it is null, only the error toast is shown.
        val bitmapFromFile = binding.photoEditorView.getBitmapFromCache(imagePath)
        if (bitmapFromFile != null) {
            val exportedBitmap: Bitmap = Bitmap.createBitmap(
                bitmapFromFile.width,
                bitmapFromFile.height, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(exportedBitmap)
            // Drawing happens on the main thread before the background task starts, so the worker
            // only compresses and writes.
            binding.photoEditorView.draw(canvas)
            binding.loadingLayout.visibility = View.VISIBLE
            // File output runs on the shared thread pool, and the result is delivered back through
            // the completion listener.
            Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR) {
                val context: Context = this@PhotoEditorActivity
                var result = false
                // When storage is low the write is skipped and the result stays false, which leads
                // to the error toast.
                if (!Storage.isLowMemory(context)) {
                    try {
                        val f = File(imagePath)
                        // EXIF is read before the file is overwritten, since the PNG write
                        // replaces the original bytes, and is written back afterwards.
                        val exifProperties = BitmapUtil.copyExifProperties(imagePath)
                        // Wraps the stream so Sentry can record the file I/O; the quality value
                        // 100 has no effect for lossless PNG.
                        val fos: FileOutputStream =
                            SentryFileOutputStream.Factory.create(FileOutputStream(f), f)
                        try {
                            exportedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                            fos.flush()
                        } finally {
                            fos.close()
                        }
                        exportedBitmap.recycle()
                        BitmapUtil.pasteExifProperties(f, exifProperties)
                        result = true
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                result
            }.addOnCompleteListener(this) { task: Task<Boolean> ->
                if (task.result == true) {
                    // Success returns RESULT_OK and closes the editor.
                    setResult(RESULT_OK)
                    finish()
                } else {
                    UiUtil.toast(
                        this,
                        R.string.MarkupDoneError
                    )
                    // The failure path hides the overlay and brings back the validate item so the
                    // user can retry.
                    binding.loadingLayout.visibility = View.GONE
                    isSaving = false
                    invalidateOptionsMenu()
                }
            }
        } else {
            UiUtil.toast(
                this,
                R.string.MarkupDoneError
            )
            isSaving = false
            invalidateOptionsMenu()
        }
    }

    @OnClick(R.id.addPolylineButton)
    fun onAddPolylineClick() {
        binding.photoEditorToolbarView.visibility = View.GONE
        addPolyline = true
        val drawables = intArrayOf(
            R.drawable.icon_line_thickness_thiner,
            R.drawable.icon_line_thickness_thin,
            R.drawable.icon_line_thickness_medium,
            R.drawable.icon_line_thickness_thick,
            R.drawable.icon_line_thickness_thicker
        )
        // The order of these icons must match the width array in onItemSelected.
        binding.photoEditorSheetView.setItems(this, drawables, 3, R.string.Draw)
    }

    @OnClick(R.id.addShapeButton)
    fun onAddShapeClick() {
        binding.photoEditorToolbarView.visibility = View.GONE
        addShape = true
        val drawables = intArrayOf(
            R.drawable.icon_arrow,
            R.drawable.icon_line_thin,
            R.drawable.icon_line_medium,
            R.drawable.icon_line_thick,
            R.drawable.ic_square_full,
            R.drawable.ic_square_thin,
            R.drawable.ic_square_medium,
            R.drawable.ic_square_thick,
            R.drawable.ic_oval_full,
            R.drawable.icon_shape_circle_thin,
            R.drawable.icon_shape_circle_medium,
            R.drawable.icon_shape_circle_thick
        )
        // The order of these twelve icons is the position order that onItemSelected decodes.
        binding.photoEditorSheetView.setItems(this, drawables, 4, R.string.AddShape)
    }

    @OnClick(R.id.addTextButton)
    fun onAddTextClick() {
        // Clears the field and sets the flag so that the following onDraw does not overwrite the
        // empty field with selection text.
        binding.photoEditorView.addText()
        binding.textField.setText("")
        binding.textField.requestFocus()
        showKeyboard()
        isSelectingTextField = true
    }

    @OnClick(R.id.deleteButton)
    fun onDeleteClick() {
        binding.photoEditorView.deleteSelection()
    }

    @OnClick(R.id.undoButton)
    fun onUndoButtonClick() {
        binding.photoEditorView.undo()
    }

    @OnClick(R.id.selectedColor)
    fun onColorClick() {
        binding.photoEditorToolbarView.visibility = View.GONE
        // The palette comes from a resource array, and the pick arrives in onColorPicked.
        val colors = resources.getIntArray(R.array.picture_editor_colors).toList()
        binding.photoEditorSheetView.setColorItems(this, colors)
    }

    private fun updateColorCell(color: Int) {
        // Only when this check passes does the cell take the chosen color; otherwise its
        // background is set to black whatever the argument.
        if (MPApplication.isNougat()) {
            binding.photoEditorToolbarView
                .findViewById<ViewGroup>(R.id.selectedColor)
                .findViewById<ImageView>(R.id.colorCell)
                .backgroundTintList = ColorStateList.valueOf(color)
        } else {
            binding.photoEditorToolbarView
                .findViewById<ViewGroup>(R.id.selectedColor)
                .findViewById<ImageView>(R.id.colorCell)
                .setBackgroundColor(android.graphics.Color.BLACK)
        }
    }

    private fun showKeyboard() {
        // The flag value 1 is InputMethodManager.SHOW_IMPLICIT; any exception is only printed.
        try {
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                binding.textField, 1
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called whenever the sheet closes, so the next sheet starts with neither flag set.
     */
    private fun resetBottomSheets() {
        addShape = false
        addPolyline = false
    }
}
