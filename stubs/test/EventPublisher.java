// Stand-in for firebase-components' Publisher (publishes events to subscribers).
package test;

public interface EventPublisher {

    void publish(Object event);
}
