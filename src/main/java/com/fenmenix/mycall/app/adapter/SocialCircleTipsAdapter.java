/*
 * Shows social-circle notification rows, each with the sender's head and name, a content line, a
 * relative time and a media tag. getView fills the holder from one SocialCircleMessageEntity,
 * preferring the sender's cached simple info and falling back to fields on the message itself. The
 * content and tag branches set the visibility and drawables of every view they touch, so a
 * recycled row keeps none of the previous message's state there. The message list is held by
 * reference and read with bounds checks.
 */
package com.fenmenix.mycall.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.AppConstants;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.app.module.cache.ImageOptions;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.SocialCircleMessageEntity;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;

import java.util.ArrayList;

public class SocialCircleTipsAdapter extends BaseAdapter {
	
	private Context context;
	private LayoutInflater inflater;
	
	/**
	 * The caller's list is kept by reference and may be null, in which case the adapter reports no
	 * rows.
	 */
	private ArrayList<SocialCircleMessageEntity> messages;
	
	/**
	 * Options for media tag images; circleOptions below is used for sender heads.
	 */
	private ImageOptions options;
	private ImageOptions circleOptions;
	
	public SocialCircleTipsAdapter(Context _context, ArrayList<SocialCircleMessageEntity> _messages) {
		super();
		this.context = _context;
		inflater = LayoutInflater.from(this.context);
		this.messages = _messages;
		options = IUtil.createPicOptions(false);
		circleOptions = IUtil.createHeadOptions(10,false);
	}
	
	private void loadImage(ImageView _imageView, String _url, ImageOptions _imageOptions){
		CacheImageLoader.getInstance(this.context).loadImageWithOptions(_imageView, _url, _imageOptions);
	}
	
	public SocialCircleMessageEntity getMessageAt(int _position){
		// Null for a null list or any position at or past its size.
		return messages != null && messages.size() > _position ? messages.get(_position) : null; 
	}

	@Override
	public int getCount() {
		return messages != null ? messages.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getMessageAt(position);
	}

