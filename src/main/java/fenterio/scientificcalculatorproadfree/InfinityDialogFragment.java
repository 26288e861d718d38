/*
 * Offers positive and negative infinity as two tappable entries in a themed dialog. Tapping one
 * passes its displayed text to the host activity through DialogListener.onDialogResult, then
 * closes the dialog. onCreateView builds the view and anchors the window below MainActivity's
 * COSButton. A restored instance closes itself instead of being shown again.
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

public class InfinityDialogFragment extends DialogFragment implements OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialogtheme);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.dialog_infinity, container,
				false);
		final Typeface Roboto_Regular = Typeface.createFromAsset(
				getActivity().getAssets(), "Roboto-Regular.ttf");
		// Both entries get the same listener, typeface and MainActivity's static size and height,
		// so the result sent on a tap is just the entry's text.
		v.findViewById(R.id.dialogposinf).setOnClickListener(this);
		((TextView) v.findViewById(R.id.dialogposinf))
				.setTypeface(Roboto_Regular);
		((TextView) v.findViewById(R.id.dialogposinf))
				.setTextSize(MainActivity.defaultButtonTextSize);
		((TextView) v.findViewById(R.id.dialogposinf))
				.setHeight(MainActivity.dialogHeight);
		v.findViewById(R.id.dialogneginf).setOnClickListener(this);
		((TextView) v.findViewById(R.id.dialogneginf))
				.setTypeface(Roboto_Regular);
		((TextView) v.findViewById(R.id.dialogneginf))
				.setTextSize(MainActivity.defaultButtonTextSize);
		((TextView) v.findViewById(R.id.dialogneginf))
				.setHeight(MainActivity.dialogHeight);

		Window window = getDialog().getWindow();
		WindowManager.LayoutParams wmlp = window.getAttributes();

		Button assocButton = ((MainActivity) getActivity()).COSButton;
		window.setGravity(Gravity.TOP);
		int[] location = new int[2];
		assocButton.getLocationOnScreen(location);
		// With gravity TOP, y is measured down from the screen's top: a button at y 400 and height
		// 80 gives 400 + 80 * 5 = 800.
		wmlp.y = location[1] + assocButton.getHeight() * 5;

		window.setAttributes(wmlp);

		// A non-null bundle means the fragment is being rebuilt from saved state, so it closes
		// instead of reappearing.
		if (savedInstanceState != null) {
			dismissAllowingStateLoss();
		}
		return v;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// When there is no dialog, turning showsDialog off before the base call makes
		// DialogFragment treat the fragment as a plain view and skip its dialog setup.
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
			// If the fragment is detached, getActivity() gives null, no result is sent, and the
			// dialog is still dismissed.
			d.onDialogResult(((TextView) v).getText().toString());
		}
		dismiss();

	}

}
