/*
 * Static helpers to check for an active network, to route sound to the loudspeaker and back, and
 * to read the package name.
 */
package com.belleria.faceu.sdk.common.tool;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppUtils {

    /**
     * False when the connectivity service is unavailable or no network is active.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Voice prompts go through the loudspeaker while the liveness screen is shown. */
    public static void openSpeaker(Activity activity) {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        audioManager.setSpeakerphoneOn(true);
    }

    /**
     * Only turns the speakerphone off; the volume-key stream set by openSpeaker is left as it is.
     */
    public static void closeSpeaker(Activity activity) {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(false);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
