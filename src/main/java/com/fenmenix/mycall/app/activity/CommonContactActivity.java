/*
 * Shows the user's common contacts from UserInfoDao grouped by pinyin, with a search header, side
 * letter bar and floating letter overlay. onCreate wires the views, adds the overlay and builds
 * the adapter. onResume reloads through refreshContacts, so the list and count are refreshed each
 * time the screen comes back. showCancelDialog asks for confirmation and hands the contact to
 * CommonContactDeleteListener. removeCommonContact posts the friend's uid with the common-contact
 * parameter set to 0 and leaves the reply to CommonContactSaveCallback.
 */
package com.fenmenix.mycall.app.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.adapter.ContactListAdapter2;
import com.fenmenix.mycall.app.module.call.CallManager;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.ViewHelper;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.db.dao.UserInfoDao;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.net.NetworkHelper;
import com.fenmenix.mycall.net.ServerUrlConfig;
import com.fenmenix.mycall.net.SetCommonContactApi;
import com.fenmenix.mycall.widget.LetterView;
import com.fenmenix.mycall.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonContactActivity extends BaseActivity implements View.OnClickListener{

    ListView listView;
    List<UserInfoTable> contacts = new ArrayList<>();
    ContactListAdapter2 adapter;
    TextView countText;
    TextView overlayText;
    private WindowManager windowManager;
    private LetterView letterView;
    /**
     * Values are ListView positions, which are adapter indexes plus 1 because the search header
     * sits at position 0.
     */
    HashMap<String, Integer> letterPositions;
    private RelativeLayout searchHeader;
    private EditText searchEdit;
    Handler handler;
    HideCommonLetterHintRunnable touchHelper;
    LoadingDialog waitingDialog;
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_select_chatmsg_contact);
        // The views must exist first, since loadAdapter writes to listView, countText and
        // letterPositions.
        isThemeChanged();
        initOverlay();
        loadAdapter();
    }
	
	private void isThemeChanged() {
		TextView title = (TextView)findViewById(R.id.top_title);
		ImageView back = (ImageView)findViewById(R.id.top_btn_left);
		ImageView add = (ImageView)findViewById(R.id.top_btn_right);
		back.setBackgroundResource(R.drawable.theme_icon_topbar_back);
		add.setBackgroundResource(R.drawable.theme_icon_topbar_add_contact);
		back.setOnClickListener(this);
		add.setOnClickListener(this);
		title.setText(getResources().getString(R.string.topbar_common_contact));
		back.setVisibility(View.VISIBLE);
		// The add button gets a listener but stays hidden.
		add.setVisibility(View.GONE);
		searchHeader = ViewHelper.createSearchLayout(this);
		searchEdit = (EditText) searchHeader.findViewById(R.id.edt_search);
		countText = (TextView) findViewById(R.id.tv_num);
		listView = (ListView) findViewById(R.id.lst_friends);
		// The header is added before any adapter is set.
		listView.addHeaderView(searchHeader);
		listView.setOnItemClickListener(new CommonContactItemClickListener(this));
		listView.setOnItemLongClickListener(new CommonContactItemLongClickListener(this));
		listView.setOnScrollListener(new CommonContactScrollListener(this));
		searchEdit.addTextChangedListener(new CommonContactSearchWatcher(this));
		letterView = (LetterView) findViewById(R.id.letterview);
		letterView.setOnTouchingLetterChangedListener(new CommonContactLetterListener(this));
		letterPositions = new HashMap<>();
		touchHelper = new HideCommonLetterHintRunnable(this);
	}
	
	private void loadAdapter() {
		UserInfoDao mCommonContactDao = UserInfoDao.getInstance();
    	contacts = mCommonContactDao.findFriends();
    	adapter = new ContactListAdapter2(this,IUtil.groupByPinyin(contacts));
    	listView.setAdapter(adapter);
    	// A null result from the DAO counts as 0. The count is the raw contact count, with no
    	// title rows.
    	int cnt = contacts == null ? 0 : contacts.size();
		countText.setText(cnt + getResources().getString(R.string.count_common_contact));
		letterPositions.clear();
		// Every adapter item's title is stored against its list position. A later item with the
		// same title replaces the earlier position in the map.
		for (int i = 0; i < adapter.getCount(); i++) {
			UserInfoTable c = (UserInfoTable) adapter.getItem(i);
			letterPositions.put(c.getTitle(), i + 1);
		}
	}
	
	/**
	 * Needs the adapter made in loadAdapter, which onCreate builds before onResume first calls
	 * this method. The existing adapter gets new items instead of being replaced.
	 */
	final void refreshContacts() {
		UserInfoDao mCommonContactDao = UserInfoDao.getInstance();
		contacts = mCommonContactDao.findFriends();
		adapter.setItems(IUtil.groupByPinyin((contacts)));
		adapter.notifyDataSetChanged();
		int cnt = contacts == null ? 0 : contacts.size();
		countText.setText(cnt + getResources().getString(R.string.count_common_contact));
		letterPositions.clear();
		for (int i = 0; i < adapter.getCount(); i++) {
			UserInfoTable c = (UserInfoTable) adapter.getItem(i);
			letterPositions.put(c.getTitle(), i + 1);
		}
	}

	/**
	 * Confirming passes uiTable to CommonContactDeleteListener, and cancelling goes to
	 * CommonContactCancelListener.
	 */
	void showCancelDialog(final UserInfoTable uiTable){
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.dialog_alert));
		String msg = getResources().getString(R.string.dialog_cancel_common_contact);
		builder.setMessage(msg);
		builder.setPositiveButton(getResources().getString(R.string.base_ok), new CommonContactDeleteListener(this,uiTable));
		builder.setNegativeButton(getResources().getString(R.string.base_cancel),new CommonContactCancelListener(this));
		builder.show();
	}
    
    /**
     * The overlay setup matches the selector screen: a bare TextView with no focus and no touch,
     * placed in its own window.
     */
    private void initOverlay() {
		handler = new Handler();
		overlayText = (TextView) LayoutInflater.from(this).inflate(R.layout.contacts_overlay, null);
		overlayText.setVisibility(View.INVISIBLE);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                LayoutParams.TYPE_APPLICATION, LayoutParams.FLAG_NOT_FOCUSABLE| LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
		windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(overlayText, lp);
	}
    
	@Override
	public void finish() {
		// Nulling windowManager stops onDestroy from removing the overlay again. Any failure is
		// printed and finishing still goes ahead.
		try {
			if (windowManager != null) {
				windowManager.removeView(overlayText);
				windowManager = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		super.finish();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_btn_left:
			finish();
			break;
		case R.id.img_next:
			// The view's tag is read as an Integer index into the adapter's items.
			int position = (Integer)(v.getTag());			
			final UserInfoTable contact = (UserInfoTable)adapter.getItem(position);
			CallManager.startVoiceCall(this, contact.getDisplay(), contact.getUid());

		default:
			break;
		}
	}
    
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so changes made elsewhere show up.
        refreshContacts();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
    }
    
    @Override
    protected void onDestroy() {
        // The overlay is removed here only if finish has not already done so.
        if (windowManager != null) {
            windowManager.removeView(overlayText);
            windowManager = null;
        }
        super.onDestroy();
    }

    /**
     * The waiting dialog is kept in a field and shown before the POST. The request sends the
     * session parameters plus friendid and the common-contact flag 0, and
     * CommonContactSaveCallback receives the contact.
     */
    final void removeCommonContact(final UserInfoTable uit) {
		waitingDialog = ViewHelper.createProgressDialog(
                CommonContactActivity.this,
                getResources().getString(R.string.dialog_waiting),
                true, true);
		waitingDialog.show();
		HttpRequest2 request = new HttpRequest2();
		request.setActionId(123);
		request.setUrl(SetCommonContactApi.setCommonContactUrl);
		request.setMethod("post");
		Map<String, Object> params = ServerUrlConfig.buildSessionParams(this);
		params.put("friendid", uit.getUid());
		params.put(SetCommonContactApi.commonContactParam, 0);
		request.setParams(params);
		NetworkHelper.sendRequest(this, request, new CommonContactSaveCallback(this, uit));
	}

}
