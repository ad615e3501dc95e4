/*
 * A final BaseLocationTask whose constructor passes it a new AppConfig.create() result.
 */
package test;

public final class LocationFallback extends BaseLocationTask {

    public LocationFallback() {
        super(AppConfig.create());
    }

}
