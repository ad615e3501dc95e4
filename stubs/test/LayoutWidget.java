// Stand-in for ConstraintLayout solver's ConstraintWidget: the biases a run group reads.
package test;

public class LayoutWidget {
    public float horizontalBias = 0.5f;
    public float verticalBias = 0.5f;
}
