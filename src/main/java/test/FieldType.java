package test;

import java.io.Serializable;

/**
 * Field kinds, each with an intended default value.
 */
public enum FieldType {
    INT(0),
    LONG(0L),
    FLOAT(0F),
    DOUBLE(0D),
    BOOLEAN(false),
    STRING(""),
    BYTE_STRING(ByteStrings.EMPTY),
    ENUM(null),
    MESSAGE(null),
    ;

    public Object defaultValue;

    /**
     * The argument is kept as defaultValue; ENUM and MESSAGE have none, so theirs is null.
     */
    FieldType(Serializable defaultValue) {
        this.defaultValue = defaultValue;
    }
}
