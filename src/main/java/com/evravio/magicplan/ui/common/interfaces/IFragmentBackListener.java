/*
 * Declares one callback with no arguments and no result, which implementers provide for callers to
 * invoke.
 */
package com.evravio.magicplan.ui.common.interfaces;

public interface IFragmentBackListener {
    void onBackPressedFromActivity();
}
