/*
 * Shows a panel of extra function buttons and returns the tapped button's tag to the activity that
 * started it. attachBaseContext runs first and may swap in a UK English context. onCreate then
 * inflates the panel, sets fonts and prunes rows according to the "calcMode" intent extra and
 * MainActivity.autoUnary. onStart and onStop pair ButtonClick.set with ButtonClick.remove around
 * the visible period. extraPress is the click handler: it plays the click sound, sets RESULT_OK
 * with the tag under "EXTRAFUNCTION" and closes the screen.
 */
package fenterio.scientificcalculatorproadfree;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class ExtraFunctionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extrafunction);
        // While this screen is in front, the hardware volume keys change the media stream instead
        // of the ringer.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // createFromAsset throws if the font asset is missing. tv1 and tv2 get the medium weight,
        // and every other listed view gets the regular one.
        Typeface regular = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");
        Typeface medium = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        ((TextView) findViewById(R.id.tv1)).setTypeface(medium);
        ((TextView) findViewById(R.id.tv2)).setTypeface(medium);
        ((TextView) findViewById(R.id.tv3)).setTypeface(regular);
        ((TextView) findViewById(R.id.tv4)).setTypeface(regular);
        ((TextView) findViewById(R.id.tv5)).setTypeface(regular);
        ((TextView) findViewById(R.id.tv6)).setTypeface(regular);
        ((TextView) findViewById(R.id.tv7)).setTypeface(regular);
        ((TextView) findViewById(R.id.tv8)).setTypeface(regular);
        ((TextView) findViewById(R.id.tv9)).setTypeface(regular);
        ((TextView) findViewById(R.id.tv10)).setTypeface(regular);
        ((TextView) findViewById(R.id.tv11)).setTypeface(regular);
        ((TextView) findViewById(R.id.tv12)).setTypeface(regular);
        ((TextView) findViewById(R.id.tv13)).setTypeface(regular);
        ((TextView) findViewById(R.id.tv14)).setTypeface(regular);
        ((TextView) findViewById(R.id.tv15)).setTypeface(regular);
        ((TextView) findViewById(R.id.tv16)).setTypeface(regular);
        ((TextView) findViewById(R.id.tv17)).setTypeface(regular);
        ((TextView) findViewById(R.id.tv18)).setTypeface(regular);
        ((TextView) findViewById(R.id.tv19)).setTypeface(regular);
        ((TextView) findViewById(R.id.tv20)).setTypeface(regular);
        ((TextView) findViewById(R.id.tv21)).setTypeface(regular);
        ((TextView) findViewById(R.id.tv22)).setTypeface(regular);
        ((TextView) findViewById(R.id.tv25)).setTypeface(regular);
        ((TextView) findViewById(R.id.tv26)).setTypeface(regular);
        ((TextView) findViewById(R.id.tv31)).setTypeface(regular);
        ((TextView) findViewById(R.id.tv32)).setTypeface(regular);
        ((TextView) findViewById(R.id.tv53)).setTypeface(regular);
        ((TextView) findViewById(R.id.tv54)).setTypeface(regular);
        ((TextView) findViewById(R.id.tv55)).setTypeface(regular);
        ((TextView) findViewById(R.id.tv56)).setTypeface(regular);
        ((TextView) findViewById(R.id.tv61)).setTypeface(regular);
        ((TextView) findViewById(R.id.tv62)).setTypeface(regular);
        ((TextView) findViewById(R.id.tv65)).setTypeface(regular);
        ((TextView) findViewById(R.id.tv66)).setTypeface(regular);
        ((TextView) findViewById(R.id.tv67)).setTypeface(regular);
        ((TextView) findViewById(R.id.tv68)).setTypeface(regular);
        ((TextView) findViewById(R.id.tv71)).setTypeface(regular);
        ((TextView) findViewById(R.id.tv72)).setTypeface(regular);
        ((TextView) findViewById(R.id.tv57)).setTypeface(regular);
        ((TextView) findViewById(R.id.tv58)).setTypeface(regular);
        ((TextView) findViewById(R.id.tv73)).setTypeface(regular);
        ((TextView) findViewById(R.id.tv74)).setTypeface(regular);
        // A missing extra defaults to REAL. LOGIC replaces the whole panel, COMPLEX drops
        // real-only rows and REAL drops complex-only rows. Any other value leaves the layout
        // as inflated.
        int calcMode = getIntent().getIntExtra("calcMode", MainActivity.REAL);//calculator mode decides which functions are shown
        // The logic rows are inflated in this order, so they stack top to bottom as three, plain,
        // then two. tvl3 and tvl4 exist only in logic_add_two, so they are looked up inside that
        // branch. Outside it, findViewById would return null when autoUnary is true, and
        // setTypeface would throw.
        if (calcMode == MainActivity.LOGIC) {
            LinearLayout linearLayout = ((LinearLayout) findViewById(R.id.extraFunctionsTop));
            linearLayout.removeAllViews();
            getLayoutInflater().inflate(R.layout.logic_add_three, linearLayout);
            getLayoutInflater().inflate(R.layout.logic_add, linearLayout);
            if (!MainActivity.autoUnary) {
                getLayoutInflater().inflate(R.layout.logic_add_two, linearLayout);
                ((TextView) linearLayout.findViewById(R.id.tvl3)).setTypeface(regular);
                ((TextView) linearLayout.findViewById(R.id.tvl4)).setTypeface(regular);
            }
            ((TextView) linearLayout.findViewById(R.id.tvl1)).setTypeface(regular);
            ((TextView) linearLayout.findViewById(R.id.tvl2)).setTypeface(regular);
            ((TextView) linearLayout.findViewById(R.id.tvl5)).setTypeface(regular);
            ((TextView) linearLayout.findViewById(R.id.tvl6)).setTypeface(regular);
        }
        // removeView only detaches these rows if they are direct children of extraFunctionsTop.
        if (calcMode == MainActivity.COMPLEX) {//remove various real number only functions
            ((LinearLayout) findViewById(R.id.extraFunctionsTop)).removeView(findViewById(R.id.realRemove));
            ((LinearLayout) findViewById(R.id.extraFunctionsTop)).removeView(findViewById(R.id.realRemove2));
            ((LinearLayout) findViewById(R.id.extraFunctionsTop)).removeView(findViewById(R.id.realRemove3));
            ((LinearLayout) findViewById(R.id.extraFunctionsTop)).removeView(findViewById(R.id.realRemove4));
            ((LinearLayout) findViewById(R.id.extraFunctionsTop)).removeView(findViewById(R.id.realRemove5));
            // When autoUnary is set, the row with id unminremove is dropped in both COMPLEX and
            // REAL mode. In LOGIC mode, logic_add_two is simply never inflated.
            if (MainActivity.autoUnary) {
                ((LinearLayout) findViewById(R.id.extraFunctionsTop)).removeView(findViewById(R.id.unminremove));
            }
        }
        if (calcMode == MainActivity.REAL) {//if real function, remove various complex number only functions
            ((LinearLayout) findViewById(R.id.extraFunctionsTop)).removeView(findViewById(R.id.complexremove1));
            ((LinearLayout) findViewById(R.id.extraFunctionsTop)).removeView(findViewById(R.id.complexremove2));
            if (MainActivity.autoUnary) {
                ((LinearLayout) findViewById(R.id.extraFunctionsTop)).removeView(findViewById(R.id.unminremove));
            }
        }
    }

    /**
     * This runs before onCreate, so the locale chosen here already applies when setContentView
     * loads the layout strings.
     */
    @Override
    protected void attachBaseContext(Context base) {
        // The default locale is recorded before any override. The override below only changes the
        // context's configuration, not Locale's default.
        MainActivity.phoneLanguage = Locale.getDefault().getISO3Language();
        if (MainActivity.forceEnglish && Validity.language()) {//force UK english
            Locale locale = new Locale("en", "GB");
            Configuration config = new Configuration();
            // On API 17 and later, a new configured context replaces base. Older versions instead
            // update the shared Resources in place with the deprecated call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                config.setLocale(locale);
                base = base.createConfigurationContext(config);
            } else {
                config.locale = locale;
                base.getResources().updateConfiguration(config, base.getResources().getDisplayMetrics());
            }
        }
        // super must get the possibly replaced context, or the forced locale would not take
        // effect.
        super.attachBaseContext(base);
    }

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

    /**
     * The tapped view must carry a non-null tag, or toString throws. The tag text becomes the
     * result that the calling activity reads.
     */
    public void extraPress(View view) {
        ButtonClick.playSound();
        Intent intent = new Intent();
        intent.putExtra("EXTRAFUNCTION", view.getTag().toString());
        setResult(RESULT_OK, intent);
        finish();
    }
}
