// Stand-in for AndroidX emoji2's MetadataList: the flatbuffer table read from a font's 'meta' entry.
package test;

import java.nio.ByteBuffer;

public class MetadataTable {
    public ByteBuffer buffer;
    public int tableStart;
    public int rootOffset;
    public short flags;
}
