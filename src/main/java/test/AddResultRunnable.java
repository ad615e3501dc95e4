/*
 * Runs on the owner collector's behalf: it asks the collector to resolve the stored request and
 * appends any non-null result to the collector's results list. Every kind takes the same path, so
 * the kind value has no effect on what run does.
 */
package test;

public final class AddResultRunnable implements Runnable {
    public final int kind;
    public final ResultCollector owner;
    public final ResultRequest request;

    public AddResultRunnable(ResultCollector collector, ResultRequest resultRequest, int kind) {
        this.kind = kind;
        this.owner = collector;
        this.request = resultRequest;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ResultCollector collector = this.owner;
                // Resolution goes through the owning collector, and a null result is dropped
                // without anything being added.
                ResultItem result = collector.resolve(this.request);
                if (result != null) {
                    collector.results.add(result);
                    return;
                }
                return;
            default:
                ResultCollector otherCollector = this.owner;
                ResultItem otherResult = otherCollector.resolve(this.request);
                if (otherResult != null) {
                    otherCollector.results.add(otherResult);
                    return;
                }
                return;
        }
    }
}
