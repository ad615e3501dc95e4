// Stand-in for firebase-components' RestrictedPublisher (a publisher that passes on only events of the declared types and rejects any other).
package test;

import java.util.Set;

public class GuardedPublisher implements EventPublisher {
    public final Set allowedTypes;
    public final EventPublisher delegate;

    public GuardedPublisher(Set allowedTypes, EventPublisher delegate) {
        this.allowedTypes = allowedTypes;
        this.delegate = delegate;
    }

    @Override
    public void publish(Object event) {
        if (!allowedTypes.contains(event.getClass())) {
            throw new MissingDependencyException("Attempting to publish an undeclared event " + event + ".");
        }
        delegate.publish(event);
    }
}
