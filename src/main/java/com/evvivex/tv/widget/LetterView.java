/*
 * Draws a vertical strip of letters and reports which letter a finger is on. The constructor
 * applies styled attributes over the field defaults, then init sets up the paint and takes
 * textHeight from the first letter. onMeasure and onDraw share one layout: a top margin of
 * dWidth/2, one row of textHeight per letter, and textSpace between rows. onTouchEvent uses the
 * same numbers in reverse to turn a y position into an index, redraws, and passes the index and
 * letter to the listener. setLetters reruns init so textHeight follows the new list.
 */
package com.evvivex.tv.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evvivex.tv.R;

import java.util.ArrayList;
import java.util.List;

public class LetterView extends View {

    private int white=Color.parseColor("#FFFFFF");
    private int green=Color.parseColor("#58bfbd");
    private int red=Color.parseColor("#FFFFFF");


    /**
     * 默认宽度
     */
    private int dWidth=60;
    /**
     * 默认大小
     */
    private int textSize=35;
    /**
     * 默认文字间距
     */
    private int textSpace=15;

    private int selectColor=red;

    private int defaultTextColor=green;
    private int touchTextColor=green;

    private int touchBgColor=white;
    private int defaultBgColor=green;

    /**
     * The list starts empty, so every size-based calculation sees zero letters until setLetters is
     * called.
     */
    private List<String> letters=new ArrayList<>();

    private Paint mPaint;
    /**
     * This is the index from the last touch; only values inside the list range reach the listener.
     */
    private int currentPos;
    /**
     * The height of the first letter's bounds serves as the row height for every letter; it stays
     * 0 while the list is empty.
     */
    private int textHeight;
    /**
     * One Rect is reused for every glyph measurement, including those in onDraw.
     */
    private Rect bound;

    private LetterOnClickListener mListener;

    /**
     * 设置状态
     */
    private enum STATE{
        /**
         * 被触摸
         */
        TOUCH,
        /**
         * 默认
         */
        DEFAULT
    }

    /**
     * 初始状态
     */
    private STATE state=STATE.DEFAULT;

    public LetterView(Context context) {
        this(context,null);
    }

