/*
 * Supplies a ListView with social-circle posts. getView inflates one row layout, stores its child
 * views in a FeedDetailHolder and passes that holder to bindViewHolder. bindViewHolder fills the
 * header, the owner controls, the praise and comment areas, and then shows text, images, voice or
 * video according to the post's message type. Rows are reused, so the bind paths reset the
 * visibility, text, tags and listeners that an earlier post may have left behind. The shared click
 * listeners read the post, position or holder back from view tags set during binding, and the
 * scrolling flag picks which ImageOptions variant every image load uses.
 */
package com.fenmenix.mycall.app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.MyCallConfig;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.manager.VoicePlayer;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.app.module.cache.ImageOptions;
import com.fenmenix.mycall.common.LinkTextHelper;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.CommentEntity;
import com.fenmenix.mycall.entity.NewsFeedEntity;
import com.fenmenix.mycall.entity.PraiseEntity;
import com.fenmenix.mycall.entity.SCAudioEntity;
import com.fenmenix.mycall.entity.SCImageEntity;
import com.fenmenix.mycall.entity.SCVideoEntity;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;
import com.fenmenix.mycall.widget.CustomGridView;
import com.fenmenix.mycall.widget.NameLinkView;
import com.fenmenix.mycall.widget.NoneAutoHeightListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the caller's list reference as given, so later changes to that list appear after
 * notifyDataSetChanged.
 */
public class NewsFeedAdapter extends BaseAdapter {

