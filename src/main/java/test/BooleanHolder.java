package test;

import java.io.Serializable;

/**
 * 可序列化的可变布尔值持有者。
 */
public final class BooleanHolder implements Serializable {
    public boolean value;

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
