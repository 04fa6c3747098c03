/*
 * Checks a Gson instance whose only addition is CustomTypeAdapterFactory. When reading, an empty
 * string or a null in a boxed number, date or string field gives null, and numbers may arrive
 * either as text or as JSON numbers. When writing, null numbers and dates come out as empty
 * strings, and a set string stays as it is. Row holds one field of each kind the factory handles.
 */
package com.bj.winstar.forest.net.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

import java.util.Date;

/** Server responses are read with the Gson that NetworkModule builds: "" and null fields read as null. */
public class CustomTypeAdapterFactoryTest {

    static class Row {
        Integer count;
        Long id;
        Double lat;
        Date time;
        String name;
    }

    /**
     * Only the factory is registered, so any behaviour that differs from stock Gson comes from it.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapterFactory(new CustomTypeAdapterFactory<>())
            .create();

    @Test
    public void emptyStringsAndNullsReadAsNull() {
        Row row = gson.fromJson("{\"count\":\"\",\"id\":\"\",\"lat\":null,\"time\":\"\",\"name\":null}", Row.class);
        assertNull(row.count);
        assertNull(row.id);
        assertNull(row.lat);
        assertNull(row.time);
        assertNull(row.name);
    }

    @Test
    public void numbersAndDatesReadFromTextOrNumber() {
        // Each value arrives in the other JSON type than its field: count and lat as strings, time
        // as epoch milliseconds, and name as the number 42, which is read back as "42".
        Row row = gson.fromJson("{\"count\":\"7\",\"id\":12,\"lat\":\"39.5\",\"time\":1500000000000,\"name\":42}", Row.class);
        assertEquals(Integer.valueOf(7), row.count);
        assertEquals(Long.valueOf(12), row.id);
        assertEquals(39.5, row.lat, 0);
        assertEquals(1500000000000L, row.time.getTime());
        assertEquals("42", row.name);
    }

    @Test
    public void nullNumbersAndDatesWriteAsEmptyText() {
        Row row = new Row();
        row.name = "a";
        // Unset numeric and date fields appear as "" instead of being left out, which is what
        // stock Gson does with nulls by default.
        assertEquals("{\"count\":\"\",\"id\":\"\",\"lat\":\"\",\"time\":\"\",\"name\":\"a\"}", gson.toJson(row));
    }
}
