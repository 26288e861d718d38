package fenterio.scientificcalculatorproadfree;

import android.graphics.Paint;
import android.graphics.Rect;

public class TextSize {

    // Find out the size that the text should be in order to
    // fit into both the height and width of a given rectangle.
    public static float textSizeForRect(String text, Paint paint, float width, float height) {
        // The smaller of the two sizes fits both the width and the height.
        float s1 = textSizeForHeight(text, paint, height);
        float s2 = textSizeForWidth(text, paint, width);
        if (s1 < s2) {return s1;}
        else {return s2;}
    }

    // Find out the size that the text should be in order to
    // fit into the width of the given rectangle.
    public static float textSizeForWidth(String text, Paint paint, float width) {
        // Sets the find size to start at 1.  The step set at 1000 speeds up
        // the process of finding the exact the size.
        int size = 1;
        // Coarse-to-fine search. The size grows by step while the text still fits. On the first
        // overflow it backs off one step and continues with a tenth of the step, so the steps go
        // 1000, 100, 10, 1. If sizes up to 57 fit, it tries 1, 1001, then 101, then 11 to 61, then
        // 52 to 58, and returns 57.
        int step = 1000;
        while(true) {
            paint.setTextSize(size);
            float measure = paint.measureText(text);
            // The test is strict, so the returned size is the largest integer whose width stays
            // below the limit.
            if(measure < width) size = size + step;
            else if(step == 1) return size - 1;
            else {
                size = size - step;
                step = step / 10;
                size = size + step;
            }
        }
    }

    // Find out the size that the text should be in order to
    // fit into the height of the given rectangle.
    public static float textSizeForHeight(String text, Paint paint, float height) {
        // Sets the find size to start at 1.  The step set at 1000 speeds up
        // the process of finding the exact the size.
        int size = 1;
        int step = 1000;
        Rect r = new Rect();
        while(true) {
            paint.setTextSize(size);
            // getTextBounds measures the glyphs actually in text. The fitted height therefore
            // depends on the characters shown, not on the font's full line height.
            paint.getTextBounds(text, 0, text.length(), r);
            if(r.height() < height) size = size + step;
            else if(step == 1) return size - 1;
            else {
                size = size - step;
                step = step / 10;
                size = size + step;
            }
        }
    }
}
