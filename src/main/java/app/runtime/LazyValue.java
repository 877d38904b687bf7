// Stands for kotlin.Lazy (LazyKt.lazy over the producer), read through get().
package app.runtime;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class LazyValue {
	private final Lazy lazy;

	public LazyValue(Function0 producer) {
		lazy = LazyKt.lazy(producer);
	}

	public Object get() {
		return lazy.getValue();
	}
}
