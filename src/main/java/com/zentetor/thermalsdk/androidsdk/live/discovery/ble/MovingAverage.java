package com.zentetor.thermalsdk.androidsdk.live.discovery.ble;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Average of the last few values added, used to steady the signal strength of a camera.
 */
final class MovingAverage {

    private final int windowSize;
    private final Deque<BigDecimal> window = new ArrayDeque<>();
    private BigDecimal sum = BigDecimal.ZERO;

    MovingAverage(int windowSize) {
        this.windowSize = windowSize;
    }

    void add(BigDecimal value) {
        sum = sum.add(value);
        window.addLast(value);
        if (window.size() > windowSize) {
            sum = sum.subtract(window.removeFirst());
        }
    }

    /**
     * Zero before any value was added.
     */
    BigDecimal getAverage() {
        if (window.isEmpty()) {
            return BigDecimal.ZERO;
        }
        return sum.divide(BigDecimal.valueOf(window.size()), 2, RoundingMode.HALF_UP);
    }
}
