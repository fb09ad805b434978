/*
 * Keeps an AudioManager for reading the ringer mode, with a static instance field that callers
 * must set.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

/**
 * Holds the audio manager that the scan interval reads the ringer mode from.
 */
public class RingerModeHelper {

    /**
     * Stays null until some caller assigns it, since nothing here creates it.
     */
    public static RingerModeHelper instance;

    public final AudioManager audioManager;

    public RingerModeHelper(Context context) {
        // Using the application context keeps the manager from holding onto an activity.
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
