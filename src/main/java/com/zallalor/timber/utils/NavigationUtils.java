/*
 * Opens the system audio-effect panel for a result with request code 666, or shows a short toast
 * when nothing can handle it.
 */
package com.zallalor.timber.utils;

import android.app.Activity;
import android.content.Intent;
import android.media.audiofx.AudioEffect;
import android.widget.Toast;

public class NavigationUtils {

    /**
     * Opens the system audio-effect control panel. Where no app handles it, a toast says so.
     */
    public static void navigateToEqualizer(Activity context) {
        Intent effects = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
        // Checking first keeps startActivityForResult from throwing when no activity matches the
        // intent.
        if (effects.resolveActivity(context.getPackageManager()) != null) {
            context.startActivityForResult(effects, 666);
        } else {
            Toast.makeText(context, "Equalizer not found", Toast.LENGTH_SHORT).show();
        }
    }
}
