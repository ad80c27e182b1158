package com.zentetor.thermalsdk.image.measurements;

import com.zentetor.thermalsdk.image.Point;
import com.zentetor.thermalsdk.image.ThermalValue;

/**
 * A measurement over an area or a line: min, max and average values, their calculation switches
 * and the hot and cold spot markers.
 */
public interface MeasurementMarker {
    Point getMinMarkerPosition();

    boolean getMinMarker();

    void setMinMarker(boolean showColdSpotMarker) throws MeasurementException;

    Point getMaxMarkerPosition();

    boolean getMaxMarker();

    void setMaxMarker(boolean showHotSpotMarker) throws MeasurementException;

    ThermalValue getAvgValue();

    ThermalValue getMinValue();

    ThermalValue getMaxValue();

    boolean getAvgCalc();

    void setAvgCalc(boolean averageCalculationEnabled) throws MeasurementException;

    boolean getMinCalc();

    void setMinCalc(boolean minCalculationEnabled) throws MeasurementException;

    boolean getMaxCalc();

    void setMaxCalc(boolean maxCalculationEnabled) throws MeasurementException;

    AreaDimensions getAreaDimensions();

    boolean getAreaCalc();

    void setAreaCalc(boolean areaCalculationEnabled);
}
