/*
 * Shows a one-button popup (dialogpercent) placed above MainActivity's COSButton. A tap plays the
 * click sound, hands the button's displayed text to the host through DialogListener and closes the
 * popup. The host must be a MainActivity and must implement DialogListener. A popup rebuilt from
 * saved state dismisses itself right away.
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

public class FractionDialogFragment extends DialogFragment implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Dialogtheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fraction, container, false);
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular.ttf");
        v.findViewById(R.id.dialogpercent).setOnClickListener(this);
        ((TextView) v.findViewById(R.id.dialogpercent)).setTypeface(tf);
        ((TextView) v.findViewById(R.id.dialogpercent)).setTextSize(MainActivity.defaultButtonTextSize);
        ((TextView) v.findViewById(R.id.dialogpercent)).setHeight(MainActivity.dialogHeight);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        Button button = ((MainActivity) getActivity()).COSButton;
        window.setGravity(Gravity.TOP);//position dialog relative to the button
        int[] location = new int[2];
        button.getLocationOnScreen(location);
        // The offset is 2.7 button heights above the button's top. A top at 800 px with a 100 px
        // height gives y = 800 - 270 = 530.
        wlp.y = (int) (location[1] - button.getHeight() * 2.7);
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
        if (getDialog() == null)
            setShowsDialog(false);
        super.onActivityCreated(bundle);
    }

    @Override
    public void onClick(View v) {
        ButtonClick.playSound();
        DialogListener f = (DialogListener) getActivity();
        if (f != null) {
            // The button's visible text is sent rather than its tag, so the layout text is the
            // value the host receives.
            f.onDialogResult(((TextView) v).getText().toString());
        }
        dismiss();
    }
}
