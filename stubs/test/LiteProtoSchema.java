// Stand-in for the Schema of the protobuf copy inside androidx.datastore; see ProtoSchema.
package test;

public interface LiteProtoSchema extends ProtoSchema {
}
