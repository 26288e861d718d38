/*
 * Shows a two-button popup (dialogP and dialogC) just above MainActivity's COSButton. A tap plays
 * the click sound, reports the button's tag to the host through DialogListener and closes the
 * popup. The host must be a MainActivity, because of the cast in onCreateView, and must also
 * implement DialogListener, because of the cast in onClick. A popup rebuilt from saved state
 * dismisses itself instead of showing again.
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

public class FactorialDialogFragment extends DialogFragment implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the Dialog is created, for it to take effect.
        setStyle(STYLE_NORMAL, R.style.Dialogtheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_factorial, container, false);
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular.ttf");
        v.findViewById(R.id.dialogP).setOnClickListener(this);
        ((TextView) v.findViewById(R.id.dialogP)).setTypeface(tf);
        ((TextView) v.findViewById(R.id.dialogP)).setTextSize(MainActivity.defaultButtonTextSize);
        ((TextView) v.findViewById(R.id.dialogP)).setHeight(MainActivity.dialogHeight);
        v.findViewById(R.id.dialogC).setOnClickListener(this);
        ((TextView) v.findViewById(R.id.dialogC)).setTypeface(tf);
        ((TextView) v.findViewById(R.id.dialogC)).setTextSize(MainActivity.defaultButtonTextSize);
        ((TextView) v.findViewById(R.id.dialogC)).setHeight(MainActivity.dialogHeight);
        // getDialog() is used here, so this fragment must be shown as a dialog.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        Button button = ((MainActivity) getActivity()).COSButton;
        window.setGravity(Gravity.TOP);//position dialog relative to the button
        int[] location = new int[2];
        button.getLocationOnScreen(location);
        // With TOP gravity, y is measured from the top. A button whose top is at 800 px and whose
        // height is 100 px puts the popup at 800 - 40 = 760.
        wlp.y = (int) (location[1] - button.getHeight() * 0.4);
        window.setAttributes(wlp);
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        return v;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        // With no Dialog present, this turns off dialog handling before super runs.
        if (getDialog() == null)
            setShowsDialog(false);
        super.onActivityCreated(bundle);
    }

    @Override
    public void onClick(View v) {
        ButtonClick.playSound();
        DialogListener f = (DialogListener) getActivity();
        if (f != null) {
            // The tag is sent here, while the fraction and hyp popups send the button's visible
            // text.
            f.onDialogResult(v.getTag().toString());
        }
        dismiss();
    }
}
