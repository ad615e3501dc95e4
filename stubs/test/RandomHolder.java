// Stand-in for Kotlin's per-thread Random holder (a ThreadLocal of java.util.Random).
package test;

import java.util.Random;

public class RandomHolder extends ThreadLocal<Object> {

    public final int kind;

    public RandomHolder(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        return new Random();
    }
}
