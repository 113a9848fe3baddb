/*
 * One city in the region tree. It holds an id string, a display name, the check flag the
 * delivery-scope screen sets, and the districts the district column shows while this city is
 * checked.
 */
package com.dorromex.lmm.ui.dw.mine.join.supplier.delivery;

import java.util.List;

public class CityBean {

    private String CitySysNo;
    private String CityName;
    private boolean isCheck;
    /**
     * getDistrict returns this same list, so the activity's district taps change the DistrictBean
     * objects stored here.
     */
    private List<DistrictBean> District;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getCitySysNo() {
        return CitySysNo;
    }

    public void setCitySysNo(String citySysNo) {
        CitySysNo = citySysNo;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public List<DistrictBean> getDistrict() {
        return District;
    }

    public void setDistrict(List<DistrictBean> district) {
        District = district;
    }
}
