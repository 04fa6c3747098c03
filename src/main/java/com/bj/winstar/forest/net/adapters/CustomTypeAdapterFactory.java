/*
 * Supplies this package's adapters to Gson for String, Integer, Double, Long, Float and Date, plus
 * the int, double, long and float primitives. Boxed types are matched by class identity and
 * primitives by simple name, so each adapter handles both forms.
 */
package com.bj.winstar.forest.net.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.Date;

public class CustomTypeAdapterFactory<T> implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if (rawType == String.class) {
            return (TypeAdapter<T>) new StringTypeAdapter();
        } else if (rawType == Integer.class || "int".equals(rawType.getSimpleName())) {
            return (TypeAdapter<T>) new IntegerTypeAdapter();
        } else if (rawType == Double.class || "double".equals(rawType.getSimpleName())) {
            return (TypeAdapter<T>) new DoubleTypeAdapter();
        } else if (rawType == Long.class || "long".equals(rawType.getSimpleName())) {
            return (TypeAdapter<T>) new LongTypeAdapter();
        } else if (rawType == Float.class || "float".equals(rawType.getSimpleName())) {
            return (TypeAdapter<T>) new FloatTypeAdapter();
        } else if (rawType == Date.class) {
            return (TypeAdapter<T>) new DateTypeAdapter();
        }
        // Returning null leaves any other type to Gson's next registered factory or its built-in
        // adapter.
        return null;
    }

}
