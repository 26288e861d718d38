/*
 * Shows one key that plays the key sound, puts the "copyString" argument on the clipboard under
 * the label "answer", and closes the popup. onCreateView styles that key and then moves the dialog
 * window to the top of the screen, offset from the host's COSButton, so the host must be a
 * MainActivity and the dialog must already exist when the view is built. An instance recreated
 * from saved state closes itself at once.
 */
package fenterio.scientificcalculatorproadfree;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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

/**
 * A single-button dialog, the mirror of PasteDialogFragment. It puts the argument "copyString",
 * the shown answer in plain characters, on the clipboard as plain text.
 */
public class CopyDialogFragment extends DialogFragment implements View.OnClickListener
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// setStyle only takes effect if it is called before the dialog is created, so it belongs
		// in onCreate and not in onCreateView.
		setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialogtheme);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.dialog_copy, container, false);
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular.ttf");
		view.findViewById(R.id.dialogcopy).setOnClickListener(this);
		((TextView)view.findViewById(R.id.dialogcopy)).setTypeface(font);
		((TextView)view.findViewById(R.id.dialogcopy)).setTextSize(MainActivity.defaultButtonTextSize);
		((TextView)view.findViewById(R.id.dialogcopy)).setHeight(MainActivity.dialogHeight);
		Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        Button b = ((MainActivity)getActivity()).COSButton;
        window.setGravity(Gravity.TOP);
        // With TOP gravity, y counts down from the top of the screen; a COSButton top at 800 and
        // height 100 gives y = 800 − 370 = 430.
        int[] location = new int[2];
    	b.getLocationOnScreen(location);
    	// Placed like the paste dialog.
    	windowParams.y = (int)(location[1] - 3.70*b.getHeight());
        window.setAttributes(windowParams);
		// The dismiss allows state loss because it may run while the fragment's state is already
		// saved.
		if(savedInstanceState != null) dismissAllowingStateLoss();
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
        // Without a dialog, showsDialog is cleared before super runs, so the base class does not
        // try to put the view into a missing dialog.
        if(getDialog() == null) setShowsDialog(false);
        super.onActivityCreated(savedInstanceState);
	}
	@Override
	public void onClick(View v)
	{
		ButtonClick.playSound();
		ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		// If no clipboard service is returned, nothing is copied, but the popup still closes.
		if(clipboard != null) clipboard.setPrimaryClip(ClipData.newPlainText("answer", getArguments().getString("copyString")));
		dismiss();
	}
}
