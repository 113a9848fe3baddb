/*
 * String constants that name home-screen selection types; each value is spelled the same as its
 * field name.
 */
package com.dorromex.lmm.util;

public class GolbeParam {
    public static String Home_select_type_sendprice = "Home_select_type_sendprice";
    public static String Home_select_type_praise = "Home_select_type_praise";
    public static String Home_select_type_all = "Home_select_type_all";
    public static String Home_select_type_focus = "Home_select_type_focus";

}
