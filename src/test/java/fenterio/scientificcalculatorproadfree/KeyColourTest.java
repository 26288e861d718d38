/*
 * Walks from MainActivity to settings, then the key picker, then the colour chooser, building each
 * screen from the intent the previous one started. Touches on the chooser's colour, hue and depth
 * views set the look, and the save handlers then pass the result back to MainActivity. The tests
 * check that the key is drawn from the values saved in "newButtonColors".
 */
package fenterio.scientificcalculatorproadfree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The key colour screens, reached from the settings screen: pick a key on the keypad, change its
 * look and save it; MainActivity then draws the key with it.
 */
public class KeyColourTest extends AppTest {
    SettingsActivity settings;
    ButtonColorSelectActivity picker;
    ButtonColorChooserActivity chooser;

    void chooseKey(int id) {
        start();
        tap(R.id.settings);
        settings = next(SettingsActivity.class);
        // The button handler is called directly with a null view; it starts the key picker.
        settings.setButtonColors(null);
        picker = Robolectric.buildActivity(ButtonColorSelectActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        idle();
        picker.findViewById(id).performClick();
        // Clicking a key on the picker starts the chooser for that key.
        Intent edit = shadowOf(picker).getNextStartedActivity();
        chooser = Robolectric.buildActivity(ButtonColorChooserActivity.class, edit).setup().get();
        idle();
    }

    void saveAndReturn() {
        // Saves the colour, then returns from settings, so MainActivity receives the settings
        // result.
        chooser.sendColor(null);
        settings.sendback(null);
        returnFrom(settings);
    }

    @Test
    public void pickedKeyIsDrawnWithItsNewColourAndDepth() {
        chooseKey(R.id.b7);
        // The alternative screen is sized after layout.
        assertTrue(((TextView) picker.findViewById(R.id.altscreentext)).getTextSize() > 0);
        assertEquals("7", ((TextView) chooser.findViewById(R.id.displayButton)).getText().toString());
        View colour = chooser.findViewById(R.id.buttoncolchoose);
        View hue = chooser.findViewById(R.id.buttonhuechoose);
        View depth = chooser.findViewById(R.id.buttondepchoose);
        touch(colour, colour.getWidth(), 0);
        // Touching the middle of the hue bar should give about 180 of 360 degrees; the middle of
        // the depth bar gives about 0.5.
        touch(hue, hue.getWidth() / 2f, 1);
        touch(depth, depth.getWidth() / 2f, 1);
        saveAndReturn();

        SharedPreferences saved = activity.getSharedPreferences("newButtonColors", 0);
        float h = saved.getFloat("sevenhue", -1);
        float d = saved.getFloat("sevendepth", -1);
        assertEquals(180, h, 1);
        assertEquals(0.5, d, 0.01);
        // The top colour uses the saved hue at full saturation and value; the bottom one uses the
        // saved depth as its value, so it is darker.
        assertArrayEquals(new int[]{Color.HSVToColor(new float[]{h, 1, 1}), Color.HSVToColor(new float[]{h, 1, d})}, keyColours(R.id.b7));
    }

    @Test
    public void sampleKeyCopiesAnotherKeysLook() {
        chooseKey(R.id.b7);
        // Tapping the equals sample copies that key's look to key 7.
        chooser.findViewById(android.R.id.content).findViewWithTag("equals").performClick();
        saveAndReturn();
        assertArrayEquals(keyColours(R.id.eq), keyColours(R.id.b7));
    }
}
