/*
 * Draws a horizontal hue strip with a black marker line and lets the user drag along it to pick a
 * hue between 0 and 360. The strip is a 360x10 bitmap filled once in the constructor, with each
 * column at full saturation and value. onSizeChanged maps the strip into the middle 90% of the
 * view's width. onDraw and onTouchEvent convert between hue and x position using that mapping.
 * Touches clamp the hue through setHue and report it to a listener if one has been set.
 */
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

public class HueChooser extends View {
    float hue = 180;
    float width;
    int hueWidth = 360;
    /**
     * This is 1 when hueWidth is 360, so column x shows hue x, and the strip always spans the full
     * 0 to 360 range.
     */
    float multiplier = 360f/hueWidth;
    Rect sizeRect = new Rect();
    HueChooseListener hueChooseListener;
    boolean hueChooseSet = false;
    Bitmap bitmap = Bitmap.createBitmap(hueWidth, 10, Bitmap.Config.ARGB_8888);
    Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HueChooser(Context context, AttributeSet set) {
        super(context, set);
        linePaint.setColor(Color.BLACK);
        linePaint.setStrokeWidth(MainActivity.density*2);
        setBitmap();
    }

    public void setHue(float newHue){
        if(newHue<0) newHue=0;
        if(newHue>360) newHue=360;
        hue = newHue;//set hue value and update the display
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A 5% margin is left on each side. With w=1000, the strip runs from 50 to 950.
        sizeRect.set((int)(w*0.05), 0, (int)(w*0.95), h);//draw within view dimensions
        width = w;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmap, null, sizeRect, null);
        // With w=1000 and hue 180, the line sits at 180/360*900 + 50 = 500.
        canvas.drawLine(hue/360*sizeRect.width()+width*0.05f, 0, hue/360*sizeRect.width()+width*0.05f, sizeRect.height(), linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction()==MotionEvent.ACTION_DOWN || event.getAction()==MotionEvent.ACTION_MOVE){
            // This inverts the drawing formula, so x=500 maps back to (500-50)/900*360 = 180.
            // Touches in the margins are clamped to 0 or 360.
            setHue((event.getX()-width*0.05f)/sizeRect.width()*360);
            // The flag stops a null listener from being called before setOnHueChooseListener.
            if(hueChooseSet){
                hueChooseListener.onHueChoose(hue);//call interface with selected value
            }
        }
        performClick();
        // Returning true keeps MOVE events coming after DOWN, so dragging updates the hue
        // continuously.
        return true;
    }

    public void setOnHueChooseListener(HueChooseListener hueChooseListener){
        this.hueChooseListener = hueChooseListener;
        hueChooseSet = true;
    }

    public interface HueChooseListener{
        void onHueChoose(float hue);
    }

    void setBitmap(){
        for(int x=0; x<hueWidth; x++){
            for(int y=0; y<10; y++) bitmap.setPixel(x,y,Color.HSVToColor(new float[]{x*multiplier, 1, 1}));
        }
    }
}
