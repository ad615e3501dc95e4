// Stand-in for AndroidX RecyclerView's DividerItemDecoration, whose ATTRS the inlined divider setup reads.
package test;

public final class DividerItemDecoration {
    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};
}
