/*
 * Shows stored call records in a list with two tabs, all calls and missed calls, plus a top-bar
 * popup menu of call types. onCreate loads records and missedRecords from the user database, then
 * sets up the tabs, list and menu. showAll picks which list refreshList gives the adapter and
 * which one updateEmptyView checks. The activity observes CallRecordEntity through DbHelper, so
 * every change reloads both lists and refreshes the view until onDestroy unregisters it. Opening
 * the missed tab also zeroes a count in a TabCountTable row.
 */
package com.fenmenix.mycall.app.activity;

import android.app.AlertDialog;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.adapter.CallRecordsAdapter;
import com.fenmenix.mycall.app.module.call.CallManager;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.db.TabCountTable;
import com.fenmenix.mycall.entity.CallRecordEntity;
import com.fenmenix.mycall.entity.TopBarMenuEntity;
import com.fenmenix.mycall.widget.TopBarMenuPopup;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class CallRecordsActivity extends BaseActivity implements View.OnClickListener, com.lidroid.xutils.DataObserver {

    // views
    private ListView listView;

    private Button friendTab;

    private Button missedTab;

    private LinearLayout emptyLayout;

    // adapters
    private CallRecordsAdapter adapter;

    // datas
    List<CallRecordEntity> records;

    /**
     * Subset of records whose isMissed is true, rebuilt together with records in loadRecords.
     */
    List<CallRecordEntity> missedRecords;

    // menus
    private TopBarMenuPopup menu;

    boolean showAll = true; // true : 显示所有历史电话记录 false : 显示未接来电

    //-----------------------methods for menu
    void showMenu(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Anchored under the top bar with an x offset of screen width minus menu width, lining the
        // popup up with the right edge; a 1080 screen and a 400 menu give 680.
        menu.showAsDropDown(findViewById(R.id.topbar), IUtil.getScreenWidth(this) - menu.getWidth(), 0);
        menu.update();
    }

    /**
     * isDeleteAll picks the message and is handed on with position to CallRecordsDeleteListener
     * for the OK button; touching outside or pressing back dismisses the dialog without running
     * it.
     */
    final void showDeleteDialog(final int position, final boolean isDeleteAll) {
        AlertDialog.Builder builder = IUtil.createDialogBuilder(this);
        builder.setTitle(R.string.setting_tishi);
        builder.setMessage(isDeleteAll ? R.string.call_record_is_delete_all : R.string.call_record_is_delete_one);
        builder.setNegativeButton(R.string.base_cancel, new CallRecordsDialogCancelListener(this));
        builder.setPositiveButton(R.string.base_ok, new CallRecordsDeleteListener(this, isDeleteAll, position));
        AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(true);
        alert.setCancelable(true);
        alert.show();
    }

    private void isThemeChanged() {
        TextView topbar_title_text = (TextView) findViewById(R.id.top_title);
        topbar_title_text.setVisibility(View.GONE);
        // The two tab buttons reuse the contact-tab views: friendTab gets the all-records label
        // and missedTab the missed label.
        LinearLayout titleLayout = (LinearLayout) findViewById(R.id.topbar_layout_contact_tab);
        titleLayout.setVisibility(View.VISIBLE);
        friendTab = (Button) findViewById(R.id.topbar_btn_contact_friend);
        missedTab = (Button) findViewById(R.id.topbar_btn_contact_all);
        friendTab.setOnClickListener(this);
        missedTab.setOnClickListener(this);
        friendTab.setText(R.string.call_record_all);
        missedTab.setText(R.string.call_record_missed);

        TextView topbar_down_text = (TextView) findViewById(R.id.top_left_txt);
        topbar_down_text.setBackgroundResource(R.drawable.top_bar_right_bg);
        topbar_down_text.setVisibility(View.VISIBLE);
        topbar_down_text.setText(R.string.topbar_clear);
        // The clear text and the right image button each get their own listener class holding this
        // activity.
        topbar_down_text.setOnClickListener(new CallRecordsTabListener(this));

        ImageView topbar_btn_right = (ImageView) findViewById(R.id.top_btn_right);
        topbar_btn_right.setBackgroundResource(R.drawable.activity_call_record_rightimg_selecter);
        topbar_btn_right.setVisibility(View.VISIBLE);
        topbar_btn_right.setOnClickListener(new CallRecordsEditClickListener(this));
    }

    private void initMenu() {
        List<TopBarMenuEntity> textes = new ArrayList<TopBarMenuEntity>();
        TopBarMenuEntity m1 = new TopBarMenuEntity(R.drawable.call_records_topbar_call_voice,
                getResources().getString(R.string.call_mycall_voice));
        TopBarMenuEntity m2 = new TopBarMenuEntity(R.drawable.call_records_topbar_call_video,
                getResources().getString(R.string.call_mycall_video));
        TopBarMenuEntity m3 = new TopBarMenuEntity(R.drawable.call_records_topbar_call_voice_more,
                getResources().getString(R.string.call_mycall_voice_more));
        TopBarMenuEntity m4 = new TopBarMenuEntity(R.drawable.call_records_topbar_call_video_more,
                getResources().getString(R.string.call_mycall_video_more));
        // Entries are added in the order voice, video, multi voice, multi video, and
        // CallRecordsMenuListener receives the selection.
        textes.add(m1);
        textes.add(m2);
        textes.add(m3);
        textes.add(m4);
        menu = new TopBarMenuPopup(CallRecordsActivity.this, textes);
        menu.setFocusable(true);
        // A PopupWindow needs a background drawable so that outside touches and back dismiss it on
        // older Android versions.
        menu.setBackgroundDrawable(new PaintDrawable());
        menu.setOnMenuItemSelectedListener(new CallRecordsMenuListener(this));
    }

    private void loadRecords() {
        // Both lists are cleared first, so a null database, a null result or a DbException leaves
        // the view empty rather than stale.
        records.clear();
        missedRecords.clear();
        com.lidroid.xutils.DbUtils db = DbHelper.getInstance().getUserDb();
        if (db != null) {
            try {
                // Sorted on the time column with the descending flag set.
                List<CallRecordEntity> lst = db.findAll(com.lidroid.xutils.db.sqlite.Selector.from(CallRecordEntity.class).orderBy("time", true));
                if (lst != null) {
                    // records is replaced by the query result, so the new list must reach the
                    // adapter afterwards, as refreshList does in onDataChanged.
                    records = lst;
                    for (CallRecordEntity e : records) {
                        // Each record gets its user info looked up by uid, one lookup per record.
                        e.setUserInfo(CallManager.getUserInfoByUid2(e.getUid()));
                        if (e.isMissed()) {
                            missedRecords.add(e);
                        }
                    }
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    //---------------methods for views--------------
    private void findListViews() {
        listView = (ListView) findViewById(R.id.listview_call_records);
        emptyLayout = (LinearLayout) findViewById(R.id.layout_call_record_emptyLayout);
    }

    //-------------method for init list---------------
    private void initList() {
        // The adapter starts with records; showAll is true at this point.
        adapter = new CallRecordsAdapter(this, records, false);
        listView.setAdapter(adapter);
        updateEmptyView();
        listView.setOnItemClickListener(new CallRecordsItemClickListener(this));
        listView.setOnItemLongClickListener(new CallRecordsItemLongClickListener(this));
        // Registers this activity for CallRecordEntity change callbacks to onDataChanged.
        // onDestroy unregisters it.
        DbHelper.getInstance().addObserver(this, CallRecordEntity.class);
    }

    private void updateEmptyView() {
        if (showAll) {
            // A null or empty list for the current tab shows the empty layout.
            if (records != null && records.size() != 0) {
                emptyLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (missedRecords != null && missedRecords.size() != 0) {
                emptyLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void refreshList() {
        if (showAll) {
            // setItems receives the current list objects, which matters because loadRecords
            // replaces records.
            adapter.setItems(records);
        } else {
            adapter.setItems(missedRecords);
        }
        updateEmptyView();
    }

    private void resetMissedCount() {
        try {
            com.lidroid.xutils.DbUtils db = DbHelper.getInstance().getUserDb();
            // Only the row with id 6 is touched: its count is set to 0 and saved, and nothing
            // happens when the row is absent.
            TabCountTable record = db.findById(TabCountTable.class, 6);
            if (record != null) {
                record.getCount();
                record.setCount(0);
                DbHelper.getInstance().getUserDb().saveOrUpdate(record);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDataChanged(DbHelper.DataNotifyOperation operation, Class<?> clazz, String uid, Object object, int index) {
        // Only CallRecordEntity changes trigger a full reload and refresh; the other callback
        // arguments are unused.
        if (clazz.equals(CallRecordEntity.class)) {
            loadRecords();
            refreshList();
        }
    }

    //------------method for onClick--------------------------
    @Override
    public void onClick(View v) {
        // Each tab acts only when switching from the other one, so tapping the current tab does
        // nothing; resetMissedCount runs only on entering the missed tab.
        switch (v.getId()) {
            case R.id.topbar_btn_contact_friend:
                if (!showAll) {
                    friendTab.setTextColor(getResources().getColor(R.color.green));
                    missedTab.setTextColor(getResources().getColor(R.color.white));
                    friendTab.setBackgroundResource(R.drawable.bg_topbar_btn_contact_friend_selected);
                    missedTab.setBackgroundResource(R.drawable.bg_topbar_btn_contact_all_normal);
                    showAll = true;
                    refreshList();
                }
                break;
            case R.id.topbar_btn_contact_all:
                if (showAll) {
                    missedTab.setTextColor(getResources().getColor(R.color.green));
                    friendTab.setTextColor(getResources().getColor(R.color.white));
                    missedTab.setBackgroundResource(R.drawable.bg_topbar_btn_contact_all_selected);
                    friendTab.setBackgroundResource(R.drawable.bg_topbar_btn_contact_friend_normal);
                    showAll = false;
                    refreshList();
                    resetMissedCount();
                }
                break;
            default:
                break;
        }
    }

    //------------method for activity life------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_records);
        // The lists are created before loadRecords, which clears them, and before initList, which
        // hands records to the adapter.
        records = new ArrayList<CallRecordEntity>();
        missedRecords = new ArrayList<CallRecordEntity>();
        loadRecords();
        isThemeChanged();
        findListViews();
        initList();
        initMenu();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DbHelper.getInstance().removeObserver(this, CallRecordEntity.class);
    }

}
