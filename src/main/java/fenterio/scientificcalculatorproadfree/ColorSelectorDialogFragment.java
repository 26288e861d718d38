/*
 * Ties a ColorChooser square, a HueChooser strip, a preview view and an OK button together. The
 * square reports every colour change through onColorChooser, which stores it in color and paints
 * the preview in the same step. Hue changes are passed into the square, which reports the combined
 * colour back the same way, so color tracks what the preview shows.
 */
package fenterio.scientificcalculatorproadfree;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * Colour picker for the settings screen. It opens on the argument "sendColor", and the OK button
 * reports the picked colour once through OnColorSelectedListener, then closes.
 */
public class ColorSelectorDialogFragment extends DialogFragment
        implements ColorChooser.ColorChooserListener, HueChooser.HueChooseListener, View.OnClickListener {

    OnColorSelectedListener onColorSelectedListener;
    /**
     * The last colour the square reported. OK sends this value, not the opening argument.
     */
    int color;
    ColorChooser colorChooser;
    View preview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Dialogtheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_colorselector, container, false);
        colorChooser = (ColorChooser) v.findViewById(R.id.colorselectchooser);
        HueChooser hueChooser = (HueChooser) v.findViewById(R.id.colorselecthue);
        preview = v.findViewById(R.id.colorselectpreview);
        colorChooser.setOnColorChooserListener(this);
        hueChooser.setOnHueChooseListener(this);
        v.findViewById(R.id.colorselectok).setOnClickListener(this);

        // The listener is set just above, so the report this call makes fills color and the
        // preview. The next lines read that color to start the hue strip on the same hue.
        colorChooser.setColor(getArguments().getInt("sendColor"));
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hueChooser.setHue(hsv[0]);
        // A restored instance has lost its listener, so it closes itself as its siblings do.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        return v;
    }

    @Override
    public void onColorChooser(int color) {
        this.color = color;
        preview.setBackgroundColor(color);
    }

    @Override
    public void onHueChoose(float hue) {
        // The square keeps its saturation and value, so only the hue of the reported colour
        // changes.
        colorChooser.setHue(hue);
    }

    @Override
    public void onClick(View v) {
        ButtonClick.playSound();
        // Without a listener, OK still closes the dialog but reports nothing.
        if (onColorSelectedListener != null) {
            onColorSelectedListener.onColorSelected(color);
        }
        dismiss();
    }

    public void setOnColorSelectedListener(OnColorSelectedListener onColorSelectedListener) {
        this.onColorSelectedListener = onColorSelectedListener;
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }
}
