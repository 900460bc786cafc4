/*
 * Parses the reply to a praise action into a PraiseEntity. The header gives code, message, data
 * and extend, and the "data" object gives the message id, time, user id and praise type. Malformed
 * JSON is logged and returns null.
 */
package com.fenmenix.mycall.parser;

import android.text.TextUtils;
import android.util.Log;

import com.fenmenix.mycall.entity.PraiseEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  赞点赞返回解析
 */
public class PraiseParser extends BaseHandler {

	private PraiseEntity praise;

    @Override
    public Object parseBase(String jsonData) {

        if (!TextUtils.isEmpty(jsonData)) {
            praise = new PraiseEntity();

            JSONObject rootJson = null;
            try {
                rootJson = new JSONObject(jsonData);
            } catch (JSONException e) {
                Log.e("PraiseHandler", "Get PraiseEntity failed ! error : " + e.toString());
            }

            if (rootJson == null)
                return null;

            JSONObject header = (JSONObject) rootJson.opt("header");
            praise.setCode(header.optString("code"));
            praise.setMessage(header.optString("message"));
            praise.setData(header.optString("data", ""));
            praise.setExtend(header.optString("extend", ""));

            if (rootJson.has("data") && !rootJson.isNull("data")) {
                JSONObject dataJson = (JSONObject) rootJson.opt("data");
                praise.setMsgId(dataJson.optString("rmsgid"));
                // optLong returns 0 when createTime is missing or not numeric.
                praise.setCreateTime(dataJson.optLong("createTime"));
                String uid = dataJson.optString("uid");
                praise.setUid(uid);

                // A missing or non-numeric praiseType reads as -1 rather than 0.
                int type = dataJson.optInt("praiseType",-1);
                praise.setType(type);
            }

            return praise;
        }
        return null;
    }

}