	/**
	 * Fills one reused row for the post at position, in this order: header, owner-only delete and
	 * retry views, time and location, praise and comment counters, comment list, then the switch
	 * on message type. position must be in range, because getFeedAt returns null otherwise and
	 * data is used at once.
	 */
	@SuppressLint("HandlerLeak")
	private void bindViewHolder(int position, FeedDetailHolder holder) {

		final NewsFeedEntity data = getFeedAt(position);
		// msgUser can be null, and every use below checks for that first.
		UserSimpleteInfoEntity msgUser = data.getMsgUser(context,
				currentUser.getUid());

		// bind user info

		DebugLog.logDebug(TAG, "initViewHolder() msgUser = " + msgUser);
		// These listeners are attached on every path; when the user is missing, they read the null
		// tag set further down.
		holder.avatar.setOnClickListener(onHeadClickListener);
		holder.nickname.setOnClickListener(onNameClickListener);
		if (msgUser != null && !TextUtils.isEmpty(msgUser.getUid())) {
			holder.avatar.setTag(R.string.tag_key_friendentity, msgUser);
			holder.nickname.setTag(R.string.tag_key_friendentity, msgUser);
			// The default head is set before the asynchronous load so that a recycled row does not
			// keep showing the previous poster's avatar.
			holder.avatar.setImageResource(R.drawable.head_default_icon);
			// The scroll variants of the options are used while the list is scrolling.
			if (scrolling == true)
				loadImage(holder.avatar, msgUser.getHeadPicObj().getMiniPic_IMG(), thumbCacheScroll, false);
			else
				loadImage(holder.avatar, msgUser.getHeadPicObj().getMiniPic_IMG(), thumbCache, false);

			if (!TextUtils.isEmpty(msgUser.getDisplay())) {
				holder.nickname.setText(msgUser.getDisplay());
			} else {
				holder.nickname.setText("");
			}
		} else {
			// Clears tags left by an earlier post so the shared listeners cannot act on the wrong
			// user.
			holder.avatar.setTag(R.string.tag_key_friendentity, null);
			holder.nickname.setTag(R.string.tag_key_friendentity, null);
			holder.avatar.setImageResource(R.drawable.head_default_icon);
			holder.nickname.setText("");
		}

		// Only the current user's own posts get this view with the delete listener. A post
		// qualifies if it has a message id or if it is timed out or unsynced; an own post with
		// neither keeps the view hidden.
		if (msgUser != null && msgUser.isMySelf(currentUser)) {
			if (data.hasMsgId()) {
				holder.timeText.setVisibility(View.VISIBLE);
				holder.nickname.setTag(R.string.tag_key_friendentity, msgUser);
				holder.timeText.setTag(R.string.tag_key_newsfeed, data);
				holder.timeText.setTag(R.string.tag_key_position, position);
				holder.timeText.setOnClickListener(onDeleteClickListener);
			} else {
				if (data.isTringTimeoutOrUnsync()) {
					holder.timeText.setVisibility(View.VISIBLE);
					holder.nickname.setTag(R.string.tag_key_friendentity,
							msgUser);
					holder.timeText.setTag(R.string.tag_key_newsfeed, data);
					holder.timeText.setTag(R.string.tag_key_position, position);
					holder.timeText.setOnClickListener(onDeleteClickListener);
				} else {
					holder.timeText.setVisibility(View.GONE);
				}
			}
		} else {
			holder.timeText.setVisibility(View.GONE);
		}

		// contentText is hidden and emptied on every bind, since nothing below shows it.
		holder.contentText.setVisibility(View.GONE);
		holder.contentText.setText("");
		// time
		if (data.getCreateTime() > 0)
			holder.deleteText
					.setText(IUtil.formatTime(context, data.getCreateTime()));
		else
			holder.deleteText.setText("");

		// INVISIBLE rather than GONE keeps the label's space when there is no location. The
		// long-click listener below is attached in both cases.
		if (data.getUserLocation() != null) {
			holder.timeLabel.setVisibility(View.VISIBLE);
			holder.timeLabel.setText(data.getUserLocation().getDesc());
			holder.timeLabel.setTag(R.string.tag_key_newsfeed, data);
			holder.timeLabel.setOnClickListener(new NewsFeedLocationClickListener(this));
		} else {
			holder.timeLabel.setVisibility(View.INVISIBLE);
		}
		holder.timeLabel.setOnLongClickListener(new NewsFeedLongClickActionListener(this));
		// action
		holder.labelText.setTag(R.string.tag_key_view, holder);
		holder.labelText.setOnClickListener(new ExpandToggleClickListener(this));
		// tagLayout stays hidden for every post.
		holder.tagLayout.setVisibility(View.GONE);

		// bindPraises returns true when the current user's uid is among these praisers, and that
		// flag drives the icon below.
		ArrayList<PraiseEntity> praiseList = data.getEffectivePraiseList(context,currentUser);

		boolean isPraised = false;
		holder.nameLinkView.setTag(R.string.tag_key_newsfeed, data);
		holder.nameLinkView.setLinkClickListener(new UserSelectAdapterListener(this));
		isPraised = bindPraises(holder, praiseList);

		// A disabled view does not deliver clicks, so this gates the praise and comment listeners
		// without detaching them.
		if (data.canCommentAndPraise()) {
			holder.tagText.setEnabled(true);
			holder.locationText.setEnabled(true);
		} else {
			holder.tagText.setEnabled(false);
			holder.locationText.setEnabled(false);
		}

		// The praise listener reads the holder, position, praised flag, list and post back from
		// these tags.
		holder.tagText.setTag(R.string.tag_key_view, holder);
		holder.tagText.setTag(R.string.tag_key_position, position);
		holder.tagText.setTag(R.string.tag_key_ispraised, isPraised);
		holder.tagText.setTag(R.string.tag_key_praiselist, praiseList);
		holder.tagText.setTag(R.string.tag_key_newsfeed, data);

		// This overwrites the "0" that bindPraises writes for an empty list, so the shown number
		// always comes from getPraiseNum, not from the list size.
		holder.tagText.setText("" + data.getPraiseNum());
		if (isPraised) {

			holder.tagText.setCompoundDrawablesWithIntrinsicBounds(context
					.getResources().getDrawable(R.drawable.icon_praise), null,
					null, null);
		} else {

			holder.tagText
					.setCompoundDrawablesWithIntrinsicBounds(
							context.getResources().getDrawable(
									R.drawable.icon_praise_none), null, null,
							null);
		}
		holder.tagText.setOnClickListener(onPraiseClickListener);

		holder.locationText.setTag(R.string.tag_key_view, holder);
		holder.locationText.setTag(R.string.tag_key_position, position);
		holder.locationText.setTag(R.string.tag_key_newsfeed, data);
		holder.locationText.setOnClickListener(onCommentClickListener);

		// The comment count is the size of the filtered list, or "0" for a null or empty list.
		ArrayList<CommentEntity> commentMsgList = data
				.getEffectiveCommentMsgList(context, currentUser);
		if (commentMsgList != null && commentMsgList.size() > 0) {
			holder.locationText.setText("" + commentMsgList.size());

		} else {
			holder.locationText.setText("0");
		}

		bindComments(holder, commentMsgList, data, position);

		// The retry view shows only for the user's own posts that have no message id and are timed
		// out or unsynced.
		holder.extraText.setVisibility(View.GONE);
		if (msgUser != null && msgUser.isMySelf(currentUser) && (data.hasMsgId() == false)) {
			if (data.isTringTimeoutOrUnsync()) {
				holder.extraText.setVisibility(View.VISIBLE);

				holder.extraText.setTag(R.string.tag_key_newsfeed, data);
				holder.extraText.setOnClickListener(onRetryClickListener);
			}
		}

		DebugLog.logDebug("new", "getMsgType = " + data.getMsgType());
		// Type 1 shows text and images. Type 0 shows text plus either images or, without images,
		// voice. Type 2 shows only the voice bar, and only when both images and voice exist. Type
		// 3 shows video with an optional description, and any other value hides all content areas.
		switch (data.getMsgType()) {
		case 1:

			holder.actionBar.setVisibility(View.GONE);
			holder.footerLayout.setVisibility(View.GONE);
			// bindImages decides for itself whether the single image or the grid is visible.
			if (data.hasContent()) {
				holder.moreText.setTag(R.string.tag_key_position, position);
				holder.moreText.setTag(R.string.tag_key_newsfeed, data);
				holder.moreText.setOnLongClickListener(onContentLongClickListener);
				bindContent(holder.moreText, holder.hintText, data.getDisplayContent(context), position, data);
			} else {
				// A position of -1 and a null post mark the text as having nothing for the shared
				// long-click listener to act on.
				holder.moreText.setTag(R.string.tag_key_position, -1);
				holder.moreText.setTag(R.string.tag_key_newsfeed, null);
				holder.moreText.setOnLongClickListener(null);
				holder.moreText.setText("");
				holder.moreText.setVisibility(View.GONE);
				holder.hintText.setVisibility(View.GONE);
			}
			bindImages(holder.likeIcon, holder.imageGrid, data);
			break;
		case 0:
			if (data.hasContent()) {
				// bindContent sets the final visibility again from the text it receives.
				holder.moreText.setVisibility(View.VISIBLE);
				holder.moreText.setTag(R.string.tag_key_position, position);
				holder.moreText.setTag(R.string.tag_key_newsfeed, data);
				holder.moreText.setOnLongClickListener(onContentLongClickListener);
				bindContent(holder.moreText, holder.hintText, data.getDisplayContent(context), position, data);
			} else {
				holder.moreText.setVisibility(View.GONE);
				holder.hintText.setVisibility(View.GONE);
			}
			// Images take precedence over voice for type 0, so the voice bar is bound only when
			// there are no images.
			if (data.hasImages() == true) {
				holder.actionBar.setVisibility(View.GONE);
				bindImages(holder.likeIcon, holder.imageGrid, data);
			} else {
				holder.imageGrid.setVisibility(View.GONE);
				holder.likeIcon.setVisibility(View.GONE);
				if (data.hasVoice()) {
					holder.actionBar.setVisibility(View.VISIBLE);
					// With no images, bindVoice falls back to the default picture for this type.
					bindVoice(holder, data);
				} else {
					holder.actionBar.setVisibility(View.GONE);
				}
			}
			holder.footerLayout.setVisibility(View.GONE);
			break;
		case 2:
			holder.moreText.setVisibility(View.GONE);
			holder.hintText.setVisibility(View.GONE);
			holder.imageGrid.setVisibility(View.GONE);
			holder.likeIcon.setVisibility(View.GONE);
			holder.footerLayout.setVisibility(View.GONE);
			// bindVoice uses the first image as the picture beside the voice control.
			if (data.hasImages() == true && data.hasVoice()) {
				holder.actionBar.setVisibility(View.VISIBLE);
				bindVoice(holder, data);
			} else {
				holder.actionBar.setVisibility(View.GONE);
			}
			break;
		case 3:

			holder.imageGrid.setVisibility(View.GONE);
			holder.likeIcon.setVisibility(View.GONE);
			holder.actionBar.setVisibility(View.GONE);
			// The description of a video is shown through bindContent, but its tags and long-click
			// are cleared so the post menu is not offered on it.
			SCVideoEntity scVideo = data.getVideo();
			if (scVideo != null) {
				holder.footerLayout.setVisibility(View.VISIBLE);
				if (scVideo.hasVideoDescription()) {
					holder.moreText.setTag(R.string.tag_key_position, -1);
					holder.moreText.setTag(R.string.tag_key_newsfeed, null);
					holder.moreText.setOnLongClickListener(null);
					bindContent(holder.moreText, holder.hintText,
								scVideo.getDisplayDescription(context), position, data);
				} else {
					holder.moreText.setTag(R.string.tag_key_position, -1);
					holder.moreText.setTag(R.string.tag_key_newsfeed, null);
					holder.moreText.setOnLongClickListener(null);
					holder.moreText.setVisibility(View.GONE);
					holder.moreText.setText("");
					holder.hintText.setVisibility(View.GONE);
				}
				bindVideo(holder.footerLayout, holder.footerIcon, holder.footerText, holder.countText, data);
			} else {
				holder.footerLayout.setVisibility(View.GONE);
			}
			break;
		// Unknown types hide every content area; the header and the praise and comment parts above
		// stay bound.
		default:
			holder.moreText.setVisibility(View.GONE);
			holder.hintText.setVisibility(View.GONE);
			holder.imageGrid.setVisibility(View.GONE);
			holder.likeIcon.setVisibility(View.GONE);
			holder.actionBar.setVisibility(View.GONE);
			holder.footerLayout.setVisibility(View.GONE);
			break;
		}

	}

