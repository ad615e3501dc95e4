// Stand-in for protobuf-lite's MessageInfoFactory: says which message classes it describes.
package test;

public interface InfoFactory {
    boolean isSupported(Class messageType);
}
