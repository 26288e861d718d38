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
 * Popup of the probability distributions. A click passes the button's tag, the function's
 * token, to the host, which types it with its "(". The popup then closes.
 */
public class DistributionDialogFragment extends DialogFragment implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Dialogtheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_distribution, container, false);
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular.ttf");
        for (int id : new int[]{R.id.dialognormal, R.id.dialoginvnormal, R.id.dialogbinomial, R.id.dialogpoisson, R.id.dialogt, R.id.dialogF, R.id.dialogchi2, R.id.dialogexponential, R.id.dialoggeometric}) {
            v.findViewById(id).setOnClickListener(this);
            ((TextView) v.findViewById(id)).setTypeface(tf);
            ((TextView) v.findViewById(id)).setTextSize(MainActivity.defaultButtonTextSize);
            ((TextView) v.findViewById(id)).setHeight(MainActivity.dialogHeight);
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        Button button = ((MainActivity) getActivity()).COSButton;
        window.setGravity(Gravity.TOP);//position dialog relative to the button
        int[] points = new int[2];
        button.getLocationOnScreen(points);
        wlp.y = (int) (points[1] - button.getHeight() * 2);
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
