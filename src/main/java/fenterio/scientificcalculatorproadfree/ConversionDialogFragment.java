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

/**
 * Panel of the unit conversions, styled and wired by SetDialogFragment.setConvDialogFragment. As
 * in ConstantDialogFragment, a click reports the entry's tag, here a postfix conversion token.
 */
public class ConversionDialogFragment extends ConstantDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.dialog_conversion, container, false);

        // to resize main linear layout
        LinearLayout top = (LinearLayout) rootView.findViewById(R.id.dialogtop);
        Point size = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(size);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
             (int) (size.x * 0.90), (int) (size.y * 0.90));
        top.setLayoutParams(param);

        SetDialogFragment.setConvDialogFragment(rootView, this);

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
}
