// Stand-in for ConstraintLayout solver's analyzer DependencyNode: one edge of a widget run, with its margin and links.
package test;

import java.util.ArrayList;
import java.util.List;

public class AnchorNode implements NodeDependency {
    public final LayoutRun run;
    public int margin;
    public final List<AnchorNode> targets = new ArrayList<>();
    public final ArrayList<NodeDependency> dependents = new ArrayList<>();

    public AnchorNode(LayoutRun run) {
        this.run = run;
    }
}
