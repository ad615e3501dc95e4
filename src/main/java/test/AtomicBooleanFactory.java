/*
 * Builds a new AtomicBoolean whose starting value is the context's flag.
 */
package test;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AtomicBooleanFactory extends ValueFactory {
	@Override
	public final Object create(ValueContext ctx) {
		return new AtomicBoolean(ctx.getFlag());
	}
}
