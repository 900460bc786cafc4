/*
 * Uploads one video: posts the record's local file as the multipart part data, with session
 * headers, while a listener turns bytes written into percentage updates, then parses the JSON
 * reply. On success it sends the first play key with tags and description to the save-video URL
 * and, when that returns status 0, marks the record succeeded and deletes it; a failed upload
 * instead saves the record as a draft with state 2.
 */
package com.fenmenix.mycall.app.activity.myvideo.net;

import android.content.Context;
import android.util.Log;

import com.fenmenix.mycall.app.MyCallApplication;
import com.fenmenix.mycall.app.activity.myvideo.MyVideoUrls;
import com.fenmenix.mycall.app.activity.myvideo.VideoUrls;
import com.fenmenix.mycall.app.activity.myvideo.entity.MyVideoUploadEntity;
import com.fenmenix.mycall.app.activity.myvideo.net.entity.response.MyVideoSavaVideo;
import com.fenmenix.mycall.net.HttpClientHelper;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.net.ServerUrlConfig;
import com.google.gson.Gson;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.util.EntityUtils;

public class UploadTask implements Runnable {
	private Context context;
	MyVideoUploadEntity entity;
	/**
	 * Set from the multipart content length before the request writes anything, since the progress
	 * listener divides by it.
	 */
	long totalLength;

	public UploadTask(Context context, MyVideoUploadEntity entity) {
		this.context = context;
		this.entity = entity;
	}

	protected void publishProgress(int progress) {
		// context must be the MyCallApplication instance; any other Context makes this cast throw
		// ClassCastException.
		MyCallApplication app = (MyCallApplication) context;
		app.post(new ProgressUpdateTask(this, progress));
	}

	@Override
	public void run() {
		HttpClient httpClient = new DefaultHttpClient();
		org.apache.http.protocol.HttpContext httpContext = new BasicHttpContext();
		HttpPost httpPost = new HttpPost(MyVideoUrls.uploadUrl);
		Map<String, String> map = HttpClientHelper.buildHeaders(ServerUrlConfig.buildSessionParams(context));
		if (map != null && map.size() > 0) {
			for (Map.Entry<String, String> entry : map.entrySet()) {
				httpPost.addHeader(entry.getKey(), entry.getValue());
			}
		}

		String responseString = null;
		try {
			// This local entity is the multipart body and shadows the field; after the try block,
			// entity means the upload record again.
			UploadProgressEntity entity = new UploadProgressEntity(new UploadTaskProgressListener(this));
			entity.addPart("data", new FileBody(new File(this.entity.getLocalPath())));
			this.totalLength = entity.getContentLength();
			httpPost.setEntity(entity);

			HttpResponse response = httpClient.execute(httpPost, httpContext);
			responseString = EntityUtils.toString(response.getEntity());

			Log.d("falcon", "upload file success--");
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("falcon", "-----" + e.getMessage());
		}

		// If the request threw, responseString is still null, Gson returns null for it, and
		// control falls to the draft branch.
		UploadResponse uploadResponse = new Gson().fromJson(responseString, UploadResponse.class);

		if (uploadResponse != null && uploadResponse.isSuccess()) {
			HttpRequest2 httpRequest = new HttpRequest2();
			Map<String, Object> params = ServerUrlConfig.buildSessionParams(context);
			// Only the first returned file is used; an empty files list would make get(0) throw.
			params.put("playKey", uploadResponse.getFiles().get(0).getPlayKey());
			params.put("tag", entity.getVideoTags());
			params.put("description", entity.getVideoDes());
			httpRequest.setParams(params);
			httpRequest.setMethod("post");
			httpRequest.setUrl(VideoUrls.saveVideoUrl);
			String[] result = HttpClientHelper.sendRequest(httpRequest);
			// result[0] is parsed as the status code, with 0 meaning the save succeeded.
			if (Integer.parseInt(result[0]) == 0) {
				@SuppressWarnings("unused")
				MyVideoSavaVideo savaVideo = new Gson().fromJson(result[1], MyVideoSavaVideo.class);
				try {
					// The state is set before deleting so a ProgressUpdateTask still waiting to
					// run sees SUCCEED and does not save the record back.
					entity.setUploadState(MyVideoUploadEntity.MYVIDEO_STATUS_SUCCEED);
					DbHelper.getInstance().getUserDb().delete(entity);
					Log.d("falcon", "save  data success--");
				} catch (DbException e) {
					e.printStackTrace();
				}
			} else {
				// Here the record is neither deleted nor moved to drafts.
				Log.d("falcon", "save  data failure--");
			}
		} else {
			try {
				entity.setShowInDraft(1);
				entity.setUploadState(2);
				DbHelper.getInstance().getUserDb().saveOrUpdate(entity);
				Log.d("falcon", "upload file failure--");
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}
}
