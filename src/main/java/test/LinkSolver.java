/*
 * Measures how much room a layout run needs along one axis from the anchor run and the anchor
 * nodes that depend on it. computeInitialOffset first checks that the anchor run matches the
 * requested orientation, then asks whether the run's start and end are linked to the holder's
 * start and end nodes. minOffset and maxOffset walk the dependency graph recursively from a node,
 * shifting the position by each dependent's margin. They return the furthest position reached in
 * one direction. Only the anchor set by the constructor is read; nodes just collects runs passed
 * to addNode.
 */
package test;

import java.util.ArrayList;

public final class LinkSolver {
    public LayoutRun anchor = null;
    public final ArrayList nodes = new ArrayList();

    public final void addNode(LayoutRun run) {
        this.nodes.add(run);
    }

    /**
     * The result depends on which ends of the anchor run target the holder's nodes: both, only
     * start, only end, or neither.
     */
    public final long computeInitialOffset(WidgetRunHolder holder, int orientation) {
        LayoutRun run = this.anchor;
        boolean isChained = run instanceof ChainedRun;
        long defaultGap = 0L;
        // A mismatched run yields 0. A ChainedRun must have the same orientation; otherwise 0
        // needs a HorizontalRun and any other value a VerticalRun.
        if (isChained) {
            if (((ChainedRun) run).orientation != orientation) {
                return 0L;
            }
        } else if (orientation == 0) {
            if (!(run instanceof HorizontalRun)) {
                return 0L;
            }
        } else if (!(run instanceof VerticalRun)) {
            return 0L;
        }
        AnchorNode startNode = (orientation == 0 ? holder.horizontalRun : holder.verticalRun).start;
        AnchorNode endNode = (orientation == 0 ? holder.horizontalRun : holder.verticalRun).end;
        boolean containsStart = run.start.targets.contains(startNode);
        boolean containsEnd = run.end.targets.contains(endNode);
        long wrapSize = run.getWrapSize();
        // With both ends attached, the gaps reached on each side are spread around the wrap size
        // by the widget's bias.
        if (containsStart && containsEnd) {
            long maxPosition = maxOffset(run.start, 0L);
            long minPosition = minOffset(run.end, 0L);
            long endGap = maxPosition - wrapSize;
            int endMargin = run.end.margin;
            // The end margin is added back only when the gap is not below minus that margin.
            if (endGap >= -endMargin) {
                endGap += (long) endMargin;
            }
            long startMargin = run.start.margin;
            long startGap = (-minPosition - wrapSize) - startMargin;
            if (startGap >= startMargin) {
                startGap -= startMargin;
            }
            LayoutWidget widget = run.widget;
            float bias;
            if (orientation == 0) {
                bias = widget.horizontalBias;
            } else if (orientation == 1) {
                bias = widget.verticalBias;
            } else {
                // getClass throws NullPointerException on a null widget. The -1 bias then falls to
                // the zero default gap below, so the run size reduces to wrapSize.
                widget.getClass();
                bias = -1.0f;
            }
            // Example: bias 0.5, endGap 10, startGap 20 gives 10/0.5 + 20/0.5 = 60. scaledStart =
            // (long)(30.5) = 30, and with wrapSize 100 runSize = 30 + 100 + 30 = 160.
            float total = bias > 0.0f ? (long) ((endGap / (1.0f - bias)) + (startGap / bias)) : defaultGap;
            long scaledStart = (long) (total * bias + 0.5f);
            long runSize = scaledStart + wrapSize + (long) ((1.0f - bias) * total + 0.5f);
            return (run.start.margin + runSize) - run.end.margin;
        }
        // With only the start linked, the result is the larger of the furthest reach forward from
        // start and start margin plus wrap size.
        if (containsStart) {
            AnchorNode start = run.start;
            return Math.max(maxOffset(start, start.margin), run.start.margin + wrapSize);
        }
        if (containsEnd) {
            AnchorNode end = run.end;
            return Math.max(-minOffset(end, end.margin), -run.end.margin + wrapSize);
        }
        // With neither end linked, the size is the wrap size shifted by both margins, e.g. 100 + 8
        // - 4 = 104.
        long startMargin = run.start.margin;
        return (run.getWrapSize() + startMargin) - run.end.margin;
    }

    public LinkSolver(LayoutRun run) {
        this.anchor = run;
    }

    /**
     * Dependents belonging to the same run are skipped, and a HelperRun stops the walk by
     * returning the incoming position.
     */
    public static long minOffset(AnchorNode node, long position) {
        LayoutRun run = node.run;
        if (run instanceof HelperRun) {
            return position;
        }
        ArrayList dependents = node.dependents;
        int size = dependents.size();
        long minPosition = position;
        for (int i = 0; i < size; i++) {
            NodeDependency dependency = (NodeDependency) dependents.get(i);
            if ((dependency instanceof AnchorNode) && ((AnchorNode) dependency).run != run) {
                minPosition = Math.min(minPosition, minOffset((AnchorNode) dependency, ((AnchorNode) dependency).margin + position));
            }
        }
        // At the run's end node the walk also steps back across the run to its start, at position
        // minus wrap size, and includes that point less the start margin.
        if (node == run.end) {
            long wrapSize = run.getWrapSize();
            AnchorNode start = run.start;
            minPosition = Math.min(Math.min(minPosition, minOffset(start, position - wrapSize)), (position - wrapSize) - start.margin);
        }
        return minPosition;
    }

    public static long maxOffset(AnchorNode node, long position) {
        LayoutRun run = node.run;
        if (run instanceof HelperRun) {
            return position;
        }
        ArrayList dependents = node.dependents;
        int size = dependents.size();
        long maxPosition = position;
        for (int i = 0; i < size; i++) {
            NodeDependency dependency = (NodeDependency) dependents.get(i);
            if ((dependency instanceof AnchorNode) && ((AnchorNode) dependency).run != run) {
                maxPosition = Math.max(maxPosition, maxOffset((AnchorNode) dependency, ((AnchorNode) dependency).margin + position));
            }
        }
        // Mirror of minOffset: at the start node it jumps forward by wrap size to the end and
        // considers that point less the end margin.
        if (node == run.start) {
            long wrapSize = run.getWrapSize();
            AnchorNode end = run.end;
            maxPosition = Math.max(Math.max(maxPosition, maxOffset(end, position + wrapSize)), (position + wrapSize) - end.margin);
        }
        return maxPosition;
    }
}
