/*
 * Reads Float values from number or string tokens and treats JSON null and "" as null. When
 * writing, null becomes "" so readFloat can restore it.
 */
package com.bj.winstar.forest.net.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class FloatTypeAdapter extends TypeAdapter<Float> {

    @Override
    public Float read(JsonReader in) throws IOException {
        return readFloat(in);
    }

    @Override
    public void write(JsonWriter out, Float value) throws IOException {
        writeFloat(out, value);
    }

    public Float readFloat(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // Bare 1.5 and quoted "1.5" both reach Float.valueOf. Values beyond float range become
        // infinity instead of failing.
        String f = in.nextString();
        if ("".equals(f))
            return null;
        return Float.valueOf(f);
    }

    public void writeFloat(JsonWriter out, Float value) throws IOException {
        if (value == null)
            out.value("");
        else
            out.value(value);
    }

}
