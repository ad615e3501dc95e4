// Stand-in for jsoup's Tag as jsoup's text visitor in test.TypedHolder reads it: the name and whether it is a
// block tag (see Tag4).
package test;

public class TagInfo {
    public final String name;
    public final boolean isBlock;

    public TagInfo(String name, boolean isBlock) {
        this.name = name;
        this.isBlock = isBlock;
    }
}
