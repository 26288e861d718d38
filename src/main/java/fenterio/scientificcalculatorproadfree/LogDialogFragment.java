/*
 * Shows a dialog of eight buttons, each loaded from the dialog_log layout and styled with a Roboto
 * font plus text size and height taken from MainActivity's static fields. The dialog is placed
 * above the activity's COSButton. Tapping a button plays a click sound, hands that button's label
 * text to the host through DialogListener.onDialogResult, then closes the dialog. The host must be
 * a MainActivity, because of a cast in onCreateView, and must implement DialogListener, because of
 * a cast in onClick.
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

public class LogDialogFragment extends DialogFragment implements View.OnClickListener
{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom theme is set here because setStyle only takes effect if called before the
        // dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialogtheme);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.dialog_log, container, false);
        // The font is read from the app's assets each time the view is built, so
        // Roboto-Regular.ttf must be present there.
        Typeface roboto = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular.ttf");

        // All eight ids share this fragment as their listener, and onClick casts the tapped view
        // to TextView, so every id must be a TextView or a subclass of it.
        v.findViewById(R.id.dialoglog2).setOnClickListener(this);
        ((TextView) v.findViewById(R.id.dialoglog2)).setTypeface(roboto);
        ((TextView) v.findViewById(R.id.dialoglog2)).setTextSize(MainActivity.defaultButtonTextSize);
        ((TextView) v.findViewById(R.id.dialoglog2)).setHeight(MainActivity.dialogHeight);

        v.findViewById(R.id.dialoglog3).setOnClickListener(this);
        ((TextView) v.findViewById(R.id.dialoglog3)).setTypeface(roboto);
        ((TextView) v.findViewById(R.id.dialoglog3)).setTextSize(MainActivity.defaultButtonTextSize);
        ((TextView) v.findViewById(R.id.dialoglog3)).setHeight(MainActivity.dialogHeight);

        v.findViewById(R.id.dialoglog4).setOnClickListener(this);
        ((TextView) v.findViewById(R.id.dialoglog4)).setTypeface(roboto);
        ((TextView) v.findViewById(R.id.dialoglog4)).setTextSize(MainActivity.defaultButtonTextSize);
        ((TextView) v.findViewById(R.id.dialoglog4)).setHeight(MainActivity.dialogHeight);

        v.findViewById(R.id.dialoglog5).setOnClickListener(this);
        ((TextView) v.findViewById(R.id.dialoglog5)).setTypeface(roboto);
        ((TextView) v.findViewById(R.id.dialoglog5)).setTextSize(MainActivity.defaultButtonTextSize);
        ((TextView) v.findViewById(R.id.dialoglog5)).setHeight(MainActivity.dialogHeight);

        v.findViewById(R.id.dialoglog6).setOnClickListener(this);
        ((TextView) v.findViewById(R.id.dialoglog6)).setTypeface(roboto);
        ((TextView) v.findViewById(R.id.dialoglog6)).setTextSize(MainActivity.defaultButtonTextSize);
        ((TextView) v.findViewById(R.id.dialoglog6)).setHeight(MainActivity.dialogHeight);

        v.findViewById(R.id.dialoglog7).setOnClickListener(this);
        ((TextView) v.findViewById(R.id.dialoglog7)).setTypeface(roboto);
        ((TextView) v.findViewById(R.id.dialoglog7)).setTextSize(MainActivity.defaultButtonTextSize);
        ((TextView) v.findViewById(R.id.dialoglog7)).setHeight(MainActivity.dialogHeight);

        v.findViewById(R.id.dialoglog8).setOnClickListener(this);
        ((TextView) v.findViewById(R.id.dialoglog8)).setTypeface(roboto);
        ((TextView) v.findViewById(R.id.dialoglog8)).setTextSize(MainActivity.defaultButtonTextSize);
        ((TextView) v.findViewById(R.id.dialoglog8)).setHeight(MainActivity.dialogHeight);

        v.findViewById(R.id.dialoglog9).setOnClickListener(this);
        ((TextView) v.findViewById(R.id.dialoglog9)).setTypeface(roboto);
        ((TextView) v.findViewById(R.id.dialoglog9)).setTextSize(MainActivity.defaultButtonTextSize);
        ((TextView) v.findViewById(R.id.dialoglog9)).setHeight(MainActivity.dialogHeight);

        final Window window = getDialog().getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        // This cast fails with an exception if the fragment is hosted by any activity other than
        // MainActivity.
        Button anchor = ((MainActivity) getActivity()).COSButton;
        window.setGravity(Gravity.TOP);
        final int[] xyButton = new int[2];
        anchor.getLocationOnScreen(xyButton);
        // With TOP gravity, y is the offset from the top of the screen, so the dialog sits three
        // button heights above the anchor. For example, an anchor at screen y 900 that is 100 tall
        // gives y = 600.
        params.y = xyButton[1] - (anchor.getHeight() * 3);
        window.setAttributes(params);

        // When the fragment is being recreated from saved state, the dialog closes instead of
        // reappearing.
        if (savedInstanceState != null)
        {
            this.dismissAllowingStateLoss();
        }

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // With no dialog present, turning off showsDialog before calling super keeps the base
        // class from treating the fragment as a dialog.
        if (getDialog() == null)
        {
            setShowsDialog(false);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        ButtonClick.playSound();
        // getActivity() is null once the fragment is detached; in that case no result is
        // delivered, but the dialog is still dismissed.
        DialogListener activity = (DialogListener) getActivity();
        if (activity != null)
            activity.onDialogResult(((TextView) v).getText().toString());
        this.dismiss();
    }
}
