package app.audio;

import android.app.Application;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class SoundPlayer {
    public final AssetManager assets;
    public int pendingSoundId;
    public final HashMap loadedSounds = new HashMap();
    public final SoundPool soundPool;

    public SoundPlayer(Application application) {
        Intrinsics.checkNotNullParameter(application, "context");
        // At most 10 sounds play at once, on the music stream.
        SoundPool pool = new SoundPool.Builder().setMaxStreams(10).setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build()).build();
        // The listener reads soundPool only when a load completes, so it can be attached before
        // the field is set.
        pool.setOnLoadCompleteListener(new SoundLoadListener(this));
        this.soundPool = pool;
        this.assets = application.getAssets();
    }

    /**
     * Loads "<note lowercased>.ogg" from the assets for every note not loaded yet. SoundPool loads
     * in the background; a file that cannot be opened is logged and skipped.
     */
    public final void preloadSounds(List notes) {
        // Clears any pending request before the new set of loads starts.
        this.pendingSoundId = 0;
        for (Object name : notes) {
            String note = (String) name;
            if (!this.loadedSounds.containsKey(note)) {
                try {
                    // Locale.ROOT keeps the file name independent of the device language.
                    String fileName = note.toLowerCase(Locale.ROOT).concat(".ogg");
                    // The sample id is stored under the original, not lowercased, name. SoundPool
                    // keeps its own copy of the descriptor, so the file is closed after load.
                    try (AssetFileDescriptor file = this.assets.openFd(fileName)) {
                        this.loadedSounds.put(note, this.soundPool.load(file, 1));
                    }
                } catch (IOException e) {
                    Log.e(SoundPlayer.class.getName(), "load: can't load " + note, e);
                }
            }
        }
    }
}