    public LetterView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public LetterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a=context.obtainStyledAttributes(attrs, R.styleable.LetterView);
        // getIndex walks only the attributes actually set, so every other field keeps its
        // initializer value.
        int indexCount=a.getIndexCount();
        for(int index=0;index<indexCount;index++){
            int attr=a.getIndex(index);

            switch (attr) {
                case R.styleable.LetterView_defaultBgColor:
                    defaultBgColor=a.getColor(R.styleable.LetterView_defaultBgColor, green);
                    break;
                case R.styleable.LetterView_defaultTextColor:
                    defaultTextColor=a.getColor(R.styleable.LetterView_defaultTextColor, green);
                    break;
                case R.styleable.LetterView_touchBgColor:
                    touchBgColor=a.getColor(R.styleable.LetterView_touchBgColor, white);
                    break;
                case R.styleable.LetterView_touchTextColor:
                    touchTextColor=a.getColor(R.styleable.LetterView_touchTextColor, white);
                    break;
                case R.styleable.LetterView_textSpace:
                    textSpace=a.getDimensionPixelSize(R.styleable.LetterView_textSpace, 10);
                    break;
                case R.styleable.LetterView_selectColor:
                    selectColor=a.getColor(R.styleable.LetterView_selectColor, red);
                    break;
                case R.styleable.LetterView_textSize:
                    textSize=a.getDimensionPixelSize(R.styleable.LetterView_textSize, 40);
                    break;
                case R.styleable.LetterView_dWidth:
                    dWidth=a.getDimensionPixelSize(R.styleable.LetterView_dWidth, 60);
                    break;
            }
        }
        // The TypedArray goes back to the system here and must not be read afterwards.
        a.recycle();
        // init runs after the attributes are read, so the paint uses the resolved textSize.
        init();
    }

    private void init(){
        mPaint=new Paint();
        mPaint.setAntiAlias(true);
        bound=new Rect();
        mPaint.setTextSize(textSize);
        if (letters.size()>0){
            // Only the first character of the first letter is measured.
            mPaint.getTextBounds(String.valueOf(letters.get(0)),0,1,bound);
            textHeight=bound.height();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width=MeasureSpec.getSize(widthMeasureSpec);
        int height=MeasureSpec.getSize(heightMeasureSpec);
        int widthModels=MeasureSpec.getMode(widthMeasureSpec);
        int heightModels=MeasureSpec.getMode(heightMeasureSpec);

        // AT_MOST and UNSPECIFIED both fall back to dWidth and ignore the parent's limit.
        if (widthModels!=MeasureSpec.EXACTLY){
            width=dWidth;
        }
        if (heightModels!=MeasureSpec.EXACTLY){
            // For example, 26 letters with textHeight 25, textSpace 15 and dWidth 60 give 60 + 650
            // + 375 = 1085px, with dWidth/2 as the margin above and below. With no letters this
            // gives 60 - 15 = 45.
            height=dWidth+textHeight*(letters.size())+textSpace*(letters.size()-1);
        }

        setMeasuredDimension(width,height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int posX;
        int posY;
        // sh is the top margin, 30 with the default dWidth of 60.
        int sh=dWidth/2;
        switch (state){
            case TOUCH:
                mPaint.setColor(touchBgColor);
                // The background spans dWidth in width, from the top margin to the bottom of the
                // last row.
                canvas.drawRect(0,sh,dWidth,sh+textHeight*(letters.size())+textSpace*(letters.size()-1),mPaint);
                mPaint.setColor(touchTextColor);
                mPaint.setTextSize(textSize);
                // drawText takes a baseline, so the first letter's baseline sits one row height
                // below the margin.
                posY=sh+textHeight;
                for(int index=0;index<letters.size();index++){
                    mPaint.getTextBounds(letters.get(index),0,1,bound);
                    // Each glyph is centered by its own width within the measured width.
                    posX=(getMeasuredWidth()-bound.width())/2;
                    canvas.drawText(letters.get(index),posX,posY,mPaint);
                    posY+=(textSpace+textHeight);
                }
                break;
            case DEFAULT:
                mPaint.setColor(touchBgColor);
                canvas.drawRect(0,sh,dWidth,sh+textHeight*(letters.size())+textSpace*(letters.size()-1),mPaint);
                mPaint.setColor(touchTextColor);
                mPaint.setTextSize(textSize);
                posY=sh+textHeight;
                for(int index=0;index<letters.size();index++){
                    mPaint.getTextBounds(letters.get(index),0,1,bound);
                    posX=(getMeasuredWidth()-bound.width())/2;
                    canvas.drawText(letters.get(index),posX,posY,mPaint);
                    posY+=(textSpace+textHeight);
                }
                break;
            default:
                break;

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The return value of super is ignored, and returning true keeps the rest of the gesture
        // coming to this view.
        super.onTouchEvent(event);
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float y=event.getY();
                if(y<=textHeight+(dWidth/2)){
                    currentPos=0;
                }else if(y>=getMeasuredHeight()-(dWidth/2)){
                    currentPos=letters.size()-1;
                }else{
                    // With textHeight 25, textSpace 15 and dWidth 60, y = 100 gives (100 - 25 -
                    // 30) / 40 = 1, then 2 after the increment. So the gap above a row's baseline
                    // maps to that row: y = 100 lies between the baselines at 95 and 135.
                    currentPos=((int)((y-(textHeight)-(dWidth/2))/(textHeight+textSpace)));
                    currentPos=currentPos+1;
                }
                state=STATE.TOUCH;
                invalidate();
                // The range check keeps out -1 from an empty list and any index past the end.
                if(mListener!=null&&currentPos>=0&&currentPos<letters.size()){
                    mListener.onItemClickListener(currentPos,letters.get(currentPos));
                }
                break;
            case MotionEvent.ACTION_UP:
                state=STATE.DEFAULT;
                invalidate();
                break;
            default:
                break;

        }

        return true;
    }

    public void setLetters(List<String> letters) {
        // The caller's list is kept by reference, and init rebuilds the paint and textHeight from
        // it.
        this.letters = letters;
        init();
        invalidate();
    }

    /**
     * Setting a new listener replaces the earlier one, and null turns callbacks off.
     */
    public void setListener(LetterOnClickListener mListener) {
        this.mListener = mListener;
    }

    // 添加点击事件抽象类
    public interface LetterOnClickListener{
        /**
         * pos indexes the letters list, and text is the letter at that index.
         */
        void onItemClickListener(int pos, String text);
    }

}
