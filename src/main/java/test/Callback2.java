package test;

/**
 * A callback that is handed one value.
 */
public interface Callback2 {
    void run(Object value);
}
