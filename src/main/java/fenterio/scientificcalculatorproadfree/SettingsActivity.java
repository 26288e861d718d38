/*
 * Lets the user edit the calculator's settings on a screen that is opened with the current values
 * as intent extras and returns the edited values as a result intent. onCreate copies each extra
 * into a field and fills a matching TextView. Each click handler sets the changes flag, plays the
 * click sound, changes its field and refreshes its label. Volume and haptic length are written
 * straight into MainActivity's static fields so the click feedback is live; cancel and a confirmed
 * back press restore them from the backups taken in onCreate. sendback packs every other field
 * into the result intent and finishes.
 */
package fenterio.scientificcalculatorproadfree;

import GarleFen.MathObject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

//class for settings activity
//interfaces for colors activity, and also warning activity
public class SettingsActivity extends AppCompatActivity implements ColorSelectorDialogFragment.OnColorSelectedListener, DialogListener {

    //general layout variables
    int screenColor, backgroundColor;
    /**
     * Number of significant digits shown; precisionup and precisiondown keep it between 1 and 15,
     * and the intent extra replaces this default.
     */
    int precision = 15;
    TextView precisiontext, volumetext;
    TextView vibLengthBox;
    int volume;
    /**
     * Word width for logic operations; bitsup and bitsdown wrap it within 1 to 60 rather than
     * clamping it.
     */
    int bits = 16;
    TextView bitstext;
    /**
     * Complex number display mode, holding either MainActivity.COMPONENT or MainActivity.POLAR.
     */
    int complexOutput = MainActivity.COMPONENT;
    TextView complexOutputModeBox;
    /**
     * Angle unit for polar output, holding one of the MathObject RADIANS, DEGREES or GRADIANS
     * constants.
     */
    int polarAngle = 0;
    TextView polarAngleBox;
    TextView languageBox, noticeDispBox;
    TextView impMultBox;
    //individual layout types for the activity
    TextView surdOutputBox, autoUnaryBox, autoCloseBox, thouSepBox, twosComplementBox, divideBox, decimalBox, outputModeBox;
    //separator type
    int separatorType = 0;
    //decimal and divide symbol placeholders
    String decimalPoint = ".";
    /**
     * Fraction slash default; onCreate overwrites it with the intent extra, which must be present
     * because onCreate calls equals on it.
     */
    String divideSymbol = "⁄";
    //change colors
    int screenTextColor = Color.rgb(71,71,71);
    int cursorColor = Color.GRAY;
    /**
     * Records which colour the open picker is editing, using one of the four constants below, so
     * that onColorSelected can route the picked colour to the right field and swatch.
     */
    int colorSelector;
    //change color types
    final int SCREEN = 0;
    final int BACKGROUND = 1;
    final int SCREEN_TEXT = 2;
    final int SCREEN_CURSOR = 3;
    //settings
    boolean surdOutput = false;
    boolean autoUnary = true;
    boolean autoClose = true;
    int outputMode;
    //notice
    boolean noticeDisp = true;
    //boolean for reset settings
    boolean reset = false;
    //two's complement
    boolean twosComplement = true;
    //implicit multiplication choice, kept locally until sendback
    boolean impMultTemp;
    //changes made
    boolean changes = false;
    //language force
    boolean forceEnglish = MainActivity.forceEnglish;
    //initial value backups in case of cancel
    int volumeInitial;
    /**
     * Taken from the static MainActivity.vibLength, not from an extra, because the haptic handlers
     * edit that static field directly.
     */
    long hapticInitial;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those calls find nothing.
        setContentView(R.layout.activity_settings);

        //change volumebuttons controls
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        //set typefaces
        Typeface RobotoRegular = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");
        // Both fonts are loaded from the app's assets on every creation and applied to labels
        // further down.
        Typeface RobotoMedium = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");

        //get references
        precisiontext = (TextView) findViewById(R.id.precisiontext);
        volumetext = (TextView) findViewById(R.id.volumetext);
        vibLengthBox = (TextView) findViewById(R.id.haptictext);

