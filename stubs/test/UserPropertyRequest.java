// Stand-in for Firebase Analytics' user-property request to the measurement engine (app id and the property).
package test;

public class UserPropertyRequest {

    public final String appId;
    public final Property property;

    /** A user property: its name and value (null to remove it). */
    public static final class Property {
        public final String name;
        public final Object value;

        public Property(String name, Object value) {
            this.name = name;
            this.value = value;
        }

        public Object value() {
            return value;
        }
    }

    public UserPropertyRequest(String appId, Property property) {
        this.appId = appId;
        this.property = property;
    }
}
