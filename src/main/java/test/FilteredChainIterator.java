/*
 * Iterates the union of a SetPair: every element of left, then each element of right that left
 * does not contain. hasNext fetches one element ahead into nextItem and records progress in state.
 * next hands out that element and resets state so the following hasNext fetches again.
 */
package test;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilteredChainIterator extends ReadOnlyIterator {
    public Object nextItem;
    public final SetPair source;
    public int state;
    public final Iterator first;
    public final Iterator second;

    public FilteredChainIterator(SetPair setPair) {
        this.source = setPair;
        // Starts at 2, the value next leaves behind, so the first hasNext fetches an element.
        this.state = 2;
        this.first = setPair.left.iterator();
        this.second = setPair.right.iterator();
    }

    @Override
    public final boolean hasNext() {
        boolean hasFirst;

        int currentState = this.state;
        if (currentState != 4) {
            hasFirst = true;
            switch (StringUtils.stateIndex(currentState)) {
                case 0:
                    return true;
                case 2:
                    return false;
                default:
                    // Marks a fetch in progress; re-entering hasNext before the state changes
                    // reaches the throw below.
                    this.state = 4;
                    boolean firstHasNext = this.first.hasNext();
                    Object next = null;
                    if (!firstHasNext) {
                        // Elements of the second set that are not in the first one
                        Iterator<Object> iterator = this.second;
                        while (true) {
                            if (!iterator.hasNext()) {
                                this.state = 3;
                                break;
                            } else {
                                Object it = iterator.next();
                                // For example, left {a,b} and right {b,c} yield a, b, c.
                                if (!this.source.left.contains(it)) {
                                    next = it;
                                    break;
                                }
                            }
                        }
                    } else {
                        next = this.first.next();
                    }
                    this.nextItem = next;
                    // State 3 means both iterators are exhausted; otherwise state 1 records that
                    // nextItem holds the fetched element.
                    if (this.state != 3) {
                        this.state = 1;
                    } else {
                        hasFirst = false;
                    }
                    return hasFirst;
            }
        }
        throw new IllegalStateException();
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            this.state = 2;
            Object tNext = this.nextItem;
            // Dropping the cached reference keeps a returned element from being held by the
            // iterator.
            this.nextItem = null;
            return tNext;
        }
        throw new NoSuchElementException();
    }
}
