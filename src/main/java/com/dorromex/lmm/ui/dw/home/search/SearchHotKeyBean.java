/*
 * Holds the hot-search response that Gson fills from the hot_key and hot_cate fields: a list of
 * keyword strings and a list of categories, each reduced to its name.
 */
package com.dorromex.lmm.ui.dw.home.search;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchHotKeyBean {
    @SerializedName("hot_key")
    private List<String> hotKeyList;
    @SerializedName("hot_cate")
    private List<HotCate> hotCateList;

    public List<HotCate> getHotCateList() {
        return hotCateList;
    }

    public void setHotCateList(List<HotCate> hotCateList) {
        this.hotCateList = hotCateList;
    }

    public List<String> getHotKeyList() {
        return hotKeyList;
    }

    public void setHotKeyList(List<String> hotKeyList) {
        this.hotKeyList = hotKeyList;
    }

    /**
     * Only the category name is mapped; SearchActivity shows it as a chip and searches it as text.
     */
    public static class HotCate
    {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
