/*
 * Robolectric tests of how MainActivity saves instance state depending on size. saveWith registers
 * a provider under "test" that returns a byte-array payload, then pauses, stops and saves. A large
 * state leaves the out bundle holding only the id key, while the data goes into the "saved_states"
 * preferences. Recreating with that bundle returns the payload and empties the preferences. A
 * 16-byte state stays in the bundle.
 */
package ru.dravalia.guitartuner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** MainActivity moves a saved state larger than SavedStateDelegate.maxSize to preferences. */
@RunWith(RobolectricTestRunner.class)
public class SavedStateTest {

    /**
     * When the state is moved out, this is the only key left in the saved bundle.
     */
    private static final String ID_KEY = "tech.dravalia.common.state.SavedStateDelegate.savedStateId";

    private static Bundle saveWith(ActivityController<MainActivity> controller, byte[] payload) {
        // The provider is registered after setup and before saving, so the registry includes its
        // bundle in the saved state.
        controller.get().getSavedStateRegistry().registerSavedStateProvider("test", () -> {
            Bundle bundle = new Bundle();
            bundle.putByteArray("payload", payload);
            return bundle;
        });
        Bundle outState = new Bundle();
        // Saving follows pause and stop, in lifecycle order.
        controller.pause().stop().saveInstanceState(outState);
        return outState;
    }

    private static SharedPreferences states(Context context) {
        return context.getSharedPreferences("saved_states", Context.MODE_PRIVATE);
    }

    @Test
    public void largeStateSurvivesRecreationThroughPreferencesOnce() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        // 400 * 1024 = 409600 bytes. Casting i to byte repeats 0..127, -128..-1 every 256 bytes,
        // so a truncated or shifted restore fails assertArrayEquals.
        byte[] payload = new byte[400 * 1024];
        for (int i = 0; i < payload.length; i++) {
            payload[i] = (byte) i;
        }
        Bundle outState = saveWith(first, payload);
        assertEquals(1, outState.size());
        assertTrue(outState.containsKey(ID_KEY));
        // The moved state takes exactly one preferences entry.
        assertEquals(1, states(first.get()).getAll().size());

        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup(outState).get();
        Bundle restored = second.getSavedStateRegistry().consumeRestoredStateForKey("test");
        assertArrayEquals(payload, restored.getByteArray("payload"));
        // The entry is removed once restored, so the state is read back only once.
        assertTrue(states(second).getAll().isEmpty());
    }

    @Test
    public void smallStateStaysInTheBundle() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Bundle outState = saveWith(controller, new byte[16]);
        // The small state keeps no id key and writes no preferences entry.
        assertFalse(outState.containsKey(ID_KEY));
        assertTrue(states(controller.get()).getAll().isEmpty());
    }
}
