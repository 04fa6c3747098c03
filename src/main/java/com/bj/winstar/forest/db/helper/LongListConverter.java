/*
 * A greenDAO converter that stores a List<Long> property as JSON text through JsonUtils and parses
 * it back with Long as the element type.
 */
package com.bj.winstar.forest.db.helper;

import com.bj.winstar.forest.manager.JsonUtils;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a list of ids as JSON text.
 */
public class LongListConverter implements PropertyConverter<List<Long>, String> {

    @Override
    public List<Long> convertToEntityProperty(String databaseValue) {
        return JsonUtils.parseList(databaseValue, Long.class);
    }

    @Override
    public String convertToDatabaseValue(List<Long> entityProperty) {
        return JsonUtils.toJson(entityProperty);
    }
}
