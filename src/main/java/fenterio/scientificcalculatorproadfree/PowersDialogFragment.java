/*
 * Offers sixteen buttons (ids dialogroot3 to dialogroot9, dialogpowminus1, dialogpowminus2, and
 * dialogpow3 to dialogpow9) in a dialog placed above the host's COSButton. Each button gets a
 * shared Roboto font loaded from the assets, MainActivity's button text size and dialog height,
 * and this fragment as its click listener. A tap plays the click sound, sends the button's
 * displayed text to the host through DialogListener.onDialogResult and then dismisses. The
 * layout's label text is therefore exactly what the host receives.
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

public class PowersDialogFragment extends DialogFragment implements View.OnClickListener
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialogtheme);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.dialog_powers, container, false);
		// One typeface instance is created each time the view is created and is reused for all
		// sixteen buttons.
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular.ttf");
		// Every button gets the same four steps. A button added to the layout needs the same
		// block, or it will not respond to taps or match the others' text size and height.
		view.findViewById(R.id.dialogroot3).setOnClickListener(this);
		((TextView)view.findViewById(R.id.dialogroot3)).setTypeface(font);
		((TextView)view.findViewById(R.id.dialogroot3)).setTextSize(MainActivity.defaultButtonTextSize);
		((TextView)view.findViewById(R.id.dialogroot3)).setHeight(MainActivity.dialogHeight);
		view.findViewById(R.id.dialogroot4).setOnClickListener(this);
		((TextView)view.findViewById(R.id.dialogroot4)).setTypeface(font);
		((TextView)view.findViewById(R.id.dialogroot4)).setTextSize(MainActivity.defaultButtonTextSize);
		((TextView)view.findViewById(R.id.dialogroot4)).setHeight(MainActivity.dialogHeight);
		view.findViewById(R.id.dialogroot5).setOnClickListener(this);
		((TextView)view.findViewById(R.id.dialogroot5)).setTypeface(font);
		((TextView)view.findViewById(R.id.dialogroot5)).setTextSize(MainActivity.defaultButtonTextSize);
		((TextView)view.findViewById(R.id.dialogroot5)).setHeight(MainActivity.dialogHeight);
		view.findViewById(R.id.dialogroot6).setOnClickListener(this);
		((TextView)view.findViewById(R.id.dialogroot6)).setTypeface(font);
		((TextView)view.findViewById(R.id.dialogroot6)).setTextSize(MainActivity.defaultButtonTextSize);
		((TextView)view.findViewById(R.id.dialogroot6)).setHeight(MainActivity.dialogHeight);
		view.findViewById(R.id.dialogroot7).setOnClickListener(this);
		((TextView)view.findViewById(R.id.dialogroot7)).setTypeface(font);
		((TextView)view.findViewById(R.id.dialogroot7)).setTextSize(MainActivity.defaultButtonTextSize);
		((TextView)view.findViewById(R.id.dialogroot7)).setHeight(MainActivity.dialogHeight);
		view.findViewById(R.id.dialogroot8).setOnClickListener(this);
		((TextView)view.findViewById(R.id.dialogroot8)).setTypeface(font);
		((TextView)view.findViewById(R.id.dialogroot8)).setTextSize(MainActivity.defaultButtonTextSize);
		((TextView)view.findViewById(R.id.dialogroot8)).setHeight(MainActivity.dialogHeight);
		view.findViewById(R.id.dialogroot9).setOnClickListener(this);
		((TextView)view.findViewById(R.id.dialogroot9)).setTypeface(font);
		((TextView)view.findViewById(R.id.dialogroot9)).setTextSize(MainActivity.defaultButtonTextSize);
		((TextView)view.findViewById(R.id.dialogroot9)).setHeight(MainActivity.dialogHeight);
		// These two ids sit between the root and power groups. Their setup is identical, and the
		// listeners are independent, so the order of the blocks has no effect.
		view.findViewById(R.id.dialogpowminus1).setOnClickListener(this);
		((TextView)view.findViewById(R.id.dialogpowminus1)).setTypeface(font);
		((TextView)view.findViewById(R.id.dialogpowminus1)).setTextSize(MainActivity.defaultButtonTextSize);
		((TextView)view.findViewById(R.id.dialogpowminus1)).setHeight(MainActivity.dialogHeight);
		view.findViewById(R.id.dialogpowminus2).setOnClickListener(this);
		((TextView)view.findViewById(R.id.dialogpowminus2)).setTypeface(font);
		((TextView)view.findViewById(R.id.dialogpowminus2)).setTextSize(MainActivity.defaultButtonTextSize);
		((TextView)view.findViewById(R.id.dialogpowminus2)).setHeight(MainActivity.dialogHeight);
		view.findViewById(R.id.dialogpow3).setOnClickListener(this);
		((TextView)view.findViewById(R.id.dialogpow3)).setTypeface(font);
		((TextView)view.findViewById(R.id.dialogpow3)).setTextSize(MainActivity.defaultButtonTextSize);
		((TextView)view.findViewById(R.id.dialogpow3)).setHeight(MainActivity.dialogHeight);
		view.findViewById(R.id.dialogpow4).setOnClickListener(this);
		((TextView)view.findViewById(R.id.dialogpow4)).setTypeface(font);
		((TextView)view.findViewById(R.id.dialogpow4)).setTextSize(MainActivity.defaultButtonTextSize);
		((TextView)view.findViewById(R.id.dialogpow4)).setHeight(MainActivity.dialogHeight);
		view.findViewById(R.id.dialogpow5).setOnClickListener(this);
		((TextView)view.findViewById(R.id.dialogpow5)).setTypeface(font);
		((TextView)view.findViewById(R.id.dialogpow5)).setTextSize(MainActivity.defaultButtonTextSize);
		((TextView)view.findViewById(R.id.dialogpow5)).setHeight(MainActivity.dialogHeight);
		view.findViewById(R.id.dialogpow6).setOnClickListener(this);
		((TextView)view.findViewById(R.id.dialogpow6)).setTypeface(font);
		((TextView)view.findViewById(R.id.dialogpow6)).setTextSize(MainActivity.defaultButtonTextSize);
		((TextView)view.findViewById(R.id.dialogpow6)).setHeight(MainActivity.dialogHeight);
		view.findViewById(R.id.dialogpow7).setOnClickListener(this);
		((TextView)view.findViewById(R.id.dialogpow7)).setTypeface(font);
		((TextView)view.findViewById(R.id.dialogpow7)).setTextSize(MainActivity.defaultButtonTextSize);
		((TextView)view.findViewById(R.id.dialogpow7)).setHeight(MainActivity.dialogHeight);
		view.findViewById(R.id.dialogpow8).setOnClickListener(this);
		((TextView)view.findViewById(R.id.dialogpow8)).setTypeface(font);
		((TextView)view.findViewById(R.id.dialogpow8)).setTextSize(MainActivity.defaultButtonTextSize);
		((TextView)view.findViewById(R.id.dialogpow8)).setHeight(MainActivity.dialogHeight);
		view.findViewById(R.id.dialogpow9).setOnClickListener(this);
		((TextView)view.findViewById(R.id.dialogpow9)).setTypeface(font);
		((TextView)view.findViewById(R.id.dialogpow9)).setTextSize(MainActivity.defaultButtonTextSize);
		((TextView)view.findViewById(R.id.dialogpow9)).setHeight(MainActivity.dialogHeight);
		
		Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // The cast requires MainActivity as the host. Its COSButton serves as the vertical anchor,
        // as in the one-variable and paste dialogs.
        Button b = ((MainActivity) getActivity()).COSButton;
        window.setGravity(Gravity.TOP);
        int[] location = new int[2];
    	b.getLocationOnScreen(location);
    	// This is the highest placement of the three dialogs, at four button heights. A COSButton
    	// top at 1200 with a height of 100 puts the dialog's top at 800, against 1000 for the
    	// one-variable dialog and 830 for paste.
    	windowParams.y = location[1] - b.getHeight()*4;
        window.setAttributes(windowParams);
		
		// When restored from saved state, the fragment dismisses itself, allowing state loss,
		// instead of reappearing.
		if(savedInstanceState != null) dismissAllowingStateLoss();
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
        // Without a dialog, the fragment drops dialog mode before super.onActivityCreated, so the
        // superclass does not try to attach the view to a dialog that was never created.
        if(getDialog() == null) setShowsDialog(false);
        super.onActivityCreated(savedInstanceState);
	}
	@Override
	public void onClick(View v)
	{
		ButtonClick.playSound();
		// The host must implement DialogListener or the cast throws. A null activity after
		// detachment casts without error and is skipped by the check below.
		DialogListener activity = (DialogListener)getActivity();
		if(activity!=null)
		{
			// The button's text is sent unchanged, so changing a label in the layout changes the
			// value the host receives.
			activity.onDialogResult(((TextView)v).getText().toString());
		}
		// dismiss runs even when no host is attached, so a tap always closes the dialog.
		dismiss();
	}
}
