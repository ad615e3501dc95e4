/*
 * Abstract base owning one LinkedHashMap, which keeps entries in insertion order.
 */
package test;

import java.util.LinkedHashMap;

public abstract class LinkedMapHolder {
    public final LinkedHashMap entries = new LinkedHashMap();
}
