/*
 * Shows a dialog of seven buttons that share one font, the app's default button text size and a
 * common row height, and places it near the top of the screen relative to the host's cos button. A
 * tap on any of them plays the click sound, passes that button's tag string to the host activity
 * through DialogListener.onDialogResult, and closes the dialog.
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

public class RandomDialogFragment extends DialogFragment implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is built, which is why it is called in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialogtheme);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_random, container, false);
        // The font is loaded from assets on each view creation and shared by the seven buttons;
        // setTextSize reads the stored size as scaled pixels, while setHeight takes
        // MainActivity.dialogHeight as pixels.
        final Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular.ttf");

        view.findViewById(R.id.dialogran).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.dialogran)).setTypeface(font);
        ((TextView) view.findViewById(R.id.dialogran)).setTextSize(MainActivity.defaultButtonTextSize);
        ((TextView) view.findViewById(R.id.dialogran)).setHeight(MainActivity.dialogHeight);
        view.findViewById(R.id.dialogranint).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.dialogranint)).setTypeface(font);
        ((TextView) view.findViewById(R.id.dialogranint)).setTextSize(MainActivity.defaultButtonTextSize);
        ((TextView) view.findViewById(R.id.dialogranint)).setHeight(MainActivity.dialogHeight);
        view.findViewById(R.id.dialogranB).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.dialogranB)).setTypeface(font);
        ((TextView) view.findViewById(R.id.dialogranB)).setTextSize(MainActivity.defaultButtonTextSize);
        ((TextView) view.findViewById(R.id.dialogranB)).setHeight(MainActivity.dialogHeight);
        view.findViewById(R.id.dialogranN).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.dialogranN)).setTypeface(font);
        ((TextView) view.findViewById(R.id.dialogranN)).setTextSize(MainActivity.defaultButtonTextSize);
        ((TextView) view.findViewById(R.id.dialogranN)).setHeight(MainActivity.dialogHeight);
        view.findViewById(R.id.dialogranP).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.dialogranP)).setTypeface(font);
        ((TextView) view.findViewById(R.id.dialogranP)).setTextSize(MainActivity.defaultButtonTextSize);
        ((TextView) view.findViewById(R.id.dialogranP)).setHeight(MainActivity.dialogHeight);
        view.findViewById(R.id.dialogranE).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.dialogranE)).setTypeface(font);
        ((TextView) view.findViewById(R.id.dialogranE)).setTextSize(MainActivity.defaultButtonTextSize);
        ((TextView) view.findViewById(R.id.dialogranE)).setHeight(MainActivity.dialogHeight);
        view.findViewById(R.id.dialogranU).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.dialogranU)).setTypeface(font);
        ((TextView) view.findViewById(R.id.dialogranU)).setTextSize(MainActivity.defaultButtonTextSize);
        ((TextView) view.findViewById(R.id.dialogranU)).setHeight(MainActivity.dialogHeight);

        // For a fragment shown as a dialog, getDialog() is already set when onCreateView runs;
        // shown any other way it is null and this line throws.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Place the dialog at the top, three button heights above the cos button
        Button button = ((MainActivity) getActivity()).COSButton;
        window.setGravity(Gravity.TOP);

        int[] location = new int[2];
        button.getLocationOnScreen(location);
        // location[1] is the cos button's top edge in screen pixels, so a top at 900 px and a
        // height of 120 px give a y offset of 900 - 3 * 120 = 540 from the top.
        params.y = location[1] - 3 * button.getHeight();
        window.setAttributes(params);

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

        // The host must implement DialogListener; the null check covers a fragment already
        // detached from its activity.
        DialogListener activity = (DialogListener) getActivity();
        if (activity != null) {
            // Every button wired to this listener needs a tag in the layout, because toString is
            // called on it unchecked.
            activity.onDialogResult(v.getTag().toString());

        }

        this.dismiss();
    }

}
