// Stand-in for Crashlytics' report signal record (name, code, address).
package test;

import java.util.Objects;

public class Signal {

    public final String name;
    public final String code;
    public final long address;

    public Signal(String name, String code, long address) {
        this.name = name;
        this.code = code;
        this.address = address;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Signal && Objects.equals(name, ((Signal) o).name) && Objects.equals(code, ((Signal) o).code)
                && address == ((Signal) o).address;
    }

    @Override
    public int hashCode() {
        // Objects.hash gives different numbers from AutoValue's generated hashCode formula.
        return Objects.hash(name, code, address);
    }
}
