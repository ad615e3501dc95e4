/*
 * Two-way lookup between Priority constants and small integers, built once at class load. DEFAULT,
 * VERY_LOW and HIGHEST map to 0, 1 and 2.
 */
package test;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Set;

public abstract class PriorityMapping {
    public static final SparseArray priorityByValue;
    public static final HashMap valueByPriority;

    static {
        priorityByValue = new SparseArray();
        HashMap map = new HashMap();
        valueByPriority = map;
        map.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);
        // The reverse SparseArray is filled from the forward map, so the two hold the same pairs.
        for (Priority priority : (Set<Priority>) valueByPriority.keySet()) {
            priorityByValue.append(((Integer) valueByPriority.get(priority)).intValue(), priority);
        }
    }

    /**
     * Throws IllegalStateException for any Priority other than the three mapped ones.
     */
    public static int getValue(Priority priority) {
        Integer integer = (Integer) valueByPriority.get(priority);
        if (integer != null) {
            return integer.intValue();
        }
        throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }

    /**
     * Example: fromValue(2) returns HIGHEST, while fromValue(5) has no entry and throws
     * IllegalArgumentException.
     */
    public static Priority fromValue(int value) {
        Priority priority = (Priority) priorityByValue.get(value);
        if (priority != null) {
            return priority;
        }
        throw new IllegalArgumentException(StringUtils.formatInt(value, "Unknown Priority for value "));
    }
}
