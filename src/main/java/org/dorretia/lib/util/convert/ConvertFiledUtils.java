/*
 * Turns a parameter object into a map of field names to string values. It walks from the runtime
 * class up through its superclasses, stopping before Object. It reads each instance field by
 * reflection and leaves out null values.
 */
package org.dorretia.lib.util.convert;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import org.dorretia.lib.base.BaseParams;

/**
 * 将请求参数对象的字段转为表单Map：字段名为键，值转为字符串；未赋值(null)的字段不发送
 */
public class ConvertFiledUtils {

    public static <V> Map<String, V> getFiledInfo(BaseParams params) {
        Map<String, Object> map = new HashMap<>();
        if (params == null) {
            // Null params give an empty map; values are always Strings, so V must be String or a
            // supertype.
            return (Map<String, V>) map;
        }
        for (Class<?> c = params.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Static fields, synthetic fields and any File-typed field are left out.
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()
                        || File.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    Object value = field.get(params);
                    // Subclass fields are read first, so when a superclass has a field of the same
                    // name, the subclass value wins.
                    if (value != null && !map.containsKey(field.getName())) {
                        map.put(field.getName(), String.valueOf(value));
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return (Map<String, V>) map;
    }
}
