// Stand-in for firebase-installations' TokenResult.Builder.
package test;

public class TokenResultBuilder {

    public String token;
    public long tokenExpirationTimestamp;
    public int responseCode;

    public TokenResult build() {
        return new TokenResult(responseCode, tokenExpirationTimestamp, token);
    }
}
