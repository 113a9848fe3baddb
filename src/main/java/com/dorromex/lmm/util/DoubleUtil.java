/*
 * Adds or subtracts doubles through BigDecimal built from their decimal string forms, so money
 * sums do not drift.
 */
package com.dorromex.lmm.util;

import java.math.BigDecimal;

/**
 * Money arithmetic without binary rounding errors (0.1 + 0.2 gives 0.3).
 */
public class DoubleUtil {

    public static double add(double v1, double v2) {
        // Double.toString gives the shortest decimal that round-trips, such as "0.1", so
        // BigDecimal adds exact decimals before converting back.
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
