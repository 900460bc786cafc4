/*
 * Comment (evaluation) endpoint URLs, each built once, when the class loads, by appending a path
 * to MyVideoUrls.apiBaseUrl.
 */
package com.fenmenix.mycall.app.activity.myvideo;

public class EvaluationUrls {
    public static String saveEvaluationUrl = MyVideoUrls.apiBaseUrl + "/evaluation/saveEvaluation";
    public static String findVideoEvaluationUrl = MyVideoUrls.apiBaseUrl + "/evaluation/findVideoEvaluationList";
    public static String findEvaluationListUrl = MyVideoUrls.apiBaseUrl + "/evaluation/findEvaluationList";
}
