/*
 * Callable that logs and then starts the session's custom symbol upload, returning null because it
 * yields no value.
 */
package com.evravio.magicplan.ui.plans.activities

import com.evravio.magicplan.network.Session
import com.evravio.magicplan.util.Logger

import java.util.concurrent.Callable

internal object UploadSymbolsCallable : Callable<Void?> {
	override fun call(): Void? {
		Logger.logDebug("Uploading symbols");
		Session.uploadCustomSymbols();
		return null;
	}
}
