/*
 * Top-level response of the region-list request: a return code, a message and a Result that wraps
 * the province list. The presenter only checks that Result is non-null, and the activity reads
 * region_list from it.
 */
package com.dorromex.lmm.ui.dw.mine.join.supplier.delivery;

import java.util.List;

public class RegionBean {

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
     * Wrapper holding only region_list, the province list that becomes the activity's first
     * column.
     */
    public static class ResultBean {
        private List<RegionListBean> region_list;

        public List<RegionListBean> getRegion_list() {
            return region_list;
        }

        public void setRegion_list(List<RegionListBean> region_list) {
            this.region_list = region_list;
        }

    }
}
