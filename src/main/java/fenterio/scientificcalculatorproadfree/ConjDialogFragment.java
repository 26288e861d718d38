/*
 * Offers three buttons, each of which sends its own label to the host activity as a DialogListener
 * result and then closes the dialog. Unlike the complex dialog, it positions its window in
 * onCreateView, 2.7 button heights above the top of MainActivity's COSButton, and it sets no dim
 * amount. Placing the window casts the activity to MainActivity, so the host must be one.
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

public class ConjDialogFragment extends DialogFragment implements View.OnClickListener {
        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // The style is set in onCreate, before the dialog is built.
                setStyle(STYLE_NORMAL, R.style.Dialogtheme);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                View rootView = inflater.inflate(R.layout.dialog_conj, container, false);

                Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular.ttf" );

                // Each button shares the asset font and takes its text size and height from
                // MainActivity.
                rootView.findViewById(R.id.dialogconjugate).setOnClickListener(this);
                ((TextView)rootView.findViewById(R.id.dialogconjugate)).setTypeface(font);
                ((TextView)rootView.findViewById(R.id.dialogconjugate)).setTextSize(MainActivity.defaultButtonTextSize);
                ((TextView) rootView.findViewById(R.id.dialogconjugate)).setHeight(MainActivity.dialogHeight);

                rootView.findViewById(R.id.dialogRe).setOnClickListener(this);
                ((TextView)rootView.findViewById(R.id.dialogRe)).setTypeface(font);
                ((TextView)rootView.findViewById(R.id.dialogRe)).setTextSize(MainActivity.defaultButtonTextSize);
                ((TextView) rootView.findViewById(R.id.dialogRe)).setHeight(MainActivity.dialogHeight);

                rootView.findViewById(R.id.dialogIm).setOnClickListener(this);
                ((TextView)rootView.findViewById(R.id.dialogIm)).setTypeface(font);
                ((TextView)rootView.findViewById(R.id.dialogIm)).setTextSize(MainActivity.defaultButtonTextSize);
                ((TextView) rootView.findViewById(R.id.dialogIm)).setHeight(MainActivity.dialogHeight);

                // set window params & position
                Window window = getDialog().getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                Button button = ((MainActivity) getActivity()).COSButton;
                window.setGravity(Gravity.TOP);
                int[] location = new int[2];
                button.getLocationOnScreen(location);
                // Top gravity makes y count from the screen top; e.g. a button at y=1200 that is
                // 100 pixels tall gives 1200 - 270 = 930.
                params.y = (int) (location[1] - 2.7 * button.getHeight());
                window.setAttributes(params);

                // Restored after a configuration change, the dialog closes at once instead of
                // reappearing.
                if (savedInstanceState != null) {
                        // Drop the dialog when restored from saved state
                        dismissAllowingStateLoss();
                }

                return rootView;
        }

        @Override
        public void onActivityCreated(final Bundle savedInstanceState) {
                // With no dialog, showsDialog is turned off before the base call.
                if(getDialog() == null)
                        setShowsDialog(false);
                super.onActivityCreated(savedInstanceState);
        }

        @Override
        public void onClick(View v) {
                ButtonClick.playSound();
                // The cast needs the activity to implement DialogListener; with a null activity no
                // result is sent, but the dialog still closes.
                DialogListener callback = (DialogListener)getActivity();
                if (callback != null) {
                        // The label text itself is the result, so changing a button's text in the
                        // layout changes what the activity receives.
                        callback.onDialogResult(((TextView) v).getText().toString());
                }
                dismiss();
        }
}
