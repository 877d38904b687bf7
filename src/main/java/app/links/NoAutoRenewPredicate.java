/*
 * Three-argument lambda answering whether its first argument is an OfferItem; the second must be a
 * non-null List and the third a Number, or the casts and check throw first.
 */
package app.links;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class NoAutoRenewPredicate extends Lambda<Object> implements Function3<Object, Object, Object, Object> {

  public NoAutoRenewPredicate(int arity) {
    super(arity);
  }

  @Override
  public final Object invoke(Object arg1, Object arg2, Object arg3) {
    List list  = (List)arg2;
    ((Number)arg3).intValue();
    Intrinsics.checkNotNullParameter(list, "$noName_1");
    return (arg1 instanceof OfferItem);
  }
}
