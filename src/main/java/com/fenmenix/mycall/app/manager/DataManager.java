package com.fenmenix.mycall.app.manager;

/**
 * The name TabsActivity uses for MessageManager.
 */
public class DataManager extends MessageManager {
}
