/*
 * Names the two status values of a product's limited-time discount, so code compares against
 * constants instead of bare numbers.
 */
package com.dorromex.lmm.base;

public class Constant {

    /**
     * Limited-time discount status of a product: off.
     */
    public static final int DISCOUNT_TYPE_CLOSE = 0;
    /**
     * Limited-time discount status of a product: running.
     */
    public static final int DISCOUNT_TYPE_OPEN = 1;
}
