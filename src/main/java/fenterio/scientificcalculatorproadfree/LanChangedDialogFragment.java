/*
 * Shows a notice with one button that switches the interface language. Tapping the button flips
 * MainActivity.forceEnglish and stores it in the "SciCalcLang" preferences. It then recreates the
 * activity so the change takes effect.
 */
package fenterio.scientificcalculatorproadfree;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

public class LanChangedDialogFragment extends DialogFragment implements OnClickListener{
	
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialogtheme);
		// Back presses and outside touches cannot close this dialog, so the button is the only way
		// out.
		setCancelable(false);

	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.dialog_lan_change, container, false);
		final Typeface Roboto_Regular = Typeface.createFromAsset(
				getActivity().getAssets(), "Roboto-Regular.ttf");
		v.findViewById(R.id.lanChangeButton)
		.setOnClickListener(this);
		
		((TextView) v.findViewById(R.id.graphwaittext))
				.setTypeface(Roboto_Regular);
	
		
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		if (getDialog() == null) {
			setShowsDialog(false);
		}
		super.onActivityCreated(savedInstanceState);
	}
	
	

	@Override
	public void onClick(final View v) {
		ButtonClick.playSound();
		// The static flag is toggled before the activity check, so a detached fragment still flips
		// it in memory without saving it.
		MainActivity.forceEnglish = !MainActivity.forceEnglish;
		
		FragmentActivity fa = getActivity();
		if(fa != null){
			
			SharedPreferences lanGroup = fa.getSharedPreferences("SciCalcLang",Context.MODE_PRIVATE);
			// commit() writes synchronously, so the new value is stored before recreate() rebuilds
			// the activity.
			lanGroup.edit().putBoolean("forceEnglish", MainActivity.forceEnglish).commit();
		
			dismiss();
			// Recreating the activity rebuilds its views, and this dialog is dismissed first.
			fa.recreate(); 
		}		
		
	}
}
