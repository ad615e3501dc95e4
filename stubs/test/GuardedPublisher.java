// Stand-in for firebase-components' RestrictedPublisher (a publisher that only allows the declared event types; with none declared it rejects every event).
package test;

public class GuardedPublisher implements EventPublisher {

    @Override
    public void publish(Object event) {
        throw new MissingDependencyException("Attempting to publish an undeclared event " + event + ".");
    }
}
