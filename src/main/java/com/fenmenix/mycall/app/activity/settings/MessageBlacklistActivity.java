/*
 * Lists the users in the local chat blacklist table, grouped under alphabetical header rows. Each
 * onResume binds the views and listeners, adds a floating letter overlay to the window, and
 * reloads the list. The reload reads all blacklist rows, looks up the user record for each uid,
 * sorts the users and inserts header rows, then records where each section starts in
 * letterPositions for the side letter bar. onPause removes the overlay so that the next resume can
 * add it again, and onStop clears the search box.
 */
package com.fenmenix.mycall.app.activity.settings;

import android.app.ProgressDialog;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.adapter.ContactListAdapter2;
import com.fenmenix.mycall.common.tools.PinyinUtil;
import com.fenmenix.mycall.db.ChatBlackTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.widget.LetterView;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 消息黑名单<br>
 * 读取保存在黑名单聊天表中的用户，读取用户详细信息显示
 *
 */
public class MessageBlacklistActivity extends BaseActivity{
	
	/**
	 * 联系人列表
	 */
	ListView contactList;
	
	/**
	 * 搜索框
	 */
	private EditText searchEdit;
	
	/**
	 * 好友数目显示
	 */
	TextView contactCountText;
	
	/** 字母提示控件 **/
	TextView overlayText;
	
	/** 右侧字母控件 **/
	private LetterView letterView;
	
	/**
	 * 字母对应项的位置
	 */
	HashMap<String, Integer> letterPositions;
	
    /**
     * Not null only while the overlay is attached; onPause uses this to remove the overlay once
     * and then clears it.
     */
    private WindowManager windowManager;
    
    HideHintRunnable overlayTask;
    
    /**
     * Created again in showOverlay on each resume.
     */
    Handler handler;
    
