/*
 * Shows a two-button dialog whose buttons take the Roboto font and the sizes held in MainActivity,
 * and places it relative to MainActivity's COSButton. Tapping either button plays the click
 * feedback, sends that button's text to the host activity's onDialogResult and closes the dialog.
 * The host activity must be a MainActivity, for placement, and a DialogListener, for the result.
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

public class AbsDialogFragment extends DialogFragment implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Dialogtheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.dialog_abs, container, false);
        final Typeface myFont = Typeface.createFromAsset
                (getActivity().getAssets(), "Roboto-Regular.ttf");

        // Both buttons get the same setup: this fragment as click listener, the shared font,
        // MainActivity's button text size and the common dialog row height.
        view.findViewById(R.id.dialoggcd).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.dialoggcd)).setTypeface(myFont);
        ((TextView) view.findViewById(R.id.dialoggcd)).setTextSize
                (MainActivity.defaultButtonTextSize);
        ((TextView) view.findViewById(R.id.dialoggcd)).setHeight(MainActivity.dialogHeight);
        view.findViewById(R.id.dialoglcm).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.dialoglcm)).setTypeface(myFont);
        ((TextView) view.findViewById(R.id.dialoglcm)).setTextSize
                (MainActivity.defaultButtonTextSize);
        ((TextView) view.findViewById(R.id.dialoglcm)).setHeight(MainActivity.dialogHeight);

        // The window is anchored at the top, so lp.y is an offset down from the top of the screen.
        // For example, if COSButton's top is at 1000 px and it is 100 px tall, then y = 1000 - 270
        // = 730.
        final Window window = getDialog().getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        final Button button = ((MainActivity) getActivity()).COSButton;
        window.setGravity(Gravity.TOP);
        int[] location = new int[2];
        button.getLocationOnScreen(location);
        lp.y = (int) (location[1] - (button.getHeight()) * 2.7);
        window.setAttributes(lp);

        // If the fragment is being recreated from saved state, such as after rotation, it closes
        // at once instead of restoring.
        if (savedInstanceState != null) dismissAllowingStateLoss(); // for rotation; saved state lost

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        // This must run before super so the base class does not try to attach the view to a dialog
        // that does not exist.
        if (getDialog() == null) setShowsDialog(false); // no dialog to show, treat as plain fragment
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onClick(View view) {

        ButtonClick.playSound();
        // The result is the tapped view's label text. A null activity skips delivery, but the
        // dialog still closes.
        final DialogListener dialogListener = (DialogListener) getActivity();
        if (dialogListener != null)
            dialogListener.onDialogResult(((TextView) view).getText().toString());
        dismiss();

    }

}
