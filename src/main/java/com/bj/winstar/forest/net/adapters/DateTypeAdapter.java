/*
 * Converts Dates to and from epoch-millisecond numbers. JSON null and the empty string both read
 * as null, and a null Date is written as an empty string, not as JSON null.
 */
package com.bj.winstar.forest.net.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

public class DateTypeAdapter extends TypeAdapter<Date> {

    @Override
    public Date read(JsonReader in) throws IOException {
        return readDate(in);
    }

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        writeDate(out, value);
    }

    public Date readDate(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        // nextString accepts both a quoted "1000" and a bare 1000, and either gives the Date one
        // second after the epoch. Non-numeric text throws NumberFormatException.
        String date = in.nextString();
        if ("".equals(date))
            return null;
        return new Date(Long.valueOf(date));
    }

    public void writeDate(JsonWriter out, Date value) throws IOException {
        // Writing null as "" lets readDate turn it back into null.
        if (value == null)
            out.value("");
        else
            out.value(value.getTime());
    }

}
