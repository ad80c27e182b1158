// Stand-in, under Robolectric, for the native core's distance formatting (libmagicplan is not built
// here): a length in meters as text, in meters or in feet and inches (to the fraction of an inch the
// unit and precision set hold, whole inches for the others), in inches alone for the inch units (i to i_64).
package com.evravio.magicplan.shadows;

import com.evravio.magicplan.core.swig.Preferences.UnitAndPrecision;
import com.evravio.magicplan.util.ToolboxUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Locale;
import java.util.Map;

@Implements(ToolboxUtil.class)
public class ShadowToolboxUtil {

    @Implementation
    protected static String formatDistance(double distance, boolean isMetric) {
        if (isMetric) {
            return String.format(Locale.US, "%.2f m", distance);
        }
        // f_i_2 to f_i_64, then i_2 to i_64: halves to 64ths of an inch
        int setting = com.evravio.magicplan.core.swig.Preferences.get().getUnitAndPrecision().swigValue();
        int first = UnitAndPrecision.f_i_2.swigValue();
        long denominator = setting >= first && setting <= UnitAndPrecision.i_64.swigValue() ? 2L << ((setting - first) % 6) : 1;
        long units = Math.round(distance / 0.0254 * denominator), inches = units / denominator, part = units % denominator;
        while (part > 0 && part % 2 == 0) {
            part /= 2;
            denominator /= 2;
        }
        String fraction = part == 0 ? "" : Map.of("1/2", "\u00bd", "1/4", "\u00bc", "3/4", "\u00be", "1/8", "\u215b", "3/8", "\u215c",
                "5/8", "\u215d", "7/8", "\u215e").getOrDefault(part + "/" + denominator, " " + part + "/" + denominator);
        boolean inchesOnly = setting == UnitAndPrecision.i.swigValue()
                || setting >= UnitAndPrecision.i_2.swigValue() && setting <= UnitAndPrecision.i_64.swigValue();
        return (inchesOnly ? "" : (inches / 12) + "' ") + (inchesOnly ? inches : inches % 12) + fraction + "\"";
    }
}
