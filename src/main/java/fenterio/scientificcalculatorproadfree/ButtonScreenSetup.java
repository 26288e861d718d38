package fenterio.scientificcalculatorproadfree;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

/**
 * ScreenSetUp's counterpart for ButtonColorSelectActivity, which shows MainActivity's keypad to
 * pick a key to recolour. Once the views have real sizes it fits the key and alternative screen
 * text, sends every key's tap to the activity's buttonlistener (the layout's onClick handlers
 * belong to MainActivity) and applies the saved key colours. MainActivity's statics are left alone.
 */
public class ButtonScreenSetup implements ViewTreeObserver.OnGlobalLayoutListener {
    ButtonColorSelectActivity activity;
    /**
     * The keypad, sized from the drg key as ScreenSetUp does.
     */
    static final int[] KEYS = {R.id.drg, R.id.ac, R.id.add, R.id.b0, R.id.b1, R.id.b2, R.id.b3, R.id.b4,
            R.id.b5, R.id.b6, R.id.b7, R.id.b8, R.id.b9, R.id.bc, R.id.bo, R.id.del, R.id.div, R.id.dot,
            R.id.eq, R.id.minus, R.id.mult, R.id.pi, R.id.pow, R.id.root, R.id.E, R.id.sin, R.id.cos,
            R.id.inv, R.id.tan, R.id.hyp, R.id.sqr, R.id.ans, R.id.fact, R.id.log, R.id.ln, R.id.abs,
            R.id.fract, R.id.semicolon, R.id.dms, R.id.mode};
    /**
     * The navigation row, sized from the settings key.
     */
    static final int[] NAVIGATION_KEYS = {R.id.settings, R.id.cursorright, R.id.nextequation,
            R.id.lastequation, R.id.cursorleft, R.id.extrafunc};

    public ButtonScreenSetup(ButtonColorSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so this runs only once, as in ScreenSetUp.
        activity.findViewById(R.id.toplevel).getViewTreeObserver().removeOnGlobalLayoutListener(this);

        Typeface font = Typeface.createFromAsset(activity.getAssets(), "Roboto-Medium.ttf");
        buttonSetup(KEYS, "DR)", "DRG", 0.7f, font);
        buttonSetup(NAVIGATION_KEYS, "(", "P", 0.8f, font);
        ButtonColorSet.setButtonColors(activity, activity.getSharedPreferences("newButtonColors", Context.MODE_PRIVATE));

        // The alternative screen is sized here, because before layout its views measure 0.
        float scaledDensity = activity.getResources().getDisplayMetrics().scaledDensity;
        Button btn = (Button) activity.findViewById(R.id.altscreenreturn);
        TextView tv = (TextView) activity.findViewById(R.id.altscreentext);
        float w = btn.getWidth();
        float h = btn.getHeight();
        Paint paint = new Paint();
        paint.set(btn.getPaint());
        float textSize = TextSize.textSizeForRect(btn.getText().toString(), paint, w, h);
        // setTextSize(float) takes sp, so the fitted pixel size is divided by scaledDensity. The
        // 0.8 and 0.98 factors leave a margin inside the view.
        btn.setTextSize(0.8f * textSize / scaledDensity);
        w = tv.getWidth();
        h = tv.getHeight();
        paint = new Paint();
        paint.set(tv.getPaint());
        textSize = TextSize.textSizeForRect(tv.getText().toString(), paint, w, h);
        tv.setTextSize(0.98f * textSize / scaledDensity);
    }

    /**
     * Fits heightText into factor of the first key's inner height and widthText into 0.9 of its
     * inner width, and gives the smaller size, the font and the tap listener to every key.
     */
    void buttonSetup(int[] keys, String heightText, String widthText, float factor, Typeface font) {
        Button sample = (Button) activity.findViewById(keys[0]);
        Paint paint = new Paint();
        paint.set(sample.getPaint());
        float height = (sample.getHeight() - sample.getPaddingTop() - sample.getPaddingBottom()) * factor;
        float width = (sample.getWidth() - sample.getPaddingRight() - sample.getPaddingLeft()) * 0.9f;
        float textSize = Math.min(TextSize.textSizeForHeight(heightText, paint, height),
                TextSize.textSizeForWidth(widthText, paint, width)) / MainActivity.scaledDensity;
        for (int id : keys) {
            Button button = (Button) activity.findViewById(id);
            button.setTypeface(font);
            button.setTextSize(textSize);
            button.setOnClickListener(activity.buttonlistener);
        }
    }
}
