/*
 * Sends requests described by HttpRequest2 and returns a two-slot array: slot 0 holds a status
 * code as text and slot 1 holds the response body or a localized error message. The codes it sets
 * are 0 for HTTP 200, 1 for other exceptions, 2 for a connect timeout, 3 for a non-200 status and
 * 5 for a missing URL. sendRequest picks multipart upload when files are attached and a form POST
 * otherwise; doGet is called directly by RequestTask. Before sending, every path copies the
 * parameters and encrypts credential fields through CipherHelper. buildHeaders also derives an
 * authKey header from the unencrypted parameters.
 */
package com.fenmenix.mycall.net;

import android.content.Context;
import android.util.Log;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.common.tools.CipherHelper;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * 实现HTTP请求。
 * 
 */
public class HttpClientHelper {

	/**
	 * Used only to look up error-message strings, so setContext must be called before any request
	 * fails. RequestTask's constructor does this.
	 */
	private static Context appContext;

	/**
	 * 根据参数部分，生成请求的Token头部。
	 */
	public static Map<String, String> buildHeaders(Map<String, Object> requestParams) {
		// Returns null for null input and an empty map when phone or sessionid is missing.
		// Otherwise authKey is the encryption of "phone|sessionid"; for example, phone P and
		// sessionid S give encrypt("P|S"). The uid header is whatever uid holds, including null.
		Map<String, String> headers = null;
			if (requestParams == null) {
				return null;
			}
			headers = new HashMap<String, String>();
			// 设置authkey的验证
			if (requestParams.containsKey("phone") && requestParams.containsKey("sessionid")) {
				// Both values must be Strings; any other type throws ClassCastException here.
				String sessionToken = (String) requestParams.get("phone") + "|" + (String) requestParams.get("sessionid");
				headers.put("authKey", CipherHelper.encrypt(sessionToken));
				headers.put("uid", (String) requestParams.get("uid"));
			}
		return headers;
	}

	/**
	 * 上下文全局
	 */
	public static void setContext(Context context) {
		appContext = context;
	}

	/**
	 * 发起HTTP请求，有文件时上传文件，否则POST
	 */
	public static String[] sendRequest(HttpRequest2 request) {
		String[] ret = new String[2];
		// A null request, a null URL and an empty URL all give code 5 with an empty body, without
		// any network call.
		if (request == null || request.getUrl() == null || request.getUrl().equals("")) {
			ret[0] = String.valueOf(5);
			ret[1] = "";
			return ret;
		}
		FilePart[] fileParts = request.getFiles();
		// A null files array and an empty one both fall through to a plain form POST.
		if (fileParts != null && fileParts.length > 0) {
			ret = doUpload(request);
		} else {
			ret = doPost(request);
		}
		return ret;
	}

	/**
	 * 参数加密
	 */
	private static Map<String, Object> encodeParams(Map<String, Object> params) {
		// Works on a copy, so the caller's map keeps its plain values, which buildHeaders later
		// reads. When both phone and sessionid are present, they are replaced by a single authKey.
		// Otherwise each of phone, userPwd, oldPwd, newPwd and sessionid that is present is
		// encrypted under its own key. For example, {phone=P, sessionid=S, x=1} becomes
		// {authKey=enc("P|S"), x=1}.
		Map<String, Object> dest = null;
			if (params == null) {
				return null;
			}
			dest = new HashMap<String, Object>();
			dest.putAll(params);
			if (dest.containsKey("phone") && dest.containsKey("sessionid")) {
				// 加密字符串phone|sessionid
				String phoneEncode = CipherHelper.encrypt((String) dest.get("phone") + "|" + (String) dest.get("sessionid"));
				dest.remove("phone");
				dest.remove("sessionid");
				dest.put("authKey", phoneEncode);
			} else {
				if (dest.containsKey("phone")) {
					String phoneEncode = CipherHelper.encrypt((String) dest.get("phone"));
					dest.remove("phone");
					dest.put("phone", phoneEncode);
				}
				  if (dest.containsKey("userPwd")) {
						String pwdEncode = CipherHelper.encrypt((String) dest.get("userPwd"));
						dest.remove("userPwd");
						dest.put("userPwd", pwdEncode);
				  }
				  if (dest.containsKey("oldPwd")) {
						String pwdEncode = CipherHelper.encrypt((String) dest.get("oldPwd"));
						dest.remove("oldPwd");
						dest.put("oldPwd", pwdEncode);
				  }
				  if (dest.containsKey("newPwd")) {
						String pwdEncode = CipherHelper.encrypt((String) dest.get("newPwd"));
						dest.remove("newPwd");
						dest.put("newPwd", pwdEncode);
				  }
				  if (dest.containsKey("sessionid")) {
						String sessionidEncode = CipherHelper.encrypt((String) dest.get("sessionid"));
						dest.remove("sessionid");
						dest.put("sessionid", sessionidEncode);
					}
			}
		return dest;
	}

