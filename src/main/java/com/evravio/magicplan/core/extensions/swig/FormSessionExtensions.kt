/*
 * Converts form sessions between the SWIG wrapper and the core class by handing over the same
 * native pointer, so both refer to one native session.
 */
package com.evravio.magicplan.core.extensions.swig

import com.evravio.magicplan.core.editor.form.FormSession as CoreFormSession
import com.evravio.magicplan.core.swig.FormSession as SwigFormSession
import com.evravio.magicplan.core.swig.SharedFormSession

fun SwigFormSession.toCoreFormSession() : CoreFormSession = CoreFormSession(SwigFormSession.getCPtr(this))

fun SharedFormSession.toCoreFormSession() : CoreFormSession = CoreFormSession(SwigFormSession.getCPtr(this.get()))

/**
 * False is SWIG's ownership flag: the returned wrapper does not own the native session.
 */
fun CoreFormSession.toSwig() : SwigFormSession = SwigFormSession(this.nativeObject, false)
