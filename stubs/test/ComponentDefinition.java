// Stand-in for firebase-components' Component definition (its dependencies and the event types it publishes).
package test;

import java.util.Set;

public class ComponentDefinition {

    public final Set dependencies;
    public final Set eventTypes;

    public ComponentDefinition(Set dependencies, Set eventTypes) {
        this.dependencies = dependencies;
        this.eventTypes = eventTypes;
    }
}
