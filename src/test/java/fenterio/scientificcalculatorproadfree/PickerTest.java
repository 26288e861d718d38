/*
 * Checks that long-pressing a key opens its popup and that the chosen popup key types its token
 * into the equation. The PICKERS table drives one loop. For each row it clears the equation, taps
 * the toggle keys, long-presses the key, taps the popup key and compares the equation. It then
 * taps the toggles again, so the next row starts from plain keys. Separate tests cover the
 * distribution popup on a short tap of the mode key, the unary-minus popup that exists only when
 * the static autoUnary is false, the popups of complex mode, and a help popup for each mode.
 */
package fenterio.scientificcalculatorproadfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The popups of MainActivity.ButtonListener, opened by a long press of a key, and the
 * distribution popup of the mode key: each types its token into the equation.
 */
public class PickerTest extends AppTest {

    /**
     * Per row: the keys tapped first (toggles), the key long-pressed, the popup's tag, the popup
     * key tapped and the equation it gives. The toggles are tapped again afterwards.
     */
    static final Object[][] PICKERS = {
            {new int[]{}, R.id.sin, "tagtrigfrag", R.id.dialogcosec, "\ue884("},
            {new int[]{R.id.inv}, R.id.sin, "taginvtrigfrag", R.id.dialogarccosec, "\ue887("},
            {new int[]{R.id.hyp}, R.id.sin, "taghypfrag", R.id.dialogcosech, "\ue88a("},
            {new int[]{R.id.inv, R.id.hyp}, R.id.sin, "taginvhypfrag", R.id.dialogarccosech, "\ue88d("},
            {new int[]{}, R.id.log, "taglogfrag", R.id.dialoglog2, "\ue8b2("},
            {new int[]{}, R.id.abs, "tagabsfrag", R.id.dialoggcd, "\ue905("},
            {new int[]{}, R.id.sqr, "tagpowfrag", R.id.dialogroot3, "\ue8ab("},
            {new int[]{}, R.id.pi, "tagconstfrag", R.id.constantline1, "\ue8c5"},
            {new int[]{}, R.id.fact, "tagfactfrag", R.id.dialogC, "\ue8a1"},
            {new int[]{}, R.id.fract, "tagfractfrag", R.id.dialogpercent, "%"},
            {new int[]{}, R.id.E, "tagranfrag", R.id.dialogran, "\ue890"},
            {new int[]{}, R.id.dms, "tagdmsfrag", R.id.dialogradian, "\ue8e1"},
            {new int[]{}, R.id.mode, "tagstatfrag", R.id.dialogmean, "\ue8bf("},
            {new int[]{}, R.id.b0, "taginffrag", R.id.dialogneginf, "\ue91c"},
            {new int[]{}, R.id.dot, "tagconvfrag", R.id.cv46, "\ue994"},
    };

    @Test
    public void everyLongPressTypesItsToken() {
        start();
        for (Object[] row : PICKERS) {
            // Clearing first makes the equation hold only this row's token.
            tap(R.id.ac);
            // An empty toggle array taps nothing.
            tap((int[]) row[0]);
            longPress((Integer) row[1]);
            tapInDialog((String) row[2], (Integer) row[3]);
            // The popup tag is the assertion message, so a failure names its row.
            assertEquals((String) row[2], row[4], equation());
            // Taps the same toggles a second time to turn inv and hyp off again before the next
            // row.
            tap((int[]) row[0]);
        }
    }

    @Test
    public void modeKeyTypesADistribution() {
        start();
        // In real mode a short tap of the mode key opens the distribution popup. In logic mode the
        // same key types a token.
        tap(R.id.mode);
        tapInDialog("tagdistfrag", R.id.dialogbinomial);
        assertEquals("\ue897(", equation());
    }

    @Test
    public void unaryMinusPopupOnlyWithoutAutoUnary() {
        start();
        // With autoUnary left as it is after start, a long press of minus opens no popup.
        longPress(R.id.minus);
        assertNull(dialog("tagunminfrag"));
        // Set on the running activity, with no restart, and the next long press sees it.
        MainActivity.autoUnary = false;
        longPress(R.id.minus);
        tapInDialog("tagunminfrag", R.id.dialogunaryminus);
        tap(R.id.b2, R.id.eq);
        // The popup's minus is a unary minus, so 2 evaluates to -2.
        assertEquals("-2", equation());
        assertEquals("-2", answer());
    }

    @Test
    public void complexModePopups() {
        // Complex mode is chosen through the stored preference before start.
        prefs().edit().putInt("calcMode", MainActivity.COMPLEX).commit();
        start();
        longPress(R.id.fract);
        tapInDialog("tagconjfrag", R.id.dialogconjugate);
        assertEquals("\ue8a6(", equation());
        // gcd and random numbers are real only.
        longPress(R.id.abs);
        longPress(R.id.E);
        // Both long presses happened, so the missing tags show these popups are turned off in
        // complex mode.
        assertNull(dialog("tagabsfrag"));
        assertNull(dialog("tagranfrag"));
    }

    @Test
    public void helpPerMode() {
        start();
        longPress(R.id.eq);
        assertNotNull(dialog("tagcalchelpfrag"));
        // The complex and logic keys switch mode at once, and the help tag of the equals key
        // changes with the mode.
        tap(R.id.complex);
        longPress(R.id.eq);
        assertNotNull(dialog("tagcomplexhelpfrag"));
        tap(R.id.logic);
        longPress(R.id.eq);
        assertNotNull(dialog("taglogichelpfrag"));
    }
}
