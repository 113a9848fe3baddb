/*
 * One province in the region tree. It holds an id string, a name, the check flag the activity sets
 * so only the tapped province is painted white, and its cities.
 */
package com.dorromex.lmm.ui.dw.mine.join.supplier.delivery;

import java.util.List;

public class RegionListBean {

    private String ProvinceSysNo;
    private String ProvinceName;
    private boolean isCheck;
    /**
     * getCity returns this same list, and the activity uses it directly as the city column's data
     * and changes its flags.
     */
    private List<CityBean> City;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getProvinceSysNo() {
        return ProvinceSysNo;
    }

    public void setProvinceSysNo(String ProvinceSysNo) {
        this.ProvinceSysNo = ProvinceSysNo;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String ProvinceName) {
        this.ProvinceName = ProvinceName;
    }

    public List<CityBean> getCity() {
        return City;
    }

    public void setCity(List<CityBean> City) {
        this.City = City;
    }

}
