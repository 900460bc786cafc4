/*
 * Builds a fan-out button menu inside this RelativeLayout. init creates two children: a full-size
 * holder with one icon-and-label item per image, and a centre button made of a base image with an
 * overlay on top. It anchors all of them to the corner or edge chosen by position and hands the
 * holder to AnimationHost together with the radius. expand and collapse then drive AnimationHost,
 * rotate and fade the two centre images in opposite directions, and record the result in expanded.
 * init must run before expand or collapse, and before setButtonsOnClickListener can attach
 * anything.
 */
package com.fenmenix.mycall.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Composer 风格的布局
 *
 */
@SuppressLint("ViewConstructor") 
public class ComposerLayout extends RelativeLayout {
	/**
	 * Set to true as the last step of init.
	 */
	private boolean initialized = false;
	
	private Context context;
	private RelativeLayout centerLayout;
	private LinearLayout[] buttonItems;
	private ImageView centerImage;
	private ImageView overlayImage;
	/**
	 * Created in init from the items holder, position and radius; expand and collapse delegate the
	 * item movement to it.
	 */
	private AnimationHost animator;

	/**
	 * Flipped as soon as expand or collapse is called, not when their animations end.
	 */
	private boolean expanded = false;
	/**
	 * Open and close durations passed to every animation; init overwrites both defaults.
	 */
	private int openDuration = 300;
	private int closeDuration = 200;
	/**
	 * The view that collapse fades out alongside the menu.
	 */
	private View anchorView;
	
	// 代表各按钮位置的常量
	public static byte BOTTOM_RIGHT = 1;
	public static byte BOTTOM_CENTER = 2;
	public static byte BOTTOM_LEFT = 3;
	public static byte CENTER_LEFT = 4;

	/**
	 * A position outside 1 to 8 matches no branch in init, so it keeps the bottom and
	 * horizontal-centre rules, but the sizing step treats it like a corner and reserves only one
	 * radius in each direction.
	 */
	public static byte TOP_LEFT = 5;
	public static byte TOP_CENTER = 6;
	public static byte TOP_RIGHT = 7;
	public static byte CENTER_RIGHT = 8;
	/**
	 * Bottom centre: the items fan out upwards in a half circle.
	 */
	public static byte DEFAULT_ALIGN = BOTTOM_CENTER;

	
	/**
	 * Every constructor keeps the context because init needs it later to build the child views and
	 * to decode the first icon.
	 */
	public ComposerLayout(Context context) {
		super(context);
		this.context = context;
	}
	
