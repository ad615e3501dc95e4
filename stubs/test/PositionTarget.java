// Stand-in for the target ViewTask's default kind updates with a position.
package test;

public interface PositionTarget {
    void update(int position);
}
