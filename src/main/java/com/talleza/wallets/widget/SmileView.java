/*
 * Draws a smiley face whose strokes and eyes are cut from circle paths and centred in the view.
 * The constructor reads radius, stroke width and duration from layout attributes. initialize then
 * converts these to pixels and builds the paints, two circles and their PathMeasures. onDraw moves
 * to the centre recorded by onLayout and uses the progress field to choose which arcs and eyes to
 * draw, each arc copied out of a PathMeasure into a fresh path. onMeasure reuses the stored size
 * when sizing is AT_MOST.
 */
package com.talleza.wallets.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

import com.talleza.wallets.R;

public class SmileView extends View {
    ValueAnimator animator;
    Paint strokePaint;
    Paint eyePaint;
    Path smilePath;
    PathMeasure mouthMeasure;
    PathMeasure curveMeasure;
    Path mouthPath;
    Path facePath;
    float pathLength;
    DrawFilter drawFilter;
    private final int strokeColor = 0xff4aadff;
    private float eyeRadius;
    private int viewWidth= 200;
    private int viewHeight= 200 ;
    private int faceRadius= 10;
    private int strokeWidth= 2;
    /**
     * Animation phase, where -1 means not started and onDraw then shows the static smile. The
     * thresholds in onDraw run from 0 up past 1.5, not 0 to 1.
     */
    float progress=-1f;
    long duration=2000;

