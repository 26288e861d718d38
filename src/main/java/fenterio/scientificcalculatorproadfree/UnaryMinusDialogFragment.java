/*
 * Pops up a single unary-minus button below the activity's COS button and reports its label when
 * tapped. Styling, placement and the tap path match the trig dialog: bundled font, MainActivity's
 * static text size and height, a TOP-gravity y offset taken from the COS button, then click sound,
 * DialogListener callback and dismiss.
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

public class UnaryMinusDialogFragment extends DialogFragment implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialogtheme);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
        {
        View view = inflater.inflate(R.layout.dialog_unaryminus, container, false);

            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular.ttf");

            view.findViewById(R.id.dialogunaryminus).setOnClickListener(this);
            ((TextView)view.findViewById(R.id.dialogunaryminus)).setTypeface(font);
            ((TextView)view.findViewById(R.id.dialogunaryminus)).setTextSize(MainActivity.defaultButtonTextSize);
            ((TextView)view.findViewById(R.id.dialogunaryminus)).setHeight(MainActivity.dialogHeight);

             Window window = getDialog().getWindow();

            WindowManager.LayoutParams wlp = window.getAttributes();

            Button button = ((MainActivity) getActivity()).COSButton;
            window.setGravity(Gravity.TOP);

            // Place the dialog below the COS button
            int [] buttonCoord = new int [2];

            button.getLocationOnScreen(buttonCoord);

            // A button top at 1000 with height 100 gives 1000 + 360 = 1360, so the dialog's top
            // edge sits 2.6 button heights below the button's bottom edge.
            wlp.y = (int) (buttonCoord[1] + (button.getHeight() * 3.6) );

            window.setAttributes(wlp);


        if (savedInstanceState != null) {
            // Dismiss a dialog restored from saved state
            dismissAllowingStateLoss();
        }

        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Without a dialog, show the fragment as a plain view
        if (getDialog() == null) {
            setShowsDialog(false);
        }
        // The flag must be changed before super.onActivityCreated, which reads it to decide
        // whether to put the view into a dialog.
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onClick(View v) {

        ButtonClick.playSound();
        DialogListener listener = (DialogListener) getActivity();
        // With no attached activity nothing is reported, but the dialog is still dismissed.
        if (listener != null)
            listener.onDialogResult(((TextView)v).getText().toString());
        dismiss();
    }

}
