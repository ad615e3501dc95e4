/*
 * Builds a transition plan through BaseTransition from params and scope. The constructor's own
 * body only reads params.owner, and in some branches its config, according to params.state, isPop
 * and withSharedElement.
 */
package test;

public final class TransitionPlan extends BaseTransition {
    public TransitionPlan(TransitionParams params, Scope scope, boolean isPop, boolean withSharedElement) {
        super(params, scope);
        // Every branch dereferences params.owner, so a null owner throws NullPointerException
        // after the superclass constructor has run.
        if(params.state == 2) {
            if(isPop) {
                OwnerView owner = params.owner;
                ViewConfig config = owner.config;
            } else {
                OwnerView owner = params.owner;
                owner.getClass();
            }

            if(isPop) {
                OwnerView owner = params.owner;
                ViewConfig config = owner.config;
            } else {
                OwnerView owner = params.owner;
                ViewConfig config = owner.config;
            }
        } else if(isPop) {
            OwnerView owner = params.owner;
            ViewConfig config = owner.config;
        } else {
            OwnerView owner = params.owner;
            owner.getClass();
        }

        if(withSharedElement) {
            if(isPop) {
                OwnerView owner = params.owner;
                ViewConfig config = owner.config;
            } else {
                OwnerView owner = params.owner;
                owner.getClass();
            }
        }
    }
}
