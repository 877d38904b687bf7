package app.audio;

import android.app.Application;
import android.content.res.AssetManager;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.util.HashMap;

public final class SoundPlayer {
    public final AssetManager assets;
    public int pendingSoundId;
    public final HashMap loadedSounds = new HashMap();
    public final SoundPool soundPool;

    public SoundPlayer(Application application) {
        g5.o_2.l(application, "context");
        // At most 10 sounds play at once; legacy stream type 3 is the music stream.
        SoundPool build = new SoundPool.Builder().setMaxStreams(10).setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(3).build()).build();
        // The listener reads soundPool only when a load completes, so it can be attached before
        // the field is set.
        build.setOnLoadCompleteListener(new PlaybackCompletionListener(this));
        this.soundPool = build;
        this.assets = application.getAssets();
    }
}
