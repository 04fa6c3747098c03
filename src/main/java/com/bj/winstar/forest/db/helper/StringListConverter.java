/*
 * A greenDAO converter that stores a List<String> property as JSON text through JsonUtils.
 * Plan_PositionDao uses it for its position, tables and table_groups columns.
 */
package com.bj.winstar.forest.db.helper;

import com.bj.winstar.forest.manager.JsonUtils;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a list of strings as JSON text.
 */
public class StringListConverter implements PropertyConverter<List<String>, String> {

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        return JsonUtils.parseList(databaseValue, String.class);
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        return JsonUtils.toJson(entityProperty);
    }
}
