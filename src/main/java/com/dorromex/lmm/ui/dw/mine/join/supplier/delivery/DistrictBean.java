/*
 * Holds one district's SysNo and name, plus a check flag that the picker toggles for each selected
 * row.
 */
package com.dorromex.lmm.ui.dw.mine.join.supplier.delivery;

/**
 * One district in the region tree.
 */
public class DistrictBean {
    /**
     * Stored as a String, while SendAreaBean keeps district SysNos as Integers, so copying picks
     * across means parsing this value.
     */
    private String DistrictSysNo;
    private String DistrictName;
    /**
     * Marks a picked district; several may be checked.
     */
    private boolean isCheck;

    public String getDistrictSysNo() {
        return DistrictSysNo;
    }

    public void setDistrictSysNo(String DistrictSysNo) {
        this.DistrictSysNo = DistrictSysNo;
    }

    public String getDistrictName() {
        return DistrictName;
    }

    public void setDistrictName(String DistrictName) {
        this.DistrictName = DistrictName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
