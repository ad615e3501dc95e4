/*
 * Download policies as enum constants; the static block pairs each with a number, 0 through 4 in
 * declaration order and -1 for UNRECOGNIZED.
 */
package test;

import android.util.SparseArray;

/**
 * 网络下载策略。
 */
public enum NetworkPolicy {
    DEFAULT,

    UNMETERED_ONLY,

    UNMETERED_OR_DAILY,

    FAST_IF_RADIO_AWAKE,

    NEVER,

    UNRECOGNIZED;

    static {
        // 按数值建立的映射，建好后不再使用
        SparseArray<NetworkPolicy> array = new SparseArray<>();
        array.put(0, DEFAULT);
        array.put(1, UNMETERED_ONLY);
        array.put(2, UNMETERED_OR_DAILY);
        array.put(3, FAST_IF_RADIO_AWAKE);
        array.put(4, NEVER);
        array.put(-1, UNRECOGNIZED);
    }
}
