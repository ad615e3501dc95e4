// Stands in for androidx.collection.ArrayMap as the app's code names it (a raw map of small tables).
package test;

import androidx.collection.ArrayMap;

public class CarrierCircleMap extends ArrayMap {
    public CarrierCircleMap() {
        super();
    }

    public CarrierCircleMap(int capacity) {
        super(capacity);
    }
}
