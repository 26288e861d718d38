/*
 * Provides a full-screen editor for one calculator button's colours. It reads the button id and
 * label from intent extras, loads that button's stored hue, saturation, value, depth and text
 * colour from the "newButtonColors" preferences, and sets the choosers to match. Chooser callbacks
 * update the fields and redraw the preview through setButton. sendColor saves the five values
 * under keys prefixed with the button id and closes the screen; cancelSend closes without saving.
 * copyButtonColor loads another button's stored values into the editor.
 */
package fenterio.scientificcalculatorproadfree;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.StateSet;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class ButtonColorChooserActivity extends AppCompatActivity
        implements ColorChooser.ColorChooserListener, HueChooser.HueChooseListener,
        ButtonDepthChooser.ButtonDepthListener {

    /**
     * These fields hold the choice in progress and are written to preferences only by sendColor.
     */
    String buttonID;
    TextView button;
    float hue, saturation, value, depth;
    int textColor;
    ColorChooser colorChooser, textColorChooser;
    HueChooser hueChooser, textHueChooser;
    ButtonDepthChooser depthChooser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); // set full screen

        setContentView(R.layout.activity_button_color_chooser);
        setVolumeControlStream(AudioManager.STREAM_MUSIC); // control music volume

        Intent intent = getIntent(); // get data about selected button

        // BUTTONID becomes the prefix of every preference key saved for this button, such as the
        // id plus "hue".
        buttonID = intent.getStringExtra("BUTTONID");
        colorChooser = (ColorChooser) findViewById(R.id.buttoncolchoose);
        hueChooser = (HueChooser) findViewById(R.id.buttonhuechoose);
        depthChooser = (ButtonDepthChooser) findViewById(R.id.buttondepchoose);

        // set listeners where action is to be done
        colorChooser.setOnColorChooserListener(this);
        hueChooser.setOnHueChooseListener(this);
        depthChooser.setButtonDepthListener(this);

        textColorChooser = (ColorChooser) findViewById(R.id.textcolchoose);
        textHueChooser = (HueChooser) findViewById(R.id.textdepchoose);
        textColorChooser.setOnColorChooserListener(new TextColorSet());
        textHueChooser.setOnHueChooseListener(new TextHueSet());

        button = (TextView) findViewById(R.id.displayButton);
        button.setText(intent.getStringExtra("BUTTONTEXT")); // set button to be chosen's text to the
        // same as the button selected

        SharedPreferences preferences =
                getSharedPreferences("newButtonColors", Context.MODE_PRIVATE);

        // The stored array holds hue, saturation, value, depth and text colour, in that order. The
        // text colour is held as a packed colour int.
        double stored[] = ButtonColorSet.fetchButtonColor(preferences, buttonID);
        hue = (float) stored[0]; // get hue to set color and hue to hue slider to match selected
        saturation = (float) stored[1];
        value = (float) stored[2];
        depth = (float) stored[3];
        textColor = (int) stored[4]; // get previously set text color

        colorChooser.setColor(Color.HSVToColor(new float[]{hue, saturation, value}));
        hueChooser.setHue(hue);
        depthChooser.setDepth(depth);

        textColorChooser.setColor(textColor);

        // The text hue slider needs only the hue, so it is taken from the stored text colour.
        float textHSV[] = new float[3];
        Color.colorToHSV(textColor, textHSV);

        textHueChooser.setHue(textHSV[0]);

        ButtonColorSet.setDisplayButtons(this, preferences); // buttons for button color chooser

    }

    @Override
    protected void attachBaseContext(Context base) { // set language

        // The device language code is recorded before any override, so other code can still read
        // the real language.
        MainActivity.phoneLanguage = Locale.getDefault().getISO3Language();

        // When English is forced and Validity.language() allows it, the base context is wrapped
        // with the en-GB locale. API 17 and later create a configuration context, and older
        // devices update the resources in place.
        if (MainActivity.forceEnglish && Validity.language()) {

            Locale locale = new Locale("en", "GB");
            Configuration configuration = new Configuration();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

                configuration.setLocale(locale);
                base = base.createConfigurationContext(configuration);

            } else {
                // noinspection deprecation
                configuration.locale = locale;
                // noinspection deprecation
                base.getResources().updateConfiguration(configuration,
                        base.getResources().getDisplayMetrics());

            }

        }

        super.attachBaseContext(base);

    }

    /**
     * The onStart and onStop calls pair with ButtonClick's reference count, which keeps the click
     * sound loaded while this screen is visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        ButtonClick.remove();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ButtonClick.set(this);
    }

    public void copyButtonColor(View view) {
        ButtonClick.playSound();

        // The source button comes from the tapped view's tag. buttonID is left unchanged, so
        // saving still writes to the button being edited.
        String buttonID = view.getTag().toString();
        SharedPreferences preferences =
                getSharedPreferences("newButtonColors", Context.MODE_PRIVATE);

        double stored[] = ButtonColorSet.fetchButtonColor(preferences, buttonID);
        hue = (float) stored[0]; // get hue to set color and hue to hue slider to match selected
        saturation = (float) stored[1];
        value = (float) stored[2];
        depth = (float) stored[3];
        textColor = (int) stored[4]; // get previously set text color

        colorChooser.setColor(Color.HSVToColor(new float[]{hue, saturation, value}));
        hueChooser.setHue(hue);
        depthChooser.setDepth(depth);

        textColorChooser.setColor(textColor);

        float textHSV[] = new float[3];
        Color.colorToHSV(textColor, textHSV);
        textHueChooser.setHue(textHSV[0]);

    }

    /**
     * A colour from the main chooser replaces hue, saturation and value. Depth and text colour
     * stay as they are.
     */
    @Override
    public void onColorChooser(int color) { // get HSV values of selected color

        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        saturation = hsv[1];
        value = hsv[2];
        setButton(); // set button chosen with the new color

    }

    /**
     * The hue slider only moves the colour chooser's hue. The fields change when the chooser
     * reports a colour.
     */
    @Override
    public void onHueChoose(float hue) {
        colorChooser.setHue(hue); // set hue in color chooser
    }

    @Override
    public void onDepthChoose(float depth) {
        this.depth = depth;
        setButton(); // set button chosen with the new depth
    }

    /**
     * The pressed state is a solid colour at value*depth. The normal state is a top-to-bottom
     * gradient from value down to value*depth. For example, value 0.8 and depth 0.75 give 0.6 at
     * the bottom. The pressed state must be added first, because StateSet.NOTHING matches every
     * state and would hide it.
     */
    public void setButton() {

        StateListDrawable states = new StateListDrawable(); // set the button color
        GradientDrawable pressed = new GradientDrawable();
        pressed.setShape(GradientDrawable.RECTANGLE);
        pressed.setCornerRadius(getResources().getDimension(R.dimen.radius));
        pressed.setColor(Color.HSVToColor(new float[]{hue, saturation, value * depth}));
        pressed.setStroke((int) getResources().getDimension(R.dimen.stroke),
                Color.TRANSPARENT);
        states.addState(new int[]{android.R.attr.state_pressed}, pressed);

        GradientDrawable normal = new GradientDrawable();
        normal.setShape(GradientDrawable.RECTANGLE);
        normal.setCornerRadius(getResources().getDimension(R.dimen.radius));
        normal.setGradientType(GradientDrawable.LINEAR_GRADIENT); // for button shade effect
        normal.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        normal.setColors(new int[]{Color.HSVToColor(new float[]{hue, saturation, value}),
                Color.HSVToColor(new float[]{hue, saturation, value * depth})});
        states.addState(StateSet.NOTHING, normal);
        button.setTextColor(textColor);
        button.setBackground(states);

    }

    public void clickTest(View view) {
        ButtonClick.playSound();
    }

    public void sendColor(View view) {

        ButtonClick.playSound();
        SharedPreferences preferences = getSharedPreferences("newButtonColors", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // set preferences to chosen values
        editor.putFloat(buttonID + "hue", hue);
        editor.putFloat(buttonID + "saturation", saturation);
        editor.putFloat(buttonID + "value", value);
        editor.putFloat(buttonID + "depth", depth);
        editor.putInt(buttonID + "textColor", textColor);

        // commit writes synchronously, so the values are stored before finish closes the screen.
        editor.commit();

        finish(); // close activity

    }

    public void cancelSend(View view) {
        ButtonClick.playSound();
        finish(); // close activity
    }

    /**
     * Handles the text colour chooser: it changes only textColor and redraws the preview.
     */
    public class TextColorSet implements ColorChooser.ColorChooserListener {

        @Override
        public void onColorChooser(int color) {
            textColor = color; // get selected text color
            setButton(); // set button to new text color
        }

    }

    /**
     * Handles the text hue slider: it only shifts the text colour chooser's hue, and the colour is
     * taken when that chooser reports.
     */
    public class TextHueSet implements HueChooser.HueChooseListener {

        @Override
        public void onHueChoose(float hue) {
            textColorChooser.setHue(hue); // set hue in text color chooser
        }

    }

}
