/*
 * Drives the calculator's main screen. The expression being typed is held as a string with a
 * cursor index. Key handlers, dialog results and the DMS key all feed pasteEquation,
 * delbuttonpress removes characters, and eqbuttonpress hands the string to CalculationAlgorithm or
 * LogicCalculationAlgorithm according to the current mode. Results are formatted by static helpers
 * that read shared static settings, and setScreen redraws both boxes after each change, regrouping
 * digits and inserting the cursor character. Settings, memories, history and mode live in the
 * activity's preferences: onCreate loads them, and onPause and onActivityResult write them. A mode
 * switch sets the static modeChange flag and recreates the activity, and the lifecycle methods
 * read that flag to skip the startup dialogs and the sound setup.
 */
package fenterio.scientificcalculatorproadfree;

import GarleFen.Fraction;
import GarleFen.MathObject;
import GarleFen.MyInteger;
import GarleFen.PIFraction;
import GarleFen.Surd;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Implements the callback interfaces so that dialog fragments can insert text (onDialogResult),
 * report how the help and rate dialogs closed, and show notices through customToast.
 */
public class MainActivity extends AppCompatActivity implements DialogListener, HelpDialogFragment.HelpListener, RateAppDialogFragment.RateAppListener, CustomToast {
    /**
     * Touch handler that turns a short tap in the equation box into a new cursor position.
     */
    EquationboxListener equationboxListener = new EquationboxListener();
    /**
     * True when the calculation has been edited since history was last browsed. lastequation and
     * nextequation copy the calculation into history slot 0 only while this is set, then clear it.
     */
    boolean newCurrentFlag = true;
    TextView equationbox;
    TextView answerbox;
    HorizontalScrollView scroller;
    int backgroundColor;
    int screenTextColor = Color.rgb(71,71,71);
    int screenColor;
    static float density;
    static float scaledDensity;
    /**
     * Colour currently applied to the cursor character. It equals screenColor while the cursor is
     * hidden and cursorColorOn while it shows, and MyRunnable swaps it every 500 ms.
     */
    int cursorColor;
    int cursorColorOn = Color.GRAY;
    boolean DMSdisplay = false;
    LinearLayout toplayer;
    /**
     * Kept static so that the static formatters doubleResult and complexOutput can return it
     * without a Context.
     */
    static String mathError;
    /**
     * Base codes held in HDOB. drgbuttonpress walks them downwards, so the order of these values
     * sets the cycle order.
     */
    static final int HEX = 0,DEC = 1,OCT = 2,BIN = 3;
    static int mode;
    /**
     * REAL, COMPLEX and LOGIC are values of mode; COMPONENT and POLAR are values of the complex
     * output form. REAL and COMPONENT share the value 0 but belong to different settings.
     */
    final static int REAL = 0, COMPLEX = 1, LOGIC = 2, COMPONENT = 0, POLAR = 1;
    static int DRGColor;
    static int HDOBColor;
    Button DPbutton,DIVIDEButton,DRGButton,SINButton,COSButton,TANButton,LNButton,LOGButton,HypButton;
    /**
     * Static because doubleAnswer reads it; eqbuttonpress resets it from surdOutput on every
     * evaluation, and the fraction key toggles it while a result is shown.
     */
    static boolean fractionDisplay;
    boolean surdOutput = false;
    static String decimalmarker;
    static float defaultButtonTextSize;
    float defaultAnswerBoxTextSize;
    static int dialogHeight;
    static float dialogDim = 0.4f;
    static int outputMode,separatorType;
    /**
     * Index into calculation, from 0 to calculation.length(). The displayed text has the cursor
     * character inserted at this index, so display positions after it are one higher.
     */
    int cursorPosition = 0;
    boolean noticeDisp = true;
    boolean autoClose = true;
    static boolean autoUnary = true;
    static public boolean languageChanged;
    static public String phoneLanguage = "";
    static public boolean forceEnglish;
    static public boolean impMult;
    static public int logicBits = 16;
    /**
     * Per-result overrides of twosComplement, complexOutput and polarAngle. eqbuttonpress copies
     * the saved settings into them, and the toggle keys change only these copies.
     */
    static int tempComplexOutput,tempPolarAngle;
    int complexOutput = 0,polarAngle = 0;
    static int toastPos;

    /**
     * calculation is the expression being edited. lastEquation is non-null only while a result is
     * shown and holds the evaluated expression. display is the answer text.
     */
    String calculation = "",lastEquation = null,display = "";
    String cursor = "|";

    /**
     * Static, so it survives recreate() and tells the new instance's onCreate and onStart that the
     * restart came from a mode switch.
     */
    static boolean modeChange;
    int oldMode;
    /**
     * Starts at DEC (1) until a saved base is loaded.
     */
    static int HDOB = 1;
    static long vibLength;
    static int volume = 10;
    static final int MAX_VOLUME = 20;

//cursor blink handler & runnable
    Handler myHandler = new Handler();
    /**
     * Blink task. onResume first posts it and onPause removes it.
     */
    MyRunnable myRunnable = new MyRunnable();

    boolean trigState = true;
    boolean invState = false;

    /**
     * Number of significant digits doubleResult rounds to.
     */
    static int precision = 15;
    /**
     * Index of the history slot shown; 0 means the current calculation.
     */
    int eqnNumber = 0;
    /**
     * Slot 0 holds the current or newest entry and slots 1 to 10 hold older ones.
     * previousResults[i] always pairs with previousCalculations[i].
     */
    String[] previousCalculations = new String[11];
    String[] previousResults = new String[11];

    ButtonListener buttonlistener = new ButtonListener();
    ToButtonPress toButtonPress = new ToButtonPress();
    Todrgbuttonpress todrgbuttonpress = new Todrgbuttonpress();

    /**
     * Last logic result as a decimal string; logicOutput converts it into the selected base on
     * every redraw.
     */
    String logicAnswer = "0";
    boolean twosComplement = true;
    static boolean tempTwosComplement;

    Toast toast;
    BitsDown bitsDown = new BitsDown();
    BitsUp bitsUp = new BitsUp();
    /**
     * Lower bound for the answer text size, as a fraction of defaultAnswerBoxTextSize.
     */
    float minText = 0.6f;
    boolean helpShow = true,rateShow = true;

    Handler handler = new Handler();
    /**
     * Posted on handler to cancel the current toast early; customToast and onPause remove pending
     * posts.
     */
    ToastCancel toastCancel = new ToastCancel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // Makes the hardware volume keys adjust the media stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        //get views
        equationbox = (TextView) findViewById(R.id.equationbox);
        answerbox = (TextView) findViewById(R.id.answerbox);
        scroller = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        toplayer = (LinearLayout) findViewById(R.id.toplevel);

        // Cached in the static field for the static formatters.
        mathError = getString(R.string.matherror);
        screenColor = ContextCompat.getColor(this,R.color.backgroundYellow);
        backgroundColor =ContextCompat.getColor(this,R.color.backgroundBlue);

//set up keypress listeners
        equationbox.setOnTouchListener(equationboxListener);

//get references to buttons that need manipulating by user
        DRGButton = (Button)findViewById(R.id.drg);
        SINButton = (Button)findViewById(R.id.sin);
        COSButton = (Button)findViewById(R.id.cos);
        TANButton = (Button)findViewById(R.id.tan);
        LNButton = (Button)findViewById(R.id.ln);
        LOGButton = (Button)findViewById(R.id.log);
        HypButton = (Button)findViewById(R.id.hyp);
        DPbutton = (Button)findViewById(R.id.dot);
        DIVIDEButton = (Button)findViewById(R.id.div);

