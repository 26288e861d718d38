package fenterio.scientificcalculatorproadfree;

/**
 * A notice shown over the screen area. A positive timeLimit cancels it early, in milliseconds.
 */
public interface CustomToast {
    void customToast(int duration, long timeLimit, String toastText, float textSize, int position, int xOff, int yOff);
}
