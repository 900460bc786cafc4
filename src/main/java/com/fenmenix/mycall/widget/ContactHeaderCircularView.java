/*
 * Draws a bitmap as a circular avatar. The border bitmap is painted first. Then, inside an
 * offscreen layer, the mask is painted and the image is drawn over it with SRC_IN, so the image
 * keeps only the pixels where the mask has coverage. The view's size is fixed to the border
 * bitmap's size. Every image setter only stores a bitmap and calls invalidate, and onDraw does the
 * scaling and compositing.
 */
package com.fenmenix.mycall.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fenmenix.mycall.R;

/**
 * 通信录联系人的圆形图片控件
 *
 */
public class ContactHeaderCircularView extends ImageView {	  
	private Bitmap borderBitmap;
	private Bitmap maskBitmap;
	private Bitmap imageBitmap;
	private Context context;
	
	private Paint paint;
	private PorterDuffXfermode xfermode;
	
	/**
	 * Set from the border bitmap and used as the measured size, the scale target and the layer
	 * bounds.
	 */
	private int circleWidth;
	private int circleHeight;
	
	/**
	 * 联系人列表中的圆
	 * @param context
	 */
	public ContactHeaderCircularView(Context context) {
	    this(context, null);
	}

	/**
	 * 联系人列表中的圆
	 * @param context
	 * @param attrs
	 */
	public ContactHeaderCircularView(Context context, AttributeSet attrs) {
		super(context, attrs);		
		this.context = context;
	
		// circleWidth and circleHeight below read the border bitmap, so it must decode here for
		// the view to have a size.
		borderBitmap = loadBitmap(R.drawable.bg_contactheaderview_border);
		maskBitmap = loadBitmap(R.drawable.bg_contactheaderview_mask);
		
		circleWidth = borderBitmap.getWidth();
		circleHeight = borderBitmap.getHeight();
		
        paint = new Paint();
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
	}
	
	/**
	 * 联系人列表中的圆
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public ContactHeaderCircularView(Context context, AttributeSet attrs, int defStyle){
		this(context, attrs);
	}

	/**
	 * Decodes a drawable resource. When decoding throws or yields null, the current mask bitmap is
	 * returned instead.
	 */
	private Bitmap loadBitmap(int resId){
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
		} catch (Exception e) {
			bitmap = null;
		}
		if(null == bitmap){
			bitmap = maskBitmap;
		}
		
		return bitmap;
	}

	/**
	 * Scales to exactly w by h, so the aspect ratio is not kept. Worked example: a 200x100 bitmap
	 * scaled to 100x100 uses factors 0.5 and 1.0.
	 */
	private Bitmap scaleBitmap(Bitmap bitmap, int w, int h){
		int width = bitmap.getWidth();  
		int height = bitmap.getHeight();  
		
		// 缩放比例
		float scaleWidth = ((float) w) / width;  
		float scaleHeight = ((float) h) / height;  
		
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();  
		matrix.postScale(scaleWidth, scaleHeight);  
		
		// 得到新的图片
		return  Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);  
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if (imageBitmap != null) {
			// The scaled copy replaces imageBitmap, so later draws start from a bitmap that is
			// already circle-sized.
			imageBitmap = scaleBitmap(imageBitmap, circleWidth, circleHeight);
			canvas.drawBitmap(borderBitmap, 0, 0, paint);
			
			// 画一个圆
			canvas.saveLayer(0, 0, circleWidth, circleHeight, null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
			canvas.drawBitmap(maskBitmap, 0, 0, paint);
			
	        paint.setXfermode(xfermode);
	        // The image now has the circle's size, so x and y come out at or near 0.
	        int x = (circleWidth / 2) - (imageBitmap.getWidth() / 2);
	        int y = (circleHeight / 2) - (imageBitmap.getHeight() / 2);
	        canvas.drawBitmap(imageBitmap, x, y, paint);
	        // Cleared so the next frame's border and mask draw with normal blending.
	        paint.setXfermode(null);
	        canvas.restore();
		}
	}
	  
    /**
     * The parent's measure specs are ignored, and the view always takes the border bitmap's size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(circleWidth, circleHeight);
    }	
	
    @Override
    public void setImageBitmap(Bitmap bm) {
    	this.imageBitmap = bm;
    	invalidate();
    }	 
    
    @Override
    public void setImageResource(int resId) {
    	imageBitmap = loadBitmap(resId);
    	invalidate();
    }
    
    public void setResourseBitmap(Bitmap bm) {
		this.imageBitmap = bm;
		invalidate();
	}
	  
    public void setResourseId(int resId) {
    	imageBitmap = loadBitmap(resId);
    	invalidate();
    }
}
