// Stand-in, under Robolectric, for the native core's profiling manager behind Utils (libmagicplan is
// not built here): the stand-in core measures nothing, so there is nothing to write.
package com.evravio.magicplan.shadows;

import com.evravio.magicplan.util.Utils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Utils.class)
public class ShadowUtils {

    @Implementation
    protected static void ProfilingManagerSave(String path) {
    }
}
