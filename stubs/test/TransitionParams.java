// Stand-in for AndroidX fragment's SpecialEffectsController.Operation: its final state and the fragment it moves.
package test;

public class TransitionParams {
    public final int state;
    public final OwnerView owner;

    public TransitionParams(int state, OwnerView owner) {
        this.state = state;
        this.owner = owner;
    }
}
