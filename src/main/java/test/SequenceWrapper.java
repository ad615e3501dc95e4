/*
 * Turns a source into an Iterator according to kind. Kind 0 asks an Iterable for a new iterator,
 * kind 1 starts a SequenceIterator driven by a suspend block, and any other kind returns the
 * stored Iterator.
 */
package test;

import java.util.Iterator;

public final class SequenceWrapper implements ElementSource {
    public final int kind;
    public final Object source;

    public SequenceWrapper(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        Iterator result;
        switch(kind) {
            case 0:
                result = ((Iterable)source).iterator();
                break;
            case 1:
                SuspendBlock block = (SuspendBlock)source;
                Checks.checkParameter("block", block);
                SequenceIterator sequenceIterator = new SequenceIterator();
                sequenceIterator.nextStep = SequenceBuilder.createContinuation(sequenceIterator, sequenceIterator, block);
                result = sequenceIterator;
                break;
            default:
                // The same Iterator is returned on every call, so this source can be walked only
                // once.
                result = (Iterator)source;
        }

        return result;
    }
}
