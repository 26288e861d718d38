/*
 * Pops up cosec, sec and cot buttons and reports the one tapped. onCreateView gives each button
 * the bundled font and the text size and height held as MainActivity statics, then moves the
 * window relative to the activity's COS button. A tap plays the click sound, passes the button's
 * label to the host through DialogListener and closes the dialog. The host must be a MainActivity
 * that implements DialogListener, or the casts throw.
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

public class TrigDialogFragment extends DialogFragment implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is built, for the theme to apply to it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialogtheme);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
        {
        View view = inflater.inflate(R.layout.dialog_trig, container, false);

            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular.ttf");

            view.findViewById(R.id.dialogcosec).setOnClickListener(this);
            ((TextView)view.findViewById(R.id.dialogcosec)).setTypeface(font);
            ((TextView)view.findViewById(R.id.dialogcosec)).setTextSize(MainActivity.defaultButtonTextSize);
            ((TextView)view.findViewById(R.id.dialogcosec)).setHeight(MainActivity.dialogHeight);

            view.findViewById(R.id.dialogsec).setOnClickListener(this);
            ((TextView)view.findViewById(R.id.dialogsec)).setTypeface(font);
            ((TextView)view.findViewById(R.id.dialogsec)).setTextSize(MainActivity.defaultButtonTextSize);
            ((TextView)view.findViewById(R.id.dialogsec)).setHeight(MainActivity.dialogHeight);

            view.findViewById(R.id.dialogcot).setOnClickListener(this);
            ((TextView)view.findViewById(R.id.dialogcot)).setTypeface(font);
            ((TextView)view.findViewById(R.id.dialogcot)).setTextSize(MainActivity.defaultButtonTextSize);
            ((TextView)view.findViewById(R.id.dialogcot)).setHeight(MainActivity.dialogHeight);

            Window window = getDialog().getWindow();

            WindowManager.LayoutParams wlp = window.getAttributes();

            Button button = ((MainActivity)getActivity()).COSButton;
            window.setGravity(Gravity.TOP);

            // Place the dialog just above the COS button
            int [] buttonCoord = new int [2];
            button.getLocationOnScreen(buttonCoord);

            // With TOP gravity, y is measured from the top of the screen. A button at y 1000 with
            // height 100 gives 1000 - 160 = 840, so the dialog's top edge sits 160 pixels above
            // the button's top.
            wlp.y = (int) (buttonCoord[1] - (button.getHeight() * 1.6));

            // Writing the attributes back makes the window apply the new offset.
            window.setAttributes(wlp);


        if (savedInstanceState != null) {
            // Dismiss a dialog restored from saved state
            dismissAllowingStateLoss();
        }

        return view;

    }




    @Override
    public void onClick(View v) {

        ButtonClick.playSound();
        DialogListener listener = (DialogListener) getActivity();
        // getActivity() is null once the fragment is detached. Then nothing is reported, but the
        // dialog still closes.
        if (listener != null)
            listener.onDialogResult(((TextView)v).getText().toString());
        dismiss();
    }

}
