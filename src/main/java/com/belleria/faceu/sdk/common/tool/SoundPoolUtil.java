package com.belleria.faceu.sdk.common.tool;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.belleria.faceu.sdk.common.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The voice prompts of the liveness screen. All of them are loaded at once; play does nothing
 * while the voice is off or paused.
 */
public class SoundPoolUtil {

    private static final int[] SOUNDS = {R.raw.face_mp3_start, R.raw.face_mp3_zhayan, R.raw.face_mp3_zuozhuantou,
            R.raw.face_mp3_youzhuantou, R.raw.face_mp3_yaoyaotou, R.raw.face_mp3_weixiao, R.raw.face_mp3_restart,
            R.raw.face_mp3_success, R.raw.face_mp3_good, R.raw.face_mp3_last};

    private final SoundPool soundPool;
    private final Map<Integer, Integer> soundIds = new HashMap<>();
    private boolean playing;
    private int streamId;

    public SoundPoolUtil(Context context, boolean voiceOn) {
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        for (int res : SOUNDS) {
            soundIds.put(res, soundPool.load(context, res, 1));
        }
        playing = voiceOn;
    }

    public void play(int rawRes) {
        Integer soundId = soundIds.get(rawRes);
        if (!playing || soundId == null)
            return;
        // one prompt at a time: a new prompt cuts the previous one
        soundPool.stop(streamId);
        streamId = soundPool.play(soundId, 1, 1, 1, 0, 1);
    }

    public void onPause() {
        playing = false;
        soundPool.autoPause();
    }

    public void onResume() {
        playing = true;
        soundPool.autoResume();
    }

    public void release() {
        playing = false;
        soundPool.release();
    }
}
