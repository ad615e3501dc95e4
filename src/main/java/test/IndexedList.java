/*
 * Abstract list base marked RandomAccess and MutableMarker that adds no members.
 */
package test;

import java.util.RandomAccess;

public abstract class IndexedList extends AbstractListBase implements RandomAccess, MutableMarker {}
