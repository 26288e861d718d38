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
 * The help page of real mode, read only, sized and placed like the complex mode's.
 */
public class CalcHelpDialogFragment extends ComplexHelpDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_calchelp, container, false);

        // to resize main linear layout
        LinearLayout top = (LinearLayout) rootView.findViewById(R.id.dialogtop);
        // The layout is sized from the screen: 90% of the width and 83% of the height. For
        // example, 1080x1920 gives 972x1593.
        Point size = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(size);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                (int) (size.x * 0.90), (int) (size.y * 0.83));
        top.setLayoutParams(param);

        SetDialogFragment.setCalcHelpDialogFragment(rootView, this);

        // set window params & position
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // TOP and LEFT are separate flag bits, so adding them combines both. x and y are then
        // offsets from the top-left corner. A 5% left offset leaves the same margin on the right:
        // 54 + 972 + 54 = 1080.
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
