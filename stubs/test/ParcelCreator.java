// Stand-in for Play services' SafeParcelable creators under another name: the same thing as IndexedCreator.
package test;

public class ParcelCreator<T> extends IndexedCreator<T> {

    public ParcelCreator(int kind) {
        super(kind);
    }
}