        //get data from main activity
        Intent intent = getIntent();
        // The background colour arrives under this key but is returned under the BACKGROUNDID key
        // in sendback, so the caller reads a different name from the one it sends.
        backgroundColor = intent.getIntExtra("fenterio.basicscientificcalculator.BACKGROUNDSEND", 0);
        screenColor = intent.getIntExtra("fenterio.basicscientificcalculator.SCREENCOLORID", 0);
        screenTextColor = intent.getIntExtra("screenTextColor", screenTextColor);
        cursorColor = intent.getIntExtra("cursorColor", cursorColor);
        // Falls back to the static MainActivity.volume if the caller sent no volume.
        volume = intent.getIntExtra("volume", MainActivity.volume);
        // Backup of the volume for cancel and for a confirmed discard, because volumeup and
        // volumedown change the live static value at once.
        volumeInitial = volume;
        hapticInitial = MainActivity.vibLength;
        // Sent as PRECISION but returned as PRECISIONSEND.
        precision = intent.getIntExtra("fenterio.basicscientificcalculator.PRECISION", precision);
        // No default is given for this extra or the next one, so both must be supplied; a missing
        // one is null and the equals calls below would throw.
        decimalPoint = intent.getStringExtra("fenterio.basicscientificcalculator.DECIMALPOINT");
        divideSymbol = intent.getStringExtra("fenterio.basicscientificcalculator.DIVIDESYMBOL");
        outputMode = intent.getIntExtra("fenterio.basicscientificcalculator.OUTPUTMODE", 0);
        surdOutput = intent.getBooleanExtra("fenterio.basicscientificcalculator.SURDOUTPUT", surdOutput);
        autoUnary = intent.getBooleanExtra("fenterio.basicscientificcalculator.AUTOUNARY", autoUnary);
        autoClose = intent.getBooleanExtra("fenterio.basicscientificcalculator.AUTOCLOSE", autoClose);
        noticeDisp = intent.getBooleanExtra("noticeDisp", noticeDisp);
        separatorType = intent.getIntExtra("fenterio.basicscientificcalculator.SEPARATORTYPE", separatorType);
        twosComplement = intent.getBooleanExtra("twosComplement", twosComplement);
        bits = intent.getIntExtra("logicBits", bits);
        complexOutput = intent.getIntExtra("complexOutput", complexOutput);
        polarAngle = intent.getIntExtra("polarAngle", polarAngle);
        // Implicit multiplication is read from a static field rather than an extra, and sendback
        // writes it back the same way.
        impMultTemp = MainActivity.impMult;

        //variable display boxes for settings
        decimalBox = (TextView) findViewById(R.id.decimalMarkBox);
        divideBox = (TextView) findViewById(R.id.divideSymbolBox);
        outputModeBox = (TextView) findViewById(R.id.outputmodebox);
        surdOutputBox = (TextView) findViewById(R.id.surdoutputbox);
        autoUnaryBox = (TextView) findViewById(R.id.unaryMinusBox);
        autoCloseBox = (TextView) findViewById(R.id.autoCloseBox);
        thouSepBox = (TextView) findViewById(R.id.thouSepBox);
        twosComplementBox = (TextView) findViewById(R.id.twosComplementBox);
        bitstext = (TextView) findViewById(R.id.bitstext);
        complexOutputModeBox = (TextView) findViewById(R.id.complexoutputbox);
        polarAngleBox = (TextView) findViewById(R.id.polaranglebox);
        languageBox = (TextView) findViewById(R.id.languageBox);
        noticeDispBox = (TextView) findViewById(R.id.noticedispbox);
        impMultBox = (TextView) findViewById(R.id.impMultBox);

        //set font family
        ((TextView) findViewById(R.id.surdkeyexp)).setTypeface(RobotoRegular);
        ((TextView) findViewById(R.id.unaryminusexp)).setTypeface(RobotoRegular);
        complexOutputModeBox.setTypeface(RobotoRegular);
        impMultBox.setTypeface(RobotoRegular);
        ((TextView) findViewById(R.id.compangexp)).setTypeface(RobotoRegular);
        ((TextView) findViewById(R.id.compoutexp)).setTypeface(RobotoRegular);
        ((TextView) findViewById(R.id.textView1006)).setTypeface(RobotoMedium);
        ((TextView) findViewById(R.id.textView3)).setTypeface(RobotoMedium);
        ((TextView) findViewById(R.id.textView5)).setTypeface(RobotoMedium);
        ((TextView) findViewById(R.id.hapticRemove1)).setTypeface(RobotoMedium);
        ((TextView) findViewById(R.id.textView6)).setTypeface(RobotoMedium);
        ((TextView) findViewById(R.id.textView10)).setTypeface(RobotoMedium);
        ((TextView) findViewById(R.id.textView40)).setTypeface(RobotoMedium);
        ((TextView) findViewById(R.id.textView27)).setTypeface(RobotoMedium);
        ((TextView) findViewById(R.id.textView1028)).setTypeface(RobotoMedium);
        ((TextView) findViewById(R.id.textView529)).setTypeface(RobotoMedium);
        ((TextView) findViewById(R.id.textView527)).setTypeface(RobotoMedium);
        ((TextView) findViewById(R.id.textView7)).setTypeface(RobotoMedium);
        ((TextView) findViewById(R.id.textView9)).setTypeface(RobotoMedium);
        ((TextView) findViewById(R.id.textView58)).setTypeface(RobotoMedium);
        ((TextView) findViewById(R.id.textView99)).setTypeface(RobotoMedium);
        ((TextView) findViewById(R.id.textView57)).setTypeface(RobotoMedium);
        ((TextView) findViewById(R.id.textView78)).setTypeface(RobotoMedium);
        ((TextView) findViewById(R.id.twocompexp)).setTypeface(RobotoRegular);
        ((TextView) findViewById(R.id.textView11)).setTypeface(RobotoMedium);
        ((TextView) findViewById(R.id.textView20)).setTypeface(RobotoMedium);
        ((TextView) findViewById(R.id.lanRemove1)).setTypeface(RobotoMedium);