	public ComposerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);		
		this.context = context;
	}
	
	public ComposerLayout(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		this.context = context;
	}
	
	/**
	 * 关闭全部显示
	 */
	public void collapse() {
		
		// Requires init to have run, because animator, both images and anchorView are set there.
		// The rotations run expand's 0 to 140 degrees backwards, with the boolean flags swapped.
		animator.collapse(closeDuration);
		
		Animation a1 = AnimationHost.createFadeRotateAnimation(140, 0, closeDuration, true);
		overlayImage.startAnimation(a1);
		
		Animation a2 = AnimationHost.createFadeRotateAnimation(140, 0, closeDuration, false);
		centerImage.startAnimation(a2);
		
		// Only collapse fades anchorView; expand does not fade it back in.
		anchorView.startAnimation(AnimationHost.createAlphaAnimation(1, 0, closeDuration));
		// Set at once, so isExpanded reports false while the close animation is still running.
		expanded = false;
	}
	
	/**
	 * 初始化布局
	 */
	public void init(
			int[] itemImages, String[] itemLabels, int centerImageResId, int overlayImageResId, 
			byte position, int radius, int openDuration, int closeDuration, View anchorView
			){
		
		// Stored for the later expand and collapse calls, which read these fields rather than
		// taking durations as arguments.
		this.openDuration = openDuration;
		this.closeDuration = closeDuration;
		this.anchorView = anchorView;
		
		// 设置项的布局规则
		int rules1 = ALIGN_PARENT_BOTTOM;
		// rules1 and rules2 are the pair of RelativeLayout parent rules shared by the items, the
		// holder and the centre layout. For example, TOP_RIGHT gives ALIGN_PARENT_RIGHT plus
		// ALIGN_PARENT_TOP, so everything starts stacked in the top-right corner.
		int rules2 = CENTER_HORIZONTAL;
		
		if(position == BOTTOM_RIGHT){
			rules1 = ALIGN_PARENT_RIGHT;
			rules2 = ALIGN_PARENT_BOTTOM;
			
		}else if(position == ComposerLayout.BOTTOM_CENTER){
			rules1 = CENTER_HORIZONTAL;
			rules2 = ALIGN_PARENT_BOTTOM;
			
		}else if(position == BOTTOM_LEFT){
			rules1 = ALIGN_PARENT_LEFT;
			rules2 = ALIGN_PARENT_BOTTOM;
			
		}else if(position == CENTER_LEFT){
			rules1 = ALIGN_PARENT_LEFT;
			rules2 = CENTER_VERTICAL;
			
		}else if(position == TOP_LEFT){
			rules1 = ALIGN_PARENT_LEFT;
			rules2 = ALIGN_PARENT_TOP;
			
		}else if(position == TOP_CENTER){
			rules1 = CENTER_HORIZONTAL;
			rules2 = ALIGN_PARENT_TOP;
			
		}else if(position == TOP_RIGHT){
			rules1 = ALIGN_PARENT_RIGHT;
			rules2 = ALIGN_PARENT_TOP;
			
		}else if(position == CENTER_RIGHT){
			rules1 = ALIGN_PARENT_RIGHT;
			rules2 = CENTER_VERTICAL;
		}
		
		//
		// 父容器必须的宽高
		//
		LayoutParams params = (LayoutParams) this.getLayoutParams();
		// 顶部与底部
		Bitmap firstBitmap = BitmapFactory.decodeResource(context.getResources(), itemImages[0]);
		// The parent width and height are only enlarged when they hold a fixed size; MATCH_PARENT
		// and WRAP_CONTENT are kept. The size comes from the first item icon, so itemImages needs
		// at least one entry. This view's params must already be RelativeLayout.LayoutParams when
		// init is called.
		if(position == BOTTOM_CENTER || position == TOP_CENTER){
			// 要求显示在水平中间, 则最少要有2个半径的宽度
			if(params.width != LayoutParams.MATCH_PARENT 
					&& params.width != LayoutParams.WRAP_CONTENT
					&& params.width < (radius + firstBitmap.getWidth()  + 0.1 * radius) * 2 ){
				// Worked example: radius 200 with a 60 px wide icon gives a threshold of (200 + 60
				// + 20) * 2 = 560. A fixed width of 400 is raised to (220 + 60) * 2 = 560, and a
				// fixed width of 600 is kept.
				params.width = (int)((radius * 1.1 + firstBitmap.getWidth())  * 2);
			}
		}else{
			// 不在水平中间, 则最少要有1个半径的宽度
			if(params.width != LayoutParams.MATCH_PARENT 
					&& params.width != LayoutParams.WRAP_CONTENT
					&& params.width < firstBitmap.getWidth() + radius + (0.1 * radius) ){
				// Worked example: radius 200 with a 60 px icon needs 200 * 1.1 + 60 = 280, so a
				// fixed width below 280 becomes 280.
				params.width = (int)(radius * 1.1 + firstBitmap.getWidth());
			}
		}
		
		// 左侧与右侧
		if(position == CENTER_LEFT || position == CENTER_RIGHT){
			// 要求显示在垂直中间, 则最少要有2个半径的长度
			if(params.height != LayoutParams.MATCH_PARENT 
					&& params.height != LayoutParams.WRAP_CONTENT
					&& params.height < (radius +  firstBitmap.getHeight()   + 0.1 * radius ) * 2 ){
				// The height steps mirror the width steps, using the icon height: two radii for
				// the vertically centred positions and one radius for the others.
				params.height = (int)((radius * 1.1 + firstBitmap.getHeight())  * 2);
			}
		}else{
			// 不在垂直中间, 则最少要有1个半径的长度
			if(params.height != LayoutParams.MATCH_PARENT 
					&& params.height != LayoutParams.WRAP_CONTENT
					&& params.height < firstBitmap.getHeight() + radius + (0.1 * radius) ){
				params.height = (int)(radius * 1.1 + firstBitmap.getHeight());
			}
		}
		
		// Reapplies the params so a changed width or height takes effect on the next layout.
		setLayoutParams(params);
		
		// itemsHolder fills this view. AnimationHost receives it and its item children.
		RelativeLayout itemsHolder = new RelativeLayout(context);
		centerLayout = new RelativeLayout(context);

		// 项目列表布局容器
		buttonItems = new LinearLayout[itemImages.length];
		// itemLabels is indexed with the same i, so it needs at least as many entries as
		// itemImages.
		for(int i = 0; i < itemImages.length; i++){
			
			// 项图标
			ImageView iconImage = new ImageView(context);
			iconImage.setImageResource(itemImages[i]);
			iconImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			
			// 项容器
			buttonItems[i] = new LinearLayout(context);
			buttonItems[i].setOrientation(LinearLayout.VERTICAL);
			// Item ids run 100, 101, 102 and so on, one per index, so the items have distinct ids
			// among themselves.
			buttonItems[i].setId(100 + i);
			// The icon is added first and the label second, so in this vertical LinearLayout the
			// label sits under the icon.
			buttonItems[i].addView(iconImage);
			
			LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			buttonParams.alignWithParent = true;
			// -1 is RelativeLayout.TRUE, so both parent rules are switched on and every item
			// starts at the same anchor point.
			buttonParams.addRule(rules1, -1);
			buttonParams.addRule(rules2, -1);
			
			buttonItems[i].setLayoutParams(buttonParams);
			// Items start hidden, so right after init only the centre button shows.
			buttonItems[i].setVisibility(View.INVISIBLE);
			
			TextView titleText = new TextView(context);
			titleText.setText(itemLabels[i]);
			// The label spans the item width and centres its text, which keeps it under the icon
			// whatever the label length.
			buttonItems[i].addView(titleText, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			titleText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			
			itemsHolder.addView(buttonItems[i]);
		}
		
		LayoutParams itemsHolderParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		itemsHolderParams.alignWithParent = true;
		itemsHolderParams.addRule(rules1, -1);
		itemsHolderParams.addRule(rules2, -1);
		itemsHolder.setLayoutParams(itemsHolderParams);
		
		LayoutParams centerLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		centerLayoutParams.alignWithParent = true;
		centerLayoutParams.addRule(rules1, -1);
		centerLayoutParams.addRule(rules2, -1);
		// The centre button uses the same anchor rules as the items, so the items start underneath
		// it.
		centerLayout.setLayoutParams(centerLayoutParams);
		
		// 中心点的图标
		centerImage = new ImageView(context);
		centerImage.setImageResource(centerImageResId);
		LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		iconParams.alignWithParent = true;
		// The base image is centred inside centerLayout.
		iconParams.addRule(CENTER_IN_PARENT, -1);
		centerImage.setLayoutParams(iconParams);
		centerLayout.addView(centerImage);

		// 中心点的覆盖图层
		overlayImage = new ImageView(context);
		overlayImage.setImageResource(overlayImageResId);
		// The overlay reuses the same params object, so it sits exactly over the base image. It is
		// added second, so it draws on top.
		overlayImage.setLayoutParams(iconParams);
		centerLayout.addView(overlayImage);
		
		// 创建并初始化动画
		animator = new AnimationHost(itemsHolder, position, radius);
		
		//
		// 附加两个布局到View上
		this.addView(itemsHolder);
		// The holder is added before the centre layout, so the centre button draws above the
		// items.
		this.addView(centerLayout);
		this.initialized = true;
	}
	
	/**
	 * 全部显示开
	 */
	public void expand() {
		// Requires init to have run first.
		animator.expand(openDuration);
		Animation a1 = AnimationHost.createFadeRotateAnimation(0, 140, openDuration, false);
		overlayImage.startAnimation(a1);
		
		Animation a2 = AnimationHost.createFadeRotateAnimation(0, 140, openDuration, true);
		centerImage.startAnimation(a2);

		expanded = true;
	}
	
	/**
	 * Reflects the most recent expand or collapse call, not whether an animation is still running.
	 */
	public boolean isExpanded(){
		return expanded;
	}
	
	/**
	 * 设置所有项的OnClickListener
	 */
	public void setButtonsOnClickListener(OnClickListener l) {
		// Before init, buttonItems is null and no listener is attached. Each item gets its own
		// ComposerClickWrapper around the same listener.
		if(buttonItems!=null) {
			for (int i = 0; i < buttonItems.length; i++) {
				if(buttonItems[i]!=null) {
					buttonItems[i].setOnClickListener(new ComposerClickWrapper(this, l));
				}
			}
		}
	}
}