    private ProgressDialog progressDialog;
    
    
	/**
	 * "#" comes first and holds names whose first letter is not A to Z, as in buildSectionedList.
	 */
	String[] indexLetters = new String[] { "#", "A", "B", "C", "D", "E", "F",
			"G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	
	/** 联系人列表，ListView显示使用 **/
	ArrayList<UserInfoTable> contacts = null;
	/** 列表适配器 **/
	ContactListAdapter2 adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
		setContentView(R.layout.activity_message_contact);
		
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getResources().getString(R.string.setting_qingshaodeng));
		
	}
	/**
	 * Sorts users in place with PinyinComparator, then inserts a header object each time the first
	 * letter changes; for first letters A, B, B the result is [A header, user, B header, user,
	 * user]; the starting '*' never equals a section letter, so the first user always gets a
	 * header; a null list returns null.
	 */
	private ArrayList<UserInfoTable> buildSectionedList(List<UserInfoTable> users) {
		
		if (users == null) {
			return null;
		}
		Collections.sort(users, new PinyinComparator(this));
		ArrayList<UserInfoTable> data = new ArrayList<UserInfoTable>();
		char section = '*';
		for (int i = 0; i < users.size(); ++i) {
			UserInfoTable user = users.get(i);
			user.setTitle(false);
			
			char tmp = PinyinUtil.getFirstLetter(user.getName());
			
			// Characters outside uppercase A to Z, such as digits, are grouped under "#".
			if(tmp<'A' ||tmp>'Z'){
				tmp='#'; 
			}
			if (section != tmp) {
				section = tmp;
				UserInfoTable object = new UserInfoTable();
				object.setTitle(true);
				object.setTitle(String.valueOf(section));
				data.add(object);
			}
			data.add(user);
		}
		return data;
	}
	/**
	 * 数据初始化
	 */
	private void isThemeChanged(){
		
		// Runs on every onResume, so the listeners, letterPositions and overlayTask are created
		// again each time.
		contactList = (ListView) this.findViewById(R.id.lst_friends);
		
		TextView topTitle = (TextView) this.findViewById(R.id.top_title);
		topTitle.setText(this.getResources().getString(R.string.setting_maixinheimingdan));
		
		ImageView topBtnLeft = (ImageView) this.findViewById(R.id.top_btn_left);
		ImageView topBtnRight = (ImageView) this.findViewById(R.id.top_btn_right);
		topBtnLeft.setVisibility(View.VISIBLE);
		topBtnRight.setVisibility(View.INVISIBLE);
		topBtnLeft.setBackgroundResource(R.drawable.theme_icon_topbar_back);
		
		topBtnLeft.setOnClickListener(new TopBackClickListener(this));
		
		searchEdit = (EditText) this.findViewById(R.id.edt_search);
		contactCountText = (TextView) this.findViewById(R.id.tv_num);
		
		contactList.setOnItemClickListener(new BlacklistItemClickListener(this));
		
		searchEdit.addTextChangedListener(new ContactSearchWatcher(this));
		letterView = (LetterView) this.findViewById(R.id.letterview);
		letterView.setOnTouchingLetterChangedListener(new BlacklistLetterListener(this));
		letterPositions = new HashMap<String,Integer>();
		overlayTask = new HideHintRunnable(this);
	}
	/**
	 * 查询所有黑名单联系人
	 */
	private void loadContacts(){
    	
    	// Database errors are printed and the list is treated as empty; when it is empty, the
    	// count shows zero and any existing adapter is cleared.
    	List<ChatBlackTable> blackList=null;
    	
    	try {
			blackList = DbHelper.getInstance()
					.getUserDb()
					.findAll(ChatBlackTable.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
        
        contacts = new ArrayList<>();
        if(blackList==null || blackList.size()==0){
        	contactCountText.setText("0个联系人");
        	if(adapter!=null){
        		adapter.setItems(null);
        	}
    		return;
    	}
        
        List<UserInfoTable> users = new ArrayList<UserInfoTable>();
        // Runs one query per blacklisted uid; a uid with no user record adds no row, so the count
        // shown, which is based on blackList.size(), can be larger than the number of user rows.
        for(ChatBlackTable b:blackList){
        	List<UserInfoTable> uu = null;
        	try {
        	    uu = DbHelper.getInstance()
    							.getUserDb()
    							.findAll(com.lidroid.xutils.db.sqlite.Selector
    									.from(UserInfoTable.class)
    									.where("uid", "=", b.getUid()));
    		} catch (DbException e) {
    			e.printStackTrace();
    		}
        	if(uu!=null)
            	users.addAll(uu);
        }
        contacts = buildSectionedList(users);
        adapter = new ContactListAdapter2(this, contacts);
        adapter.mode=4;
        progressDialog.dismiss();
        contactList.setAdapter(adapter);
        contactCountText.setText(blackList.size()+this.getResources().getString(R.string.setting_gelianxiren));
        letterPositions.clear();
		for (int i = 0; i < adapter.getCount(); i++) {
			UserInfoTable object = (UserInfoTable) adapter.getItem(i);
			if (object.isTitle()) {
				// Stores the position after the header, i + 1, which is the first user of that
				// section; for example, a "B" header at index 2 maps to 3.
				letterPositions.put(object.getTitle(), Integer.valueOf(i + 1));
			}
		}
    }
	/**
	 * 显示列表右侧字母指示
	 */
    private void  showOverlay(){
		// The overlay starts invisible and is added as a translucent window that takes neither
		// focus nor touches, so it never blocks the list under it.
		handler = new Handler();
		overlayText = (TextView) LayoutInflater.from(this).inflate(R.layout.contacts_overlay,null);
		overlayText.setVisibility(View.INVISIBLE);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		
		windowManager = (WindowManager) this.getSystemService(WINDOW_SERVICE);
		windowManager.addView(overlayText, lp);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		super.onPause();
		if(windowManager!=null){
			// Undoes the addView from showOverlay; without this, each resume would add another
			// overlay window.
			windowManager.removeView(overlayText);
			windowManager = null;
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
		
		// Clears the search filter so the list is not shown filtered on return.
		searchEdit.setText("");
	}
	@Override
	protected void onResume() {
		super.onResume();
		
		// Views must be bound before the list loads, because loadContacts writes to
		// contactCountText and letterPositions.
		isThemeChanged();
		showOverlay();
		loadContacts();
	}
	
}
