/*
 * Callbacks with no arguments, one for choosing sign in and one for sign up.
 */
package com.evravio.magicplan.ui.common.interfaces

interface ISignInSignUpDialogListener {
	
	fun onSignIn()
	
	fun onSignUp()
}
