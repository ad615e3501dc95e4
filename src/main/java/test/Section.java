package test;

/**
 * Where a section sits in a sectioned list: its first adapter position, its row count (header rows
 * included) and whether it has a header.
 */
public final class Section {
    /**
     * The section covers start to start + length - 1, e.g. start 5, length 3 covers 5, 6 and 7.
     */
    public int start;
    public int length;
    public boolean hasHeader;
}
