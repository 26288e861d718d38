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

/**
 * Popup of the angle marks: degree, minute, second, radian and gradian. A click passes the
 * button's tag, the mark's token, to the host and closes the popup.
 */
public class DmsDialogFragment extends DialogFragment implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Dialogtheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return picker(inflater, container, savedInstanceState, R.layout.dialog_dms,
                new int[]{R.id.dialogdegree, R.id.dialogminute, R.id.dialogsecond, R.id.dialogradian, R.id.dialoggradian}, 0.4);
    }

    /**
     * Inflates layout, styles its keys as the sibling popups do, and places the popup offset
     * button heights above the top of COSButton. DistributionDialogFragment uses it too.
     */
    View picker(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int layout, int[] keys, double offset) {
        View v = inflater.inflate(layout, container, false);
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular.ttf");
        for (int id : keys) {
            v.findViewById(id).setOnClickListener(this);
            ((TextView) v.findViewById(id)).setTypeface(tf);
            ((TextView) v.findViewById(id)).setTextSize(MainActivity.defaultButtonTextSize);
            ((TextView) v.findViewById(id)).setHeight(MainActivity.dialogHeight);
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        Button button = ((MainActivity) getActivity()).COSButton;
        window.setGravity(Gravity.TOP);//position dialog relative to the button
        int[] location = new int[2];
        button.getLocationOnScreen(location);
        wlp.y = (int) (location[1] - button.getHeight() * offset);
        window.setAttributes(wlp);
        // A restored instance closes itself, as its siblings do.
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
            f.onDialogResult(v.getTag().toString());
        }
        dismiss();
    }
}