	/**
	 * The constructor casts this context to Activity, so it must be one.
	 */
	Context context;
	// ================== list ===================
	private List<NewsFeedEntity> newsFeeds;

	private LayoutInflater inflater;
	/**
	 * When true, every image load uses the scroll variant of its ImageOptions pair.
	 */
	private boolean scrolling = false;

	/**
	 * These are two pairs of options, full pictures and head thumbnails, and each pair has a
	 * normal and a scroll variant.
	 */
	private ImageOptions fullImageCache;
	private ImageOptions fullImageCacheScroll;
	private ImageOptions thumbCache;
	private ImageOptions thumbCacheScroll;

	/**
	 * The current user is read once here, so all rows compare against the user who was logged in
	 * when the adapter was created.
	 */
	public NewsFeedAdapter(Context context, List<NewsFeedEntity> newsFeeds) {
		this.context = context;
		voicePlayer = new VoicePlayer((Activity) this.context);
		this.inflater = LayoutInflater.from(this.context);
		currentUser = UserInfoPrefs.getSimpleUserInfo(this.context);
		this.newsFeeds = newsFeeds;
		fullImageCache = IUtil.createPicOptions(false);
		fullImageCacheScroll = IUtil.createPicOptions(true);
		thumbCache = IUtil.createHeadOptions(10, false);
		thumbCacheScroll = IUtil.createHeadOptions(10, true);
		scrolling = false;
	}

