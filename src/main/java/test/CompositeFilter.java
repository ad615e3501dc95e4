package test;

/**
 * Matches an element when any sub-filter matches; with no sub-filters it never matches.
 */
public final class CompositeFilter extends AbstractListHolder {

    @Override
    public final boolean matches(DocElement root, DocElement element) {
        for (int i = 0; i < filterCount; i++) {
            if (((ElementFilter) subFilters.get(i)).matches(root, element)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String toString() {
        // Shows the sub-filters separated by commas.
        return JoinUtil.join(this.subFilters, ", ");
    }
}
