package fenterio.scientificcalculatorproadfree;

import android.app.Application;
import android.util.DisplayMetrics;

import java.util.Locale;

// This application sequence sets up the scale density and density,
//  and obtains the language, volume and vibration preferences.

public class ScientificCalculatorApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        MainActivity.forceEnglish = getSharedPreferences("SciCalcLang", MODE_PRIVATE)
                .getBoolean("forceEnglish", false);
        // A three-letter ISO 639-2 code, e.g. "eng".
        MainActivity.phoneLanguage = Locale.getDefault().getISO3Language();

        // get value for volume from shared preferences. If not found,
        //  the current value of MainActivity.volume is kept
        MainActivity.volume = getSharedPreferences("MainActivity", MODE_PRIVATE)
                .getInt("volume", MainActivity.volume);
        // Only values above MAX_VOLUME are clamped. Lower values are kept as stored.
        if (MainActivity.volume > MainActivity.MAX_VOLUME)
          MainActivity.volume = MainActivity.MAX_VOLUME;
        MainActivity.vibLength = getSharedPreferences("MainActivity", MODE_PRIVATE)
                .getLong("vibLength", MainActivity.vibLength);

        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        // Stored before any activity starts. ScreenSetUp divides pixel sizes by scaledDensity to
        // get sp.
        MainActivity.scaledDensity = displaymetrics.scaledDensity;
        MainActivity.density = displaymetrics.density;

    }

}
