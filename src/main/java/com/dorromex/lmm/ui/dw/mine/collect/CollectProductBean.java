/*
 * An empty class with no fields or methods, so it carries no data.
 */
package com.dorromex.lmm.ui.dw.mine.collect;

public class CollectProductBean {
}
