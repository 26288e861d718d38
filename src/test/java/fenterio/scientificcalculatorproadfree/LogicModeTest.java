/*
 * Runs the main screen in logic mode and checks the equation and answer text after each run of key
 * taps. Each test sets the calcMode preference before start, and some also set the static
 * MainActivity.HDOB (display base) or MainActivity.logicBits (word width) first, so the activity
 * reads them on launch. The tests cover the keys that become logic operators, base marks on
 * numbers, the base-cycling key, width changes, signed and unsigned display, L3 memory kept across
 * a restart, and the error messages. The other tests read the static fields back after taps,
 * because the keys change them directly.
 */
package fenterio.scientificcalculatorproadfree;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The main screen in logic mode: integers of logicBits bits in the base of HDOB.
 */
public class LogicModeTest extends AppTest {

    /**
     * Uses commit rather than apply, so the mode is stored before start() launches the activity.
     */
    void startLogic() {
        prefs().edit().putInt("calcMode", MainActivity.LOGIC).commit();
        start();
    }

    @Test
    public void andOfHexDigits() {
        // Set before start, so the answer is shown in hex: 1010 and 1100 give 1000, which is 8,
        // padded to four hex digits.
        MainActivity.HDOB = MainActivity.HEX;
        startLogic();
        // In logic mode inv types A, fact C and sqr and.
        tap(R.id.inv, R.id.sqr, R.id.fact, R.id.eq);
        assertEquals("A\ue89aC", equation());
        assertEquals("0008", answer());
    }

    @Test
    public void xorOrAndPrecedence() {
        startLogic();
        // The ln key gives 6 from 5 and 3, which is 101 xor 011 = 110.
        tap(R.id.b5, R.id.ln, R.id.b3, R.id.eq);
        assertEquals("6", answer());
        // and binds tighter than or: 1 or (6 and 3) = 3.
        tap(R.id.b1, R.id.pow, R.id.b6, R.id.sqr, R.id.b3, R.id.eq);
        assertEquals("3", answer());
    }

    @Test
    public void notInEightBitsAndTwosComplement() {
        // An eight-bit width makes not(0) all ones: -1 read as signed, 255 read as unsigned.
        MainActivity.logicBits = 8;
        startLogic();
        tap(R.id.mode, R.id.b0, R.id.eq);
        assertEquals("\ue8a0(0)", equation());
        assertEquals("-1", answer());
        // The open-bracket key on a shown result switches it to the unsigned reading, 2^8 - 1 =
        // 255.
        tap(R.id.bo);
        assertEquals("255", answer());
    }

    @Test
    public void baseKeyRewritesTheAnswer() {
        startLogic();
        // 255 fits in 16 bits, so its signed and unsigned readings agree.
        tap(R.id.b2, R.id.b5, R.id.b5, R.id.eq, R.id.bo);
        assertEquals("255", answer());
        // Each root tap moves to the next base and pads to the digits 16 bits need: 4 hex, 16
        // binary, then ceil(16/3) = 6 octal, then back to decimal.
        tap(R.id.root);
        assertEquals("00FF", answer());
        tap(R.id.root);
        assertEquals("0000000011111111", answer());
        tap(R.id.root);
        assertEquals("000377", answer());
        tap(R.id.root);
        assertEquals("255", answer());
        // After four taps the static base is decimal again, so the cycle has four steps.
        assertEquals(MainActivity.DEC, MainActivity.HDOB);
    }

    @Test
    public void baseMarksNegationAndBits() {
        startLogic();
        // 1010 binary + 11 hex - 1 = 10 + 17 - 1.
        tap(R.id.b1, R.id.b0, R.id.b1, R.id.b0, R.id.cos, R.id.add, R.id.b1, R.id.b1, R.id.bc, R.id.minus, R.id.b1, R.id.eq);
        assertEquals("26", answer());
        // The log key widens logicBits from 16 to 17, and each abs tap narrows it by one.
        tap(R.id.log);
        assertEquals(17, MainActivity.logicBits);
        tap(R.id.abs, R.id.abs);
        assertEquals(15, MainActivity.logicBits);
        // A change of width clears the shown answer.
        assertEquals("", answer());
        // A minus where a number is expected negates within the bits: -1 is 2^15 - 1 unsigned.
        tap(R.id.ac, R.id.minus, R.id.b1, R.id.eq, R.id.bo);
        // 2^15 - 1 = 32767.
        assertEquals("32767", answer());
    }

    @Test
    public void listMemoryIsKeptAfterRestart() {
        startLogic();
        tap(R.id.b4, R.id.b2, R.id.eq);
        longPress(R.id.ans);
        // Stores 42 in L3 through the memory popup of the Ans key.
        tapInDialog("taglogmemfrag", R.id.dialogtoL3);
        // Clearing the static copy makes the value after restart come from what the app saved, not
        // from memory left in the JVM.
        Constants.L3 = null;
        restart();
        longPress(R.id.ans);
        tapInDialog("taglogmemfrag", R.id.dialogL3);
        tap(R.id.add, R.id.ans, R.id.eq);
        // The recalled 42 plus the Ans of 42 gives 84.
        assertEquals("84", answer());
    }

    @Test
    public void errorsOfLogicExpressions() {
        // With autoClose off, an unclosed bracket is an error and is not closed for the user.
        prefs().edit().putBoolean("autoClose", false).commit();
        startLogic();
        tap(R.id.b1, R.id.div, R.id.b0, R.id.eq);
        assertEquals(activity.getString(R.string.matherror), answer());
        tap(R.id.ac, R.id.dot, R.id.b1, R.id.eq);
        assertEquals(activity.getString(R.string.closebracketerror), answer());
        tap(R.id.ac, R.id.b1, R.id.E, R.id.eq);
        assertEquals(activity.getString(R.string.openbracketerror), answer());
        tap(R.id.ac, R.id.mode, R.id.E, R.id.eq);
        assertEquals(activity.getString(R.string.parametererror), answer());
        // A hex digit in a decimal number: the cursor goes to the end of the number.
        tap(R.id.ac, R.id.b1, R.id.inv, R.id.add, R.id.b1, R.id.eq);
        assertEquals(activity.getString(R.string.syntaxerror), answer());
        assertEquals(2, activity.cursorPosition);
        // An empty equation is a syntax error, not a zero answer.
        tap(R.id.ac, R.id.eq);
        assertEquals(activity.getString(R.string.syntaxerror), answer());
    }
}
