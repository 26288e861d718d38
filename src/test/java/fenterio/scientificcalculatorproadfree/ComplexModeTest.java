/*
 * Drives MainActivity in complex mode, which is reached either by tapping the complex key or by
 * saving calcMode before start. The tests check the relabelled keys, the switch to radians,
 * complex arithmetic with polar display, and that a stored complex value survives a restart.
 */
package fenterio.scientificcalculatorproadfree;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import GarleFen.MathObject;

/**
 * The main screen in complex mode, reached with the complex key.
 */
public class ComplexModeTest extends AppTest {

    @Test
    public void complexKeySwitchesModeAndKeys() {
        start();
        tap(R.id.complex);
        assertEquals(MainActivity.COMPLEX, prefs().getInt("calcMode", -1));
        assertEquals("\u2220", label(R.id.mode));
        assertEquals("\ue8a7", label(R.id.semicolon));
        // Entering complex mode also sets the angle unit to radians.
        assertEquals(MathObject.RADIANS, MathObject.DRG);
        tap(R.id.real);
        assertEquals("dist", label(R.id.mode));
    }

    @Test
    public void productInComponentAndPolarForm() {
        prefs().edit().putInt("calcMode", MainActivity.COMPLEX).commit();
        start();
        // The semicolon key types the imaginary unit, so this is (1+2i)(3+4i) = 3 + 10i − 8 = −5 +
        // 10i.
        tap(R.id.bo, R.id.b1, R.id.add, R.id.b2, R.id.semicolon, R.id.bc,
                R.id.bo, R.id.b3, R.id.add, R.id.b4, R.id.semicolon, R.id.bc, R.id.eq);
        assertEquals("-5+10\ue8a7", answer());
        tap(R.id.mode);
        // The mode key shows polar form: |−5+10i| = √125 ≈ 11.1803, at an angle of about 2.0344
        // radians.
        assertEquals("11.1803398874989\u22202.0344439357957\ue8e1", answer());
        tap(R.id.dms);
        // The dms key gives the same angle in degrees, 116.565°.
        assertEquals("11.1803398874989\u2220116.565051177078°", answer());
        tap(R.id.mode);
        assertEquals("-5+10\ue8a7", answer());
    }

    @Test
    public void functionsOfComplexValues() {
        prefs().edit().putInt("calcMode", MainActivity.COMPLEX).commit();
        start();
        // ln(−1) = iπ.
        tap(R.id.ln, R.id.minus, R.id.b1, R.id.eq);
        assertEquals("3.14159265358979\ue8a7", answer());
        // i² = −1; ac clears the previous equation first.
        tap(R.id.ac, R.id.semicolon, R.id.sqr, R.id.eq);
        assertEquals("-1", answer());
    }

    @Test
    public void complexMemoryIsKeptAfterRestart() {
        prefs().edit().putInt("calcMode", MainActivity.COMPLEX).commit();
        start();
        tap(R.id.b2, R.id.semicolon, R.id.eq);
        longPress(R.id.ans);
        tapInDialog("tagcompfrag", R.id.dialogtoz2);
        // Clearing the static value means that after the restart only what the app saved can bring
        // z2 back.
        Constants.z2 = null;
        restart();
        longPress(R.id.ans);
        tapInDialog("tagcompfrag", R.id.dialogz2);
        tap(R.id.add, R.id.b1, R.id.eq);
        assertEquals("1+2\ue8a7", answer());
    }
}
