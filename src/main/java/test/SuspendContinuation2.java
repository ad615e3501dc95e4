/*
 * Continuation frame that records a resumed value and re-enters its owner's dispatch.
 */
package test;

public final class SuspendContinuation2 extends ContinuationCore {
	public Object result;
	public Object value;
	public FrameRef state;
	public int bits;
	public final ContinuationRunner owner;

	public SuspendContinuation2(ContinuationRunner owner, Continuation parent) {
		super(parent);
		this.owner = owner;
	}

	@Override
	public final Object resume(Object value) {
		this.value = value;
		// Sets the top bit of bits before control returns to owner.dispatch.
		this.bits |= Integer.MIN_VALUE;
		return this.owner.dispatch(this);
	}
}
