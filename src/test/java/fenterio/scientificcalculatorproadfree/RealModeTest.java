/*
 * Works the main screen in its default real mode from its keys and checks the equation text, the
 * answer text, the cursor and static state. Some tests read or set static fields, such as
 * MathObject.DRG, MainActivity.vibLength and Constants.M1, because the keys act on them directly.
 * Others restart the activity to check what persists in SharedPreferences. The tests cover
 * precedence, exact and DMS display toggles, angle units, inv and hyp labels, Ans, memory,
 * history, cursor editing, the clipboard popups, unit and infinity tokens, error messages, and the
 * first-run dialogs. They also cover the help and rate dialogs and click feedback through
 * Robolectric shadows.
 */
package fenterio.scientificcalculatorproadfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import GarleFen.MathObject;

/**
 * The main screen in real mode, worked from its keys.
 */
public class RealModeTest extends AppTest {

    @Test
    public void evaluatesWithPrecedence() {
        start();
        tap(R.id.b2, R.id.add, R.id.b3, R.id.mult, R.id.b4, R.id.eq);
        assertEquals("2+3×4", equation());
        // Multiplication goes first: 3×4 = 12, then 2 + 12 = 14.
        assertEquals("14", answer());
    }

    @Test
    public void exactKeyTogglesFractionPiAndSurd() {
        start();
        tap(R.id.b7, R.id.div, R.id.b2, R.id.eq);
        assertEquals("3.5", answer());
        // The fract key switches the same answer between decimal and exact form, and a second tap
        // switches it back.
        tap(R.id.fract);
        assertEquals("7/2", answer());
        tap(R.id.fract);
        assertEquals("3.5", answer());

        tap(R.id.ac, R.id.pi, R.id.div, R.id.b2, R.id.eq, R.id.fract);
        assertEquals("π/2", answer());
        tap(R.id.ac, R.id.root, R.id.b8, R.id.eq);
        assertEquals("2.82842712474619", answer());
        tap(R.id.fract);
        // √8 = √(4·2) = 2√2 ≈ 2.82842712474619.
        assertEquals("2√2", answer());
    }

    @Test
    public void drgCyclesDegreesRadiansGradians() {
        start();
        // Degrees are the starting unit: sin 90° = 1.
        tap(R.id.sin, R.id.b9, R.id.b0, R.id.eq);
        assertEquals("1", answer());
        tap(R.id.drg);
        assertEquals(MathObject.RADIANS, MathObject.DRG);
        // Equals evaluates the equation again in radians: sin(90 rad) ≈ 0.894.
        tap(R.id.eq);
        assertEquals("0.893996663600558", answer());
        // The second drg tap gives gradians: 90 grad is 81°, and sin 81° ≈ 0.98769.
        tap(R.id.drg, R.id.eq);
        assertEquals("0.987688340595138", answer());
        // A third tap returns to degrees, so the cycle has three states.
        tap(R.id.drg);
        assertEquals(MathObject.DEGREES, MathObject.DRG);
    }

    @Test
    public void invAndHypSwitchTheFunctionKeys() {
        start();
        tap(R.id.inv);
        assertEquals("\ue877", label(R.id.sin));
        tap(R.id.sin, R.id.b1, R.id.eq);
        // In degrees, arcsin 1 = 90.
        assertEquals("90", answer());
        tap(R.id.inv, R.id.hyp);
        assertEquals("\ue87b", label(R.id.cos));
        tap(R.id.cos, R.id.b0, R.id.eq);
        // The answer 1 for input 0 matches cosh(0).
        assertEquals("1", answer());
    }

    @Test
    public void degreeMarksAndDmsDisplay() {
        start();
        // The dms key after 1 types a degree mark, and after 30 it types a minute mark.
        tap(R.id.b1, R.id.dms, R.id.b3, R.id.b0, R.id.dms);
        assertEquals("1°30’", equation());
        tap(R.id.eq);
        // 1°30’ = 1 + 30/60 = 1.5.
        assertEquals("1.5", answer());
        // On a result, dms switches between degree-minute-second form and decimal.
        tap(R.id.dms);
        assertEquals("1°30’0”", answer());
        tap(R.id.dms);
        assertEquals("1.5", answer());
    }

