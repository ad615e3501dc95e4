/*
 * Declares a LinkedHashMap subclass that adds no fields or behaviour.
 */
package test;

import java.util.LinkedHashMap;

public final class LinkedCacheMap extends LinkedHashMap {}
