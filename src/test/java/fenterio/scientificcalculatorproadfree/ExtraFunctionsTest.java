/*
 * For each mode, saves the mode and starts MainActivity, then opens the f(x) screen and collects
 * the tag of every view under extraFunctionsTop. For each tag it builds a new screen from the same
 * request and clicks that row. It hands the result back to MainActivity and checks that the popup
 * fragment mapped to the row is open, closing it before the next row. Tags are collected in a
 * TreeSet, so the expected lists are sorted and do not depend on layout order.
 */
package fenterio.scientificcalculatorproadfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;
import java.util.TreeSet;

/**
 * The extra-functions screen, opened by the f(x) key: it shows the rows of the current mode, and
 * the chosen row opens its popup on the main screen.
 */
public class ExtraFunctionsTest extends AppTest {

    /**
     * Maps each row tag to the fragment tag of its popup; the help row is missing because its
     * popup depends on the mode.
     */
    static final Map<String, String> POPUPS = Map.ofEntries(
            Map.entry("gcdlcm", "tagabsfrag"), Map.entry("dms", "tagdmsfrag"),
            Map.entry("fract", "tagfractfrag"), Map.entry("trig", "tagtrigfrag"),
            Map.entry("invtrig", "taginvtrigfrag"), Map.entry("hyp", "taghypfrag"),
            Map.entry("invhyp", "taginvhypfrag"), Map.entry("pi", "tagconstfrag"),
            Map.entry("fact", "tagfactfrag"), Map.entry("E", "tagranfrag"),
            Map.entry("conversions", "tagconvfrag"), Map.entry("ANS", "tagansfrag"),
            Map.entry("unarymin", "tagunminfrag"), Map.entry("infinities", "taginffrag"),
            Map.entry("log", "taglogfrag"), Map.entry("root", "tagpowfrag"),
            Map.entry("compmem", "tagcompfrag"), Map.entry("conj", "tagconjfrag"),
            Map.entry("logmem", "taglogmem"), Map.entry("dist", "tagstatfrag"));

    /**
     * Walks the view tree depth first and collects any tag it finds, the root's included.
     */
    static void rows(View view, TreeSet<String> tags) {
        if (view.getTag() != null) {
            tags.add(view.getTag().toString());
        }
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                rows(((ViewGroup) view).getChildAt(k), tags);
            }
        }
    }

    /**
     * Opens the screen in the given mode, checks its rows, and has each row open its popup.
     */
    TreeSet<String> everyRowOpensItsPopup(int mode, String help) {
        prefs().edit().putInt("calcMode", mode).commit();
        start();
        tap(R.id.extrafunc);
        ExtraFunctionActivity extra = next(ExtraFunctionActivity.class);
        TreeSet<String> tags = new TreeSet<>();
        rows(extra.findViewById(R.id.extraFunctionsTop), tags);
        for (String tag : tags) {
            // A new screen is built for each row from the saved request, so every click starts
            // from a freshly opened screen.
            extra = Robolectric.buildActivity(ExtraFunctionActivity.class, request).setup().get();
            extra.findViewById(R.id.extraFunctionsTop).findViewWithTag(tag).performClick();
            // returnFrom also takes the current MainActivity from the controller before passing
            // back the result.
            returnFrom(extra);
            String popup = tag.equals("help") ? help : POPUPS.get(tag);
            // The row tag is the failure message, so a failure names the row whose popup did not
            // open.
            assertNotNull(tag, dialog(popup));
            dialog(popup).dismiss();
            // Dismissing and idling removes this popup before the next row is checked.
            idle();
        }
        return tags;
    }

    @Test
    public void realRows() {
        assertEquals("[ANS, E, conversions, dist, dms, fact, fract, gcdlcm, help, hyp, infinities, invhyp, invtrig, log, pi, root, trig]",
                everyRowOpensItsPopup(MainActivity.REAL, "tagcalchelpfrag").toString());
    }

    @Test
    public void complexRows() {
        // autoUnary is turned off before the screen opens, and the expected rows include unarymin.
        MainActivity.autoUnary = false;
        assertEquals("[compmem, conj, conversions, dms, fact, help, hyp, infinities, invhyp, invtrig, log, pi, root, trig, unarymin]",
                everyRowOpensItsPopup(MainActivity.COMPLEX, "tagcomplexhelpfrag").toString());
    }

    @Test
    public void logicRows() {
        // Logic mode lists only the help and memory rows.
        assertEquals("[help, logmem]", everyRowOpensItsPopup(MainActivity.LOGIC, "taglogichelpfrag").toString());
    }
}