	/**
	 * 执行HTTP POST请求,返回响应结果
	 */
	public static String[] doPost(HttpRequest2 request) {
		String[] ret = new String[2];
		int actionId = request.getActionId();
		String url = request.getUrl();
		Log.d("httpdebug", "doPost  actionId = " + actionId);
		Log.d("httpdebug", "doPost  actionUrl = " + url);
		HttpPost post = new HttpPost(url);
		Map<String, Object> params;
		// Action id 124 uses encodeGetParams, which folds friendPhone into authKey as well and
		// leaves the other fields unencrypted.
		if(actionId==124){
			 params = encodeGetParams(request.getParams());
		}else{
			params = encodeParams(request.getParams());
		}
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		if (params != null) {
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				// 处理参数列表同一字段可能存在多个数值的情况
				if (entry.getValue() instanceof List) {
					List<?> value = (List<?>) entry.getValue();
					if (value != null && value.size() > 0) {
						for (int i = 0; i < value.size(); i++) {
							pairs.add(new BasicNameValuePair((String) entry.getKey(), String.valueOf(value.get(i))));
						}
					} else {
						pairs.add(new BasicNameValuePair((String) entry.getKey(), ""));
					}
				} else {
					// String.valueOf converts any other value, so Integer 0 becomes "0" and null
					// becomes "null".
					pairs.add(new BasicNameValuePair((String) entry.getKey(), String.valueOf(entry.getValue())));
				}
			}
		}
		// Headers come from the original parameters, because the encoded copy no longer holds
		// phone and sessionid.
		Map<String, String> headers = buildHeaders(request.getParams());
		if (headers != null && headers.size() > 0) {
			for (Map.Entry<String, String> entry : headers.entrySet()) {
				post.addHeader(entry.getKey().toString(), entry.getValue().toString());
			}
		}
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(pairs, HTTP.UTF_8);
			post.setEntity(entity);
			// Uses the shared client from MyCallHttpClient, whereas doGet builds a fresh client
			// for each call.
			HttpClient client = MyCallHttpClient.INSTANCE.getHttpClient();
			HttpResponse response = ((DefaultHttpClient) client).execute(post);
			// Only status 200 counts as success; any other status returns code 3 with a message
			// instead of the body.
			if (response.getStatusLine().getStatusCode() == 200) {
				ret[0] = String.valueOf(0);
				ret[1] = EntityUtils.toString(response.getEntity());
			} else {
				ret[0] = String.valueOf(3);
				ret[1] = appContext.getResources().getString(R.string.system_tips_network_errorcode);
			}
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
			ret[0] = String.valueOf(2);
			ret[1] = appContext.getResources().getString(R.string.system_tips_network_timeout);
		} catch (Exception e) {
			e.printStackTrace();
			ret[0] = String.valueOf(1);
			ret[1] = appContext.getResources().getString(R.string.system_tips_network_exception);
		}
		return ret;
	}
	
	/**
	 * 参数加密
	 */
	private static Map<String, Object> encodeGetParams(Map<String, Object> params) {
		// Rewrites only when phone, sessionid and friendPhone are all present, replacing them with
		// one authKey of "phone|sessionid|friendPhone". Otherwise it returns an unchanged copy
		// with no per-field encryption.
		Map<String, Object> dest = null;
			if (params == null) {
				return null;
			}
			dest = new HashMap<String, Object>();
			dest.putAll(params);
			if (dest.containsKey("phone") && dest.containsKey("sessionid") && dest.containsKey("friendPhone")) {
				// 加密字符串phone|sessionid|friendPhone
				String phoneEncode = CipherHelper.encrypt((String) dest.get("phone") + "|" + (String) dest.get("sessionid") + "|" + (String) dest.get("friendPhone"));
				dest.remove("phone");
				dest.remove("sessionid");
				dest.remove("friendPhone");
				dest.put("authKey", phoneEncode);
			} 
		return dest;
	}


	/**
	 * 执行HTTP Get请求，返回响应结果
	 */
	public static String[] doGet(HttpRequest2 request) {
		String[] ret = new String[2];
		int actionId = request.getActionId();
		String url = request.getUrl();
		Map<String, Object> params ;
		if(actionId==124){
			 params = encodeGetParams(request.getParams());
		}else{
			 params = encodeParams(request.getParams());
		}
		// Builds the query string by hand. For example, {a=1, b=[x,y]} gives url?a=1&b=x&b=y, with
		// key order following HashMap iteration. Values must be String or List<String>; anything
		// else throws ClassCastException here, outside the try block, so it reaches the caller.
		if (params != null && params.size() > 0) {
			url += "?";
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				if (entry.getValue() instanceof List) {
					List<String> values = (List<String>) entry.getValue();
					int size = values.size();
					for (int i = 0; i < size; i++) {
						url += entry.getKey() + "=" + URLEncoder.encode(values.get(i)) + "&";
					}
				} else {
					url += entry.getKey() + "=" + URLEncoder.encode((String) entry.getValue()) + "&";
				}
			}
			// Drops the single trailing "&" left after the last pair.
			if (url.endsWith("&")) {
				url = url.substring(0, url.lastIndexOf("&"));
			}
		}
		Map<String, String> headers = buildHeaders(request.getParams());
		DebugLog.logInfo("netdebug", "doGet  actionID = " + actionId);
		// 只记录不带参数的地址，避免认证信息写入日志
		DebugLog.logInfo("netdebug", "doGet  actionUrl = " + request.getUrl());
		HttpGet get = new HttpGet(url);
		try {
			if (headers != null && headers.size() > 0) {
				for (Map.Entry<String, String> entry : headers.entrySet()) {
					get.addHeader(entry.getKey(), entry.getValue());
				}
			}
			// Allows 20 seconds to connect. Only a connect timeout maps to code 2; other failures
			// map to code 1.
			DefaultHttpClient httpClient = new DefaultHttpClient();
			httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 20000);
			HttpResponse response = httpClient.execute(get);
			if (response.getStatusLine().getStatusCode() == 200) {
				ret[0] = String.valueOf(0);
				ret[1] = EntityUtils.toString(response.getEntity());
			} else {
				ret[0] = String.valueOf(3);
				// Appends the HTTP status to the message, for example "...(404)".
				ret[1] = appContext.getResources().getString(R.string.system_tips_network_errorcode) + "(" + response.getStatusLine().getStatusCode() + ")";
			}
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
			ret[0] = String.valueOf(2);
			ret[1] = appContext.getResources().getString(R.string.system_tips_network_timeout);
		} catch (Exception e) {
			e.printStackTrace();
			ret[0] = String.valueOf(1);
			// Unlike doPost, general failures here show the timeout message while keeping code 1.
			ret[1] = appContext.getResources().getString(R.string.system_tips_network_timeout);
		}
		return ret;
	}

	/**
	 * 以multipart形式执行HTTP POST请求上传文件,返回响应结果
	 */
	private static String[] doUpload(HttpRequest2 request) {
		String[] ret = new String[2];
		// The same boundary text must appear in the Content-Type header, before every part and in
		// the closing line; changing only one breaks the body the server parses.
		String BOUNDARY = "*****";
		int actionId = request.getActionId();
		String url = request.getUrl();
		Map<String, Object> params;
		if(actionId==124){
			 params = encodeGetParams(request.getParams());
		}else{
			 params = encodeParams(request.getParams());
		}
		FilePart[] fileParts = request.getFiles();
		try {
			DebugLog.logInfo("netdebug", "doPostForUploadFile  actionUrl = " + url);
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(20 * 1000);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Content-Type", "multipart/form-data" + "; boundary=" + BOUNDARY);
			StringBuilder sb = new StringBuilder();
			// Each text field is written as a boundary line, a Content-Disposition line, a blank
			// line and then the value's toString, followed by CRLF.
			if (params != null) {
				for (Map.Entry<String, Object> entry : params.entrySet()) {
					sb.append("--");
					sb.append(BOUNDARY);
					sb.append("\r\n");
					sb.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n");
					sb.append(entry.getValue());
					sb.append("\r\n");
				}
			}
			DataOutputStream dosOut = new DataOutputStream(conn.getOutputStream());
			// getBytes uses the platform default charset, while the header claims UTF-8.
			dosOut.write(sb.toString().getBytes());
			// 发送文件数据
			if (fileParts != null && fileParts.length > 0) {
				for (FilePart fileValue : fileParts) {
					StringBuilder split = new StringBuilder();
					split.append("--");
					split.append(BOUNDARY);

					split.append("\r\n");

					split.append("Content-Disposition: " + "form-data;" + "name=\"" + fileValue.getFileName() + "\";" + "filename=\"" + fileValue.getFieldName() + "\"");
					split.append("\r\n");
					split.append("Content-Type: " + fileValue.getContentType() + "\r\n\r\n");

					dosOut.write(split.toString().getBytes());

					// A stream, when present, is copied in 1 KB chunks and then closed; only
					// without a stream are the in-memory bytes written.
					if (fileValue.getStream() != null) {
						byte[] buffer = new byte[1024];
						int len = 0;
						while ((len = fileValue.getStream().read(buffer)) != -1) {
							dosOut.write(buffer, 0, len);
						}
						fileValue.getStream().close();
					} else {
						dosOut.write(fileValue.getData(), 0, fileValue.getData().length);
					}

					dosOut.write("\r\n".getBytes());
				}

			}
			// The closing delimiter is the boundary with a trailing "--"; without it the multipart
			// body is incomplete.
			byte[] end_data = ("--" + BOUNDARY + "--" + "\r\n").getBytes(); // 定义最后数据分隔线
			dosOut.write(end_data);
			dosOut.flush();
			// Reading the response code sends the buffered body. Response lines are joined with no
			// separator, so line breaks in the reply are lost.
			if (conn.getResponseCode() == 200) {
				StringBuilder result = new StringBuilder();
				BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
				String line = null;
				while ((line = in.readLine()) != null) {
					result.append(line);
				}
				in.close();
				dosOut.close();
				conn.disconnect();
				ret[0] = String.valueOf(0);
				ret[1] = result.toString();
			} else {
				ret[0] = String.valueOf(3);
				ret[1] = appContext.getResources().getString(R.string.system_tips_network_errorcode);
			}
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
			ret[0] = String.valueOf(2);
			ret[1] = appContext.getResources().getString(R.string.system_tips_network_timeout);
		} catch (Exception e) {
			e.printStackTrace();
			ret[0] = String.valueOf(1);
			ret[1] = appContext.getResources().getString(R.string.system_tips_network_exception);
		}
		return ret;
	}
}
