// Stand-in for kotlinx.coroutines' internal Symbol under another name: the same thing as Sentinel.
package test;

public class NamedSymbol extends Sentinel {

    public NamedSymbol(String symbol) {
        super(symbol);
    }
}
