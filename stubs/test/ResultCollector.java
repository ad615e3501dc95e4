// Stand-in for the unknown library's collector that test.AddResultRunnable adds resolved results to; resolving
// goes through its resolver.
package test;

import java.util.ArrayList;
import java.util.List;

public class ResultCollector {
    public interface Resolver {
        ResultItem resolve(ResultRequest request);
    }

    public final List results = new ArrayList();
    public final Resolver resolver;

    public ResultCollector(Resolver resolver) {
        this.resolver = resolver;
    }

    public ResultItem resolve(ResultRequest request) {
        return resolver.resolve(request);
    }
}
