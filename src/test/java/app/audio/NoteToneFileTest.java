/*
 * Robolectric test that taps two note buttons and checks, by asset file name, which tones the note
 * player's SoundPool played. AssetSoundPool turns each descriptor load into a load by name. The
 * test then asks wasPathPlayed about each of the six tone files.
 */
package app.audio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.SoundPool;
import android.os.Looper;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.time.Duration;
import java.util.Arrays;

import app.tuning2.TuningFragment;
import ru.dravalia.guitartuner.MainActivity;
import ru.ee.R;

/** A tapped note plays the tone loaded from that note's own file. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NoteToneFileTest.AssetSoundPool.class)
public class NoteToneFileTest {

    /**
     * Robolectric's SoundPool gives every load(AssetFileDescriptor) id 0. This one finds which
     * asset the descriptor holds and loads it as that path, so plays are told apart by file.
     */
    @Implements(SoundPool.class)
    public static class AssetSoundPool extends ShadowSoundPool {
        @Implementation
        protected int load(AssetFileDescriptor afd, int priority) throws IOException {
            // Reads the descriptor's bytes from its start offset, so an asset packed with others
            // is read on its own.
            ByteBuffer loaded = ByteBuffer.allocate((int) afd.getLength());
            FileChannel channel = new FileInputStream(afd.getFileDescriptor()).getChannel();
            channel.read(loaded, afd.getStartOffset());
            AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
            // Lists top-level assets only; the first whose bytes match wins, so two identical
            // files would both resolve to the first name.
            for (String name : assets.list("")) {
                try (InputStream in = assets.open(name)) {
                    if (Arrays.equals(loaded.array(), in.readAllBytes())) {
                        return load(name, priority);
                    }
                }
            }
            // An asset that is not found at the top level fails the load.
            throw new IOException("not an asset");
        }
    }

    @Test
    public void tappingANotePlaysItsOwnToneFile() {
        BillingClient.setOwnedProductsForTest();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TuningFragment fragment = (TuningFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        ShadowSoundPool pool = Shadow.extract(fragment.getTuningComponent().tuner.notePlayer.soundPool);
        ViewGroup buttons = activity.findViewById(R.id.tuningNotesLayout);
        // Children 1 and 4 are expected to be the second and fifth strings; with STANDARD's E2 A2
        // D3 G3 B3 E4, these are A2 and B3.
        for (int i : new int[] {1, 4}) {
            buttons.getChildAt(i).findViewById(R.id.noteButton).performClick();
            // Idles after each click so its play runs before the next click.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        for (String file : new String[] {"e2.ogg", "a2.ogg", "d3.ogg", "g3.ogg", "b3.ogg", "e4.ogg"}) {
            // Each file must be played exactly when it is a2 or b3, so the four others are checked
            // as unplayed.
            assertEquals(file, file.equals("a2.ogg") || file.equals("b3.ogg"), pool.wasPathPlayed(file));
        }
    }
}