        // Per-activity preference file that holds every persisted value here except the button
        // colours, which use "newButtonColors".
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        helpShow = prefs.getBoolean("helpShow", helpShow);
        rateShow = prefs.getBoolean("rateShow", rateShow);
        // Skipped when the activity is being recreated by setCalc, so a mode switch never reopens
        // the help dialog.
        if (helpShow && !modeChange) {
            HelpDialogFragment dialog = new HelpDialogFragment();

            Bundle args = new Bundle();
            args.putString("helpText", getString(R.string.helpdialogtext));
            dialog.setArguments(args);

            dialog.show(getSupportFragmentManager(), "taghelpfrag");
        }
// rate app prompt
        long installTime = 0;
        // If the lookup fails, installTime stays 0, so sinceInstall counts from the epoch, far
        // exceeds 50 days, and the rate prompt cannot open.
        try {
            installTime = getPackageManager().getPackageInfo(getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {}

        // Whole days since the last prompt: the millisecond difference divided by 86,400,000, so 7
        // days gives 604,800,000 / 86,400,000 = 7. With no saved lastShow the count runs from 0
        // and always passes the test below.
        long timeSinceAsked = (System.currentTimeMillis() - prefs.getLong("lastShow", 0)) / (1000 * 60 * 60 * 24);
        long sinceInstall = (System.currentTimeMillis() - installTime) / (1000 * 60 * 60 * 24);

        if (rateShow) {
            // Prompts only strictly between 15 and 50 days after install, never during a
            // mode-switch recreate, and only after at least 6 whole days since the last prompt.
            if (sinceInstall > 15 && sinceInstall < 50 && !modeChange && timeSinceAsked > 5) {
                launchRateApp();
            }
        }

        // mode is static, so on a process's first run the default is its initial 0 (REAL); after
        // setCalc the value just committed is read back.
        mode = prefs.getInt("calcMode", mode);

        // Fixes the mode this instance was built for, so that onPause saves history under this
        // mode's keys even after setCalc has changed mode.
        oldMode = mode;

        // REAL and LOGIC restore the saved angle unit. COMPLEX always uses radians and turns on
        // complex arithmetic in MathObject.
        if (mode == REAL || mode == LOGIC) {
            MathObject.DRG = prefs.getInt("drg", MathObject.DEGREES);
            MathObject.doComplex = false;
        } else {
            MathObject.DRG = MathObject.RADIANS;
            MathObject.doComplex = true;
        }

        HDOB = prefs.getInt("HDOB", HDOB);
        Constants.complexAnswer = MathObject.parseNumber(prefs.getString("complexAnswern", "60"));
        logicAnswer = prefs.getString("logicAnswer",logicAnswer);
        twosComplement = prefs.getBoolean("twosComplement", true);
        noticeDisp = prefs.getBoolean("noticeDisp", true);
        logicBits = prefs.getInt("logicBits", logicBits);
        screenColor = prefs.getInt("screencolour", screenColor);
        backgroundColor = prefs.getInt("backgroundcolour", backgroundColor);
        screenTextColor = prefs.getInt("screenTextColor", screenTextColor);
        cursorColorOn = prefs.getInt("cursorColor", cursorColorOn);
        // The default is the label the layout gives the DP key, so a first run keeps that marker.
        decimalmarker = prefs.getString("decimalpoint", DPbutton.getText().toString());
        DPbutton.setText(decimalmarker);
        DIVIDEButton.setText(prefs.getString("dividesymbol",DIVIDEButton.getText().toString()));
        precision = prefs.getInt("precision",precision);
        outputMode = prefs.getInt("outputMode",0);
        surdOutput = prefs.getBoolean("surdOutput", surdOutput);
        autoUnary = prefs.getBoolean("autoUnary", autoUnary);
        autoClose = prefs.getBoolean("autoClose", autoClose);
        separatorType = prefs.getInt("separatorType",separatorType);
        complexOutput = prefs.getInt("complexOutput", complexOutput);
        polarAngle = prefs.getInt("polarAngle", polarAngle);
        impMult = prefs.getBoolean("impMult", impMult);

        // Memories are saved with toString in onPause and parsed back here.
        Constants.M1 = MathObject.parseNumber(prefs.getString("M1n", "60"));
        Constants.M2 = MathObject.parseNumber(prefs.getString("M2n", "60"));
        Constants.M3 = MathObject.parseNumber(prefs.getString("M3n", "60"));
        Constants.M4 = MathObject.parseNumber(prefs.getString("M4n", "60"));
        Constants.M5 = MathObject.parseNumber(prefs.getString("M5n", "60"));

        Constants.z1 = MathObject.parseNumber(prefs.getString("z1n", "60"));
        Constants.z2 = MathObject.parseNumber(prefs.getString("z2n", "60"));
        Constants.z3 = MathObject.parseNumber(prefs.getString("z3n", "60"));
        Constants.z4 = MathObject.parseNumber(prefs.getString("z4n", "60"));
        Constants.z5 = MathObject.parseNumber(prefs.getString("z5n", "60"));

        Constants.L1 = prefs.getString("L1", "0");
        Constants.L2 = prefs.getString("L2", "0");
        Constants.L3 = prefs.getString("L3", "0");
        Constants.L4 = prefs.getString("L4", "0");
        Constants.L5 = prefs.getString("L5", "0");

        Constants.answer = MathObject.parseNumber(prefs.getString("answern", "60"));
        answerbox.setTextColor(screenTextColor);
        equationbox.setTextColor(screenTextColor);
        // Each mode keeps its own 11-slot history under its own key prefix; onPause writes the
        // same keys.
        if (mode == REAL) {
            for (int k = 0;k < 11; k++) {
                previousCalculations[k] = prefs.getString("previouscalculation" + Integer.toString(k),null);
                previousResults[k] = prefs.getString("previousresult" + Integer.toString(k),null);
            }
        }
        if (mode == COMPLEX) {
            for (int k = 0;k < 11; k++) {
                previousCalculations[k] = prefs.getString("previouscalculationcomplex" + Integer.toString(k),null);
                previousResults[k] = prefs.getString("previousresultcomplex" + Integer.toString(k),null);
            }
        }
        if (mode == LOGIC) {
            for (int k = 0;k < 11; k++) {
                previousCalculations[k] = prefs.getString("previouscalculationlogic" + Integer.toString(k),null);
                previousResults[k] = prefs.getString("previousresultlogic" + Integer.toString(k),null);
            }
        }

        // The cursor starts in the screen colour, which makes it invisible until the first blink
        // turns it on.
        cursorColor = screenColor;

        // Tints the rounded screen drawable with the saved colour; onActivityResult repeats this
        // after settings change.
        GradientDrawable screen = (GradientDrawable) ContextCompat.getDrawable(this,R.drawable.screen_background);
        screen.setColor(screenColor);
        findViewById(R.id.screen).setBackground(screen);

//get screen dimension etc
        toplayer.getViewTreeObserver().addOnGlobalLayoutListener(new ScreenSetUp(this));

//copy paste listeners
        answerbox.setOnLongClickListener(new MyCopy());
        equationbox.setOnLongClickListener(new MyPaste());

        Factorials.setUp();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void attachBaseContext(Context newBase) {
        // Records the device language before any override below replaces the context locale.
        phoneLanguage = Locale.getDefault().getISO3Language();
        // Forces British English only when forceEnglish is set and Validity.language() also
        // agrees.
        if (forceEnglish && Validity.language()) {
            Locale locale = new Locale("en", "GB");
            Configuration config = new Configuration();
            // From API 17 a new configuration context replaces the base; older versions change the
            // resources in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                config.setLocale(locale);
                newBase = newBase.createConfigurationContext(config);

            } else {
                config.locale = locale;
                newBase.getResources().updateConfiguration(config,newBase.getResources().getDisplayMetrics());
            }
        }
        super.attachBaseContext(newBase);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        //save all instance variables
        savedInstanceState.putString("display", display);
        // Keeps transient editing state across recreation, such as rotation or setCalc's recreate;
        // persistent settings come from preferences instead.
        savedInstanceState.putString("calculation", calculation);
        savedInstanceState.putString("lastequation", lastEquation);
        savedInstanceState.putBoolean("trigstate", trigState);
        savedInstanceState.putBoolean("invstate", invState);
        savedInstanceState.putInt("eqnnumber", eqnNumber);
        savedInstanceState.putBoolean("newcurrentflag", newCurrentFlag);
        savedInstanceState.putInt("cursorposition", cursorPosition);
        savedInstanceState.putBoolean("DMSdisplay",DMSdisplay);
        savedInstanceState.putBoolean("fractionDisplay",fractionDisplay);
        savedInstanceState.putBoolean("tempTwosComplement",tempTwosComplement);
        savedInstanceState.putInt("tempComplexOutput",tempComplexOutput);
        savedInstanceState.putInt("tempPolarAngle",tempPolarAngle);

        super.onSaveInstanceState(savedInstanceState);
    }
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        //restore all instance variables
        display = savedInstanceState.getString("display", display);
        calculation = savedInstanceState.getString("calculation", calculation);
        lastEquation = savedInstanceState.getString("lastequation", lastEquation);
        invState = savedInstanceState.getBoolean("invstate",invState);
        trigState = savedInstanceState.getBoolean("trigstate",trigState);
        eqnNumber = savedInstanceState.getInt("eqnnumber",eqnNumber);
        newCurrentFlag = savedInstanceState.getBoolean("newcurrentflag",newCurrentFlag);
        cursorPosition = savedInstanceState.getInt("cursorposition", cursorPosition);
        fractionDisplay = savedInstanceState.getBoolean("fractionDisplay", fractionDisplay);
        DMSdisplay = savedInstanceState.getBoolean("DMSdisplay", DMSdisplay);
        tempTwosComplement = savedInstanceState.getBoolean("tempTwosComplement", tempTwosComplement);
        tempComplexOutput = savedInstanceState.getInt("tempComplexOutput", tempComplexOutput);
        tempPolarAngle = savedInstanceState.getInt("tempPolarAngle", tempPolarAngle);

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops the blink loop and any pending toast cancel so that no callbacks touch views while
        // paused; onResume restarts the blink.
        myHandler.removeCallbacks(myRunnable);
        handler.removeCallbacks(toastCancel);

        if (toast != null) {
            toast.cancel();
        }

        //save remembered variables
        SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();

        // Answers are written for every mode. History and angle unit below are keyed by oldMode.
        editor.putString("answern", Constants.answer.toString());
        editor.putString("complexAnswern", Constants.complexAnswer.toString());
        editor.putString("logicAnswer",logicAnswer);


        editor.putInt("HDOB", HDOB);

        // The angle unit is saved only for REAL and LOGIC, because COMPLEX always starts in
        // radians.
        if (oldMode == REAL) {
            editor.putInt("drg", MathObject.DRG);
            for (int k = 0;k < 11; k++) {
                editor.putString("previouscalculation" + Integer.toString(k), previousCalculations[k]);
                editor.putString("previousresult" + Integer.toString(k), previousResults[k]);
            }
        }
        if (oldMode == COMPLEX) {
            for (int k = 0;k < 11; k++) {
                editor.putString("previouscalculationcomplex" + Integer.toString(k), previousCalculations[k]);
                editor.putString("previousresultcomplex" + Integer.toString(k), previousResults[k]);
            }
        }
        if (oldMode == LOGIC) {
            editor.putInt("drg",MathObject.DRG);
            for (int k = 0;k < 11; k++) {
                editor.putString("previouscalculationlogic" + Integer.toString(k), previousCalculations[k]);
                editor.putString("previousresultlogic" + Integer.toString(k), previousResults[k]);
            }
        }

        // commit writes synchronously, so a recreated instance reads these values in its onCreate.
        editor.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first blink comes 500 ms after resuming; MyRunnable then reposts itself.
        myHandler.postDelayed(myRunnable,500);
        setScreen();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // During a mode-switch recreate the sound setup is kept; the new instance's onStart skips
        // ButtonClick.set for the same reason and then clears the flag.
        if (!modeChange) {
            ButtonClick.remove();
        }
    }

    @Override
    protected void onStart() {
        /**
         * called when app becomes visible
         */
        super.onStart();
        if (!modeChange) {
            ButtonClick.set(this);
        }
        modeChange = false;
    }

    public void extraFunctionsPress(View view) {
        ButtonClick.playSound();
        // Request code 1 marks the extra-functions list; onActivityResult opens the dialog named
        // by the returned string.
        Intent i = new Intent(this,ExtraFunctionActivity.class);
        i.putExtra("calcMode",mode);
        startActivityForResult(i, 1);
    }

    public void setScreen() {
        // setSpacer runs first because it strips and reinserts separators in calculation and
        // shifts cursorPosition, and the cursor insertion below must use the adjusted index.
        setSpacer();
        //set DP correctly
        for (int k = 0;k < calculation.length();k++) {
            if (calculation.charAt(k) == '.' && decimalmarker.equals("\u1808")) {
                calculation = calculation.substring(0,k) + "," + calculation.substring(k+1,calculation.length());
            }
            if (calculation.charAt(k) == ',' && decimalmarker.equals("\u00b7")) {
                calculation = calculation.substring(0,k) + "." + calculation.substring(k+1,calculation.length());
            }
        }
//add cursor to equation
        String temp = calculation.substring(0,cursorPosition) + cursor + calculation.substring(cursorPosition,calculation.length());
        SpannableString spanString = new SpannableString(temp);
        ForegroundColorSpan fcs = new ForegroundColorSpan(cursorColor);

        spanString.setSpan(fcs, cursorPosition,cursorPosition + 1,0);
        equationbox.setText(spanString);

        // The answer is regrouped on every redraw, so separator settings take effect immediately.
        display = setAnswerSpacer(display);

        //set DP correctly
        for (int k = 0;k < display.length();k++) {
            if (display.charAt(k) == '.' && decimalmarker.equals("\u1808")) {
                display = display.substring(0, k) + "," + display.substring(k + 1, display.length());
            }
            if (display.charAt(k) == ',' && decimalmarker.equals("\u00b7")) {
                display = display.substring(0, k) + "." + display.substring(k + 1, display.length());
            }
        }

//write answer to answer box
        answerbox.setText(display);
    }
    public void cursorleft(View view) {
        /**
         * moves cursor left one unit
         */
        ButtonClick.playSound();
        // At index 0 the cursor stays put.
        if (cursorPosition > 0) {
            cursorPosition--;
        }

        // If the cursor lands just after a function character, it steps once more so that it never
        // rests between that character and the '(' that pasteEquation appends after it.
        if (cursorPosition > 0) {
            if (Validity.isFunction(calculation.substring(cursorPosition - 1, cursorPosition))) {
                cursorPosition--;
            }
            // A digit separator under the cursor is skipped as well, so that the cursor does not
            // sit beside a character that setSpacer will remove.
            if (Validity.isSpacer(calculation.substring(cursorPosition,cursorPosition+1))) {
                cursorPosition--;
            }
        }

        lastEquation = null;
        display = "";
        setScreen();
        Paint p = new Paint();
        p.set(equationbox.getPaint());

        // The width of the calculation up to the cursor gives the cursor's x position inside the
        // scrolled text.
        int offset = (int) p.measureText(calculation, 0, cursorPosition);                                   //get cursor position on screen
        int charSize = (int) p.measureText("|",0,1);//get size of a character

        //scroll screen so cursor remains visible
        if (scroller.getScrollX() > offset) {
            // Scrolls left so the cursor is at the left edge; when the cursor is past the right
            // edge, it is brought in with one character width to spare. With width 300, scroll 0,
            // offset 350 and charSize 10, the target is 350 - 300 + 10 = 60.
            scroller.smoothScrollTo(offset, 0);
        }
        if (scroller.getScrollX() + scroller.getWidth() < offset) {
            scroller.smoothScrollTo(offset - scroller.getWidth() + charSize, 0);
        }

    }

    public void cursorright(View view) {
        /**
         * moves cursor right one unit
         */
        ButtonClick.playSound();
        // Stops at the end of the calculation.
        if (cursorPosition < calculation.length()) {
            cursorPosition++;
        }

        if (cursorPosition < calculation.length()) {
            // If the character just passed is a function character, the cursor also steps past its
            // '('.
            if (Validity.isFunction(calculation.substring(cursorPosition - 1, cursorPosition))) {
                cursorPosition++;
            }
        }
        // Steps over a separator at the new position, mirroring cursorleft.
        if (cursorPosition < calculation.length()) {
            if (Validity.isSpacer(calculation.substring(cursorPosition,cursorPosition+1))) {
                cursorPosition++;
            }
        }

        lastEquation = null;
        display = "";
        setScreen();
        Paint p = new Paint();
        p.set(equationbox.getPaint());
        int charSize = (int) p.measureText("|",0,1);//get size of a character

        int offset = (int) p.measureText(calculation, 0, cursorPosition);                                   //get cursor position on screen
        // Same visibility rules as cursorleft, with the right-edge case checked first.
        if (scroller.getScrollX() + scroller.getWidth() < offset) {
            scroller.smoothScrollTo(offset - scroller.getWidth() + charSize, 0);
        }
        if (scroller.getScrollX() > offset) {
            scroller.smoothScrollTo(offset,0);
        }
    }

