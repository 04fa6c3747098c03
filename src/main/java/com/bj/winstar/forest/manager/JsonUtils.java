/*
 * Thin wrappers over fastjson for parsing lists and arrays and for serialization; the static block
 * sets JavaBean compatibility before any of them run.
 */
package com.bj.winstar.forest.manager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.TypeUtils;

import java.util.List;

public class JsonUtils {

    static {
        TypeUtils.compatibleWithJavaBean = true;
    }

    public static <T> List<T> parseList(String jsonString, Class<T> clazz) {
        return JSON.parseArray(jsonString, clazz);
    }
    public static String[] parseStringArray(String jsonString) {
        List<String> list=parseList(jsonString,String.class);
        // A null parse result becomes an empty array, so callers get no null.
        return list == null ? new String[0] : list.toArray(new String[0]);
    }
    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }
}
