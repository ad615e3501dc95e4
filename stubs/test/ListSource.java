// Stand-in for Kotlin's TransformingSequence as CompositeIterator reads it (the items and the function applied to each).
package test;

import java.util.List;

public class ListSource {

    public final List items;
    public final ItemTransformer transformer;

    /** The function applied to each item. */
    public interface ItemTransformer {
        Object transform(Object item);
    }

    public ListSource(List items, ItemTransformer transformer) {
        this.items = items;
        this.transformer = transformer;
    }
}
