/*
 * Shows the user's friends, minus any uids passed in the "hide_list" extra, as a pinyin-grouped
 * list with a letter index bar and a "common contacts" block at the top. Tapped contacts are
 * collected into a horizontal strip of avatar thumbnails, and createGroup sends a group validation
 * request for the chosen uids. onCreate runs initViews, initOverlay and loadContacts in that
 * order, because loadContacts fills the list view, count label and letter map that initViews
 * creates. The letter overlay is attached straight to the WindowManager, and finish or onDestroy
 * removes it. Each removes it only while windowManager is non-null, and clears that field
 * afterwards. The listeners are built with this activity and receive its package-visible fields
 * and methods.
 */
package com.fenmenix.mycall.app.activity.share;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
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
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.adapter.ContactListAdapter;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.app.module.multitalk.GroupChatUtils;
import com.fenmenix.mycall.app.service.XmppConnector;
import com.fenmenix.mycall.common.tools.AnimUtil;
import com.fenmenix.mycall.common.tools.ChatDbUtils;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.ViewHelper;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.db.dao.UserInfoDao;
import com.fenmenix.mycall.net.GroupValidateApi;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.net.ImServerConfig;
import com.fenmenix.mycall.net.NetworkHelper;
import com.fenmenix.mycall.widget.LetterView;
import com.fenmenix.mycall.widget.LoadingDialog;
import com.fenmenix.mycall.widget.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareSelectorActivity extends BaseActivity {
    
    private EditText searchInput;
    
    private RelativeLayout searchHeaderView;
    
    /**
     * Starts as an empty list. loadContacts replaces it with the filtered friend list, and after
     * that addSelectedContact and removeSelectedContact add and remove entries.
     */
    private List<UserInfoTable> selectedContacts = new ArrayList<UserInfoTable>();
    
    private WindowManager windowManager;
    
    /**
     * Floating letter hint shown beside the index bar. It is inflated and added to the window in
     * initOverlay and starts INVISIBLE.
     */
    TextView letterOverlay;
    
    private LetterView letterView;
    
    private LinearLayout imageBox;
    
    private HorizontalScrollView selectedScrollView;
    
    private RelativeLayout commentBar;
    
    Button confirmButton;
    
    TextView contactCountView;
    
    ListView friendListView;
    
    ContactListAdapter contactAdapter;
    
    Handler handler;
    
    private List<UserInfoTable> commonContacts;
    
    private List<UserInfoTable> displayContacts;
    
    /**
     * Index keys for the letter bar: "#" first, then A to Z, 27 entries in all.
     */
    String[] letters = new String[] {
        "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
        "S", "T", "U", "V", "W", "X", "Y", "Z"
    };
    
    /**
     * Maps a section title string to the index of its title row in displayContacts. indexLetters
     * rebuilds it.
     */
    HashMap<String, Integer> letterPositions;
    
    /**
     * Thumbnails currently in imageBox, each tagged with its contact's uid so
     * removeSelectedContact can find the view by uid.
     */
    private ArrayList<ImageView> selectedAvatars = new ArrayList<ImageView>();
    
    private LinearLayout.LayoutParams thumbLayoutParams;
    
    /**
     * The "add" tile. It is added to imageBox in initViews, and addSelectedContact inserts every
     * avatar before it so it stays the last child.
     */
    private ImageView addImageView;
    
    /**
     * The uid list createGroup reads. When it is empty, createGroup returns before any dialog or
     * request.
     */
    List<String> selectedUids = new ArrayList<String>();
    
    /**
     * Joins the arguments in the order host, "@", passwprd, "/", uid. For example ("u1", "p", "h")
     * gives "h@p/u1".
     */
    public String buildJid(String uid, String passwprd, String host) {
        return new StringBuffer().append(host).append("@").append(passwprd).append("/")
                .append(uid).toString();
    }
    
    /**
     * Read from the "from" extra in onCreate, defaulting to 10000 when the extra is absent.
     */
    private int fromSource;
    
    LoadingDialog loadingDialog12;
    
    String groupId;
    
    GroupCreateTask contactCache;
    
    HideSectionHintRunnable letterTouchListener;
    
    /**
     * Builds a "common contacts" block and prepends it to data. It loads friends from UserInfoDao,
     * drops uids in hiddenUids, and keeps each friend whose uid matches a non-title row already in
     * data. For example, data [A-title, Ann(uid1)] with friends uid1 and uid9 becomes [common
     * title, Ann, A-title, Ann], so a common contact shows both in the block and in its letter
     * section. Nothing is added when no friend matches.
     */
    void addCommonContacts(List<UserInfoTable> data) {
        commonContacts = UserInfoDao.getInstance().findFriends();
        List<UserInfoTable> temp = new ArrayList<UserInfoTable>();
        if (commonContacts != null && commonContacts.size() > 0) {
            if (hiddenUids != null && hiddenUids.size() > 0) {
                if (hiddenUids != null && hiddenUids.size() != 0) {
                    for (int i = 0; i < hiddenUids.size(); i++) {
                        for (int k = 0; k < commonContacts.size(); k++) {
                            if (commonContacts.get(k).getUid().equals(hiddenUids.get(i))) {
                                commonContacts.remove(k);
                            }
                        }
                    }
                }
            }
            // Each friend is compared against every row of data, and title rows are skipped
            // because they carry no uid to match.
            if (commonContacts.size() > 0) {
                for (int m = 0; m < commonContacts.size(); m++) {
                    for (int n = 0; n < data.size(); n++) {
                        if (!data.get(n).isTitle()) {
                            if (data.get(n).getUid().equals(commonContacts.get(m).getUid())) {
                                temp.add(commonContacts.get(m));
                            }
                        }
                    }
                }
                if (temp != null && temp.size() > 0) {
                    // Only the matched subset is sorted by pinyin. The rest of data keeps the
                    // grouping it already has.
                    List<UserInfoTable> temp2 = IUtil.sortByPinyin(temp);
                    // The contacts are inserted at index 0 first and the title afterwards, also at
                    // 0, so the title row ends up directly above them.
                    data.addAll(0, temp2);
                    UserInfoTable title = new UserInfoTable();
                    title.setTitle(true);
                    title.setTitle(getResources().getString(R.string.chatselector_common_contact));
                    data.add(0, title);
                }
            }
        }
    }
    
    /**
     * Records the position of every title row, including the common-contacts title, under its
     * title text. Positions index the list passed in and do not count the search header the
     * ListView shows above it. An empty or null list hides the letter bar and leaves the old map
     * untouched.
     */
    private void indexLetters(List<UserInfoTable> displayContacts) {
        if (displayContacts != null && displayContacts.size() > 0) {
            letterView.setVisibility(View.VISIBLE);
            letterPositions.clear();
            for (int i = 0; i < displayContacts.size(); i++) {
                UserInfoTable contact = displayContacts.get(i);
                if (contact.isTitle()) {
                    letterPositions.put(contact.getTitle(), i);
                }
            }
        } else {
            letterView.setVisibility(View.GONE);
        }
    }
    
    /**
     * Wires the top bar, search header, list listeners, letter bar, selection strip and confirm
     * button. The search header must be added before loadContacts calls setAdapter, because older
     * Android versions reject addHeaderView after an adapter is set.
     */
    private void initViews() {
        friendListView = (ListView)findViewById(R.id.lst_friends);
        
        ((TextView)findViewById(R.id.top_title)).setText(getResources().getString(
                R.string.topbar_sc_blacklist_select_contacts));
        ImageView btnLeft = (ImageView)findViewById(R.id.top_btn_left);
        btnLeft.setBackgroundResource(R.drawable.theme_icon_topbar_back);
        
        TextView btnRight = (TextView)findViewById(R.id.top_right_txt);
        btnRight.setBackgroundResource(R.drawable.top_bar_right_bg);
        btnRight.setText(getResources().getString(R.string.setting_baocun));
        btnRight.setTextSize(16);
        // The right button is hidden but still gets a click listener, and INVISIBLE keeps its
        // space in the layout.
        btnRight.setVisibility(View.INVISIBLE);
        btnLeft.setVisibility(View.VISIBLE);
        
        btnLeft.setOnClickListener(new ShareSelectorButtonListener(this));
        btnRight.setOnClickListener(new ShareSelectorButtonListener(this));
        
        searchHeaderView = ViewHelper.createSearchLayout(this);
        searchInput = (EditText)searchHeaderView.findViewById(R.id.edt_search);
        
        friendListView.addHeaderView(searchHeaderView);
        friendListView.setOnScrollListener(new ShareSelectorScrollListener(this));
        
        friendListView.setOnItemClickListener(new ContactSelectItemClickListener(this));
        
        searchInput.addTextChangedListener(new ContactSearchTextWatcher(this));
        
        letterView = (LetterView)findViewById(R.id.letterview);
        letterView.setOnTouchingLetterChangedListener(new SectionIndexSelectListener(this));
        
        // Created here so that it exists before loadContacts calls indexLetters.
        letterPositions = new HashMap<String, Integer>();
        letterTouchListener = new HideSectionHintRunnable(this);
        
        contactCountView = (TextView)findViewById(R.id.tv_num);
        
        selectedScrollView = (HorizontalScrollView)findViewById(R.id.hs_view);
        
        commentBar = (RelativeLayout)findViewById(R.id.llBgCommentBar);
        commentBar.setVisibility(View.VISIBLE);
        
        imageBox = (LinearLayout)findViewById(R.id.imageBox);
        confirmButton = (Button)findViewById(R.id.btnDefine);
        confirmButton.setText(getResources().getString(R.string.base_ok));
        confirmButton.setOnClickListener(new ShareSelectorButtonListener(this));
        
        // These values are raw pixels with no density scaling. The same 80 is used as the offset
        // in the smoothScrollTo calls.
        int thumbSize = 80;
        int borderSize = 5;
        thumbLayoutParams = new LinearLayout.LayoutParams(thumbSize, thumbSize);
        thumbLayoutParams.setMargins(borderSize, borderSize, borderSize, borderSize);
        
        addImageView = new ImageView(this);
        addImageView.setLayoutParams(thumbLayoutParams);
        addImageView.setAdjustViewBounds(true);
        addImageView.setImageResource(R.drawable.activity_chat_contact_add);
        
        // Once the add tile is in place, the number of selected contacts is always imageBox's
        // child count minus one.
        imageBox.addView(addImageView);
        
    }
    
    List<UserInfoTable> allContacts = new ArrayList<UserInfoTable>();
    
    ShareSelectorAdapter butongAdapter;
    
    /**
     * Replaced in loadContacts by the "hide_list" extra, which may be null. addCommonContacts
     * checks for null before using it.
     */
    private ArrayList<String> hiddenUids = new ArrayList<String>();
    
    final Handler mainHandler = new Handler();
    
    private List<String> pendingUids = new ArrayList<String>();
    
    /**
     * Loads friends that are not blacklisted, removes the hidden uids, groups them by pinyin with
     * title rows, and binds them to the list. The count label shows the number of filtered
     * friends, so title rows and the duplicated common contacts are not counted.
     */
    private void loadContacts() {
        
        selectedContacts = ChatDbUtils.getFriendsNotBlacklisted();
        
        // getStringArrayListExtra returns null when the caller did not pass the extra, so the loop
        // below is guarded.
        hiddenUids = getIntent().getStringArrayListExtra("hide_list");
        if (hiddenUids != null && hiddenUids.size() != 0) {
            for (int i = 0; i < hiddenUids.size(); i++) {
                for (int k = 0; k < selectedContacts.size(); k++) {
                    if (selectedContacts.get(k).getUid().equals(hiddenUids.get(i))) {
                        selectedContacts.remove(k);
                    }
                }
            }
        }
        
        allContacts.addAll(selectedContacts);
        if (selectedContacts.size() != 0) {
            // displayContacts mixes title rows with contact rows, and indexLetters relies on those
            // title rows to build the letter map.
            displayContacts = IUtil.groupByPinyin(selectedContacts);
            
            addCommonContacts(displayContacts);
            contactAdapter = new ContactListAdapter(ShareSelectorActivity.this, displayContacts);
            
            friendListView.setAdapter(contactAdapter);
            
            contactCountView.setText(getResources().getString(R.string.chatselector_contact_count,
                    selectedContacts.size()));
            
            indexLetters(displayContacts);
        } else {
            // With no friends the adapter is never set, so the list shows only its search header.
            contactCountView.setText(getResources().getString(R.string.chatselector_contact_count, 0));
        }
    }
    
    /**
     * Needs both a network connection and a connected XMPP session, and shows an error toast
     * otherwise. With an empty selection it returns silently. Each selected JID is reduced by
     * Smack's parseName to the part before "@", and that list goes both into the request
     * parameters and to the response callback.
     */
    final void createGroup() {
        if (!IUtil.isNetworkAvailable(this) || (!XmppConnector.getConnection().isConnected())) {
            ToastUtil.showErrorToast(this,
                    getResources().getString(R.string.chatselector_create_error), 0);
            return;
        }
        
        if (selectedUids.size() == 0) {
            return;
        }
        
        // The dialog was made non-cancelable in onCreate, so it stays up until the callback
        // dismisses it.
        loadingDialog12.setMessage(getResources().getString(R.string.chatselector_create_group));
        loadingDialog12.show();
        
        ArrayList<String> fullUids = new ArrayList<String>();
        for (String uid : selectedUids) {
            fullUids.add(org.jivesoftware.smack.util.StringUtils.parseName(uid));
        }
        
        final HttpRequest2 request = new HttpRequest2();
        request.setActionId(600);
        request.setUrl(GroupValidateApi.groupValidateUrl);
        request.setParams(GroupValidateApi.buildGroupValidateParams(this, fullUids));
        request.setMethod("get");
        
        NetworkHelper.sendRequest(this, request,
                new GroupCreateResponseCallback(ShareSelectorActivity.this, fullUids));
        
    }
    
    /**
     * Adds the letter hint as its own application-level window. FLAG_NOT_FOCUSABLE and
     * FLAG_NOT_TOUCHABLE let touches and key input pass through to the activity. The window must
     * be removed again before the activity goes away, which finish and onDestroy do.
     */
    private void initOverlay() {
        handler = new Handler();
        LayoutInflater inflater = LayoutInflater.from(this);
        letterOverlay = (TextView)inflater.inflate(R.layout.contacts_overlay, null);
        letterOverlay.setVisibility(View.INVISIBLE);
        int type = WindowManager.LayoutParams.TYPE_APPLICATION;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(letterOverlay, lp);
    }
    
    /**
     * Inserts at childCount - 1 so the add tile stays last. For example, with only the tile
     * present the first avatar goes to index 0, the child count becomes 2 and the button reads one
     * person. Once there are more than five avatars, the strip scrolls to its right end minus 80
     * px.
     */
    protected void addSelectedContact(UserInfoTable contact) {
        if (contact != null) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(thumbLayoutParams);
            imageView.setOnClickListener(new RemoveContactClickListener(this, contact));
            CacheImageLoader.getInstance(this).loadImageWithError(imageView,
                    contact.getHeadPicObj().getMiniPic_IMG(), R.drawable.icon_def, 10);
            imageBox.addView(imageView, imageBox.getChildCount() - 1);
            
            imageView.setTag(contact.getUid());
            selectedAvatars.add(imageView);
            
            if (imageBox.getChildCount() > 1) {
                confirmButton.setText(this.getString(R.string.people, imageBox.getChildCount() - 1));
                confirmButton.setTextColor(getResources().getColor(R.color.white));
                confirmButton.setBackgroundResource(R.drawable.activity_chatselector_multibtn);
            }
            selectedContacts.add(contact);
            if (selectedAvatars.size() > 5) {
                selectedScrollView.smoothScrollTo(imageBox.getWidth() - 80, 0);
            }
        }
    }
    
    /**
     * 创建群聊
     */
    public boolean createGroupChat(ArrayList<String> fullUids, String subject) {
        // Returns true only when GroupChatUtils.createGroupChat returns normally. Any exception is
        // swallowed and yields false. The member list passed is the selectedUids field, and
        // subject is logged and used as the group subject.
        boolean success = false;
        Log.d("groupchat", " group id =====>" + subject);
        try {
            GroupChatUtils.createGroupChat(XmppConnector.getConnection(), subject,
                    ImServerConfig.groupImHost, "", UserInfoPrefs.getUserInfo(this).getUid(),
                    selectedUids);
            success = true;
        } catch (Exception e) {}
        return success;
    }
    
    /**
     * Finds the thumbnail whose tag equals the contact's uid, removes it, updates the count text,
     * and restores the disabled button look once only the add tile remains. Breaking out right
     * after removing from selectedAvatars keeps the for-each loop from continuing over the changed
     * list.
     */
    protected void removeSelectedContact(UserInfoTable contact) {
        if (contact != null) {
            for (ImageView imageview : selectedAvatars) {
                String uid = (String)imageview.getTag();
                // Tags are always set to the uid in addSelectedContact, so every thumbnail in this
                // list carries a String tag.
                if (uid.equals(contact.getUid())) {
                    imageBox.removeView(imageview);
                    
                    confirmButton.setText(this.getString(R.string.people, imageBox.getChildCount() - 1));
                    
                    // Re-appends addImageView when there are at most five children and the last
                    // child is not the tile.
                    if (imageBox.getChildCount() <= 5
                            && imageBox.getChildAt(imageBox.getChildCount() - 1) != addImageView) {
                        imageBox.addView(addImageView);
                    }
                    if (imageBox.getChildCount() <= 1) {
                        confirmButton.setText(getResources().getString(R.string.base_ok));
                        confirmButton.setTextColor(getResources().getColor(
                                R.color.activity_chatselector_btn_disable));
                        confirmButton
                                .setBackgroundResource(R.drawable.multi_select_off);
                    }
                    // This relies on UserInfoTable's equals to find the entry in selectedContacts.
                    selectedContacts.remove(contact);
                    selectedAvatars.remove(imageview);
                    break;
                }
            }
            if (selectedAvatars.size() > 5) {
                selectedScrollView.smoothScrollTo(imageBox.getWidth() - 80, 0);
            }
        }
    }
    
    /**
     * Removes the overlay here so it is detached before the activity window closes. The try/catch
     * absorbs removeView failing when the view is not attached. Nulling windowManager makes the
     * later onDestroy skip a second removal.
     */
    @Override
    public void finish() {
        try {
            if (windowManager != null) {
                windowManager.removeView(letterOverlay);
                windowManager = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_group_contact);
        
        AnimUtil.setAnim(R.anim.anim_left_in, R.anim.anim_right_out);
        
        // 10000 is the value used when the intent has no "from" extra.
        fromSource = getIntent().getIntExtra("from", 10000);
        loadingDialog12 = new LoadingDialog(this);
        // Non-cancelable, so the back key cannot dismiss the dialog while the group request is in
        // flight.
        loadingDialog12.setCancelable(false);
        
        initViews();
        initOverlay();
        loadContacts();
        
    }
    
    @Override
    protected void onDestroy() {
        // Same guard as finish, so the overlay is removed once whichever path runs first.
        if (windowManager != null) {
            windowManager.removeView(letterOverlay);
            windowManager = null;
        }
        super.onDestroy();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
    }
    
}
