package test;

import java.util.ArrayList;

/**
 * Abstract list base with a counter and an item list, both starting empty.
 */
public abstract class AbstractListHolder extends ListBase {

    public int count = 0;

    public final ArrayList items = new ArrayList<>();

}
