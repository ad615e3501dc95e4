// Stand-in for protobuf-lite's CodedOutputStream size computations (computeTagSize, computeUInt32Size,
// computeBytesSize).
package test;

public final class EncodedSizes {
    public static int varintSize(int value) {
        if ((value & (~0 << 7)) == 0) {
            return 1;
        }
        if ((value & (~0 << 14)) == 0) {
            return 2;
        }
        if ((value & (~0 << 21)) == 0) {
            return 3;
        }
        if ((value & (~0 << 28)) == 0) {
            return 4;
        }
        return 5;
    }

    public static int tagSize(int fieldNumber) {
        return varintSize(fieldNumber << 3);
    }

    public static int uintFieldSize(int fieldNumber, int value) {
        return tagSize(fieldNumber) + varintSize(value);
    }

    public static int bytesFieldSize(int fieldNumber, ByteChunk value) {
        return tagSize(fieldNumber) + varintSize(value.size()) + value.size();
    }
}
