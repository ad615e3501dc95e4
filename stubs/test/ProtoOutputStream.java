// Stand-in for protobuf-lite's CodedOutputStream over an array: wire-format writes, failing with
// OutputSpaceException when the array is full. wrapper is the test.TypedHolder writer that links back to it.
package test;

/**
 * Unlike protobuf's array encoder, it has no offset or limit inside the array, no spaceLeft or
 * checkNoSpaceLeft, and no string or packed writes.
 */
public class ProtoOutputStream {
    public final byte[] buffer;
    public int position;
    public TypedHolder wrapper;

    public ProtoOutputStream(byte[] buffer) {
        this.buffer = buffer;
    }

    public final void writeRawByte(byte value) throws OutputSpaceException {
        if (position == buffer.length) {
            // protobuf's OutOfSpaceException puts a fixed out-of-space sentence before this text;
            // this stub's exception keeps only the text given.
            throw new OutputSpaceException("Pos: " + position + ", limit: " + buffer.length + ", len: 1");
        }
        buffer[position++] = value;
    }

    public final void writeUInt32NoTag(int value) throws OutputSpaceException {
        writeUInt64NoTag(value & 0xffffffffL);
    }

    /** A negative int32 is written as a ten-byte varint, like its sign-extended int64. */
    public final void writeInt32NoTag(int value) throws OutputSpaceException {
        if (value >= 0) {
            writeUInt32NoTag(value);
        } else {
            writeUInt64NoTag(value);
        }
    }

    public final void writeUInt64NoTag(long value) throws OutputSpaceException {
        while ((value & ~0x7fL) != 0) {
            writeRawByte((byte) ((value & 0x7f) | 0x80));
            value >>>= 7;
        }
        writeRawByte((byte) value);
    }

    public final void writeTag(int fieldNumber, int wireType) throws OutputSpaceException {
        writeUInt32NoTag((fieldNumber << 3) | wireType);
    }

    public final void writeBytesNoTag(ByteData value) throws OutputSpaceException {
        writeUInt32NoTag(value.size());
        for (byte b : value.bytes) {
            writeRawByte(b);
        }
    }

    public final void writeFixed32(int fieldNumber, int value) throws OutputSpaceException {
        writeTag(fieldNumber, 5);
        for (int i = 0; i < 4; i++) {
            writeRawByte((byte) (value >> (8 * i)));
        }
    }

    public final void writeFixed64(int fieldNumber, long value) throws OutputSpaceException {
        writeTag(fieldNumber, 1);
        for (int i = 0; i < 8; i++) {
            writeRawByte((byte) (value >> (8 * i)));
        }
    }

    public final void writeUInt64(int fieldNumber, long value) throws OutputSpaceException {
        writeTag(fieldNumber, 0);
        writeUInt64NoTag(value);
    }

    public final void writeUInt32(int fieldNumber, int value) throws OutputSpaceException {
        writeTag(fieldNumber, 0);
        writeUInt32NoTag(value);
    }

    public final void writeInt32(int fieldNumber, int value) throws OutputSpaceException {
        writeTag(fieldNumber, 0);
        writeInt32NoTag(value);
    }

    public final void writeBool(int fieldNumber, boolean value) throws OutputSpaceException {
        writeTag(fieldNumber, 0);
        writeRawByte((byte) (value ? 1 : 0));
    }

    public final void writeBytes(int fieldNumber, ByteData value) throws OutputSpaceException {
        writeTag(fieldNumber, 2);
        writeBytesNoTag(value);
    }

    /** A length-delimited message: its size first, then its fields written through the wrapper. */
    public final void writeMessage(int fieldNumber, ProtoMessage message, ProtoSchema schema) throws java.io.IOException {
        writeTag(fieldNumber, 2);
        writeUInt32NoTag(message.getSerializedSize(schema));
        schema.writeTo(message, wrapper);
    }
}
