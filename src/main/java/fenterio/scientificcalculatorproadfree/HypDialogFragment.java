/*
 * Shows a three-button popup (dialogcosech, dialogsech, dialogcoth) placed above MainActivity's
 * COSButton. Each button gets the Roboto font, the default button text size and the dialog height
 * from MainActivity. A tap plays the click sound, sends the button's displayed text to the host
 * through DialogListener and closes the popup. The host must be a MainActivity and must implement
 * DialogListener. A popup recreated from saved state dismisses itself.
 */
package fenterio.scientificcalculatorproadfree;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public class HypDialogFragment extends DialogFragment implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Dialogtheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_hyp, container, false);
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular.ttf");
        // The fragment is the click listener for all three buttons, and onClick tells them apart
        // only by their text.
        v.findViewById(R.id.dialogcosech).setOnClickListener(this);
        ((TextView) v.findViewById(R.id.dialogcosech)).setTypeface(tf);
        ((TextView) v.findViewById(R.id.dialogcosech)).setTextSize(MainActivity.defaultButtonTextSize);
        ((TextView) v.findViewById(R.id.dialogcosech)).setHeight(MainActivity.dialogHeight);
        v.findViewById(R.id.dialogsech).setOnClickListener(this);
        ((TextView) v.findViewById(R.id.dialogsech)).setTypeface(tf);
        ((TextView) v.findViewById(R.id.dialogsech)).setTextSize(MainActivity.defaultButtonTextSize);
        ((TextView) v.findViewById(R.id.dialogsech)).setHeight(MainActivity.dialogHeight);
        v.findViewById(R.id.dialogcoth).setOnClickListener(this);
        ((TextView) v.findViewById(R.id.dialogcoth)).setTypeface(tf);
        ((TextView) v.findViewById(R.id.dialogcoth)).setTextSize(MainActivity.defaultButtonTextSize);
        ((TextView) v.findViewById(R.id.dialogcoth)).setHeight(MainActivity.dialogHeight);
        // getDialog() must be non-null here, so the fragment has to be shown as a dialog.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        Button button = ((MainActivity) getActivity()).COSButton;
        window.setGravity(Gravity.TOP);//position dialog relative to the button
        int[] location = new int[2];
        button.getLocationOnScreen(location);
        // The offset is 1.6 button heights above the button's top. A top at 800 px with a 100 px
        // height gives y = 800 - 160 = 640.
        wlp.y = (int) (location[1] - button.getHeight() * 1.6);
        window.setAttributes(wlp);
        // After recreation, the popup closes instead of reappearing at a position computed for the
        // old layout.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        return v;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        // When there is no Dialog, dialog handling is turned off before super runs.
        if (getDialog() == null)
            setShowsDialog(false);
        super.onActivityCreated(bundle);
    }

    @Override
    public void onClick(View v) {
        ButtonClick.playSound();
        DialogListener f = (DialogListener) getActivity();
        if (f != null) {
            // The host receives the visible label, so changing a button's text changes the value
            // that gets passed on.
            f.onDialogResult(((TextView) v).getText().toString());
        }
        dismiss();
    }
}
