/*
 * Styles the widgets of five dialog layouts once they are inflated. Each static method loads the
 * Roboto regular font, and most also load the medium one, from the host activity's assets, then
 * looks up views by fixed ids and sets their typeface. The constant and conversion methods also
 * register the given dialog fragment as the click listener for their selectable views, so taps
 * come back to that fragment's onClick. No state is kept between calls. Every method must run
 * after the layout is inflated and while the fragment is attached, since getActivity() and the
 * findViewById results are used without null checks.
 */
package fenterio.scientificcalculatorproadfree;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

/**
 * Holds only static helpers and no fields, so no reference to a view, typeface or fragment
 * outlives a call.
 */
public class SetDialogFragment {

    /**
     * Takes the root view inflated for the constants dialog and the fragment that owns it. The
     * fragment serves twice: as the route to the asset manager, and as the View.OnClickListener
     * for all 26 rows, which the setOnClickListener calls below require ConstantDialogFragment to
     * implement.
     */
    public static void setConstantDialogFragment(View view, ConstantDialogFragment df){
        // getActivity() returns null when the fragment is detached, so calling this then throws
        // here, before any view is touched.
        Typeface tf = Typeface.createFromAsset(df.getActivity().getAssets(), "Roboto-Regular.ttf");

        // All 26 labels, constant1 to constant26, get the regular face. If an id is absent from
        // the inflated layout, findViewById returns null and the following setTypeface throws, so
        // the layout must contain each of these ids.
        TextView tv = (TextView) view.findViewById(R.id.constant1);
        tv.setTypeface(tf);
        tv = (TextView) view.findViewById(R.id.constant2);
        tv.setTypeface(tf);
        tv = (TextView) view.findViewById(R.id.constant3);
        tv.setTypeface(tf);
        tv = (TextView) view.findViewById(R.id.constant4);
        tv.setTypeface(tf);
        tv = (TextView) view.findViewById(R.id.constant5);
        tv.setTypeface(tf);
        tv = (TextView) view.findViewById(R.id.constant6);
        tv.setTypeface(tf);
        tv = (TextView) view.findViewById(R.id.constant7);
        tv.setTypeface(tf);
        tv = (TextView) view.findViewById(R.id.constant8);
        tv.setTypeface(tf);
        tv = (TextView) view.findViewById(R.id.constant9);
        tv.setTypeface(tf);
        tv = (TextView) view.findViewById(R.id.constant10);
        tv.setTypeface(tf);
        tv = (TextView) view.findViewById(R.id.constant11);
        tv.setTypeface(tf);
        tv = (TextView) view.findViewById(R.id.constant12);
        tv.setTypeface(tf);
        tv = (TextView) view.findViewById(R.id.constant13);
        tv.setTypeface(tf);
        tv = (TextView) view.findViewById(R.id.constant14);
        tv.setTypeface(tf);
        tv = (TextView) view.findViewById(R.id.constant15);
        tv.setTypeface(tf);
        tv = (TextView) view.findViewById(R.id.constant16);
        tv.setTypeface(tf);
        tv = (TextView) view.findViewById(R.id.constant17);
        tv.setTypeface(tf);
        tv = (TextView) view.findViewById(R.id.constant18);
        tv.setTypeface(tf);
        tv = (TextView) view.findViewById(R.id.constant19);
        tv.setTypeface(tf);
        tv = (TextView) view.findViewById(R.id.constant20);
        tv.setTypeface(tf);
        tv = (TextView) view.findViewById(R.id.constant21);
        tv.setTypeface(tf);
        tv = (TextView) view.findViewById(R.id.constant22);
        tv.setTypeface(tf);
        tv = (TextView) view.findViewById(R.id.constant23);
        tv.setTypeface(tf);
        tv = (TextView) view.findViewById(R.id.constant24);
        tv.setTypeface(tf);
        tv = (TextView) view.findViewById(R.id.constant25);
        tv.setTypeface(tf);
        tv = (TextView) view.findViewById(R.id.constant26);
        // constant26 closes the label run; the row run below also stops at 26, so label n and row
        // n stay paired by number.
        tv.setTypeface(tf);

        // Clicks are bound to the constantline containers rather than the constant labels, so a
        // tap anywhere on a row reaches the fragment, and the View handed to its onClick is the
        // row container, not the label. Adding a constant means adding a label id above and a row
        // id here.
        view.findViewById(R.id.constantline1).setOnClickListener(df);
        view.findViewById(R.id.constantline2).setOnClickListener(df);
        view.findViewById(R.id.constantline3).setOnClickListener(df);
        view.findViewById(R.id.constantline4).setOnClickListener(df);
        view.findViewById(R.id.constantline5).setOnClickListener(df);
        view.findViewById(R.id.constantline6).setOnClickListener(df);
        view.findViewById(R.id.constantline7).setOnClickListener(df);
        view.findViewById(R.id.constantline8).setOnClickListener(df);
        view.findViewById(R.id.constantline9).setOnClickListener(df);
        view.findViewById(R.id.constantline10).setOnClickListener(df);
        view.findViewById(R.id.constantline11).setOnClickListener(df);
        view.findViewById(R.id.constantline12).setOnClickListener(df);
        view.findViewById(R.id.constantline13).setOnClickListener(df);
        view.findViewById(R.id.constantline14).setOnClickListener(df);
        view.findViewById(R.id.constantline15).setOnClickListener(df);
        view.findViewById(R.id.constantline16).setOnClickListener(df);
        view.findViewById(R.id.constantline17).setOnClickListener(df);
        view.findViewById(R.id.constantline18).setOnClickListener(df);
        view.findViewById(R.id.constantline19).setOnClickListener(df);
        view.findViewById(R.id.constantline20).setOnClickListener(df);
        view.findViewById(R.id.constantline21).setOnClickListener(df);
        view.findViewById(R.id.constantline22).setOnClickListener(df);
        view.findViewById(R.id.constantline23).setOnClickListener(df);
        view.findViewById(R.id.constantline24).setOnClickListener(df);
        view.findViewById(R.id.constantline25).setOnClickListener(df);
        view.findViewById(R.id.constantline26).setOnClickListener(df);
    }