    @Test
    public void ansStartsTheNextCalculation() {
        start();
        // An operator typed right after equals starts from the Ans token: (2+3)×2 = 10.
        tap(R.id.b2, R.id.add, R.id.b3, R.id.eq, R.id.mult, R.id.b2);
        assertEquals("\ue882×2", equation());
        tap(R.id.eq);
        assertEquals("10", answer());
    }

    @Test
    public void memoryIsKeptAfterRestart() {
        start();
        tap(R.id.b6, R.id.mult, R.id.b7, R.id.eq);
        longPress(R.id.ans);
        tapInDialog("tagansfrag", R.id.dialogtoM1);
        // Clearing the static memory makes the 42 after restart come from what the app saved.
        Constants.M1 = null;
        restart();
        longPress(R.id.ans);
        tapInDialog("tagansfrag", R.id.dialogM1);
        tap(R.id.eq);
        assertEquals("\ue8ba", equation());
        assertEquals("42", answer());
    }

    @Test
    public void historyGoesBackAndForward() {
        start();
        tap(R.id.b1, R.id.add, R.id.b1, R.id.eq, R.id.b2, R.id.add, R.id.b2, R.id.eq);
        // Each tap of lastequation steps one entry back, newest first, and brings back that
        // entry's answer too. nextequation steps forward.
        tap(R.id.lastequation);
        assertEquals("2+2", equation());
        assertEquals("4", answer());
        tap(R.id.lastequation);
        assertEquals("1+1", equation());
        assertEquals("2", answer());
        tap(R.id.nextequation);
        assertEquals("2+2", equation());
    }

    @Test
    public void cursorKeysDeleteAndClear() {
        start();
        // The cursor left of 3 deletes 2 and then inserts 4 there: 123 becomes 143, with the
        // cursor at 2.
        tap(R.id.b1, R.id.b2, R.id.b3, R.id.cursorleft, R.id.del, R.id.b4);
        assertEquals("143", equation());
        assertEquals(2, activity.cursorPosition);
        // A single delete removes the whole function token typed by sin.
        tap(R.id.cursorright, R.id.sin, R.id.del);
        assertEquals("143", equation());
        // A short tap on the equation puts the cursor at the nearest character boundary.
        View box = activity.findViewById(R.id.equationbox);
        // A press and release at x = 1, with no delay between them, counts as a short tap near the
        // left edge.
        box.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(0, activity.cursorPosition);
        tap(R.id.ac);
        assertEquals("", equation());
    }

