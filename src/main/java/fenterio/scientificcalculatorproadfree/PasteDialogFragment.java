/*
 * Shows a single paste button. Tapping it reads the primary clipboard clip, normalises and checks
 * the text against the calculator's current mode, and then either hands it to
 * MainActivity.pasteEquation or shows a short toast with the notavalidnumber string. Only
 * plain-text clips are accepted; a missing clipboard, a missing clip or any other MIME type counts
 * as incompatible. The dialog sits above the host's COSButton and closes after every tap, whether
 * or not the paste succeeded.
 */
package fenterio.scientificcalculatorproadfree;

import android.content.ClipDescription;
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
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

public class PasteDialogFragment extends DialogFragment implements View.OnClickListener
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
		View view = inflater.inflate(R.layout.dialog_paste, container, false);
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular.ttf");
		view.findViewById(R.id.dialogpaste).setOnClickListener(this);
		((TextView)view.findViewById(R.id.dialogpaste)).setTypeface(font);
		((TextView)view.findViewById(R.id.dialogpaste)).setTextSize(MainActivity.defaultButtonTextSize);
		((TextView)view.findViewById(R.id.dialogpaste)).setHeight(MainActivity.dialogHeight);
		Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        Button b = ((MainActivity)getActivity()).COSButton;
        window.setGravity(Gravity.TOP);
        int[] location = new int[2];
    	b.getLocationOnScreen(location);
    	// The dialog sits 3.7 button heights above COSButton. For a top at 1200 and a height of
    	// 100 that is 1200 - 370 = 830, truncated by the cast.
    	windowParams.y = (int)(location[1] - 3.70*b.getHeight());
        window.setAttributes(windowParams);
		if(savedInstanceState != null) dismissAllowingStateLoss();
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
        // Without a dialog, dialog mode is dropped before the superclass call, so the view is not
        // attached to a dialog that was never created.
        if(getDialog() == null) setShowsDialog(false);
        super.onActivityCreated(savedInstanceState);
	}
	@Override
	public void onClick(View v)
	{
		ButtonClick.playSound();
		MainActivity activity = (MainActivity)getActivity();
		// getActivity returns null once the fragment is detached. In that case nothing is read and
		// the dialog just closes.
		if(activity != null)
		{
			// The clipboard service is looked up from the activity on each tap, and a null result
			// is treated as nothing to paste.
			ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		    boolean incompatibleString = false;
			String clipText = "";
		    if(clipboard != null)
		    {
		    	if(clipboard.hasPrimaryClip())
		    	{
		            if(clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))
		            {
		            	// Only the first item of the clip is used. It is coerced to text in case
		            	// it holds something other than a plain string.
		            	clipText = clipboard.getPrimaryClip().getItemAt(0).coerceToText(activity).toString();
		            	// In logic mode, lowercase a to f are upper-cased one character at a time.
		            	// Each character is then checked with isPasteLogic, and the first bad
		            	// character ends the loop.
		            	if(MainActivity.mode == MainActivity.LOGIC)
		            	{
		            		// Each replacement swaps one character for one character, so the
		            		// length stays the same and index i stays aligned with the string
		            		// being scanned.
		            		for(int i=0;i<clipText.length();i++)
		            		{
		            			if(clipText.charAt(i) == 'a')
		            			{
		            				clipText = clipText.substring(0, i) + "A" + clipText.substring(i+1, clipText.length());
		            			}
		            			if(clipText.charAt(i) == 'b')
		            			{
		            				clipText = clipText.substring(0, i) + "B" + clipText.substring(i+1, clipText.length());
		            			}
		            			if(clipText.charAt(i) == 'c')
		            			{
		            				clipText = clipText.substring(0, i) + "C" + clipText.substring(i+1, clipText.length());
		            			}
		            			if(clipText.charAt(i) == 'd')
		            			{
		            				clipText = clipText.substring(0, i) + "D" + clipText.substring(i+1, clipText.length());
		            			}
		            			if(clipText.charAt(i) == 'e')
		            			{
		            				clipText = clipText.substring(0, i) + "E" + clipText.substring(i+1, clipText.length());
		            			}
		            			if(clipText.charAt(i) == 'f')
		            			{
		            				clipText = clipText.substring(0, i) + "F" + clipText.substring(i+1, clipText.length());
		            			}
		            			if(!Validity.isPasteLogic(clipText.substring(i, i+1)))
						        {
		            				incompatibleString = true;
		            				break;
						        }
		            		}
		            	}
		            	else
		            	{
		            		// Outside logic mode a comma becomes a decimal point and a lowercase e
		            		// becomes E. So a pasted 3,5e2 becomes 3.5E2, provided each character
		            		// then passes isPasteDigit.
		            		for(int i=0;i<clipText.length();i++)
		            		{
		            			if(clipText.charAt(i) == ',')
		            			{
		            				clipText = clipText.substring(0, i) + "." + clipText.substring(i+1, clipText.length());
		            			}
		            			if(clipText.charAt(i) == 'e')
		            			{
		            				clipText = clipText.substring(0, i) + "E" + clipText.substring(i+1, clipText.length());
		            			}
		            			if(!Validity.isPasteDigit(clipText.substring(i, i+1)))
						        {
		            				incompatibleString = true;
		            				break;
						        }
		            		}
		            		try
		            		{
		            			// Characters that each pass the check can still fail to form a
		            			// number, so the whole string must also parse as a double. 3.5E2
		            			// parses to 350.0, while an empty string throws and is rejected
		            			// here.
		            			Double.parseDouble(clipText);
		            		}
		            		catch(Exception e)
		            		{
		            			incompatibleString = true;
		            		}
		            	}
		            }
		            else incompatibleString = true;
		    	}
		    	else incompatibleString = true;
		    }
		    else incompatibleString = true;
		    // Empty text is rejected in either mode. Logic mode has no parse step, so this length test
		    // is what stops an empty paste there.
		    if(!incompatibleString && clipText != null && clipText.length()!=0) activity.pasteEquation(clipText);
		    else activity.customToast(Toast.LENGTH_SHORT, 800L, activity.getString(R.string.notavalidnumber), 0.5f*activity.defaultAnswerBoxTextSize, Gravity.TOP, 0, MainActivity.toastPos);
		}
		// The dialog closes after either the paste or the toast, and also when the activity is
		// already gone.
		dismiss();
	}
}
