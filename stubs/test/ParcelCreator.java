// Stand-in for Play services' R8-merged SafeParcelable creators under another name: the same thing as IndexedCreator.
package test;

public class ParcelCreator<T> extends IndexedCreator<T> {

    public ParcelCreator(int kind) {
        super(kind);
    }
}
