package fenterio.scientificcalculatorproadfree;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Square of saturation (left to right) and value (top to bottom) for the current hue, with a
 * black ring at the current colour. The hue comes from a separate HueChooser.
 */
public class ColorChooser extends View {
    float hue = 180;
    float saturation = 1;
    float value = 1;
    int squareSize = 64;
    Rect sizeRect = new Rect();
    ColorChooserListener colorChooserListener;
    boolean colorChooserSet = false;
    Bitmap bitmap = Bitmap.createBitmap(squareSize, squareSize, Bitmap.Config.ARGB_8888);
    Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorChooser(Context context, AttributeSet set) {
        super(context, set);
        ringPaint.setColor(Color.BLACK);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(MainActivity.density*2);
        setBitmap();
    }

    /**
     * Shows color and reports it, so the listener's preview matches the chooser.
     */
    public void setColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        saturation = hsv[1];
        value = hsv[2];
        setBitmap();
        invalidate();
        report();
    }

    /**
     * Keeps saturation and value and reports the colour they give with the new hue.
     */
    public void setHue(float newHue) {
        hue = newHue;
        setBitmap();
        invalidate();
        report();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        sizeRect.set(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmap, null, sizeRect, null);
        canvas.drawCircle(saturation*sizeRect.width(), (1 - value)*sizeRect.height(), MainActivity.density*6, ringPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction()==MotionEvent.ACTION_DOWN || event.getAction()==MotionEvent.ACTION_MOVE){
            // Clamped to 0..1, so drags past an edge stick at the edge.
            saturation = Math.min(1, Math.max(0, event.getX()/sizeRect.width()));
            value = Math.min(1, Math.max(0, 1 - event.getY()/sizeRect.height()));
            invalidate();
            report();
        }
        performClick();
        return true;
    }

    public void setOnColorChooserListener(ColorChooserListener colorChooserListener){
        this.colorChooserListener = colorChooserListener;
        colorChooserSet = true;
    }

    public interface ColorChooserListener{
        void onColorChooser(int color);
    }

    void report(){
        if(colorChooserSet){
            colorChooserListener.onColorChooser(Color.HSVToColor(new float[]{hue, saturation, value}));
        }
    }

    void setBitmap(){
        for(int x=0; x<squareSize; x++){
            for(int y=0; y<squareSize; y++) bitmap.setPixel(x,y,Color.HSVToColor(new float[]{hue, x/(squareSize-1f), 1 - y/(squareSize-1f)}));
        }
    }
}
