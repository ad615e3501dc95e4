// Stand-in for jsoup's Element.NodeList: an element's child list, which drops the element's cached list of
// child elements whenever it changes.
package test;

import java.util.ArrayList;
import java.util.Collection;

public class ChildList extends ArrayList {
    public final HtmlElement owner;

    public ChildList(HtmlElement owner, int initialCapacity) {
        super(initialCapacity);
        this.owner = owner;
    }

    /**
     * Here addAll at an index, removeAll and retainAll keep the cache; jsoup's list drops it for
     * those too.
     */
    private void changed() {
        owner.childrenCache = null;
    }

    @Override
    public boolean add(Object node) {
        changed();
        return super.add(node);
    }

    @Override
    public void add(int index, Object node) {
        changed();
        super.add(index, node);
    }

    @Override
    public boolean addAll(Collection nodes) {
        changed();
        return super.addAll(nodes);
    }

    @Override
    public Object set(int index, Object node) {
        changed();
        return super.set(index, node);
    }

    @Override
    public Object remove(int index) {
        changed();
        return super.remove(index);
    }

    @Override
    public boolean remove(Object node) {
        changed();
        return super.remove(node);
    }

    @Override
    public void clear() {
        changed();
        super.clear();
    }
}
