/*
 * Holds a contact search row's views; title rows fill only title, contact rows the rest.
 */
package com.fenmenix.mycall.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ContactSearchHolder {
	
	ImageView icon;
	
	TextView nick;
	
	TextView sign;
	
	TextView title;
	
	TextView arrow;
}
