// Stand-in for a firebase-sessions component handed between its Dagger factories (ServiceClock): a value the factories pass on unchanged.
package test;

public interface ServiceClock {
}
