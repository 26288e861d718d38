/*
 * Shows a confirmation dialog whose two buttons, settingcloseno and settingcloseyes, share one
 * onClick. That handler plays the click sound, passes the clicked button's tag text to the host
 * activity through DialogListener.onDialogResult, and then dismisses the dialog, so the activity
 * decides what each answer means.
 */
package fenterio.scientificcalculatorproadfree;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public class SettingWarningDialogFragment extends DialogFragment implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle runs in onCreate, before the dialog is built, which the base class requires for
        // the theme to take effect.
        setStyle(STYLE_NORMAL, R.style.Dialogtheme);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_setting_warning, container, false);
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular.ttf");

        v.findViewById(R.id.settingcloseno).setOnClickListener(this);
        v.findViewById(R.id.settingcloseyes).setOnClickListener(this);

        final TextView tv = (TextView) v.findViewById(R.id.settingwarningtext);
        tv.setTypeface(tf);

        return v;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // When no dialog exists, showsDialog is turned off before super runs, so the base class
        // does not try to attach the view to a dialog.
        if (getDialog() == null) {
            setShowsDialog(false);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        ButtonClick.playSound();
        DialogListener activity = (DialogListener) getActivity();
        if (activity != null) {
            // The host must implement DialogListener and each button needs a tag, or the cast or
            // toString() throws; dismiss still runs when the activity is null.
            activity.onDialogResult(v.getTag().toString());
        }
        dismiss();
    }
}
