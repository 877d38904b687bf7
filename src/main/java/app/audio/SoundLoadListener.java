/*
 * Plays a sound that SoundPlayer asked for while SoundPool was still loading it. SoundPlayer keeps
 * the requested sample in pendingSoundId. When the pool reports that sample as loaded, this
 * listener plays it once and resets the pending id.
 */
package app.audio;

import android.media.SoundPool;
import kotlin.jvm.internal.Intrinsics;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final SoundPlayer player;

    public SoundLoadListener(SoundPlayer soundPlayer) {
        this.player = soundPlayer;
    }

    @Override // android.media.SoundPool.OnLoadCompleteListener
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        SoundPlayer soundPlayer = this.player;
        Intrinsics.checkNotNullParameter(soundPlayer, "this$0");
        // A status of 0 means the sample loaded successfully; failed loads are ignored.
        if (status == 0) {
            // plays the sound that was requested while it was still loading
            int pending = soundPlayer.pendingSoundId;
            // Only the sample that was requested while loading is played, and clearing
            // pendingSoundId to 0 stops a later load from replaying it.
            if (sampleId == pending) {
                // Plays at full volume on both channels, with priority 0, no looping and normal
                // rate.
                soundPlayer.soundPool.play(pending, 1.0f, 1.0f, 0, 0, 1.0f);
                soundPlayer.pendingSoundId = 0;
            }
        }
    }
}
