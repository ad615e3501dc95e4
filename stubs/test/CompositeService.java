// Stand-in for a firebase-sessions component made by a Dagger factory from two service handles, a marker, settings and a clock.
package test;

public class CompositeService {

    public final ServiceHandle first;
    public final ServiceHandle second;
    public final MarkerInterface marker;
    public final ServiceSettings settings;
    public final ServiceClock clock;

    public CompositeService(ServiceHandle first, ServiceHandle second, MarkerInterface marker, ServiceSettings settings, ServiceClock clock) {
        this.first = first;
        this.second = second;
        this.marker = marker;
        this.settings = settings;
        this.clock = clock;
    }
}
