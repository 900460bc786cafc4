/*
 * Shows the head pictures of people who praised an item. setPraises copies entries into the
 * adapter's own list and notifies observers. getView resolves each PraiseEntity to a user through
 * getPerson, passing the user info read from UserInfoPrefs at construction, then loads that user's
 * small head picture. The user entity and URL are stored as tags on the row and on the head view,
 * so code holding either view can get them back.
 */
package com.fenmenix.mycall.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.app.module.cache.ImageOptions;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.PraiseEntity;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;
import com.fenmenix.mycall.widget.HeadView;

import java.util.ArrayList;

public class PraiseAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<PraiseEntity> praises;
    private UserSimpleteInfoEntity currentUser;
    private int pageSize;
    /**
     * When true, getView loads with alternateOptions, otherwise with normalOptions; the
     * constructor leaves it false.
     */
    private boolean useAlternateOptions = false;
    private ImageOptions normalOptions;
    private ImageOptions alternateOptions;
    
    public PraiseAdapter(Context context, ArrayList<PraiseEntity> items, int pageSize) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.currentUser = UserInfoPrefs.getSimpleUserInfo(this.context);
        this.pageSize = pageSize;
        setPraises(items);
        // Both option sets are built with 10 and differ only in the boolean passed.
        this.normalOptions = IUtil.createHeadOptions(10, false);
        this.alternateOptions = IUtil.createHeadOptions(10, true);
        this.useAlternateOptions = false;
    }

    public PraiseEntity getPraise(int position) {
        // Returns null for positions outside 0..size-1 instead of throwing.
        if(praises != null && praises.size() > position && position >= 0)
            return praises.get(position);
        return null;
    }

    public void setPraises(ArrayList<PraiseEntity> items) {
        // The list is created on the first call, which is the constructor's own call, so every
        // later call clears and refills that same list.
        if(praises == null)
            praises = new ArrayList<PraiseEntity>();
        else
            praises.clear();
        if(items != null)
            praises.addAll(items);

        notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return praises != null?praises.size():0;
    }

    @Override
    public Object getItem(int position) {
        return getPraise(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PraiseViewHolder holder;
        
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.activity_newsfeeddetails_headview, null);
            holder = new PraiseViewHolder();
            holder.headView = (HeadView)convertView.findViewById(R.id.headview);
            holder.headView.setAdjustViewBounds(true);
            holder.headView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            convertView.setTag(holder);
        } else
            holder = (PraiseViewHolder)convertView.getTag();

		PraiseEntity praiseEntity = getPraise(position);
		// Resolves the person behind this praise, with currentUser handed to getPerson along with
		// the context.
		UserSimpleteInfoEntity worthyEntity = praiseEntity.getPerson(context,
				currentUser);

		String url = worthyEntity.getHeadPicObj().getMiniPic_IMG();
		holder.headView.setTag(R.string.tag_key_friendentity, worthyEntity);
		holder.headView.setTag(R.string.tag_key_url, url);
		// The default head icon is set before loading, so a recycled view does not keep the
		// previous person's picture while the new one loads.
		holder.headView.setImageResource(R.drawable.head_default_icon);
		convertView.setTag(R.string.tag_key_friendentity, worthyEntity);
		convertView.setTag(R.string.tag_key_url, url);

        if(useAlternateOptions)
            CacheImageLoader.getInstance(context).loadImageWithOptions(holder.headView, url, alternateOptions);
        else
            CacheImageLoader.getInstance(context).loadImageWithOptions(holder.headView, url, normalOptions);
		return convertView;
    }
}