    public SmileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context,attrs);
    }

    //Initial setup
    private void initialize(Context context)
    {
        // Adds anti-aliasing and bitmap filtering to every paint drawn through the canvas it is
        // set on in onDraw.
        drawFilter=new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
        // The attributes arrive in dp, so readAttributes must set them before this conversion
        // runs.
        strokeWidth=dpToPx(context,strokeWidth);
        faceRadius=dpToPx(context,faceRadius);
        smilePath=new Path();
        mouthPath=new Path();
        facePath=new Path();
        mouthPath.addCircle(0,0,faceRadius, Path.Direction.CW);
        facePath.addCircle(0,0,faceRadius, Path.Direction.CW);
        Matrix matrix=new Matrix();
        // Rotating by 90 degrees moves where the mouth circle's measured length starts by a
        // quarter turn, so equal distances on mouthMeasure and curveMeasure fall on different
        // points.
        matrix.postRotate(90);
        mouthPath.transform(matrix);
        strokePaint=new Paint();
        eyePaint=new Paint();
        strokePaint.setColor(strokeColor);
        eyePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        eyePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        mouthMeasure=new PathMeasure();
        mouthMeasure.setPath(mouthPath,false);
        curveMeasure=new PathMeasure();
        curveMeasure.setPath(facePath,false);
        // Both circles share the radius, so this one circumference (2πr) serves both measures.
        pathLength=mouthMeasure.getLength();
        // 0.7 of the stroke width, e.g. 10 px gives 7.
        eyeRadius=(float)(strokeWidth/2.0+strokeWidth/5.0);
    }

    //Reading values from the layout (if declared in XML)
    private void readAttributes(Context context,AttributeSet attrs)
    {
        TypedArray typedArray=context.obtainStyledAttributes(attrs,R.styleable.SmileView);
        // Styleable indices 0, 1 and 2 hold duration, stroke width and face radius. The defaults
        // are in dp and are converted later.
        faceRadius=typedArray.getInteger(2,15);
        strokeWidth=typedArray.getInteger(1,5);
        duration=typedArray.getInteger(0,2000);
        typedArray.recycle();
        initialize(context);
    }

    //Converting dp to pixels
    public int dpToPx(Context context,float dp)
    {
        float scale=context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 5 dp at density 1.5 is 7.5,
        // giving 8.
        return (int) (dp*scale+0.5f);
    }

    //Draw first half smile
    private void drawStartStroke(Canvas canvas)
    {
        // Takes half the face circle, trimmed by 10 pixels at each end. getSegment appends to
        // smilePath, so the path is replaced after drawing to stop segments stacking up on the
        // next call.
        curveMeasure.getSegment(10f,pathLength/2-10f,smilePath,true);
        canvas.drawPath(smilePath,strokePaint);
        smilePath=new Path();
        drawEyes(canvas);
    }

    //Move eye around the face circle
    private void drawMovingEye(Canvas canvas)
    {
        // y is negated because canvas y points down. Progress 0 gives 270 degrees, the bottom
        // point (0, r). Progress 0.375 gives 135 degrees, the left-eye spot, and 0.625 gives 45
        // degrees, the right-eye spot, matching where onDraw starts showing each fixed eye.
        float angle=270-(progress*360);
        double radians=(angle*Math.PI)/180;
        float x=(float)(faceRadius*(Math.cos(radians)));
        float y=-(float)(faceRadius*(Math.sin(radians)));
        canvas.drawCircle(x,y,eyeRadius,eyePaint);
    }

    //Draw a single eye (0 = left, 1 = right)
    public void drawEye(Canvas canvas,int eyeNumber)
    {
        // Eyes sit on the face circle at 45 degrees to each side of the top, offset by r·cos 45°
        // (about 0.707 r) on both axes. Any other eyeNumber draws nothing.
        float diff= (float) (faceRadius*Math.cos(Math.PI/4));
        if(eyeNumber==0)
        {
            canvas.drawCircle(-diff,-diff,eyeRadius,eyePaint);
        }
        else if(eyeNumber==1)
        {
            canvas.drawCircle(diff,-diff,eyeRadius,eyePaint);
        }
    }

    //Draw both eyes
    public void drawEyes(Canvas canvas)
    {
        float diff= (float) (faceRadius*Math.cos(Math.PI/4));
        canvas.drawCircle(-diff,-diff,eyeRadius,eyePaint);
        canvas.drawCircle(diff,-diff,eyeRadius,eyePaint);
    }

    //Draw middle stroke of the face
    public void drawMiddleStroke(Canvas canvas)
    {
        smilePath=null;
        smilePath=new Path();
        // Length grows with progress, from 0 at 0.75 to half the circle at 1.25.
        curveMeasure.getSegment(0,(float) ((pathLength)*(progress-0.75)),smilePath,true);
        canvas.drawPath(smilePath,strokePaint);
    }

    //Draw second half of the smile
    public void drawLowerStroke(Canvas canvas)
    {
        smilePath=null;
        smilePath=new Path();
        // A half-circle window slides along the face circle: at progress 1.25 it spans 0 to L/2,
        // and at 1.5 it spans L/4 to 3L/4.
        curveMeasure.getSegment((float) ((pathLength)*(progress-1.25)),(float) ((pathLength)*(progress-1.25)+pathLength*0.5),smilePath,true);
        canvas.drawPath(smilePath,strokePaint);
    }

    //Draw upper part of the mouth
    public void drawUpperStroke(Canvas canvas)
    {
        smilePath=null;
        smilePath=new Path();
        // At progress 1.5 the window is L/4 to 5L/8. The start moves 1.5L per unit of progress but
        // the end moves only L, so they meet at 2.25, after which the segment is empty.
        mouthMeasure.getSegment((float) (pathLength*0.25+((progress-1.5)*1.5*pathLength)),(float) (pathLength/2.0+pathLength/8.0+((progress-1.5)*pathLength)),smilePath,true);
        canvas.drawPath(smilePath,strokePaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);
        // Puts the origin at the view centre, around which every shape is built.
        canvas.translate(viewWidth/2,viewHeight/2);
        // The static smile shows whenever progress is -1 or no animator is running. Several of the
        // range checks below can draw in the same pass.
        if(progress==-1 || animator==null || !animator.isRunning())
            drawStartStroke(canvas);
        if(0<progress && progress<0.75)
            drawMovingEye(canvas);
        if(progress>0.375 && progress<1.5)
            drawEye(canvas,0);
        if(progress>0.625 && progress<1.5)
            drawEye(canvas,1);
        if(progress>=0.75 && progress <=1.25)
            drawMiddleStroke(canvas);
        if(progress>=1.25 && progress<=1.5)
            drawLowerStroke(canvas);
        if(progress>=1.5)
            drawUpperStroke(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if(changed)
        {
            if(changed)
            {
                // These sizes drive the centring in onDraw and the AT_MOST size in onMeasure.
                // Before the first layout they stay at 200 pixels.
                viewWidth=right-left;
                viewHeight=bottom-top;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth,measuredHeight;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode=MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize=MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode=MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize=MeasureSpec.getSize(heightMeasureSpec);
        // AT_MOST takes the stored size for that dimension. For example, width AT_MOST with an
        // exact height of 300 gives 200 by 300 before any layout.
        if(widthSpecMode==MeasureSpec.AT_MOST && heightSpecMode==MeasureSpec.AT_MOST)
        {
            measuredWidth=viewWidth;
            measuredHeight=viewHeight;
        }
        else if(widthSpecMode==MeasureSpec.AT_MOST)
        {
            measuredWidth=viewWidth;
            measuredHeight=heightSpecSize;
        }
        else if(heightSpecMode==MeasureSpec.AT_MOST)
        {
            measuredWidth=widthSpecSize;
            measuredHeight=viewHeight;
        }
        else
        {
            //Keep the dimensions measured by the superclass
            return;
        }
        setMeasuredDimension(measuredWidth,measuredHeight);
    }

    //Set the duration of smile animation
    public void setDuration(long duration)
    {
        this.duration=duration;
    }

}
