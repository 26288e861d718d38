/*
 * Screen where the user picks a calculator button to recolor. It shows the main layout with a
 * screen color and background color taken from Intent extras, and with the real, complex and logic
 * panels taken out. Tapping a button through MyOnclick remembers that button and opens
 * ButtonColorChooserActivity with the button's tag and label. When this activity comes back to the
 * front, onResume restyles the remembered button from the "newButtonColors" preferences through
 * ButtonColorSet.setButtonColor.
 */
package fenterio.scientificcalculatorproadfree;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.Locale;

public class ButtonColorSelectActivity extends AppCompatActivity {

    /**
     * Last button tapped. It stays set after the chooser returns, so each later onResume restyles
     * it again; before the first tap it is null and onResume does nothing.
     */
    Button changedButton = null;

    public class MyOnclick implements Button.OnClickListener {
        @Override
        public void onClick(View v) {
            // Stored before the chooser starts, so that onResume can find this button once this
            // activity resumes.
            changedButton = (Button) v;
            ButtonClick.playSound();
            Intent myIntent = new Intent(getApplicationContext(), ButtonColorChooserActivity.class);
            // The tag is the string that ButtonColorSet matches in fetchButtonColor and uses as
            // the prefix of its preference keys.
            myIntent.putExtra("BUTTONID", v.getTag().toString());
            myIntent.putExtra("BUTTONTEXT", ((TextView) v).getText().toString());
            startActivity(myIntent);
        }
    }

    MyOnclick buttonlistener = new MyOnclick();

    @Override
    protected void attachBaseContext(Context base) {
        // Read from the default locale before any English override is applied to this context.
        MainActivity.phoneLanguage = Locale.getDefault().getISO3Language();
        // English (GB) is forced only when both the static flag and Validity.language() are true;
        // otherwise the base context is attached unchanged.
        if (MainActivity.forceEnglish && Validity.language()) {
            Locale locale = new Locale("en", "GB");
            Configuration config = new Configuration();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                config.setLocale(locale);
                // On API 17 and up, the locale goes into a new configuration context, and the
                // early return keeps super.attachBaseContext from being called a second time with
                // the plain base.
                Context context = base.createConfigurationContext(config);
                super.attachBaseContext(context);
                return;
            } else {
                config.locale = locale;
                // Older APIs change the base context's resources in place and then fall through to
                // attach that same base.
                base.getResources().updateConfiguration(config, base.getResources().getDisplayMetrics());
            }
        }
        super.attachBaseContext(base);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        Intent myIntent = getIntent();
        View topLevel = findViewById(R.id.toplevel);
        // A missing extra gives 0, which is a fully transparent background.
        topLevel.setBackgroundColor(myIntent.getIntExtra("fenterio.basicscientificcalculator.backgroundcolor", 0));

        int screencolor = myIntent.getIntExtra("fenterio.basicscientificcalculator.screencolor", 0);
        // mutate() gives this screen its own drawable state, so setColor does not recolor other
        // users of the same drawable resource.
        GradientDrawable screenBackground = (GradientDrawable) ContextCompat.getDrawable(this, R.drawable.screen_background).mutate();
        screenBackground.setColor(screencolor);
        LinearLayout screen = (LinearLayout) findViewById(R.id.screen);
        screen.removeAllViews();
        screen.setBackground(screenBackground);
        getLayoutInflater().inflate(R.layout.alternative_screen, screen);

        LinearLayout mainFrame = (LinearLayout) findViewById(R.id.padder);
        // Only the padder frame's keypad panels are removed here; the buttons left in the layout
        // are the ones that can be recolored.
        mainFrame.removeView(findViewById(R.id.real));
        mainFrame.removeView(findViewById(R.id.complex));
        mainFrame.removeView(findViewById(R.id.logic));
        // The listener is attached to the top-level view tree, so ButtonScreenSetup is called on
        // layout passes rather than immediately in onCreate.
        topLevel.getViewTreeObserver().addOnGlobalLayoutListener(new ButtonScreenSetup(this));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with ButtonClick.set in onStart, so the two calls bracket the time the activity
        // is visible.
        ButtonClick.remove();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ButtonClick.set(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (changedButton != null) {
            // Reads the same preferences file that is used to color the buttons, so the restyled
            // button shows whatever colors were saved for its tag.
            SharedPreferences preferences = getSharedPreferences("newButtonColors", MODE_PRIVATE);
            ButtonColorSet.setButtonColor(this, changedButton, preferences);
        }
    }

    public void finishActivity(View v) {
        ButtonClick.playSound();
        finish();
    }
}
