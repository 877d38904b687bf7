/*
 * Static helpers shared by the tuning screen tests. They launch MainActivity and advance the main
 * looper's clock. They reach through TuningFragment's tuning component to the TunerController,
 * TunerSettings, the current preset and the mode. They also read note views and collect SoundPool
 * plays from Robolectric's shadow. Everything except unpaid, prefs and tone needs a launched
 * activity whose mainContainer holds a TuningFragment, or the cast in fragment fails.
 */
package app.tuning2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.tuner2.TunerSettings;
import app.tuner2.TuningPreset;
import kotlin.Lazy;
import kotlinx.coroutines.flow.MutableStateFlow;
import ru.dravalia.guitartuner.MainActivity;
import ru.ee.R;

/** Shared steps of the tuning screen tests. */
final class TuningRobot {
    private TuningRobot() {
    }

    /** The billing stand-in with nothing owned. */
    static void unpaid() {
        BillingClient.setOwnedProductsForTest();
    }

    static void idle(long millis) {
        // idleFor moves the paused main looper's clock forward and runs every task that comes due,
        // so delayed work such as tone repeats fires without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One second of looper time lets work posted during startup run before a test reads any
        // state.
        idle(1000);
        return activity;
    }

    static SharedPreferences prefs() {
        // The tests read and seed stored tuner settings, such as tuner.current_tuning_id, in this
        // preferences file.
        return RuntimeEnvironment.getApplication().getSharedPreferences("backup_prefs", Context.MODE_PRIVATE);
    }

    static TuningFragment fragment(MainActivity activity) {
        return (TuningFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
    }

    static TunerController tuner(MainActivity activity) {
        return fragment(activity).getTuningComponent().tuner;
    }

    static TunerSettings settings(MainActivity activity) {
        return (TunerSettings) fragment(activity).getTuningComponent().getTunerRepository();
    }

    @SuppressWarnings("unchecked")
    static List<TuningPreset> presets(MainActivity activity) {
        return (List<TuningPreset>) settings(activity).presets.getValue();
    }

    static TuningPreset current(MainActivity activity) {
        // currentTuning is a Kotlin Lazy holding a MutableStateFlow. The first getValue forces the
        // Lazy, and the second reads the flow's current preset.
        return (TuningPreset) ((MutableStateFlow) ((Lazy) settings(activity).currentTuning).getValue()).getValue();
    }

    static TuningMode mode(MainActivity activity) {
        return (TuningMode) tuner(activity).modeState.getValue();
    }

    static String name(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.tuningSelectTuning)).getText().toString();
    }

    static ViewGroup notes(MainActivity activity) {
        return activity.findViewById(R.id.tuningNotesLayout);
    }

    static List<String> labels(MainActivity activity) {
        List<String> labels = new ArrayList<>();
        ViewGroup notes = notes(activity);
        for (int i = 0; i < notes.getChildCount(); i++) {
            labels.add(((TextView) notes.getChildAt(i).findViewById(R.id.noteText)).getText().toString());
        }
        return labels;
    }

    /** The label a preset note gets: its name without the octave, e.g. "A#2" -> "A#". */
    static List<String> labelsOf(TuningPreset preset) {
        List<String> labels = new ArrayList<>();
        for (Object note : preset.notes) {
            String name = (String) note;
            // Only the last character is dropped before upper-casing, e.g. "e2" -> "E".
            labels.add(name.substring(0, name.length() - 1).toUpperCase());
        }
        return labels;
    }

    static void tapNote(MainActivity activity, int index) {
        notes(activity).getChildAt(index).findViewById(R.id.noteButton).performClick();
        // The short idle runs whatever the click posted, such as starting a tone.
        idle(100);
    }

    static void tapAuto(MainActivity activity) {
        activity.findViewById(R.id.tuningAutoFab).performClick();
        idle(100);
    }

    /** Sound ids the SoundPool played, in order. */
    static List<Integer> played(MainActivity activity) {
        ShadowSoundPool pool = shadowOf(tuner(activity).notePlayer.soundPool);
        // playedSounds is read by reflection from the shadow, and each Playback's soundId is
        // copied out in play order.
        List<ShadowSoundPool.Playback> playbacks = ReflectionHelpers.getField(pool, "playedSounds");
        List<Integer> ids = new ArrayList<>();
        for (ShadowSoundPool.Playback playback : playbacks) {
            ids.add(playback.soundId);
        }
        return ids;
    }

    static Integer soundOf(MainActivity activity, int index) {
        TuningPreset preset = current(activity);
        // loadedSounds is keyed by the preset's note entries, so this is null when that note's
        // sound was not loaded.
        return (Integer) tuner(activity).notePlayer.loadedSounds.get(preset.notes.get(index));
    }

    /** Feeds the microphone a sine tone at the given pitch, at the recording rate. */
    static void tone(double hz) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // n counts samples across reads, so the sine's phase carries on from one buffer to the
            // next.
            private long n;

            private double next() {
                // At 110 Hz one cycle takes 44100 / 110 ≈ 401 samples.
                return Math.sin(2 * Math.PI * hz * n++ / 44100.0);
            }

            private void pace(int samples) {
                try {
                    // The sleep lasts as long as the samples would play, e.g. 4410 samples -> 100
                    // ms, so reads arrive at about real-time speed. If the sleep is interrupted,
                    // the interrupt flag is set again.
                    Thread.sleep(samples * 1000L / 44100);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }

            @Override
            public int readInFloatArray(float[] audioData, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    // Float samples peak at 0.5, and short samples below peak at 12000 of the
                    // 32767 range.
                    audioData[offset + i] = (float) (0.5 * next());
                }
                pace(size);
                return size;
            }

            @Override
            public int readInShortArray(short[] audioData, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    audioData[offset + i] = (short) (12000 * next());
                }
                pace(size);
                return size;
            }
        });
    }

    /** Lets the capture thread run while the main looper keeps up with what it emits. */
    static void listen(long millis) throws InterruptedException {
        // Each 100 ms step sleeps so the capture thread can read, then idles the looper for the
        // same time. A duration that is not a multiple of 100 rounds up, e.g. 250 -> three steps.
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(100);
            idle(100);
        }
    }
}
