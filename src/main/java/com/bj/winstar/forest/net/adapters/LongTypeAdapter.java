/*
 * Reads Long values from number or string tokens, with JSON null and "" both read as null. Null is
 * written as "" for readLong to restore.
 */
package com.bj.winstar.forest.net.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class LongTypeAdapter extends TypeAdapter<Long> {

    @Override
    public Long read(JsonReader in) throws IOException {
        return readLong(in);
    }

    @Override
    public void write(JsonWriter out, Long value) throws IOException {
        writeLong(out, value);
    }

    public Long readLong(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // Long.valueOf accepts only whole decimal text. "12" gives 12, while "1.5" or text past
        // the long range throws NumberFormatException.
        String l = in.nextString();
        if ("".equals(l))
            return null;
        return Long.valueOf(l);
    }

    public void writeLong(JsonWriter out, Long value) throws IOException {
        if (value == null)
            out.value("");
        else
            out.value(value);
    }

}
