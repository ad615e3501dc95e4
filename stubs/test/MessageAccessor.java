// Stand-in for a Firebase Analytics proto message-or-builder interface (payload, value and details fields).
package test;

public interface MessageAccessor {

    boolean hasPayload();

    boolean hasValue();

    PayloadMessage getPayload();

    ProtoValue getValue();

    boolean hasDetails();

    DetailsMessage getDetails();
}
