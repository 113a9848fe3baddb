/*
 * Wraps one AMap PoiItem reference, fixed by the constructor and returned uncopied; null passes
 * through.
 */
package com.dorromex.lmm.event;

import com.amap.api.services.core.PoiItem;

/**
 * 设置地址信息
 */
public class SetAddressEvent {
    private PoiItem poiItem;

    public SetAddressEvent(PoiItem poiItem) {
        this.poiItem = poiItem;
    }

    public PoiItem getPoiItem() {
        return poiItem;
    }
}
