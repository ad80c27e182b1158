// Stand-in, under Robolectric, for the native core's distance formatting (libmagicplan is not built
// here): a length in meters as text, in meters or in feet and inches.
package com.evravio.magicplan.shadows;

import com.evravio.magicplan.util.ToolboxUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Locale;

@Implements(ToolboxUtil.class)
public class ShadowToolboxUtil {

    @Implementation
    protected static String formatDistance(double distance, boolean isMetric) {
        if (isMetric) {
            return String.format(Locale.US, "%.2f m", distance);
        }
        long inches = Math.round(distance / 0.0254);
        return (inches / 12) + "' " + (inches % 12) + "\"";
    }
}