        //update important text fields
        if (impMultTemp) {
            // CAS style is shown when implicit multiplication is on and TeX style when it is off.
            impMultBox.setText(getString(R.string.like_cas));
        }
        else {
            impMultBox.setText(getString(R.string.like_tex));
        }
        if (surdOutput) {
            surdOutputBox.setText(getString(R.string.surd));
        } else {
            surdOutputBox.setText(getString(R.string.decimal));
        }
        // The middle dot counts as a point; any other mark, including the alternative mark set in
        // decimalMarkChange, is labelled as a comma.
        if (decimalPoint.equals("·")) {
            decimalBox.setText(getString(R.string.point));
        } else {
            decimalBox.setText(getString(R.string.comma));
        }
        // The fraction slash is shown as itself; any other symbol shows the localized divide
        // label.
        if (divideSymbol.equals("⁄")) {
            divideBox.setText("⁄");
        } else {
            divideBox.setText(getString(R.string.divide));
        }
        // Output modes are 0 auto, 1 engineering and 2 scientific; any other value leaves the
        // label as the layout defines it.
        switch (outputMode) {
            case 0:
                outputModeBox.setText(getString(R.string.auto));
                break;
            case 1:
                outputModeBox.setText(getString(R.string.engineering));
                break;
            case 2:
                outputModeBox.setText(getString(R.string.scientific));
                break;
        }
        if (autoUnary) {
            autoUnaryBox.setText(getString(R.string.auto));
        } else {
            autoUnaryBox.setText(getString(R.string.manual));
        }
        if (autoClose) {
            autoCloseBox.setText(getString(R.string.yes));
        } else {
            autoCloseBox.setText(getString(R.string.no));
        }
        if (twosComplement) {
            twosComplementBox.setText(getString(R.string.twoscomplement));
        } else {
            twosComplementBox.setText(getString(R.string.unsigned));
        }
        if (noticeDisp) {
            noticeDispBox.setText(getString(R.string.yes));
        } else {
            noticeDispBox.setText(getString(R.string.no));
        }
        // Separator types are 0 none, 1 space and 2 a mark opposite to the decimal mark, so a
        // middle dot decimal gives a comma separator and the other mark gives a point.
        switch (separatorType) {
            case 0:
                thouSepBox.setText(getString(R.string.no));
                break;
            case 1:
                thouSepBox.setText(R.string.space);
                break;
            default:
                if (decimalPoint.equals("·")) {
                    thouSepBox.setText(getString(R.string.comma));
                } else {
                    thouSepBox.setText(getString(R.string.point));
                }
                break;
        }
        // Only the two known modes set a label; an unknown value leaves the layout's text in
        // place.
        switch (complexOutput) {
            case MainActivity.COMPONENT:
                complexOutputModeBox.setText("a+b\ue8a7");
                break;
            case MainActivity.POLAR:
                complexOutputModeBox.setText("r∠θ");
                break;
        }
        switch (polarAngle) {
            case MathObject.RADIANS:
                polarAngleBox.setText(getString(R.string.radians));
                break;
            case MathObject.DEGREES:
                polarAngleBox.setText(getString(R.string.degrees));
                break;
            case MathObject.GRADIANS:
                polarAngleBox.setText(getString(R.string.gradians));
                break;
        }

