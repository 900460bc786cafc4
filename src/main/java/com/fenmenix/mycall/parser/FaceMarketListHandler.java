/*
 * Parses a face-market listing response into a FaceMarketListEntity, reading code and message from
 * the header and turning each element of the data array into a FaceMarketEntity appended in array
 * order. Missing numeric fields become 0 and missing strings become empty. A new list entity is
 * created per call and kept in the entity field.
 */
package com.fenmenix.mycall.parser;

import android.text.TextUtils;

import com.fenmenix.mycall.entity.FaceMarketEntity;
import com.fenmenix.mycall.entity.FaceMarketListEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaceMarketListHandler {

	private FaceMarketListEntity entity;

	/**
	 * Returns null for a null or empty body. There is no per-element skipping: any JSONException,
	 * from the body or from reading an element, propagates to the caller and fails the whole
	 * parse.
	 */
	public Object parse(String body) throws JSONException {
		if (!TextUtils.isEmpty(body)) {
			entity = new FaceMarketListEntity();

			// 获得所有
			JSONObject json = new JSONObject(body);
			// 获得header
			JSONObject jHead = (JSONObject) json.opt("header");

			entity.setCode(jHead.optString("code"));// 错误码
			entity.setMessage(jHead.optString("message"));// 消息内容

			if (json.has("data") && !json.isNull("data")) {
				
				//data块有数据
				JSONArray jlist = (JSONArray) json.opt("data");
				for (int i = 0; i < jlist.length(); i++) {

					FaceMarketEntity faceMarketEntity = new FaceMarketEntity();

					JSONObject jsonfaceMarket = (JSONObject) jlist.get(i);						
					
					faceMarketEntity.setName(jsonfaceMarket.optString("name")); // 名称
					faceMarketEntity.setDesc(jsonfaceMarket.optString("desc")); // 描述信息
					faceMarketEntity.setPrice(jsonfaceMarket.optInt("price")); // 价格
					faceMarketEntity.setMiniLogo(jsonfaceMarket.optString("miniLogo")); // 缩略图片链接地址
					faceMarketEntity.setBgLogo(jsonfaceMarket.optString("bgLogo")); // 大图链接地址
					faceMarketEntity.setPreviewLogo(jsonfaceMarket.optString("previewLogo")); // 预览图链接地址
					faceMarketEntity.setZipFileid(jsonfaceMarket.optString("zipFileid")); // 压缩包文件id
					faceMarketEntity.setZipSize(jsonfaceMarket.optInt("zipSize")); // 压缩包大小
					faceMarketEntity.setTag(jsonfaceMarket.optString("tag")); // tag标签
					faceMarketEntity.setFeeType(jsonfaceMarket.optInt("feeType")); // 收费类型
					// Start and end dates are read as longs and default to 0 when absent.
					faceMarketEntity.setXmStartDate(jsonfaceMarket.optLong("xmStartDate")); // 活动开始时间
					faceMarketEntity.setXmEndDate(jsonfaceMarket.optLong("xmEndDate")); // 活动结束时间
					faceMarketEntity.setAuthorid(jsonfaceMarket.optInt("authorid")); // 作者id
					faceMarketEntity.setAuthorName(jsonfaceMarket.optString("authorName")); // 作者名字
					faceMarketEntity.setCommend(jsonfaceMarket.optInt("commend")); // 是否是推荐榜单
					faceMarketEntity.setStatus(jsonfaceMarket.optInt("status")); // 状态
					faceMarketEntity.setCopyright(jsonfaceMarket.optString("copyright")); // 版权信息
					faceMarketEntity.setCreateTime(jsonfaceMarket.optLong("createTime")); // 创建时间
					faceMarketEntity.setUpdateTime(jsonfaceMarket.optLong("updateTime")); // 更新时间
					faceMarketEntity.setSort(jsonfaceMarket.optInt("sort")); // 排序
					
					// Items are appended to the list the entity supplies, so the result keeps
					// server order.
					entity.getFaceMarketList().add(faceMarketEntity);
				}
			}
			return entity;
		}
		return null;
	}
}
