// Stand-in for the pending font requests map of AndroidX core's FontRequestWorker (a SimpleArrayMap of key to callbacks).
package test;

import androidx.collection.SimpleArrayMap;

public class PendingMap extends SimpleArrayMap<Object, Object> {
}
