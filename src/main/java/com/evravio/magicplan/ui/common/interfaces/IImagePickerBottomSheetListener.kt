/*
 * Receives the action chosen in ImagePickerBottomSheet, which passes null for the View argument.
 */
package com.evravio.magicplan.ui.common.interfaces

import android.view.View

interface IImagePickerBottomSheetListener {
	fun onRequestPhotoFromCamera(v: View?)
	fun onRequestPhotoFromGallery(v: View?)
	fun onRequestDeletePhoto()
}
