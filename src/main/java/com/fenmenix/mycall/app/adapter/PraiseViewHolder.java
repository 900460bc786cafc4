/*
 * Caches the head picture view of one praise cell.
 */
package com.fenmenix.mycall.app.adapter;

import com.fenmenix.mycall.widget.HeadView;

class PraiseViewHolder {
    HeadView headView;
}
