/*
 * Shows the logic help layout as a large dialog. The top LinearLayout is sized to 90% of the
 * display width and 83% of its height. The window is anchored top-left at a 5% inset, which leaves
 * equal 5% margins left and right. The inflated view and this fragment are passed to
 * SetDialogFragment.setLogicHelpDialogFragment before the window is placed.
 */
package fenterio.scientificcalculatorproadfree;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

public class LogicHelpDialogFragment extends DialogFragment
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
		View view = inflater.inflate(R.layout.dialog_logichelp, container, false);
		LinearLayout l = (LinearLayout)view.findViewById(R.id.dialogtop);
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		// On a 1080x1920 display the panel is 972x1593 pixels, because the int cast truncates
		// 0.83*1920 = 1593.6.
		l.setLayoutParams(new LinearLayout.LayoutParams((int)(0.90*size.x), (int)(0.83*size.y)));
		SetDialogFragment.setLogicHelpDialogFragment(view, this);
		Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
		window.setGravity(Gravity.TOP | Gravity.LEFT);
        // With TOP|LEFT gravity these are offsets from the top-left corner, 54 and 96 pixels on
        // that display.
        windowParams.x = (int)(0.05*size.x);
        windowParams.y = (int)(0.05*size.y);
        window.setAttributes(windowParams);
		if(savedInstanceState != null) dismissAllowingStateLoss();
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
        if(getDialog() == null) setShowsDialog(false);
        super.onActivityCreated(savedInstanceState);
	}
}
