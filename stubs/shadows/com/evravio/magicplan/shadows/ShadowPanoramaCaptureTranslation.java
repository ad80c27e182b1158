// Stand-in, under Robolectric, for the native core's panorama capture texts
// (core.api.CorePanoramaCaptureTranslation; libMagicCore is not built here): each text is the app's
// own string of the same name, in the app's language.
package com.evravio.magicplan.shadows;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.api.CorePanoramaCaptureTranslation;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(CorePanoramaCaptureTranslation.class)
public class ShadowPanoramaCaptureTranslation {
    @Implementation
    protected static String WelletorTooltipInstruction() {
        return RuntimeEnvironment.getApplication().getString(R.string.WelletorTooltipInstruction);
    }
}
