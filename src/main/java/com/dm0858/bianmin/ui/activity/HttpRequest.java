/*
 * Turns a request object's fields into form parameters by reflection and builds its URL.
 * Subclasses set funcName, and callers run genParams, which copies every field gathered by
 * objToHash into the AjaxParams set. They then post to getFuncName, which appends funcName to the
 * shared basePath.
 */
package com.dm0858.bianmin.ui.activity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.AjaxParams;

public class HttpRequest extends AjaxParams{

    public static String basePath = "http://service.example/phpapi/info.php?func=";
    public String funcName;

    public String getFuncName() {
        return basePath+funcName;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }


    /**
     * Skips funcName and three other field names. Every other field is sent, static basePath
     * included, and a null value becomes an empty string. Any exception is swallowed, which leaves
     * whatever was put before it.
     */
    public void genParams(){
        try {
            HashMap<String, Object> map = objToHash(this);
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = map.get(key) == null ? "" : map.get(key).toString();
                if(key.equals("funcName")
                        || key.equals("ENCODING")
                        || key.equals("fileParams")
                        || key.equals("urlParams")){
                    continue;
                }
                this.put(key, value);
            }

        } catch (Exception e) {
        }
    }


    public static HashMap<String, Object> objToHash(Object obj)
            throws IllegalArgumentException, IllegalAccessException {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        // 得到类对象
        Class<?> clazz = obj.getClass();
        /* 收集该类及其所有父类（不含Object） */
        List<Class<?>> clsList = new ArrayList<Class<?>>();
        // Collects the class chain up to but excluding Object, subclass first; for HttpIndustry
        // the list begins HttpIndustry, HttpRequest, AjaxParams. obj must not be a bare Object, or
        // the null from getSuperclass makes equals throw.
        do {
            clsList.add(clazz);
            clazz = clazz.getSuperclass();
        } while (!clazz.equals(Object.class));
        Iterator<Class<?>> it = clsList.iterator();
        while (it.hasNext()) {
            Class<?> cls = it.next();
            Field[] fs = cls.getDeclaredFields();
            // Superclass fields are written after subclass ones, so when two classes declare the
            // same name the superclass value wins.
            for (int i = 0; i < fs.length; i++) {
                Field f = fs[i];
                f.setAccessible(true); // 设置些属性是可以访问的
                Object val = f.get(obj);// 得到此属性的值
                // 设置键值
                hashMap.put(f.getName(), val);
            }
        }
        return hashMap;
    }
}
