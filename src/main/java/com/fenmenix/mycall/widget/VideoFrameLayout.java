/*
 * A FrameLayout that carries a video SurfaceView, a call state entity, and flags for full screen,
 * local and a view type. Setting the entity links it back to this layout. Setting the surface
 * forwards it, or null, to the current entity.
 */
package com.fenmenix.mycall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.fenmenix.mycall.entity.CallMoreStateEntity;

public class VideoFrameLayout extends FrameLayout{

	private SurfaceView surfaceView;
	private CallMoreStateEntity callMoreStateEntity;
	private boolean full = false;
	private boolean local = false;
	private int viewType;
	
	public VideoFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public VideoFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VideoFrameLayout(Context context) {
		super(context);
	}
	
	public boolean isLocal() {
		return local;
	}
	
	public boolean isFull() {
		return full;
	}
	
	public CallMoreStateEntity getCallMoreStateEntity() {
		return callMoreStateEntity;
	}
	
	public SurfaceView getSurfaceView() {
		return surfaceView;
	}
	
	public int getViewType() {
		return viewType;
	}
	
	/**
	 * A non-null entity is told this layout is its surface parent; a null is stored without any
	 * call.
	 */
	public void setCallMoreStateEntity(CallMoreStateEntity callMoreStateEntity) {
		this.callMoreStateEntity = callMoreStateEntity;
		if(this.callMoreStateEntity != null){
			this.callMoreStateEntity.setSurfaceParentView(this);
		}else {
			this.callMoreStateEntity = null;
		}
	}
	
	public void setFull(boolean full) {
		this.full = full;
	}
	
	public void setLocal(boolean local) {
		this.local = local;
	}
	
	/**
	 * The surface is forwarded only if an entity is already set, so set the entity first. A null
	 * surface clears the entity's surface.
	 */
	public void setSurfaceView(SurfaceView surfaceView) {
		this.surfaceView = surfaceView;
		if(this.surfaceView != null && this.callMoreStateEntity != null){
			this.callMoreStateEntity.setSurfaceView(this.surfaceView);
		}else if(callMoreStateEntity != null){
			this.callMoreStateEntity.setSurfaceView(null);
		}
	}
	
	public void setViewType(int type) {
		this.viewType = type;
	}

}
