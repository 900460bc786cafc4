/*
 * Lists stored random call records ordered by callTime and lets the user clear them all. onCreate
 * loads the rows, sets up the title bar and attaches the adapter, then registers the activity as a
 * DbHelper observer for CallRandomRecordsEntity. Each change notification reloads the full list
 * and hands it to the adapter. Clearing goes through a confirmation dialog whose buttons are
 * ClearDialogConfirmListener and ClearDialogCancelListener.
 */
package com.fenmenix.mycall.app.activity.randomcall;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.adapter.CallRandomRecordsAdapter;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.CallRandomRecordsEntity;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class RandomCallRecordsActivity extends BaseActivity implements
        com.lidroid.xutils.DataObserver {
    private List<CallRandomRecordsEntity> records;
    ListView listView;
    private CallRandomRecordsAdapter adapter;

    /**
     * records is set to a fresh empty list first. If the user database is unavailable, or the
     * query fails or returns null, the screen shows an empty list rather than stale or null data.
     */
    private void loadRecords() {
        records = new ArrayList<CallRandomRecordsEntity>();

        com.lidroid.xutils.DbUtils dbUtil = DbHelper.getInstance().getUserDb();
        if (dbUtil != null) {
            try {
                List<CallRandomRecordsEntity> temp = dbUtil
                        .findAll(com.lidroid.xutils.db.sqlite.Selector
                                .from(CallRandomRecordsEntity.class)
                                .orderBy("callTime", true));

                if (temp != null) {
                    records = temp;
                }
            } catch (DbException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initListView() {
        listView = (ListView) findViewById(R.id.listview_call_records);
    }

    /**
     * Requires loadRecords and initListView to have run. The observer is registered only after the
     * adapter exists, because onDataChanged calls refreshAdapter on it.
     */
    private void setupAdapter() {
        adapter = new CallRandomRecordsAdapter(this, records, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RecordItemClickListener(this));
        DbHelper.getInstance().addObserver(this,
                CallRandomRecordsEntity.class);
    }

    /**
     * Must follow loadRecords, since the adapter is given only the list the records field holds at
     * that moment.
     */
    private void refreshAdapter() {
        adapter.setItems(records);
    }

    private void initTopBar() {
        TextView titleText = (TextView) findViewById(R.id.top_title);
        titleText.setText("碰碰通话记录");

        ImageView backButton = (ImageView) findViewById(R.id.top_btn_left);
        backButton.setOnClickListener(new FinishRecordsClickListener(this));
        backButton.setVisibility(View.VISIBLE);

        TextView confirmText = (TextView) findViewById(R.id.top_right_txt);
        confirmText.setBackgroundResource(R.drawable.top_bar_right_bg);
        confirmText.setVisibility(View.VISIBLE);
        confirmText.setText(R.string.topbar_clear);
        confirmText.setOnClickListener(new RecordsActionClickListener(
                this));
    }

    /**
     * This dialog can be dismissed by back or an outside tap, which leaves the records as they
     * are.
     */
    final void confirmClearAll() {
        AlertDialog.Builder builder = IUtil
                .createAlertDialogBuilder(this);
        builder.setTitle(R.string.setting_tishi);
        builder.setMessage(R.string.call_record_is_delete_all);
        builder.setNegativeButton(R.string.base_cancel,
                new ClearDialogCancelListener(this));
        builder.setPositiveButton(R.string.base_ok,
                new ClearDialogConfirmListener(this));
        AlertDialog clearDialog = builder.create();
        clearDialog.setCanceledOnTouchOutside(true);
        clearDialog.setCancelable(true);
        clearDialog.show();
    }

    /**
     * Reacts only to changes of the records entity. The operation type, property, value and row id
     * are ignored and the whole list is queried again, so a single insert and the clear-all delete
     * both end in a full reload.
     */
    @Override
    public void onDataChanged(DbHelper.DataNotifyOperation operaType,
                  Class<?> entityType, String property, Object value, int rowid) {
        if (entityType.equals(CallRandomRecordsEntity.class)) {
            loadRecords();
            refreshAdapter();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_random_records);
        loadRecords();
        initTopBar();
        initListView();
        setupAdapter();
    }
}
