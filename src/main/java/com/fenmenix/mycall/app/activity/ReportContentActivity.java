/*
 * Lets the user report the account passed in the "mid" intent extra by choosing one of five
 * reasons. Tapping a row shows only that row's check image and stores its index in selectPosition.
 * Send passes the index and the matching text from the user_reportlist array to
 * getContactManager().reportUser. onNetResult handles the reply. A response whose code is "200"
 * switches the screen to a thank-you state (showSuc = 1), in which send closes the screen and
 * cancel does nothing.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.entity.BaseEntity;
import com.fenmenix.mycall.net.HttpRequest2;

public class ReportContentActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout topbar;
	private TextView topTextTitle;
	private TextView topTextLeft;
	private TextView topTextRight;

	/**
	 * Check-mark images, one per reason row; only the selected one is visible.
	 */
	private ImageView tv_one, tv_two, tv_three, tv_four, tv_five;
	/**
	 * Reason texts, loaded in onCreate. submit indexes them with selectPosition 0–4, so the array
	 * needs at least five entries.
	 */
	private String[] userReport = null;
	/**
	 * 0 before a successful report, 1 afterwards; this changes what both top-bar buttons do.
	 */
	private int showSuc;
	/**
	 * -1 means no reason chosen yet; send does nothing until a row is tapped.
	 */
	private int selectPosition = -1;

	private ScrollView scrollView1;
	private RelativeLayout layout_report_ok;
	private String mid;

	private void isThemeChanged() {
		// Resets the success state and binds the five reason rows and the target id read from the
		// intent.
		showSuc = 0;
		RelativeLayout layout_one = (RelativeLayout) findViewById(R.id.layout_one);

		RelativeLayout layout_two = (RelativeLayout) findViewById(R.id.layout_two);

		RelativeLayout layout_three = (RelativeLayout) findViewById(R.id.layout_three);

		RelativeLayout layout_four = (RelativeLayout) findViewById(R.id.layout_four);

		RelativeLayout layout_five = (RelativeLayout) findViewById(R.id.layout_five);

		tv_one = (ImageView) findViewById(R.id.tv_one);
		tv_two = (ImageView) findViewById(R.id.tv_two);
		tv_three = (ImageView) findViewById(R.id.tv_three);
		tv_four = (ImageView) findViewById(R.id.tv_four);
		tv_five = (ImageView) findViewById(R.id.tv_five);

		layout_one.setOnClickListener(this);
		layout_two.setOnClickListener(this);
		layout_three.setOnClickListener(this);
		layout_four.setOnClickListener(this);
		layout_five.setOnClickListener(this);
		
		mid = getIntent().getStringExtra("mid");
		
		scrollView1 = (ScrollView) findViewById(R.id.scrollView1);
		layout_report_ok = (RelativeLayout) findViewById(R.id.layout_report_ok);

	}

	private void initTopBar() {
		topbar = (RelativeLayout) findViewById(R.id.topbar);
		
		topTextTitle = (TextView) topbar.findViewById(R.id.top_title);
		
		topTextLeft = (TextView) topbar.findViewById(R.id.top_left_txt);
		topTextRight = (TextView) topbar.findViewById(R.id.top_right_txt);

		topTextTitle.setText(R.string.topbar_report);

		topTextLeft.setVisibility(View.VISIBLE);
		topTextLeft.setText(R.string.base_cancel);
		topTextLeft.setOnClickListener(this);

		topTextRight.setVisibility(View.VISIBLE);
		topTextRight.setText(R.string.send);
		topTextRight.setOnClickListener(this);
		topTextRight.setBackgroundResource(R.drawable.top_bar_right_bg);
		// Send starts out grey; selecting a row switches it to the white_to_grey colour.
		topTextRight.setTextColor(0xff656363);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_content);
		// Loaded before any click can call submit, which reads it.
		userReport = getResources().getStringArray(R.array.user_reportlist);
		initTopBar();
		isThemeChanged();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.top_right_txt:
			// The else belongs to the inner if. With a reason selected, send submits before
			// success and finishes after it. With none selected, it is ignored.
			if (selectPosition > -1)
				if(showSuc == 0)
					submit();
				else
					finish();
			break;
		case R.id.top_left_txt:
			// Cancel works only before success; afterwards its text is cleared and taps are
			// ignored.
			if(showSuc == 0)
				finish();
			break;
		case R.id.layout_one:
			// Each row case shows its own check, hides the other four, records its index and
			// recolours the send button.
			tv_one.setVisibility(View.VISIBLE);
			tv_two.setVisibility(View.INVISIBLE);
			tv_three.setVisibility(View.INVISIBLE);
			tv_four.setVisibility(View.INVISIBLE);
			tv_five.setVisibility(View.INVISIBLE);

			selectPosition = 0;

			topTextRight
					.setTextColor(getResources().getColor(R.color.white_to_grey));
			break;
		case R.id.layout_two:
			tv_one.setVisibility(View.INVISIBLE);
			tv_two.setVisibility(View.VISIBLE);
			tv_three.setVisibility(View.INVISIBLE);
			tv_four.setVisibility(View.INVISIBLE);
			tv_five.setVisibility(View.INVISIBLE);

			selectPosition = 1;
			topTextRight
					.setTextColor(getResources().getColor(R.color.white_to_grey));
			break;
		case R.id.layout_three:
			tv_one.setVisibility(View.INVISIBLE);
			tv_two.setVisibility(View.INVISIBLE);
			tv_three.setVisibility(View.VISIBLE);
			tv_four.setVisibility(View.INVISIBLE);
			tv_five.setVisibility(View.INVISIBLE);

			selectPosition = 2;
			topTextRight
					.setTextColor(getResources().getColor(R.color.white_to_grey));
			break;
		case R.id.layout_four:
			tv_one.setVisibility(View.INVISIBLE);
			tv_two.setVisibility(View.INVISIBLE);
			tv_three.setVisibility(View.INVISIBLE);
			tv_four.setVisibility(View.VISIBLE);
			tv_five.setVisibility(View.INVISIBLE);

			selectPosition = 3;
			topTextRight
					.setTextColor(getResources().getColor(R.color.white_to_grey));
			break;
		case R.id.layout_five:
			tv_one.setVisibility(View.INVISIBLE);
			tv_two.setVisibility(View.INVISIBLE);
			tv_three.setVisibility(View.INVISIBLE);
			tv_four.setVisibility(View.INVISIBLE);
			tv_five.setVisibility(View.VISIBLE);

			selectPosition = 4;
			topTextRight
					.setTextColor(getResources().getColor(R.color.white_to_grey));
			break;

		}

	}

	private void submit() {
		// The onClick guard keeps selectPosition between 0 and 4, so the array lookup stays in
		// range.
		getContactManager().reportUser(mid, selectPosition, userReport[selectPosition]);
	}

	@Override
	public void onNetResult(int seq, int event_type, HttpRequest2 req,
			Object resp, int errorCode, int httpStatusCode, Object errorMessage) {
		// Only event_type 0 with a non-null response is examined. Any other outcome leaves the
		// form in place so the user can send again.
		if (event_type == 0) {
			if (resp != null) {
				BaseEntity entity = (BaseEntity) resp;
				// The response code is compared as a string, ignoring case.
				if (entity.getCode().equalsIgnoreCase("200")) {
					topTextLeft.setText("");
					topTextTitle.setText(R.string.userreport_thanks);
					topTextRight.setText(R.string.done);

					scrollView1.setVisibility(View.GONE);
					layout_report_ok.setVisibility(View.VISIBLE);
					
					showSuc = 1;
				}
			}
		}
	}
	
}
