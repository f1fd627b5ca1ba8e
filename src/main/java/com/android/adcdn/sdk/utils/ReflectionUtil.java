package com.android.adcdn.sdk.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionUtil {

    /**
     * get field by obj and field name, contains super class.
     *
     * @param obj
     * @param fieldName
     * @return
     */
    public static Field getField(Object obj,String fieldName){
        for (Class<?> clazz = obj.getClass();clazz != null;clazz = clazz.getSuperclass()){
            try {
                Field field = clazz.getDeclaredField(fieldName);
                //若不可访问，则设置为可访问
                if (!field.isAccessible()){
                    field.setAccessible(true);
                }
                return field;
            }catch (NoSuchFieldException e){
                //如果该类找不到，则找父类
            }
        }
        return null;
    }

    /**
     * get method by class object and method name, and contains super class.
     *
     * @param obj
     * @param methodName
     * @param parameterTypes
     * @return
     */
    public static Method getMethod(Object obj, String methodName, Class<?>... parameterTypes){
        for (Class<?> clazz = obj.getClass();clazz != null;clazz = clazz.getSuperclass()){
            try {
                Method method = clazz.getDeclaredMethod(methodName,parameterTypes);
                if (!method.isAccessible()){
                    method.setAccessible(true);
                }
                return method;
            }catch (NoSuchMethodException e){
                //如果该类找不到，则找父类
            }
        }
        return null;
    }
}
