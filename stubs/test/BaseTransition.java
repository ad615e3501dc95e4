// Stand-in for AndroidX fragment's SpecialEffectsController.SpecialEffectsInfo: an operation with its cancellation scope.
package test;

public class BaseTransition {
    public final TransitionParams params;
    public final Scope scope;

    public BaseTransition(TransitionParams params, Scope scope) {
        this.params = params;
        this.scope = scope;
    }
}
