// Stand-in for jsoup's Elements: a list of elements.
package test;

import java.util.ArrayList;
import java.util.Collection;

public class Elements extends ArrayList {
    public Elements() {
    }

    public Elements(Collection elements) {
        super(elements);
    }
}
