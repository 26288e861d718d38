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
 * Horizontal strip from dark (depth 0) to light (depth 1), with a black marker line at the current
 * depth. The depth scales a key's brightness at its bottom and when pressed.
 */
public class ButtonDepthChooser extends View {
    float depth = 0.7f;
    float width;
    int depthWidth = 100;
    Rect sizeRect = new Rect();
    ButtonDepthListener buttonDepthListener;
    boolean buttonDepthSet = false;
    Bitmap bitmap = Bitmap.createBitmap(depthWidth, 10, Bitmap.Config.ARGB_8888);
    Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ButtonDepthChooser(Context context, AttributeSet set) {
        super(context, set);
        linePaint.setColor(Color.BLACK);
        linePaint.setStrokeWidth(MainActivity.density*2);
        for(int x=0; x<depthWidth; x++){
            for(int y=0; y<10; y++) bitmap.setPixel(x,y,Color.HSVToColor(new float[]{0, 0, x/(depthWidth-1f)}));
        }
    }

    public void setDepth(float newDepth){
        // Clamps to 0..1, so drags past either end stick at the end.
        if(newDepth<0) newDepth=0;
        if(newDepth>1) newDepth=1;
        depth = newDepth;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The strip fills the middle 90% of the width, like HueChooser.
        sizeRect.set((int)(w*0.05), 0, (int)(w*0.95), h);
        width = w;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmap, null, sizeRect, null);
        canvas.drawLine(depth*sizeRect.width()+width*0.05f, 0, depth*sizeRect.width()+width*0.05f, sizeRect.height(), linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction()==MotionEvent.ACTION_DOWN || event.getAction()==MotionEvent.ACTION_MOVE){
            setDepth((event.getX()-width*0.05f)/sizeRect.width());
            if(buttonDepthSet){
                buttonDepthListener.onDepthChoose(depth);
            }
        }
        performClick();
        return true;
    }

    public void setButtonDepthListener(ButtonDepthListener buttonDepthListener){
        this.buttonDepthListener = buttonDepthListener;
        buttonDepthSet = true;
    }

    public interface ButtonDepthListener{
        void onDepthChoose(float depth);
    }
}
