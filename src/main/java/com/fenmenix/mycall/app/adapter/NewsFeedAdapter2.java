/*
 * Feeds a list of news-feed entries for a homepage. getView inflates or reuses a row and caches
 * its child views in a ViewHolder2. bindItem then sets the date header, and bindContent picks
 * which section to show from the entry's message type: plain text, photo grid, single picture with
 * voice, or video. Thumbnails load through CacheImageLoader with one of two ImageOptions sets. Tap
 * listeners route back to the hosting UserHomePageActivity or start the video player. The entity
 * list is kept by reference, so a caller that changes it must then notify the adapter.
 */
package com.fenmenix.mycall.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.MyCallApplication;
import com.fenmenix.mycall.app.activity.socialcircle.UserHomePageActivity;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.manager.VoicePlayer;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.app.module.cache.ImageOptions;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.NewsFeedEntity;
import com.fenmenix.mycall.entity.SCAudioEntity;
import com.fenmenix.mycall.entity.SCImageEntity;
import com.fenmenix.mycall.entity.SCVideoEntity;

import java.util.ArrayList;
import java.util.List;

public class NewsFeedAdapter2 extends BaseAdapter {

	/**
	 * Package-private so the listener classes can start activities from it and test whether it is
	 * a UserHomePageActivity.
	 */
	Context context;

	// 缩略图大小
	private int thumbnailSize = 150;
	/**
	 * Pixel gap between grid cells. The constructor replaces it, and the thumbnailSize default
	 * above, with values read from resources.
	 */
	private int photoDivider = 2;
	private LayoutInflater inflater;

	/**
	 * Read by VideoClickListener to pick the player mode, and by bindItem to drop the header and
	 * padding on a first entry dated today.
	 */
	boolean isUserHomepage = false;
	private ImageOptions defaultImageOptions;
	private ImageOptions alternateImageOptions;
	/**
	 * When true, every thumbnail load uses alternateImageOptions instead of defaultImageOptions;
	 * the constructor sets it to false.
	 */
	private boolean useSecondaryOptions;
	
	private VoicePlayer mediaPlayerHelper;

	/**
	 * Held by reference, not copied; getEntity and getCount treat a null list as empty.
	 */
	private List<NewsFeedEntity> entities;

