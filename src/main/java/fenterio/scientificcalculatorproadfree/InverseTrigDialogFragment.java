/*
 * Lets the user pick one of three inverse trigonometric function names from a themed dialog. The
 * chosen entry's text is handed to the activity through DialogListener.onDialogResult, and the
 * dialog closes. onCreateView styles the entries and places the window above MainActivity's
 * COSButton, while a fragment rebuilt from saved state closes itself at once.
 */
package fenterio.scientificcalculatorproadfree;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public class InverseTrigDialogFragment extends DialogFragment implements
		OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialogtheme);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.dialog_inversetrig, container,
				false);
		final Typeface Roboto_Regular = Typeface.createFromAsset(
				getActivity().getAssets(), "Roboto-Regular.ttf");
		// All three entries share one listener, font, size and height. The value passed on is each
		// entry's displayed text.
		v.findViewById(R.id.dialogarccosec).setOnClickListener(this);
		((TextView) v.findViewById(R.id.dialogarccosec))
				.setTypeface(Roboto_Regular);
		((TextView) v.findViewById(R.id.dialogarccosec))
				.setTextSize(MainActivity.defaultButtonTextSize);
		((TextView) v.findViewById(R.id.dialogarccosec))
				.setHeight(MainActivity.dialogHeight);

		v.findViewById(R.id.dialogarcsec).setOnClickListener(this);
		((TextView) v.findViewById(R.id.dialogarcsec))
				.setTypeface(Roboto_Regular);
		((TextView) v.findViewById(R.id.dialogarcsec))
				.setTextSize(MainActivity.defaultButtonTextSize);
		((TextView) v.findViewById(R.id.dialogarcsec))
				.setHeight(MainActivity.dialogHeight);

		v.findViewById(R.id.dialogarccot).setOnClickListener(this);
		((TextView) v.findViewById(R.id.dialogarccot))
				.setTypeface(Roboto_Regular);
		((TextView) v.findViewById(R.id.dialogarccot))
				.setTextSize(MainActivity.defaultButtonTextSize);
		((TextView) v.findViewById(R.id.dialogarccot))
				.setHeight(MainActivity.dialogHeight);


		Window window = getDialog().getWindow();
		WindowManager.LayoutParams wmlp = window.getAttributes();

		Button assocButton = ((MainActivity) getActivity()).COSButton;
		window.setGravity(Gravity.TOP);
		int[] location = new int[2];
		assocButton.getLocationOnScreen(location);
		// Gravity TOP makes y an offset from the screen's top, raising the dialog above the
		// button: at y 500 with height 80, 500 - 128 = 372.
		wmlp.y = (int) (location[1] - 1.6 * assocButton.getHeight());

		window.setAttributes(wmlp);

		// A non-null bundle marks a recreated fragment, which is closed rather than shown again.
		if (savedInstanceState != null) {
			dismissAllowingStateLoss();
		}
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// This clears showsDialog before the base call when no dialog exists, so DialogFragment
		// handles the fragment as an ordinary view.
		if (getDialog() == null) {
			setShowsDialog(false);
		}
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onClick(final View v) {
		ButtonClick.playSound();
		DialogListener d = (DialogListener) getActivity();
		if (d != null) {
			// With no attached activity, no result is delivered, but the dialog still closes.
			d.onDialogResult(((TextView) v).getText().toString());
		}
		dismiss();

	}

}
