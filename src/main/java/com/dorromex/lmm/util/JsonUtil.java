/*
 * Converts lists to JSON, and JSON arrays back to ClassifyThirdBean lists, through one shared Gson
 * instance.
 */
package com.dorromex.lmm.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.ui.dw.classify.bean.ClassifyThirdBean;

import java.util.List;

public class JsonUtil {

    private static Gson gson = new Gson();

    public static String changeListToJson(List<?> list) {
        return gson.toJson(list);
    }

    public static List<ClassifyThirdBean> changeToClassifyThirdList(String result){
        // The TypeToken keeps the generic element type, so Gson builds ClassifyThirdBean items.
        List<ClassifyThirdBean> list = gson.fromJson(result,new TypeToken<List<ClassifyThirdBean>>() {
        }.getType());
        return list;
    }

}
