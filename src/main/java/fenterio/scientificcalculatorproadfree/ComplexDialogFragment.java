/*
 * Shows a small dialog of ten buttons. Five save the current complex answer into one of five
 * stored slots, and five hand a slot's label to the calculator; those five also preview the slot's
 * value on a long press. Saved values go both into the shared static fields of Constants and into
 * the host activity's private preferences, so the host must be MainActivity and must be alive at
 * click time. The window is placed in onStart, once it exists, relative to MainActivity's
 * COSButton.
 */
package fenterio.scientificcalculatorproadfree;

import GarleFen.MathObject;

import android.content.Context;
import android.content.SharedPreferences;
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
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

/**
 * Every button's click and long click come back to this one instance, and the view id or tag tells
 * the buttons apart.
 */
public class ComplexDialogFragment extends DialogFragment implements View.OnClickListener, View.OnLongClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, or it has no effect.
        setStyle(STYLE_NORMAL, R.style.Dialogtheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_complex, container, false);

        // The font is loaded once per view creation and shared by all ten buttons.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular.ttf" );

        // The five save buttons get only a click listener; their tag, not their id, later picks
        // the slot. Sizes come from MainActivity statics, so all dialogs share one button size.
        rootView.findViewById(R.id.dialogtoz1).setOnClickListener(this);
        ((TextView) rootView.findViewById(R.id.dialogtoz1)).setTypeface(font);
        ((TextView) rootView.findViewById(R.id.dialogtoz1)).setTextSize(MainActivity.defaultButtonTextSize);
        ((TextView) rootView.findViewById(R.id.dialogtoz1)).setHeight(MainActivity.dialogHeight);

        rootView.findViewById(R.id.dialogtoz2).setOnClickListener(this);
        ((TextView) rootView.findViewById(R.id.dialogtoz2)).setTypeface(font);
        ((TextView) rootView.findViewById(R.id.dialogtoz2)).setTextSize(MainActivity.defaultButtonTextSize);
        ((TextView) rootView.findViewById(R.id.dialogtoz2)).setHeight(MainActivity.dialogHeight);

        rootView.findViewById(R.id.dialogtoz3).setOnClickListener(this);
        ((TextView)rootView.findViewById(R.id.dialogtoz3)).setTypeface(font);
        ((TextView)rootView.findViewById(R.id.dialogtoz3)).setTextSize(MainActivity.defaultButtonTextSize);
        ((TextView) rootView.findViewById(R.id.dialogtoz3)).setHeight(MainActivity.dialogHeight);

        rootView.findViewById(R.id.dialogtoz4).setOnClickListener(this);
        ((TextView)rootView.findViewById(R.id.dialogtoz4)).setTypeface(font);
        ((TextView)rootView.findViewById(R.id.dialogtoz4)).setTextSize(MainActivity.defaultButtonTextSize);
        ((TextView)rootView.findViewById(R.id.dialogtoz4)).setHeight(MainActivity.dialogHeight);

        rootView.findViewById(R.id.dialogtoz5).setOnClickListener(this);
        ((TextView)rootView.findViewById(R.id.dialogtoz5)).setTypeface(font);
        ((TextView)rootView.findViewById(R.id.dialogtoz5)).setTextSize(MainActivity.defaultButtonTextSize);
        ((TextView)rootView.findViewById(R.id.dialogtoz5)).setHeight(MainActivity.dialogHeight);

        // The slot buttons also get a long-click listener, which shows the stored value without
        // closing the dialog.
        rootView.findViewById(R.id.dialogz1).setOnClickListener(this);
        rootView.findViewById(R.id.dialogz1).setOnLongClickListener(this);
        ((TextView)rootView.findViewById(R.id.dialogz1)).setTypeface(font);
        ((TextView)rootView.findViewById(R.id.dialogz1)).setTextSize(MainActivity.defaultButtonTextSize);
        ((TextView)rootView.findViewById(R.id.dialogz1)).setHeight(MainActivity.dialogHeight);

        rootView.findViewById(R.id.dialogz2).setOnClickListener(this);
        rootView.findViewById(R.id.dialogz2).setOnLongClickListener(this);
        ((TextView)rootView.findViewById(R.id.dialogz2)).setTypeface(font);
        ((TextView)rootView.findViewById(R.id.dialogz2)).setTextSize(MainActivity.defaultButtonTextSize);
        ((TextView)rootView.findViewById(R.id.dialogz2)).setHeight(MainActivity.dialogHeight);

        rootView.findViewById(R.id.dialogz3).setOnClickListener(this);
        rootView.findViewById(R.id.dialogz3).setOnLongClickListener(this);
        ((TextView)rootView.findViewById(R.id.dialogz3)).setTypeface(font);
        ((TextView)rootView.findViewById(R.id.dialogz3)).setTextSize(MainActivity.defaultButtonTextSize);
        ((TextView)rootView.findViewById(R.id.dialogz3)).setHeight(MainActivity.dialogHeight);

        rootView.findViewById(R.id.dialogz4).setOnClickListener(this);
        rootView.findViewById(R.id.dialogz4).setOnLongClickListener(this);
        ((TextView)rootView.findViewById(R.id.dialogz4)).setTypeface(font);
        ((TextView)rootView.findViewById(R.id.dialogz4)).setTextSize(MainActivity.defaultButtonTextSize);
        ((TextView)rootView.findViewById(R.id.dialogz4)).setHeight(MainActivity.dialogHeight);

        rootView.findViewById(R.id.dialogz5).setOnClickListener(this);
        rootView.findViewById(R.id.dialogz5).setOnLongClickListener(this);
        ((TextView)rootView.findViewById(R.id.dialogz5)).setTypeface(font);
        ((TextView)rootView.findViewById(R.id.dialogz5)).setTextSize(MainActivity.defaultButtonTextSize);
        ((TextView)rootView.findViewById(R.id.dialogz5)).setHeight(MainActivity.dialogHeight);

        // After a configuration change the restored dialog closes at once instead of being
        // rebuilt; allowing state loss lets this run after state was saved.
        if (savedInstanceState != null) {
            // Drop the dialog when restored from saved state
            dismissAllowingStateLoss();
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        // With no dialog, showsDialog is switched off before the base call, so the base class does
        // not try to attach the view to a dialog that does not exist.
        if(getDialog() == null)
            setShowsDialog(false);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart(){
        super.onStart();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Button button = ((MainActivity) getActivity()).COSButton;
        // With top gravity, params.y is an offset from the top of the screen.
        window.setGravity(Gravity.TOP);
        int[] location = new int[2];
        button.getLocationOnScreen(location);
        // The dialog's top sits 0.6 of a button height above the button's top edge; e.g. a button
        // at y=1200 that is 100 pixels tall gives 1200 - 60 = 1140.
        params.y = (int) (location[1] - 0.6 * button.getHeight());
        // The dim level comes from MainActivity, so every dialog dims the screen alike.
        params.dimAmount = MainActivity.dialogDim;
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        // The sound plays before the null check, so it plays even when the dialog only closes.
        ButtonClick.playSound();
        int id = v.getId();
        MainActivity activity = (MainActivity) getActivity();
        // With no host activity there is nowhere to send a result or store preferences, so the
        // dialog just closes.
        if (null == activity) {
            dismiss();
            return;
        }
        // Any button that is not one of the five slot buttons is treated as a save button.
        if (id != R.id.dialogz1 && id != R.id.dialogz2 && id != R.id.dialogz3 && id != R.id.dialogz4 && id != R.id.dialogz5) {
            // store the current complex answer in the slot named by the button's tag
            MathObject answer = Constants.complexAnswer;
            SharedPreferences sharedPref = activity.getPreferences(Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            // Save buttons must carry a tag. Each tag writes the answer's string form under its
            // own preferences key and points the matching static slot at the same object; a tag
            // other than z1 to z5 writes nothing.
            switch (v.getTag().toString()) {
                case "z1":
                    editor.putString("z1n", answer.toString());
                    Constants.z1 = answer;
                    break;
                case "z2":
                    editor.putString("z2n", answer.toString());
                    Constants.z2 = answer;
                    break;
                case "z3":
                    editor.putString("z3n", answer.toString());
                    Constants.z3 = answer;
                    break;
                case "z4":
                    editor.putString("z4n", answer.toString());
                    Constants.z4 = answer;
                    break;
                case "z5":
                    editor.putString("z5n", answer.toString());
                    Constants.z5 = answer;
                    break;
                default:
                    break;
            }
            // apply() writes in the background, but the static slot is already updated, so later
            // reads in this process see the new value at once.
            editor.apply();

        } else {
            // A slot button hands its visible label text to the activity's onDialogResult.
            activity.onDialogResult(((TextView) v).getText().toString());
        }
        // Both branches close the dialog, so each open takes exactly one click.
        dismiss();
    }

    @Override
    public boolean onLongClick(View v) {
        // The text starts empty, so an id outside the five slot buttons shows an empty toast.
        String output = "";
        int id = v.getId();
        MainActivity activity = (MainActivity) getActivity();

        switch (id) {
            case R.id.dialogz1:
                // The slot's value is formatted by complexOutput and then spaced by
                // setAnswerSpacer, both from MainActivity.
                output = MainActivity.setAnswerSpacer(MainActivity.complexOutput(Constants.z1));
                break;
            case R.id.dialogz2:
                output = MainActivity.setAnswerSpacer(MainActivity.complexOutput(Constants.z2));
                break;
            case R.id.dialogz3:
                output = MainActivity.setAnswerSpacer(MainActivity.complexOutput(Constants.z3));
                break;
            case R.id.dialogz4:
                output = MainActivity.setAnswerSpacer(MainActivity.complexOutput(Constants.z4));
                break;
            case R.id.dialogz5:
                output = MainActivity.setAnswerSpacer(MainActivity.complexOutput(Constants.z5));
        }
        if (null != activity) {
            // The toast text is half the answer box size and appears at the top, offset by
            // MainActivity.toastPos.
            activity.customToast(Toast.LENGTH_SHORT, 0, output, activity.defaultAnswerBoxTextSize * 0.5f, Gravity.TOP, 0, MainActivity.toastPos);
        }
        // Returning true consumes the long press, so no click follows and the dialog stays open.
        return true;
    }
}
