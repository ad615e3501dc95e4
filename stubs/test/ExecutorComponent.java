// Stand-in for a firebase-sessions component made by a Dagger factory from an executor and four other components.
package test;

import java.util.concurrent.Executor;

public class ExecutorComponent {

    public final Executor executor;
    public final ComponentConfig config;
    public final ComponentStore store;
    public final ComponentRegistry registry;
    public final ComponentScheduler scheduler;

    public ExecutorComponent(Executor executor, ComponentConfig config, ComponentStore store, ComponentRegistry registry, ComponentScheduler scheduler) {
        this.executor = executor;
        this.config = config;
        this.store = store;
        this.registry = registry;
        this.scheduler = scheduler;
    }
}
