package fenterio.scientificcalculatorproadfree;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Popup of the probability distributions, opened by the mode key in real mode. Like the angle
 * marks popup, a click passes the button's tag, the function's token, to the host, which types it
 * with its "(".
 */
public class DistributionDialogFragment extends DmsDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return picker(inflater, container, savedInstanceState, R.layout.dialog_distribution,
                new int[]{R.id.dialognormal, R.id.dialoginvnormal, R.id.dialogbinomial, R.id.dialogpoisson, R.id.dialogt,
                        R.id.dialogF, R.id.dialogchi2, R.id.dialogexponential, R.id.dialoggeometric}, 2);
    }
}
