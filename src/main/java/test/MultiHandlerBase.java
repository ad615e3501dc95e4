/*
 * Stores EdgeInsets in nine slots indexed by single-bit flags and reports them to subclass
 * callbacks. setHandler writes one insets value under every bit set in its mask. dispatchPending
 * merges the bit-1 and bit-2 slots, substituting the fallback state's source for whichever is
 * empty, and passes the result to onBaseChanged. It then reports the bit-16, bit-32 and bit-64
 * slots only when they are set. The array is created lazily, so dispatchPending does nothing
 * before the first setHandler call.
 */
package test;

public abstract class MultiHandlerBase {
    public final InsetsState fallback;
    public EdgeInsets[] handlers;

    public MultiHandlerBase() {
        this(new InsetsState());
    }

    public MultiHandlerBase(InsetsState insetsState) {
        this.fallback = insetsState;
    }

    public abstract InsetsState getDefaults();

    public abstract void onBaseChanged(EdgeInsets insets);

    public void onEndChanged(EdgeInsets insets) {
    }

    public abstract void onLeftChanged(EdgeInsets insets);

    public void onStartChanged(EdgeInsets insets) {
    }

    public void onTopChanged(EdgeInsets insets) {
    }

    public void setHandler(int mask, EdgeInsets insets) {
        if (this.handlers == null) {
            this.handlers = new EdgeInsets[9];
        }
        // Walks the nine bits 1 through 256; a mask of 3 stores the same insets under both bit 1
        // and bit 2.
        for (int bit = 1; bit <= 256; bit <<= 1) {
            if ((mask & bit) != 0) {
                this.handlers[OutlineUtil.bitIndex(bit)] = insets;
            }
        }
    }

    public final void dispatchPending() {
        EdgeInsets[] current = this.handlers;
        if (current != null) {
            EdgeInsets first = current[OutlineUtil.bitIndex(1)];
            EdgeInsets second = current[OutlineUtil.bitIndex(2)];
            InsetsState state = this.fallback;
            if (second == null) {
                second = state.source.forType(2);
            }
            EdgeInsets[] latest = this.handlers;
            EdgeInsets combined = EdgeInsets.combine(first != null ? first : state.source.forType(1), second);
            onBaseChanged(combined);
            EdgeInsets top = latest[OutlineUtil.bitIndex(16)];
            if (top != null) {
                onTopChanged(top);
            }
            EdgeInsets start = latest[OutlineUtil.bitIndex(32)];
            if (start != null) {
                onStartChanged(start);
            }
            EdgeInsets end = latest[OutlineUtil.bitIndex(64)];
            if (end != null) {
                onEndChanged(end);
            }
        }
    }
}
