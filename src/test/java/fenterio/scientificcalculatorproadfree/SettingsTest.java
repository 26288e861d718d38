/*
 * Checks the settings screen end to end: it opens SettingsActivity from the main screen, changes
 * values, and confirms that MainActivity uses them after Done. openSettings must come first,
 * because it stores the activity that click and done use. Values change either by clicking views
 * or by calling the activity's handlers directly with a null view. done sends the result back to
 * the main screen, and the tests then check key labels, answers, static fields of MainActivity and
 * stored preferences. Cancel, back with a warning, the colour picker, reset, and the language
 * toggle are covered too.
 */
package fenterio.scientificcalculatorproadfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/**
 * The settings screen, opened from MainActivity's settings key; Done sends the settings back.
 */
public class SettingsTest extends AppTest {
    /**
     * Set by openSettings and valid until done or cancel ends that activity.
     */
    SettingsActivity settings;

    void openSettings() {
        tap(R.id.settings);
        settings = next(SettingsActivity.class);
    }

    /**
     * Idles after the click, so work the click posted to the main looper runs before the next
     * step.
     */
    void click(int id) {
        settings.findViewById(id).performClick();
        idle();
    }

    /**
     * Calls the Done handler, then hands the result back to the main activity.
     */
    void done() {
        settings.sendback(null);
        returnFrom(settings);
    }

