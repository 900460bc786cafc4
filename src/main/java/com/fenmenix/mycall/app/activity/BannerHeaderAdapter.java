/*
 * Builds the pages of the face market banner. Each page inflates an item layout and loads the
 * image for its logo string through the cached image loader. It also attaches a click listener
 * that carries the same string, so a tap can find the matching market entry.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.adapter.FacePagerAdapter;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.common.tools.FaceHelper;

import java.util.List;

class BannerHeaderAdapter extends FacePagerAdapter<String> {

    final FaceMarketActivity activity;

    public BannerHeaderAdapter(FaceMarketActivity activity, Context context, List data, int maxItem,
                               int headItem) {
        super(context, data, maxItem, headItem);
        this.activity = activity;
    }

    @Override
    public Object createItem(ViewGroup container, String data, int position) {// 加载的条目项
        View item = null;
        ImageView imageView = null;

        item = View.inflate(activity, R.layout.face_market_header_item, null);
        imageView = (ImageView) item.findViewById(R.id.imageView_face_market_header_item);
        // The string passed in is a logo key, which the helper turns into a full URL before
        // loading.
        CacheImageLoader.getInstance(context).loadImage(imageView,
                FaceHelper.getFaceIconUrl(data));
        item.setOnClickListener(new BannerItemClickListener(this, data));
        container.addView(item);
        return item;
    }
}
