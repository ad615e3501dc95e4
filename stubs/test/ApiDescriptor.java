// Stand-in for Play services' Api descriptor (the API a client connects to).
package test;

public class ApiDescriptor {

    public final String name;

    public ApiDescriptor(String name) {
        this.name = name;
    }
}
