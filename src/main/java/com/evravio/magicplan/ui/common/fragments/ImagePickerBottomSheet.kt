/*
 * Shows a bottom sheet with take-photo, pick-photo and, when enabled, delete-photo rows, and turns
 * each tap into one listener call followed by closing the sheet. onCreateDialog makes the sheet
 * open fully when shown, onCreateView wires the rows, and onResume narrows the window on wide
 * tablets. The delete row asks for confirmation first, and closing that dialog always closes the
 * sheet too.
 */
package com.evravio.magicplan.ui.common.fragments

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evravio.magicplan.R
import com.evravio.magicplan.ui.common.interfaces.IImagePickerBottomSheetListener
import com.evravio.magicplan.util.DisplayInfoUtil

/**
 * Shows camera, gallery and optional delete actions, and reports the chosen one to the listener
 * passed in here. The sheet that the fragment manager makes again after a rotation reports to its
 * host activity, the listener that callers pass, and keeps displayDelete in its arguments.
 */
class ImagePickerBottomSheet(private val givenListener: IImagePickerBottomSheetListener?, displayDelete: Boolean) : BottomSheetDialogFragment() {
	companion object {
		const val TAG = "ImagePickerDialogBottomSheet"
		private const val ARG_DISPLAY_DELETE = "displayDelete"
	}

	/**
	 * The fragment framework needs this no-argument constructor to recreate the sheet; it passes
	 * no listener and false for delete.
	 */
	constructor() : this(null, false)

	init {
		// The flag is kept in the arguments Bundle rather than in a field, and displayDelete reads
		// it back from there each time.
		arguments = Bundle().apply { putBoolean(ARG_DISPLAY_DELETE, displayDelete) }
	}

	/**
	 * This is read on every tap rather than cached; with no listener given, the host activity must
	 * implement the interface or the cast throws.
	 */
	val listener get() = givenListener ?: activity as IImagePickerBottomSheetListener
	val displayDelete get() = requireArguments().getBoolean(ARG_DISPLAY_DELETE)

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val parentView = inflater.inflate(R.layout.dialog_image_picker_bottom_sheet, container, false)
		val takePicBottomSheetButton = parentView.findViewById<ConstraintLayout>(R.id.takePicBottomSheetButton)
		val selectPicBottomSheetButton = parentView.findViewById<ConstraintLayout>(R.id.selectPicBottomSheetButton)
		val deletePicBottomSheetButton = parentView.findViewById<ConstraintLayout>(R.id.deletePicBottomSheetButton)

		takePicBottomSheetButton.setOnClickListener {
			listener.onRequestPhotoFromCamera(null)
			dismiss()
		}

		selectPicBottomSheetButton.setOnClickListener {
			listener.onRequestPhotoFromGallery(null)
			dismiss()
		}

		// Only the positive button of the confirmation calls onRequestDeletePhoto.
		deletePicBottomSheetButton.setOnClickListener {
			val builder = AlertDialog.Builder(context)
					.setMessage(R.string.DeletePhotoQuestion)
					.setPositiveButton(R.string.Delete) {_, _ ->  
						listener.onRequestDeletePhoto()
						dismiss()
					}
					.setNegativeButton(R.string.Cancel) { _, _ -> }

			// Whenever the confirmation dialog closes, by either button or by being cancelled, the
			// sheet closes as well.
			builder.setOnDismissListener {
				dismiss()
			}
			builder.show()
		}

		deletePicBottomSheetButton.visibility = if(displayDelete) View.VISIBLE else View.GONE

		return parentView
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = BottomSheetDialog(requireContext(), theme)
		dialog.setOnShowListener { di ->
			val bottomSheet = (di as BottomSheetDialog).findViewById<View?>(R.id.design_bottom_sheet)
			if (bottomSheet != null) {
				val behavior = BottomSheetBehavior.from(bottomSheet)
				// Opens the sheet at full height as soon as it shows, instead of at its collapsed
				// peek height.
				behavior.state = BottomSheetBehavior.STATE_EXPANDED
			}
		}
		return dialog
	}

	override fun onResume() {
		super.onResume()
		if (DisplayInfoUtil.isDeviceTablet()) {
			val displaySize = activity?.resources?.configuration
			// Caps the width at 600dp, converted to pixels, with full height; for example, a
			// tablet 800dp wide gets a 600dp window, while one 600dp or narrower keeps the
			// default.
			if (displaySize != null && displaySize.screenWidthDp > 600) {
				dialog?.window?.setLayout(DisplayInfoUtil.dpToPx(600), ViewGroup.LayoutParams.MATCH_PARENT)
			}
		}
	}
}