    public void settings(View view) {
        /**
         * start the activity to config calculator
         * send all related variables to config
         */
        ButtonClick.playSound();
        // Request code 0 marks the settings screen. Its result is read back in onActivityResult,
        // where every value uses the current one as the fallback.
        Intent i = new Intent(this, SettingsActivity.class);
        i.putExtra("fenterio.basicscientificcalculator.BACKGROUNDSEND",backgroundColor);
        i.putExtra("fenterio.basicscientificcalculator.SCREENCOLORID",screenColor);
        i.putExtra("screenTextColor",screenTextColor);
        i.putExtra("cursorColor", cursorColorOn);
        i.putExtra("volume",volume);
        i.putExtra("fenterio.basicscientificcalculator.PRECISION",precision);
        i.putExtra("fenterio.basicscientificcalculator.DECIMALPOINT",decimalmarker);
        i.putExtra("fenterio.basicscientificcalculator.DIVIDESYMBOL",DIVIDEButton.getText().toString());
        i.putExtra("fenterio.basicscientificcalculator.OUTPUTMODE",outputMode);
        i.putExtra("fenterio.basicscientificcalculator.SURDOUTPUT",surdOutput);
        i.putExtra("fenterio.basicscientificcalculator.AUTOUNARY", autoUnary);
        i.putExtra("fenterio.basicscientificcalculator.AUTOCLOSE", autoClose);
        i.putExtra("fenterio.basicscientificcalculator.SEPARATORTYPE",separatorType);
        i.putExtra("complexOutput", complexOutput);
        i.putExtra("polarAngle", polarAngle);
        i.putExtra("twosComplement",twosComplement);
        i.putExtra("noticeDisp",noticeDisp);
        i.putExtra("logicBits",logicBits);
        startActivityForResult(i, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the extra-functions list and 0 the settings screen.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            // Each returned key opens one dialog; those dialogs insert text through
            // onDialogResult.
            String selectedFunction = data.getStringExtra("EXTRAFUNCTION");
            FragmentManager fm = getSupportFragmentManager();

            switch(selectedFunction) {
                case "gcdlcm":
                    new AbsDialogFragment().show(fm,"tagabsfrag");
                    break;

                case "dms":
                    new DmsDialogFragment().show(fm,"tagdmsfrag");
                    break;

                case "fract":
                    new FractionDialogFragment().show(fm,"tagfractfrag");
                    break;

                case "trig":
                    new TrigDialogFragment().show(fm,"tagtrigfrag");
                    break;

                case "invtrig":
                    new InverseTrigDialogFragment().show(fm,"taginvtrigfrag");
                    break;

                case "hyp":
                    new HypDialogFragment().show(fm,"taghypfrag");
                    break;

                case "invhyp":
                    new InverseHypDialogFragment().show(fm,"taginvhypfrag");
                    break;

                case "pi":
                    new ConstantDialogFragment().show(fm,"tagconstfrag");
                    break;

                case "fact":
                    new FactorialDialogFragment().show(fm,"tagfactfrag");
                    break;

                case "E":
                    new RandomDialogFragment().show(fm,"tagranfrag");
                    break;

                case "conversions":
                    new ConversionDialogFragment().show(fm,"tagconvfrag");
                    break;

                case "ANS":
                    new AnsDialogFragment().show(fm,"tagansfrag");
                    break;

                case "unarymin":
                    new UnaryMinusDialogFragment().show(fm,"tagunminfrag");
                    break;

                case "infinities":
                    new InfinityDialogFragment().show(fm,"taginffrag");
                    break;

                case "log":
                    new LogDialogFragment().show(fm,"taglogfrag");
                    break;

                case "root":
                    new PowersDialogFragment().show(fm,"tagpowfrag");
                    break;

                case "compmem":
                    new ComplexDialogFragment().show(fm,"tagcompfrag");
                    break;

                case "conj":
                    new ConjDialogFragment().show(fm,"tagconjfrag");
                    break;

                case "logmem":
                    new ListDialogFragment().show(fm,"taglogmem");
                    break;

                case "dist":
                    new OneVarDialogFragment().show(fm,"tagstatfrag");
                    break;

                // The help dialog depends on the current mode.
                case "help":

                    if (mode == REAL) {
                        new CalcHelpDialogFragment().show(fm,"tagcalchelpfrag");
                    }
                    if (mode == COMPLEX) {
                        new ComplexHelpDialogFragment().show(fm,"tagcomplexhelpfrag");
                    }
                    if (mode == LOGIC) {
                        new LogicHelpDialogFragment().show(fm,"taglogichelpfrag");
                    }
                    break;

            }
            // Returning here skips the button-colour refresh below for the extra-functions result.
            return;
        }
// Check which request code corresponds to which activity
        // from which a result may be looked for
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // Copies every setting from the settings screen, keeping the current value wherever an
            // extra is absent.
            backgroundColor = data.getIntExtra("fenterio.basicscientificcalculator.BACKGROUNDID", backgroundColor);
            screenColor = data.getIntExtra("fenterio.basicscientificcalculator.SCREENCOLORID", screenColor);
            screenTextColor = data.getIntExtra("screenTextColor", screenTextColor);
            cursorColorOn = data.getIntExtra("cursorColor", cursorColorOn);
            precision = data.getIntExtra("fenterio.basicscientificcalculator.PRECISIONSEND", precision);
            decimalmarker = data.getStringExtra("fenterio.basicscientificcalculator.DECIMALPOINT");
            DIVIDEButton.setText(data.getStringExtra("fenterio.basicscientificcalculator.DIVIDESYMBOL"));
            outputMode = data.getIntExtra("fenterio.basicscientificcalculator.OUTPUTMODE", 0);
            surdOutput = data.getBooleanExtra("fenterio.basicscientificcalculator.SURDOUTPUT", surdOutput);
            autoUnary = data.getBooleanExtra("fenterio.basicscientificcalculator.AUTOUNARY", autoUnary);
            autoClose = data.getBooleanExtra("fenterio.basicscientificcalculator.AUTOCLOSE", autoClose);
            separatorType = data.getIntExtra("fenterio.basicscientificcalculator.SEPARATORTYPE", separatorType);
            complexOutput = data.getIntExtra("complexOutput", complexOutput);
            polarAngle = data.getIntExtra("polarAngle", polarAngle);
            twosComplement = data.getBooleanExtra("twosComplement", twosComplement);
            noticeDisp = data.getBooleanExtra("noticeDisp", noticeDisp);
            logicBits = data.getIntExtra("logicBits", logicBits);
            volume = data.getIntExtra("volume", volume);

            // Reset clears the saved button colours and restores the built-in screen, background,
            // text and cursor colours.
            if (data.getBooleanExtra("fenterio.basicscientificcalculator.RESET",false)) {
                SharedPreferences settings = getSharedPreferences("newButtonColors", MODE_PRIVATE);
                settings.edit().clear().commit();
                screenColor = ContextCompat.getColor(this, R.color.backgroundYellow);
                backgroundColor = ContextCompat.getColor(this, R.color.backgroundBlue);
                screenTextColor = Color.rgb(71,71,71);
                cursorColorOn = Color.GRAY;
            }

            // Hides the cursor again in the new screen colour; the blink turns it back on.
            cursorColor = screenColor;

            GradientDrawable screen = (GradientDrawable) ContextCompat.getDrawable(this, R.drawable.screen_background);
            screen.setColor(screenColor);
            findViewById(R.id.screen).setBackground(screen);

            setBackground();
            equationbox.setTextColor(screenTextColor);
            answerbox.setTextColor(screenTextColor);

            // In LOGIC mode the DP key keeps its own label.
            if (mode != LOGIC) {
                DPbutton.setText(decimalmarker);
            }

            // Saved with apply, which writes in the background, unlike the commit in onPause.
            SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
            editor.putInt("backgroundcolour", backgroundColor);
            editor.putInt("screencolour", screenColor);
            editor.putInt("screenTextColor", screenTextColor);
            editor.putInt("cursorColor", cursorColorOn);
            editor.putInt("precision", precision);
            editor.putString("decimalpoint", decimalmarker);
            editor.putString("dividesymbol", DIVIDEButton.getText().toString());
            editor.putInt("outputMode",outputMode);
            editor.putBoolean("surdOutput",surdOutput);
            editor.putBoolean("autoUnary", autoUnary);
            editor.putBoolean("autoClose", autoClose);
            editor.putInt("separatorType",separatorType);
            editor.putInt("polarAngle",polarAngle);
            editor.putInt("complexOutput",complexOutput);
            editor.putBoolean("twosComplement", twosComplement);
            editor.putBoolean("noticeDisp", noticeDisp);
            editor.putInt("volume", volume);
            editor.putLong("vibLength",vibLength);
            editor.putInt("logicBits", logicBits);
            editor.putBoolean("impMult",impMult);
            editor.apply();

            // Leaves result view so that the next redraw uses the new formatting settings.
            lastEquation = null;
            display = "";
            setScreen();

            // A language change needs a restart, which the dialog announces.
            if (languageChanged) {
                LanChangedDialogFragment dialogLanChanged = new LanChangedDialogFragment();
                dialogLanChanged.show(getSupportFragmentManager(),"taglanchfrag");
            }
        }
        // Reached for the settings result and for any other result that is not an accepted
        // extra-functions choice, including cancelled ones.
        ButtonColorSet.setButtonColors(this,getSharedPreferences("newButtonColors",MODE_PRIVATE));

