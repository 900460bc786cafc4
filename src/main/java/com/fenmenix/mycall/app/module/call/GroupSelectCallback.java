/*
 * Argument-free action that CallManager's group-call methods hand to CallMoreHelper.startSelector.
 */
package com.fenmenix.mycall.app.module.call;

public interface GroupSelectCallback{
	void invoke();
}
