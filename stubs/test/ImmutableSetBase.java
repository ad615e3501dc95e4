// Stand-in for Guava's ImmutableSet: a read-only set that caches its list view (asList).
package test;

import java.util.Set;

public abstract class ImmutableSetBase extends ImmutableCollectionBase implements Set {
    public ImmutableListBase asList;

    @Override
    public boolean equals(Object object) {
        return object == this || (object instanceof Set && ((Set) object).size() == size() && containsAll((Set) object));
    }

    @Override
    public int hashCode() {
        int hashCode = 0;
        for (Object element : this) {
            hashCode += element == null ? 0 : element.hashCode();
        }
        return hashCode;
    }
}
