package test;

/**
 * Refreshes, reports its state as an int array and responds to a new state array.
 */
public interface StatefulView {
    void refresh();

    int[] getState();

    boolean onStateChange(int[] state);
}
