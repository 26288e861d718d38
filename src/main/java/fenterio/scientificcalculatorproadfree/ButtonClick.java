/*
 * Gives key-tap feedback for the whole process through static state: a one-stream SoundPool
 * holding the keytick sample, and the system vibrator. Activities call set in onStart and remove
 * in onStop. activityCount counts the started activities, so the pool is built when the count is
 * zero and released when it returns to zero. playSound plays the sample at MainActivity's volume
 * only once loading has finished, and vibrates when vibLength is positive.
 */
package fenterio.scientificcalculatorproadfree;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Vibrator;

public class ButtonClick {

    /**
     * This is the number of set calls not yet balanced by remove, meaning the started activities
     * that use the sound.
     */
    static int activityCount;
    static int buttonSound;
    static boolean buttonSoundLoaded;
    static SoundPool soundPool;
    static Vibrator vibrator;

    private static class MyLoadListener implements SoundPool.OnLoadCompleteListener {
        @Override
        public void onLoadComplete(SoundPool soundPool, int sampleId,
                                   int status) {
            // Status 0 means the load succeeded. Only the keytick sample's id turns on playback.
            if (sampleId == buttonSound && status == 0) {

                buttonSoundLoaded = true;
            }
        }
    }

    public static void set(Context context) {

        // The pool and vibrator are rebuilt only when no activity currently holds them, or when
        // the vibrator is missing.
        if (activityCount <= 0 || vibrator == null) {

            vibrator = (Vibrator) context.getApplicationContext()
                    .getSystemService(Context.VIBRATOR_SERVICE);

            // API 21 and later use the builder with game-usage sonification attributes, and older
            // devices use the stream constructor. Both allow a single stream.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build();
                soundPool = new SoundPool.Builder()
                        .setAudioAttributes(audioAttributes)
                        .setMaxStreams(1)
                        .build();

            } else {

                //noinspection deprecation
                soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

            }

            soundPool.setOnLoadCompleteListener(new MyLoadListener());
            // load is asynchronous. buttonSoundLoaded stays false until the listener fires, so
            // taps made before then are silent but still vibrate.
            buttonSound = soundPool.load(context, R.raw.keytick, 1);

            // sanity check
            if (activityCount < 0)
                activityCount = 0;

        }

        activityCount++;

    }

    public static void remove() {

        // When the last started activity stops, the pool is released and the loaded flag is reset,
        // so a later set loads the sample again.
        activityCount--;

        if (activityCount <= 0) {

            if (soundPool != null) {

                soundPool.release();
                soundPool = null;
                buttonSoundLoaded = false;

            }

            // sanity check
            activityCount = 0;

        }

    }

    public static void playSound() {

        // The cast comes before the division, so the ratio keeps its fraction. For example, volume
        // 5 over a maximum of 10 gives 0.5 on each channel.
        if (soundPool != null && buttonSoundLoaded)
            soundPool.play(buttonSound, (float) MainActivity.volume / MainActivity.MAX_VOLUME,
                    (float) MainActivity.volume / MainActivity.MAX_VOLUME, 0, 0, 1.0f);

        // vibrate(long) takes milliseconds, so vibLength is the buzz length in ms, and 0 turns it
        // off.
        if (vibrator != null && MainActivity.vibLength > 0 && vibrator.hasVibrator())
            vibrator.vibrate(MainActivity.vibLength);

    }

}
