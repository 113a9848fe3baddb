/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.dorromex.lmm.ui.dw.main;

public class MainPresenter {
}
