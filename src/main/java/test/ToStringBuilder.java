package test;

import android.app.Activity;
import android.content.Context;

import com.norratra.trackmytrain.TrainStatusActivity;

import java.io.File;

/**
 * A callback handed over for later, by kind:
 * 0 ("Ok" after the update apk is downloaded): opens the apk at the given path for installing;
 * 1 (the intermediate stations of a running-status row are listed): scrolls to the train's one;
 * 12 (the speech engine became ready): speaks the status text it was given.
 */
public final class ToStringBuilder implements ValueReceiver {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final int kind;

    public ToStringBuilder(Object owner, Object first, Object second, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    /** An awaited list adapter is ready (TrainStatusActivity.waitForAdapter): handed on like any value. */
    public final void onAdapterReady(ExpandedRouteAdapter adapter) {
        run(adapter);
    }

    @Override
    public final void run(Object value) {
        switch (kind) {
            case 0:
                // owner must be the Activity and first the apk path as a String; other types throw
                // ClassCastException here.
                FileOpener.open((Activity) owner, new File((String) first));
                return;
            case 1: {
                // The intermediate stations below a main row (owner) are listed: the screen's
                // list (first) scrolls to the one second rows below it.
                RegistrationCallback scroll = new RegistrationCallback();
                // The offset is 70 dp for each row below the main row, in pixels and negated. For
                // example, 3 rows at density 2 give -420.
                scroll.target = new ScrollTarget(owner, new ScrollInfo(first, (Integer) second));
                ((TrainStatusActivity) first).stationRecycler.post(
                        new SmoothScrollRunnable(scroll, -(Integer) second * 70f * TrainStatusActivity.screenDensity));
                return;
            }
            // Every kind but 0 and 1 lands here, so run suits only the callback kinds. Builders
            // from the other constructors fail these casts.
            default:
                ((AppInitializer) owner).maybeSpeak((Context) first, (String) second);
        }
    }

    /** jsoup's :has matching (Collector.findFirst): made over the inner selector. */
    public ToStringBuilder(Selector selector) {
        // Kind -1 marks a selector holder. Only owner is used, by findMatch.
        this(selector, null, null, -1);
    }

    /** The first element at or under element that the selector matches, or null. */
    public final HtmlElement findMatch(HtmlElement root, HtmlElement element) {
        // The element itself is tested before its children, and children go in order, so the first
        // match in document order wins.
        if (((Selector) owner).matches(root, element)) {
            return element;
        }
        java.util.List children = element.childElements();
        for (int i = 0; i < children.size(); i++) {
            HtmlElement match = findMatch(root, (HtmlElement) children.get(i));
            if (match != null) {
                return match;
            }
        }
        return null;
    }

    /**
     * Last node of the value chain a class-name builder prints (Play's ToStringHelper, also kept
     * here): AvailabilityData nodes, first = value, second = next node.
     */
    public Object tail;

    /** Kotlin's MatcherMatchResult: a successful match over input. */
    public ToStringBuilder(java.util.regex.Matcher matcher, CharSequence input) {
        // Kind -3 marks a match result. owner is the matcher and first the input.
        this(matcher, input, null, -3);
    }

    public ToStringBuilder(String className) {
        // first is an empty head node, and tail starts on it, so values are linked after it.
        // toString skips it.
        this(className, new AvailabilityData(0, false), null, -2);
        this.tail = this.first;
    }

    /** For a class-name builder: "ClassName{value, value}"; otherwise Object's form. */
    @Override
    public String toString() {
        // Only class-name builders (kind -2) carry the node chain.
        if (kind != -2) return super.toString();
        StringBuilder builder = new StringBuilder((String) owner).append('{');
        String separator = "";
        // The chain starts after the head node. With no values the result is "ClassName{}".
        for (AvailabilityData node = (AvailabilityData) ((AvailabilityData) first).second; node != null;
                node = (AvailabilityData) node.second) {
            builder.append(separator).append(node.first);
            separator = ", ";
        }
        return builder.append('}').toString();
    }
}
