/*
 * Holds the region-list response that SendAreaScopePresenter parses: a return code and message
 * plus Result, which nests provinces, their cities and each city's districts. Each level carries a
 * string sys number, a name and an isCheck flag. SendAreaActivity sets isCheck to track the
 * current selection, and because the nested lists are shared with its adapters, those flags
 * persist across clicks for as long as the tree is loaded. The activity parses the sys numbers
 * with Integer.valueOf, so each one must be a decimal integer string.
 */
package com.dorromex.lmm.ui.dw.mine.join.supplier.delivery;

import java.util.List;

public class SendAreaBean {

    /**
     * The presenter decides between success and empty only on Result being null or not, without
     * looking at this code.
     */
    private int ReturnCode;
    private String ReturnMsg;
    private ResultBean Result;

    public int getReturnCode() {
        return ReturnCode;
    }

    public void setReturnCode(int ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    public String getReturnMsg() {
        return ReturnMsg;
    }

    public void setReturnMsg(String ReturnMsg) {
        this.ReturnMsg = ReturnMsg;
    }

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    /**
     * Wraps the province list that the activity shows in its first column.
     */
    public static class ResultBean {
        private List<RegionListBean> region_list;

        public List<RegionListBean> getRegion_list() {
            return region_list;
        }

        public void setRegion_list(List<RegionListBean> region_list) {
            this.region_list = region_list;
        }

        /**
         * One province; the activity keeps at most one of these checked at a time.
         */
        public static class RegionListBean {

            private String ProvinceSysNo;
            private String ProvinceName;
            /**
             * Cities of this province, shown in the second column when the province is selected;
             * the activity expects it to be non-null and non-empty.
             */
            private List<CityBean> City;
            /**
             * The checked flag on a city is not reset when another province is chosen, so
             * returning to this province brings back its earlier city.
             */
            private boolean isCheck;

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

            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }

            /**
             * One city; its districts fill the third column when it is selected, and at most one
             * city per province is checked.
             */
            public static class CityBean {

                private String CitySysNo;
                private String CityName;
                private List<DistrictBean> District;
                private boolean isCheck;

                public boolean isCheck() {
                    return isCheck;
                }

                public void setCheck(boolean check) {
                    isCheck = check;
                }

                public String getCitySysNo() {
                    return CitySysNo;
                }

                public void setCitySysNo(String CitySysNo) {
                    this.CitySysNo = CitySysNo;
                }

                public String getCityName() {
                    return CityName;
                }

                public void setCityName(String CityName) {
                    this.CityName = CityName;
                }

                public List<DistrictBean> getDistrict() {
                    return District;
                }

                public void setDistrict(List<DistrictBean> District) {
                    this.District = District;
                }

                /**
                 * One district; any number can be checked, but each province or city click clears
                 * them throughout the tree.
                 */
                public static class DistrictBean {

                    private String DistrictSysNo;
                    private String DistrictName;
                    private boolean isCheck;

                    public boolean isCheck() {
                        return isCheck;
                    }

                    public void setCheck(boolean check) {
                        isCheck = check;
                    }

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
                }
            }
        }
    }
}
