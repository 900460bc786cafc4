/*
 * Shows one favorited post, which arrives in the intent as a FavoriteEntity, with the author's
 * avatar and name, its creation and favorite times, its text and an optional video preview.
 * onCreate must load the layout before isThemeChanged looks up the views, and must read
 * currentUser and the entity before bindData fills those views. The observer is registered in
 * onCreate and unregistered in onDestroy. While it is registered, onDataLoaded closes the screen
 * when a favorite-delete notification names this entry's flag.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.AppConstants;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.common.LinkTextHelper;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.SmileyHelper;
import com.fenmenix.mycall.db.dao.NotifyData;
import com.fenmenix.mycall.db.dao.SocialCircleDBUtils;
import com.fenmenix.mycall.entity.FavoriteEntity;
import com.fenmenix.mycall.entity.NewsFeedEntity;
import com.fenmenix.mycall.entity.SCVideoEntity;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;

public class FavoriteContentDetailsActivity extends BaseActivity {
    private RelativeLayout topBar;
    private TextView titleView;
    private ImageView leftButton;
    private ImageView rightButton;

    /**
     * Read from the intent in onCreate; when it is null, bindData sets only the title.
     */
    FavoriteEntity favoriteEntity;

    // 收藏用户
    private UserSimpleteInfoEntity favoriteUser;
    /**
     * Loaded from UserInfoPrefs in onCreate and passed to FavoriteEntity.getFrom to resolve the
     * favorite's user.
     */
    UserSimpleteInfoEntity currentUser;
    private ImageView headerView;
    private TextView nameView;
    private TextView createTimeView;
    private TextView favoriteTimeView;
    private TextView contentView;

    private RelativeLayout videoLayout;
    private TextView videoDurationView;
    private TextView videoStatusView;
    private ImageView videoImageView;

    /**
     * Created during field initialization with this activity, so it already exists when
     * isThemeChanged attaches it to the left button.
     */
    View.OnClickListener backClickListener = new FavoriteBackClickListener(this);

    View.OnClickListener moreClickListener = new FavoriteMoreClickListener(this);

    /**
     * Looks up every view from the loaded layout and sets up the top bar, with the back icon on
     * the left and a centered more icon of minimum size 60 by 50 on the right. It has to run after
     * setContentView, because the lookups rely on that layout.
     */
    private void isThemeChanged() {
        topBar = (RelativeLayout) findViewById(R.id.favoritecontentdetails_topbar);
        titleView = (TextView) topBar.findViewById(R.id.top_title);
        leftButton = (ImageView) topBar.findViewById(R.id.top_btn_left);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        leftButton.setBackgroundResource(R.drawable.theme_icon_topbar_back);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(backClickListener);
        rightButton = (ImageView) findViewById(R.id.top_btn_right);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageResource(R.drawable.theme_icon_topbar_more);
        rightButton.setScaleType(ImageView.ScaleType.CENTER);
        rightButton.setMinimumWidth(60);
        rightButton.setMinimumHeight(50);
        rightButton.setOnClickListener(moreClickListener);

        headerView = (ImageView) findViewById(R.id.favoritecontentdetails_headerview);
        nameView = (TextView) findViewById(R.id.favoritecontentdetails_nameview);
        createTimeView = (TextView) findViewById(R.id.favoritecontentdetails_createtime);
        contentView = (TextView) findViewById(R.id.favoritecontentdetails_content);
        favoriteTimeView = (TextView) findViewById(R.id.favoritecontentdetails_favoritetime);
        videoLayout = (RelativeLayout) findViewById(R.id.sc_item_video_layout);
        videoDurationView = (TextView) findViewById(R.id.sc_item_video_duration);
        videoStatusView = (TextView) findViewById(R.id.sc_item_video_status);
        videoImageView = (ImageView) findViewById(R.id.sc_item_video_image);
    }

    /**
     * The video block replaces the text set earlier from getDisplayWord with the smiley-rendered
     * video description. Link spans are applied last, so they act on whichever text ended up in
     * contentView.
     */
    private void bindData() {
        titleView.setText(R.string.topbar_favoritecontent);
        if (null != favoriteEntity) {
            favoriteUser = favoriteEntity.getFrom(this, currentUser);
            // When the resolved user has no mini avatar URL or no display name, the record from
            // AppConstants.getSimpleInfo for the same uid is used instead for the avatar, name and
            // text below.
            if (TextUtils.isEmpty(favoriteUser.getHeadPicObj().getMiniPic_IMG())
                    || TextUtils.isEmpty(favoriteUser.getDisplay())) {
                favoriteUser = AppConstants.getSimpleInfo(favoriteUser.getUid());
            }
            CacheImageLoader.getInstance(FavoriteContentDetailsActivity.this).loadImageWithOptions(headerView,
                    favoriteUser.getHeadPicObj().getMiniPic_IMG(), IUtil.createDefaultHeadOptions(false));
            nameView.setText(favoriteUser.getName());
            createTimeView.setText(IUtil.formatRelativeTime(this, favoriteEntity.getCreateTime()));
            favoriteTimeView.setText(R.string.favoritecontent_favorite);
            favoriteTimeView.append(IUtil.formatTimeText(this, favoriteEntity.getFavoriteTime()));
            contentView.setText(favoriteEntity.getDisplayWord(this));

            // Only msgid and uid are copied into this NewsFeedEntity, which is handed to
            // LinkTextHelper.applyUrlSpans.
            NewsFeedEntity newfeed = new NewsFeedEntity();
            newfeed.setMsgid(favoriteEntity.getMsgid());
            newfeed.setUid(favoriteEntity.getUid());
            SCVideoEntity videoEntity = favoriteEntity.getVideo();
            if (null != videoEntity) {
                // Smiley spans are sized at 20sp, converted to pixels for the current display.
                contentView.setText(SmileyHelper.buildExpressionSpan(this, videoEntity.getDescription(),
                        IUtil.sp2px(this, 20.0F)));
                videoLayout.setVisibility(View.VISIBLE);
                if (videoEntity.hasVideoImage()) {
                    CacheImageLoader.getInstance(this).loadImageWithOptions(videoImageView, videoEntity.getImage(),
                            IUtil.createDefaultHeadOptions(false));
                } else {
                    videoImageView.setImageResource(R.drawable.bg_default_pic);
                }

                // Status 3 shows the waiting text and 4 the failure text; any other status hides
                // the status label.
                switch (videoEntity.getStatus()) {
                    case 3:
                        videoStatusView.setVisibility(View.VISIBLE);
                        videoStatusView.setText(R.string.videostatus_wait);
                        break;

                    case 4:
                        videoStatusView.setVisibility(View.VISIBLE);
                        videoStatusView.setText(R.string.videostatus_fail);
                        break;

                    default:
                        videoStatusView.setVisibility(View.GONE);
                        break;
                }
                videoDurationView.setText(IUtil.formatSeconds(videoEntity.getDuration()));
                videoLayout.setOnClickListener(new FavoriteVideoClickListener(this, videoEntity));
            }
            LinkTextHelper.applyUrlSpans(this, contentView, 3, newfeed);
        }
    }

    /**
     * Builds the delete confirmation, with the OK button going to FavoriteConfirmDialogListener
     * and cancel to FavoriteDismissListener, both bound to this activity.
     */
    final void showDeleteDialog() {
        AlertDialog.Builder alertDialog = IUtil.createAlertDialogBuilder(this);
        alertDialog.setTitle(R.string.favoritecontent_dlg_title_delete);
        // 确定
        alertDialog.setPositiveButton(R.string.base_ok, new FavoriteConfirmDialogListener(this));
        // 取消
        alertDialog.setNegativeButton(R.string.base_cancel, new FavoriteDismissListener(this));
        alertDialog.show();
    }

    @Override
    protected void onDataLoaded(NotifyData notify) {
        // 假定当前被查看内容删除
        DebugLog.logDebug((Object) "FavoriteContentDetailsActivity",
                (Object) ("onSocialCircleDbChanged() notify : " + notify));
        // Closes only for a SC_FAVORITE_DELETE notification whose data is a non-empty string
        // equal, ignoring case, to this entry's favorite flag, and only when the entry has a flag;
        // every other notification is ignored.
        if (null != notify && notify.getFlag() == SocialCircleDBUtils.NotifyFlag.SC_FAVORITE_DELETE) {
            String favoriteFlag = (String) notify.getData();
            if (!TextUtils.isEmpty(favoriteFlag)) {
                if (null != favoriteEntity && favoriteEntity.hasFlag()
                        && favoriteFlag.equalsIgnoreCase(favoriteEntity.getFavoriteFlag())) {
                    finish();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favoritecontentdetails);
        currentUser = UserInfoPrefs.getSimpleUserInfo(this);
        // The entity comes from the "favoriteentity" extra that FavoriteListActivity puts into its
        // intents.
        favoriteEntity = (FavoriteEntity) getIntent().getExtras().get("favoriteentity");
        isThemeChanged();
        bindData();
        // Registered only after binding, so onDataLoaded always finds favoriteEntity already read
        // when it compares flags.
        registerObserver();
    }

    @Override
    protected void onDestroy() {
        // Mirrors registerObserver in onCreate and runs before super.onDestroy.
        unregisterObserver();
        super.onDestroy();
    }
}
