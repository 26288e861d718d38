package fenterio.scientificcalculatorproadfree;

/**
 * Receives the choice of a popup. MainActivity types it into the equation; SettingsActivity reads
 * the discard confirmation "yes".
 */
public interface DialogListener {
    void onDialogResult(String s);
}