	/**
	 * Reads sizes from resources once so every row uses the same thumbnail edge. thumbnailSize
	 * becomes the pixel width of the decoded homepage_camera_normal drawable, and photoDivider
	 * becomes the socialcircle_homepage_devider_photos dimension.
	 */
	public NewsFeedAdapter2(Context context,
			List<NewsFeedEntity> entities, boolean isUserhomepage) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.isUserHomepage = isUserhomepage;
		defaultImageOptions = IUtil.createPicOptions(false);
		alternateImageOptions = IUtil.createPicOptions(true);
		useSecondaryOptions = false;
		// The cast requires the context to be an Activity; any other Context throws
		// ClassCastException here.
		mediaPlayerHelper = new VoicePlayer((Activity)this.context) ;
		thumbnailSize = BitmapFactory.decodeResource(
				this.context.getResources(), R.drawable.homepage_camera_normal)
				.getWidth();
		photoDivider = (int) this.context.getResources().getDimension(
				R.dimen.socialcircle_homepage_devider_photos);
		this.entities = entities;
	}

	/**
	 * Sets the date header, then the body. A header shows only when an entry's date differs from
	 * the previous entry's, so each run of same-date entries shares one header, and the 20dp top
	 * padding separates the groups. Example under a Chinese locale on a friend's page: entries
	 * dated today, today, yesterday get the headers today, blank, yesterday.
	 */
	private void bindItem(int position, ViewHolder2 holder, View convertView) {
		NewsFeedEntity currentEntity = (NewsFeedEntity) getEntity(position);
		// Null at position 0 because getEntity bounds-checks; it is read only in the branch for
		// later positions.
		NewsFeedEntity prevEntity = (NewsFeedEntity) getEntity(position - 1);
		// The header view is never hidden; empty text stands in for no header, so a recycled row
		// needs no visibility reset.
		holder.timeView.setVisibility(View.VISIBLE);
		// The today and yesterday labels apply only under a Chinese locale; any other locale
		// always gets the formatted date.
		boolean isChinese = MyCallApplication.isChineseLocale() ;
		if (position == 0) { // 第一条
			if (isChinese && IUtil.isToday(currentEntity.getCreateTime())) {// 今天
				// On the user's own homepage, a first entry dated today gets neither a label nor
				// top padding.
				if (isUserHomepage)  {
					holder.timeView.setText("");
					convertView.setPadding(0, 0, 0, 0);
				} else {
					holder.timeView.setText(R.string.homepage_today);
					convertView.setPadding(0, IUtil.dipToPx(context, 20.0f), 0, 0);
				}
			} else if (isChinese && IUtil.isYesterday(currentEntity.getCreateTime())) {// 昨天
				holder.timeView.setText(R.string.homepage_yesterday);
				convertView.setPadding(0, IUtil.dipToPx(context, 20.0f), 0, 0);
			} else {// 显示时间
				holder.timeView.setText(IUtil.buildDateSpannable(context, currentEntity.getCreateTime()));
				convertView.setPadding(0, IUtil.dipToPx(context, 20.0f), 0, 0);
			}
		} else {
			// Groups by the text that buildDateSpannable produces, not by raw timestamps, so
			// entries whose formatted dates match share one header.
			if (IUtil.buildDateSpannable(context, currentEntity.getCreateTime()).toString().equalsIgnoreCase(
					IUtil.buildDateSpannable(context, prevEntity.getCreateTime()).toString())) {// 时间相同
				holder.timeView.setText("");
				convertView.setPadding(0, 0, 0, 0);
			} else {// 时间不同
				convertView.setPadding(0, IUtil.dipToPx(context, 20.0f), 0, 0);
				if (isChinese && IUtil.isToday(currentEntity.getCreateTime())) {// 今天
					holder.timeView.setText(R.string.homepage_today);
				} else if (isChinese && IUtil.isYesterday(currentEntity.getCreateTime())) {// 昨天
					holder.timeView.setText(R.string.homepage_yesterday);
				} else {
					holder.timeView.setText(IUtil.buildDateSpannable(context, currentEntity.getCreateTime()));
				}
			}
		}
		// The body is bound after the header so that both parts of a recycled row are rewritten on
		// every call.
		bindContent(currentEntity, holder, position);
	}

	/**
	 * Every thumbnail in the row goes through this one path, so all of them share the
	 * CacheImageLoader instance for this context.
	 */
	private void loadImage(ImageView view, String imageUrl, ImageOptions options) {
		CacheImageLoader.getInstance(context).loadImageWithOptions(view, imageUrl, options);
	}
	
    
    /**
     * 浏览大图
     * 
     * @param entity
     * @param index
     */
	void openDetail(NewsFeedEntity entity, int index) {
		if (context instanceof UserHomePageActivity) {
           ((UserHomePageActivity) context).onNewsFeedImageClick(entity, index);
        }
    }
  

	/**
	 * 设置图片
	 * 
	 * @param entity
	 * @param view
	 * @param img
	 * @param width
	 * @param height
	 * @param index
	 */
	private void bindPhoto(NewsFeedEntity entity, ImageView view, SCImageEntity img, int width, int height, int index) {
	    String url = img.getDisplayThumbnailURL();

	    // A new listener per bind captures this entity and index, replacing whatever the recycled
	    // view held.
	    view.setOnClickListener(new PhotoClickListener(this,entity, index));
        
		// The cast requires the ImageView's parent in the row layout to be a LinearLayout.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
		params.width = width;
		params.height = height;
		view.setLayoutParams(params);
		view.setImageResource(R.drawable.bg_default_pic);
		view.setAdjustViewBounds(true);
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		if (useSecondaryOptions) {
			loadImage(view, url, alternateImageOptions);
		} else {
			loadImage(view, url, defaultImageOptions);
		}
	}

	/**
	 * Fills the single-picture section with a square, thumbnailSize-sized picture from the first
	 * image. It adds the voice icon and duration when the entry has audio; a null entity hides the
	 * whole section.
	 */
	private void bindSinglePic(NewsFeedEntity entity, ViewHolder2 holder) {
		if (entity == null ) {
			holder.singlePicVoiceLayout.setVisibility(View.GONE);
		} else {
			holder.singlePicVoiceLayout.setVisibility(View.VISIBLE);
			ViewGroup.LayoutParams params = holder.singlePic.getLayoutParams();
			params.width = thumbnailSize;
			params.height = thumbnailSize;
			holder.singlePic.setLayoutParams(params);
			SCImageEntity picData = null;
			if (entity.hasImages()) {
				picData = ((SCImageEntity) (entity.getImages().get(0)));
			}
			if (picData != null) {
				if (useSecondaryOptions) {
					loadImage(holder.singlePic, picData.getDisplayThumbnailURL(),alternateImageOptions);
				} else {
					loadImage(holder.singlePic, picData.getDisplayThumbnailURL(),defaultImageOptions);
				}
				holder.singlePic.setOnClickListener(new SinglePicClickListener(this, entity));
			} else if (entity.getMsgType() == 0) {
				holder.singlePic.setImageResource(R.drawable.bg_default_pic);
				holder.singlePic.setOnClickListener(null);
			}
			SCAudioEntity audio = entity.getAudio() ;
			if (audio != null ) {
				holder.voiceTagIcon.setVisibility(View.VISIBLE);
				// A negative duration is clamped to 0 before formatting, so -5 is shown as
				// formatSeconds(0). The leading space separates the text from any compound icon.
				holder.voiceDuration.setText(" " + IUtil.formatSeconds(audio.getDuration() >= 0 ? audio.getDuration() : 0));
				// The send-failure icon marks entries flagged by isTringTimeoutOrUnsync. Otherwise
				// the icon is cleared, because the view may still carry it from another row.
				if(entity != null && entity.isTringTimeoutOrUnsync()) {
					holder.voiceDuration.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_send_msg_fail, 0, 0, 0);
				}else{
					holder.voiceDuration.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				}
			}else{
				holder.voiceTagIcon.setVisibility(View.GONE);
				// INVISIBLE keeps the duration's space in the layout, where GONE would collapse
				// it.
				holder.voiceDuration.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Chooses the body section by message type. Each branch sets the visibility of all four
	 * sections, because recycled rows would otherwise keep the previous entry's layout. Type 0
	 * with voice shows optional text plus the single picture; without voice, images go to the
	 * grid, otherwise plain text. Type 1 shows the grid or plain text. Type 2 shows the single
	 * picture only with both images and voice. Type 3 shows video when present. A null entity or
	 * any other type hides everything.
	 */
	private void bindContent(NewsFeedEntity entity, ViewHolder2 holder, int position) {
		if (entity == null) {
			holder.contentView.setVisibility(View.GONE);
			holder.picWithTextLayout.setVisibility(View.GONE);
			holder.singlePicVoiceLayout.setVisibility(View.GONE);
			holder.videoLayout.setVisibility(View.GONE);
		} else {
			switch (entity.getMsgType()) {
			case 0:
				holder.videoLayout.setVisibility(View.GONE);
				boolean hasContent = entity.hasContent();
				boolean hasImages = entity.hasImages();
				if(entity.hasVoice()){
					holder.picWithTextLayout.setVisibility(View.GONE);
					if (hasContent) {
						holder.contentView.setVisibility(View.VISIBLE);
						holder.contentView.setText(entity.getDisplayContent(context));
						// The entity rides in a keyed tag on the text view, so the shared
						// onItemClickListener can tell which entry was tapped.
						holder.contentView.setTag(R.string.tag_key_newsfeed, entity);
						holder.contentView.setOnClickListener(onItemClickListener);
					} else {
						holder.contentView.setVisibility(View.GONE);
						holder.contentView.setText("");
						// Clearing the tag and the listener stops a hidden, recycled view from
						// reporting the previous entry.
						holder.contentView.setTag(R.string.tag_key_newsfeed, null);
						holder.contentView.setOnClickListener(null);
					}
					bindSinglePic(entity,holder);
				}else{
					holder.singlePicVoiceLayout.setVisibility(View.GONE);
					if (hasImages) {
						holder.contentView.setVisibility(View.GONE);
						holder.picWithTextLayout.setVisibility(View.VISIBLE);
						bindPhotos(entity, holder, position);
					}else{
						holder.picWithTextLayout.setVisibility(View.GONE);
						if (hasContent) {
							holder.contentView.setVisibility(View.VISIBLE);
							holder.contentView.setText(entity.getDisplayContent(context));
							holder.contentView.setTag(R.string.tag_key_newsfeed, entity);
							holder.contentView.setOnClickListener(onItemClickListener);
						} else {
							holder.contentView.setVisibility(View.GONE);
							holder.contentView.setText("");
							holder.contentView.setTag(R.string.tag_key_newsfeed, null);
							holder.contentView.setOnClickListener(null);
						}
					}
				}
				break;
			case 1:
				holder.singlePicVoiceLayout.setVisibility(View.GONE);
				holder.videoLayout.setVisibility(View.GONE);
				if (!entity.hasImages()) {
					holder.picWithTextLayout.setVisibility(View.GONE);
					if (entity.hasContent()) {
						holder.contentView.setVisibility(View.VISIBLE);
						holder.contentView.setText(entity.getDisplayContent(context));
						holder.contentView.setTag(R.string.tag_key_newsfeed, entity);
						holder.contentView.setOnClickListener(onItemClickListener);
					} else {
						holder.contentView.setVisibility(View.GONE);
						holder.contentView.setText("");
						holder.contentView.setTag(R.string.tag_key_newsfeed, null);
						holder.contentView.setOnClickListener(null);
					}
				} else {
					holder.contentView.setVisibility(View.GONE);
					holder.contentView.setText("");
					holder.contentView.setTag(R.string.tag_key_newsfeed, null);
					holder.contentView.setOnClickListener(null);

					bindPhotos(entity, holder, position);
				}
				break;
			case 2:
				holder.contentView.setVisibility(View.GONE);
				holder.picWithTextLayout.setVisibility(View.GONE);
				holder.videoLayout.setVisibility(View.GONE);
				if (entity.hasImages() && entity.hasVoice()) {
					holder.singlePicVoiceLayout.setVisibility(View.VISIBLE);
					// bindSinglePic then takes the picture from the first image and the duration
					// from the audio.
					bindSinglePic(entity, holder);
				} else {
					holder.singlePicVoiceLayout.setVisibility(View.GONE);
				}
				break;
			case 3:
				holder.contentView.setVisibility(View.GONE);
				holder.picWithTextLayout.setVisibility(View.GONE);
				holder.singlePicVoiceLayout.setVisibility(View.GONE);
				if (entity.hasVideo()) {
					holder.videoLayout.setVisibility(View.VISIBLE);
					bindVideo(entity, holder);
				} else {
					holder.videoLayout.setVisibility(View.GONE);
				}
				break;
			default:
				holder.contentView.setVisibility(View.GONE);
				holder.picWithTextLayout.setVisibility(View.GONE);
				holder.singlePicVoiceLayout.setVisibility(View.GONE);
				holder.videoLayout.setVisibility(View.GONE);
				break;
			}
		}
	}

	/**
	 * 初始化视频
	 * 
	 * @param entity
	 * @param holder
	 */
	private void bindVideo(NewsFeedEntity entity, ViewHolder2 holder) {
		DebugLog.logError((Object) "new",
				(Object) "initVideoView()");
		SCVideoEntity video = entity.getVideo();
		if (video != null) {
			holder.videoLayout.setVisibility(View.VISIBLE);
			ViewGroup.LayoutParams params = holder.videoImage.getLayoutParams();
			params.width = thumbnailSize;
			params.height = thumbnailSize;
			holder.videoImage.setLayoutParams(params);
			if (video.hasVideoDescription()) {
				holder.videoDesc.setText(video.getDisplayDescription(context));
			} else {
				holder.videoDesc.setText("");
			}
			if (video.hasVideoImage()) {
				if (useSecondaryOptions) {
					loadImage(holder.videoImage, video
							.getImage(), alternateImageOptions);
				} else {
					loadImage(holder.videoImage, video
							.getImage(), defaultImageOptions);
				}
			} else {
				holder.videoImage.setImageResource(R.drawable.bg_default_pic);
			}
			
			// A flagged entry shows the failure icon on the duration and hides the status label,
			// so the two signals never appear together.
			if(entity != null && entity.isTringTimeoutOrUnsync()) {
				holder.videoDuration.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_send_msg_fail, 0, 0, 0);
				holder.videoStatus.setVisibility(View.GONE);
			}else{
				holder.videoDuration.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				switch (video.getStatus()) {
				case 3:
					holder.videoStatus.setVisibility(View.VISIBLE) ;
					holder.videoStatus.setText(R.string.videostatus_wait) ;
					break;
				case 4:
					holder.videoStatus.setVisibility(View.VISIBLE) ;
					holder.videoStatus.setText(R.string.videostatus_fail) ;
					break;
				default:
					holder.videoStatus.setVisibility(View.GONE) ;
					break;
				}
			}
			
			
			// The duration is formatted as given, without the clamp to 0 that bindSinglePic
			// applies.
			holder.videoDuration.setText(" " + IUtil.formatSeconds(video.getDuration()));
			// Both listeners are rebuilt on each bind, so a recycled thumbnail opens this entry's
			// video.
			holder.videoImage.setOnClickListener(new VideoClickListener(this, video, entity));
			holder.videoImage.setOnLongClickListener(new VideoLongClickListener2(
					this));
		} else {
			holder.videoLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * 初始化图文布局
	 * 
	 * @param entity
	 * @param holder
	 * @param position
	 */
	private void bindPhotos(NewsFeedEntity entity, ViewHolder2 holder, int position) {
		DebugLog.logError((Object) "UserNewsFeedAdapter", (Object) ("initPhotoAndTextLayout() pos = " + position + "|data = "
				+ entity.toString()));
		if (entity == null || (entity != null && !entity.hasImages())) {
			holder.picWithTextLayout.setVisibility(View.GONE);
			return;
		}

		holder.picWithTextLayout.setVisibility(View.VISIBLE);
		if (entity.hasContent()) {
			holder.contentWithPic.setText(entity.getDisplayContent(context));
		} else {
			holder.contentWithPic.setText("");
		}

		ArrayList<SCImageEntity> imgList = entity.getImages();

		// The voice tag appears only for message type 0 entries that have voice; tapping it opens
		// the images from index 0.
		if(entity.getMsgType() == 0 && entity.hasVoice()){
			holder.voiceTag.setVisibility(View.VISIBLE);
			holder.voiceTag.setOnClickListener(new VoiceTagClickListener(this, entity));
		}else{
			holder.voiceTag.setVisibility(View.GONE);
		}
		
		// The count view stays visible even with one image, when its text is empty, so that it can
		// still carry the failure icon.
		holder.photoCount.setVisibility(View.VISIBLE);
		if (imgList.size() > 1) {
			String formaterStr = context.getString(R.string.homepage_photo_count);
			// With three images, for example, the homepage_photo_count format receives 3, and a
			// space is prefixed before the icon.
			holder.photoCount.setText(" " + String.format(formaterStr, imgList.size()));
		} else {
			holder.photoCount.setText("");
		}
		
		if(entity != null && entity.isTringTimeoutOrUnsync()) {
			holder.photoCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_send_msg_fail, 0, 0, 0);
		}else{
			holder.photoCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		
		holder.photoLayout.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.photoLayout.getLayoutParams();
		params.width = thumbnailSize;
		params.height = thumbnailSize;
		holder.photoLayout.setLayoutParams(params);
		// Every cell and split is reset before the switch, because a recycled row may still show a
		// larger layout.
		holder.photoSplitLeftRight.setVisibility(View.GONE);
		holder.photoLeftLayout.setVisibility(View.GONE);
		holder.photoSplitLeft.setVisibility(View.GONE);
		holder.photoLeftUp.setVisibility(View.GONE);
		holder.photoLeftDown.setVisibility(View.GONE);
		holder.photoRightLayout.setVisibility(View.GONE);
		holder.photoSplitRight.setVisibility(View.GONE);
		holder.photoRightUp.setVisibility(View.GONE);
		holder.photoRightDown.setVisibility(View.GONE);
		switch (imgList.size()) {
		case 1:
			holder.photoLeftLayout.setVisibility(View.VISIBLE);
			holder.photoLeftUp.setVisibility(View.VISIBLE);
			bindPhoto(entity, holder.photoLeftUp, imgList.get(0), thumbnailSize,thumbnailSize, 0);
			break;
		case 2:
			holder.photoSplitLeftRight.setVisibility(View.VISIBLE);
			holder.photoLeftLayout.setVisibility(View.VISIBLE);
			holder.photoRightLayout.setVisibility(View.VISIBLE);
			holder.photoLeftUp.setVisibility(View.VISIBLE);
			holder.photoLeftDown.setVisibility(View.GONE);
			holder.photoRightUp.setVisibility(View.VISIBLE);
			holder.photoRightDown.setVisibility(View.GONE);

			bindPhoto(entity, holder.photoLeftUp, imgList.get(0), (thumbnailSize - photoDivider) / 2, thumbnailSize, 0);
			
			bindPhoto(entity, holder.photoRightUp, imgList.get(1), (thumbnailSize - photoDivider) / 2,thumbnailSize, 1);
			break;
		case 3:
			holder.photoSplitLeftRight.setVisibility(View.VISIBLE);
			holder.photoSplitRight.setVisibility(View.VISIBLE);
			holder.photoLeftLayout.setVisibility(View.VISIBLE);
			holder.photoRightLayout.setVisibility(View.VISIBLE);
			holder.photoLeftUp.setVisibility(View.VISIBLE);
			holder.photoLeftDown.setVisibility(View.GONE);
			holder.photoRightUp.setVisibility(View.VISIBLE);
			holder.photoRightDown.setVisibility(View.VISIBLE);

			bindPhoto(entity, holder.photoLeftUp, imgList.get(0), (thumbnailSize - photoDivider) / 2,
					thumbnailSize, 0);

			bindPhoto(entity, holder.photoRightUp, imgList.get(1), (thumbnailSize - photoDivider) / 2,(thumbnailSize - photoDivider) / 2, 1);

			bindPhoto(entity, holder.photoRightDown,imgList.get(2), (thumbnailSize - photoDivider) / 2,(thumbnailSize - photoDivider) / 2, 2);
			break;
		default:// 第一、第二、第三、第四象限都显示
			holder.photoSplitLeftRight.setVisibility(View.VISIBLE);
			holder.photoSplitLeft.setVisibility(View.VISIBLE);
			holder.photoSplitRight.setVisibility(View.VISIBLE);
			holder.photoLeftLayout.setVisibility(View.VISIBLE);
			holder.photoRightLayout.setVisibility(View.VISIBLE);
			holder.photoLeftUp.setVisibility(View.VISIBLE);
			holder.photoLeftDown.setVisibility(View.VISIBLE);
			holder.photoRightUp.setVisibility(View.VISIBLE);
			holder.photoRightDown.setVisibility(View.VISIBLE);

			bindPhoto(entity, holder.photoLeftUp, imgList.get(0), (thumbnailSize - photoDivider) / 2,(thumbnailSize - photoDivider) / 2, 0);

			bindPhoto(entity, holder.photoLeftDown, imgList.get(1), (thumbnailSize - photoDivider) / 2,(thumbnailSize - photoDivider) / 2, 1);

			bindPhoto(entity, holder.photoRightUp, imgList.get(2), (thumbnailSize - photoDivider) / 2,(thumbnailSize - photoDivider) / 2, 2);

			// Images past the fourth are not drawn, but the count text still reports the full
			// number.
			bindPhoto(entity, holder.photoRightDown, imgList.get(3), (thumbnailSize - photoDivider) / 2, (thumbnailSize - photoDivider) / 2, 3);
			break;
		}
	}

	/**
	 * Returns null for any out-of-range position, including -1, instead of throwing; bindItem
	 * relies on this for the previous entry at position 0.
	 */
	public NewsFeedEntity getEntity(int pos) {
		if (entities != null && entities.size() > pos && pos >= 0) {
			return entities.get(pos);
		}
		return null;
	}
	
	/**
	 * Releases the VoicePlayer created in the constructor; it does nothing when the player is
	 * null.
	 */
	public void release(){
		if(mediaPlayerHelper != null){
			mediaPlayerHelper.release() ;
		}
	}

	@Override
	public int getCount() {
		return entities != null ? entities.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getEntity(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id; a position at or past the end maps to 0.
		return (entities != null && entities.size() > position) ? position : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder2 holder;
		if (convertView == null) {
			// Inflated with a null parent, so this call does not apply the root's layout params
			// from the XML.
			convertView = inflater.inflate(R.layout.activity_userhomepage_item, null);
			holder = new ViewHolder2();
			holder.timeView = (TextView) convertView.findViewById(R.id.homepage_item_timeview);
			
			holder.contentView = (TextView) convertView.findViewById(R.id.homepage_item_picandtext_singlecontent);
			
			holder.picWithTextLayout = (LinearLayout) convertView.findViewById(R.id.homepage_item_picandtext_picwithtextlayout);
			holder.photoLayout = (LinearLayout) convertView.findViewById(R.id.homepage_item_photo_layout);

			holder.photoSplitLeftRight = (View) convertView.findViewById(R.id.homepage_item_photo_split_leftandright);
			holder.photoLeftLayout = (LinearLayout) convertView.findViewById(R.id.homepage_item_photo_left_layout);
			holder.photoSplitLeft = (View) convertView.findViewById(R.id.homepage_item_photo_split_left);
			holder.photoLeftUp = (ImageView) convertView.findViewById(R.id.homepage_item_photo_left_up);
			holder.photoLeftDown = (ImageView) convertView.findViewById(R.id.homepage_item_photo_left_down);
			holder.photoRightLayout = (LinearLayout) convertView.findViewById(R.id.homepage_item_photo_right_layout);
			holder.photoSplitRight = (View) convertView.findViewById(R.id.homepage_item_photo_split_right);
			holder.photoRightUp = (ImageView) convertView.findViewById(R.id.homepage_item_photo_right_up);
			holder.photoRightDown = (ImageView) convertView.findViewById(R.id.homepage_item_photo_right_down);
			holder.voiceTag = (ImageView) convertView.findViewById(R.id.homepage_item_photo_tag);

			holder.contentWithPic = (TextView) convertView.findViewById(R.id.homepage_item_content_withpic);
			holder.photoCount = (TextView) convertView.findViewById(R.id.homepage_item_photocount);
			holder.singlePicVoiceLayout = (LinearLayout) convertView.findViewById(R.id.homepage_item_singlepicwithvoice_layout);
			holder.singlePic = (ImageView) convertView.findViewById(R.id.homepage_item_singlepic_pic);
			holder.voiceTagIcon = (ImageView) convertView.findViewById(R.id.homepage_item_singlepic_voicetag);
			holder.voiceDuration = (TextView) convertView.findViewById(R.id.homepage_item_voice_duration);

			holder.videoLayout = (LinearLayout) convertView.findViewById(R.id.homepage_item_video_layout);
			holder.videoImage = (ImageView) convertView.findViewById(R.id.homepage_item_video_image);
			holder.videoTag = (ImageView) convertView.findViewById(R.id.homepage_item_video_tag);

			holder.videoStatus = (TextView) convertView.findViewById(R.id.homepage_item_video_status);
			holder.videoDesc = (TextView) convertView.findViewById(R.id.homepage_item_video_desc);
			holder.videoDuration = (TextView) convertView.findViewById(R.id.homepage_item_video_duration);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder2) convertView.getTag();
		}
		bindItem(position, holder, convertView);
		return convertView;
	}
	
	// 列表项点击监听
	View.OnClickListener onItemClickListener = new HomepageItemClickListener(this);
	
}
