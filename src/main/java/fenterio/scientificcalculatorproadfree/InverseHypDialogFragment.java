/*
 * Presents three inverse hyperbolic function names as choices in a themed dialog. The text of the
 * tapped choice is passed to the host activity through DialogListener.onDialogResult, and the
 * dialog then closes. onCreateView styles the three entries, stretches the top row to the full
 * display width, and places the window just above MainActivity's COSButton. Like the other picker
 * dialogs here, it closes itself when rebuilt from saved state.
 */
package fenterio.scientificcalculatorproadfree;

import android.graphics.Point;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public class InverseHypDialogFragment extends DialogFragment implements
		OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialogtheme);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.dialog_inversehyp, container,
				false);
		final Typeface Roboto_Regular = Typeface.createFromAsset(
				getActivity().getAssets(), "Roboto-Regular.ttf");
		// Each of the three entries gets the same listener, typeface, text size and height. The
		// value reported to the activity is the entry's visible text, so that text must match what
		// onDialogResult expects.
		v.findViewById(R.id.dialogarccosech).setOnClickListener(this);
		((TextView) v.findViewById(R.id.dialogarccosech))
				.setTypeface(Roboto_Regular);
		((TextView) v.findViewById(R.id.dialogarccosech))
				.setTextSize(MainActivity.defaultButtonTextSize);
		((TextView) v.findViewById(R.id.dialogarccosech))
				.setHeight(MainActivity.dialogHeight);

		v.findViewById(R.id.dialogarcsech).setOnClickListener(this);
		((TextView) v.findViewById(R.id.dialogarcsech))
				.setTypeface(Roboto_Regular);
		((TextView) v.findViewById(R.id.dialogarcsech))
				.setTextSize(MainActivity.defaultButtonTextSize);
		((TextView) v.findViewById(R.id.dialogarcsech))
				.setHeight(MainActivity.dialogHeight);

		v.findViewById(R.id.dialogarccoth).setOnClickListener(this);
		((TextView) v.findViewById(R.id.dialogarccoth))
				.setTypeface(Roboto_Regular);
		((TextView) v.findViewById(R.id.dialogarccoth))
				.setTextSize(MainActivity.defaultButtonTextSize);
		((TextView) v.findViewById(R.id.dialogarccoth))
				.setHeight(MainActivity.dialogHeight);

		// The top row is given the display width in pixels with wrapped height, so the dialog
		// spans the screen instead of shrinking to its content.
		LinearLayout invhyptop = (LinearLayout) v
				.findViewById(R.id.invhyptop);
		Point size = new Point();
		getActivity().getWindowManager().getDefaultDisplay()
				.getSize(size);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				size.x, LinearLayout.LayoutParams.WRAP_CONTENT);
		invhyptop.setLayoutParams(layoutParams);

		Window window = getDialog().getWindow();
		WindowManager.LayoutParams wmlp = window.getAttributes();

		Button assocButton = ((MainActivity) getActivity()).COSButton;
		window.setGravity(Gravity.TOP);
		int[] location = new int[2];
		assocButton.getLocationOnScreen(location);
		// The window sits above the button: at y 400 with height 77, 400 - 1.6 * 77 = 276.8,
		// truncated by the cast to 276.
		wmlp.y = (int) (location[1] - 1.6 * assocButton.getHeight());

		window.setAttributes(wmlp);

		// When restored from a saved bundle, the dialog dismisses itself rather than reopening.
		if (savedInstanceState != null) {
			dismissAllowingStateLoss();
		}

		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// With no dialog present, showsDialog is cleared before the base call so DialogFragment
		// does not try to set one up.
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
			// A null activity skips the callback, but dismiss() still runs.
			d.onDialogResult(((TextView) v).getText().toString());
		}
		dismiss();

	}

}
