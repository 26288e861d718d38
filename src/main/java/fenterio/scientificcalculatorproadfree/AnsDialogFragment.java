/*
 * Provides the memory dialog: five "to" buttons store Constants.answer into slots M1–M5, and five
 * M buttons recall a slot. Tapping a "to" button picks its slot from the view tag, sets the
 * matching Constants field and saves its string under the keys "M1n"–"M5n" in MainActivity's
 * preferences. Tapping an M button sends its label text to MainActivity.onDialogResult.
 * Long-pressing an M button shows the slot's stored value in a toast. The dialog is positioned and
 * dimmed in onStart, and every tap closes it.
 */
package fenterio.scientificcalculatorproadfree;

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

public class AnsDialogFragment extends DialogFragment implements View.OnClickListener, View.OnLongClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Dialogtheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.dialog_ans, container, false);
        final Typeface myFont = Typeface.createFromAsset
                (getActivity().getAssets(), "Roboto-Regular.ttf");

        // The five "to" buttons get only a click listener; their slot is read from their tag, not
        // their id.
        view.findViewById(R.id.dialogtoM1).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.dialogtoM1)).setTypeface(myFont);
        ((TextView) view.findViewById(R.id.dialogtoM1)).setTextSize
                (MainActivity.defaultButtonTextSize);
        ((TextView) view.findViewById(R.id.dialogtoM1)).setHeight(MainActivity.dialogHeight);

        view.findViewById(R.id.dialogtoM2).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.dialogtoM2)).setTypeface(myFont);
        ((TextView) view.findViewById(R.id.dialogtoM2)).setTextSize
                (MainActivity.defaultButtonTextSize);
        ((TextView) view.findViewById(R.id.dialogtoM2)).setHeight(MainActivity.dialogHeight);

        view.findViewById(R.id.dialogtoM3).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.dialogtoM3)).setTypeface(myFont);
        ((TextView) view.findViewById(R.id.dialogtoM3)).setTextSize
                (MainActivity.defaultButtonTextSize);
        ((TextView) view.findViewById(R.id.dialogtoM3)).setHeight(MainActivity.dialogHeight);

        view.findViewById(R.id.dialogtoM4).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.dialogtoM4)).setTypeface(myFont);
        ((TextView) view.findViewById(R.id.dialogtoM4)).setTextSize
                (MainActivity.defaultButtonTextSize);
        ((TextView) view.findViewById(R.id.dialogtoM4)).setHeight(MainActivity.dialogHeight);

        view.findViewById(R.id.dialogtoM5).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.dialogtoM5)).setTypeface(myFont);
        ((TextView) view.findViewById(R.id.dialogtoM5)).setTextSize
                (MainActivity.defaultButtonTextSize);
        ((TextView) view.findViewById(R.id.dialogtoM5)).setHeight(MainActivity.dialogHeight);

        // M buttons also get a long-click listener, which previews their stored value without
        // closing the dialog.
        view.findViewById(R.id.dialogM1).setOnClickListener(this);
        view.findViewById(R.id.dialogM1).setOnLongClickListener(this);
        ((TextView) view.findViewById(R.id.dialogM1)).setTypeface(myFont);
        ((TextView) view.findViewById(R.id.dialogM1)).setTextSize
                (MainActivity.defaultButtonTextSize);
        ((TextView) view.findViewById(R.id.dialogM1)).setHeight(MainActivity.dialogHeight);

        view.findViewById(R.id.dialogM2).setOnClickListener(this);
        view.findViewById(R.id.dialogM2).setOnLongClickListener(this);
        ((TextView) view.findViewById(R.id.dialogM2)).setTypeface(myFont);
        ((TextView) view.findViewById(R.id.dialogM2)).setTextSize
                (MainActivity.defaultButtonTextSize);
        ((TextView) view.findViewById(R.id.dialogM2)).setHeight(MainActivity.dialogHeight);

        view.findViewById(R.id.dialogM3).setOnClickListener(this);
        view.findViewById(R.id.dialogM3).setOnLongClickListener(this);
        ((TextView) view.findViewById(R.id.dialogM3)).setTypeface(myFont);
        ((TextView) view.findViewById(R.id.dialogM3)).setTextSize
                (MainActivity.defaultButtonTextSize);
        ((TextView) view.findViewById(R.id.dialogM3)).setHeight(MainActivity.dialogHeight);

        view.findViewById(R.id.dialogM4).setOnClickListener(this);
        view.findViewById(R.id.dialogM4).setOnLongClickListener(this);
        ((TextView) view.findViewById(R.id.dialogM4)).setTypeface(myFont);
        ((TextView) view.findViewById(R.id.dialogM4)).setTextSize
                (MainActivity.defaultButtonTextSize);
        ((TextView) view.findViewById(R.id.dialogM4)).setHeight(MainActivity.dialogHeight);

        view.findViewById(R.id.dialogM5).setOnClickListener(this);
        view.findViewById(R.id.dialogM5).setOnLongClickListener(this);
        ((TextView) view.findViewById(R.id.dialogM5)).setTypeface(myFont);
        ((TextView) view.findViewById(R.id.dialogM5)).setTextSize
                (MainActivity.defaultButtonTextSize);
        ((TextView) view.findViewById(R.id.dialogM5)).setHeight(MainActivity.dialogHeight);

        // If the fragment is being recreated from saved state, such as after rotation, it closes
        // at once and the state is discarded.
        if (savedInstanceState != null) dismissAllowingStateLoss(); // for rotation; saved state lost

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        // This must run before super so the base class does not attach the view to a missing
        // dialog.
        if (getDialog() == null) setShowsDialog(false); // no dialog to show, treat as plain fragment
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onStart() {

        super.onStart();

        // Placement is done here, when the dialog window is about to show. For example, if
        // COSButton's top is at 1000 px and it is 100 px tall, then y = 1000 - 60 = 940 from the
        // top. The background dim comes from MainActivity.dialogDim.
        final Window window = getDialog().getWindow();

        final WindowManager.LayoutParams lp = window.getAttributes();
        final Button button = ((MainActivity) getActivity()).COSButton;
        window.setGravity(Gravity.TOP);
        int[] location = new int[2];
        button.getLocationOnScreen(location);
        lp.y = (int) (location[1] - (button.getHeight()) * .6); // move dialog a bit higher
        lp.dimAmount = MainActivity.dialogDim;
        window.setAttributes(lp);

    }

    @Override
    public void onClick(View view) {

        ButtonClick.playSound();
        // id first holds the view id, and is then reused for the slot index 0–4 when a "to" button
        // was tapped.
        int id = view.getId();
        final MainActivity activity = (MainActivity) getActivity();

        if (activity != null) {

            // Any view other than the five M buttons is treated as a "to" button, so each such
            // view must carry a tag "M1" to "M5".
            if (id != R.id.dialogM1 && id != R.id.dialogM2 && id != R.id.dialogM3 && id != R.id.dialogM4
                    && id != R.id.dialogM5 ) {

                switch (view.getTag().toString()) {

                    case "M1":
                        id = 0;
                        break;

                    case "M2":
                        id = 1;
                        break;

                    case "M3":
                        id = 2;
                        break;

                    case "M4":
                        id = 3;
                        break;

                    case "M5":
                        id = 4;
                        break;

                    // An unknown tag leaves id at -1. That matches no case below, so nothing is
                    // stored, although the empty edit is still applied.
                    default:
                        id = -1; // impossible
                        break;

                }

                // getPreferences returns the preference file private to the host activity, so
                // MainActivity can read these "Mxn" keys back.
                SharedPreferences preferences = activity.getPreferences(Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();

                switch (id) {

                    case 0:
                        // The slot field gets the answer object itself, and the preference gets
                        // its string form. For example, slot 0 writes "M1n" and sets Constants.M1.
                        editor.putString("M1n", Constants.answer.toString());
                        Constants.M1 = Constants.answer;
                        break;

                    case 1:
                        editor.putString("M2n", Constants.answer.toString());
                        Constants.M2 = Constants.answer;
                        break;

                    case 2:
                        editor.putString("M3n", Constants.answer.toString());
                        Constants.M3 = Constants.answer;
                        break;

                    case 3:
                        editor.putString("M4n", Constants.answer.toString());
                        Constants.M4 = Constants.answer;
                        break;

                    case 4:
                        editor.putString("M5n", Constants.answer.toString());
                        Constants.M5 = Constants.answer;
                        break;

                }

                // apply writes in the background, so the in-memory Constants field is what the
                // rest of the app sees right away.
                editor.apply();

            } else {
                
                // An M button passes its visible label, not the slot value, to MainActivity, which
                // decides what to insert.
                activity.onDialogResult(((TextView) view).getText().toString());
                
            }
            
        }

        // The dialog closes after every tap, even when the activity is gone.
        dismiss();

    }

    @Override
    public boolean onLongClick(View view) {     // set toast for M

        // Only M buttons register this listener, so the default case is not reached in practice
        // and would show an empty toast.
        String str = "";

        switch (view.getId()) {

            case R.id.dialogM1:
                // The slot value is converted with MainActivity.doubleAnswer and then formatted by
                // setAnswerSpacer before it is displayed.
                str = MainActivity.setAnswerSpacer(MainActivity.doubleAnswer(Constants.M1));
                break;

            case R.id.dialogM2:
                str = MainActivity.setAnswerSpacer(MainActivity.doubleAnswer(Constants.M2));
                break;

            case R.id.dialogM3:
                str = MainActivity.setAnswerSpacer(MainActivity.doubleAnswer(Constants.M3));
                break;

            case R.id.dialogM4:
                str = MainActivity.setAnswerSpacer(MainActivity.doubleAnswer(Constants.M4));
                break;

            case R.id.dialogM5:
                str = MainActivity.setAnswerSpacer(MainActivity.doubleAnswer(Constants.M5));
                break;

            default:
                break;

        }

        final MainActivity activity = (MainActivity) getActivity();

        // The toast text is half the answer box text size and is shown near the top at
        // MainActivity.toastPos.
        if (activity != null)
            activity.customToast(Toast.LENGTH_SHORT, 0L, str, .5f *
                            activity.defaultAnswerBoxTextSize,
                    Gravity.TOP, 0, MainActivity.toastPos);
        // Returning true consumes the long press, so the ordinary click, which would store or
        // recall and then close, does not also fire.
        return true;

    }

}
