/*
 * Reads one field whose tag the FieldReader has already consumed and stores it in an UnknownFields
 * target under that same tag. It decodes the value by the tag's low three bits as a varint, fixed
 * 64-bit, length-delimited bytes, a group, or fixed 32-bit. An end-group tag returns false so the
 * caller reading a group knows to stop, and nested groups are handled by recursion.
 */
package test;

import java.io.IOException;

public final class UnknownFieldSetParser {
    public static boolean parseUnknownField(Object target, FieldReader reader) throws IOException {
        ByteBlock bytes;
        int tag = reader.getTag();
        // For example, tag 26 gives field 3 with wire type 2, a length-delimited value.
        int fieldNumber = tag >>> 3;
        int wireType = tag & 7;
        if (wireType == 0) {
            UnknownFields fields = (UnknownFields) target;
            fields.store((fieldNumber << 3) | 0, Long.valueOf(reader.readVarint64()));
            return true;
        } else if (wireType == 1) {
            UnknownFields fields = (UnknownFields) target;
            fields.store((fieldNumber << 3) | 1, Long.valueOf(reader.readFixed64()));
            return true;
        } else if (wireType == 2) {
            bytes = reader.readBytes();
            UnknownFields fields = (UnknownFields) target;
            fields.store((fieldNumber << 3) | 2, bytes);
            return true;
        } else if (wireType != 3) {
            if (wireType == 4) {
                return false;
            }
            if (wireType != 5) {
                // Wire types 6 and 7 have no meaning here and are rejected.
                throw InvalidMessageException.invalidWireType();
            }
            UnknownFields fields = (UnknownFields) target;
            fields.store((fieldNumber << 3) | 5, Integer.valueOf(reader.readFixed32()));
            return true;
        } else {
            // a group runs until the end-group tag of the same field number
            UnknownFields group = UnknownFields.create();
            int endTag = (fieldNumber << 3) | 4;
            while (true) {
                int next = reader.nextFieldNumber();
                // A field number of Integer.MAX_VALUE also stops the loop, leaving the tag check
                // below to accept or reject the group.
                if (next != Integer.MAX_VALUE) {
                    if (!parseUnknownField(group, reader)) {
                        break;
                    }
                } else {
                    break;
                }
            }
            // The group counts only if the loop stopped on the matching end-group tag; for field
            // 5, that tag must be 44. The group is then frozen by clearing mutable before it is
            // stored.
            if (endTag == reader.getTag()) {
                group.mutable = false;
                UnknownFields fields = (UnknownFields) target;
                fields.store((fieldNumber << 3) | 3, group);
                return true;
            }
            throw new InvalidMessageException("Protocol message end-group tag did not match expected tag.");
        }
    }
}
