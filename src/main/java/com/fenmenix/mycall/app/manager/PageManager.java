package com.fenmenix.mycall.app.manager;

/**
 * The name TabsActivity uses for ActivityStack.
 */
public class PageManager extends ActivityStack {
}
