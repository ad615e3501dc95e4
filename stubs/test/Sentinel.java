// Stand-in for kotlinx.coroutines' internal Symbol: a named marker object compared by identity.
package test;

public class Sentinel {

    public final String symbol;

    public Sentinel(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
