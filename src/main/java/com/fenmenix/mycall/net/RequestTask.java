/*
 * Runs one HttpRequest2 off the UI thread and delivers the outcome to an ApiCallback. The
 * constructor also hands the context to HttpClientHelper for its error messages. doRequest sends
 * the request, parses the body on code 0 and inspects the BaseEntity code: 453 marks the session
 * bad and 454 logs the user out. onPostExecute then either calls the callback and tells
 * retryListener to move on, or passes this task to retryListener.onEnqueue when the session was
 * bad.
 */
package com.fenmenix.mycall.net;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.common.tools.LoginUtil;
import com.fenmenix.mycall.entity.BaseEntity;
import com.fenmenix.mycall.net.dispatch.ResponseParser;

/**
 * 异步执行http请求
 * 
 */
public class RequestTask extends AsyncTask<HttpRequest2, Integer, Object> {

	private Context context;

	private ApiCallback callback;

	private HttpRequest2 request;

	private ResponseParser parser;

	/**
	 * Set on the worker thread and read in onPostExecute for the status code; AsyncTask makes
	 * background writes visible to onPostExecute.
	 */
	private String[] result;

	/**
	 * Starts true and is set false only by a 453 reply, which is the only case where the callback
	 * is skipped.
	 */
	private boolean sessionOk = true;
	
	private TaskListener retryListener;

	public RequestTask(Context context, ApiCallback callback, HttpRequest2 request) {
		this.context = context;
		this.callback = callback;
		HttpClientHelper.setContext(context);
		parser = new ResponseParser();
		this.request = request;
	}


	protected Object doRequest(HttpRequest2... params) {
		Object parseResult = null;
		if (request == null) {
			if (retryListener != null) {
				retryListener.onNext();
			}

		}

		// Only an exact "get" uses doGet; everything else goes through sendRequest, which picks
		// form POST or multipart.
		if (request.getMethod().equals("get")) {
			result = HttpClientHelper.doGet(request);
		} else {
			result = HttpClientHelper.sendRequest(request);
		}
		// Code 0 means HTTP 200, so only then is the body parsed into an entity.
		if (Integer.parseInt(result[0]) == 0) {
			parseResult = parser.parseResponse(request.getActionId(), result[1]);

			try {
				// A parse result that is not a BaseEntity, or a null code, throws and is caught
				// here, leaving sessionOk unchanged.
				BaseEntity base = (BaseEntity) parseResult;

				// 服务端返回453时标记会话无效，稍后重新排队
				if (base.getCode().equals(String.valueOf(453))) {
					sessionOk = false;
				}
				// 强制下线通知
				else if (base.getCode().equals(String.valueOf(454))){
					// A 454 reply logs out but keeps sessionOk true, so the callback still
					// receives the result.
					LoginUtil.logOut(context,true);
					sessionOk = true;
				} else {
					sessionOk = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// On failure the caller gets the error message text in place of a parsed entity.
			parseResult = result[1];

			DebugLog.logInfo("netdebug", "actionId = " + request.getActionId() + " parseResult = " + parseResult);

			sessionOk = true;
		}

		Log.d("netdebug", "isSessionOK = " + sessionOk);

		return parseResult;
	}

	/**
	 * 开始异步执行
	 */
	public void start() {
		// Runs with no arguments because doRequest uses the request field. An AsyncTask instance
		// can be executed only once.
		execute();
	}

	public void setRetryListener(TaskListener retryListener) {
		this.retryListener = retryListener;
	}

	protected void updateProgress(Integer... values) {

		super.onProgressUpdate(values);
	}

	public HttpRequest2 getRequest() {
		return request;
	}

	public ApiCallback getCallback() {
		return callback;
	}

	public Context getContext() {
		return context;
	}

	@Override
	protected Object doInBackground(HttpRequest2... params) {
		return doRequest(params);
	}

	@Override
	protected void onPostExecute(Object result) {

		// For example, a 453 reply skips the callback and calls onEnqueue(this); any other reply
		// calls the callback with the parsed status code and then onNext.
		if (sessionOk) {
			callback.callBack(Integer.valueOf(this.result[0]), request, result);
			if (retryListener != null) {
				retryListener.onNext();
			}
		} else {
			if (retryListener != null) {
				retryListener.onEnqueue(this);
			}
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		updateProgress(values);
	}

}
