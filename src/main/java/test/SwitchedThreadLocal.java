/*
 * Supplies each thread's first value by kind: a new Stack for 0, Boolean.TRUE for 1, and Long 0
 * for any other kind.
 */
package test;

import java.util.Stack;

public final class SwitchedThreadLocal extends ThreadLocal {
    public final int kind;

    public SwitchedThreadLocal(int kind) {
        this.kind = kind;
    }

    @Override
    public Object initialValue() {
        switch(this.kind) {
            case 0:
                return new Stack();
            case 1:
                return Boolean.TRUE;
            default:
                return Long.valueOf(0);
        }
    }
}
