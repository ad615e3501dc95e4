/*
 * Four constants, each carrying a rank; declaration order does not follow rank order.
 */
package test;

public enum Priority2 {
    L(1),
    M(0),
    Q(3),
    H(2);

    public final int rank;

    Priority2(int rank) {
        this.rank = rank;
    }
}
