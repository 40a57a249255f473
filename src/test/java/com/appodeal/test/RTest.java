/*
 * Checks the resource id tables in R by reflection. One test walks every nested type except
 * styleable and checks that each id carries package byte 0x7f and its type's byte, with no id
 * repeated anywhere. The other pairs each styleable index field with its int[] table, matching the
 * entry against the attr id, then checks each table's length and ascending order.
 */
package com.appodeal.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class RTest {

    @Test
    public void eachResourceTypeHoldsUniqueIdsUnderItsOwnTypeByte() throws Exception {
        Set<Integer> types = new HashSet<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            if (type == R.styleable.class) {
                continue;
            }
            Field[] fields = type.getFields();
            // The type byte is bits 16–23 of the first field, so 0x7f0b0012 gives 0x0b; a type
            // with no fields would throw here.
            int typeByte = (fields[0].getInt(null) >> 16) & 0xff;
            assertTrue(type.getSimpleName() + " shares its type byte", types.add(typeByte));
            for (Field field : fields) {
                String name = type.getSimpleName() + "." + field.getName();
                int id = field.getInt(null);
                assertEquals(name, 0x7f, id >>> 24);
                assertEquals(name, typeByte, (id >> 16) & 0xff);
                assertTrue(name + " repeats an id", ids.add(id));
            }
        }
        // Fails if any type is added or removed, since each type must claim its own byte.
        assertEquals(14, types.size());
    }

    @Test
    public void eachStyleableIndexPointsAtItsAttribute() throws Exception {
        Map<String, Integer> indexes = new HashMap<>();
        for (Field field : R.styleable.class.getFields()) {
            // The first pass handles only index fields; the int[] tables are checked in the second
            // pass.
            if (field.getType() != int.class) {
                continue;
            }
            String name = field.getName();
            // Splits at the first underscore, so RecyclerView_spanCount names table RecyclerView
            // and attribute spanCount.
            String styleable = name.substring(0, name.indexOf('_'));
            String attribute = name.substring(name.indexOf('_') + 1);
            int[] attrs = (int[]) R.styleable.class.getField(styleable).get(null);
            int id = attrs[field.getInt(null)];
            if (attribute.startsWith("android_")) {
                // Attributes prefixed android_ have no R.attr field, so only their 0x0101 high
                // half is checked.
                assertEquals(name, 0x0101, id >>> 16);
            } else {
                assertEquals(name, R.attr.class.getField(attribute).getInt(null), id);
            }
            Integer count = indexes.get(styleable);
            indexes.put(styleable, count == null ? 1 : count + 1);
        }
        for (Field field : R.styleable.class.getFields()) {
            if (field.getType() != int[].class) {
                continue;
            }
            int[] attrs = (int[]) field.get(null);
            assertEquals(field.getName(), indexes.get(field.getName()).intValue(), attrs.length);
            for (int i = 1; i < attrs.length; i++) {
                // Strict less-than also rejects duplicate ids in a table.
                assertTrue(field.getName() + " is not sorted by id", attrs[i - 1] < attrs[i]);
            }
        }
    }
}
