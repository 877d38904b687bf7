/*
 * Returns the calling thread's ThreadLocalRandom on each getRandom call, so threads never share
 * one generator.
 */
package random;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class RandomSource extends rng.RandomBase {

  @Override
  public final Random getRandom() {
    ThreadLocalRandom current = ThreadLocalRandom.current();
    Intrinsics.checkNotNullExpressionValue(current, "current(...)");
    return current;
  }
}