        // Refreshes the mode key label. setDRGButton also shows the angle-unit notice each time.
        if (mode == LOGIC) {
            setHDOB();
        } else {
            setDRGButton();
        }
    }

    public void lastequation(View view) {
        /**
         * set screen to display previous equation
         */
        ButtonClick.playSound();
        lastEquation = null;

        // Saves the edited calculation into slot 0 before browsing, so it can be returned to.
        if (newCurrentFlag) {
            previousCalculations[0] = calculation;
            previousResults[0] = "";
        }

        // Walks towards older entries and wraps to 0 after slot 10 or at the first empty slot.
        // With slots 0 to 3 filled, moving on from 3 reaches the empty slot 4 and returns to 0.
        eqnNumber++;
        if (eqnNumber > 10) {
            eqnNumber = 0;
        }
        if (previousCalculations[eqnNumber] == null) {
            eqnNumber = 0;
        }
        calculation = previousCalculations[eqnNumber];
        // One-shot layout listener: it scrolls to the right end once the new text has been laid
        // out, then removes itself.
        cursorPosition = calculation.length();
        equationbox.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);
                scroller.scrollTo(v.getWidth(), 0);
            }
        });
        display = previousResults[eqnNumber];
        // The watcher resizes the answer text once setScreen has set it.
        answerbox.addTextChangedListener(new MyTextWatcher());

        setScreen();
        // Clearing the flag stops later browsing from overwriting slot 0 with a history entry.
        newCurrentFlag = false;

        String eqn = "";
        if (eqnNumber == 0) {
            eqn = getString(R.string.currcalc);
        } else {
            eqn = getString(R.string.prevcalc) + " " + Integer.toString(eqnNumber);

        }
        // Slot 0 is labelled as the current calculation; other slots show their number.
        customToast(Toast.LENGTH_SHORT, 800,eqn,defaultAnswerBoxTextSize * 0.5f, Gravity.TOP,0,toastPos);
    }

    public void nextequation(View view) {
        /**
         * set screen to display next equation
         */
        ButtonClick.playSound();

        lastEquation = null;
        // Same slot-0 saving as lastequation.
        if (newCurrentFlag) {
            previousCalculations[0] = calculation;
            previousResults[0] = "";
        }

        // Walks towards newer entries, wrapping from below 0 to 10 and skipping empty slots
        // downwards. With slots 0 to 3 filled, pressing at 0 visits 10, 9 and so on down to 3.
        eqnNumber--;
        if (eqnNumber < 0) {
            eqnNumber = 10;
        }

        while (previousCalculations[eqnNumber] == null) {
            eqnNumber--;
        }
        calculation = previousCalculations[eqnNumber];
        cursorPosition = calculation.length();
        equationbox.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);
                scroller.scrollTo(v.getWidth(), 0);
            }
        });
        display = previousResults[eqnNumber];
        answerbox.addTextChangedListener(new MyTextWatcher());

        setScreen();
        newCurrentFlag = false;

        String eqn = "";
        if (eqnNumber == 0) {
            eqn = getString(R.string.currcalc);
        } else {
            eqn = getString(R.string.prevcalc) + " " + Integer.toString(eqnNumber);

        }
        customToast(Toast.LENGTH_SHORT, 800, eqn, defaultAnswerBoxTextSize * 0.5f, Gravity.TOP, 0, toastPos);
    }

    public void hypbuttonpress(View view) {
        /**
         * toggle between hyperbolic mode and standard mode
         */
        ButtonClick.playSound();
        // setInvButtons picks one of four label sets from this flag together with invState.
        trigState = !trigState;
        setHypButton();
        setInvButtons();
    }

    public void inversebuttonpress(View view) {
        /**
         * toggle between inverse mode and standard mode
         */
        ButtonClick.playSound();
        invState = !invState;
        setInvButtons();
    }

    public void modebuttonpress(View view) {
        ButtonClick.playSound();
        FragmentManager fm = getSupportFragmentManager();
        DistributionDialogFragment dialog = new DistributionDialogFragment();
        dialog.show(fm, "tagdistfrag");
    }

    /**
     * The same key cycles the angle unit in REAL mode and the number base in LOGIC mode; COMPLEX
     * mode changes neither.
     */
    public void drgbuttonpress(View view) {
        /**
         * toggle between deg/rad/grad modes & hex/dec/oct/bin
         */
        String baseText;
        ButtonClick.playSound();

        //display mode change in answerbox and flash
        if (mode == REAL) {
            // Cycles degrees to radians to gradians and back to degrees; any unit not listed falls
            // to degrees.
            switch(MathObject.DRG) {
                case MathObject.RADIANS: MathObject.DRG = MathObject.GRADIANS;
                    break;
                case MathObject.DEGREES: MathObject.DRG = MathObject.RADIANS;
                    break;
                default: MathObject.DRG = MathObject.DEGREES;
                    break;
            }
            setDRGButton();
        }
        if (mode == LOGIC) {
            // With HEX..BIN = 0..3, decrementing cycles BIN, OCT, DEC, HEX, then wraps to BIN.
            HDOB--;
            if (HDOB < HEX) {
                HDOB = BIN;
            }

            setHDOB();

            switch(HDOB) {
                case HEX: baseText = getString(R.string.hexadecimal);
                    break;
                case OCT: baseText = getString(R.string.octal);
                    break;
                case BIN: baseText = getString(R.string.binary);
                    break;
                case DEC: baseText = getString(R.string.decimal);
                    break;
                default: baseText = "";
            }
            customToast(Toast.LENGTH_SHORT, 800,baseText,defaultAnswerBoxTextSize * 0.5f, Gravity.TOP,0,toastPos);
            // A numeric answer on screen is re-rendered from logicAnswer in the new base.
            if (!display.equals("") && Validity.isNumber(display)) {
                display = logicOutput(logicAnswer);
                answerbox.addTextChangedListener(new MyTextWatcher());
            }
            setScreen();
        }
    }

    public void buttonpress(View view) {
        /**
         * function all numeric and operation buttons use to insert values into equationbox
         */

        ButtonClick.playSound();

        Button button = (Button)view;

        // The toggle keys below act only while a result is shown; otherwise control falls through
        // to inserting the key's text.
        if (button.getText().toString().equals("\ue86a")) {
            if (lastEquation != null) {
                DMSdisplay = false;
                // DMS and fraction displays exclude each other, so entering fraction view ends DMS
                // view.
                fractionDisplay = !fractionDisplay;

                display = doubleAnswer(Constants.answer);
                answerbox.addTextChangedListener(new MyTextWatcher());

                setScreen();
                return;
            }
        }

        if (button.getText().toString().equals("x\ue8e3")) {
            // The signed/unsigned toggle applies only to a numeric LOGIC result shown in decimal.
            if (Validity.isDouble(logicAnswer) && lastEquation != null && mode == LOGIC && HDOB == DEC) {
                tempTwosComplement = !tempTwosComplement;
                display = logicOutput(logicAnswer);
                answerbox.addTextChangedListener(new MyTextWatcher());

                setScreen();

                String complementString;
                if (tempTwosComplement) {
                    complementString = getString(R.string.twoscomplement);
                } else {
                    complementString = getString(R.string.unsigned);
                }
                customToast(Toast.LENGTH_SHORT, 800,complementString,defaultAnswerBoxTextSize * 0.5f, Gravity.TOP,0,toastPos);
                return;
            }
        }

        if (button.getText().toString().equals("\u2220")) {
            // The component/polar toggle applies only to a COMPLEX result with a nonzero imaginary
            // part.
            if (lastEquation != null && mode == COMPLEX && Constants.complexAnswer.hasImaginary()) {
                tempComplexOutput++;
                if (tempComplexOutput > POLAR) {
                    tempComplexOutput = COMPONENT;
                }
                display = complexOutput(Constants.complexAnswer);
                answerbox.addTextChangedListener(new MyTextWatcher());

                setScreen();
                return;
            }
        }


        // Any insertion counts as a new edit for the history browser.
        newCurrentFlag = true;

        String buttonString = button.getText().toString();

        // Maps key labels to the characters the calculation uses.
        if (buttonString.equals("\u2044")) {
            buttonString = "/";
        }

        if (buttonString.equals("\ue868")) {
            buttonString = ";";
        }

        if (buttonString.equals("\ue869")) {
            buttonString = "^";
        }

        // Reached only when no result is shown, because the same key toggles fraction display
        // while a result is shown.
        if (buttonString.equals("\ue86a")) {
            buttonString = "\u231f";
        }

        pasteEquation(buttonString);
    }

    public void dmsbuttonpress(View view) {
        ButtonClick.playSound();

        // With no result shown, a degree sign is inserted; setDMS, called from pasteEquation, then
        // decides whether it marks degrees, minutes or seconds.
        if (lastEquation == null) {
            newCurrentFlag = true;
            pasteEquation("\u00b0");
        } else {

            // Converts only REAL answers within plus or minus 1e9, which keeps the whole-degree
            // part well inside int range.
            if (mode == REAL && Constants.answer.toDouble() < 1e9 && Constants.answer.toDouble() > -1e9) {
                if (!DMSdisplay) {
                    DMSdisplay = true;
                    fractionDisplay = false;
                    double ans = Constants.answer.toDouble();
                    // Taken before the sign is removed, so the cast truncates towards zero and
                    // keeps the sign: -1.5 gives -1.
                    int degrees = (int) ans;

                    boolean negative = false;
                    if (ans < 0) {
                        ans = -ans;
                        negative = true;
                    }

                    // The fractional part times 60 gives minutes: 30.5 gives 0.5 * 60 = 30.
                    double tempDouble = ans % 1 * 60;
                    int minutes = (int) tempDouble;
                    // Seconds are rounded to 5 significant digits, so a value such as 59.99964
                    // becomes 60.
                    tempDouble = new BigDecimal(tempDouble % 1 * 60, new MathContext(5)).setScale(5, RoundingMode.HALF_UP).stripTrailingZeros().doubleValue();

                    String seconds = new BigDecimal(tempDouble, new MathContext(5)).stripTrailingZeros().toPlainString();

                    // 60 seconds roll over into a minute. For 1.9999999 the seconds round to 60
                    // and the minutes reach 60, so the result becomes 2°0’0”.
                    if (seconds.equals("60")) {
                        seconds = "0";
                        minutes++;
                    }

                    // 60 minutes carry into the degrees, away from zero for negative answers.
                    if (minutes == 60) {
                        minutes = 0;
                        if (negative) {
                            degrees--;
                        } else {
                            degrees++;
                        }
                    }

                    display = Integer.toString(degrees) + "°" + Integer.toString(minutes) + "’" + seconds + "”";

                    // For -0.5 the truncated degrees are 0, which has no sign, so the minus is
                    // added here: -0°30’0”.
                    if (negative && degrees == 0) {
                        display = "-" + display;
                    }
                } else {
                    // A second press returns to normal decimal output.
                    DMSdisplay = false;
                    display = doubleAnswer(Constants.answer);
                }

                answerbox.addTextChangedListener(new MyTextWatcher());

                setScreen();
            }
            // In COMPLEX mode the key instead steps the polar angle unit by one and wraps to
            // radians after gradians.
            if (mode == COMPLEX && Constants.complexAnswer.hasImaginary()) {
                tempPolarAngle++;
                if (tempPolarAngle > MathObject.GRADIANS) {
                    tempPolarAngle = MathObject.RADIANS;
                }
                display = complexOutput(Constants.complexAnswer);
                answerbox.addTextChangedListener(new MyTextWatcher());

                setScreen();
            }
        }
    }

    @Override
    public void onDialogResult(String buttonString) {
        // Dialog output is inserted exactly like a key press.
        newCurrentFlag = true;
        pasteEquation(buttonString);
    }

    public void pasteEquation(String string) {
        // With automatic unary minus, a plain '-' is first treated as the binary minus U+2212; the
        // switch below turns it back into a unary '-' where no operand precedes.
        if (string.equals("-") && autoUnary) {
            string = "\u2212";
        }

        if (string.charAt(0) == 'x') {
            string = string.substring(1,string.length());
        }

        if (lastEquation != null) {
            if (Validity.isOperator(string) || Validity.isOperatorFunction(string)) {
                calculation = "\ue882";
                cursorPosition = 1;
            } else {
                calculation = "";
                cursorPosition = 0;
            }
        }

        // Leaves result view and returns history browsing to the current calculation.
        lastEquation = null;
        display = "";
        eqnNumber = 0;

// convert button text to the characters used in the calculation
        switch(string) {
            case "·":
                string = ".";
                break;
            case "\u1808":
                string = ",";
                break;
            case "e\u02e3":
                string = "e^";
                break;
            case "10\u02e3":
                string = "10^";
                break;
            // The minus stays unary when it starts the expression or follows anything other than
            // the imaginary-unit character, a digit, an operator function, ')' or a constant.
            case "−":
                if (autoUnary && (cursorPosition == 0 ||
                        (!calculation.substring(cursorPosition - 1, cursorPosition).equals("\ue8a7") && !Validity.isDigit(calculation.substring(cursorPosition - 1, cursorPosition)) &&
                        !Validity.isOperatorFunction(calculation.substring(cursorPosition - 1, cursorPosition)) && calculation.charAt(cursorPosition - 1) != ')' &&
                        !Validity.isConstant(calculation.substring(cursorPosition - 1, cursorPosition))))) {
                    string = "-";
                }
                break;
        }

        // A function character always receives its opening bracket, which is why the cursor code
        // skips the pair.
        if (Validity.isFunction(string)) {
            string = string + "(";
        }

        // Inserts at the cursor and moves the cursor past the inserted text.
        calculation = calculation.substring(0, cursorPosition) + string + calculation.substring(cursorPosition, calculation.length());
        cursorPosition += string.length();

//handle automatic unary minus changes
        if (autoUnary && cursorPosition < calculation.length()) {
            if (calculation.charAt(cursorPosition) == '-' || calculation.charAt(cursorPosition) == '−') {
                if (!calculation.substring(cursorPosition - 1, cursorPosition).equals("\ue8a7") && !Validity.isDigit(calculation.substring(cursorPosition - 1, cursorPosition)) &&
                        !Validity.isOperatorFunction(calculation.substring(cursorPosition - 1, cursorPosition)) && !Validity.isConstant(calculation.substring(cursorPosition - 1, cursorPosition)) && calculation.charAt(cursorPosition - 1) != ')') {
                    calculation = calculation.substring(0, cursorPosition) + "-" + calculation.substring(cursorPosition + 1, calculation.length());
                } else {

                    calculation = calculation.substring(0, cursorPosition) + "−" + calculation.substring(cursorPosition + 1, calculation.length());
                }
            }
        }

// check to see if cursor is at end of equation
// move scroller to keep cursor in view

        equationbox.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);
                if (cursorPosition == calculation.length()) {
                    scroller.fullScroll(View.FOCUS_RIGHT);
                } else {
                    Paint p = new Paint();
                    p.set(equationbox.getPaint());
                    int offset = (int) p.measureText(calculation, 0, cursorPosition);
                    if (scroller.getScrollX() + 0.9 * scroller.getWidth() < offset) {
                        ObjectAnimator animation = ObjectAnimator.ofInt(scroller, "scrollX", (int)(offset - 0.1 * scroller.getWidth()));
                        animation.setDuration(700);
                        animation.start();
                    }
                    if (scroller.getScrollX() > offset) {
                        ObjectAnimator animation = ObjectAnimator.ofInt(scroller, "scrollX", (int)(offset - 0.1 * scroller.getWidth()));
                        animation.setDuration(700);
                        animation.start();
                    }
                }
            }
        });

        // Marker roles must be fixed before drawing, so setDMS runs before setScreen.
        setDMS();
        setScreen();
    }
    public void delbuttonpress(View view) {
        /**
         * detects if last item in the equation string is two or one character long
         * then removes characters using left and right substrings
         */
        newCurrentFlag = true;
        ButtonClick.playSound();

        lastEquation = null;
        display = "";
        eqnNumber = 0;
        // A separator just before the cursor is removed first, so that the real delete below
        // removes a visible character.
        if (cursorPosition > 0) {
            if (Validity.isSpacer(calculation.substring(cursorPosition-1,cursorPosition))) {
                calculation = calculation.substring(0,cursorPosition-1) + calculation.substring(cursorPosition,calculation.length());
                cursorPosition--;
            }
        }
        if (cursorPosition > 0) {
            // Removes the character before the cursor.
            calculation = calculation.substring(0,cursorPosition-1) + calculation.substring(cursorPosition,calculation.length());
            cursorPosition--;
        }

        // If that exposed a function character, it goes too, so deleting the '(' of a function
        // removes the whole "name(" pair at once.
        if (cursorPosition > 0) {
            if (Validity.isFunction(calculation.substring(cursorPosition - 1, cursorPosition))) {
                calculation = calculation.substring(0, cursorPosition - 1) + calculation.substring(cursorPosition, calculation.length());
                cursorPosition--;
            }
        }
//handle automatic unary minus changes
        if (cursorPosition < calculation.length()) {
            if (autoUnary && (calculation.charAt(cursorPosition) == '-' || calculation.charAt(cursorPosition) == '−')) {
                if (cursorPosition == 0) {
                    calculation = "-" + calculation.substring(cursorPosition+1,calculation.length());
                } else if (!calculation.substring(cursorPosition - 1, cursorPosition).equals("\ue8a7")
                        && !Validity.isDigit(calculation.substring(cursorPosition - 1, cursorPosition))
                        && !Validity.isOperatorFunction(calculation.substring(cursorPosition - 1, cursorPosition))
                        && !Validity.isConstant(calculation.substring(cursorPosition - 1, cursorPosition))
                        && calculation.charAt(cursorPosition - 1) != ')') {
                    calculation = calculation.substring(0, cursorPosition) + "-" + calculation.substring(cursorPosition + 1, calculation.length());
                } else {

                    calculation = calculation.substring(0, cursorPosition) + "−" + calculation.substring(cursorPosition + 1, calculation.length());
                }
            }
        }

        // One-shot scroll after layout. When the cursor is within 10% of the left edge or left of
        // it, the view animates so the cursor sits near the right edge. With width 300, offset 500
        // and scroll 480, 480 > 470 gives a target of 500 - 270 = 230.
        equationbox.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);
                Paint p = new Paint();
                p.set(equationbox.getPaint());

                int offset = (int) p.measureText(calculation, 0,
                        cursorPosition);                                   //get cursor position on screen
                int charSize = (int) p.measureText("|", 0, 1);//get size of a character
                if (scroller.getScrollX() > offset - 0.1 * scroller.getWidth()) {
                    ObjectAnimator animation = ObjectAnimator.ofInt(scroller, "scrollX", (int) (offset - 0.9 * scroller.getWidth()));
                    animation.setDuration(700);
                    animation.start();
                }
                if (scroller.getScrollX() + scroller.getWidth() < offset) {
                    ObjectAnimator animation = ObjectAnimator.ofInt(scroller, "scrollX",
                            (int) (offset - 0.9 * scroller.getWidth() + charSize));
                    animation.setDuration(700);
                    animation.start();
                }
            }
        });

        setDMS();
        setScreen();
    }
    public void acbuttonpress(View view) {
        /**
         * DELETE calculation & display string, start new equation in equationbox
         */
        newCurrentFlag = true;
        // History is untouched; browsing restarts at slot 0.
        eqnNumber = 0;
        ButtonClick.playSound();

        lastEquation = null;
        calculation = "";
        display = "";
        cursorPosition = 0;
        setScreen();
    }
    public void eqbuttonpress(View view) {
        /**
         * evaluate the current calculation and display the result
         */
        DMSdisplay = false;

        boolean passed = false;
        // Every evaluation restarts the per-result display toggles from the saved settings.
        tempComplexOutput = complexOutput;
        tempPolarAngle = polarAngle;
        tempTwosComplement = twosComplement;
        fractionDisplay = surdOutput;

        ButtonClick.playSound();
        newCurrentFlag = true;

        // Appends one ')' per unmatched '(': "(2+(3" has two open brackets and becomes "(2+(3))".
        // A surplus of ')' appends nothing.
        if (autoClose) {
            int brackets = 0;
            //check for unclosed brackets and close if necessary
            for (int i = 0; i < calculation.length(); i++) {
                if (calculation.substring(i, i + 1).equals("(")) {
                    brackets++;
                }
                if (calculation.substring(i, i + 1).equals(")")) {
                    brackets--;
                }
            }
            for (int i = 0; i < brackets; i++) {
                calculation = calculation + ")";
            }
        }

        eqnNumber = 0;
        // Pressing = while a result is shown evaluates the same expression again.
        if (lastEquation != null) {
            calculation = lastEquation;
        }
        // Writes the new entry to slot 0, then shifts every slot up one and drops slot 10. Before
        // [cur, A, B], after [new, new, A, B], so slot 1 holds the newest entry.
        previousCalculations[0] = calculation;
        for (int i = 10; i > 0; i--) {
            previousCalculations[i] = previousCalculations[i -1];
        }

        // Entering result view: the cursor is hidden and the next typed key starts a new
        // calculation.
        lastEquation = calculation;
        cursorPosition = calculation.length();

        try {
            //passed is set once the calculation itself has succeeded
            if (mode == REAL) {
                // passed is set before formatting, so an exception from formatting is not reported
                // as a syntax error. The answer memory is updated only after formatting succeeds.
                MathObject result = CalculationAlgorithm.calculateString(calculation);
                passed = true;

                display = doubleAnswer(result);
                Constants.answer = result;
            }

            if (mode == COMPLEX) {
                MathObject result = CalculationAlgorithm.calculateString(calculation);
                passed = true;

                display = complexOutput(result);
                Constants.complexAnswer = result;
            }

            if (mode == LOGIC) {
                // The previous logic answer is passed in so the expression can refer to it.
                String result = LogicCalculationAlgorithm.calculateString(calculation,logicAnswer);
                passed = true;
                display = logicOutput(result);
                logicAnswer = result;
            }
        } catch (Exception e) {
            // Only a failure of the calculation itself shows the generic syntax error.
            if (!passed) {
                display = getString(R.string.syntaxerror);
                lastEquation = null;
            }

            // Known message texts map to localized error strings.
            if (e.getMessage() != null) {
                if (e.getMessage().equals("unopenedbracket")) {
                    display = getString(R.string.openbracketerror);
                }
                if (e.getMessage().equals("unclosedbracket")) {
                    display = getString(R.string.closebracketerror);
                }

                if (e.getMessage().equals("argumentserror")) {
                    display = getString(R.string.parametererror);
                }

                if (e.getMessage().equals("matherror")) {
                    display = getString(R.string.matherror);
                }

                if (e.getMessage().equals("gammadistalphatohigh")) {
                    display = getString(R.string.degreesoffreedomtoohigh);
                }

                // A numeric message is an error index into calculation and moves the cursor there.
                if (Validity.isDouble(e.getMessage())) {
                    cursorPosition = Integer.parseInt(e.getMessage());
                }

                // An index just after a function character is moved past its '('. An index past
                // the end is left to the clamp below.
                if (cursorPosition > 0 && cursorPosition <= calculation.length() && Validity.isFunction(calculation.substring(cursorPosition - 1, cursorPosition))) {
                    cursorPosition++;
                }
                // Any exception that carries a message leaves result view so that the expression
                // can be edited.
                lastEquation = null;
            }

            if (display.equals("Math error")) {
                lastEquation = null;
            }
        }

        // Clamps the cursor, because an error index may fall outside the string.
        if (cursorPosition > calculation.length()) {
            cursorPosition = calculation.length();
        }

        if (cursorPosition < 0) {
            cursorPosition = 0;
        }

        // Added before setScreen so it fires on the new answer text and resizes it.
        answerbox.addTextChangedListener(new MyTextWatcher());

        setScreen();

        // Results are shifted the same way as calculations, so slot i of both arrays stays paired.
        previousResults[0] = display;
        for (int i = 10; i > 0; i--) {
            previousResults[i] = previousResults[i-1];
        }

// check to see if cursor is at end of equation
// move scroller to keep cursor in view
        if (cursorPosition == calculation.length()) {
            // Error positions inside the expression are centred; a cursor at the end simply
            // scrolls fully right.
            scroller.fullScroll(View.FOCUS_RIGHT);
        } else {
            Paint p = new Paint();
            p.set(equationbox.getPaint());

            int offset = (int) p.measureText(calculation, 0, cursorPosition);
            scroller.smoothScrollTo(offset - scroller.getWidth()/2,0);
        }
    }

    public void setDRGButton() {
        if (mode != LOGIC) {
            // Three of the letters D, R and G take DRGColor, and the one left uncoloured marks the
            // current unit; for example, in radians D and G are coloured.
            SpannableString spanString = new SpannableString("DRG");
            int c = DRGColor;
            switch (MathObject.DRG) {
                case MathObject.RADIANS: spanString.setSpan(new ForegroundColorSpan(c), 0, 1, 0);
                    spanString.setSpan(new ForegroundColorSpan(c), 2, 3, 0);
                    break;
                case MathObject.DEGREES: spanString.setSpan(new ForegroundColorSpan(c),1,3,0);
                    break;
                default: spanString.setSpan(new ForegroundColorSpan(c),0,2,0);
                    break;
            }
            DRGButton.setText(spanString);

            String angleString;

            switch(MathObject.DRG) {
                case MathObject.RADIANS: angleString = getString(R.string.radians);
                    break;
                case MathObject.DEGREES: angleString = getString(R.string.degrees);
                    break;
                default: angleString = getString(R.string.gradians);
                    break;
            }
            customToast(Toast.LENGTH_SHORT,800,angleString,defaultAnswerBoxTextSize * 0.5f,Gravity.TOP,0,toastPos);

        }
    }

    public void setHypButton() {
        // The key shows the set it switches to: "hyp" while the trig functions are shown.
        if (trigState) {
            HypButton.setText("hyp");
        } else {
            HypButton.setText("trig");
        }
    }
    public void setInvButtons() {
        // One-shot watcher registered before the labels change, so that trigButtonSet resizes the
        // three keys once the new COS label is in place.
        COSButton.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
                COSButton.removeTextChangedListener(this);
                trigButtonSet();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

        });

        //set inverse buttons if invState==true
        if (invState) {
            // Four label sets are chosen by invState and trigState; ButtonListener matches these
            // same labels to choose the long-press dialog.
            LOGButton.setText("10\u02e3");
            LNButton.setText("e\u02e3");
            if (trigState) {
                SINButton.setText("\ue877");
                COSButton.setText("\ue878");
                TANButton.setText("\ue879");
            } else {
                SINButton.setText("\ue87d");
                COSButton.setText("\ue87e");
                TANButton.setText("\ue87f");
            }

        } else {

            LOGButton.setText("\ue881");
            LNButton.setText("\ue880");
            if (trigState) {
                SINButton.setText("\ue874");
                COSButton.setText("\ue875");
                TANButton.setText("\ue876");
            } else {
                SINButton.setText("\ue87a");
                COSButton.setText("\ue87b");
                TANButton.setText("\ue87c");
            }
        }
    }

    public void trigButtonSet() {
        // Fits the COS label into 95% of the key's content width. The result is in pixels, so
        // dividing by scaledDensity gives sp, capped at the default size; all three keys share it
        // so they match.
        float maxTextSize = (COSButton.getWidth() - COSButton.getPaddingLeft() - COSButton.getPaddingRight()) * 0.95f;
        Paint p = new Paint();
        p.set(COSButton.getPaint());
        float newTextSize = TextSize.textSizeForWidth(COSButton.getText().toString(),p,maxTextSize) / scaledDensity;
        if (newTextSize > defaultButtonTextSize) {
            newTextSize = defaultButtonTextSize;
        }
        COSButton.setTextSize(newTextSize);
        SINButton.setTextSize(newTextSize);
        TANButton.setTextSize(newTextSize);
    }
    public void setBackground() {
        /**
         * function to set background colour for application
         */
        toplayer.setBackgroundColor(backgroundColor);
    }

    public void setDMS() {
        /**
         * sets degree, minute and second markers in the calculation to the correct symbols
         */
        String c;
        // Each replacement swaps one character for one, so the length and the indices stay valid
        // throughout. Example: "30°15°20°" becomes "30°15’20”".
        for (int k = 0; k != calculation.length(); k++) {
            c = calculation.substring(k, k + 1);
            if (c.equals("\u00b0") || c.equals("\u2019") || c.equals("\u201d")) {
                //first marker of a group is always degrees
                if (c.equals("\u2019") || c.equals("\u201d")) {
                    calculation = calculation.substring(0, k) + "\u00b0" + calculation.substring(k + 1, calculation.length());
                }
                // Scans right from the degree marker to the next marker of any kind; reaching the
                // end leaves the rest unchanged.
                int minuteStart = k + 1;
                k = minuteStart;
                //find the next marker
                while (true) {
                    if (k == calculation.length()) {
                        return;
                    }
                    c = calculation.substring(k, k + 1);
                    if (c.equals("\u00b0") || c.equals("\u2019") || c.equals("\u201d")) {
                        break;
                    }
                    k++;
                }
                int secondStart = k + 1;
                // Text counts as minutes only when it is a number without a leading sign, so
                // "30°+5°" starts a new degree group at the second marker.
                if (Validity.isDouble(calculation.substring(minuteStart, k)) && calculation.charAt(minuteStart) != '+'
                        && calculation.charAt(minuteStart) != '-') {
                    //a plain number follows degrees so this marker is minutes
                    calculation = calculation.substring(0, k) + "\u2019" + calculation.substring(secondStart, calculation.length());
                    // Scans from the minutes marker to the next marker for a possible seconds
                    // value.
                    k = secondStart;
                    //find the next marker
                    while (true) {
                        if (k == calculation.length()) {
                            return;
                        }
                        c = calculation.substring(k, k + 1);
                        if (c.equals("\u00b0") || c.equals("\u2019") || c.equals("\u201d")) {
                            break;
                        }
                        k++;
                    }
                    if (Validity.isDouble(calculation.substring(secondStart, k)) && calculation.charAt(secondStart) != '+'
                            && calculation.charAt(secondStart) != '-') {
                        //a plain number follows minutes so this marker is seconds
                        calculation = calculation.substring(0, k) + "\u201d" + calculation.substring(k + 1, calculation.length());
                        // Seconds close the group, so the outer loop resumes after them.
                        continue;
                    }
                    // A non-numeric gap makes this marker a degree sign that starts a new group.
                    calculation = calculation.substring(0, k) + "\u00b0" + calculation.substring(k + 1, calculation.length());
                } else {
                    // A non-numeric gap after the degrees makes this marker a new degree sign.
                    calculation = calculation.substring(0, k) + "\u00b0" + calculation.substring(secondStart, calculation.length());
                }
                //recheck this marker as the start of a new group
                k--;
            }
        }
    }

    class MyCopy implements View.OnLongClickListener
    {
        @Override
        public boolean onLongClick(View view)
        {
            // Copies the answer, replacing the imaginary-unit and polar-unit characters with i, r
            // and g and removing separators, so "1 234" is copied as "1234".
            CopyDialogFragment dialog = new CopyDialogFragment();
            String copyString = display;
            int i = 0;
            while (i < copyString.length()) {
                if (copyString.substring(i,i+1).equals("\ue8a7")) {
                    copyString = copyString.substring(0,i) + "i" + copyString.substring(i+1,copyString.length());
                }
                if (copyString.substring(i,i+1).equals("\ue8e1")) {
                    copyString = copyString.substring(0,i) + "r" + copyString.substring(i+1,copyString.length());
                }
                if (copyString.substring(i,i+1).equals("\ue8e0")) {
                    copyString = copyString.substring(0,i) + "g" + copyString.substring(i+1,copyString.length());
                }
                if (Validity.isSpacer(copyString.substring(i,i+1))) {
                    copyString = copyString.substring(0,i) + copyString.substring(i+1,copyString.length());
                    // After a removal the next character now sits at index i, so i is stepped back
                    // before the increment.
                    i--;
                }

                i++;
            }

            Bundle args = new Bundle();
            args.putString("copyString", copyString);
            dialog.setArguments(args);

            dialog.show(getSupportFragmentManager(), "tagcopyfrag");
            // Returning false leaves the long press unconsumed.
            return false;
        }
    }
    class MyPaste implements View.OnLongClickListener
    {
        @Override
        public boolean onLongClick(View view)
        {
            PasteDialogFragment dialog = new PasteDialogFragment();
            dialog.show(getSupportFragmentManager(),"tagpastefrag");
            return false;
        }
    }
    /**
     * Lets buttons wired in code reach buttonpress.
     */
    public class ToButtonPress implements View.OnClickListener { //button press function
        @Override
        public void onClick(View v) {
            buttonpress(v);
        }
    }
    public class BitsDown implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ButtonClick.playSound();
            // The bit width wraps within 1 to 60: stepping down from 1 gives 60.
            logicBits--;
            if (logicBits < 1) {
                logicBits = 60;
            }
            String string = getString(R.string.numberofbits) + " " + Integer.toString(logicBits);
            customToast(Toast.LENGTH_SHORT,800,string, defaultAnswerBoxTextSize * 0.5f,Gravity.TOP, 0, toastPos);
            // setDRGButton acts only outside LOGIC mode.
            setDRGButton();

            // Clears the shown result, since it was padded for the old bit width.
            lastEquation = null;
            display = "";
            setScreen();
        }
    }
    public class BitsUp implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ButtonClick.playSound();
            // Stepping up from 60 wraps to 1.
            logicBits++;
            if (logicBits > 60) {
                logicBits = 1;
            }
            String string = getString(R.string.numberofbits) + " " + Integer.toString(logicBits);
            customToast(Toast.LENGTH_SHORT,800,string, defaultAnswerBoxTextSize * 0.5f,Gravity.TOP, 0, toastPos);
            setDRGButton();

            lastEquation = null;
            display = "";
            setScreen();
        }
    }

    public class Todrgbuttonpress implements View.OnClickListener { //button press function
        @Override
        public void onClick(View v) {
            drgbuttonpress(v);
        }
    }
    public class MyTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable arg0) {
            // One-shot: removed at once, so each caller adds a fresh watcher before the text
            // changes.
            answerbox.removeTextChangedListener(this);

            int scrollerWidth = findViewById(R.id.horizontalScrollyView2).getWidth();
            Paint p = new Paint();
            p.set(answerbox.getPaint());
            // Starting at 1000 px means answers of five characters or fewer always end at the
            // default size after the cap below.
            float newTextSize = 1000;                                                               //arbitrary number

            if (display.length() > 5) {
                newTextSize = TextSize.textSizeForWidth(display,p,scrollerWidth);
            }

            // Converts pixels to sp and clamps the size between minText and 1 times the default:
            // with a default of 40 and minText 0.6, the range is 24 to 40.
            newTextSize =  newTextSize / scaledDensity;
            if (newTextSize > defaultAnswerBoxTextSize) {
                newTextSize = defaultAnswerBoxTextSize;
            }

            if (newTextSize < defaultAnswerBoxTextSize * minText) {
                newTextSize = defaultAnswerBoxTextSize * minText;
            }
            // Once the resized text is laid out, the listener scrolls the answer to its right end.
            answerbox.addOnLayoutChangeListener(new MyOnlayoutChangelistener());
            answerbox.setTextSize(newTextSize);
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }
    }
    public class MyOnlayoutChangelistener implements View.OnLayoutChangeListener {

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            /**
             * Scrolls the answer box scroller to the right edge after a layout change
             */
            v.removeOnLayoutChangeListener(this);

            HorizontalScrollView tempScroller = (HorizontalScrollView) findViewById(R.id.horizontalScrollyView2);
            tempScroller.smoothScrollTo(right,top);
        }
    }
    public class EquationboxListener implements View.OnTouchListener {
        /**
         * Time of the last ACTION_DOWN, used to tell a tap from a long press.
         */
        long clickstart;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    clickstart = SystemClock.uptimeMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    // Only contacts shorter than 500 ms move the cursor; longer presses are left
                    // to the paste long-click.
                    if ((SystemClock.uptimeMillis() - clickstart) < 500) {
                        lastEquation = null;
                        display = "";

                        float touchX = event.getX();

                        Layout layout = equationbox.getLayout();
                        float previousBoundary = 0;
                        float boundary;
                        if(layout !=null){
                            int k = 0;
                            //find the character position nearest to the touch
                            while (k < calculation.length() + 1) {

                                boundary = layout.getPrimaryHorizontal(k);
                                if (boundary > touchX) {
                                    if (previousBoundary + (boundary - previousBoundary) / 2 > touchX) {
                                        k--;
                                    }
                                    break;

                                } else {
                                    previousBoundary = boundary;
                                    k++;
                                }
                            }
                            //the displayed cursor occupies one character
                            if (k > cursorPosition) {
                                cursorPosition = k - 1;
                            } else {
                                cursorPosition = k;
                            }

                            if (cursorPosition > calculation.length()) {
                                cursorPosition = calculation.length();
                            }
                            if (cursorPosition < 0) {
                                cursorPosition = 0;
                            }
                            // Applies the same function and separator skips as cursorright.
                            if (cursorPosition > 0 && cursorPosition < calculation.length()) {
                                if (Validity.isFunction(calculation.substring(cursorPosition - 1, cursorPosition))) {
                                    cursorPosition++;
                                }
                            }
                            if (cursorPosition > 0 && cursorPosition < calculation.length()) {
                                if (Validity.isSpacer(calculation.substring(cursorPosition,cursorPosition+1))) {
                                    cursorPosition++;
                                }
                            }
                            setScreen();
                        }
                    }
                    break;
            }
            // Returning false keeps the long-click and normal touch handling active.
            return false;
        }
    }
    public class ButtonListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // The label selects a dialog number; -1 means no match and leaves the long press
            // unconsumed.
            int buttonNumber = -1;
            FragmentManager fm = getSupportFragmentManager();
            String buttonText = ((Button)v).getText().toString();

            if (buttonText.equals("\ue874") || buttonText.equals("\ue875") || buttonText.equals("\ue876")) {
                buttonNumber = 0;
            }

            if (buttonText.equals("\ue877") || buttonText.equals("\ue878") || buttonText.equals("\ue879")) {
                buttonNumber = 1;
            }

            if (buttonText.equals("\ue87a") || buttonText.equals("\ue87b") || buttonText.equals("\ue87c")) {
                buttonNumber = 2;
            }

            if (buttonText.equals("\ue87d") || buttonText.equals("\ue87e") || buttonText.equals("\ue87f")) {
                buttonNumber = 3;
            }
            if (buttonText.equals("\ue880") || buttonText.equals("\ue881")) {
                buttonNumber = 4;
            }

            if (buttonText.equals("\ue882")) {
                buttonNumber = 6;
            }

            if (buttonText.equals("\ue883")) {
                buttonNumber = 7;
            }



            if (buttonText.equals("\u221a") || buttonText.equals("x\u00b2")) {
                buttonNumber = 16;
            }

            if (buttonText.equals("\u03c0")) {
                buttonNumber = 8;
            }

            if (buttonText.equals("!")) {
                buttonNumber = 9;
            }

            if (buttonText.equals("\ue86a")) {
                buttonNumber = 15;
            }

            if (buttonText.equals("E")) {
                buttonNumber = 10;
            }

            if (buttonText.equals("\ue865\ue866\ue867")) {
                buttonNumber = 11;
            }

            if (buttonText.equals("\ue8a5")) {
                buttonNumber = 12;
            }

            if (buttonText.equals("dist")) {
                buttonNumber = 13;
            }

            if (buttonText.equals("\u2212")) {
                buttonNumber = 14;
            }

            if (buttonText.equals("0")) {
                buttonNumber = 18;
            }

            if (buttonText.equals("=")) {
                buttonNumber = 19;
            }

            if (buttonText.equals("\u1808") || buttonText.equals("\u00b7")) {
                buttonNumber = 20;
            }

            // Cases that return false leave the long press unconsumed in modes where the dialog
            // does not apply.
            switch(buttonNumber) {
                case 0: new TrigDialogFragment().show(fm,"tagtrigfrag");
                    break;

                case 1: new InverseTrigDialogFragment().show(fm,"taginvtrigfrag");
                    break;

                case 2: new HypDialogFragment().show(fm,"taghypfrag");
                    break;

                case 3: new InverseHypDialogFragment().show(fm,"taginvhypfrag");
                    break;

                case 4: new LogDialogFragment().show(fm,"taglogfrag");
                    break;

                // The same key opens the answer memory in REAL, the complex memory in COMPLEX and
                // the list memory in LOGIC.
                case 6: if (mode == REAL) {
                        new AnsDialogFragment().show(fm,"tagansfrag");
                    }
                    if (mode == COMPLEX) {
                        new ComplexDialogFragment().show(fm,"tagcompfrag");
                    }
                    if (mode == LOGIC) {
                        new ListDialogFragment().show(fm,"taglogmemfrag");
                    }
                    break;

                case 7: if (mode == REAL) {
                        new AbsDialogFragment().show(fm,"tagabsfrag");
                    } else {
                        return false;
                    }
                    break;

                case 8: new ConstantDialogFragment().show(fm,"tagconstfrag");
                    break;

                case 9: new FactorialDialogFragment().show(fm,"tagfactfrag");
                    break;

                case 10: if (mode == REAL) {
                        new RandomDialogFragment().show(fm,"tagranfrag");
                    } else {
                        return false;
                    }
                    break;

                case 11: new DmsDialogFragment().show(fm,"tagdmsfrag");
                    break;

                case 12: new ConjDialogFragment().show(fm,"tagconjfrag");
                    break;

                case 13: new OneVarDialogFragment().show(fm,"tagstatfrag");
                    break;

                case 14: if (!autoUnary) {
                        new UnaryMinusDialogFragment().show(fm,"tagunminfrag");
                    } else {
                        return false;
                    }
                    break;

                case 15: new FractionDialogFragment().show(fm,"tagfractfrag");
                    break;

                case 16: new PowersDialogFragment().show(fm,"tagpowfrag");
                    break;

                case 18: if (mode != LOGIC) {
                        new InfinityDialogFragment().show(fm, "taginffrag");
                    } else {
                        return false;
                    }
                    break;

                case 19: switch (mode) {
                        case REAL: new CalcHelpDialogFragment().show(fm, "tagcalchelpfrag");
                            break;

                        case COMPLEX: new ComplexHelpDialogFragment().show(fm, "tagcomplexhelpfrag");
                            break;

                        case LOGIC: new LogicHelpDialogFragment().show(fm, "taglogichelpfrag");
                            break;
                    }
                    break;

                case 20: new ConversionDialogFragment().show(fm,"tagconvfrag");
                    break;

                default: return false;
            }

            return true;
        }
    }
    /**
     * Posted by customToast to cut a toast short after its time limit.
     */
    class ToastCancel implements Runnable {
        @Override
        public void run() {
            if (toast != null) {
                toast.cancel();
            }
        }
    }
    public class MyRunnable implements Runnable  {

        @Override
        public void run() {

            // The cursor alternates between visible and screen-coloured only while editing; while
            // a result is shown it stays hidden.
            if (cursorColor == screenColor && lastEquation == null) {
                cursorColor = cursorColorOn;
            } else {
                cursorColor = screenColor;
            }

            // Redraws only the equation box, with the same cursor insertion as setScreen.
            String temp = calculation.substring(0,cursorPosition) + cursor + calculation.substring(cursorPosition,calculation.length());
            SpannableString spanString = new SpannableString(temp);
            ForegroundColorSpan fcs = new ForegroundColorSpan(cursorColor);

            spanString.setSpan(fcs, cursorPosition,cursorPosition + 1,0);
            equationbox.setText(spanString);


            //post again 500 ms from now to blink the cursor
            myHandler.postDelayed(this, 500);

        }
    }

    void initialAnswerBoxTextSize() {
        // Applies the same fit-and-clamp sizing as MyTextWatcher directly to the current answer.
        float scrollerWidth = findViewById(R.id.horizontalScrollyView2).getWidth();
        Paint p = new Paint();
        p.set(answerbox.getPaint());
        float newTextSize = 1000;                                                               //arbitrary number

        if (display.length() > 5) {
            newTextSize = TextSize.textSizeForWidth(display,p,scrollerWidth);
        }

        newTextSize = newTextSize / scaledDensity;
        if (newTextSize > defaultAnswerBoxTextSize) {
            newTextSize = defaultAnswerBoxTextSize;
        }

        if (newTextSize < defaultAnswerBoxTextSize * minText) {
            newTextSize = defaultAnswerBoxTextSize * minText;
        }
        answerbox.addOnLayoutChangeListener(new MyOnlayoutChangelistener());
        answerbox.setTextSize(newTextSize);
    }

    @Override
    public void onHelpClose(boolean doNotShow) {
        // The choice persists, and onCreate reads helpShow before showing the dialog.
        if (doNotShow) {
            SharedPreferences prefs = getPreferences(MODE_PRIVATE);
            prefs.edit().putBoolean("helpShow",false).apply();
            helpShow = false;
        }
    }

    public static String doubleAnswer(MathObject ans) {
        String answerString;
        // Decimal values, or any value while fraction display is off, go through doubleResult;
        // otherwise exact forms are spelled out, and any other kind of object gives the empty
        // string.
        if (ans.isDecimal() || !fractionDisplay) {
            answerString = doubleResult(ans.toDouble());
        } else {
            answerString = "";
            if (ans.isMyInteger()) {
                MyInteger ansInt = (MyInteger) ans;
                answerString = ansInt.getNumber().toString();
            }
            if (ans.isFraction()) {
                Fraction ansFrac = (Fraction) ans;
                // Signs are taken from isNegative and both parts printed without sign, for example
                // "-3/4".
                if (ans.isNegative()) {
                    answerString = "-" + ansFrac.getNumerator().abs().toString() + "/" + ansFrac.getDenominator().abs().toString();
                } else {
                    answerString = ansFrac.getNumerator().abs().toString() + "/" + ansFrac.getDenominator().abs().toString();
                }

            }

            if (ans.isPiFraction()) {
                PIFraction ansPiFrac = (PIFraction) ans;
                BigInteger top = ansPiFrac.getNumerator().abs();
                BigInteger bottom = ansPiFrac.getDenominator().abs();

                if (ans.isNegative()) {
                    answerString = "-";
                }

                // A coefficient of 1 is omitted: 3/4 gives "3π/4", 1/1 gives "π", and -1/2 gives
                // "-π/2".
                if (top.compareTo(BigInteger.ONE) != 0) {
                    answerString += top.toString();
                }
                answerString += "\u03c0";
                if (bottom.compareTo(BigInteger.ONE) != 0) {
                    answerString += "/" + bottom.toString();
                }
            }

            if (ans.isSurd()) {
                Surd ansSurd = (Surd) ans;
                BigInteger top = ansSurd.getNumerator().abs();
                BigInteger bottom = ansSurd.getDenominator().abs();
                if (ans.isNegative()) {
                    answerString = "-";
                }
                // With numerator 3, denominator 2 and radicand 5 this gives "3√(5)/2"; with
                // denominator 1 it gives "3√5".
                if (top.compareTo(BigInteger.ONE) != 0) {
                    answerString += top.toString();
                }
                if (bottom.compareTo(BigInteger.ONE) != 0) {
                    answerString += "√(" + Integer.toString(ansSurd.getSurd()) + ")";
                    answerString += "/" + bottom.toString();
                } else {
                    answerString += "√" + Integer.toString(ansSurd.getSurd());
                }
            }
        }

        return answerString;
    }

    public static String doubleResult(double ans) {
        // Infinities print as the infinity sign, and NaN gives the localized math error.
        if (ans == Double.POSITIVE_INFINITY) {
            return "\u221e";
        }

        if (ans == Double.NEGATIVE_INFINITY) {
            return "-\u221e";
        }

        if (Double.isNaN(ans)) {
            return mathError;
        }

        // Rounds to precision significant digits and drops trailing zeros.
        BigDecimal outputBD = new BigDecimal(ans,new MathContext(precision)).stripTrailingZeros();
        String output = "";
        switch (outputMode) {
            // Mode 0 prints plain digits unless too many remain. The count excludes a leading '-'
            // and the '.': "-123.45" has 7 characters and 5 digits. Above 17 digits, or above 15
            // when the magnitude exceeds 1, scientific format is used.
            case 0: output = outputBD.toPlainString();

                int significantFigures = 0;

                if (output.charAt(0) == '-') {
                    significantFigures++;
                }
                for (int j = 0; j < output.length(); j++) {
                    if (output.charAt(j) == '.') {
                        significantFigures++;
                        break;
                    }
                }
                significantFigures = output.length() - significantFigures;
                if (significantFigures > 17 || ((ans < -1 || ans > 1) && significantFigures > 15)) {
                    DecimalFormat df = new DecimalFormat("0.####################E0",
                            new DecimalFormatSymbols(Locale.ENGLISH));
                    df.setRoundingMode(RoundingMode.HALF_UP);
                    output = df.format(outputBD);
                }
                break;
            // Mode 1 is engineering notation with exponents in multiples of 3: 12345 becomes
            // "12.345E3".
            case 1: DecimalFormat df = new DecimalFormat("##0.##################E0",
                    new DecimalFormatSymbols(Locale.ENGLISH));
                df.setRoundingMode(RoundingMode.HALF_UP);
                output = df.format(outputBD);
                break;
            // Mode 2 is scientific notation with one integer digit: 12345 becomes "1.2345E4".
            case 2: DecimalFormat df2 = new DecimalFormat("0.####################E0",
                    new DecimalFormatSymbols(Locale.ENGLISH));
                df2.setRoundingMode(RoundingMode.HALF_UP);
                output = df2.format(outputBD);
                break;
        }

        //set decimal point correctly
        for (int k = 0;k < output.length();k++) {
            if (output.charAt(k) == '.' && decimalmarker.equals("\u1808")) {
                output = output.substring(0,k) + "," + output.substring(k+1,output.length());
            }
        }

        return output;
    }

    public static String complexOutput(MathObject ans) {
        String complexString = "";
        // Undefined, infinite and zero values return fixed strings before any parts are formatted.
        if (ans.isUndefined()) {
            return mathError;
        }
        if (ans.isInfinite()) {
            return "\u221e";
        }
        if (ans.isZero()) {
            return "0";
        }
        // Parts are always printed as decimals; the caller's fraction setting is restored before
        // returning.
        boolean previousFrac = fractionDisplay;
        fractionDisplay = false;
        if (tempComplexOutput == COMPONENT) {
            MathObject realpart = ans.re();
            MathObject imaginarypart = ans.im();

            if (!realpart.isZero()) {
                complexString = doubleAnswer(realpart);
                if (!imaginarypart.isZero()) {
                    if (imaginarypart.isNegative()) {
                        complexString = complexString + "\u2212";
                    } else {
                        complexString = complexString + "+";
                    }
                    complexString = complexString + doubleAnswer(imaginarypart.abs()) + "\ue8a7";

                }
            } else {
                // A zero real part leaves only the signed imaginary part.
                complexString = doubleAnswer(imaginarypart) + "\ue8a7";
            }
        } else {
            // Polar form: the magnitude, the angle sign, then the argument in the unit chosen by
            // tempPolarAngle, as typed with the ∠ operator.
            complexString = doubleAnswer(ans.abs()) + "\u2220";
            // The unit marker after the argument depends on tempPolarAngle.
            switch(tempPolarAngle) {
                case MathObject.RADIANS: complexString += doubleAnswer(ans.argR()) + "\ue8e1";
                    break;
                case MathObject.DEGREES: complexString += doubleAnswer(ans.argD()) + "°";
                    break;
                case MathObject.GRADIANS: complexString += doubleAnswer(ans.argG()) + "\ue8e0";
                    break;
            }
        }

        fractionDisplay = previousFrac;
        return complexString;
    }

    public static String logicOutput(String ans) {
        switch(HDOB) {
            // Hex digits are padded to the number of hex digits that logicBits needs: 16 bits give
            // 4, so 255 becomes "00FF"; 10 bits give 10 / 4 + 1 = 3.
            case HEX: ans = Long.toHexString(Long.parseLong(ans)).toUpperCase();
                int hexPrefix;
                if (logicBits % 4 == 0) {
                    hexPrefix = logicBits / 4 - ans.length();
                } else {
                    hexPrefix = logicBits / 4 + 1 - ans.length();
                }
                for (int j = 0;j < hexPrefix; j++) {
                    ans = "0" + ans;
                }
                break;

            // Octal uses the same scheme with 3 bits per digit: 16 bits give 16 / 3 + 1 = 6
            // digits, so 8 becomes "000010".
            case OCT: ans = Long.toOctalString(Long.parseLong(ans));
                int octPrefix;
                if (logicBits % 3 == 0) {
                    octPrefix = logicBits / 3 - ans.length();
                } else {
                    octPrefix = logicBits / 3 + 1 - ans.length();
                }
                for (int j = 0;j < octPrefix; j++) {
                    ans = "0" + ans;
                }
                break;

            case BIN: ans = Long.toBinaryString(Long.parseLong(ans));
                // Binary is padded to exactly logicBits digits.
                int binPrefix = logicBits - ans.length();
                for (int j = 0;j < binPrefix; j++) {
                    ans = "0" + ans;
                }
                break;

            // When the top bit of the width is set and two's complement is on, the value is shown
            // negative, computed from Functions.not(value) + 1; with 8 bits, 200 has bit 7 (128)
            // set.
            case DEC: if (((Long.parseLong(ans) & (1L << (logicBits - 1))) != 0) && tempTwosComplement) {
                    ans = Long.toString((Functions.not(Long.parseLong(ans)) + 1) * -1);
                }
                break;

            default: ans = "";
        }

        return ans;
    }

    public void setSpacer() {
        int k = 0;
        // Removes old separators and moves the cursor back for each one removed before it.
        while (k < calculation.length()) { //remove previous spaces
            if (Validity.isSpacer(calculation.substring(k,k+1))) {
                if (cursorPosition > k) {
                    cursorPosition--;
                }
                calculation = calculation.substring(0,k) + calculation.substring(k+1,calculation.length());
            }
            k++;
        }

        // LOGIC expressions are never grouped.
        if (mode != LOGIC) {
            if (separatorType != 0) {
                String thousandSeparator;

                //thin space separator, otherwise a separator that suits the decimal marker
                if (separatorType == 1) {
                    // Separator type 1 uses a thin space; other nonzero types pick one of two
                    // characters by decimal marker.
                    thousandSeparator = "\u2009";
                } else if (decimalmarker.equals("\u00b7")) {
                    thousandSeparator = "\ue921";
                } else {
                    thousandSeparator = "\ue922";
                }

                int j = 0, i = calculation.length() - 1;                                            //seperator counter, counter to step through each character
                // Scans right to left counting a run of digits. The loop stops before index 0, so
                // no separator is ever placed in front of the first character.
                while (i > 0) {
                    if (calculation.charAt(i) == '0' || calculation.charAt(i) == '1'
                            || calculation.charAt(i) == '2' || calculation.charAt(i) == '3'
                            || calculation.charAt(i) == '4' || calculation.charAt(i) == '5'
                            || calculation.charAt(i) == '6' || calculation.charAt(i) == '7'
                            || calculation.charAt(i) == '8' || calculation.charAt(i) == '9') {
                        j++;
                    } else {
                        j = 0;
                    }
                    if (j == 3) {
                        // Walks left through the digit run; reaching '.' or ',' means these digits
                        // are a fractional part, which is not grouped: "1.2345" keeps "2345"
                        // whole.
                        int decCheck = i - 1;       //testing for a decimal point
                        boolean noDp = true;
                        while (decCheck >= 0) {
                            if (calculation.charAt(decCheck) == '.' || calculation.charAt(decCheck) == ',') {
                                noDp = false;
                                break;
                            }
                            if (calculation.charAt(decCheck) == '0' || calculation.charAt(decCheck) == '1'
                                    || calculation.charAt(decCheck) == '2' || calculation.charAt(decCheck) == '3'
                                    || calculation.charAt(decCheck) == '4' || calculation.charAt(decCheck) == '5'
                                    || calculation.charAt(decCheck) == '6' || calculation.charAt(decCheck) == '7'
                                    || calculation.charAt(decCheck) == '8' || calculation.charAt(decCheck) == '9') {
                                decCheck--;
                            } else {
                                break;
                            }
                        }
                        // A separator goes in only when another digit precedes the group of three,
                        // so "123" gets none and "12345" becomes "12 345".
                        if ((calculation.charAt(i - 1) == '0' || calculation.charAt(i - 1) == '1'
                                || calculation.charAt(i - 1) == '2' || calculation.charAt(i - 1) == '3'
                                || calculation.charAt(i - 1) == '4' || calculation.charAt(i - 1) == '5'
                                || calculation.charAt(i - 1) == '6' || calculation.charAt(i - 1) == '7'
                                || calculation.charAt(i - 1) == '8' || calculation.charAt(i - 1) == '9') && noDp) {
                            calculation = calculation.substring(0, i) + thousandSeparator + calculation.substring(i, calculation.length());

                            // A cursor at or after the insertion point moves right with the text.
                            if (cursorPosition >= i) {
                                cursorPosition++;
                            }
                            j = 0;
                        }
                    }
                    i--;
                }
            }
        }
    }
    public static String setAnswerSpacer(String string) {
        /**
         * adds separators to string to divide the integer part into groups of 3 digits
         * @param string the string to have separators added to it
         * @return string with separators between groups of digits of size 3
         */
        // null is returned as it is.
        if (string != null) {
            int k = 0;
            // Strips any separators already present before regrouping.
            while (k < string.length()) { //remove previous spaces
                if (Validity.isSpacer(string.substring(k, k + 1))) {
                    string = string.substring(0, k) + string.substring(k + 1, string.length());
                }
                k++;
            }

            // LOGIC answers are grouped only in decimal. Example: "-1234567" becomes "-1 234 567",
            // with the '-' stopping the fractional check.
            if (mode != LOGIC || HDOB == DEC) {
                if (separatorType != 0) {
                    String thousandSeparator;
                    //thin space separator, otherwise a separator that suits the decimal marker
                    if (separatorType == 1) {
                        thousandSeparator = "\u2009";
                    } else if (decimalmarker.equals("\u00b7")) {
                        thousandSeparator = "\ue921";
                    } else {
                        thousandSeparator = "\ue922";
                    }

                    int j = 0, i = string.length() - 1;                                            //seperator counter, counter to step through each character
                    while (i > 0) {
                        if (string.charAt(i) == '0' || string.charAt(i) == '1'
                                || string.charAt(i) == '2' || string.charAt(i) == '3'
                                || string.charAt(i) == '4' || string.charAt(i) == '5'
                                || string.charAt(i) == '6' || string.charAt(i) == '7'
                                || string.charAt(i) == '8' || string.charAt(i) == '9') {
                            j++;
                        } else {
                            j = 0;
                        }
                        if (j == 3) {
                            int decCheck = i - 1;       //testing for a decimal point
                            boolean noDp = true;
                            while (decCheck >= 0) {
                                if (string.charAt(decCheck) == '.' || string.charAt(decCheck) == ',') {
                                    noDp = false;
                                    break;
                                }
                                if (string.charAt(decCheck) == '0' || string.charAt(decCheck) == '1'
                                        || string.charAt(decCheck) == '2' || string.charAt(decCheck) == '3'
                                        || string.charAt(decCheck) == '4' || string.charAt(decCheck) == '5'
                                        || string.charAt(decCheck) == '6' || string.charAt(decCheck) == '7'
                                        || string.charAt(decCheck) == '8' || string.charAt(decCheck) == '9') {
                                    decCheck--;
                                } else {
                                    break;
                                }
                            }
                            if ((string.charAt(i - 1) == '0' || string.charAt(i - 1) == '1'
                                    || string.charAt(i - 1) == '2' || string.charAt(i - 1) == '3'
                                    || string.charAt(i - 1) == '4' || string.charAt(i - 1) == '5'
                                    || string.charAt(i - 1) == '6' || string.charAt(i - 1) == '7'
                                    || string.charAt(i - 1) == '8' || string.charAt(i - 1) == '9') && noDp) {
                                string = string.substring(0, i) + thousandSeparator + string.substring(i, string.length());
                                j = 0;
                            }
                        }
                        i--;
                    }
                }
            }
        }
        return string;
    }

    public void setHDOB() {

        // Three letters of BODH take HDOBColor, and the one left uncoloured marks the current
        // base.
        SpannableString spanString = new SpannableString("BODH");
        int c = HDOBColor;
        switch(HDOB) {
            case HEX: spanString.setSpan(new ForegroundColorSpan(c),0,3,0);
                break;
            case OCT: spanString.setSpan(new ForegroundColorSpan(c),0,1,0);
                spanString.setSpan(new ForegroundColorSpan(c),2,4,0);
                break;
            case DEC: spanString.setSpan(new ForegroundColorSpan(c),0,2,0);
                spanString.setSpan(new ForegroundColorSpan(c),3,4,0);
                break;
            case BIN: spanString.setSpan(new ForegroundColorSpan(c),1,4,0);
                break;
        }
        // The key with id root carries the base label.
        Button root = (Button)findViewById(R.id.root);
        root.setText(spanString);

    }

    public void setCalc(View view) {
        ButtonClick.playSound();
        // Lets the recreated instance skip the startup dialogs and the sound re-setup.
        modeChange = true;
        int buttonId = view.getId();
        if (buttonId == R.id.real) {
            mode = REAL;
        } else if (buttonId == R.id.complex) {
            mode = COMPLEX;
        } else if (buttonId == R.id.logic) {
            mode = LOGIC;
        }

        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        // Committed synchronously so that the new instance's onCreate reads the new mode.
        prefs.edit().putInt("calcMode", mode).commit();
        newCurrentFlag = true;
        eqnNumber = 0;
        lastEquation = null;
        calculation = "";
        display = "";
        cursorPosition = 0;

        setScreen();
        // Rebuilds the activity so the layout and settings for the new mode load. onPause saves
        // history under oldMode first.
        recreate();
    }

    @Override
    public void customToast(int duration, long timeLimit, String toastText, float textSize, int position, int xOff, int yOff) {
        // Nothing is shown when notices are turned off in settings.
        if (noticeDisp) {
            // Any earlier notice and its pending cancel are removed so notices never stack.
            handler.removeCallbacks(toastCancel);
            if (toast != null) {
                toast.cancel();
            }

            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.custom_toast,
                    (ViewGroup) findViewById(R.id.custom_toast_container));
            // Text is never smaller than 14 sp.
            textSize = Math.max(textSize, 14);
            TextView text = (TextView) layout.findViewById(R.id.text);
            text.setTypeface(Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf"));
            text.setText(toastText);
            text.setTextSize(textSize);

            Paint p = new Paint();
            p.set(text.getPaint());
            // Half of the estimated toast height (line height plus 26 dp) is subtracted from yOff,
            // which lifts the toast so that roughly its middle sits at yOff when anchored at the
            // top.
            int offset = (int) ((p.getFontMetrics().descent - p.getFontMetrics().ascent + (26 * density)) * 0.5f);

            toast = new Toast(this);
            toast.setGravity(position, xOff, yOff - offset);
            toast.setDuration(duration);
            toast.setView(layout);
            toast.show();
            // The toast is cancelled after timeLimit ms, 800 at every call here, which is shorter
            // than LENGTH_SHORT.
            if (timeLimit > 0) {
                handler.postDelayed(toastCancel,timeLimit);
            }
        }
    }

    @Override
    public void onRateClose(boolean config, boolean rate) {
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        // Records the prompt time that onCreate uses for the 6-day spacing.
        prefs.edit().putLong("lastShow", System.currentTimeMillis()).commit();

        // Either choice turns the prompt off for good.
        if (config || rate) {
            prefs.edit().putBoolean("rateShow", false).commit();
            rateShow = false;
        }
        if (rate) {
            // Opens this package's store listing in the store app first; if that launch throws, a
            // plain view intent opens the same listing.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                intent.setPackage("com.android.vending");
                startActivity(intent);
            } catch(Exception e){
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent);
            }
        }
    }

    public void launchRateApp() {
        // onRateClose receives the user's choice.
        RateAppDialogFragment dialog = new RateAppDialogFragment();
        dialog.show(getSupportFragmentManager(), "tagrateappfrag");

    }
}