        //update text boxes and view colors
        precisiontext.setText(Integer.toString(precision));
        volumetext.setText(Integer.toString(volume));
        bitstext.setText(Integer.toString(bits));
        // The stored length is in milliseconds but shown in tens, so 150 ms displays as 15 and
        // integer division drops any remainder.
        vibLengthBox.setText(Long.toString(MainActivity.vibLength/10));
        // Each colour swatch view takes its stored colour as its background, and onColorSelected
        // later repaints the same views.
        findViewById(R.id.backgroundcolor).setBackgroundColor(backgroundColor);
        findViewById(R.id.screencolor).setBackgroundColor(screenColor);
        findViewById(R.id.screentextcolor).setBackgroundColor(screenTextColor);
        findViewById(R.id.screencursorcolor).setBackgroundColor(cursorColor);

        //language force
        if (forceEnglish) {
            // This label reflects the local copy of forceEnglish, which starts equal to the static
            // value.
            languageBox.setText(getString(R.string.english));
        } else {
            languageBox.setText(getString(R.string.auto));
        }

        //remove views in the case of language files not available, or vibrator not available
        if (!Validity.language()) {
            ((LinearLayout) findViewById(R.id.settingsTop)).removeView(findViewById(R.id.lanRemove1));
            ((LinearLayout) findViewById(R.id.settingsTop)).removeView(findViewById(R.id.lanRemove2));
        }
        // Rows for features the device cannot use are removed from the settings container; here
        // the haptic rows go when there is no vibrator, as the language rows above go when
        // Validity.language() is false.
        Vibrator v = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
        if (!v.hasVibrator()) {
            ((LinearLayout) findViewById(R.id.settingsTop)).removeView(findViewById(R.id.hapticRemove1));
            ((LinearLayout) findViewById(R.id.settingsTop)).removeView(findViewById(R.id.hapticRemove2));
        }
    }

    //lines for language change
    @Override
    protected void attachBaseContext(Context newBase) {
        // Stores the device language before any override is applied, so MainActivity.phoneLanguage
        // reflects the system locale and not the forced one.
        MainActivity.phoneLanguage = Locale.getDefault().getISO3Language();
        // Reads the static flag, not this screen's field, so toggling languageChange does not
        // relocalize this screen while it is open.
        if (MainActivity.forceEnglish && Validity.language()) {
            Locale locale = new Locale("en", "GB");
            Configuration configuration = new Configuration();
            // From API 17 a new context is built from the en-GB configuration; older releases have
            // no createConfigurationContext, so their resources are updated in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                configuration.setLocale(locale);
                newBase = newBase.createConfigurationContext(configuration);
            } else {
                configuration.locale = locale;
                newBase.getResources().updateConfiguration(configuration, newBase.getResources().getDisplayMetrics());
            }
        }
        // The possibly wrapped context must go to super, or the forced locale would not reach this
        // activity's resources.
        super.attachBaseContext(newBase);
    }

    //stop button click sound
    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with ButtonClick.set in onStart so the click sound is set up only while the
        // activity is visible.
        ButtonClick.remove();
    }

    //resume button click sound
    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible again, so click sounds keep working after
        // another screen such as the colour activity returns.
        ButtonClick.set(this);
    }

    @Override
    public void onBackPressed() {
        // Unsaved edits trigger the warning dialog, whose answer comes back through
        // onDialogResult; with no edits the screen closes at once and no result is set here.
        if (changes) {
            SettingWarningDialogFragment settingWarningDialogFragment = new SettingWarningDialogFragment();
            settingWarningDialogFragment.show(getSupportFragmentManager(), "tagsetwarnfrag");
        } else {
            super.onBackPressed();
        }
    }

    //action for when user confirms discarding the setting changes
    @Override
    public void onDialogResult(String answer) {
        // Only the exact answer "yes" discards; any other answer leaves the screen open with its
        // edits.
        if (answer.equals("yes")) {
            // Restores the live static values that the volume and haptic handlers changed, because
            // the other settings are held only in local fields and are dropped by finish().
            MainActivity.vibLength = hapticInitial;
            MainActivity.volume = volumeInitial;
            finish();
        }
    }

    //method for language force change
    public void languageChange(View view) {
        // Each handler raises this flag, and it is never cleared, so once any setting is touched a
        // back press always asks for confirmation.
        changes = true;

        //click sound
        ButtonClick.playSound();

        //change language force
        forceEnglish = !forceEnglish;

        //update layout accordingly
        if (forceEnglish) {
            languageBox.setText(getString(R.string.english));
        } else {
            languageBox.setText(getString(R.string.auto));
        }
    }

    //method for decimal mark change
    public void decimalMarkChange(View view) {
        changes = true;

        //click sound
        ButtonClick.playSound();

        //internal change
        if (decimalPoint.equals("\u1808")) {
            decimalPoint = "·";
        } else {
            decimalPoint = "\u1808";
        }

        //update display accordingly
        if (decimalPoint.equals("·")) {
            decimalBox.setText(getString(R.string.point));
        } else {
            decimalBox.setText(getString(R.string.comma));
        }

        //update separator for display
        if (separatorType == 2) {
            if (decimalPoint.equals("·")) {
                thouSepBox.setText(getString(R.string.comma));
            } else {
                thouSepBox.setText(getString(R.string.point));
            }
        }
    }

    //method for changing between two's complement and unsigned integer
    public void twosComplementChange(View view) {
        changes = true;

        //click sound
        ButtonClick.playSound();

        // Switches between two's complement and unsigned integers and updates the label to match.
        if (twosComplement) {
            twosComplement = false;
            twosComplementBox.setText(getText(R.string.unsigned));
        } else {
            twosComplement = true;
            twosComplementBox.setText(getText(R.string.twoscomplement));
        }
    }

    //method for changing on/off notice
    public void noticeDispChange(View view) {
        changes = true;

        //click sound
        ButtonClick.playSound();

        if(noticeDisp) {
            noticeDisp = false;
            noticeDispBox.setText(getString(R.string.no));
        } else {
            noticeDisp = true;
            noticeDispBox.setText(getString(R.string.yes));
        }

    }

    //method for divide symbol change
    public void divideSymbolChange(View view) {
        changes = true;

        //click sound
        ButtonClick.playSound();

        //change symbol display accordingly
        if (divideSymbol.equals("⁄")) {
            // Uses the localized divide string as the symbol itself, so the label shows that same
            // text and sendback returns it.
            divideSymbol = getString(R.string.divide);
        } else {
            divideSymbol = "⁄";
        }
        divideBox.setText(divideSymbol);
    }

    //method for changing complex output mode
    public void changeComplexOutputMode(View view){
        changes = true;

        //click sound
        ButtonClick.playSound();

        //increment output mode
        complexOutput++;
        // Steps to the next mode and goes back to COMPONENT once the value passes POLAR, so the
        // cycle depends on the numeric order of the two constants.
        if (complexOutput > MainActivity.POLAR) {
            complexOutput = MainActivity.COMPONENT;
        }

        //swap layout accordingly
        switch (complexOutput) {
            case MainActivity.COMPONENT:
                complexOutputModeBox.setText("a+b\ue8a7");
                break;
            case MainActivity.POLAR:
                complexOutputModeBox.setText("r∠θ");
                break;
        }
    }

    //method for changing polar angle output mode
    public void changePolarAngle(View view){
        changes = true;

        //click sound
        ButtonClick.playSound();

        //cycle output mode
        switch (polarAngle) {
            case MathObject.RADIANS:
                polarAngle = MathObject.GRADIANS;
                polarAngleBox.setText(getString(R.string.gradians));
                break;
            case MathObject.DEGREES:
                polarAngle = MathObject.RADIANS;
                polarAngleBox.setText(getString(R.string.radians));
                break;
            case MathObject.GRADIANS:
                polarAngle = MathObject.DEGREES;
                polarAngleBox.setText(getString(R.string.degrees));
                break;
        }
    }

    //method for changing if thousands separator used
    public void thouSepChange(View view) {
        changes = true;

        //change sound
        ButtonClick.playSound();

        //increment type
        separatorType++;
        // Cycles 0, 1, 2 and then back to 0; for example type 2 becomes 3 and wraps to 0, showing
        // no separator.
        if (separatorType>2) {
            separatorType = 0;
        }

        //swap layout accordingly
        switch (separatorType) {
            case 0:
                thouSepBox.setText(getString(R.string.no));
                break;
            case 1:
                thouSepBox.setText(R.string.space);
                break;
            default:
                // The same rule as in onCreate: the separator takes the mark that the decimal mark
                // does not use.
                if (decimalPoint.equals("·")) {
                    thouSepBox.setText(getString(R.string.comma));
                } else {
                    thouSepBox.setText(getString(R.string.point));
                }
                break;
        }
    }

    //method for unary minus change
    public void unaryMinusChange(View view) {
        changes = true;

        //click sound
        ButtonClick.playSound();

        //update internally
        autoUnary = !autoUnary;

        //update layout accordingly
        if (autoUnary) {
            autoUnaryBox.setText(getString(R.string.auto));
        } else {
            autoUnaryBox.setText(getString(R.string.manual));
        }
    }

    //method for auto-close bracket change
    public void autoCloseChange(View view) {
        changes = true;

        //click sound
        ButtonClick.playSound();

        //update internally
        autoClose = !autoClose;

        //update layout accordingly
        if (autoClose) {
            autoCloseBox.setText(getString(R.string.yes));
        } else {
            autoCloseBox.setText(getString(R.string.no));
        }
    }

    //method for implicit multiplication change
    public void impMultChange(View view) {
        changes = true;

        //click sound
        ButtonClick.playSound();

        //change setting
        impMultTemp = !impMultTemp;

        //update layout
        if (impMultTemp) {
            impMultBox.setText(R.string.like_cas);
        }
        else {
            impMultBox.setText(R.string.like_tex);
        }
    }

    //method for surd output method change
    public void changeSurdOutput(View view){
        changes = true;

        //click sound
        ButtonClick.playSound();

        //change setting
        if (surdOutput) {
            surdOutput = false;
            surdOutputBox.setText(getString(R.string.decimal));
        } else {
            surdOutput = true;
            surdOutputBox.setText(getString(R.string.surd));
        }
    }

    //methods to change bits
    public void bitsup(View view) {
        changes = true;

        //add one and set to 1 if value leaves range 1 to 60
        bits++;
        // Wraps rather than clamps: 60 goes to 61 and becomes 1, just as bitsdown turns 0 into 60.
        if(bits>60) {
            bits = 1;
        }

        //update text display
        bitstext.setText(Integer.toString(bits));

        //click sound
        ButtonClick.playSound();
    }
    public void bitsdown(View view) {
        changes = true;

        //minus one and set to 60 if value leaves range 1 to 60
        bits--;
        if(bits<1) {
            bits = 60;
        }

        //update text display
        bitstext.setText(Integer.toString(bits));

        //click sound
        ButtonClick.playSound();
    }

    //method for output mode change
    public void changeOutputMode (View view) {
        changes = true;

        //click sound
        ButtonClick.playSound();

        //change output mode and update layout accordingly
        switch (outputMode) {
            case 0:
                outputMode = 1;
                outputModeBox.setText(R.string.engineering);
                break;
            case 1:
                outputMode = 2;
                outputModeBox.setText(R.string.scientific);
                break;
            case 2:
                outputMode = 0;
                outputModeBox.setText(R.string.auto);
                break;
        }
    }

    //methods to alter volume
    public void volumeup(View view) {
        changes = true;

        volume++;
        // Clamped to 0 to MainActivity.MAX_VOLUME, so pressing at the limit changes nothing but
        // still counts as a change.
        if (volume > MainActivity.MAX_VOLUME) {
            volume = MainActivity.MAX_VOLUME;
        }

        //update static value in main activity for click sound
        MainActivity.volume = volume;

        ButtonClick.playSound();
        volumetext.setText(Integer.toString(volume));
    }
    public void volumedown(View view) {
        changes = true;

        volume--;
        if (volume<0) {
            volume = 0;
        }

        //update static value in main activity for click sound
        MainActivity.volume = volume;

        ButtonClick.playSound();
        volumetext.setText(Integer.toString(volume));
    }

    //methods to alter haptic feedback - add 10 ms to the length
    public void hapticup(View view) {
        changes = true;

        // Steps of 10 ms clamped to 0 to 200, so 195 rises to 205 and is cut back to 200; the
        // value lives only in the static field and is returned by no extra.
        MainActivity.vibLength = MainActivity.vibLength + 10;

        //set upper limit to 200 ms
        if (MainActivity.vibLength > 200) {
            MainActivity.vibLength = 200;
        }

        ButtonClick.playSound();
        // Shown in tens of milliseconds, as in onCreate, so 200 ms shows 20.
        vibLengthBox.setText(Long.toString(MainActivity.vibLength/10));
    }
    public void hapticdown(View view) {
        changes = true;

        MainActivity.vibLength = MainActivity.vibLength - 10;

        //set lower limit to 0 ms
        if (MainActivity.vibLength < 0) {
            MainActivity.vibLength = 0;
        }

        ButtonClick.playSound();
        vibLengthBox.setText(Long.toString(MainActivity.vibLength/10));
    }

    //method to alter precision
    public void precisionup(View view) {
        changes = true;

        precision++;
        // Clamps at 15 rather than wrapping, unlike the bits handlers; precisiondown clamps at 1
        // the same way.
        if (precision>15) {
            precision = 15;
        }
        precisiontext.setText(Integer.toString(precision));

        //nice click sound
        ButtonClick.playSound();
    }
    public void precisiondown(View view) {
        changes = true;

        precision--;
        if (precision<1) {
            precision = 1;
        }
        precisiontext.setText(Integer.toString(precision));

        //boring click sound
        ButtonClick.playSound();
    }

    //method to change background color
    public void backgroundchange(View view) {
        changes = true;

        //click sound and color selector
        ButtonClick.playSound();
        // A new picker is opened for each request, with this activity as the listener that
        // receives the picked colour.
        ColorSelectorDialogFragment colorselectfrag = new ColorSelectorDialogFragment();
        colorselectfrag.setOnColorSelectedListener(this);

        //run color selector for background color
        Bundle argtochild = new Bundle();
        // Passes the current colour to the picker under "sendColor", probably as its starting
        // colour.
        argtochild.putInt("sendColor", backgroundColor);
        colorselectfrag.setArguments(argtochild);
        colorselectfrag.show(getSupportFragmentManager(), "tagcolorselect");

        //correct selector
        colorSelector = BACKGROUND;
    }

    //method to change screen color
    public void screenchange(View view) {
        changes = true;

        //click sound and color selector
        ButtonClick.playSound();
        ColorSelectorDialogFragment colorselectfrag = new ColorSelectorDialogFragment();
        colorselectfrag.setOnColorSelectedListener(this);

        //run color selector for screen color
        Bundle argtochild = new Bundle();
        argtochild.putInt("sendColor", screenColor);
        colorselectfrag.setArguments(argtochild);
        colorselectfrag.show(getSupportFragmentManager(), "tagcolorselect");

        //correct selector
        colorSelector = SCREEN;
    }

    //method to change screen text color
    public void screentextchange(View view) {
        changes = true;

        //click sound and color selector
        ButtonClick.playSound();
        ColorSelectorDialogFragment colorselectfrag = new ColorSelectorDialogFragment();
        colorselectfrag.setOnColorSelectedListener(this);

        //run color selector for screen text color
        Bundle argtochild = new Bundle();
        argtochild.putInt("sendColor", screenTextColor);
        colorselectfrag.setArguments(argtochild);
        colorselectfrag.show(getSupportFragmentManager(), "tagcolorselect");

        //correct selector
        colorSelector = SCREEN_TEXT;
    }

    //method to change cursor color
    public void screencursorchange(View view) {
        changes = true;

        //click sound and color selector
        ButtonClick.playSound();
        ColorSelectorDialogFragment colorselectfrag = new ColorSelectorDialogFragment();
        colorselectfrag.setOnColorSelectedListener(this);

        //run color selector for cursor color
        Bundle argtochild = new Bundle();
        argtochild.putInt("sendColor", cursorColor);
        colorselectfrag.setArguments(argtochild);
        colorselectfrag.show(getSupportFragmentManager(), "tagcolorselect");

        //correct selector
        colorSelector = SCREEN_CURSOR;
    }

    //method for reset
    public void resetbutton(View view) {
        // A second press turns the reset request back off; only the final flag is returned in
        // sendback.
        changes = true;

        //click sound
        ButtonClick.playSound();

        //confirm function
        if (!reset) {
            // The button text shows the action a press will take next, the cancel text while a
            // reset is pending.
            reset = true;
            // The casts assume this handler is bound only to a Button.
            Button resetbutton = (Button) view;
            resetbutton.setText(getString(R.string.cancelreset));
        } else {
            reset = false;
            Button resetbutton = (Button) view;
            resetbutton.setText(getString(R.string.settingreset));
        }
    }

    //forward an extra function result (request code 4) back to the calling activity
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 4 with non-null data is handled; any other result is passed to super
        // and ignored here.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 4:
                    String extraFunction = data.getStringExtra("fenterio.basicscientificcalculator.EXTRAFUNCTION");
                    Intent result = new Intent();
                    result.putExtra("fenterio.basicscientificcalculator.EXTRAFUNCTION", extraFunction);
                    // Forwards only the extra-function string with RESULT_CANCELED and finishes,
                    // so none of the edited settings go back with it, and volume and haptic are
                    // not restored here.
                    setResult(Activity.RESULT_CANCELED, result);
                    finish();
                    break;
            }
        }
    }

    //action for when user hits cancel - restore the haptic and volume values changed in this activity
    public void cancel(View view) {
        ButtonClick.playSound();
        // Returns no result, so the caller gets the default canceled result and only the two live
        // static values need restoring.
        MainActivity.vibLength = hapticInitial;
        MainActivity.volume = volumeInitial;
        finish();
    }

    //method to launch the button color activity
    public void setButtonColors(View view) {

        ButtonClick.playSound();
        // Clears any pending reset and restores the button's label before leaving for the colour
        // screen.
        reset = false;
        Button resetbutton = (Button) findViewById(R.id.button28);
        resetbutton.setText(getString(R.string.settingreset));

        //transfer colours to activity
        Intent buttoncolorselactivity = new Intent(this, ButtonColorSelectActivity.class);
        // Sends the current and possibly unsaved screen and background colours so the button
        // colour screen can show them.
        buttoncolorselactivity.putExtra("fenterio.basicscientificcalculator.screencolor", screenColor);
        buttoncolorselactivity.putExtra("fenterio.basicscientificcalculator.backgroundcolor", backgroundColor);
        startActivity(buttoncolorselactivity);
    }

    //interface method to apply the selected color to the correct view
    @Override
    public void onColorSelected(final int color) {
        // The colour is stored and its swatch repainted only for the field colorSelector names; an
        // unknown tag drops the colour.
        switch (colorSelector) {
            case SCREEN:
                screenColor = color;
                findViewById(R.id.screencolor).setBackgroundColor(screenColor);
                break;
            case BACKGROUND:
                backgroundColor = color;
                findViewById(R.id.backgroundcolor).setBackgroundColor(backgroundColor);
                break;
            case SCREEN_TEXT:
                screenTextColor = color;
                findViewById(R.id.screentextcolor).setBackgroundColor(screenTextColor);
                break;
            case SCREEN_CURSOR:
                cursorColor = color;
                findViewById(R.id.screencursorcolor).setBackgroundColor(cursorColor);
                break;
        }
    }

    //send back general action when "done" is clicked
    public void sendback(View view) {

        //nice click-sound
        ButtonClick.playSound();

        //force language change
        if (forceEnglish != MainActivity.forceEnglish) {
            MainActivity.languageChanged = true;
        } else {
            MainActivity.languageChanged = false;
        }

        //little wait time
        int delayVar = 1;
        // Counts from 1 up to 10000 before the result is built, which has no other effect on the
        // values sent back.
        while (delayVar < 10000) {
            delayVar++;
        }

        //intent class in order to send back to main
        Intent backtocalc = new Intent();
        // Volume is returned again even though the static field already holds it.
        backtocalc.putExtra("volume", volume);
        backtocalc.putExtra("fenterio.basicscientificcalculator.BACKGROUNDID", backgroundColor);
        backtocalc.putExtra("fenterio.basicscientificcalculator.SCREENCOLORID", screenColor);
        backtocalc.putExtra("screenTextColor", screenTextColor);
        backtocalc.putExtra("cursorColor", cursorColor);
        // Returned as PRECISIONSEND, not as the PRECISION key that was read in onCreate.
        backtocalc.putExtra("fenterio.basicscientificcalculator.PRECISIONSEND", precision);
        backtocalc.putExtra("fenterio.basicscientificcalculator.DECIMALPOINT", decimalPoint);
        backtocalc.putExtra("fenterio.basicscientificcalculator.DIVIDESYMBOL", divideSymbol);
        // True only when the reset button was left in its pending state.
        backtocalc.putExtra("fenterio.basicscientificcalculator.RESET", reset);
        backtocalc.putExtra("fenterio.basicscientificcalculator.OUTPUTMODE", outputMode);
        backtocalc.putExtra("fenterio.basicscientificcalculator.SURDOUTPUT", surdOutput);
        backtocalc.putExtra("fenterio.basicscientificcalculator.AUTOUNARY", autoUnary);
        backtocalc.putExtra("fenterio.basicscientificcalculator.AUTOCLOSE", autoClose);
        backtocalc.putExtra("fenterio.basicscientificcalculator.SEPARATORTYPE", separatorType);
        backtocalc.putExtra("twosComplement", twosComplement);
        backtocalc.putExtra("logicBits", bits);
        backtocalc.putExtra("complexOutput", complexOutput);
        backtocalc.putExtra("polarAngle", polarAngle);
        backtocalc.putExtra("noticeDisp", noticeDisp);
        // Implicit multiplication goes back through the static field instead of the intent, and it
        // is written only on this path.
        MainActivity.impMult = impMultTemp;
        // RESULT_OK together with the intent lets the caller apply every returned value; finish
        // then closes the screen.
        setResult(Activity.RESULT_OK, backtocalc);
        finish();
    }
}
