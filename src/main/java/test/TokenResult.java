/*
 * Immutable token result holding a token, its expiration timestamp and an int response code. The
 * response code 0 is treated as absent in equals and hashCode. newBuilder starts a builder with a
 * zero expiration.
 */
package test;

public final class TokenResult {

    public final String token;
    public final long expirationTimestamp;
    public final int responseCode;

    /**
     * Parameters come in the order responseCode, expirationTimestamp, token, which differs from
     * the field order.
     */
    public TokenResult(int responseCode, long expirationTimestamp, String token) {
        this.token = token;
        this.expirationTimestamp = expirationTimestamp;
        this.responseCode = responseCode;
    }

    public static TokenResultBuilder newBuilder() {
        TokenResultBuilder builder = new TokenResultBuilder();
        builder.tokenExpirationTimestamp = 0L;
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TokenResult)) {
            return false;
        }
        TokenResult other = (TokenResult) o;
        // The token compares null-safely and the timestamps must match exactly. A responseCode of
        // 0 equals only 0; other codes are compared through KeyBuilder.isSame.
        return (this.token == null
                ? other.token == null
                : this.token.equals(other.token))
                && this.expirationTimestamp == other.expirationTimestamp
                && (this.responseCode == 0
                ? other.responseCode == 0
                : KeyBuilder.isSame(this.responseCode, other.responseCode));
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        h ^= (token == null) ? 0 : token.hashCode();
        h *= 1000003;
        // Folds the 64-bit timestamp into an int by XOR of its high and low halves; for example,
        // (1L<<32)|5 gives 1 XOR 5 = 4.
        h ^= (int) ((expirationTimestamp >>> 32) ^ expirationTimestamp);
        h *= 1000003;
        // A zero responseCode adds 0; any other code adds its KeyBuilder.ordinalOf value.
        return h ^ ((responseCode != 0) ? KeyBuilder.ordinalOf(responseCode) : 0);
    }

    @Override
    public String toString() {
        return "TokenResult{token="
                + token
                + ", tokenExpirationTimestamp="
                + expirationTimestamp
                + ", responseCode="
                + EnumNames.responseCodeName(responseCode)
                + "}";
    }
}
