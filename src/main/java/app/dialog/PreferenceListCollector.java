package app.dialog;

import app.lang.FiveArgFunction;
import app.results.CoroutineResults;
import app.settings.theme.PreferenceListBuilder;

import java.util.ArrayList;

/**
 * Five-argument step for the combined flow: four source values plus the continuation. Each call
 * builds a new list.
 */
public final class PreferenceListCollector extends l7.i_2 implements FiveArgFunction {

    public final PreferenceGroup owner;

    public PreferenceListCollector(PreferenceGroup preferenceScreen) {
        super(5,  null);
        this.owner = preferenceScreen;
    }

    @Override
    public final Object q(Object p) {
        k7.a_2 suspended = k7.a_2.COROUTINE_SUSPENDED;

        CoroutineResults.rethrowFailure(p);

        PreferenceScreenBuilder builder = new PreferenceScreenBuilder(
                owner,
                null,
                null,
                null,
                false
        );

        // A new list on every emission means the differ's identity check always sees a new
        // instance.
        ArrayList list = new ArrayList();
        PreferenceListBuilder scope = new PreferenceListBuilder(list);
        builder.invoke(scope);

        return list;
    }

}
