/*
 * Describes one API call for RequestTask and HttpClientHelper: URL, parameters, optional files,
 * method and an action id. RequestTask sends it through doGet only when method is exactly "get";
 * every other value goes through sendRequest, which chooses multipart when files are attached.
 */
package com.fenmenix.mycall.net;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 客户端请求对象。
 */
public class HttpRequest2 {

    /**
     * Compared case-sensitively with "get" by RequestTask, so "GET" is sent as a POST.
     */
    private String method = "post";

    private String url;

    private Map<String, Object> params = new HashMap<String, Object>();

    private Map<String, Object> extras = new HashMap<String, Object>();

    private Map<String, Object> headers = new HashMap<String, Object>();

    /**
     * Null or empty means a form POST; at least one part makes HttpClientHelper send multipart.
     */
    private FilePart[] files;

    /**
     * Passed to ResponseParser to choose how the reply is parsed; the value 124 also switches
     * HttpClientHelper to encodeGetParams.
     */
    private int actionId;

    public int getActionId() {
        return actionId;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    /** setActionId under the name GroupNetRequestUtils uses. */
    public void setRequestId(int requestId) {
        setActionId(requestId);
    }

    /** setActionId under the name SettingDetailActivity uses. */
    public void setApiCode(int apiCode) {
        setActionId(apiCode);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Stores the caller's map itself, replacing the default empty map. A null map means no
     * parameters are sent.
     */
    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    /**
     * Calling it with no arguments stores an empty array, which counts as no files.
     */
    public void setFiles(FilePart... files) {
        this.files = files;
    }

    public String getUrl() {
        return url;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public FilePart[] getFiles() {
        return files;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, Object> getHeaders() {
        return headers;
    }

}
