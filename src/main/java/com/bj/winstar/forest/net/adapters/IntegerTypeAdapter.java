/*
 * Reads Integer values from number or string tokens and maps JSON null and "" to null. Writes null
 * as "", which readInteger turns back into null.
 */
package com.bj.winstar.forest.net.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class IntegerTypeAdapter extends TypeAdapter<Integer> {

    @Override
    public Integer read(JsonReader in) throws IOException {
        return readInteger(in);
    }

    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        writeInteger(out, value);
    }

    public Integer readInteger(JsonReader in) throws IOException {

        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // Integer.valueOf parses whole decimal text only. "7" gives 7, but "7.0" or "3000000000"
        // throws NumberFormatException instead of being truncated or wrapped.
        String in_integer = in.nextString();
        if ("".equals(in_integer))
            return null;
        return Integer.valueOf(in_integer);
    }

    public void writeInteger(JsonWriter out, Integer value) throws IOException {
        // Writing "" instead of JSON null keeps the format symmetric with readInteger.
        if (value == null)
            out.value("");
        else
            out.value(value);
    }

}