    /**
     * The screen background is a GradientDrawable, and its default colour is the visible one.
     */
    int screenColour() {
        return ((GradientDrawable) activity.findViewById(R.id.screen).getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void precisionAndOutputMode() {
        start();
        openSettings();
        // Ten steps down leave the stored precision at 5.
        for (int k = 0; k < 10; k++) {
            settings.precisiondown(null);
        }
        click(R.id.outputmodebox);
        assertEquals(settings.getString(R.string.engineering), ((TextView) settings.findViewById(R.id.outputmodebox)).getText().toString());
        done();
        tap(R.id.b1, R.id.div, R.id.b3, R.id.eq);
        // Engineering form keeps the exponent a multiple of three: 1/3 = 333.33E-3, with five
        // significant digits.
        assertEquals("333.33E-3", answer());
        assertEquals(5, prefs().getInt("precision", 0));
        openSettings();
        // A second click moves to the next output mode, which gives 3.3333E-1 for the same result.
        click(R.id.outputmodebox);
        done();
        tap(R.id.eq);
        assertEquals("3.3333E-1", answer());
    }

    @Test
    public void decimalMarkDivideSymbolAndSeparators() {
        start();
        openSettings();
        click(R.id.decimalMarkBox);
        click(R.id.divideSymbolBox);
        click(R.id.thouSepBox);
        done();
        assertEquals("\u1808", label(R.id.dot));
        assertEquals("\u2044", label(R.id.div));
        tap(R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5, R.id.dot, R.id.b5, R.id.div, R.id.b2, R.id.eq);
        // The decimal mark is now a comma and thousands use a thin space: 12345.5/2 = 6172.75.
        assertEquals("12\u2009345,5/2", equation());
        assertEquals("6\u2009172,75", answer());
        // Both symbols are kept for the next start.
        restart();
        assertEquals("\u2044", label(R.id.div));
        assertEquals("\u1808", label(R.id.dot));
    }

    @Test
    public void surdOutputComplexOutputAndTwosComplement() {
        start();
        openSettings();
        click(R.id.surdoutputbox);
        click(R.id.complexoutputbox);
        click(R.id.polaranglebox);
        click(R.id.twosComplementBox);
        done();
        tap(R.id.root, R.id.b8, R.id.eq);
        // With surd output on, √8 shows as 2√2 with no fract tap.
        assertEquals("2√2", answer());
        tap(R.id.complex);
        tap(R.id.semicolon, R.id.eq);
        // Complex output is now polar, shown with an angle sign.
        assertEquals("1\u2220100\ue8e0", answer());
        tap(R.id.logic);
        tap(R.id.minus, R.id.b1, R.id.eq);
        // With two's complement on, -1 in the default 16 bits shows as 2^16 - 1 = 65535.
        assertEquals("65535", answer());
    }

    @Test
    public void autoUnaryAutoCloseAndImplicitMultiplication() {
        start();
        openSettings();
        click(R.id.unaryMinusBox);
        click(R.id.autoCloseBox);
        click(R.id.impMultBox);
        done();
        // Auto unary off makes a leading minus type a plain minus sign.
        tap(R.id.minus);
        assertEquals("\u2212", equation());
        tap(R.id.ac, R.id.b1, R.id.div, R.id.b2, R.id.pi, R.id.eq);
        // Implicit multiplication binds tighter than division: 1/(2π) ≈ 0.159154943091895.
        assertEquals("0.159154943091895", answer());
        tap(R.id.ac, R.id.bo, R.id.b2, R.id.eq);
        // With autoClose now off, the open bracket gives an error.
        assertEquals(activity.getString(R.string.closebracketerror), answer());
    }

    @Test
    public void noticesCanBeTurnedOff() {
        start();
        ShadowToast.reset();
        // One toast by default for the drg change, and none after notices are turned off.
        tap(R.id.drg);
        assertEquals(1, ShadowToast.shownToastCount());
        openSettings();
        click(R.id.noticedispbox);
        done();
        ShadowToast.reset();
        tap(R.id.drg);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void bitsVolumeAndHapticAreSaved() {
        start();
        openSettings();
        // Volume (10 to 11) and haptic length (0 to 10) change the static fields at once.
        // logicBits (16 to 17) changes only after done.
        settings.bitsup(null);
        settings.volumeup(null);
        settings.hapticup(null);
        assertEquals(11, MainActivity.volume);
        assertEquals(10, MainActivity.vibLength);
        done();
        assertEquals(17, MainActivity.logicBits);
        assertEquals(11, prefs().getInt("volume", 0));
        // The vibration length is stored as a long, so it is read with getLong.
        assertEquals(10, prefs().getLong("vibLength", 0));
        assertEquals(17, prefs().getInt("logicBits", 0));
    }

    @Test
    public void cancelAndBackDiscardChanges() {
        start();
        openSettings();
        settings.volumeup(null);
        settings.hapticup(null);
        // Cancel puts back the values that were there before these changes.
        settings.cancel(null);
        assertEquals(10, MainActivity.volume);
        assertEquals(0, MainActivity.vibLength);

        openSettings();
        settings.volumeup(null);
        // Back with unsaved changes opens a warning. No keeps the screen open, and Yes ends it
        // with RESULT_CANCELED.
        settings.onBackPressed();
        idle();
        DialogFragment warning = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("tagsetwarnfrag");
        warning.getDialog().findViewById(R.id.settingcloseno).performClick();
        assertFalse(settings.isFinishing());
        settings.onBackPressed();
        idle();
        warning = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("tagsetwarnfrag");
        warning.getDialog().findViewById(R.id.settingcloseyes).performClick();
        assertTrue(settings.isFinishing());
        assertEquals(10, MainActivity.volume);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(settings).getResultCode());
    }

    @Test
    public void screenColourComesBackToTheMainScreen() {
        start();
        assertEquals(ContextCompat.getColor(activity, R.color.backgroundYellow), screenColour());
        openSettings();
        settings.screenchange(null);
        idle();
        DialogFragment selector = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("tagcolorselect");
        View chooser = selector.getDialog().findViewById(R.id.colorselectchooser);
        HueChooser hue = (HueChooser) selector.getDialog().findViewById(R.id.colorselecthue);
        // Full saturation and value, then the middle of the hue strip: cyan.
        touch(chooser, chooser.getWidth(), 0);
        // Touches the middle of the hue strip, just inside its top edge.
        touch(hue, hue.getWidth() / 2f, 1);
        selector.getDialog().findViewById(R.id.colorselectok).performClick();
        idle();
        // Builds the expected colour from the hue the strip now holds, at full saturation and
        // value.
        int cyan = Color.HSVToColor(new float[]{hue.hue, 1, 1});
        // The hue is within one degree of 180.
        assertEquals(180, hue.hue, 1);
        done();
        assertEquals(cyan, screenColour());
        // The chosen colour reaches the screen and is stored as screencolour.
        assertEquals(cyan, prefs().getInt("screencolour", 0));
    }

    @Test
    public void resetRestoresTheDefaultColours() {
        // A custom key hue and a red screen are stored first, so the reset has something to clear.
        RuntimeEnvironment.getApplication().getSharedPreferences("newButtonColors", 0).edit().putFloat("sevenhue", 10).commit();
        prefs().edit().putInt("screencolour", Color.RED).commit();
        start();
        openSettings();
        click(R.id.button28);
        // After a click the reset button offers to cancel the reset.
        assertEquals(settings.getString(R.string.cancelreset), ((TextView) settings.findViewById(R.id.button28)).getText().toString());
        done();
        assertEquals(ContextCompat.getColor(activity, R.color.backgroundYellow), screenColour());
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("newButtonColors", 0).contains("sevenhue"));
        double[] original = ButtonColorSet.fetchButtonColor(prefs(), "seven");
        // Key 7's first colour equals the default HSV that ButtonColorSet.fetchButtonColor gives
        // for "seven".
        assertEquals(Color.HSVToColor(new float[]{(float) original[0], (float) original[1], (float) original[2]}), keyColours(R.id.b7)[0]);
    }

    @Test
    public void languageToggleForcesEnglish() {
        Locale phone = Locale.getDefault();
        // Spanish is set as the default locale and restored in finally, so the change does not
        // reach other tests.
        Locale.setDefault(new Locale("es", "ES"));
        try {
            start();
            openSettings();
            click(R.id.lanRemove2);
            assertEquals(settings.getString(R.string.english), ((TextView) settings.findViewById(R.id.languageBox)).getText().toString());
            done();
            assertTrue(MainActivity.languageChanged);
            tapInDialog("taglanchfrag", R.id.lanChangeButton);
            assertTrue(MainActivity.forceEnglish);
            assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("SciCalcLang", 0).getBoolean("forceEnglish", false));
            // Accepting the language dialog sets forceEnglish, stores it, and makes the activity's
            // resources use English.
            assertEquals("en", controller.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
        } finally {
            Locale.setDefault(phone);
        }
    }

    @Test
    public void englishRowOnlyForTranslatedLanguages() {
        start();
        openSettings();
        // Under the default test locale the layout has no English row.
        assertEquals(null, settings.findViewById(R.id.lanRemove2));
    }
}
