/*
 * Lets the user pick friends to invite into a multi-person voice or video call. onCreate sets up
 * the views and adds a floating letter overlay to the window manager. It then calls loadFriends,
 * which reads the intent extras and loads friends from the database. loadFriends drops blacklisted
 * users, the team account and, in continue mode, users already in the call, then groups the rest
 * by pinyin and has addContacts put a common-contacts block in front. getInitial turns each row's
 * pinyin into an index letter, which fills letterPositions and sectionLetters for the side letter
 * bar. Chosen friends appear as avatars in a horizontal strip placed before a trailing add tile,
 * and the OK button shows the selected count against memberCount.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.AppConstants;
import com.fenmenix.mycall.app.adapter.ContactListAdapter;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.app.module.call.CallMoreHelper;
import com.fenmenix.mycall.app.module.multitalk.HSItemEntity;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.ViewHelper;
import com.fenmenix.mycall.db.ChatBlackTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.db.dao.UserInfoDao;
import com.fenmenix.mycall.widget.LetterView;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 选择好友邀请进入多人通话
 */
public class CallMoreSelectorActivity extends BaseActivity {

    // ----------------setting up data----------------
    ListView listView;

    /**
     * Rows shown by the adapter: the pinyin-grouped friends with the common-contacts block from
     * addContacts at the front. Stays null when no friend passes the filters, and no adapter is
     * set then.
     */
    private List<UserInfoTable> contacts;

    ContactListAdapter adapter;

    /**
     * Friends left after the blacklist, team-account and continue-mode filters; its size, not the
     * row count of contacts, is what countText shows.
     */
    List<UserInfoTable> filteredFriends = new ArrayList<UserInfoTable>();// 联系人列表

