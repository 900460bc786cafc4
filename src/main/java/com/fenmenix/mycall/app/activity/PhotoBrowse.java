/*
 * Full-screen image browser whose behaviour is set by a PhotoBrowserEntity read from the launching
 * intent: a social feed item, the user's or a friend's homepage, chat images, a delete mode, a
 * saved favorite, or web images. onCreate prepares the voice player and bar animations, initViews
 * hides all chrome, and loadData takes images, position and mode from the entity, runs that mode's
 * setup and fills the pager. In homepage modes imageList and newsFeedList run in parallel by
 * index, one feed entry per image. currentPosition, currentNewsFeed and the entity are kept in
 * step as pages change or feeds are updated or removed. Database change notices arrive in
 * onDataLoaded and are forwarded as numbered handler messages, while taps, long presses and menus
 * lead to praise, comment, share, delete and favorite actions and the VoicePlayer callbacks drive
 * the voice row.
 */
package com.fenmenix.mycall.app.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.activity.share.ShareToMessageActivity;
import com.fenmenix.mycall.app.activity.socialcircle.NewsFeedDetailsActivity;
import com.fenmenix.mycall.app.activity.socialcircle.SendCommentActivity;
import com.fenmenix.mycall.app.adapter.PhotoBrowseAdapter;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.manager.MessageManager;
import com.fenmenix.mycall.app.manager.PlayerListener;
import com.fenmenix.mycall.app.manager.VoicePlayer;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.db.GroupChatInfoTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.db.dao.NotifyData;
import com.fenmenix.mycall.db.dao.SocialCircleDBUtils;
import com.fenmenix.mycall.db.dao.SocialCircleDBUtils.NotifyFlag;
import com.fenmenix.mycall.entity.CommentEntity;
import com.fenmenix.mycall.entity.FavoriteEntity;
import com.fenmenix.mycall.entity.MyCallMessage;
import com.fenmenix.mycall.entity.NewsFeedEntity;
import com.fenmenix.mycall.entity.PhotoBrowserEntity;
import com.fenmenix.mycall.entity.PhotoBrowserEntity.PhotoBrowserType;
import com.fenmenix.mycall.entity.PraiseEntity;
import com.fenmenix.mycall.entity.SCAudioEntity;
import com.fenmenix.mycall.entity.SCImageEntity;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;
import com.fenmenix.mycall.entity.message.ImageMsgEntity;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.widget.ToastUtil;
import com.fenmenix.mycall.widget.ViewPagerCustom;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class PhotoBrowse extends BaseActivity implements View.OnClickListener, PlayerListener {

	public static int defaultMode = 1;
	/**
	 * Starts as PIC_BROWSER and is replaced by the entity's type in loadData; finish(), the click
	 * and long-click handlers, the menus and the update methods switch on it, so anything running
	 * before loadData sees PIC_BROWSER.
	 */
	private PhotoBrowserType browserType = PhotoBrowserType.PIC_BROWSER;
	/**
	 * In homepage modes it holds one entry per image, so index i names the feed that owns
	 * imageList entry i; a feed with three images appears three times in a row.
	 */
	private ArrayList<NewsFeedEntity> newsFeedList;
	/**
	 * Full profile of the signed-in user read in onCreate; its uid and phone become the sender of
	 * group image shares.
	 */
	private UserInfoTable currentUser;
	/**
	 * Compact profile of the signed-in user, used to tell own feeds from others' and to check and
	 * filter praises.
	 */
	UserSimpleteInfoEntity selfUser;
	/**
	 * Descriptor passed in the intent; it supplies mode, images, position and mode data, and the
	 * update methods write the new position, images and data back into it.
	 */
	PhotoBrowserEntity browserEntity;
	private RelativeLayout topLayout;
	private TextView titleView;
	private TextView subtitleView;
	private TextView deleteView;
	private ImageView moreView;
	private ImageView returnView;
	private TextView positionView;

	private LinearLayout middleLayout;
	private TextView descriptionView;  
	private RelativeLayout voiceLayout;
	private RelativeLayout bottomLayout;
	private TextView voiceCountTimer;
	ImageView voiceDisplay;
	ProgressBar voiceLoading;
	private TextView voiceTimeDisplay;
	/**
	 * Looping frames shown while a clip plays; onStart2 starts them and the reset callbacks stop
	 * them.
	 */
	private AnimationDrawable voiceAnimation;
	private Animation showTopAnim;
	private Animation hideTopAnim;
	private Animation showBottomAnim;
	private Animation hideBottomAnim;
    private LinearLayout detailLayout;   
	private TextView praiseNum;
	private TextView commentNum;
	private ImageView praiseView;
	private ImageView commentView;
	/**
	 * Length of the loaded clip, clamped at zero, used to turn the player's progress percentage
	 * into elapsed time.
	 */
	private int audioDuration = 0;
	/**
	 * Starts empty and is replaced by the entity's list in loadData; setCurrentIndex and the
	 * position labels index into it, so positions must stay below its size.
	 */
	ArrayList<SCImageEntity> imageList = new ArrayList<SCImageEntity>();
	
	private ViewPagerCustom viewPager;

	/**
	 * Feed whose text, voice, praise and comment counts are on screen; in homepage modes it
	 * follows newsFeedList at currentPosition.
	 */
	NewsFeedEntity currentNewsFeed;
	PhotoBrowseAdapter adapter;

	// --------------------------------------- Social Circle
    // -----------------------------------------
	FavoriteEntity currentFavorite;
	/**
	 * Created in onCreate with this activity as listener, so its progress, start, stop, error and
	 * completion events land in the callbacks below.
	 */
	VoicePlayer voicePlayer;
	SCImageEntity currentImage = null;
	/**
	 * Index of the page shown, kept equal to the entity's position by setCurrentIndex and the
	 * pager update methods.
	 */
	int currentPosition = 0;
	/**
	 * Cleared whenever the voice row is reset to idle or a new clip is loaded.
	 */
	boolean isPlaying = false;
	/**
	 * Receives the numbered messages posted by onDataLoaded and postPageUpdate: 1 updated feed, 2
	 * praise change, 3 comment change, 4 page position, 5 and 6 deletion by message id or tag, 7
	 * removal of the shown favorite.
	 */
	Handler handler = new PhotoBrowseHandler(this);
	/**
	 * Set on the voice icon in initViews; loadAudio tags that icon with the current clip.
	 */
	View.OnClickListener voiceClickListener = new PhotoBrowseAudioClickListener(this);

	/**
	 * While true, downloadImage ignores new save requests.
	 */
	boolean loading = false;

    // --------------------> More <------------------------
	private void showMoreMenu() {
		// Only the two homepage modes and favorite details have a More menu; in any other mode the
		// button does nothing.
		switch (browserType) {
		case USER_HOMEPAGE:
			showUserHomepageMenu();
			break;
		case FRIEND_HOMEPAGE:
			showFriendHomepageMenu();
			break;
		case FAVORITE_DETAILS:
			showFavoriteMoreMenu();
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a titled list dialog from the favorite actions array; the chosen index goes to a
	 * listener constructed with this activity.
	 */
	private void showFavoriteMoreMenu() {
		AlertDialog.Builder builder = new AlertDialog.Builder(PhotoBrowse.this);
		builder.setTitle(R.string.dialog_title_select);
		builder.setItems(R.array.favorite_pic_more, new PhotoBrowseConfirmListener(this));
		builder.show();
	}

	/**
	 * Shows nothing unless the current feed has a message id; type 2 feeds get the voice variant
	 * of the own-feed actions.
	 */
	private void showUserHomepageMenu() {
		if (currentNewsFeed.hasMsgId()) {
			int resID = R.array.homepage_user_pic_more;
			// message type 2 carries a voice clip
			if (currentNewsFeed.getMsgType() == 2) {
				resID = R.array.homepage_user_picwithvoice_more;
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(PhotoBrowse.this);
			builder.setTitle(R.string.dialog_title_select);
			builder.setItems(resID, new PhotoBrowseMenuClickListener(this));
			builder.show();
		}
	}

	/**
	 * Confirmation dialog only; the deletion itself is carried out by the OK listener, and Cancel
	 * goes to a separate dismiss listener.
	 */
	final void confirmNewsFeedDelete() {
		AlertDialog.Builder builder = IUtil.getDialogBuilder(this);
		builder.setTitle(R.string.photobrowse_dlg_title_newsfeed_delete);
		builder.setPositiveButton(R.string.base_ok, new PhotoBrowseDeleteMsgListener(this));
		builder.setNegativeButton(R.string.base_cancel, new PhotoBrowseDismissListener(this));
		builder.show();
	}

	/**
	 * Same id test and voice switch as the own-feed menu, with a null check first and the friend
	 * actions arrays.
	 */
	private void showFriendHomepageMenu() {
		if (currentNewsFeed != null && currentNewsFeed.hasMsgId()) {
			int resID = R.array.homepage_friend_pic_more;
			// message type 2 carries a voice clip
			if (currentNewsFeed.getMsgType() == 2) {
				resID = R.array.homepage_friend_picwithvoice_more;
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(PhotoBrowse.this);
			builder.setTitle(R.string.dialog_title_select);
			builder.setItems(resID, new PhotoBrowseForwardMenuListener(this));
			builder.show();
		}
	}

	/**
	 * Confirmation for removing the current favorite; OK and Cancel each go to a listener
	 * constructed with this activity.
	 */
	final void confirmFavoriteDelete() {
		AlertDialog.Builder builder = IUtil.getDialogBuilder(this);
		builder.setTitle(R.string.favoritecontent_dlg_title_delete);
		builder.setPositiveButton(R.string.base_ok, new PhotoBrowseFavoriteListener(this));
		builder.setNegativeButton(R.string.base_cancel, new PhotoBrowseCancelListener(this));
		builder.show();
	}

	/**
	 * Passes the favorite's tag, source type, ruid, message id, creation time, flag and content,
	 * plus the given feed, to the contact manager's favorite request in one call.
	 */
	void forwardFavorite(FavoriteEntity favoriteEntity, NewsFeedEntity entity) {
		getContactManager().requestFavorite(favoriteEntity.getFavoriteTag(), favoriteEntity.getSrcType(), favoriteEntity
				.getRuid(), favoriteEntity.getMsgid(), favoriteEntity.getCreateTime(), favoriteEntity
				.getFavoriteFlag(),favoriteEntity.getContent(), entity);
	}

    /**
     * Prepares the voice row for a clip without playing it. The clip is tagged on the icon first,
     * even when null, so the tag never points at the previous feed's audio. Any running playback
     * stops because the row now describes a different clip. A duration of -5 is shown as 0 with
     * the counter at zero; a null or ineffective clip hides the voice row instead.
     */
    private void loadAudio(SCAudioEntity audio) {
		voiceDisplay.setTag(R.string.tag_key_audio, audio);
		if (voicePlayer != null && voicePlayer.isPlaying()) {
			voicePlayer.stop();
		}
		isPlaying = false;
		if (audio != null && audio.isEffective()) {
			audioDuration = audio.getDuration();
			if (audioDuration < 0) {
				audioDuration = 0;
			}
			voiceCountTimer.setText(IUtil.formatDuration(0));
			voiceTimeDisplay.setText(IUtil.formatDuration(audioDuration));
			voiceDisplay.setImageResource(R.drawable.anim_voice_play_gray01);
			voiceLoading.setVisibility(View.GONE);
		} else {
			voiceLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * A tap toggles the top and bottom bars in homepage, message and web-image modes and closes
	 * the browser in every other mode, through the mode-specific finish animation.
	 */
	void onViewPagerClick2(SCImageEntity image) {
		DebugLog.logDebug("photo", "onViewPagerClick() mCurrentType = " + browserType);
		switch (browserType) {
		case USER_HOMEPAGE:
		case FRIEND_HOMEPAGE:
			if (topLayout.getVisibility() != View.GONE) {
				setTopBottomVisible(false);
			} else {
				setTopBottomVisible(true);
			}
			break;
		case MSG:
			if (topLayout.getVisibility() != View.GONE) {
                setTopBottomVisible(false);
            } else {
                setTopBottomVisible(true);
            }
            break;
        case WEB_IMAGE:
            if (topLayout.getVisibility() != View.GONE) {
                setTopBottomVisible(false);
            } else {
                setTopBottomVisible(true);
            }
            break;
		default:
			finish();
			break;
		}
	}

	/**
	 * Bars change only when their state differs, so repeated calls do nothing. Only the top bar
	 * animates; the bottom bar switches instantly, and in message mode it is left alone because
	 * that mode never shows it.
	 */
	private void setTopBottomVisible(boolean visible) {
		if (visible) {
			if (topLayout.getVisibility() != View.VISIBLE) {
				topLayout.setVisibility(View.VISIBLE);
                if(browserType != PhotoBrowserType.MSG){
					bottomLayout.setVisibility(View.VISIBLE);
				}
				topLayout.startAnimation(showTopAnim);
			}
		} else {
			if (topLayout.getVisibility() != View.GONE) {
				topLayout.setVisibility(View.GONE);
                if(browserType != PhotoBrowserType.MSG){
					bottomLayout.setVisibility(View.GONE);
				}
				topLayout.startAnimation(hideTopAnim);
			}
		}
	}

	/**
	 * Applies a changed feed. In social mode it replaces the shown feed only when equal to it, yet
	 * the result is true either way; homepage modes rebuild the pager lists; other modes, and null
	 * or ineffective feeds, return false.
	 */
	boolean updateNewsFeed(NewsFeedEntity newsFeed) {
		boolean res = false;
		if (newsFeed != null && newsFeed.isEffective()) {
			switch (browserType) {
			case SOCIAL:
				if (currentNewsFeed.equals(newsFeed)) {
					currentNewsFeed = newsFeed;
				}
				res = true;
				break;
			case USER_HOMEPAGE:
			case FRIEND_HOMEPAGE:
				res = updateNewsFeedInPager(newsFeed);
				break;
	         default:
	             break;
			}
		}
		return res;
	}

	/**
	 * Reloads comments for a message id from the database. Social mode refreshes the shown feed
	 * when ids match case-insensitively and republishes it to the entity; homepage modes patch
	 * each list entry with that id. An empty id or another mode yields false.
	 */
	boolean refreshComments(String msgId) {
		boolean res = false;
		if (!TextUtils.isEmpty(msgId)) {
			switch (browserType) {
			case SOCIAL:
				if (currentNewsFeed.hasMsgId() && currentNewsFeed.getMsgid().equalsIgnoreCase(msgId)) {
					ArrayList<CommentEntity> commentList = SocialCircleDBUtils.getInstance().queryCommentList2(msgId, false);
					currentNewsFeed.setCommentMsgList(commentList);
					browserEntity.setData(currentNewsFeed);
				}
				res = true;
				break;
			case USER_HOMEPAGE:
			case FRIEND_HOMEPAGE:
				res = refreshCommentsInList(msgId);
				break;
	         default:
	             break;
			}
		}
		return res;
	}

	/**
	 * Builds a probe feed from whichever of id and tag is given and matches it with
	 * NewsFeedEntity.equals against the shown feeds. In social mode a match only empties
	 * imageList; homepage modes rebuild the pager without the feed; both id and tag empty returns
	 * false.
	 */
	boolean removeNewsFeed(String msgId, String msgtag) {
		boolean res = false;
		if (!TextUtils.isEmpty(msgId) || !TextUtils.isEmpty(msgtag)) {
			NewsFeedEntity instance = new NewsFeedEntity();
			instance.setMsgid(msgId);
			instance.setMsgTag(msgtag);
			switch (browserType) {
			case SOCIAL:
				if (currentNewsFeed.equals(instance)) {
					imageList.clear();
				}
				res = true;
				break;
			case USER_HOMEPAGE:
			case FRIEND_HOMEPAGE:
				res = removeNewsFeedFromPager(instance);
				break;
	         default:
	             break;
			}
		}
		return res;
	}

	/**
	 * Takes a new page index, which must be within imageList, and records it in the field and the
	 * entity. Homepage modes hide the bars on swipe and redraw feed details only when the page
	 * belongs to a different feed, so moving between images of one feed keeps its text and any
	 * playing clip. Message and web modes refresh their counter.
	 */
	private void setCurrentIndex(int position) {
		currentPosition = position;
		browserEntity.setCurrentPosition(currentPosition);
		currentImage = imageList.get(position);
		switch (browserType) {
		case SOCIAL:
			break;

		case USER_HOMEPAGE:
		case FRIEND_HOMEPAGE:
			if (topLayout.getVisibility() != View.GONE) {
				setTopBottomVisible(false);
			}
			tempNewsFeed = newsFeedList.get(currentPosition);
			if (!currentNewsFeed.equals(tempNewsFeed)) {
				currentNewsFeed = tempNewsFeed;
				refreshNewsFeedView();
			}
			break;
		case MSG:
			updatePositionText();
			break;
		case WEB_IMAGE:
			updateWebPositionText();
			break;
		default:
			break;
		}
	}

	/**
	 * Opens the share target picker tagged with the message type; the picked user or group returns
	 * through onActivityResult under requestCode, where codes 30, 31, 40 and 44 send the current
	 * image.
	 */
	final void shareImage(int msgType, int requestCode) {
		Intent intent = new Intent(this, ShareToMessageActivity.class);
		intent.putExtra("pagetag", msgType);
		startActivityForResultWithAnim(intent, requestCode, R.anim.anim_bottom_in, R.anim.anim_alpha_out);
	}

	/**
	 * In social mode the feed owner's uid, compared case-insensitively with the signed-in user's,
	 * chooses the own or friend menu; message and web modes offer image menus for the pressed
	 * page; other modes ignore the long press.
	 */
	void onViewPagerLongClick2(SCImageEntity image) {
		DebugLog.logDebug("photo", "onViewPagerLongClick() mCurrentType = " + browserType);
		switch (browserType) {
		case SOCIAL:
			if (currentNewsFeed.getUid().equalsIgnoreCase(selfUser.getUid())) {
				showUserHomepageMenu();
			} else {
				showFriendHomepageMenu();
			}
			break;
		case MSG:
			showMsgImageMenu(image);
			break;
		case WEB_IMAGE:
			showWebImageMenu(image);
			break;
		default:
			break;
		}
	}

	/**
	 * Replaces the run of pages belonging to a changed feed with one page per image of its new
	 * version. Work is done on copies and written back to newsFeedList, imageList and the entity
	 * only when the feed is found, so an unmatched feed leaves everything as it was and returns
	 * false.
	 */
	private boolean updateNewsFeedInPager(NewsFeedEntity newsFeed) {
		boolean res = false;
		if (newsFeed != null && newsFeed.isEffective()) {
			if (newsFeedList != null && newsFeedList.size() >= 1) {
				List<NewsFeedEntity> feedList = new ArrayList<NewsFeedEntity>();
				feedList.addAll(newsFeedList);
				List<SCImageEntity> imgeList = new ArrayList<SCImageEntity>();
				imgeList.addAll(imageList);

				int tempCurrentPosition = currentPosition;// store first, then
                                                          // update if needed
				int first = -1;
				ArrayList<NewsFeedEntity> tempList = null;
				// Finds the first page of the feed and counts its pages; the run from first onward
				// is treated as contiguous, matching how each feed's pages are inserted side by
				// side.
				for (int index = 0; index < feedList.size(); index++) {
					if (newsFeed.equals(feedList.get(index))) {
						if (first < 0) {
							first = index;
						}
						if (tempList == null) {
							tempList = new ArrayList<NewsFeedEntity>();
						}
						tempList.add(newsFeed);
					}
				}

				// Example: feeds A,A,B,B,B,C with images a1,a2,b1,b2,b3,c1 and B now having two
				// images. first is 2 and the count 3, so b1 to b3 and the B entries go, and B,B
				// with the two new images are inserted at indexes 2 and 3: six minus three plus
				// two gives five pages.
				if (first >= 0 && tempList != null && tempList.size() >= 1) {
					feedList.removeAll(new ArrayList<NewsFeedEntity>(feedList.subList(first, first
							+ tempList.size())));
					imgeList.removeAll(new ArrayList<SCImageEntity>(imgeList.subList(first, first
							+ tempList.size())));
					// A feed that now has no images just loses all its pages.
					if (newsFeed.hasImages()) {
						for (int index = 0; index < newsFeed.getImages().size(); index++) {
							feedList.add(first + index, newsFeed);
							imgeList.add(first + index, newsFeed.getImages().get(index));
						}
					}

					// The old index is kept, not shifted, and only clamped into range; in the
					// example index 5 becomes 4, the last page, which is C's image.
					if (tempCurrentPosition < 0) {
						tempCurrentPosition = 0;
					}
					if (tempCurrentPosition >= imgeList.size()) {
						tempCurrentPosition = imgeList.size() - 1;
					}

					newsFeedList.clear();
					newsFeedList.addAll(feedList);
					imageList.clear();
					imageList.addAll(imgeList);
					// With no image left the browser closes, as when the last image is removed.
					if (imageList.size() < 1) {
						finish();
						return false;
					}
					// currentNewsFeed follows the clamped index so the feed behind the page and
					// the stored state agree.
					currentPosition = tempCurrentPosition;
					currentNewsFeed = newsFeedList.get(currentPosition);

					browserEntity.setCurrentPosition(currentPosition);
					browserEntity.setImages(imageList);
					browserEntity.setData(newsFeedList);
					res = true;
				}
			}
		}
		return res;
	}

	/**
	 * Praise counterpart of refreshComments, reloading the praise list by message id with the same
	 * mode rules and return values.
	 */
	boolean refreshPraises(String msgId) {
		boolean res = false;
		if (!TextUtils.isEmpty(msgId)) {
			switch (browserType) {
			case SOCIAL:
				if (currentNewsFeed.hasMsgId() && currentNewsFeed.getMsgid().equalsIgnoreCase(msgId)) {
					ArrayList<PraiseEntity> praiseList = SocialCircleDBUtils.getInstance().queryPraiseList2(msgId, false);
					currentNewsFeed.setPraiseMsgList(praiseList);
					browserEntity.setData(currentNewsFeed);
				}
				res = true;
				break;
			case USER_HOMEPAGE:
			case FRIEND_HOMEPAGE:
				res = refreshPraisesInList(msgId);
				break;
	         default:
	             break;
			}
		}
		return res;
	}
	
	/**
	 * Confirms deleting the page at position; the index is fixed in the OK listener when the
	 * dialog is built.
	 */
	private void confirmImageDelete(final int position) {

		AlertDialog.Builder builder = IUtil.getDialogBuilder(this);
		builder.setTitle(R.string.photobrowse_dlg_title_image_delete);
		builder.setPositiveButton(R.string.base_ok, new PhotoBrowseDeleteConfirmListener(this, position));
		builder.setNegativeButton(R.string.base_cancel, new PhotoBrowseCloseListener(this));
		builder.show();
	}

	/**
	 * Message images get the msg_pic_more actions, and only when the pressed page has an image.
	 */
	private void showMsgImageMenu(SCImageEntity image) {
		if (image != null && image.hasImage()) {
			String items[] = getResources().getStringArray(R.array.msg_pic_more);
			AlertDialog.Builder builder = new AlertDialog.Builder(PhotoBrowse.this);
			builder.setTitle(R.string.dialog_title_select);
			builder.setItems(items, new PhotoBrowseSaveMenuListener(this));
			builder.show();
		}
	}

	/**
	 * Drops every page of a feed and moves the shown index so it keeps pointing at the same
	 * surviving page where possible. It returns true whenever the feed was found, including when
	 * no pages remain; then both lists are emptied while the entity and index keep their old
	 * values.
	 */
	private boolean removeNewsFeedFromPager(NewsFeedEntity newsFeed) {
		boolean res = false;
		if (newsFeed != null && newsFeed.isEffective()) {
			if (newsFeedList != null && newsFeedList.size() >= 1) {
				List<NewsFeedEntity> feedList = new ArrayList<NewsFeedEntity>();
				feedList.addAll(newsFeedList);
				List<SCImageEntity> imgeList = new ArrayList<SCImageEntity>();
				imgeList.addAll(imageList);

				int tempCurrentPosition = currentPosition;// store first, then
                                                          // update if needed
				int first = -1;
				ArrayList<NewsFeedEntity> tempList = null;
				for (int index = 0; index < feedList.size(); index++) {
					if (newsFeed.equals(feedList.get(index))) {
						if (first < 0) {
							first = index;
						}
						if (tempList == null) {
							tempList = new ArrayList<NewsFeedEntity>();
						}
						tempList.add(newsFeed);
					}
				}

				if (first >= 0 && tempList != null && tempList.size() >= 1) {
					feedList.removeAll(new ArrayList<NewsFeedEntity>(feedList.subList(first, first
							+ tempList.size())));
					imgeList.removeAll(new ArrayList<SCImageEntity>(imgeList.subList(first, first
							+ tempList.size())));

					// Pages before the removed run keep their index, pages after it move back by
					// the run length, and a page inside the run keeps its index and is clamped
					// below. With A,A,B,B,B,C and B removed (first 2, count 3): index 5 becomes 2,
					// still C; index 3 stays 3 and is clamped to 2; index 1 stays 1.
					if (tempCurrentPosition < first
							|| (tempCurrentPosition >= first && tempCurrentPosition >= first + tempList.size())) {
						if (tempCurrentPosition >= first) {
							tempCurrentPosition = tempCurrentPosition - tempList.size();
						}
					}
				
					if (imgeList.size() < 1) {
					    newsFeedList.clear();
                        imageList.clear();
					} else {
                        if (tempCurrentPosition < 0) {
                            tempCurrentPosition = 0;
                        }
                        if (tempCurrentPosition >= imgeList.size()) {
                            tempCurrentPosition = imgeList.size() - 1;
                        }
                       
                        newsFeedList.clear();
                        newsFeedList.addAll(feedList);
                        imageList.clear();
                        imageList.addAll(imgeList);
                        currentPosition = tempCurrentPosition;
                        currentNewsFeed = newsFeedList.get(currentPosition);
                       
                        browserEntity.setCurrentPosition(currentPosition);
                        browserEntity.setImages(imageList);
                        browserEntity.setData(newsFeedList);
					}
					res = true;
				}
			}
		}
		return res;
	}

	/**
	 * Assigns the reloaded list to each entry with the id, then republishes the whole list. The
	 * result is true only if the shown feed has the id, so a change to another feed returns false
	 * even though its entries were updated.
	 */
	private boolean refreshCommentsInList(String msgId) {
		boolean res = false;
		if (currentNewsFeed != null && currentNewsFeed.isTheSameMsgId(msgId)) {
			res = true;
		}
		ArrayList<CommentEntity> commentList = SocialCircleDBUtils.getInstance().queryCommentList2(msgId, false);
		int count = newsFeedList.size();
		for (int i = 0; i < count; i++) {
			NewsFeedEntity newsFeed = newsFeedList.get(i);
			if (newsFeed != null && newsFeed.isTheSameMsgId(msgId)) {
				newsFeed.setCommentMsgList(commentList);
				newsFeedList.set(i, newsFeed);
			}
		}
		browserEntity.setData(newsFeedList);
		return res;
	}

	/**
	 * Web images get the webimage_pic_more actions when the pressed page has an image.
	 */
	private void showWebImageMenu(SCImageEntity image) {
		if (image != null && image.hasImage()) {
			String items[] = getResources().getStringArray(R.array.webimage_pic_more);
			AlertDialog.Builder builder = new AlertDialog.Builder(PhotoBrowse.this);
			builder.setTitle(R.string.dialog_title_select);
			builder.setItems(items, new PhotoBrowseSaveOnlyListener(this));
			builder.show();
		}
	}

	/**
	 * Praise counterpart of refreshCommentsInList, with the same return rule.
	 */
	private boolean refreshPraisesInList(String msgId) {
		boolean res = false;
		if (currentNewsFeed != null && currentNewsFeed.isTheSameMsgId(msgId)) {
			res = true;
		}
		ArrayList<PraiseEntity> praiseList = SocialCircleDBUtils.getInstance().queryPraiseList2(msgId, false);
		int count = newsFeedList.size();
		for (int i = 0; i < count; i++) {
			NewsFeedEntity newsFeed = newsFeedList.get(i);
			if (newsFeed != null && newsFeed.isTheSameMsgId(msgId)) {
				newsFeed.setPraiseMsgList(praiseList);
				newsFeedList.set(i, newsFeed);
			}
		}
		browserEntity.setData(newsFeedList);
		return res;
	}

	/**
	 * Saving runs a PhotoBrowseImageSaver on a new thread rather than the calling one; requests
	 * made while loading is true are dropped.
	 */
	final void downloadImage(SCImageEntity image) {
		if (!loading) {
			PhotoBrowseImageSaver saver = new PhotoBrowseImageSaver(this, image);
			Thread thread = new Thread(saver);
			thread.start();
		}
	}

	/**
	 * Binds each view of the layout and hides all chrome; each mode's setup then turns on only the
	 * parts it uses. Must run after setContentView and before loadData.
	 */
	private void initViews() {
		topLayout = (RelativeLayout) findViewById(R.id.activity_photobrowse_top_layout);
		titleView = (TextView) topLayout.findViewById(R.id.activity_photobrowse_title);
		subtitleView = (TextView) topLayout.findViewById(R.id.activity_photobrowse_subtitle);
		deleteView = (TextView) findViewById(R.id.activity_photobrowse_delete);
		moreView = (ImageView) findViewById(R.id.activity_photobrowse_more);
		returnView = (ImageView) findViewById(R.id.activity_photobrowse_return);
		positionView = (TextView) findViewById(R.id.activity_photobrowse_position);

		middleLayout = (LinearLayout) findViewById(R.id.activity_photobrowse_middle_layout);
		descriptionView = (TextView) findViewById(R.id.activity_photobrowse_descrption);
		voiceLayout = (RelativeLayout) findViewById(R.id.activity_photobrowse_voice_layout);
		voiceCountTimer = (TextView) findViewById(R.id.activity_photobrowse_voice_count_timer);
		voiceDisplay = (ImageView) findViewById(R.id.activity_photobrowse_voice_display);
		voiceLoading = (ProgressBar) findViewById(R.id.activity_photobrowse_voice_loading);
		voiceTimeDisplay = (TextView) findViewById(R.id.activity_photobrowse_voice_timedisplay);
		bottomLayout = (RelativeLayout) findViewById(R.id.activity_photobrowse_bottom_layout);
		detailLayout = (LinearLayout) findViewById(R.id.activity_photobrowse_detail_layout);
		praiseNum = (TextView) findViewById(R.id.activity_photobrowse_praise_num);
		commentNum = (TextView) findViewById(R.id.activity_photobrowse_comment_num);
		praiseView = (ImageView) findViewById(R.id.activity_photobrowse_praise);
		commentView = (ImageView) findViewById(R.id.activity_photobrowse_comment);

		viewPager = (ViewPagerCustom) findViewById(R.id.activity_photobrowse_viewPager);
		// Page changes and touches go to listener objects constructed with this activity.
		viewPager.setOnPageChangeListener(new PhotoBrowsePageChangeListener(this));
		viewPager.setOnTouchListener(new PhotoBrowseTouchListener(this));
		topLayout.setVisibility(View.GONE);
		bottomLayout.setVisibility(View.GONE);
		middleLayout.setVisibility(View.GONE);
		titleView.setVisibility(View.GONE);
		subtitleView.setVisibility(View.GONE);
		descriptionView.setVisibility(View.GONE);
		deleteView.setVisibility(View.GONE);
		returnView.setVisibility(View.GONE);
		positionView.setVisibility(View.GONE);
		moreView.setOnClickListener(this);
		returnView.setOnClickListener(this);
		detailLayout.setOnClickListener(this);
		deleteView.setOnClickListener(this);
		praiseView.setOnClickListener(this);
		commentView.setOnClickListener(this);
		voiceDisplay.setOnClickListener(voiceClickListener);
	}

    /**
     * Reads position, images and mode from the entity, runs the mode's setup, then fills the
     * pager. Mode setup comes after imageList is set because the position labels read its size;
     * currentImage stays unset when the stored position is out of range.
     */
    final void loadData() {
	    currentPosition = browserEntity.getCurrentPosition();
	    imageList = browserEntity.getImages();
	    if (currentPosition >= 0 && imageList != null && currentPosition < imageList.size()) {
	        currentImage = imageList.get(currentPosition);
	    }
        browserType = browserEntity.getType();
        switch (browserType) {
            case SOCIAL:
                setupSocialMode();
                break;

            case USER_HOMEPAGE:
            case FRIEND_HOMEPAGE:
                setupHomepageMode();
                break;

            case MSG:
                setupMsgMode();
                break;

            case DELETE:
                setupDeleteMode();
                break;

            case FAVORITE_DETAILS:
                setupFavoriteMode();
                break;
            case WEB_IMAGE:
                setupWebImageMode();
                break;

            default:
                break;
        }
        
        // The adapter's list is filled with the image entries, and the pager moves to the stored
        // position before the click listeners are attached.
        adapter = new PhotoBrowseAdapter(PhotoBrowse.this);
        adapter.getImages().clear();
        adapter.getImages().addAll(imageList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPosition);
        // A pager with exactly one image is locked; any other count unlocks it.
        if (adapter.getCount() == 1) {
            viewPager.setLocked(true);
        } else {
            viewPager.setLocked(false);
        }
        
        adapter.setOnPhotoClickListener(new PhotoBrowseItemClickListener(this));
        adapter.setOnPhotoLongClickListener(new PhotoBrowseItemLongClickListener(this));
        
        // Homepage modes open with both bars showing.
        if (browserType == PhotoBrowserType.USER_HOMEPAGE || browserType == PhotoBrowserType.FRIEND_HOMEPAGE) {
            if (topLayout.getVisibility() != View.VISIBLE) {
                topLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
            }
        } 
    }
	
	
	// ------------------------------------------ Msg Mode -------------------------------------------------
	private void setupMsgMode() {
	    // Message mode shows only the top bar, with the return button and an image counter.
	    topLayout.setVisibility(View.VISIBLE);
		returnView.setVisibility(View.VISIBLE);
		positionView.setVisibility(View.VISIBLE);
		updatePositionText();
	}
	
	private void updatePositionText() {
	    // Counter is one-based: index 0 of 5 images reads 1/5.
	    positionView.setText((currentPosition + 1) + "/" + imageList.size());
	}
	
	// ------------------------------------------ Social Circle  --------------------------------------------------
	private void setupSocialMode() {
		// Social mode's data is a single feed; only its voice clip is shown, not its text.
		currentNewsFeed = (NewsFeedEntity) browserEntity.getData();
		setupSocialVoice();
	}
	
	private void setupSocialVoice() {
	    // With a clip, the middle area shows just the voice row with the description hidden;
	    // without one the whole middle area is hidden.
	    if (currentNewsFeed != null && currentNewsFeed.hasVoice()) {
            middleLayout.setVisibility(View.VISIBLE);
            voiceLayout.setVisibility(View.VISIBLE);
            descriptionView.setVisibility(View.GONE);
            loadAudio(currentNewsFeed.getAudio());
        } else {
            middleLayout.setVisibility(View.GONE);
        }
	}
	
	// ------------------------------------------ Homepage Mode --------------------------------------------------
	private NewsFeedEntity tempNewsFeed;
	/**
	 * Homepage data is the per-page feed list, so currentPosition must be within it; the feed at
	 * that position becomes current, and the bars, return, title, subtitle and More are shown
	 * before the details are drawn.
	 */
	@SuppressWarnings("unchecked")
	private void setupHomepageMode() {
		newsFeedList = (ArrayList<NewsFeedEntity>) browserEntity.getData();
		currentNewsFeed = newsFeedList.get(currentPosition);
		topLayout.setVisibility(View.VISIBLE);
		bottomLayout.setVisibility(View.VISIBLE);
		returnView.setVisibility(View.VISIBLE);
		titleView.setVisibility(View.VISIBLE);
		subtitleView.setVisibility(View.VISIBLE);
		moreView.setVisibility(View.VISIBLE);
		if (topLayout.getVisibility() != View.VISIBLE) {
			setTopBottomVisible(true);
		}
		refreshNewsFeedView();
	}

	/**
	 * Redraws header, description, voice row and counts for currentNewsFeed and stops any clip
	 * still playing from the previous feed. More is first enabled by whether the feed has a
	 * message id, but refreshCommentView and refreshPraiseView run last and set it again by
	 * canCommentAndPraise, so that test decides its final state.
	 */
	private void refreshNewsFeedView() {
		if (voicePlayer != null && voicePlayer.isPlaying()) {
			voicePlayer.stop();
		}
		// Title shows the date and subtitle the time of the feed's creation.
		titleView.setText(IUtil.formatDate(this, currentNewsFeed.getCreateTime()));
		subtitleView.setText(IUtil.formatTime(currentNewsFeed.getCreateTime()));
		if (currentNewsFeed != null && currentNewsFeed.hasMsgId()) {
			moreView.setEnabled(true);
		}else {
			moreView.setEnabled(false);
		}
		if (currentNewsFeed != null && (currentNewsFeed.hasContent() || currentNewsFeed.hasVoice())) {
			middleLayout.setVisibility(View.VISIBLE);
			if (currentNewsFeed.hasContent()) {
				descriptionView.setVisibility(View.VISIBLE);
				descriptionView.setText(currentNewsFeed.getDisplayContent(this));
			} else {
				descriptionView.setVisibility(View.GONE);
			}
			if (currentNewsFeed.hasVoice()) {
				voiceLayout.setVisibility(View.VISIBLE);
				loadAudio(currentNewsFeed.getAudio());
			} else {
				voiceLayout.setVisibility(View.GONE);
			}
		} else {
			middleLayout.setVisibility(View.GONE);
		}
		refreshCommentView();
		refreshPraiseView();
	}

	/**
	 * The count is the size of the praise list filtered for the signed-in user; the filled icon
	 * appears only when that list is non-empty and the user has praised, and a null or empty list
	 * shows 0 with the empty icon.
	 */
	final void refreshPraiseView() {
		if (currentNewsFeed != null && currentNewsFeed.canCommentAndPraise()) {
			praiseView.setEnabled(true);
			moreView.setEnabled(true);
		}else {
			praiseView.setEnabled(false);
			moreView.setEnabled(false);
		}
		ArrayList<PraiseEntity> praiselist = currentNewsFeed.getEffectivePraiseList(this, selfUser);
		if (praiselist != null && praiselist.size() > 0) {
			praiseNum.setText("" + praiselist.size());
			boolean select = currentNewsFeed.isPraised(selfUser.getUid());
			if (select) {
				praiseView.setImageResource(R.drawable.icon_praise);
			} else {
				praiseView.setImageResource(R.drawable.icon_praise_none);
			}
		} else {
			praiseNum.setText("" + 0);
			praiseView.setImageResource(R.drawable.icon_praise_none);
		}
	}

	/**
	 * The comment icon is reset to its empty variant each time; only the count changes, taken from
	 * the filtered comment list, with 0 for a null or empty list.
	 */
	final void refreshCommentView() {
		if (currentNewsFeed != null && currentNewsFeed.canCommentAndPraise()) {
			commentView.setEnabled(true);
			moreView.setEnabled(true);
		}else {
			commentView.setEnabled(false);
			moreView.setEnabled(false);
		}
		ArrayList<CommentEntity> commentlist = currentNewsFeed.getEffectiveCommentMsgList(this, selfUser);
		commentView.setImageResource(R.drawable.icon_comment_none);
		if (commentlist != null && commentlist.size() > 0) {
			commentNum.setText("" + commentlist.size());
		} else {
			commentNum.setText("" + 0);
		}
	}

	/**
	 * Delete mode shows the top bar with delete and return; the delete button acts through
	 * onDeleteClick on the current index.
	 */
	private void setupDeleteMode() {
	    topLayout.setVisibility(View.VISIBLE);

		deleteView.setVisibility(View.VISIBLE);
		returnView.setVisibility(View.VISIBLE);
		setupDeleteExtras();
	}
	
    // ------------------------------------------ Delete Mode --------------------------------------------------

	private void setupDeleteExtras() {

	}

	// ----------------------------------------- Favorite Mode -------------------------------------------------
	private void setupFavoriteMode() {
		// Favorite mode's data is one FavoriteEntity; it shows the header with date, time, More
		// and return, and hides the delete button and bottom bar.
		currentFavorite = (FavoriteEntity) browserEntity.getData();
		topLayout.setVisibility(View.VISIBLE);
		titleView.setVisibility(View.VISIBLE);
		subtitleView.setVisibility(View.VISIBLE);
		moreView.setVisibility(View.VISIBLE);
		deleteView.setVisibility(View.GONE);
		returnView.setVisibility(View.VISIBLE);
		bottomLayout.setVisibility(View.GONE);
		refreshFavoriteView();
	}
	
	/**
	 * Only the favorite's audio appears in the middle area; its description view stays hidden.
	 */
	private void refreshFavoriteView() {
		titleView.setText(currentFavorite.getYearMondthAndDay());
		subtitleView.setText(currentFavorite.getHourAndMinutes());

		if (currentFavorite.hasAudio()) {
			middleLayout.setVisibility(View.VISIBLE);
			descriptionView.setVisibility(View.GONE);
			voiceLayout.setVisibility(View.VISIBLE);
			loadAudio(currentFavorite.getAudio());
		} else {
			middleLayout.setVisibility(View.GONE);
		}
	}
	
	// ----------------------------------------- Web Mode -------------------------------------------------
	private void setupWebImageMode() {
	    // Web-image mode shows the same chrome as message mode: top bar, return button and
	    // counter.
	    topLayout.setVisibility(View.VISIBLE);
        returnView.setVisibility(View.VISIBLE);
        positionView.setVisibility(View.VISIBLE);
        updateWebPositionText();
	}
	
	private void updateWebPositionText() {
	    // Same one-based counter as message mode.
	    positionView.setText((currentPosition + 1) + "/" + imageList.size());
	}

	/**
	 * Only delete mode acts on the delete button, asking to remove the page at currentPosition.
	 */
	private void onDeleteClick() {
		switch (browserType) {
		case USER_HOMEPAGE:
			break;
		case FRIEND_HOMEPAGE:
			break;
		case FAVORITE_DETAILS:
			break;
		case MSG:
			break;
		case DELETE:
			confirmImageDelete(currentPosition);
			break;
        case WEB_IMAGE:
            break;
		default:
			break;
		}
	}

	/**
	 * Posts a page update to the handler, replacing any pending one.
	 * 
	 * @param arg page position passed as arg1
	 */
	public void postPageUpdate(int arg) {
		// Any pending page update is dropped first, so rapid swipes leave at most one queued
		// what=4 message, carrying the latest position.
		if (handler.hasMessages(4)) {
			handler.removeMessages(4);
		}
		Message msg = new Message();
		msg.what = 4;
		msg.arg1 = arg;
		handler.sendMessage(msg);
	}
	
	// ----------------------------------- Manager CallBack ---------------------------------
	@Override
    public void onNetResult(int opCode, int resultCode, HttpRequest2 from, Object result, int arg1, int arg2,
            Object arg3) {
        if (opCode == 403) {
            if (result != null && result instanceof NewsFeedEntity) {
                NewsFeedEntity temp = (NewsFeedEntity) result;
                if (temp.getCode().equalsIgnoreCase("200")) {
                    
                }
            }
        }
    }
	
    // ---------------------------------- Voice Player CallBack --------------------------------------------------
    @Override
    public void onProgress(long percent) {
        // Converts the player's percentage to elapsed time: a clip of 30 at 40 percent shows 12.
        // The product is computed as a long, so it cannot overflow int before the division.
        voiceCountTimer.setText(IUtil.formatDuration((int) (audioDuration * percent / 100)));
    }

    @Override
    public void onStart2(MediaPlayer mp) {
        // Playback has begun: the loading spinner goes and the looping frame animation replaces
        // the static icon.
        voiceLoading.setVisibility(View.GONE);
        voiceDisplay.setImageDrawable(voiceAnimation);
        voiceAnimation.setOneShot(false);
        if (voiceAnimation != null && !voiceAnimation.isRunning()) {
            voiceAnimation.start();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }
    
	@Override
	public void onError(MediaPlayer mp, int what, int extra) {
		// Resets the voice row to idle: animation stopped, counter at zero, static icon, spinner
		// hidden and isPlaying cleared. onResult, onStop2 and onCompletion do the same reset.
		if (voiceAnimation != null && voiceAnimation.isRunning()) {
			voiceAnimation.stop();
		}
		voiceDisplay.setImageResource(R.drawable.anim_voice_play_gray01);
		voiceCountTimer.setText(IUtil.formatDuration(0));
		voiceLoading.setVisibility(View.GONE);
		isPlaying = false;
	}

	@Override
    protected void onDataLoaded(NotifyData notfData) {
        DebugLog.logDebug("PhotoBrowse", "onSocialCircleDbChanged() notify : " + notfData);
        if (notfData != null) {
            if (notfData.getFlag() == NotifyFlag.NEWSFEED_UPDATE) {
                NewsFeedEntity newsFeed = (NewsFeedEntity) notfData.getData();
                if (newsFeed != null && (newsFeed.hasMsgId() || newsFeed.hasMsgTag())) {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = newsFeed;
                    handler.sendMessage(msg);
                }
            } else if (notfData.getFlag() == NotifyFlag.NEWSFEED_UPDATE_PRAISE) {
                String msgid = (String) notfData.getData();
                Message msg = new Message();
                msg.what = 2;
                msg.obj = msgid;
                handler.sendMessage(msg);
            } else if (notfData.getFlag() == NotifyFlag.NEWSFEED_UPDATE_COMMENT) {
                String msgid = (String) notfData.getData();
                Message msg = new Message();
                msg.what = 3;
                msg.obj = msgid;
                handler.sendMessage(msg);
            } else if (notfData.getFlag() == NotifyFlag.NEWSFEED_DELETE_BY_MSGID) {
                String msgId = (String) notfData.getData();
                Message msg = new Message();
                msg.what = 5;
                msg.obj = msgId;
                handler.sendMessage(msg);
            } else if (notfData.getFlag() == NotifyFlag.NEWSFEED_DELETE_BY_MSGTAG) {
                String msgTag = (String) notfData.getData();
                Message msg = new Message();
                msg.what = 6;
                msg.obj = msgTag;
                handler.sendMessage(msg);
            } else if (notfData.getFlag() == NotifyFlag.SC_FAVORITE_DELETE) {
                String favoriteFlag = (String) notfData.getData();
                if (!TextUtils.isEmpty(favoriteFlag) && currentFavorite != null && currentFavorite.hasFlag()
                        && favoriteFlag.equalsIgnoreCase(currentFavorite.getFavoriteFlag())) {
                    handler.sendEmptyMessage(7);
                }
            }
        }
    }

    @Override
    public void onResult(Object obj) {
        // Same idle reset as onError once the player reports a result.
        if (voiceAnimation != null && voiceAnimation.isRunning()) {
            voiceAnimation.stop();
        }
        voiceCountTimer.setText(IUtil.formatDuration(0));
        voiceDisplay.setImageResource(R.drawable.anim_voice_play_gray01);
        voiceLoading.setVisibility(View.GONE);
        isPlaying = false;
    }
    
    @Override
    public void onStop2() {
        if (voiceAnimation != null && voiceAnimation.isRunning()) {
            voiceAnimation.stop();
        }
        voiceCountTimer.setText(IUtil.formatDuration(0));
        voiceDisplay.setImageResource(R.drawable.anim_voice_play_gray01);
        voiceLoading.setVisibility(View.GONE);
        isPlaying = false;
    }
    
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (voiceAnimation != null && voiceAnimation.isRunning()) {
            voiceAnimation.stop();
        }
        voiceCountTimer.setText(IUtil.formatDuration(0));
        voiceDisplay.setImageResource(R.drawable.anim_voice_play_gray01);
        voiceLoading.setVisibility(View.GONE);
        isPlaying = false;
    }
	
	// ------------------------------------------- BasicActivity -------------------------------------------------
	@Override
	public void finish() {
		// Social, user-header and plain picture modes close with a zoom-out animation; all others
		// use the default transition. The return button and closing taps also end here.
		switch (browserType) {
		case SOCIAL:
		case USER_HEADER:
		case PIC_BROWSER:
			finishWithAnim(R.anim.anim_do_nothing, R.anim.anim_zoom_out);
			break;
		default:
			super.finish();
			break;
		}
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled. Request codes 30, 31, 40 and 44 are share picks:
        // selectedtype 1 is a single user and 2 a group, each read from selecteddata.
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.logDebug("PhotoBrowse", "onActivityResult requestCode = " + requestCode + "|resultCode = "
                + resultCode);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 40:
            case 30:
            case 31:
            case 44:
                final int type = data.getIntExtra("selectedtype", 0);
                if (type == 1) {
                    UserInfoTable user = (UserInfoTable) data.getSerializableExtra("selecteddata");

                    // A user share needs the recipient's uid and phone and a current image with a
                    // remote path; the message goes out with a null group and the recipient's uid
                    // and phone.
                    if (user != null && !TextUtils.isEmpty(user.getUid()) 
                            && !TextUtils.isEmpty(user.getPhone())
                            && currentImage != null && currentImage.hasImage()) {
                        ImageMsgEntity msgBody = new ImageMsgEntity();
                        msgBody.setNetPath(currentImage.getImage());
                        msgBody.setThumbPath(currentImage.getThumbnail());
                        
                        // Without a usable local copy the local path is sent as an empty string.
                        if (currentImage.hasEfectLocalImage()) {
                            msgBody.setLocalPath(currentImage.getLocalPath());
                        } else {
                            msgBody.setLocalPath("");
                        }
                        
                        // The body is serialised with Gson into the message content; the
                        // placeholder is registered first, then resendMessageByType sends the
                        // message.
                        msgBody.setTime(String.valueOf(System.currentTimeMillis()));
                        MyCallMessage flow = new MyCallMessage(1,
                                null, user.getUid(), user.getPhone(), "image",
                                new Gson().toJson(msgBody));
                        MessageManager.sendImagePlaceholder(flow);
                        MessageManager.resendMessageByType(flow, null);
                        ToastUtil.showSuccessToast(getApplicationContext(), R.string.photobrowse_share_send, 0);
                    }
                } else if (type == 2) {
                    // A group share addresses the group id and uses the signed-in user's uid and
                    // phone instead of a recipient's.
                    GroupChatInfoTable group = (GroupChatInfoTable) data
                            .getSerializableExtra("selecteddata");
                    if (group != null && !TextUtils.isEmpty(group.getGroupId()) && currentImage != null
                            && currentImage.hasImage()) {
                        ImageMsgEntity msgBody = new ImageMsgEntity();
                        msgBody.setNetPath(currentImage.getImage());
                        msgBody.setThumbPath(currentImage.getThumbnail());
                        if (currentImage.hasEfectLocalImage()) {
                            msgBody.setLocalPath(currentImage.getLocalPath());
                        } else {
                            msgBody.setLocalPath("");
                        }
                        
                        msgBody.setTime(String.valueOf(System.currentTimeMillis()));
                        MyCallMessage flow = new MyCallMessage(2,
                                group.getGroupId(), currentUser.getUid(), currentUser.getPhone(),
                                "image", new Gson().toJson(msgBody));
                        MessageManager.sendImagePlaceholder(flow);
                        MessageManager.resendMessageByType(flow, null);
                        ToastUtil.showSuccessToast(getApplicationContext(), R.string.photobrowse_share_send, 0);
                    }
                }
                break;
            case 32:
                data.getExtras().getInt("type");
                break;
            default:
                break;
            }
        }
    }

	// ------------------------------------------ OnClick --------------------------------------------------
	@Override
	public void onClick(View view) {
		DebugLog.logDebug("PhotoBrowse", "onClick()");
		switch (view.getId()) {
		case R.id.activity_photobrowse_delete:
			onDeleteClick();
			break;
		case R.id.activity_photobrowse_more:
			showMoreMenu();
			break;
		case R.id.activity_photobrowse_return:
			finish();
			break;
		case R.id.activity_photobrowse_praise:// 点赞
			// The praise button toggles: the request goes out with false when the signed-in user
			// has already praised the feed and true otherwise, addressed to the feed's message
			// user resolved for the signed-in uid.
			UserSimpleteInfoEntity praiseUser = currentNewsFeed.getMsgUser(this, selfUser.getUid());

			if (currentNewsFeed.isPraised(selfUser.getUid())) {
				getContactManager().requestPraise(praiseUser.getUid(),
						currentNewsFeed.getMsgid(), false, praiseUser.getPhone(),
						-1, 
							currentNewsFeed.getSocialCircleMessageDisplayType(), 
							currentNewsFeed.getSocialCircleMessageDisplayTag());
			} else {
					getContactManager().requestPraise(praiseUser.getUid(),
							currentNewsFeed.getMsgid(), true, praiseUser.getPhone(), 
							-1, 
								currentNewsFeed.getSocialCircleMessageDisplayType(), 
								currentNewsFeed.getSocialCircleMessageDisplayTag());
			}
			
			break;
		case R.id.activity_photobrowse_comment:
			// The comment composer opens for result under request code 36 with the bottom slide-in
			// animation.
			Intent commentIntent = new Intent(this, SendCommentActivity.class);
			commentIntent.putExtra("newsfeedentity", currentNewsFeed);
			startActivityForResultWithAnim(commentIntent, 36, R.anim.anim_bottom_in, R.anim.anim_alpha_out);
			break;
		case R.id.activity_photobrowse_detail_layout:
			// Feed details open under request code 32 without the custom animation.
			Intent intent = new Intent(this, NewsFeedDetailsActivity.class);
			intent.putExtra("newsfeedentity", currentNewsFeed);
			startActivityForResult(intent, 32);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters: the layout precedes initViews, the entity and voice player precede
		// loadData, which may load a clip, and the observer registers only once views and data are
		// ready, pairing with unregisterObserver in onDestroy.
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_photobrowse);
		currentUser = UserInfoPrefs.getUserInfo(this);
		selfUser = UserInfoPrefs.getSimpleUserInfo(this);
		browserEntity = (PhotoBrowserEntity) getIntent().getSerializableExtra(
				"PhotoBrowserEntity");
		voicePlayer = new VoicePlayer(PhotoBrowse.this);
		voicePlayer.setListener(this);
		voiceAnimation = (AnimationDrawable) getResources().getDrawable(R.anim.anim_voice_play_gray);
		// Bar animations are loaded once here and reused on each toggle.
		showTopAnim = AnimationUtils.loadAnimation(this, R.anim.anim_photobrowse_topbar_show);
		hideTopAnim = AnimationUtils.loadAnimation(this, R.anim.anim_photobrowse_topbar_hide);
		showBottomAnim = AnimationUtils.loadAnimation(this, R.anim.anim_photobrowse_bottom_show);
		hideBottomAnim = AnimationUtils.loadAnimation(this, R.anim.anim_photobrowse_bottom_hide);
		initViews();
		loadData();
		registerObserver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterObserver();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen stops any playing clip.
		if (voicePlayer != null && voicePlayer.isPlaying()) {
			voicePlayer.stop();
		}
	}

}
