/*
 * Shows a dialog with an inflated custom layout asking the user to sign in or sign up, and
 * forwards the choice to the given listener. The negative button calls onSignIn and the positive
 * button calls onSignUp. The dialog and binding fields are lateinit and only assigned inside
 * showPickerDialog.
 */
package com.evravio.magicplan.ui.plans.views

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater

import com.evravio.magicplan.R
import com.evravio.magicplan.databinding.DialogSignInSignUpBinding
import com.evravio.magicplan.ui.common.interfaces.ISignInSignUpDialogListener

class HomeScreenSignInSignUpDialog(context: Context, var listener: ISignInSignUpDialogListener): AlertDialog.Builder(context) {
  private lateinit var dialog: AlertDialog
  private lateinit var binding: DialogSignInSignUpBinding

  fun showPickerDialog() {
    binding = DialogSignInSignUpBinding.inflate(LayoutInflater.from(context))
    dialog = AlertDialog.Builder(context)
      .setView(binding.root)
      .setTitle(context.resources.getString(R.string.SignInSignUpTitle))
      .setNegativeButton(context.resources.getString(R.string.signInButtonTextLogin)) { _, _ -> onSignIn() }
      .setPositiveButton(context.resources.getString(R.string.signUp)) { _, _ -> onSignUp() }
      .create()
    // Each call inflates a fresh binding and builds a new dialog, replacing the previous
    // references.
    dialog.show()
  }

  private fun onSignIn() {
    listener.onSignIn()
  }

  private fun onSignUp() {
    listener.onSignUp()
  }
}
