/*
 * Shows a title bar and one list filled by CountryListAdapter; row taps go to
 * CountryItemClickListener and the back button finishes the screen. isThemeChanged finds the list,
 * so it must run before initAdapter, as onCreate orders them.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.adapter.CountryListAdapter;

public class CountryActivity extends BaseActivity implements View.OnClickListener {

	private ListView countryList;
	CountryListAdapter countryAdapter;

	/**
	 * Sets the title, back button and item listener, and assigns countryList, which initAdapter
	 * needs non-null.
	 */
	private void isThemeChanged() {
		TextView title = (TextView) findViewById(R.id.top_title);
		title.setText(getResources().getString(
				R.string.topbar_select_country_area));
		title.setVisibility(View.VISIBLE);
		ImageView back = (ImageView) findViewById(R.id.top_btn_left);
		back.setBackgroundResource(R.drawable.theme_icon_topbar_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		countryList = (ListView) findViewById(R.id.lst_data);
		countryList
				.setOnItemClickListener(new CountryItemClickListener(this));
	}

	private void initAdapter() {
		countryAdapter = new CountryListAdapter(this);
		countryList.setAdapter(countryAdapter);
	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled; other ids are ignored.
		switch (v.getId()) {
		case R.id.top_btn_left:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_country);
		isThemeChanged();
		initAdapter();
	}
}
