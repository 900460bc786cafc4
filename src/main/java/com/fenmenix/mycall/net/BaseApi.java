package com.fenmenix.mycall.net;

/**
 * base api
 *
 */
public class BaseApi {
}
