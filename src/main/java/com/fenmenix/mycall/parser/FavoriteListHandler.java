/*
 * Parses a favourites listing into a FavoriteListEntity, overriding the base parser. Header code,
 * message, data and extend fill the common fields, then each object in the top-level data array
 * becomes a FavoriteEntity appended in order. Malformed JSON yields null instead of an exception.
 */
package com.fenmenix.mycall.parser;

import android.text.TextUtils;
import android.util.Log;

import com.fenmenix.mycall.entity.FavoriteEntity;
import com.fenmenix.mycall.entity.FavoriteListEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteListHandler extends BaseHandler {

	private FavoriteListEntity entity;

	@Override
	public Object parseBase(String jsonStr) {
		if (!TextUtils.isEmpty(jsonStr)) {
			entity = new FavoriteListEntity();
			JSONObject json = null;
			try {
				json = new JSONObject(jsonStr);
			} catch (JSONException e) {
				Log.e("FavoriteListHandler", "Get FavoriteListEntity failed ! error : "+e.toString());
			}
			if (json == null) {
				return null;
			}
			
			// 获得header
			JSONObject jHead = (JSONObject) json.opt("header");
			entity.setCode(jHead.optString("code"));// 错误码
			entity.setMessage(jHead.optString("message"));// 消息内容
			
			// data and extend are read from the header, not the top level, defaulting to empty
			// strings.
			entity.setData(jHead.optString("data", ""));
			entity.setExtend(jHead.optString("extend",""));

			if (json.has("data") && !json.isNull("data")) {
				// data块有数据
				  JSONArray jlist = (JSONArray) json.opt("data");
				  for (int i=0; i<jlist.length(); i++) {
					  FavoriteEntity favoriteEntity = new FavoriteEntity();
					  JSONObject jsonfaceMarket = null;
					// An element that cannot be read is logged and skipped, so the list may be
					// shorter than the array.
					try {
						jsonfaceMarket = (JSONObject) jlist.get(i);
					} catch (JSONException e) {
						Log.w("FavoriteListHandler", "Get FavoriteListEntity<"+i
									+ "> item failed ! error : " + e.toString());
						continue;
					}
					if (jsonfaceMarket != null) {
						  String tmp_uid = jsonfaceMarket.optString("uid");
						  favoriteEntity.setUid(tmp_uid);
						  // A missing favLocalTag is generated from the uid and the current time
						  // in milliseconds, e.g. uid "42" at time 1000 gives "42_1000".
						  favoriteEntity.setFavoriteTag(jsonfaceMarket.optString("favLocalTag", 
								  tmp_uid + "_" + System.currentTimeMillis()));
						  favoriteEntity.setFavoriteId(jsonfaceMarket.optString("favid"));
						  favoriteEntity.setSrcType(jsonfaceMarket.optInt("type", 0));
						  favoriteEntity.setMsgid(jsonfaceMarket.optString("rmsgid"));
						  favoriteEntity.setRuid(jsonfaceMarket.optString("ruid"));
						  favoriteEntity.setRname(jsonfaceMarket.optString("rname",""));
						  favoriteEntity.setRheadPic(jsonfaceMarket.optString("rheadPic",""));
						  // msgCreateTime feeds the entity's create time and createTime feeds its
						  // favourite time; both default to the parse time.
						  favoriteEntity.setCreateTime(jsonfaceMarket.optLong("msgCreateTime", System.currentTimeMillis()));
						  favoriteEntity.setFavoriteTime(jsonfaceMarket.optLong("createTime", System.currentTimeMillis()));
						  favoriteEntity.setFlagAndContent(jsonfaceMarket.optString("favoriteFlag",""),
								  jsonfaceMarket.optString("content", ""));
						  // Every freshly parsed item starts with sync state, sync status and
						  // retry count at 0.
						  favoriteEntity.setSyncState(0);
						  favoriteEntity.setSyncStatus(0);
						  favoriteEntity.setRetryCounts(0);
							  
						  entity.getFavoriteEntityList().add(favoriteEntity);
					  }
				  }
			}
			return entity;

		}
		return null;
	}
}
