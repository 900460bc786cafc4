/*
 * Builds a test screen in code: a ScrollView holding a vertical LinearLayout, with a TextView for
 * results and one button placed above it. Clicks on the button go to MyCallTestClickListener, and
 * any data arriving in onNetResult is shown as text in the TextView.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;
import com.fenmenix.mycall.net.HttpRequest2;

/**
 * userInfo is read from UserInfoPrefs in onCreate, before the views are built.
 */
public class MyCallTestActivity extends BaseActivity {
    UserSimpleteInfoEntity userInfo;
    private LinearLayout buttonContainer;
    private TextView resultText;
    @Override
    public void onNetResult(int netState, int resultType,
                            HttpRequest2 request, Object data, int requestCode,
                            int responseCode, Object any) {
        super.onNetResult(netState, resultType, request, data, requestCode,
                responseCode, any);
        // String concatenation shows a null result as the text null rather than throwing.
        resultText.setText(""+data);

    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Inserts the button at index 0, so it appears above the result TextView added earlier.
     */
    private void isThemeChanged() {
        Button button = new Button(this);
        button.setText("SocialCircle");
        buttonContainer.addView(button , 0);
        button.setOnClickListener(new MyCallTestClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scrollView = new ScrollView(this);
        setContentView(scrollView);

        userInfo = UserInfoPrefs.getSimpleUserInfo(this);

        buttonContainer = new LinearLayout(this);
        scrollView.addView(buttonContainer);
        buttonContainer.setOrientation(LinearLayout.VERTICAL);
        buttonContainer.setLayoutParams(new ScrollView.LayoutParams(ScrollView.LayoutParams.MATCH_PARENT, ScrollView.LayoutParams.MATCH_PARENT));

        resultText = new TextView(this);
        buttonContainer.addView(resultText);
        // Must come after buttonContainer is created, since the button is added to it.
        isThemeChanged();

    }

    @Override
    protected void onDestroy() {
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
}
