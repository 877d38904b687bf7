/*
 * Restricted-suspension lambda that records its parameter count and renders itself as a lambda
 * description while it has no completion.
 */
package app.coroutines;

import kotlin.jvm.internal.Intrinsics;

import app.base.Lambda;
import app.base.ReflectionFactory;

import kotlin.coroutines.Continuation;

public abstract class RestrictedLambda extends RestrictedCoroutine implements Lambda {
    public final int arity;

    public RestrictedLambda(int arity, Continuation continuation) {
        super(continuation);
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        // Without a completion, ReflectionFactory renders the lambda's signature; once a
        // completion exists, the base continuation's string is used instead.
        if (this.completion == null) {
            String renderLambdaToString = ReflectionFactory.renderLambdaToString(this);
            Intrinsics.checkNotNullExpressionValue(renderLambdaToString, "renderLambdaToString(...)");
            return renderLambdaToString;
        }
        return super.toString();
    }
}