    String[] alphabetIndex = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
            "R", "S", "T", "U", "V", "W", "X", "Y", "Z",};

    // -----------------setting up searchEdit----------------
    private RelativeLayout searchHeader;

    private EditText searchEdit;

    // ----------------setting up sortView--------------------
    TextView overlayText;

    private LetterView letterView;

    /**
     * Maps an index letter to the row in contacts where a run of that letter begins; put replaces,
     * so a letter that starts a run both in the common block and in its group keeps the later row.
     */
    HashMap<String, Integer> letterPositions;

    /**
     * Same length as contacts; an entry holds a letter only where that row's initial differs from
     * the previous row's, and every other entry stays null.
     */
    String[] sectionLetters;

    // -----------------------------------------------
    Handler handler;

    private WindowManager windowManager;

    HideLetterRunnable contactLoadListener;

    // ---------------setting up selectors---------------
    boolean continueMode;

    /**
     * Set to false when back is pressed in continue mode, just before the delayed FinishRunnable2
     * is posted.
     */
    private boolean canDisplay = true;

    boolean isVideo;// true:视频通话、false:语音通话

    /**
     * Member limit from the member_count extra, -1 when absent; shown after the slash on the OK
     * button and compared with the selection size in removeSelectedAvatar.
     */
    int memberCount;

    // ------------Selected Contact Zone------------------
    TextView countText;

    private RelativeLayout commentBar;

    Button okButton;


    // -----------setting up selectBar---------------
    LinearLayout imageBox;

    ImageView addImage;

    /**
     * 80 by 80 pixels with a margin of 5 on every side, shared by the add tile and every avatar;
     * 80 is also the offset subtracted when the strip scrolls.
     */
    private LinearLayout.LayoutParams itemLayoutParams;

    private HorizontalScrollView selectedScroll;

    // ----------定义对象,保存相应的mark状态集合-----------
    private ArrayList<HSItemEntity> selectedItems = new ArrayList<HSItemEntity>();

    /**
     * Avatar views in the order they were added; each tag, pic URL plus uid, is how
     * removeSelectedAvatar finds a user's view.
     */
    private ArrayList<ImageView> selectedImageViews = new ArrayList<ImageView>();

    /**
     * The avatar methods read its size for the OK button label at the moment they run, so the
     * label reflects whatever this list holds then.
     */
    List<UserInfoTable> selectedUsers = new ArrayList<UserInfoTable>();

    //---------其他----------------------
    private boolean hasPendingSelection = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_contact);
        // Order matters: isThemeChanged creates listView, letterPositions and countText, and
        // initOverlay creates the handler, all of which loadFriends or later callbacks use.
        isThemeChanged();
        initOverlay();
        loadFriends();
    }

    /**
     * Null or empty gives "#", exactly "-" gives "&", otherwise the first character after trimming
     * is upper-cased if it is an ASCII letter and "#" otherwise. For example "zhang" gives "Z", "
     * 1abc" trims to "1abc" and gives "#", and "   " trims to empty and gives "#".
     */
    private String getInitial(String pinYin) {
        String initial = "#";
        if (TextUtils.isEmpty(pinYin)) {
            return initial;
        }
        // Checked before trimming, so only the exact string "-" yields "&"; " -" trims to "-" and
        // falls through to "#".
        if (pinYin.equals("-")) {
            return "&";
        }
        pinYin = pinYin.trim();
        if (pinYin.length() == 0) {
            return "#";
        }
        String word = pinYin.substring(0, 1);
        char char0 = word.charAt(0);
        String name = char0 + "";
        // Applied to one character, so only A-Z or a-z match; accented or CJK characters map to
        // "#".
        Pattern p = Pattern.compile("^[A-Za-z]+$");
        if (p.matcher(name).matches()) {
            initial = name.toUpperCase();
        } else {
            initial = "#";
        }
        return initial;
    }

    /**
     * Puts a titled block of every non-blacklisted friend except the team account, sorted by pinyin, at index 0 of the
     * grouped list. In continue mode, users already in the call are skipped. The same friend can
     * therefore show up twice: once here and once in its letter group.
     */
    void addContacts(List<UserInfoTable> contacts) {
        // In continue mode this gets only friends not already in the call; otherwise it becomes
        // the list findFriends returned.
        List<UserInfoTable> oftens = new ArrayList<UserInfoTable>();
        List<UserInfoTable> alls = UserInfoDao.getInstance().findFriends();
        boolean isAdd;
        if (continueMode) {
            List<UserInfoTable> selectedFriends = CallMoreHelper.getInstance(CallMoreSelectorActivity.this)
                    .getFriends();

            for (UserInfoTable t1 : alls) {
                isAdd = true;
                for (UserInfoTable t2 : selectedFriends) {
                    if (t1.getUid().equals(t2.getUid())) {
                        isAdd = false;
                        break;
                    }
                }
                if (isAdd) {
                    oftens.add(t1);
                }
            }
        } else {
            oftens = alls;
        }

        // A database error only prints the trace and leaves blacks null, and then no friend is
        // dropped as blacklisted.
        List<ChatBlackTable> blacks = null;
        List<UserInfoTable> blackList = new ArrayList<UserInfoTable>();
        try {
            blacks = DbHelper.getInstance().getUserDb().findAll(ChatBlackTable.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (blacks != null) {
            // Matches are collected first and removed after the loop, since removing from oftens
            // while iterating it would throw ConcurrentModificationException.
            for (UserInfoTable l : oftens) {
                for (ChatBlackTable b : blacks) {
                    if (b.getUid().equals(l.getUid())) {
                        blackList.add(l);
                    }
                }
            }
            oftens.removeAll(blackList);
        }
        // Walks backwards so removing index i does not shift the entries still to be checked;
        // every entry with the team uid goes.
        for (int i = oftens.size() - 1; i >= 0; i--) {
            if (oftens.get(i).getUid().equals(AppConstants.teamId)) {
                oftens.remove(i);
            }
        }

        // When nothing survives the filters, contacts is left unchanged and no title row is added.
        if (oftens != null && oftens.size() > 0) {
            oftens = IUtil.sortByPinyin(oftens);
            // The sorted block goes in at index 0 first and the title row at 0 afterwards, giving
            // title, then common friends, then the letter groups.
            contacts.addAll(0, oftens);
            UserInfoTable title = new UserInfoTable();
            title.setTitle(true);
            title.setTitle(getResources().getString(R.string.topbar_common_contact));
            contacts.add(0, title);
        }
    }

    private void isThemeChanged() {
        // Sets up every view and listener used later; it must run before loadFriends, which needs
        // listView, letterPositions and countText.
        listView = (ListView) findViewById(R.id.lst_friends);

        TextView topbar_title_text = (TextView) findViewById(R.id.top_title);
        topbar_title_text.setText(R.string.select_friend);

        ImageView leftBtn = (ImageView) findViewById(R.id.top_btn_left);
        leftBtn.setBackgroundResource(R.drawable.theme_icon_topbar_back);

        TextView rightBtn = (TextView) findViewById(R.id.top_right_txt);
        rightBtn.setBackgroundResource(R.drawable.top_bar_right_bg);
        rightBtn.setText(R.string.setting_baocun);
        rightBtn.setTextSize(16);
        // The save button gets a click listener but stays invisible.
        rightBtn.setVisibility(View.INVISIBLE);

        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(new CallMoreSelectorClickListener(this));
        rightBtn.setOnClickListener(new CallMoreSelectorClickListener(this));

        searchHeader = ViewHelper.createSearchLayout(this);
        searchEdit = (EditText) searchHeader.findViewById(R.id.edt_search);

        // The search box becomes the first header row, added before loadFriends calls setAdapter,
        // as older Android versions require for addHeaderView.
        listView.addHeaderView(searchHeader);
        listView.setOnScrollListener(new ScrollListener(this));
        listView.setOnItemClickListener(new CallMoreSelectorItemClickListener(this));

        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

        letterView = (LetterView) findViewById(R.id.letterview);
        letterView.setOnTouchingLetterChangedListener(new LetterSelectListener(this));
        letterPositions = new HashMap<String, Integer>();
        contactLoadListener = new HideLetterRunnable(this);

        countText = (TextView) findViewById(R.id.tv_num);

        selectedScroll = (HorizontalScrollView) findViewById(R.id.hs_view);

        commentBar = (RelativeLayout) findViewById(R.id.llBgCommentBar);
        commentBar.setVisibility(View.VISIBLE);
        imageBox = (LinearLayout) findViewById(R.id.imageBox);
        okButton = (Button) findViewById(R.id.btnDefine);
        okButton.setText(R.string.base_ok);
        okButton.setOnClickListener(new CallMoreSelectorClickListener(this));
        itemLayoutParams = new LinearLayout.LayoutParams(80, 80);
        itemLayoutParams.setMargins(5, 5, 5, 5);
        addImage = new ImageView(this);
        addImage.setLayoutParams(itemLayoutParams);
        addImage.setAdjustViewBounds(true);
        addImage.setImageResource(R.drawable.activity_chat_contact_add);
        // The add tile starts as the only child; addSelectedAvatar inserts avatars before it so it
        // stays last.
        imageBox.addView(addImage);
    }

    private void loadFriends() {
        Intent intent = getIntent();
        // Call type, member limit and continue mode all come from the launching intent; continue
        // mode also changes the back key handling in onKeyDown.
        isVideo = intent.getBooleanExtra("is_video", false);
        memberCount = intent.getIntExtra("member_count", -1);
        continueMode = intent.getBooleanExtra("continue", false);
        List<UserInfoTable> all = null;
        try {
            // Friend rows are those whose isMyFriend column is true; a DbException anywhere below
            // only logs, leaving contacts and the adapter unset.
            all = DbHelper.getInstance()
                    .getUserDb()
                    .findAll(com.lidroid.xutils.db.sqlite.Selector.from(UserInfoTable.class).where("isMyFriend", "=", true));
            List<ChatBlackTable> blacks = null;
            List<UserInfoTable> blackList = new ArrayList<UserInfoTable>();
            try {
                blacks = DbHelper.getInstance().getUserDb().findAll(ChatBlackTable.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
            if (blacks != null) {
                for (UserInfoTable l : all) {
                    for (ChatBlackTable b : blacks) {
                        if (b.getUid().equals(l.getUid())) {
                            blackList.add(l);
                        }
                    }
                }
                all.removeAll(blackList);
            }

            filteredFriends = new ArrayList<UserInfoTable>();

            if (!continueMode) {
                // The team account is removed from all itself; the loop stops at the first match,
                // so the for-each does not go on after the removal.
                filteredFriends = all;
                for (UserInfoTable f : all) {
                    if (f.getUid().equals(AppConstants.teamId)) {
                        filteredFriends.remove(f);
                        break;
                    }
                }
            } else {
                // Continue mode keeps a friend only if its uid is neither among CallMoreHelper's
                // current friends nor the team uid.
                boolean isAdd = false;
                List<UserInfoTable> selectedFriends = CallMoreHelper.getInstance(CallMoreSelectorActivity.this)
                        .getFriends();
                for (UserInfoTable f : all) {
                    isAdd = true;
                    for (UserInfoTable t2 : selectedFriends) {
                        if (f.getUid().equals(t2.getUid())) {
                            isAdd = false;
                            break;
                        }
                    }
                    if (f.getUid().equals(AppConstants.teamId)) {
                        isAdd = false;
                    }
                    if (isAdd) {
                        filteredFriends.add(f);
                    }
                }
            }

            if (filteredFriends.size() != 0) {
                contacts = IUtil.groupByPinyin(filteredFriends);
                addContacts(contacts);
                adapter = new ContactListAdapter(CallMoreSelectorActivity.this, contacts);
                adapter.addGroupEntry(contacts);
                sectionLetters = new String[contacts.size()];
                // Example: if rows 1 to 3 have initials A, A, B and row 0 is a title, row 1
                // records A at 1, row 2 nothing, row 3 records B at 3. A title row is skipped but
                // still serves as the previous row for the one after it.
                for (int i = 0; i < contacts.size(); i++) {
                    UserInfoTable c = contacts.get(i);
                    if (c.isTitle()) {
                        continue;
                    }
                    String currentName = getInitial(c.getPinyin());

                    // A blank string equals no initial, so a non-title row 0 always starts a run.
                    String previewName = " ";
                    if (i - 1 >= 0) {
                        previewName = getInitial(contacts.get(i - 1).getPinyin());
                    }
                    if (!previewName.equals(currentName)) {
                        String key = getInitial(contacts.get(i).getPinyin());
                        letterPositions.put(key, i);
                        sectionLetters[i] = key;
                    }
                }
                listView.setAdapter(adapter);
                countText.setText(getResources()
                        .getString(R.string.chatselector_contact_count, Integer.valueOf(filteredFriends.size())));
            } else {
                countText.setText(getResources().getString(R.string.chatselector_contact_count, Integer.valueOf(0)));
            }
        } catch (DbException e) {
            DebugLog.logError("CallMoreVoiceSelectorActivity", e);
        }
    }

    private void initOverlay() {
        handler = new Handler();
        // Inflated with a null parent, so lp below supplies its layout params in the window.
        overlayText = (TextView) LayoutInflater.from(this).inflate(R.layout.contacts_overlay, null);
        overlayText.setVisibility(View.INVISIBLE);
        // A non-touchable, non-focusable floating letter overlay added straight to the window
        // manager. It has to be removed in finish or onDestroy, or the view outlives the activity.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // Added in onCreate before loadFriends. finish removes it, and onDestroy removes it when
        // the activity is destroyed without finish.
        windowManager.addView(overlayText, lp);
    }

    /**
     * Adds one avatar for a chosen user, refreshes the OK button and scrolls the strip; a null
     * user changes nothing.
     */
    protected void addSelectedAvatar(UserInfoTable option) {
        if (option == null) {
            return;
        }
        final ImageView imageItem = new ImageView(CallMoreSelectorActivity.this);
        imageItem.setLayoutParams(itemLayoutParams);
        imageItem.setOnClickListener(new RemoveSelectedClickListener(this, option));
        CacheImageLoader.getInstance(CallMoreSelectorActivity.this)
                .loadImageWithError(imageItem, option.getHeadPicObj().getMiniPic_IMG(), R.drawable.icon_new_friend, 10);
        // The tag is the identity removeSelectedAvatar matches on, so two users with the same pic
        // URL and uid would not be told apart.
        imageItem.setTag(option.getHeadPicObj().getMiniPic_IMG() + option.getUid());
        // Inserting at childCount minus one places the avatar just before the last child, the add
        // tile while it is present.
        imageBox.addView(imageItem, imageBox.getChildCount() - 1);
        selectedImageViews.add(imageItem);
        // True once an avatar sits next to the add tile, which switches the button to its enabled
        // look.
        if (imageBox.getChildCount() > 1) {
            // The label reads like OK(2/5), the count from selectedUsers and the limit from
            // memberCount; File.separator is "/" on Android.
            okButton.setText(getResources().getString(R.string.base_ok) + "(" + selectedUsers.size() + File.separator
                    + memberCount + ")");
            okButton.setTextColor(getResources().getColor(R.color.white));
            okButton.setBackgroundResource(R.drawable.activity_chatselector_multibtn);
        }
        // With more than five avatars the strip scrolls toward its right end; getWidth returns the
        // width from the last layout pass.
        if (selectedImageViews.size() > 5) {
            selectedScroll.smoothScrollTo(imageBox.getWidth() - 80, 0);
        }
    }

    protected void removeSelectedAvatar(UserInfoTable option) {
        // Runs before the null check: with memberCount 5 and 4 users still selected, the add tile
        // is put back at the end of the strip.
        if (selectedUsers.size() == memberCount - 1) {
            imageBox.addView(addImage);
        }
        if (option == null) {
            return;
        }
        // Every view whose tag matches is removed, and the label is refreshed from the current
        // selectedUsers size.
        for (ImageView viewItemTag : selectedImageViews) {
            if (((String) viewItemTag.getTag()).equals(option.getHeadPicObj().getMiniPic_IMG() + option.getUid())) {
                imageBox.removeView(viewItemTag);
                okButton.setText(getResources().getString(R.string.base_ok) + "(" + selectedUsers.size()
                        + File.separator + memberCount + ")");
                // With five or fewer children and the add tile not last, the add tile is appended
                // again.
                if (imageBox.getChildCount() <= 5
                        && imageBox.getChildAt(imageBox.getChildCount() - 1) != addImage) {
                    imageBox.addView(addImage);
                }
                // Only the add tile or nothing left: the button returns to its plain label and
                // disabled colours.
                if (imageBox.getChildCount() <= 1) {
                    okButton.setText(getResources().getString(R.string.base_ok));
                    okButton.setTextColor(getResources().getColor(R.color.activity_chatselector_btn_disable));
                    okButton.setBackgroundResource(R.drawable.multi_select_off);
                }
            }
        }
        if (selectedImageViews.size() > 5) {
            selectedScroll.smoothScrollTo(imageBox.getWidth() - 80, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // finish already removed the overlay; only a destroy without finish still holds it.
        if (windowManager != null && !isFinishing()) {
            try {
                windowManager.removeView(overlayText);
            } catch (Exception e) {
                DebugLog.logWarning("CallMoreVoiceSelectorActivity", e);
            }
            windowManager = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        try {
            windowManager.removeView(overlayText);
        } catch (Exception e) {
            DebugLog.logWarning("CallMoreVoiceSelectorActivity", e);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent evt) {
        // Back in continue mode returns to the voice or video multi-call screen with
        // ADD_MEMBER_SUCCESS false.
        if (keyCode == KeyEvent.KEYCODE_BACK && continueMode) {
            if (isVideo) {
                Intent intent = new Intent(this, CallMoreVideoActivity.class);
                intent.putExtra("ADD_MEMBER_SUCCESS", false);
                startActivityWithAnim(intent, R.anim.anim_left_in, R.anim.anim_right_out);
            } else {
                Intent intent = new Intent(this, CallMoreVoiceActivity.class);
                intent.putExtra("ADD_MEMBER_SUCCESS", false);
                startActivityWithAnim(intent, R.anim.anim_left_in, R.anim.anim_right_out);
            }
            canDisplay = false;
            // FinishRunnable2 is posted on the handler from initOverlay, 350 ms after the call
            // screen is started.
            handler.postDelayed(new FinishRunnable2(this), 350);
        }
        // The key event still goes to super.onKeyDown, in continue mode too.
        return super.onKeyDown(keyCode, evt);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