    @Test
    public void pasteTakesOnlyNumbers() {
        start();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The comma is read as a decimal mark: 1.5e3 = 1500.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "1,5e3"));
        longPress(R.id.equationbox);
        tapInDialog("tagpastefrag", R.id.dialogpaste);
        tap(R.id.eq);
        assertEquals("1500", answer());

        // A clipboard text with a letter is refused: the equation stays empty and a toast shows
        // the reason.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "12a"));
        tap(R.id.ac);
        longPress(R.id.equationbox);
        tapInDialog("tagpastefrag", R.id.dialogpaste);
        assertEquals("", equation());
        assertEquals(activity.getString(R.string.notavalidnumber), ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void copyPutsTheAnswerOnTheClipboard() {
        start();
        tap(R.id.b1, R.id.div, R.id.b4, R.id.eq);
        longPress(R.id.answerbox);
        tapInDialog("tagcopyfrag", R.id.dialogcopy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("0.25", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void unitConversionAndInfinity() {
        start();
        tap(R.id.b1, R.id.b0);
        longPress(R.id.dot);
        tapInDialog("tagconvfrag", R.id.cv1);
        tap(R.id.eq);
        // The first popup conversion turns 10 into 0.254.
        assertEquals("0.254", answer());

        // A finite number plus positive infinity gives ∞.
        tap(R.id.b1, R.id.add);
        longPress(R.id.b0);
        tapInDialog("taginffrag", R.id.dialogposinf);
        tap(R.id.eq);
        assertEquals("\u221e", answer());
    }

    @Test
    public void edgesOfCombinationsPowersAndPoisson() {
        start();
        // Choosing five from three: there is no way to do it.
        tap(R.id.b3);
        longPress(R.id.fact);
        tapInDialog("tagfactfrag", R.id.dialogC);
        tap(R.id.b5, R.id.eq);
        assertEquals("0", answer());
        // Zero to a negative power gives ∞ here, not a math error.
        tap(R.id.ac, R.id.b0, R.id.pow, R.id.minus, R.id.pi, R.id.eq);
        assertEquals("\u221e", answer());
        // Poisson with mean 2 from 0 up to infinity takes every outcome.
        tap(R.id.ac, R.id.mode);
        tapInDialog("tagdistfrag", R.id.dialogpoisson);
        // Semicolons separate the parameters, here mean 2 and lower bound 0. The upper bound comes
        // next, as the infinity token.
        tap(R.id.b2, R.id.semicolon, R.id.b0, R.id.semicolon);
        longPress(R.id.b0);
        tapInDialog("taginffrag", R.id.dialogposinf);
        tap(R.id.bc, R.id.eq);
        assertEquals("1", answer());
    }

    @Test
    public void errorsAreShownForBadInput() {
        // With autoClose off, unbalanced brackets give the bracket errors below and are not fixed
        // up.
        prefs().edit().putBoolean("autoClose", false).commit();
        start();
        tap(R.id.bo, R.id.b2, R.id.eq);
        assertEquals(activity.getString(R.string.closebracketerror), answer());
        tap(R.id.ac, R.id.bc, R.id.b2, R.id.eq);
        assertEquals(activity.getString(R.string.openbracketerror), answer());
        tap(R.id.ac, R.id.eq);
        assertEquals(activity.getString(R.string.syntaxerror), answer());
        tap(R.id.ac, R.id.b0, R.id.div, R.id.b0, R.id.eq);
        assertEquals(activity.getString(R.string.matherror), answer());
        // An operator with nothing after it puts the cursor where the error is.
        tap(R.id.ac, R.id.b1, R.id.b2, R.id.mult, R.id.mult, R.id.b3, R.id.eq);
        assertEquals(activity.getString(R.string.syntaxerror), answer());
        // Position 3 is just after 12×, where the second × stands.
        assertEquals(3, activity.cursorPosition);
        tap(R.id.ac, R.id.mode);
        tapInDialog("tagdistfrag", R.id.dialognormal);
        // The normal distribution given only one parameter gives a parameter error.
        tap(R.id.b1, R.id.bc, R.id.eq);
        assertEquals(activity.getString(R.string.parametererror), answer());
    }

    @Test
    public void firstRunHelpCanBeTurnedOff() {
        // Without helpShow stored, start acts as a first run and shows the help dialog.
        prefs().edit().remove("helpShow").commit();
        start();
        ((android.widget.CheckBox) inDialog("taghelpfrag", R.id.dontShowHelp)).setChecked(true);
        tapInDialog("taghelpfrag", R.id.closeHelp);
        // Checking the box before closing stores helpShow as false.
        assertFalse(prefs().getBoolean("helpShow", true));
        restart();
        assertEquals(null, dialog("taghelpfrag"));
    }

    @Test
    public void clickSoundAndVibration() {
        MainActivity.vibLength = 30;
        start();
        // Marks the tick sound as loaded in the shadow pool, so the key press can play it.
        shadowOf(ButtonClick.soundPool).notifyResourceLoaded(R.raw.keytick, true);
        tap(R.id.b5);
        assertTrue(shadowOf(ButtonClick.soundPool).wasResourcePlayed(R.raw.keytick));
        // The shadow vibrator records a vibration lasting the vibLength set before start.
        assertEquals(30, shadowOf(ButtonClick.vibrator).getMilliseconds());
    }

    @Test
    public void ratePromptOpensTheStoreOnlyWhenChosen() {
        // One day in milliseconds.
        long day = 24 * 60 * 60 * 1000L;
        // An install time 20 days back makes the rate prompt appear on start.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .firstInstallTime = System.currentTimeMillis() - 20 * day;
        start();
        tapInDialog("tagrateappfrag", R.id.closeRate);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Closing opens no activity and keeps rateShow, so the prompt can return later.
        assertTrue(prefs().getBoolean("rateShow", true));
        restart();
        // Right after it is shown, a restart does not bring it back.
        assertNull(dialog("tagrateappfrag"));

        // A lastShow six days back makes it show again on the next start.
        prefs().edit().putLong("lastShow", System.currentTimeMillis() - 6 * day).commit();
        restart();
        tapInDialog("tagrateappfrag", R.id.rateButton);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=fenterio.scientificcalculatorproadfree", store.getDataString());
        // Choosing rate opens the store page with ACTION_VIEW and turns the prompt off for good.
        assertFalse(prefs().getBoolean("rateShow", true));
    }
}
