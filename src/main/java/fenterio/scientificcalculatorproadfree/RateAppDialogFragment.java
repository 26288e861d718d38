/*
 * Shows a dialog that closes through its close or rate button, 80% of the screen wide and placed
 * 10% in from the left and 25% down from the top. Either button plays the click sound, reports the
 * check box state and whether rate was chosen through RateAppListener.onRateClose, then dismisses
 * the dialog.
 */
package fenterio.scientificcalculatorproadfree;

import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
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

public class RateAppDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Public interface to allow RateApp dialog to signal events
     * up to parent activity
     */
    public interface RateAppListener {
        /**
         * Called when the dialog is dismissed
         *
         * @param checked whether the "don't show" check box is checked
         * @param rate    whether the user wants to rate the app
         */
        void onRateClose(boolean checked, boolean rate);
    }

    /**
     * Set only by the rate button and read in the same onClick call, so a close tap reports false.
     */
    boolean rateApp = false;
    CheckBox checkBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialogtheme);
        // Back presses and outside taps do not close the dialog, leaving the two buttons as the
        // user's way out.
        setCancelable(false);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_rate_app, container, false);
        final Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular.ttf");


        LinearLayout row = (LinearLayout) view.findViewById(R.id.dialogtoprate);
        Display display = this.getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // On a screen 1080 px wide the row is 864 px wide; its height follows its content.
        row.setLayoutParams(new LinearLayout.LayoutParams((int) (size.x * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT));



        view.findViewById(R.id.closeRate).setOnClickListener(this);
        view.findViewById(R.id.rateButton).setOnClickListener(this);

        checkBox = view.findViewById(R.id.dontShowRate);
        Window window = getDialog().getWindow();
        // The check box toggles itself; this listener only adds the click sound, and the state is
        // read when a button closes the dialog.
        view.findViewById(R.id.dontShowRate).setOnClickListener(new CheckBoxClick());
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        // The 10% left offset plus 80% width leaves 10% on the right, 108 px each side on a 1080
        // px screen, so the dialog sits centred; y is 480 px on a 1920 px tall screen.
        params.x = (int) (size.x * 0.1);
        params.y = (int) (size.y * 0.25);
        window.setAttributes(params);

        ((TextView) view.findViewById(R.id.rateText)).setTypeface(font);



        // A dialog restored from saved state is dismissed again
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Without a dialog, the fragment is not shown as one
        if (getDialog() == null)
            setShowsDialog(false);

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        ButtonClick.playSound();
        if (v.getId() == R.id.rateButton) {
            rateApp = true;
        }
        // The host must implement RateAppListener or this cast throws; a detached fragment sends
        // no callback but is still dismissed.
        RateAppListener activity = (RateAppListener) getActivity();
        if (activity != null) {
            activity.onRateClose(checkBox.isChecked(), rateApp);
        }
        this.dismiss();
    }

    public class CheckBoxClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            ButtonClick.playSound();
        }
    }
}
