/*
 * Parses a news-feed list response into a NewsFeedListEntity. Each object in "data" is mapped with
 * the inherited parseNewsFeed and tagged with where it was loaded for. parseSocialCircle and
 * parseHomePage set a flag and then call parseList; the flags are only ever set to true, so they
 * stay on for later calls on the same instance. Malformed JSON is logged and returns null instead
 * of throwing.
 */
package com.fenmenix.mycall.parser;

import android.text.TextUtils;
import android.util.Log;

import com.fenmenix.mycall.entity.NewsFeedEntity;
import com.fenmenix.mycall.entity.NewsFeedListEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsFeedListParser extends BaseHandler {
    private NewsFeedListEntity newsFeedList;

    /**
     * Copied into each item as 1 or 0; both can be 1 once both entry methods have run on one
     * instance.
     */
    private boolean inSocialCircle = false;
    private boolean inHomePage = false;

    public Object parseList(String jsonData) {

        if (!TextUtils.isEmpty(jsonData)) {
            newsFeedList = new NewsFeedListEntity();
            JSONObject rootJson = null;
            try {
                rootJson = new JSONObject(jsonData);
            } catch (JSONException e) {
                Log.e("NewsFeedListHandler", "Get NewsFeedListEntity failed ! error : " + e.toString());
            }
            if (rootJson == null)
                return null;

            JSONObject header = (JSONObject) rootJson.opt("header");
            newsFeedList.setCode(header.optString("code"));
            newsFeedList.setMessage(header.optString("message"));
            // data and extend here are read from the header, not from the root keys parsed below.
            newsFeedList.setData(header.optString("data", ""));
            newsFeedList.setExtend(header.optString("extend", ""));

            if (rootJson.has("data") && !rootJson.isNull("data")) {
                JSONArray dataJsonArray = (JSONArray) rootJson.opt("data");
                for (int i = 0; i < dataJsonArray.length(); i++) {
                    NewsFeedEntity newsFeed = new NewsFeedEntity();

                    JSONObject newsFeedJson = null;
                    try {
                        // A JSONException from get is logged and that item skipped; the remaining
                        // items still load.
                        newsFeedJson = (JSONObject) dataJsonArray.get(i);
                    } catch (JSONException e) {
                        Log.w("NewsFeedListHandler", "Get NewsFeedListEntity<" + i + "> item failed ! error : " + e.toString());
                    }

                    if (newsFeedJson != null) {
                        parseNewsFeed(newsFeedJson, newsFeed);
                    } else
                        continue;

                    if (inSocialCircle) {
                        newsFeed.setIsInSocialCircle(1);
                    } else {
                        newsFeed.setIsInSocialCircle(0);
                    }
                    if (inHomePage) {
                        newsFeed.setIsInHomePage(1);
                    } else {
                        newsFeed.setIsInHomePage(0);
                    }

                    // New items start with both sync fields at 0.
                    newsFeed.setSyncState(0);
                    newsFeed.setSyncStatus(0);

                    newsFeedList.getNewsFeedList().add(newsFeed);
                }
            }

            if (rootJson.has("extend") && !rootJson.isNull("extend")) {
                JSONObject extendJson = rootJson.optJSONObject("extend");
                if (extendJson != null) {
                    // clearCache defaults to -1 when it is absent.
                    newsFeedList.setClearType(extendJson.optInt("clearCache", -1));
                    //删除列表
                    JSONArray delist = extendJson.optJSONArray("delMsgidList");
                    // The deletion array is null when missing or not an array; parseDeleteList
                    // receives it as is.
                    newsFeedList.setDelList(parseDeleteList(delist));
                }
            }
            return newsFeedList;
        }
        return null;
    }

    public Object parseSocialCircle(String jsonData){
        inSocialCircle = true;
        return parseList(jsonData);
    }

    public Object parseHomePage(String jsonData) {
        inHomePage = true;
        return parseList(jsonData);
    }
}
