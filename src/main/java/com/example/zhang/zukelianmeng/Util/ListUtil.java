package com.example.zhang.zukelianmeng.Util;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * 集合转换
 */
public class ListUtil {
    /**
     * Every element of the array as a string, in order.
     */
    public static List<String> arrayList2stringList(JSONArray jsonArray) throws JSONException {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // org.json getString turns numbers and JSON null into text; an empty array gives an
            // empty list.
            list.add(jsonArray.getString(i));
        }
        return list;
    }
}
