/*
 * Shows a constants picker that fills 90% of the screen in each direction, with a 5% margin on
 * each side. SetDialogFragment.setConstantDialogFragment receives the view and this fragment to
 * set up the content. A click sends the clicked view's tag, not its text, to the host activity and
 * closes the dialog.
 */
package fenterio.scientificcalculatorproadfree;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

public class ConstantDialogFragment extends DialogFragment implements View.OnClickListener {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL,R.style.Dialogtheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.dialog_constants, container, false);

        // to resize main linear layout
        LinearLayout top = (LinearLayout) rootView.findViewById(R.id.dialogtop);
        Point size = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(size);
        // On a 1080×1920 screen this gives 972×1728 pixels at x=54, y=96, exactly centred.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
             (int) (size.x * 0.90), (int) (size.y * 0.90));
        top.setLayoutParams(param);

        SetDialogFragment.setConstantDialogFragment(rootView, this);

        // set window params & position
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.TOP+Gravity.LEFT);
        params.x = (int) (size.x * 0.05);
        params.y = (int) (size.y * 0.05);
        window.setAttributes(params);

        if (savedInstanceState != null) {
            // Drop the dialog when restored from saved state
            dismissAllowingStateLoss();
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        if(getDialog() == null)
        setShowsDialog(false);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        ButtonClick.playSound();
        DialogListener callback = (DialogListener)getActivity();
        if (callback != null) {
            // Every clickable view routed here needs a tag, since the tag is turned into the
            // result with toString().
            callback.onDialogResult(v.getTag().toString());
        }
        dismiss();

    }
}
