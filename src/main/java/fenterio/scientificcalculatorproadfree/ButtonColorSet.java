/*
 * Turns per-button color settings stored in SharedPreferences into button backgrounds.
 * fetchButtonColor looks up five values by view tag: hue, saturation, value, gradient depth and
 * text color, each under the key tag+"hue", tag+"saturation" and so on, with defaults chosen by
 * the group the tag belongs to. setButtonColor and setDisplayButton both build a StateListDrawable
 * from those values: when pressed, a flat color darkened by the depth factor; otherwise a
 * top-to-bottom gradient from the full value down to the darkened one. setButtonColors applies
 * this to every keypad button and derives two translucent colors into MainActivity statics.
 * setDisplayButtons styles the chooser's preview buttons with one shared font and text size.
 */
package fenterio.scientificcalculatorproadfree;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.widget.Button;
import android.widget.TextView;

public class ButtonColorSet {

    /**
     * Opaque dark gray, which as a signed int is -12105913. Every group in fetchButtonColor uses
     * it as the default text color.
     */
    public static final int ORIGINAL_TEXT_COLOR = 0xFF474747;

    /**
     * Each id has to resolve to a Button with a non-null tag in the activity's current layout.
     * Otherwise the cast fails, or getTag() is called on null.
     */
    public static void setButtonColors(Activity context, SharedPreferences preferences) {
        setButtonColor(context, (Button) context.findViewById(R.id.ac), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.del), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.E), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.ans), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.mult), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.div), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.add), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.minus), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.eq), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.dot), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.b0), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.b1), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.b2), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.b3), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.b4), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.b5), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.b6), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.b7), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.b8), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.b9), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.root), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.sqr), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.pow), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.ln), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.log), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.inv), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.semicolon), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.dms), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.fract), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.abs), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.drg), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.hyp), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.sin), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.cos), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.tan), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.mode), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.pi), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.fact), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.bo), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.bc), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.cursorleft), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.lastequation), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.settings), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.nextequation), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.cursorright), preferences);
        setButtonColor(context, (Button) context.findViewById(R.id.extrafunc), preferences);
        // Reads the drg button's text color directly with the same key that fetchButtonColor uses,
        // then keeps only its RGB with alpha 100 of 255. The default 0xFF474747 becomes
        // 0x64474747.
        int textColor = preferences.getInt(context.findViewById(R.id.drg).getTag().toString() + "textColor", ORIGINAL_TEXT_COLOR);
        MainActivity.DRGColor = Color.argb(100, Color.red(textColor), Color.green(textColor), Color.blue(textColor));
        // HDOBColor follows the same rule, but is taken from the root button's text color.
        textColor = preferences.getInt(context.findViewById(R.id.root).getTag().toString() + "textColor", ORIGINAL_TEXT_COLOR);
        MainActivity.HDOBColor = Color.argb(100, Color.red(textColor), Color.green(textColor), Color.blue(textColor));
    }

    public static void setButtonColor(Activity context, Button button, SharedPreferences preferences) {
        // Every value comes back as a double; the casts below recover the original float and int
        // exactly, because both fit in a double without loss.
        double[] prefs = fetchButtonColor(preferences, button.getTag().toString());
        float hue = (float) prefs[0];
        float saturation = (float) prefs[1];
        float value = (float) prefs[2];
        float gradientDepth = (float) prefs[3];
        int textColor = (int) prefs[4];
        // Rebuilt on each call, so a button always gets a fresh drawable that reflects the
        // preferences as they are right now.
        StateListDrawable states = new StateListDrawable();

        GradientDrawable pressed = new GradientDrawable();
        pressed.setShape(GradientDrawable.RECTANGLE);
        pressed.setCornerRadius(context.getResources().getDimension(R.dimen.radius));
        float[] pressedHsv = new float[3];
        pressedHsv[0] = hue;
        pressedHsv[1] = saturation;
        // The pressed color uses the same hue and saturation, but its brightness is scaled by the
        // depth. With the ac defaults (228, 0.39, 1, 0.7) that gives HSV(228, 0.39, 0.7), which is
        // the same color as the bottom of the normal gradient.
        pressedHsv[2] = gradientDepth * value;
        pressed.setColor(Color.HSVToColor(pressedHsv));
        // The stroke is transparent, so it draws no visible edge; only the pressed state has one.
        pressed.setStroke((int) context.getResources().getDimension(R.dimen.stroke), Color.TRANSPARENT);
        // StateListDrawable uses the first entry whose state matches, so the pressed entry has to
        // be added before the catch-all entry.
        states.addState(new int[]{android.R.attr.state_pressed}, pressed);

        GradientDrawable normal = new GradientDrawable();
        normal.setShape(GradientDrawable.RECTANGLE);
        normal.setCornerRadius(context.getResources().getDimension(R.dimen.radius));
        normal.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        normal.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        // The gradient runs top to bottom, from the stored value down to depth times value. For
        // the operator defaults, 0.73 at the top becomes 0.7 × 0.73 = 0.511 at the bottom.
        int[] grad = new int[2];
        float[] topHsv = new float[3];
        topHsv[0] = hue;
        topHsv[1] = saturation;
        topHsv[2] = value;
        grad[0] = Color.HSVToColor(topHsv);
        float[] bottomHsv = new float[3];
        bottomHsv[0] = hue;
        bottomHsv[1] = saturation;
        bottomHsv[2] = gradientDepth * value;
        grad[1] = Color.HSVToColor(bottomHsv);
        normal.setColors(grad);
        // StateSet.NOTHING matches any state and serves as the fallback. If it were added first,
        // it would hide the pressed state.
        states.addState(StateSet.NOTHING, normal);
        button.setTextColor(textColor);
        button.setBackground(states);

    }

    /**
     * Unlike setButtonColors, which looks up buttons by resource id, this switch matches on the
     * view's tag string. Each group differs only in its default hue, saturation and value. Stored
     * values for a tag always take priority over those defaults.
     */
    public static double[] fetchButtonColor(SharedPreferences preferences, String id) {
        float hue = 0;
        float saturation = 0;
        float value = 0;
        float gradientDepth = 0;
        int textColor = 0;
        // A tag that matches no case falls through with every field still 0. That gives a black
        // background (value 0) and text color 0, which is fully transparent.
        switch (id) {
            case "index":
            case "ans":
                // The defaults are hue in degrees (0–360) and saturation, value and depth as
                // fractions (0–1), which is the form Color.HSVToColor expects.
                hue = preferences.getFloat(id + "hue", 33);
                saturation = preferences.getFloat(id + "saturation", 0.17f);
                value = preferences.getFloat(id + "value", 1);
                gradientDepth = preferences.getFloat(id + "depth", 0.7f);
                textColor = preferences.getInt(id + "textColor", ORIGINAL_TEXT_COLOR);
                break;
            case "dot":
            case "zero":
            case "one":
            case "two":
            case "three":
            case "four":
            case "five":
            case "six":
            case "seven":
            case "eight":
            case "nine":
                hue = preferences.getFloat(id + "hue", 283);
                saturation = preferences.getFloat(id + "saturation", 0.53f);
                value = preferences.getFloat(id + "value", 1);
                gradientDepth = preferences.getFloat(id + "depth", 0.7f);
                textColor = preferences.getInt(id + "textColor", ORIGINAL_TEXT_COLOR);
                break;
            case "ac":
            case "del":
                hue = preferences.getFloat(id + "hue", 228);
                saturation = preferences.getFloat(id + "saturation", 0.39f);
                value = preferences.getFloat(id + "value", 1);
                gradientDepth = preferences.getFloat(id + "depth", 0.7f);
                textColor = preferences.getInt(id + "textColor", ORIGINAL_TEXT_COLOR);
                break;
            case "sqrt":
            case "square":
            case "power":
            case "ln":
            case "log":
            case "inv":
            case "semicolon":
            case "dms":
            case "fraction":
            case "abs":
            case "drg":
            case "hyp":
            case "sin":
            case "cos":
            case "tan":
            case "mode":
            case "pi":
            case "factorial":
            case "brackopen":
            case "brackclose":
                hue = preferences.getFloat(id + "hue", 159);
                saturation = preferences.getFloat(id + "saturation", 0.59f);
                value = preferences.getFloat(id + "value", 1);
                gradientDepth = preferences.getFloat(id + "depth", 0.7f);
                textColor = preferences.getInt(id + "textColor", ORIGINAL_TEXT_COLOR);
                break;
            case "multiply":
            case "divide":
            case "add":
            case "minus":
            case "equals":
                hue = preferences.getFloat(id + "hue", 117);
                saturation = preferences.getFloat(id + "saturation", 0.98f);
                // The operator group is the only one with a default value below 1, so its gradient
                // starts darker than the other groups.
                value = preferences.getFloat(id + "value", 0.73f);
                gradientDepth = preferences.getFloat(id + "depth", 0.7f);
                textColor = preferences.getInt(id + "textColor", ORIGINAL_TEXT_COLOR);
                break;
            case "left":
            case "last":
            case "settings":
            case "extrafunc":
            case "next":
            case "right":
                hue = preferences.getFloat(id + "hue", 2);
                saturation = preferences.getFloat(id + "saturation", 0.76f);
                value = preferences.getFloat(id + "value", 1);
                gradientDepth = preferences.getFloat(id + "depth", 0.7f);
                textColor = preferences.getInt(id + "textColor", ORIGINAL_TEXT_COLOR);
                break;
        }
        // The order of the array is fixed: hue, saturation, value, depth, text color.
        // setButtonColor and setDisplayButton both read it by these indexes.
        return new double[]{hue, saturation, value, gradientDepth, textColor};
    }

    /**
     * The text size is worked out once and then applied to every preview button and to
     * context.button, so all of them show the same size.
     */
    public static void setDisplayButtons(final ButtonColorChooserActivity context, SharedPreferences preferences) {
        Paint paint = new Paint();
        TextView tv;
        Typeface font1 = Typeface.createFromAsset(context.getAssets(), "Roboto-Medium.ttf");
        tv = (TextView) context.findViewById(R.id.displayButtons1);
        // Measures on a copy of the first preview's paint, so fitting the text does not change
        // that view's own paint.
        paint.set(tv.getPaint());
        // The fitting box is 70% of the color-set button's width and 80% of its height.
        float w = context.getResources().getDimension(R.dimen.colorsetbuttonwidth) * 0.7f;
        float h = context.getResources().getDimension(R.dimen.colorsetbuttonheight) * 0.8f;
        // "DRG" is the sample text that is fitted into the box; the resulting size is then used
        // for every label.
        float textSize = TextSize.textSizeForRect("DRG", paint, w, h);
        // Divided by scaledDensity because TextView.setTextSize(float) reads its argument in sp.
        textSize /= MainActivity.scaledDensity;
        // The Roboto Medium typeface is loaded from assets only once and shared by every preview
        // and by context.button.
        context.button.setTypeface(font1);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons2);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons3);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons4);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons5);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons6);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons7);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons8);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons9);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons10);
        setDisplayButton(tv, preferences, textSize, font1, context);

        tv = (TextView) context.findViewById(R.id.displayButtons12);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons13);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons14);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons15);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons16);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons17);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons18);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons19);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons20);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons21);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons22);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons23);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons24);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons25);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons26);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons27);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons28);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons29);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons30);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons31);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons32);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons33);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons34);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons35);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons36);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons37);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons38);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons39);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons40);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons41);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons42);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons43);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons44);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons45);
        setDisplayButton(tv, preferences, textSize, font1, context);
        tv = (TextView) context.findViewById(R.id.displayButtons46);
        setDisplayButton(tv, preferences, textSize, font1, context);
        // displayButtons11 is styled last, after 46, and gets the same size, font and colors as
        // the rest.
        tv = (TextView) context.findViewById(R.id.displayButtons11);
        setDisplayButton(tv, preferences, textSize, font1, context);
        // Set after all the previews, with the same size that was computed from "DRG".
        context.button.setTextSize(textSize);
    }

    /**
     * Builds the same two-state background as setButtonColor, so a preview and the real button
     * with the same tag look alike. If one of the two is changed, the other must be changed to
     * match. It also applies the shared text size and font.
     */
    public static void setDisplayButton(TextView tv, SharedPreferences preferences, float textSize, Typeface font1, final ButtonColorChooserActivity context) {
        tv.setTextSize(textSize);
        tv.setTypeface(font1);
        // The tag selects both the saved settings and the group defaults, exactly as it does for
        // the keypad button that has the same tag.
        double[] prefs = fetchButtonColor(preferences, tv.getTag().toString());
        float hue = (float) prefs[0];
        float saturation = (float) prefs[1];
        float value = (float) prefs[2];
        float gradientDepth = (float) prefs[3];
        int textColor = (int) prefs[4];

        StateListDrawable states = new StateListDrawable();

        GradientDrawable pressed = new GradientDrawable();
        pressed.setShape(GradientDrawable.RECTANGLE);
        pressed.setCornerRadius(context.getResources().getDimension(R.dimen.radius));
        float[] pressedHsv = new float[3];
        pressedHsv[0] = hue;
        pressedHsv[1] = saturation;
        // Uses the same darkening as the bottom of the gradient below, so the pressed color
        // matches that lower edge.
        pressedHsv[2] = gradientDepth * value;
        pressed.setColor(Color.HSVToColor(pressedHsv));
        pressed.setStroke((int) context.getResources().getDimension(R.dimen.stroke), Color.TRANSPARENT);
        states.addState(new int[]{android.R.attr.state_pressed}, pressed);

        GradientDrawable normal = new GradientDrawable();
        normal.setShape(GradientDrawable.RECTANGLE);
        normal.setCornerRadius(context.getResources().getDimension(R.dimen.radius));
        normal.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        normal.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        int[] grad = new int[2];
        float[] topHsv = new float[3];
        topHsv[0] = hue;
        topHsv[1] = saturation;
        topHsv[2] = value;
        grad[0] = Color.HSVToColor(topHsv);
        float[] bottomHsv = new float[3];
        bottomHsv[0] = hue;
        bottomHsv[1] = saturation;
        bottomHsv[2] = gradientDepth * value;
        grad[1] = Color.HSVToColor(bottomHsv);
        normal.setColors(grad);
        // The catch-all entry is added after the pressed one, for the same first-match reason as
        // in setButtonColor.
        states.addState(StateSet.NOTHING, normal);
        tv.setTextColor(textColor);
        tv.setBackground(states);

    }
}
