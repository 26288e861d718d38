package fenterio.scientificcalculatorproadfree;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Sizes fonts and keys once the views have real sizes. Before layout, getHeight and getWidth
 * return 0.
 */
public class ScreenSetUp implements ViewTreeObserver.OnGlobalLayoutListener {
    float newTextSize;
    MainActivity activity;
    Typeface font;
    SharedPreferences settings;

    public ScreenSetUp(MainActivity activity) {
        this.activity = activity;
    }

    // this function is used to set up the display features that depend
    // on the overall screen size, and other characteristics of the system
    // (e.g., scaledDensity). The need for this was because you can't get the
    // HEIGHT or the WIDTH of the
    // views UNTIL AFTER the
    // layout is finished (i.e., the sizes are set to ZERO by default).
    //
    // It also sets the long click listener of the keypad buttons and
    //  the vertical position of the Toasts.
    @Override
    public void onGlobalLayout() {
        // Removed first so this runs only once. The size changes below cause another layout pass,
        // which would otherwise call this again.
        activity.toplayer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        activity.setBackground();

        font = Typeface.createFromAsset(activity.getAssets(), "Roboto-Regular.ttf");
        activity.equationbox.setTypeface(font);
        activity.answerbox.setTypeface(font);

        float scaledDensityLocal = MainActivity.scaledDensity;
        // Size the text of the complex, real and logic buttons,
        //  first set up the complex button
        float factor = 0.7F;
        Paint paint = new Paint();
        TextView complexButton = (TextView) activity.findViewById(R.id.complex);
        complexButton.setTypeface(font);
        paint.set(complexButton.getPaint());
        // the text must fit within a
        //   factor of the button's rect
        float height = factor * (complexButton.getHeight());
        float width = 0.9F * (complexButton.getWidth());
        // Fit the button's own text within the rectangle
        newTextSize = TextSize.textSizeForRect(complexButton.getText().toString(), paint, width, height);
        // Get the corresponding scaled density independent number for this
        // text size
        newTextSize /= scaledDensityLocal;
        // set the text size to the scaled density independent number
        complexButton.setTextSize(newTextSize);
        // real and logic reuse the size fitted to complex's text, so all three mode keys match.
        TextView realButton = (TextView) activity.findViewById(R.id.real);
        realButton.setTypeface(font);
        realButton.setTextSize(newTextSize);
        TextView logicButton = (TextView) activity.findViewById(R.id.logic);
        logicButton.setTypeface(font);
        logicButton.setTextSize(newTextSize);

        // From here on, buttonSetup applies the Medium face. The three mode keys above keep
        // Regular.
        font = Typeface.createFromAsset(activity.getAssets(), "Roboto-Medium.ttf");
         // Read after layout. RandomDialogFragment uses it for its row height.
        MainActivity.dialogHeight = activity.findViewById(R.id.bigbuttonrow).getHeight();

        // Now set up all the general buttons, sized from the drg button.
        Button drgButton = (Button) activity.findViewById(R.id.drg);
        paint.set(drgButton.getPaint());

        //   Scale by making sure the text
        //   is within the button both vertically AND horizontally,
        //   and pick the smaller of the two sizes.
        height = (drgButton.getHeight() - drgButton.getPaddingTop() - drgButton.getPaddingBottom()) * 0.7F;
        width = (drgButton.getWidth() - drgButton.getPaddingRight() - drgButton.getPaddingLeft()) * 0.9F;
        float sizeForHeight = TextSize.textSizeForHeight("DR)", paint, height);

        float sizeForWidth = TextSize.textSizeForWidth("DRG", paint, width);
        float textSizeDirectionAgnostic = sizeForWidth;
        // The smaller size fits both ways. Example: 50 px by height and 40 px by width gives 40
        // px.
        if (textSizeDirectionAgnostic > sizeForHeight) {
            textSizeDirectionAgnostic = sizeForHeight;
        }

        // Now get the corresponding SCALED independence text size for this
        //   text size, and assign that value to each of the buttons.
        textSizeDirectionAgnostic = textSizeDirectionAgnostic / scaledDensityLocal;
        newTextSize = textSizeDirectionAgnostic;
        // Also used by the dialogs and as the cap for the logic-mode labels.
        MainActivity.defaultButtonTextSize = textSizeDirectionAgnostic;
        buttonSetup(drgButton);

        // now set up the text boxes to 75% of the equation box height.
        activity.equationbox.setTextSize(activity.equationbox.getHeight() / scaledDensityLocal * 0.75F);
        activity.answerbox.setTextSize(activity.equationbox.getHeight() / scaledDensityLocal * 0.75F);
        activity.defaultAnswerBoxTextSize = activity.equationbox.getHeight() / scaledDensityLocal * 0.75F;
        buttonSetup((Button) activity.findViewById(R.id.ac));
        buttonSetup((Button) activity.findViewById(R.id.add));
        buttonSetup((Button) activity.findViewById(R.id.b0));
        buttonSetup((Button) activity.findViewById(R.id.b1));
        buttonSetup((Button) activity.findViewById(R.id.b2));
        buttonSetup((Button) activity.findViewById(R.id.b3));
        buttonSetup((Button) activity.findViewById(R.id.b4));
        buttonSetup((Button) activity.findViewById(R.id.b5));
        buttonSetup((Button) activity.findViewById(R.id.b6));
        buttonSetup((Button) activity.findViewById(R.id.b7));
        buttonSetup((Button) activity.findViewById(R.id.b8));
        buttonSetup((Button) activity.findViewById(R.id.b0));
        buttonSetup((Button) activity.findViewById(R.id.b9));
        buttonSetup((Button) activity.findViewById(R.id.bc));
        buttonSetup((Button) activity.findViewById(R.id.bo));
        buttonSetup((Button) activity.findViewById(R.id.del));
        buttonSetup((Button) activity.findViewById(R.id.div));
        buttonSetup((Button) activity.findViewById(R.id.dot));
        buttonSetup((Button) activity.findViewById(R.id.eq));
        buttonSetup((Button) activity.findViewById(R.id.minus));
        buttonSetup((Button) activity.findViewById(R.id.mult));
        buttonSetup((Button) activity.findViewById(R.id.pi));
        buttonSetup((Button) activity.findViewById(R.id.pow));
        buttonSetup((Button) activity.findViewById(R.id.root));
        buttonSetup((Button) activity.findViewById(R.id.E));
        buttonSetup((Button) activity.findViewById(R.id.sin));
        buttonSetup((Button) activity.findViewById(R.id.cos));
        buttonSetup((Button) activity.findViewById(R.id.inv));
        buttonSetup((Button) activity.findViewById(R.id.tan));
        buttonSetup((Button) activity.findViewById(R.id.hyp));
        buttonSetup((Button) activity.findViewById(R.id.sqr));
        buttonSetup((Button) activity.findViewById(R.id.ans));
        buttonSetup((Button) activity.findViewById(R.id.fact));
        buttonSetup((Button) activity.findViewById(R.id.log));
        buttonSetup((Button) activity.findViewById(R.id.ln));
        buttonSetup((Button) activity.findViewById(R.id.abs));
        buttonSetup((Button) activity.findViewById(R.id.fract));
        buttonSetup((Button) activity.findViewById(R.id.semicolon));
        buttonSetup((Button) activity.findViewById(R.id.dms));
        buttonSetup((Button) activity.findViewById(R.id.mode));

        // The navigation row uses a 0.8 height factor instead of 0.7.
        Button buttonsettings = (Button) activity.findViewById(R.id.settings);
        paint.set(buttonsettings.getPaint());
        // factor of 0.9 for the width, as for the other buttons,
        // and a factor of 0.8 for the height
        factor = 0.8F;
        height = (buttonsettings.getHeight() - buttonsettings.getPaddingTop() - buttonsettings.getPaddingBottom()) * factor;
        width = (buttonsettings.getWidth() - buttonsettings.getPaddingRight() - buttonsettings.getPaddingLeft()) * 0.9F;
        sizeForHeight = TextSize.textSizeForHeight("(", paint, height);

        sizeForWidth = TextSize.textSizeForWidth("P", paint, width);
        textSizeDirectionAgnostic = sizeForWidth;
        if (textSizeDirectionAgnostic > sizeForHeight) {
            textSizeDirectionAgnostic = sizeForHeight;
        }

        // Now get the corresponding SCALED independence text size for this
        //   text size, and assign that value to each of the buttons.
        textSizeDirectionAgnostic = textSizeDirectionAgnostic / scaledDensityLocal;
        // This overwrites the size used by buttonSetup, so every keypad key must be set up before
        // this line.
        newTextSize = textSizeDirectionAgnostic;

        // Now set up the rest of the buttons.
        buttonSetup(buttonsettings);
        buttonSetup((Button) activity.findViewById(R.id.cursorright));
        buttonSetup((Button) activity.findViewById(R.id.nextequation));
        buttonSetup((Button) activity.findViewById(R.id.lastequation));
        buttonSetup((Button) activity.findViewById(R.id.cursorleft));
        buttonSetup((Button) activity.findViewById(R.id.extrafunc));

        // set up the buttons for the current mode
        if (MainActivity.mode == MainActivity.COMPLEX) {
            // set the button backgrounds correctly
            activity.findViewById(R.id.complex).setBackground(ContextCompat.getDrawable(activity, R.drawable.dialog_pressed));
            // the current mode's button can't be clicked again
            activity.findViewById(R.id.complex).setClickable(false);


            ((Button) activity.findViewById(R.id.mode)).setText("\u2220");
            // Complex mode highlights complex and gives the mode key the toButtonPress listener.
            activity.findViewById(R.id.mode).setOnClickListener(activity.toButtonPress);

            ((Button) activity.findViewById(R.id.semicolon)).setText("\ue8a7");
            ((Button) activity.findViewById(R.id.fract)).setText("\ue8a5");

        }


        // Real mode only highlights real. The keys keep their layout labels.
        if (MainActivity.mode == MainActivity.REAL) {
            activity.findViewById(R.id.real).setBackground(ContextCompat.getDrawable(activity, R.drawable.dialog_pressed));
            // the current mode's button can't be clicked again
            activity.findViewById(R.id.real).setClickable(false);

        }

        if (MainActivity.mode == MainActivity.LOGIC) {
            activity.findViewById(R.id.logic).setBackground(ContextCompat.getDrawable(activity, R.drawable.dialog_pressed));
            activity.findViewById(R.id.logic).setClickable(false);

            // Buttons whose click handling changes in logic mode
            activity.DRGButton.setOnClickListener(activity.toButtonPress);
            // In logic mode these keys switch to toButtonPress, and root switches to todrgbuttonpress.
            activity.findViewById(R.id.dms).setOnClickListener(activity.toButtonPress);
            activity.HypButton.setOnClickListener(activity.toButtonPress);
            activity.findViewById(R.id.inv).setOnClickListener(activity.toButtonPress);
            activity.findViewById(R.id.root).setOnClickListener(activity.todrgbuttonpress);
            // font size for the BODH text, no larger than the
            // default button text size
            paint.set(((Button) activity.findViewById(R.id.root)).getPaint());
            width = 0.9F * activity.findViewById(R.id.root).getWidth();
            float fontWidth = TextSize.textSizeForWidth("BODH", paint, width);
            fontWidth = fontWidth / scaledDensityLocal;
            // The width-fitted size for the four letters is capped at the default key size. log
            // and abs use the same size.
            if (fontWidth > MainActivity.defaultButtonTextSize) {
                fontWidth = MainActivity.defaultButtonTextSize;
            }
            ((Button) activity.findViewById(R.id.root)).setTextSize(fontWidth);
            ((Button) activity.findViewById(R.id.sqr)).setText("\ue89a");
            ((Button) activity.findViewById(R.id.pow)).setText("\ue89b");
            ((Button) activity.findViewById(R.id.ln)).setText("\ue89c");

            ((Button) activity.findViewById(R.id.log)).setText("bits+");
            ((Button) activity.findViewById(R.id.log)).setTextSize(fontWidth);
            // log and abs become bits+ and bits-, handled by bitsUp and bitsDown.
            activity.findViewById(R.id.log).setOnClickListener(activity.bitsUp);
            ((Button) activity.findViewById(R.id.abs)).setText("bits-");
            ((Button) activity.findViewById(R.id.abs)).setTextSize(fontWidth);
            activity.findViewById(R.id.abs).setOnClickListener(activity.bitsDown);

            ((Button) activity.findViewById(R.id.semicolon)).setText("\ue89d");
            ((Button) activity.findViewById(R.id.dms)).setText("\ue89e");
            ((Button) activity.findViewById(R.id.fract)).setText("\ue89f");

            ((Button) activity.findViewById(R.id.hyp)).setText("E");
            ((Button) activity.findViewById(R.id.sin)).setText("F");
            ((Button) activity.findViewById(R.id.cos)).setText("x\ue8e2");
            ((Button) activity.findViewById(R.id.tan)).setText("x\ue8e5");
            ((Button) activity.findViewById(R.id.drg)).setText("D");
            ((Button) activity.findViewById(R.id.inv)).setText("A");
            ((Button) activity.findViewById(R.id.pi)).setText("B");
            ((Button) activity.findViewById(R.id.fact)).setText("C");
            ((Button) activity.findViewById(R.id.bo)).setText("x\ue8e3");
            ((Button) activity.findViewById(R.id.bc)).setText("x\ue8e4");
            ((Button) activity.findViewById(R.id.dot)).setText("(");
            ((Button) activity.findViewById(R.id.E)).setText(")");


            ((Button) activity.findViewById(R.id.mode)).setText("\ue8a0");
            activity.findViewById(R.id.mode).setOnClickListener(activity.toButtonPress);

        }

        // Colours are applied after all labels and fonts are set.
        settings = activity.getSharedPreferences("newButtonColors", Context.MODE_PRIVATE);
        ButtonColorSet.setButtonColors(activity, settings);

        // Needed for Toasts: vertical middle of the screen area
        LinearLayout screen = (LinearLayout) activity.findViewById(R.id.screen);
        int[] location = new int[2];
        screen.getLocationOnScreen(location);
        // The offset depends on the API level
        int toastHeight = 0;
        // The Toast offset is 24 dp from API 23 and 25 dp below that. Example: density 3 gives 72
        // px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            toastHeight = Math.round(24 * MainActivity.density);
        else
            toastHeight = Math.round(25 * MainActivity.density);


        // Example: screen top 200, height 600 and offset 72 give 200 + 300 − 72 = 428.
        MainActivity.toastPos = (int) (location[1] + (float) screen.getHeight() / 2 - toastHeight);


        // Logic mode uses setHDOB in place of the inv, DRG and hyp labels.
        if (MainActivity.mode != MainActivity.LOGIC) {
            activity.setInvButtons();
            activity.setDRGButton();
            activity.setHypButton();
        } else {
            activity.setHDOB();

        }

        // Runs last, after defaultAnswerBoxTextSize has been set above.
        activity.initialAnswerBoxTextSize();

    }

    /**
     * This function is used to set up a button to have the correct font,
     * correct text size, and correctly handle onlongclicks.
     *
     * @param button the button to set up
     */
    public void buttonSetup(Button button) {
        // Uses the font and newTextSize fields as they are at call time, so callers set both
        // first.
        button.setTypeface(font);
        button.setTextSize(newTextSize);
        button.setOnLongClickListener(activity.buttonlistener);
    }
}
