// Stand-in for the CompositeMessageInfoFactory of the protobuf copy inside androidx.datastore; see
// CompositeInfoFactory.
package test;

public class LiteCompositeInfoFactory extends CompositeInfoFactory {
}
