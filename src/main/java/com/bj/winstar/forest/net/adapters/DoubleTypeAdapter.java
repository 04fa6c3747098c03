/*
 * Reads Double values from either number or string tokens and maps JSON null and "" to null.
 * Writes null as an empty string so the round trip keeps null.
 */
package com.bj.winstar.forest.net.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class DoubleTypeAdapter extends TypeAdapter<Double> {

    @Override
    public Double read(JsonReader in) throws IOException {
        return readDouble(in);
    }

    @Override
    public void write(JsonWriter out, Double value) throws IOException {
        writeDouble(out, value);
    }

    public Double readDouble(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // Quoted "2.5" and bare 2.5 both arrive here as text. Any other non-empty text makes
        // Double.valueOf throw NumberFormatException.
        String dou = in.nextString();
        if ("".equals(dou))
            return null;
        return Double.valueOf(dou);
    }

    public void writeDouble(JsonWriter out, Double value) throws IOException {
        // The empty string is what readDouble treats as null.
        if (value == null)
            out.value("");
        else
            out.value(value);
    }

}
