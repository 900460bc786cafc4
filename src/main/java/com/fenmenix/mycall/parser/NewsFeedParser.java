/*
 * Parses a single news-feed response into a NewsFeedEntity in three steps: header values first,
 * then the "data" object through the inherited parseNewsFeed, then a fallback message tag.
 * Malformed JSON is logged and gives null, as does blank input.
 */
package com.fenmenix.mycall.parser;

import android.text.TextUtils;
import android.util.Log;

import com.fenmenix.mycall.entity.NewsFeedEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单信息相应解析
 */
public class NewsFeedParser extends BaseHandler {

	private NewsFeedEntity newsFeed;

    @Override
    public Object parseBase(String jsonData) {

        if (!TextUtils.isEmpty(jsonData)) {
			newsFeed = new NewsFeedEntity();
			JSONObject rootJson = null;
            try {
                rootJson = new JSONObject(jsonData);
            } catch (JSONException e) {
                Log.e("NewsFeedListHandler", "Get NewsFeedListEntity failed ! error : " + e.toString());
            }

            if (rootJson == null)
                return null;

			JSONObject header = (JSONObject) rootJson.opt("header");
			newsFeed.setCode(header.optString("code"));
			newsFeed.setMessage(header.optString("message"));
			newsFeed.setData(header.optString("data", ""));
			newsFeed.setExtend(header.optString("extend", ""));

			if (rootJson.has("data") && !rootJson.isNull("data")) {
				// data must be a JSON object here; the cast fails for an array.
				JSONObject dataJson = (JSONObject) rootJson.opt("data");
				parseNewsFeed(dataJson, newsFeed);
			}

            if (rootJson.has("extend") && !rootJson.isNull("extend")) {
                // The root extend text becomes msgTag only if parseNewsFeed left it empty, so a
                // tag read from data wins.
                if (TextUtils.isEmpty(newsFeed.getMsgTag())) {
                    newsFeed.setMsgTag(rootJson.optString("extend", ""));
                }
            }

			return newsFeed;
		}
		return null;
    }

}
