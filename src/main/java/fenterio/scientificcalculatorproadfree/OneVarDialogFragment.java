/*
 * Offers six one-variable statistics buttons in a small dialog. When the view is created, each
 * button gets the Roboto font from the assets, MainActivity's shared text size and height, and
 * this fragment as its click listener. The window is then pinned above the host's COSButton. A
 * click plays the click sound, passes the button's own text to the host through
 * DialogListener.onDialogResult and closes the dialog. The label text is therefore the value the
 * host receives.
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

public class OneVarDialogFragment extends DialogFragment implements View.OnClickListener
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
		View view = inflater.inflate(R.layout.dialog_1var, container, false);
		// The typeface is created from the asset file each time the view is created, and all six
		// buttons share it.
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular.ttf");
		view.findViewById(R.id.dialogsumx).setOnClickListener(this);
		((TextView)view.findViewById(R.id.dialogsumx)).setTypeface(font);
		((TextView)view.findViewById(R.id.dialogsumx)).setTextSize(MainActivity.defaultButtonTextSize);
		((TextView)view.findViewById(R.id.dialogsumx)).setHeight(MainActivity.dialogHeight);
		view.findViewById(R.id.dialogsumx2).setOnClickListener(this);
		((TextView)view.findViewById(R.id.dialogsumx2)).setTypeface(font);
		((TextView)view.findViewById(R.id.dialogsumx2)).setTextSize(MainActivity.defaultButtonTextSize);
		((TextView)view.findViewById(R.id.dialogsumx2)).setHeight(MainActivity.dialogHeight);
		view.findViewById(R.id.dialogsigmax).setOnClickListener(this);
		((TextView)view.findViewById(R.id.dialogsigmax)).setTypeface(font);
		((TextView)view.findViewById(R.id.dialogsigmax)).setTextSize(MainActivity.defaultButtonTextSize);
		((TextView)view.findViewById(R.id.dialogsigmax)).setHeight(MainActivity.dialogHeight);
		view.findViewById(R.id.dialogsx).setOnClickListener(this);
		((TextView)view.findViewById(R.id.dialogsx)).setTypeface(font);
		((TextView)view.findViewById(R.id.dialogsx)).setTextSize(MainActivity.defaultButtonTextSize);
		((TextView)view.findViewById(R.id.dialogsx)).setHeight(MainActivity.dialogHeight);
		view.findViewById(R.id.dialogn).setOnClickListener(this);
		((TextView)view.findViewById(R.id.dialogn)).setTypeface(font);
		((TextView)view.findViewById(R.id.dialogn)).setTextSize(MainActivity.defaultButtonTextSize);
		((TextView)view.findViewById(R.id.dialogn)).setHeight(MainActivity.dialogHeight);
		view.findViewById(R.id.dialogmean).setOnClickListener(this);
		((TextView)view.findViewById(R.id.dialogmean)).setTypeface(font);
		((TextView)view.findViewById(R.id.dialogmean)).setTextSize(MainActivity.defaultButtonTextSize);
		((TextView)view.findViewById(R.id.dialogmean)).setHeight(MainActivity.dialogHeight);
		
		Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // The cast requires the host activity to be MainActivity, and its COSButton is the anchor
        // for the vertical position.
        Button b = ((MainActivity) getActivity()).COSButton;
        window.setGravity(Gravity.TOP);
        int[] location = new int[2];
    	b.getLocationOnScreen(location);
    	// With TOP gravity, y counts down from the top of the screen. A COSButton whose top is at
    	// 1200 and that is 100 pixels tall puts the dialog's top at 1000, two button heights above
    	// it.
    	windowParams.y = location[1] - b.getHeight()*2;
        window.setAttributes(windowParams);
		
		// When the fragment is recreated from saved state, it closes itself instead of showing
		// again.
		if(savedInstanceState != null) dismissAllowingStateLoss();
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
        // With no dialog, dialog mode is switched off before the superclass runs, so the view is
        // not attached to a dialog that does not exist.
        if(getDialog() == null) setShowsDialog(false);
        super.onActivityCreated(savedInstanceState);
	}
	@Override
	public void onClick(View v)
	{
		ButtonClick.playSound();
		DialogListener activity = (DialogListener)getActivity();
		if(activity!=null)
		{
			activity.onDialogResult(((TextView)v).getText().toString());
		}
		dismiss();
	}
}
