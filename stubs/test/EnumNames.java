// Stand-in for the names of firebase-installations' TokenResult.ResponseCode (stored as ordinal + 1; 0 = none).
package test;

public final class EnumNames {

    private EnumNames() {
    }

    public static String responseCodeName(int code) {
        switch (code) {
            case 1: return "OK";
            case 2: return "BAD_CONFIG";
            case 3: return "AUTH_ERROR";
            default: return "null";
        }
    }
}
