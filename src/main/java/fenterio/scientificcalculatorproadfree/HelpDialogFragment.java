/*
 * Shows a non-cancelable help popup. The text comes from the "helpText" argument, and there is a
 * "don't show again" checkbox. The popup is sized to 80% by 50% of the display and offset 10% from
 * the left and 25% from the top, which centres it. Pressing closeHelp plays the click sound,
 * passes the checkbox state to the host through HelpListener and dismisses the popup. Tapping the
 * checkbox itself only plays the sound.
 */
package fenterio.scientificcalculatorproadfree;

import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public class HelpDialogFragment extends DialogFragment implements View.OnClickListener {

    String helpText;
    CheckBox checkBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Dialogtheme);
        // getArguments() must be non-null, so the popup has to be created with an arguments
        // bundle. A missing key leaves helpText null.
        helpText = getArguments().getString("helpText");
        // Back presses and outside touches cannot close the popup, so onHelpClose is reached only
        // through the close button.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_help, container, false);
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular.ttf");
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialogtophelp);
        Point point = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(point);
        // On a 1080x1920 display the box is 864x960, and the window is offset x=108, y=480. That
        // leaves equal margins on each side.
        layout.setLayoutParams(new LinearLayout.LayoutParams((int) (point.x * 0.8), (int) (point.y * 0.5)));
        v.findViewById(R.id.closeHelp).setOnClickListener(this);
        checkBox = (CheckBox) v.findViewById(R.id.dontShowHelp);
        Window window = getDialog().getWindow();
        v.findViewById(R.id.dontShowHelp).setOnClickListener(new CheckBoxClick());
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setGravity(Gravity.LEFT | Gravity.TOP);//position dialog fragment
        wlp.x = (int) (point.x * 0.1);
        wlp.y = (int) (point.y * 0.25);
        window.setAttributes(wlp);
        ((TextView) v.findViewById(R.id.helpText)).setTypeface(tf);
        // With no text argument, the layout's own text stays in place.
        if (helpText != null) {
            ((TextView) v.findViewById(R.id.helpText)).setText(helpText);
        }
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        return v;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (getDialog() == null)
            setShowsDialog(false);
        super.onActivityCreated(bundle);
    }

    @Override
    public void onClick(View v) {
        ButtonClick.playSound();
        HelpListener f = (HelpListener) getActivity();
        if (f != null) {
            // checkBox is assigned in onCreateView, and this relies on that. Its checked state is
            // read only at close time.
            f.onHelpClose(checkBox.isChecked());
        }
        dismiss();
    }

    /**
     * The checkbox toggles itself, so this listener adds only the click sound.
     */
    public class CheckBoxClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            ButtonClick.playSound();
        }
    }

    public interface HelpListener {
        public void onHelpClose(boolean doNotShow);
    }
}
