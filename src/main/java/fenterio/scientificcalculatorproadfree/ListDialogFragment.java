/*
 * Gives access to five stored list slots, L1 to L5, from a themed dialog. The dialogtoL buttons
 * save MainActivity.logicAnswer into the slot named by the button's tag. This writes both the
 * activity's preferences and the static Constants field. The dialogL buttons send their text to
 * the activity through onDialogResult. A long press on them shows the slot's stored value,
 * formatted by MainActivity, as a toast. The window is positioned and dimmed in onStart, and every
 * tap ends by dismissing the dialog.
 */
package fenterio.scientificcalculatorproadfree;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

public class ListDialogFragment extends DialogFragment implements
		OnClickListener, OnLongClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialogtheme);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.dialog_list, container, false);
		final Typeface Roboto_Regular = Typeface.createFromAsset(
				getActivity().getAssets(), "Roboto-Regular.ttf");
		// These five buttons only store values. Their tags, not their ids, pick the slot in
		// onClick.
		v.findViewById(R.id.dialogtoL1).setOnClickListener(this);
		((TextView) v.findViewById(R.id.dialogtoL1))
				.setTypeface(Roboto_Regular);
		((TextView) v.findViewById(R.id.dialogtoL1))
				.setTextSize(MainActivity.defaultButtonTextSize);
		((TextView) v.findViewById(R.id.dialogtoL1)).setHeight(MainActivity.dialogHeight);
		v.findViewById(R.id.dialogtoL2).setOnClickListener(this);
		((TextView) v.findViewById(R.id.dialogtoL2))
				.setTypeface(Roboto_Regular);
		((TextView) v.findViewById(R.id.dialogtoL2))
				.setTextSize(MainActivity.defaultButtonTextSize);
		((TextView) v.findViewById(R.id.dialogtoL2)).setHeight(MainActivity.dialogHeight);
		v.findViewById(R.id.dialogtoL3).setOnClickListener(this);
		((TextView) v.findViewById(R.id.dialogtoL3))
				.setTypeface(Roboto_Regular);
		((TextView) v.findViewById(R.id.dialogtoL3))
				.setTextSize(MainActivity.defaultButtonTextSize);
		((TextView) v.findViewById(R.id.dialogtoL3)).setHeight(MainActivity.dialogHeight);
		v.findViewById(R.id.dialogtoL4).setOnClickListener(this);
		((TextView) v.findViewById(R.id.dialogtoL4))
				.setTypeface(Roboto_Regular);
		((TextView) v.findViewById(R.id.dialogtoL4))
				.setTextSize(MainActivity.defaultButtonTextSize);
		((TextView) v.findViewById(R.id.dialogtoL4)).setHeight(MainActivity.dialogHeight);
		v.findViewById(R.id.dialogtoL5).setOnClickListener(this);
		((TextView) v.findViewById(R.id.dialogtoL5))
				.setTypeface(Roboto_Regular);
		((TextView) v.findViewById(R.id.dialogtoL5))
				.setTextSize(MainActivity.defaultButtonTextSize);
		((TextView) v.findViewById(R.id.dialogtoL5)).setHeight(MainActivity.dialogHeight);
		// The five recall buttons take both click and long click. A click inserts their text, and
		// a long press previews the stored value.
		v.findViewById(R.id.dialogL1).setOnClickListener(this);
		v.findViewById(R.id.dialogL1).setOnLongClickListener(this);
		((TextView) v.findViewById(R.id.dialogL1))
				.setTypeface(Roboto_Regular);
		((TextView) v.findViewById(R.id.dialogL1))
				.setTextSize(MainActivity.defaultButtonTextSize);
	((TextView) v.findViewById(R.id.dialogL1)).setHeight(MainActivity.dialogHeight);
		v.findViewById(R.id.dialogL2).setOnClickListener(this);
		v.findViewById(R.id.dialogL2).setOnLongClickListener(this);
		((TextView) v.findViewById(R.id.dialogL2))
				.setTypeface(Roboto_Regular);
		((TextView) v.findViewById(R.id.dialogL2))
				.setTextSize(MainActivity.defaultButtonTextSize);
		((TextView) v.findViewById(R.id.dialogL2)).setHeight(MainActivity.dialogHeight);
		v.findViewById(R.id.dialogL3).setOnClickListener(this);
		v.findViewById(R.id.dialogL3).setOnLongClickListener(this);
		((TextView) v.findViewById(R.id.dialogL3))
				.setTypeface(Roboto_Regular);
		((TextView) v.findViewById(R.id.dialogL3))
				.setTextSize(MainActivity.defaultButtonTextSize);
		((TextView) v.findViewById(R.id.dialogL3)).setHeight(MainActivity.dialogHeight);
		v.findViewById(R.id.dialogL4).setOnClickListener(this);
		v.findViewById(R.id.dialogL4).setOnLongClickListener(this);
		((TextView) v.findViewById(R.id.dialogL4))
				.setTypeface(Roboto_Regular);
		((TextView) v.findViewById(R.id.dialogL4))
				.setTextSize(MainActivity.defaultButtonTextSize);
		((TextView) v.findViewById(R.id.dialogL4)).setHeight(MainActivity.dialogHeight);
		v.findViewById(R.id.dialogL5).setOnClickListener(this);
		v.findViewById(R.id.dialogL5).setOnLongClickListener(this);
		((TextView) v.findViewById(R.id.dialogL5))
				.setTypeface(Roboto_Regular);
		((TextView) v.findViewById(R.id.dialogL5))
				.setTextSize(MainActivity.defaultButtonTextSize);
		((TextView) v.findViewById(R.id.dialogL5)).setHeight(MainActivity.dialogHeight);

		
		// A fragment rebuilt from saved state dismisses itself rather than reopening.
		if (savedInstanceState != null) {
			dismissAllowingStateLoss();
		}
		
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// When no dialog exists, showsDialog is turned off before the base call so DialogFragment
		// skips its dialog setup.
		if (getDialog() == null) {
			setShowsDialog(false);
		}
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onStart(){
		super.onStart();
		// Placement is done in onStart, after the base class has created and shown the dialog
		// window. Gravity TOP makes y an offset from the screen's top.
		Window window = getDialog().getWindow();
		WindowManager.LayoutParams wmlp = window.getAttributes();

		Button assocButton = ((MainActivity) getActivity()).COSButton;
		window.setGravity(Gravity.TOP);
		int[] location = new int[2];
		assocButton.getLocationOnScreen(location);
		// This places the window a little above the button: at y 400 with height 80, 400 - 48 =
		// 352.
		wmlp.y = (int) (location[1] - 0.6 * assocButton.getHeight());
		// The dim behind the window comes from MainActivity's shared dialogDim value instead of
		// the theme.
		wmlp.dimAmount = MainActivity.dialogDim;

		window.setAttributes(wmlp);
	}

	@Override
	public void onClick(final View v) {
		ButtonClick.playSound();

		final int id =v.getId();
		MainActivity ma = (MainActivity) getActivity();
		if(ma != null){
			// Any id other than the five recall buttons falls to default and is treated as a store
			// button.
			switch(id){
			case R.id.dialogL1:
			case R.id.dialogL2:
			case R.id.dialogL3:
			case R.id.dialogL4:
			case R.id.dialogL5:
				// The button's visible text, not the stored value, is what gets inserted.
				ma.onDialogResult(((TextView) v).getText().toString());
				break;
			default:
				// store the current answer into the list slot named by the button's tag
				String answer = ma.logicAnswer;
				// Values go to the activity's own private preferences via getPreferences, and also
				// to Constants so that long-press previews see them at once.
				final SharedPreferences.Editor editor = ma.getPreferences(Context.MODE_PRIVATE).edit();
				// A tag other than L1 to L5 matches no case, so nothing is written, but apply()
				// still runs harmlessly.
				switch (v.getTag().toString()) {

				case "L1":
					editor.putString("L1", answer);
					Constants.L1=answer;
					break;
				case "L2":
					editor.putString("L2", answer);
					Constants.L2=answer;
					break;
				case "L3":
					editor.putString("L3", answer);
					Constants.L3=answer;
					break;
				case "L4":
					editor.putString("L4", answer);
					Constants.L4=answer;
					break;
				case "L5":
					editor.putString("L5", answer);
					Constants.L5=answer;
					break;
				}
				
				// apply() saves asynchronously. The Constants fields already hold the new value,
				// so the UI does not wait on the disk.
				editor.apply();
				break;
			}
		}

		// Dismissal runs for every click, even when the activity is null and nothing was stored or
		// sent.
		dismiss();
	}

	@Override
	public boolean onLongClick(View v) {
		// An id outside the five recall buttons leaves this empty, so the toast shows an empty
		// string.
		String output = "";
		switch(v.getId()) {
		case R.id.dialogL1:
			
			// The raw stored slot is first converted by logicOutput and then spaced by
			// setAnswerSpacer for display.
			output = MainActivity.setAnswerSpacer(MainActivity.logicOutput(Constants.L1));
			break;
		case R.id.dialogL2:

			output = MainActivity.setAnswerSpacer(MainActivity.logicOutput(Constants.L2));
			break;
		case R.id.dialogL3:
				
			output = MainActivity.setAnswerSpacer(MainActivity.logicOutput(Constants.L3));
			break;
		case R.id.dialogL4:
		
			output = MainActivity.setAnswerSpacer(MainActivity.logicOutput(Constants.L4));
			break;
		case R.id.dialogL5:
		
			output = MainActivity.setAnswerSpacer(MainActivity.logicOutput(Constants.L5));
			break;				
		}
		
		MainActivity ma = (MainActivity) getActivity();
		if(ma != null){
			// The toast text is half the answer box text size and is placed at the top using
			// MainActivity's shared toastPos.
			ma.customToast(Toast.LENGTH_SHORT,0L, output, 0.5f*ma.defaultAnswerBoxTextSize, Gravity.TOP , 0, MainActivity.toastPos);
		}
		

		// Returning true consumes the long press, so the ordinary click does not also fire and
		// insert the value.
		return true;
	}

}
