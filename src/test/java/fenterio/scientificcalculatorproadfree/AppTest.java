package fenterio.scientificcalculatorproadfree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import GarleFen.MathObject;

/**
 * Starts MainActivity as the launcher does and works it through its views. Native graphics are
 * needed: the app fits its text by measuring glyphs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;
    /**
     * The intent of the last activity MainActivity started.
     */
    Intent request;

    /**
     * The app keeps its settings in statics, which outlive one test, so each test starts from the
     * values of a first start. The first-run help is off unless a test asks for it.
     */
    @Before
    public void firstStart() {
        MainActivity.mode = MainActivity.REAL;
        MainActivity.HDOB = MainActivity.DEC;
        MainActivity.logicBits = 16;
        MainActivity.autoUnary = true;
        MainActivity.impMult = false;
        MainActivity.modeChange = false;
        MainActivity.precision = 15;
        MainActivity.separatorType = 0;
        MainActivity.fractionDisplay = false;
        MainActivity.forceEnglish = false;
        MainActivity.languageChanged = false;
        MainActivity.volume = 10;
        MainActivity.vibLength = 0;
        MathObject.DRG = MathObject.DEGREES;
        MathObject.doComplex = false;
        ButtonClick.activityCount = 0;
        ButtonClick.soundPool = null;
        ButtonClick.vibrator = null;
        ButtonClick.buttonSoundLoaded = false;
        prefs().edit().putBoolean("helpShow", false).commit();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Activity.MODE_PRIVATE);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        activity = controller.get();
        return activity;
    }

    /**
     * Closes the app and starts it again: only what it saved comes back.
     */
    MainActivity restart() {
        controller.pause().stop().destroy();
        return start();
    }

    void tap(int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
            idle();
            // A mode switch recreates the activity.
            activity = controller.get();
        }
    }

    /**
     * A finger put down on view at x, y.
     */
    static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    void longPress(int id) {
        activity.findViewById(id).performLongClick();
        idle();
    }

    String equation() {
        return ((TextView) activity.findViewById(R.id.equationbox)).getText().toString().replace("|", "");
    }

    String answer() {
        return ((TextView) activity.findViewById(R.id.answerbox)).getText().toString();
    }

    String label(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The top and bottom colours a key is drawn with when not pressed.
     */
    int[] keyColours(int id) {
        return ((GradientDrawable) ((StateListDrawable) activity.findViewById(id).getBackground()).getStateDrawable(1)).getColors();
    }

    DialogFragment dialog(String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    View inDialog(String tag, int id) {
        return dialog(tag).getDialog().findViewById(id);
    }

    void tapInDialog(String tag, int id) {
        inDialog(tag, id).performClick();
        idle();
    }

    /**
     * Starts the activity MainActivity asked for, as the system would.
     */
    <T extends Activity> T next(Class<T> type) {
        request = shadowOf(activity).getNextStartedActivity();
        T next = Robolectric.buildActivity(type, request).setup().get();
        idle();
        return next;
    }

    /**
     * Hands the result of a finished activity back to MainActivity.
     */
    void returnFrom(Activity child) {
        activity = controller.get();
        shadowOf(activity).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }
}