	@Override
	public long getItemId(int position) {
		// The position when in range, else 0.
		return messages != null && messages.size() > position ? position : 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SocialCircleTipsHolder holder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.activity_socliacircletipslist_item, null);
			holder = new SocialCircleTipsHolder();
			holder.headView = (ImageView)convertView.findViewById(R.id.socialcircletips_item_headview);
			holder.nameView = (TextView)convertView.findViewById(R.id.socialcircletips_item_name);
			holder.contentView = (TextView)convertView.findViewById(R.id.socialcircletips_item_content);
			holder.dateView = (TextView)convertView.findViewById(R.id.socialcircletips_item_date);
			holder.tagView = (TextView)convertView.findViewById(R.id.socialcircletips_item_newsfeedtag_text);
			holder.tagBgView = (ImageView)convertView.findViewById(R.id.socialcircletips_item_newsfeedtag_bg);
			holder.tagAboveView = (ImageView)convertView.findViewById(R.id.socialcircletips_item_newsfeedtag_above);
			convertView.setTag(holder);
		}else{
			holder = (SocialCircleTipsHolder)convertView.getTag();
		}
		SocialCircleMessageEntity messageEntity = getMessageAt(position);
		// Attaches the entity to the row view under a resource-id key, so code holding the row
		// view can read the message without the adapter position.
		convertView.setTag(R.string.tag_key_socialcirclemessage, messageEntity);
		// 初始化头像和名称信息
		UserSimpleteInfoEntity fromUserSimple = AppConstants.getSimpleInfo(messageEntity.getFromUid());
		// Cached info is used only when both its mini head picture and display name are non-empty.
		// Otherwise the head and name both come from the message, with the default head icon and
		// an empty name as last resorts.
		if(fromUserSimple != null && !TextUtils.isEmpty(fromUserSimple.getHeadPicObj().getMiniPic_IMG()) && !TextUtils.isEmpty(fromUserSimple.getDisplay())){
			loadImage(holder.headView, fromUserSimple.getHeadPicObj().getMiniPic_IMG(), circleOptions);
			holder.nameView.setText(fromUserSimple.getDisplay());
		}else{
			if(!TextUtils.isEmpty(messageEntity.getHeadPic())){
				loadImage(holder.headView, messageEntity.getHeadPic(), circleOptions);
			}else {
				holder.headView.setImageResource(R.drawable.head_default_icon);
			}
			if(!TextUtils.isEmpty(messageEntity.getName())){
				holder.nameView.setText(messageEntity.getName());
			}else {
				holder.nameView.setText("");
			}
		}
		// 初始化内容信息
		switch(messageEntity.getType()){
			// Type 0 shows the comment text, 1 and 2 show only a praise icon, and any other type
			// shows the raw content; the left drawable is reset to none wherever no icon is
			// wanted.
			case 0:
				holder.contentView.setText(messageEntity.getCommentContent(this.context));
				holder.contentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				break;
			case 1:
				holder.contentView.setText("");
				holder.contentView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_praise_socialcirclemessage, 0, 0, 0);
				break;
			case 2:
				holder.contentView.setText("");
				holder.contentView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_praise_none_socialcirclemessage, 0, 0, 0);
				break;
			default:
				holder.contentView.setText(messageEntity.getContent());
				holder.contentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				break;
		}
		// 初始化时间信息
		holder.dateView.setText(IUtil.formatRelativeTime(this.context,messageEntity.getCreateTime()));
		// 初始化图片信息
		switch(messageEntity.getDisplayType()){
			// Display type 0 shows the text tag if there is one; 1 picture with voice overlay; 2
			// picture only; 3 bundled voice background with overlay; 4 video thumbnail with video
			// overlay; others hide all three. In 1, 2 and 4 the display tag holds the image path.
			case 0:
				holder.tagAboveView.setVisibility(View.GONE);
				holder.tagBgView.setVisibility(View.GONE);
				if(!TextUtils.isEmpty(messageEntity.getDisplayTag())){
					holder.tagView.setVisibility(View.VISIBLE);
					holder.tagView.setText(messageEntity.getDisplayTag());
				}else{
					holder.tagView.setVisibility(View.GONE);
				}
				break;
			case 1://一张图片加一段语音
				holder.tagAboveView.setVisibility(View.VISIBLE);
				holder.tagBgView.setVisibility(View.VISIBLE);
				holder.tagView.setVisibility(View.GONE);
				loadImage(holder.tagBgView, messageEntity.getDisplayTag(), options);
				holder.tagAboveView.setImageResource(R.drawable.bg_homepage_picandvoice_voicetag);
				break;
			case 2://一张图片
				holder.tagAboveView.setVisibility(View.GONE);
				holder.tagBgView.setVisibility(View.VISIBLE);
				holder.tagView.setVisibility(View.GONE);
				loadImage(holder.tagBgView, messageEntity.getDisplayTag(), options);
				break;
			case 3://一段语音
				holder.tagAboveView.setVisibility(View.VISIBLE);
				holder.tagBgView.setVisibility(View.VISIBLE);
				holder.tagView.setVisibility(View.GONE);
				holder.tagBgView.setImageResource(R.drawable.bg_homepage_voice);
				holder.tagAboveView.setImageResource(R.drawable.bg_homepage_picandvoice_voicetag);
				break;
			case 4://一段视频
				holder.tagAboveView.setVisibility(View.VISIBLE);
				holder.tagBgView.setVisibility(View.VISIBLE);
				holder.tagView.setVisibility(View.GONE);
				loadImage(holder.tagBgView, messageEntity.getDisplayTag(), options);
				holder.tagAboveView.setImageResource(R.drawable.bg_homepage_video_voicetag);
				break;
			default:
				holder.tagAboveView.setVisibility(View.GONE);
				holder.tagBgView.setVisibility(View.GONE);
				holder.tagView.setVisibility(View.GONE);
				break;
		}
		return convertView;
	}
}
