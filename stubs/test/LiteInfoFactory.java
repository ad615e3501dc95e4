// Stand-in for the MessageInfoFactory of the protobuf copy inside androidx.datastore; see InfoFactory.
package test;

public interface LiteInfoFactory extends InfoFactory {
}
