/*
 * Callbacks a photo editor view sends on a tap and on drawing.
 */
package com.evravio.magicplan.ui.common.views

interface IPhotoEditorViewListener {
  fun onTap()
  fun onDraw()
}
