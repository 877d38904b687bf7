/*
 * Coroutine body that loads each named sound missing from the player's loadedSounds map from an
 * .ogg asset into the player's SoundPool. The returned sample id is recorded under the name. It
 * first resets the player's pendingSoundId to 0. Names already in the map are skipped, and an
 * asset that cannot be opened is logged and skipped, so one missing file does not stop the rest.
 * The scope handed to l is kept as receiver and only used to tag log entries.
 */
package app.audio;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.SoundPool;
import android.util.Log;

import b8.y_2;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class PreloadSoundsContinuation extends l7.i_2 implements q7.p_2 {
    public Object receiver;
    public final List soundNames;
    public final SoundPlayer player;

    public PreloadSoundsContinuation(SoundPlayer soundPlayer, List list, j7.e_2 continuation) {
        super(2, continuation);
        this.player = soundPlayer;
        this.soundNames = list;
    }

    @Override
    public final Object n(Object scope, Object completion) {
        PreloadSoundsContinuation preloadSoundsContinuation = (PreloadSoundsContinuation) l((y_2) scope, (j7.e_2) completion);
        Unit unit = Unit.INSTANCE;
        preloadSoundsContinuation.q(unit);
        // n always returns Unit, whatever q returns.
        return unit;
    }

    @Override
    public final j7.e_2 l(Object scope, j7.e_2 continuation) {
        PreloadSoundsContinuation preloadSoundsContinuation = new PreloadSoundsContinuation(this.player, this.soundNames, continuation);
        preloadSoundsContinuation.receiver = scope;
        return preloadSoundsContinuation;
    }

    @Override
    public final Object q(Object result) {
        k7.a_2 coroutineSuspended = k7.a_2.COROUTINE_SUSPENDED;
        m2.a_2.E(result);
        y_2 scope = (y_2) this.receiver;
        SoundPlayer soundPlayer = this.player;
        soundPlayer.pendingSoundId = 0;
        for (String str : (List<String>) this.soundNames) {
            // Only names present in the map are skipped; a name whose load failed stays absent and
            // is tried again if it appears later in the list.
            if (!soundPlayer.loadedSounds.containsKey(str)) {
                try {
                    Map map = soundPlayer.loadedSounds;
                    SoundPool soundPool = soundPlayer.soundPool;
                    AssetManager assetManager = soundPlayer.assets;
                    // Locale.ROOT keeps the lowercased file name independent of the device
                    // language.
                    String lowerCase = str.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                    // The SoundPool sample id is stored under the original, not lowercased, name.
                    // SoundPool keeps its own copy of the descriptor, so the file is closed after load.
                    try (AssetFileDescriptor file = assetManager.openFd(lowerCase.concat(".ogg"))) {
                        // load is given priority 1 and returns an id at once, while SoundPool
                        // decodes the file in the background.
                        map.put(str, new Integer(soundPool.load(file, 1)));
                    }
                } catch (IOException e) {
                    Log.e(scope.getClass().getName(), "load: can't load " + str, e);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