    /**
     * Prepares the conversion dialog. The 46 entries cv1 to cv46 get the regular face and a click
     * listener, while the eight heading views cvlength through cvspeed get the medium face and no
     * listener, so only the entries respond to taps through this fragment.
     */
    public static void setConvDialogFragment(View v, final ConversionDialogFragment df){
        Typeface tf = Typeface.createFromAsset(df.getActivity().getAssets(), "Roboto-Regular.ttf");
        // The second face is read from the same activity's assets, so the same attachment
        // precondition holds for both loads.
        Typeface tfMedium = Typeface.createFromAsset(df.getActivity().getAssets(), "Roboto-Medium.ttf");

        // Unlike the constants dialog, the cv views styled here are also the click targets, so
        // each id in this run must match one in the listener run below.
        TextView tv = (TextView) v.findViewById(R.id.cv1);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv2);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv3);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv4);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv5);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv6);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv7);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv8);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv9);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv10);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv11);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv12);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv13);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv14);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv15);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv16);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv17);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv18);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv19);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv20);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv21);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv22);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv23);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv24);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv25);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv26);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv27);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv28);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv29);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv30);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv31);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv32);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv33);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv34);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv35);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv36);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv37);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv38);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv39);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv40);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv41);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv42);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv43);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv44);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv45);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.cv46);
        // cv46 ends the entry run; the listener run below covers the same 46 ids in the same
        // order.
        tv.setTypeface(tf);

        // None of these heading ids is passed to setOnClickListener further down, so tapping a
        // heading never reaches the fragment's onClick from here.
        tv = (TextView) v.findViewById(R.id.cvlength);
        tv.setTypeface(tfMedium);
        tv = (TextView) v.findViewById(R.id.cvarea);
        tv.setTypeface(tfMedium);
        tv = (TextView) v.findViewById(R.id.cvvolume);
        tv.setTypeface(tfMedium);
        tv = (TextView) v.findViewById(R.id.cvmass);
        tv.setTypeface(tfMedium);
        tv = (TextView) v.findViewById(R.id.cvpressure);
        tv.setTypeface(tfMedium);
        tv = (TextView) v.findViewById(R.id.cvenergypower);
        tv.setTypeface(tfMedium);
        tv = (TextView) v.findViewById(R.id.cvtemperature);
        tv.setTypeface(tfMedium);
        tv = (TextView) v.findViewById(R.id.cvspeed);
        tv.setTypeface(tfMedium);

        // The fragment receives every entry tap, and the View passed to its onClick is the cv
        // TextView itself, so it can tell the entries apart by that view.
        v.findViewById(R.id.cv1).setOnClickListener(df);
        v.findViewById(R.id.cv2).setOnClickListener(df);
        v.findViewById(R.id.cv3).setOnClickListener(df);
        v.findViewById(R.id.cv4).setOnClickListener(df);
        v.findViewById(R.id.cv5).setOnClickListener(df);
        v.findViewById(R.id.cv6).setOnClickListener(df);
        v.findViewById(R.id.cv7).setOnClickListener(df);
        v.findViewById(R.id.cv8).setOnClickListener(df);
        v.findViewById(R.id.cv9).setOnClickListener(df);
        v.findViewById(R.id.cv10).setOnClickListener(df);
        v.findViewById(R.id.cv11).setOnClickListener(df);
        v.findViewById(R.id.cv12).setOnClickListener(df);
        v.findViewById(R.id.cv13).setOnClickListener(df);
        v.findViewById(R.id.cv14).setOnClickListener(df);
        v.findViewById(R.id.cv15).setOnClickListener(df);
        v.findViewById(R.id.cv16).setOnClickListener(df);
        v.findViewById(R.id.cv17).setOnClickListener(df);
        v.findViewById(R.id.cv18).setOnClickListener(df);
        v.findViewById(R.id.cv19).setOnClickListener(df);
        v.findViewById(R.id.cv20).setOnClickListener(df);
        v.findViewById(R.id.cv21).setOnClickListener(df);
        v.findViewById(R.id.cv22).setOnClickListener(df);
        v.findViewById(R.id.cv23).setOnClickListener(df);
        v.findViewById(R.id.cv24).setOnClickListener(df);
        v.findViewById(R.id.cv25).setOnClickListener(df);
        v.findViewById(R.id.cv26).setOnClickListener(df);
        v.findViewById(R.id.cv27).setOnClickListener(df);
        v.findViewById(R.id.cv28).setOnClickListener(df);
        v.findViewById(R.id.cv29).setOnClickListener(df);
        v.findViewById(R.id.cv30).setOnClickListener(df);
        v.findViewById(R.id.cv31).setOnClickListener(df);
        v.findViewById(R.id.cv32).setOnClickListener(df);
        v.findViewById(R.id.cv33).setOnClickListener(df);
        v.findViewById(R.id.cv34).setOnClickListener(df);
        v.findViewById(R.id.cv35).setOnClickListener(df);
        v.findViewById(R.id.cv36).setOnClickListener(df);
        v.findViewById(R.id.cv37).setOnClickListener(df);
        v.findViewById(R.id.cv38).setOnClickListener(df);
        v.findViewById(R.id.cv39).setOnClickListener(df);
        v.findViewById(R.id.cv40).setOnClickListener(df);
        v.findViewById(R.id.cv41).setOnClickListener(df);
        v.findViewById(R.id.cv42).setOnClickListener(df);
        v.findViewById(R.id.cv43).setOnClickListener(df);
        v.findViewById(R.id.cv44).setOnClickListener(df);
        v.findViewById(R.id.cv45).setOnClickListener(df);
        v.findViewById(R.id.cv46).setOnClickListener(df);
    }

    /**
     * Styles the calculator help dialog's 23 text views. No listener is set, so the fragment
     * argument is used only to reach the asset manager. The medium face goes to ch1, ch2 and every
     * even id after them, and the regular face to each odd id from ch3 to ch23.
     */
    public static void setCalcHelpDialogFragment(View v, final CalcHelpDialogFragment df){
        Typeface tf = Typeface.createFromAsset(df.getActivity().getAssets(), "Roboto-Regular.ttf");
        // Both faces are needed because the two are interleaved below rather than used for
        // separate blocks.
        Typeface tfMedium = Typeface.createFromAsset(df.getActivity().getAssets(), "Roboto-Medium.ttf");

        // Worked order: ch1 M, ch2 M, ch3 R, ch4 M, ch5 R, through ch22 M and ch23 R, which gives
        // 12 medium and 11 regular views. Inserting a view mid-layout means shifting this pattern
        // by hand.
        TextView tv = (TextView) v.findViewById(R.id.ch1);
        tv.setTypeface(tfMedium);
        tv = (TextView) v.findViewById(R.id.ch2);
        tv.setTypeface(tfMedium);
        tv = (TextView) v.findViewById(R.id.ch3);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.ch4);
        tv.setTypeface(tfMedium);
        tv = (TextView) v.findViewById(R.id.ch5);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.ch6);
        tv.setTypeface(tfMedium);
        tv = (TextView) v.findViewById(R.id.ch7);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.ch8);
        tv.setTypeface(tfMedium);
        tv = (TextView) v.findViewById(R.id.ch9);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.ch10);
        tv.setTypeface(tfMedium);
        tv = (TextView) v.findViewById(R.id.ch11);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.ch12);
        tv.setTypeface(tfMedium);
        tv = (TextView) v.findViewById(R.id.ch13);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.ch14);
        tv.setTypeface(tfMedium);
        tv = (TextView) v.findViewById(R.id.ch15);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.ch16);
        tv.setTypeface(tfMedium);
        tv = (TextView) v.findViewById(R.id.ch17);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.ch18);
        tv.setTypeface(tfMedium);
        tv = (TextView) v.findViewById(R.id.ch19);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.ch20);
        tv.setTypeface(tfMedium);
        tv = (TextView) v.findViewById(R.id.ch21);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.ch22);
        tv.setTypeface(tfMedium);
        tv = (TextView) v.findViewById(R.id.ch23);
        // ch23 is the last view styled. Nothing is returned or cached, so each call to this method
        // runs createFromAsset again for both fonts.
        tv.setTypeface(tf);
    }

    /**
     * Applies the calculator help scheme to zh1 through zh23: zh1 and the even ids get medium, the
     * odd ids from zh3 get regular, and no listeners are attached.
     */
    public static void setComplexHelpDialogFragment(View v, final ComplexHelpDialogFragment df){
        Typeface tf = Typeface.createFromAsset(df.getActivity().getAssets(), "Roboto-Regular.ttf");
        Typeface tfMedium = Typeface.createFromAsset(df.getActivity().getAssets(), "Roboto-Medium.ttf");

        // As in the other help methods, every zh id must exist in the inflated view, or the cast
        // result is null and setTypeface throws.
        TextView tv = (TextView) v.findViewById(R.id.zh1);
        tv.setTypeface(tfMedium);
        tv = (TextView) v.findViewById(R.id.zh2);
        tv.setTypeface(tfMedium);
        tv = (TextView) v.findViewById(R.id.zh3);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.zh4);
        tv.setTypeface(tfMedium);
        tv = (TextView) v.findViewById(R.id.zh5);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.zh6);
        tv.setTypeface(tfMedium);
        tv = (TextView) v.findViewById(R.id.zh7);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.zh8);
        tv.setTypeface(tfMedium);
        tv = (TextView) v.findViewById(R.id.zh9);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.zh10);
        tv.setTypeface(tfMedium);
        tv = (TextView) v.findViewById(R.id.zh11);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.zh12);
        tv.setTypeface(tfMedium);
        tv = (TextView) v.findViewById(R.id.zh13);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.zh14);
        tv.setTypeface(tfMedium);
        tv = (TextView) v.findViewById(R.id.zh15);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.zh16);
        tv.setTypeface(tfMedium);
        tv = (TextView) v.findViewById(R.id.zh17);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.zh18);
        tv.setTypeface(tfMedium);
        tv = (TextView) v.findViewById(R.id.zh19);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.zh20);
        tv.setTypeface(tfMedium);
        tv = (TextView) v.findViewById(R.id.zh21);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.zh22);
        tv.setTypeface(tfMedium);
        tv = (TextView) v.findViewById(R.id.zh23);
        tv.setTypeface(tf);
    }

    /**
     * A shorter run of the same alternation for the logic help dialog: lh1, lh2, lh4, lh6, lh8,
     * lh10 and lh12 get medium (7 views), and lh3, lh5, lh7, lh9, lh11 and lh13 get regular (6
     * views).
     */
    public static void setLogicHelpDialogFragment(View v, final LogicHelpDialogFragment df){
        Typeface tf = Typeface.createFromAsset(df.getActivity().getAssets(), "Roboto-Regular.ttf");
        Typeface tfMedium = Typeface.createFromAsset(df.getActivity().getAssets(), "Roboto-Medium.ttf");

        TextView tv = (TextView) v.findViewById(R.id.lh1);
        tv.setTypeface(tfMedium);
        tv = (TextView) v.findViewById(R.id.lh2);
        tv.setTypeface(tfMedium);
        tv = (TextView) v.findViewById(R.id.lh3);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.lh4);
        tv.setTypeface(tfMedium);
        tv = (TextView) v.findViewById(R.id.lh5);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.lh6);
        tv.setTypeface(tfMedium);
        tv = (TextView) v.findViewById(R.id.lh7);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.lh8);
        tv.setTypeface(tfMedium);
        tv = (TextView) v.findViewById(R.id.lh9);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.lh10);
        tv.setTypeface(tfMedium);
        tv = (TextView) v.findViewById(R.id.lh11);
        tv.setTypeface(tf);
        tv = (TextView) v.findViewById(R.id.lh12);
        tv.setTypeface(tfMedium);
        tv = (TextView) v.findViewById(R.id.lh13);
        tv.setTypeface(tf);
    }
}