	/**
	 * Returns null when the list is null or the position lies outside 0..size-1; for example,
	 * position 5 in a five-item list gives null.
	 */
	public NewsFeedEntity getFeedAt(int position) {

		DebugLog.logDebug("dl", "getItem position = " + position + "|size = "
				+ newsFeeds.size());
		if (newsFeeds != null && newsFeeds.size() > position && position >= 0) {
			return newsFeeds.get(position);
		}

		return null;
	}

	@Override
	public int getCount() {

		// A null list counts as empty.
		return newsFeeds != null ? newsFeeds.size() : 0;
	}

	@Override
	public Object getItem(int position) {

		return getFeedAt(position);
	}

	@Override
	public long getItemId(int position) {

		// The id is the position itself, so ids are not stable when the list changes; with size 3,
		// position 2 gives 2 and position 3 gives 0.
		return newsFeeds != null && newsFeeds.size() > position ? position : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DebugLog.logDebug("dl", "getView() position = " + position);
		FeedDetailHolder holder;
		// Only a freshly inflated row looks up its children, and the holder is kept as the row's
		// plain tag so recycled rows skip findViewById. Holder field names do not match the ids
		// (timeText holds sc_item_deleteview, and deleteText holds sc_item_timeview), so go by the
		// id when changing the layout.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_socialcircle_item, null);
			holder = new FeedDetailHolder();
			holder.avatar = (ImageView) convertView.findViewById(R.id.sc_item_headerview);
			holder.nickname = (TextView) convertView.findViewById(R.id.sc_item_nameview);
			holder.timeText = (TextView) convertView.findViewById(R.id.sc_item_deleteview);
			holder.contentText = (TextView) convertView.findViewById(R.id.sc_item_tagview);
			holder.moreText = (TextView) convertView.findViewById(R.id.sc_listitem_content);
			holder.hintText = (TextView) convertView.findViewById(R.id.sc_listitem_showall);
			holder.imageGrid = (CustomGridView) convertView.findViewById(R.id.sc_item_photolayout);
			holder.likeIcon = (ImageView) convertView.findViewById(R.id.sc_item_photolayout_singlephoto);
			holder.actionBar = (RelativeLayout) convertView.findViewById(R.id.sc_item_picwithvoice_layout);
			holder.commentIcon = (ImageView) convertView.findViewById(R.id.sc_item_singlepic);
			holder.progressHolder = (FrameLayout) convertView.findViewById(R.id.sc_item_voice_layout);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.sc_item_single_voice_loading);
			holder.shareIcon = (ImageView) convertView.findViewById(R.id.sc_item_single_voice_anim);
			holder.shareText = (TextView) convertView.findViewById(R.id.sc_item_single_voice_duration);
			holder.footerLayout = (RelativeLayout) convertView.findViewById(R.id.sc_item_video_layout);
			holder.footerIcon = (ImageView) convertView.findViewById(R.id.sc_item_video_image);
			holder.footerText = (TextView) convertView.findViewById(R.id.sc_item_video_duration);
			holder.countText = (TextView) convertView.findViewById(R.id.sc_item_video_status);
			holder.deleteText = (TextView) convertView.findViewById(R.id.sc_item_timeview);
			holder.timeLabel = (TextView) convertView.findViewById(R.id.sc_listitem_location);
			holder.labelText = (TextView) convertView.findViewById(R.id.sc_listitem_control);
			holder.tagLayout = (LinearLayout) convertView.findViewById(R.id.sc_listitem__commentandpraise_layout);
			holder.tagText = (TextView) convertView.findViewById(R.id.sc_listitem_praise);
			holder.locationText = (TextView) convertView.findViewById(R.id.sc_listitem_comment);
			holder.extraText = (TextView) convertView.findViewById(R.id.sc_listitem_retry);
			holder.nameLinkView = (NameLinkView) convertView.findViewById(R.id.sc_listitem_favoritedetailes);
			holder.commentList = (NoneAutoHeightListView) convertView.findViewById(R.id.sc_listitem_commentdetailslist);
			convertView.setTag(holder);
		} else {
			holder = (FeedDetailHolder) convertView.getTag();
		}
		// Every call rebinds fully, because a recycled row still carries the state of its last
		// post.
		bindViewHolder(position, holder);
		return convertView;

	}

	/**
	 * One image is shown as a fixed 160dp square. Two or four images use a 2-column grid, and
	 * three or more than four use 3 columns. Each cell is (screen width - 115dp - spacing)/3,
	 * capped at 80dp, and the grid is cells times columns wide. With a 720px screen and 2px per
	 * dp, four images give (490 - 4)/3 = 162, capped at 160, for a 320px grid; five images give
	 * (490 - 8)/3 = 160, for a 480px grid.
	 */
	private void bindImages(ImageView singleGrid, CustomGridView photoGrid, NewsFeedEntity data) {

			if (!data.hasImages()) {
				singleGrid.setVisibility(View.GONE);
				photoGrid.setVisibility(View.GONE);

				return;
			}

			ArrayList<SCImageEntity> picList = data.getImages();
			if (picList == null || picList.size() < 1) {
				singleGrid.setVisibility(View.GONE);
				photoGrid.setVisibility(View.GONE);

				return;
			}

			if (picList.size() == 1) {
				singleGrid.setVisibility(View.VISIBLE);
				photoGrid.setVisibility(View.GONE);
				ViewGroup.LayoutParams singlePhotoLayoutParams = singleGrid.getLayoutParams();
				singlePhotoLayoutParams.width = IUtil.dip2px(context, 160.0F);
				singlePhotoLayoutParams.height = IUtil.dip2px(context, 160.0F);
				singleGrid.setLayoutParams(singlePhotoLayoutParams);

				singleGrid.setTag(R.string.tag_key_newsfeed, data);
				singleGrid.setOnClickListener(new NewsFeedCommentClickListener(this));
				singleGrid.setOnLongClickListener(new NewsFeedMsgLongClickListener(this));
				if (scrolling == true) {
					// The final argument true sends the load with the action-head flag set, unlike
					// the avatar and video loads.
					loadImage(singleGrid, picList.get(0).getDisplayThumbnailURL(), fullImageCacheScroll, true);
				} else {
					loadImage(singleGrid, picList.get(0).getDisplayThumbnailURL(), fullImageCache, true);
				}

			} else {

				singleGrid.setVisibility(View.GONE);
				photoGrid.setVisibility(View.VISIBLE);
				photoGrid.setTag(R.string.tag_key_newsfeed, data);
				// New listener instances are created on each bind; they read the post from the
				// grid's tag.
				photoGrid.setOnItemClickListener(new NewsFeedItemClickListener(this));
				photoGrid.setOnItemLongClickListener(new NewsFeedItemLongClickListener(this));

				int columnNum = 1;
				if (picList.size() > 1) {
					columnNum = 2;
					if (picList.size() == 2 || picList.size() == 4) {
						columnNum = 2;
					} else if (picList.size() == 3 || picList.size() > 4) {
						columnNum = 3;
					}
				}
				photoGrid.setNumColumns(columnNum);
				
				DebugLog.logDebug(TAG, "initPhotoViewLayout() photoGrid width = "+photoGrid.getWidth());
				int screenWidth = IUtil.getScreenWidth(context) - IUtil.dip2px(context, 115.0F);
				int horzontalSpacing = 0;
				if (columnNum > 1) {
					horzontalSpacing = (columnNum - 1) * IUtil.dip2px(context, 2.0F);
				}
				int columnWidth = screenWidth / columnNum;
				int imageWidth = columnWidth;
				if (columnNum > 1) {
					imageWidth = (screenWidth - horzontalSpacing) / 3;
				} else {
					imageWidth = ((screenWidth - horzontalSpacing) / 7) * 5;
				}
				int maxWidth = IUtil.dip2px(context, 80.0F);
				int maxSingleWidth = IUtil.dip2px(context, 160.0F);
				
				if (columnNum > 1) {
					if (imageWidth > maxWidth) {
						imageWidth = maxWidth;
					}
				} else {
					if (imageWidth > maxSingleWidth) {
						imageWidth = maxSingleWidth;
					}
				}

				ViewGroup.LayoutParams layoutParams = photoGrid.getLayoutParams();
				layoutParams.width = imageWidth * columnNum;
				photoGrid.setLayoutParams(layoutParams);

				photoGrid.setColumnWidth(imageWidth);

				// The voice flag is passed to the grid adapter only for type-0 posts that also
				// carry voice.
				if (data.getMsgType() == 0 && data.hasVoice()) {
					photoGrid.setAdapter(new SocialPhotoAdapter(context, picList, imageWidth, true));
				} else {
					photoGrid.setAdapter(new SocialPhotoAdapter(context, picList, imageWidth, false));
				}

			}
	}

	/**
	 * Passes the load to the CacheImageLoader singleton with the options the caller chose and a
	 * FeedImageLoadListener that carries isActionHead. The parameter name does not limit which
	 * options may be passed in.
	 */
	private void loadImage(ImageView imageView, String path, ImageOptions fullImageCacheScroll2, boolean isActionHead) {

		CacheImageLoader.getInstance(context).loadImageWithOptionsListener(imageView,
				path, fullImageCacheScroll2, new FeedImageLoadListener(this, isActionHead));
	}

	/**
	 * Shows the cover picture or a default one, the formatted duration, and a status label. The
	 * label is hidden for timed-out or unsynced posts; otherwise status 3 shows the wait text, 4
	 * shows the fail text, and any other value hides it. Nothing is bound when the video is null.
	 */
	private void bindVideo(RelativeLayout layout, ImageView image, TextView durationText, TextView statusText, NewsFeedEntity data) {
		DebugLog.logDebug("new", "initVideoView()");

		SCVideoEntity scVideo = data.getVideo();
		if (scVideo != null) {
			if (scVideo.hasVideoImage()) {
				if (scrolling == true)
					loadImage(image, scVideo.getImage(), fullImageCacheScroll, false);
				else
					loadImage(image, scVideo.getImage(), fullImageCache, false);
			} else {
				image.setImageResource(R.drawable.bg_default_pic);
			}
			
			if (data != null && data.isTringTimeoutOrUnsync()) {
				statusText.setVisibility(View.GONE);
			} else {
				switch (scVideo.getStatus()) {
				case 3:
					statusText.setVisibility(View.VISIBLE);
					statusText.setText(R.string.videostatus_wait);
					break;
				case 4:
					statusText.setVisibility(View.VISIBLE);
					statusText.setText(R.string.videostatus_fail);
					break;

				default:
					statusText.setVisibility(View.GONE);
					break;
				}
			}
			durationText.setText(IUtil.formatDuration(scVideo.getDuration()));
			// Both listeners capture the video and the post directly instead of reading them from
			// tags.
			layout.setOnClickListener(new VideoOpenClickListener(this, scVideo, data));
			layout.setOnLongClickListener(new VideoLongClickListener(this, scVideo, data));

		}
		
	}

	/**
	 * Shows the text with up to CONTENT_MAX_LINES lines and reveals the show-all view only when
	 * the text needs more lines than that. getLineCount returns 0 while the TextView has no layout
	 * yet, as in a newly inflated row, so in that case the check runs later through a task posted
	 * to the view.
	 */
	private void bindContent(TextView contentTextView, TextView moreTextView, SpannableString content, int position, NewsFeedEntity data) {

		DebugLog.logDebug("new", "initContentViewDisplay()");
		if (!TextUtils.isEmpty(content)) {
			contentTextView.setVisibility(View.VISIBLE);
			moreTextView.setVisibility(View.GONE);
			// The toggle's plain tag points at the content view it expands.
			moreTextView.setTag(contentTextView);
			moreTextView.setOnClickListener(new ExpandTextClickListener(this));
			contentTextView.setText(content);
			// Ellipsizing and single-line mode are cleared first so that settings from an earlier
			// post do not carry over.
			contentTextView.setEllipsize(null);
			contentTextView.setSingleLine(false);
			
			contentTextView.setMaxLines(MyCallConfig.CONTENT_MAX_LINES);

			if (contentTextView.getLineCount() > 0) {
				if (contentTextView.getLineCount() > MyCallConfig.CONTENT_MAX_LINES) {
					contentTextView.setMaxLines(MyCallConfig.CONTENT_MAX_LINES);
					contentTextView.setEllipsize(TextUtils.TruncateAt.END);
					moreTextView.setVisibility(View.VISIBLE);

				}
				// Link spans are applied only after the line check; in the deferred path the
				// handler receives the post for the same purpose.
				LinkTextHelper.applyUrlSpans(context, contentTextView, 2, data);
			} else {
				// line count is not known before layout, measure it after the view is laid out
				ContentLineCountHandler handler = new ContentLineCountHandler(this, contentTextView,
						moreTextView, data);
				contentTextView.post(new MessageSendTask(this, handler));
			}

		} else {
			// Empty or null content hides both views and clears the text.
			contentTextView.setVisibility(View.GONE);
			contentTextView.setText("");
			moreTextView.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化语音
	 * 
	 * @param holder
	 * @param data
	 */
	private void bindVoice(FeedDetailHolder holder, NewsFeedEntity data) {
		DebugLog.logDebug("new", "initSinglePicWithVoice()");
		// A null post hides the voice bar and stops here.
		if (data == null) {
			holder.actionBar.setVisibility(View.GONE);
			return;
		} else {
			holder.actionBar.setVisibility(View.VISIBLE);
		}

		SCImageEntity singlePic = null;

		// The first image, if there is one, becomes the picture beside the voice control.
		if (data.hasImages()) {
			singlePic = data.getImages().get(0);
		}

		if (singlePic != null) {
			if (scrolling == true)
				loadImage(holder.commentIcon, singlePic.getDisplayThumbnailURL(), fullImageCacheScroll,	false);
			else
				loadImage(holder.commentIcon, singlePic.getDisplayThumbnailURL(), fullImageCache, false);
			
			holder.commentIcon.setOnClickListener(new VoicePicClickListener(this, data));
			holder.commentIcon.setOnLongClickListener(new VoicePicLongClickListener(this, data));

		} else if (data.getMsgType() == 0) {
			// A type-0 post without images gets the default picture, and its listeners are removed
			// so that stale ones from a recycled row cannot fire.
			holder.commentIcon.setImageResource(R.drawable.bg_default_pic);
			holder.commentIcon.setOnClickListener(null);
			holder.commentIcon.setOnLongClickListener(null);
		}
		// The voice control is hidden when there is no audio or its loading URL is empty.
		SCAudioEntity sc = data.getAudio();
		if (sc == null) {
			holder.progressHolder.setVisibility(View.GONE);
		} else {
			holder.progressHolder.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(sc.getLoadingUrl())) {
				holder.progressHolder.setVisibility(View.GONE);
			} else {
				DebugLog.logDebug("new", "data.getAudio() = "+data.getAudio());
				holder.progressHolder.setVisibility(View.VISIBLE);
				holder.shareText.setText(IUtil.formatDuration(data.getAudio().getDuration()));
				holder.progressBar.setVisibility(View.GONE);

				holder.shareIcon.setVisibility(View.VISIBLE);
				// The icon is reset to its first gray frame unless this URL, compared without
				// case, is the one the player is playing now; that lets a playing row keep its
				// animation across rebinds.
				if (voicePlayer == null || voicePlayer.getPlayingUrl() == null|| !voicePlayer.getPlayingUrl().equalsIgnoreCase(data.getAudio().getLoadingUrl()))
					holder.shareIcon.setImageResource(R.drawable.anim_voice_play_gray01);

				// The voice click listener reads the holder and the URL from these tags.
				holder.progressHolder.setTag(R.string.tag_key_view, holder);
				holder.progressHolder.setTag(R.string.tag_key_url, data.getAudio().getLoadingUrl());


				holder.shareIcon.setTag(R.string.tag_key_view, holder);
				holder.shareIcon.setTag(R.string.tag_key_url, data.getAudio().getLoadingUrl());
				holder.progressHolder.setOnClickListener(onVoiceClickListener);

			}

		}

	}

	/**
	 * A new comment adapter is built on every bind, even for a null or empty list that is then
	 * passed through to it.
	 */
	private void bindComments(FeedDetailHolder holder, ArrayList<CommentEntity> commentMsgList, NewsFeedEntity data, int position) {
		
		if (commentMsgList != null && commentMsgList.size() > 0) {
			holder.commentList.setVisibility(View.VISIBLE);
		} else {
			holder.commentList.setVisibility(View.GONE);
		}
		
		CommentAdapter2 adapter = new CommentAdapter2(context, commentMsgList, data, position);
		holder.commentList.setAdapter(adapter);
	}

	/**
	 * Scans every praise and sets the flag when any praiser's uid matches the current uid without
	 * regard to case; entries whose getPerson returns null are skipped. An empty or null list
	 * hides the name view and sets the praise text to "0". currentUser.getUid() must be non-null
	 * for the comparison.
	 */
	private boolean bindPraises(FeedDetailHolder holder, ArrayList<PraiseEntity> praiseList) {
		boolean isPraised = false;
		if (praiseList != null && praiseList.size() > 0) {
			holder.nameLinkView.setVisibility(View.VISIBLE);

			for (int i = 0; i < praiseList.size(); i++) {
				PraiseEntity data = praiseList.get(i);
			
				UserSimpleteInfoEntity userInfo = data
						.getPerson(context, currentUser);

				boolean isTempFavorite = userInfo != null && currentUser.getUid().equalsIgnoreCase(userInfo.getUid());
				if (isTempFavorite) {
					isPraised = true;
				}
			}
			holder.nameLinkView.setPraiseList(praiseList, currentUser);

		} else {

			holder.tagText.setText("0");
			holder.nameLinkView.setText("");
			holder.nameLinkView.setVisibility(View.GONE);
		}
		
		return isPraised;
			
	}

	UserSimpleteInfoEntity currentUser;
	private static final String TAG = "NewsFeedAdapter";
	/**
	 * Created once per adapter in the constructor and shared by all rows.
	 */
	VoicePlayer voicePlayer;

	LinearLayout tipLayout;

	public void hideTip() {

		// Does nothing while tipLayout is null.
		if (tipLayout != null) {
			if (tipLayout.getVisibility() != View.GONE)
				tipLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 停止播放语音
	 */
	public void stopVoice() {
		// Stops playback only when the player reports that it is playing.
		if (voicePlayer != null && voicePlayer.isPlaying()) {
			voicePlayer.stopPlay();
		}
	}

	@Override
	public void notifyDataSetChanged() {

		// Playback is stopped after the refresh, so any change to the data ends the current voice.
		super.notifyDataSetChanged();

		stopVoice();
	}

	/**
	 * Each listener is a single instance shared by all rows, and it works from the tags set during
	 * binding. These field initializers run before the constructor body, so each listener receives
	 * the adapter while context, currentUser and voicePlayer are still null.
	 */
	View.OnClickListener onHeadClickListener = new FriendProfileClickListener(
			this);

	View.OnClickListener onNameClickListener = new FriendActionClickListener(this);

	View.OnClickListener onDeleteClickListener = new NewsFeedPositionClickListener(
			this);

	View.OnLongClickListener onContentLongClickListener = new NewsFeedLongClickMenuListener(
			this);

	View.OnClickListener onPraiseClickListener = new PraiseClickListener(this);

	View.OnClickListener onRetryClickListener = new RetryClickListener(this);

	View.OnClickListener onCommentClickListener = new CommentClickListener(this);

	View.OnClickListener onVoiceClickListener = new VoicePlayClickListener(this);
}
