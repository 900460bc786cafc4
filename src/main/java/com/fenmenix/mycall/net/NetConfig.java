package com.fenmenix.mycall.net;

/**
 * The name the request classes of this package use for ServerUrlConfig.
 */
public class NetConfig extends ServerUrlConfig {
}
