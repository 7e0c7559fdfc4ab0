/*
 * Wraps fastjson parsing and serialisation so that each failure is logged through DebugLog and
 * turned into a null return instead of an exception. objectToArray and objectToObject round-trip
 * any object through a JSON string into a JSONObject. They then pick the child under a key, turn
 * it back into a string, and parse it into the target class with parseJsonArray or
 * parseJsonObject. Callers must therefore check every result for null.
 */
package com.vellalor.lib_common.net_utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.vellalor.lib_common.utils.DebugLog;

import java.util.List;

public class JsonUtil {

    /**
     * 解析Obj，返回子节点的集合
     *
     * @param key   节点的key
     * @param clazz 想要生成的对象
     */
    public static <T> List<T> objectToArray(Object o, String key, Class<T> clazz) {
        try {
            JSONObject jsonObject = toJsonObject(toJsonString(o));
            // A missing key makes get return null and toString throw, and the catch below turns
            // that into a null result. The same happens if toJsonObject returned null.
            String jsonArray = jsonObject.get(key).toString();
            return parseJsonArray(jsonArray, clazz);
        } catch (Exception e) {
            DebugLog.e("JsonUtil", "解析失败 , message = " + e.getMessage());
        }
        return null;
    }

    /**
     * 解析指定Obj，返回子节点Obj
     *
     * @param key   节点的key
     * @param clazz 想要生成的对象
     */
    public static <T> T objectToObject(Object o, String key, Class<T> clazz) {
        try {
            JSONObject jsonObject = toJsonObject(toJsonString(o));
            // Same key lookup as objectToArray; a missing key or unparsable input ends in the
            // logged null return.
            return parseJsonObject(jsonObject.get(key).toString(), clazz);
        } catch (Exception e) {
            DebugLog.e("JsonUtil", "解析失败 , message = " + e.getMessage());
        }
        return null;
    }

    /**
     * JSONArray 解析成 结果集合
     *
     * @param jsonString 想要被解析的String
     * @param clazz      想要生成的对象
     */
    public static <T> List<T> parseJsonArray(String jsonString, Class<T> clazz) {
        try {
            // Unlike the key-lookup helpers, failures here also log the input string, which shows
            // which payload did not match clazz.
            return JSON.parseArray(jsonString, clazz);
        } catch (Exception e) {
            DebugLog.e("JsonUtil", "解析失败 , message = " + e.getMessage());
            DebugLog.e("JsonUtil", "解析失败 , jsonString = " + jsonString);
        }
        return null;
    }

    /**
     * jsonString 解析成 对象
     *
     * @param jsonString 想要被解析的String
     * @param clazz      想要生成的对象
     */
    public static <T> T parseJsonObject(String jsonString, Class<T> clazz) {
        try {
            T result = JSON.parseObject(jsonString, clazz);
            return result;
        } catch (Exception e) {
            DebugLog.e("JsonUtil", "解析失败 , message = " + e.getMessage());
            DebugLog.e("JsonUtil", "解析失败 , jsonString = " + jsonString);
        }
        return null;
    }

    public static JSONObject toJsonObject(String jsonString) {
        try {
            // Returns an untyped JSONObject, the middle step used by the two key-lookup helpers.
            return JSON.parseObject(jsonString);
        } catch (Exception e) {
            DebugLog.e("JsonUtil", "解析失败 , message = " + e.getMessage());
        }
        return null;
    }


    public static String toJsonString(Object o) {
        try {
            return JSON.toJSONString(o);
        } catch (Exception e) {
            DebugLog.e("JsonUtil", "解析失败 , message = " + e.getMessage());
        }
        return null;
    }

    /**
     * 按 TypeReference 解析成对象
     */
    public static <T> T parseJsonObject(String jsonString, TypeReference<T> typeReference) {
        try {
            // The TypeReference overload keeps generic arguments such as a list element type,
            // which a plain Class cannot express.
            return JSON.parseObject(jsonString, typeReference);
        } catch (Exception e) {
            DebugLog.e("JsonUtil", "解析失败 , message = " + e.getMessage());
            DebugLog.e("JsonUtil", "解析失败 , jsonString = " + jsonString);
        }
        return null;
    }

}
