/*
 * Backs a list of saved favorites. Each row shows the avatar and name of the user the favorite
 * came from, the time it was saved, and a body chosen by the favorite's type: text, picture,
 * picture with an audio mark, location or video. getView inflates activity_favorite_item only when
 * there is no recycled row, keeps its child views in a FavoriteViewHolder stored as the view tag,
 * then binds the item at the requested position. The user info read in the constructor is passed
 * to each FavoriteEntity to resolve its author. Images load through the shared CacheImageLoader
 * with either the normal or the high-quality options, chosen by highQuality.
 */
package com.fenmenix.mycall.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.app.module.cache.ImageOptions;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.SmileyHelper;
import com.fenmenix.mycall.entity.FavoriteEntity;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;
import com.fenmenix.mycall.entity.message.LocationMsgEntity;

import java.util.ArrayList;

public class FavoriteAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The high-quality and normal variants of the thumbnail and avatar options; highQuality picks
     * one from each pair.
     */
    private ImageOptions thumbHighOptions;
    private ImageOptions thumbOptions;
    private ImageOptions headHighOptions;
    private ImageOptions headOptions;
    /**
     * Held by reference, not copied, so changes the caller makes to this list show up on the next
     * getView, for example after notifyDataSetChanged.
     */
    private ArrayList<FavoriteEntity> favorites;
    /**
     * User info read from UserInfoPrefs once, at construction, and passed to getFrom for every
     * row.
     */
    private UserSimpleteInfoEntity currentUser;
    /**
     * When true, the high-quality option sets are used; the constructor leaves it false.
     */
    private boolean highQuality = false;
    View.OnClickListener clickListener = new FavoriteClickListener(this);

    /**
     * All four option sets are built here once, so getView never creates options per row.
     */
    public FavoriteAdapter(Context ctx, ArrayList<FavoriteEntity> list) {
        context = ctx;
        currentUser = UserInfoPrefs.getSimpleUserInfo(context);
        inflater = LayoutInflater.from(context);
        favorites = list;
        thumbOptions = IUtil.createPicOptions(false);
        thumbHighOptions = IUtil.createPicOptions(true);
        headOptions = IUtil.createHeadOptions(10, false);
        headHighOptions = IUtil.createHeadOptions(10, true);
        highQuality = false;
    }

    /**
     * Used only for avatars; picture and video thumbnails call the loader directly with the same
     * kind of arguments.
     */
    private void loadImage(ImageView iv, String url, ImageOptions options) {
        CacheImageLoader.getInstance(context).loadImageWithOptions(iv, url, options);
    }

    /**
     * Returns null for a null list or a position at or past the end, for example position 5 with 5
     * items. Negative positions are passed through to get.
     */
    public FavoriteEntity getFavorite(int position) {
        if (favorites != null && favorites.size() > position) {
            return favorites.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return favorites != null ? favorites.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getFavorite(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, or 0 when the list is null or the position is out of
        // range, so ids change when items move.
        return favorites != null && favorites.size() > position ? position : 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        FavoriteViewHolder favoriteViewHolder;
        // Inflate and look up child views only when the ListView offers no recycled row. A
        // recycled row brings its holder back through the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_favorite_item, null);

            favoriteViewHolder = new FavoriteViewHolder();
            favoriteViewHolder.headerView = (ImageView) view.findViewById(R.id.favorite_item_headerview);
            favoriteViewHolder.nameView = (TextView) view.findViewById(R.id.favorite_item_nameview);
            favoriteViewHolder.timeView = (TextView) view.findViewById(R.id.favorite_item_timeview);
            favoriteViewHolder.contentView = (TextView) view.findViewById(R.id.favorite_listitem_content);
            favoriteViewHolder.layout = (RelativeLayout) view.findViewById(R.id.favorite_item_layout);
            favoriteViewHolder.picView = (ImageView) view.findViewById(R.id.favorite_item_picview);
            favoriteViewHolder.audioView = (ImageView) view.findViewById(R.id.favorite_item_audio);
            favoriteViewHolder.videoView = (ImageView) view.findViewById(R.id.favorite_item_video);

            favoriteViewHolder.locationLayout = (LinearLayout) view.findViewById(R.id.favorite_item_locationlayout);
            favoriteViewHolder.locationMap = (RelativeLayout) view.findViewById(R.id.favorite_item_locationmap);
            // The map image and its description are looked up inside locationMap, so the search is
            // limited to that embedded block.
            favoriteViewHolder.mapView = (ImageView) favoriteViewHolder.locationMap.findViewById(R.id.locationview_map);
            favoriteViewHolder.descView = (TextView) favoriteViewHolder.locationMap.findViewById(R.id.locationview_desc);
            favoriteViewHolder.locationTextView = (TextView) view.findViewById(R.id.favorite_listitem_locationtext);
            view.setTag(favoriteViewHolder);
        } else {
            favoriteViewHolder = (FavoriteViewHolder) view.getTag();
        }

        // ListView asks only for positions below getCount, so getFavorite does not return null
        // here and no check is made.
        FavoriteEntity favorite = getFavorite(position);
        // Resolves the author with the stored user info; the branches below handle a null result.
        UserSimpleteInfoEntity userInfo = favorite.getFrom(context, currentUser);
        // Without an author or a mini picture URL, the default head icon is set. This also
        // replaces any avatar left over from a recycled row.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getHeadPicObj().getMiniPic_IMG())) {
            if (highQuality) {
                loadImage(favoriteViewHolder.headerView, userInfo.getHeadPicObj().getMiniPic_IMG(), headHighOptions);
            } else {
                loadImage(favoriteViewHolder.headerView, userInfo.getHeadPicObj().getMiniPic_IMG(), headOptions);
            }
        } else {
            favoriteViewHolder.headerView.setImageResource(R.drawable.head_default_icon);
        }

        // The name falls back from the display name, to rname, to an empty string. The empty text
        // clears a recycled row's old name.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getDisplay())) {
            favoriteViewHolder.nameView.setText(userInfo.getDisplay());
        } else if (!TextUtils.isEmpty(favorite.getRname())) {
            favoriteViewHolder.nameView.setText(favorite.getRname());
        } else {
            favoriteViewHolder.nameView.setText("");
        }
        favoriteViewHolder.timeView.setText(IUtil.formatTimeText(context, favorite.getFavoriteTime()));

        // Each branch sets the visibility of the text, media and location blocks itself, because a
        // recycled row may still show the layout of another type.
        switch (favorite.getType()) {
            case 0: {
                favoriteViewHolder.contentView.setVisibility(View.VISIBLE);
                favoriteViewHolder.layout.setVisibility(View.GONE);
                favoriteViewHolder.locationLayout.setVisibility(View.GONE);
                favoriteViewHolder.contentView.setText(favorite.getDisplayWord(context));
                break;
            }

            // Picture type: the media block shows only the picture, loaded from the image's
            // display thumbnail URL.
            case 1: {
                favoriteViewHolder.contentView.setVisibility(View.GONE);
                favoriteViewHolder.layout.setVisibility(View.VISIBLE);
                favoriteViewHolder.picView.setVisibility(View.VISIBLE);
                favoriteViewHolder.audioView.setVisibility(View.GONE);
                favoriteViewHolder.videoView.setVisibility(View.GONE);
                favoriteViewHolder.locationLayout.setVisibility(View.GONE);

                if (favorite.getImage() != null) {
                    if (highQuality) {
                        CacheImageLoader.getInstance(context).loadImageWithOptions(favoriteViewHolder.picView, favorite.getImage().getDisplayThumbnailURL(), thumbHighOptions);
                    } else {
                        CacheImageLoader.getInstance(context).loadImageWithOptions(favoriteViewHolder.picView, favorite.getImage().getDisplayThumbnailURL(), thumbOptions);
                    }
                }
                break;
            }

            // The same as a picture, but with the audio marker shown over the thumbnail.
            case 3: {
                favoriteViewHolder.contentView.setVisibility(View.GONE);
                favoriteViewHolder.layout.setVisibility(View.VISIBLE);
                favoriteViewHolder.picView.setVisibility(View.VISIBLE);
                favoriteViewHolder.audioView.setVisibility(View.VISIBLE);
                favoriteViewHolder.videoView.setVisibility(View.GONE);
                favoriteViewHolder.locationLayout.setVisibility(View.GONE);

                if (favorite.getImage() != null) {
                    if (highQuality) {
                        CacheImageLoader.getInstance(context).loadImageWithOptions(favoriteViewHolder.picView, favorite.getImage().getDisplayThumbnailURL(), thumbHighOptions);
                    } else {
                        CacheImageLoader.getInstance(context).loadImageWithOptions(favoriteViewHolder.picView, favorite.getImage().getDisplayThumbnailURL(), thumbOptions);
                    }
                }
                break;
            }
            // Location type: only the location block is shown.
            case 2: {
                favoriteViewHolder.contentView.setVisibility(View.GONE);
                favoriteViewHolder.layout.setVisibility(View.GONE);
                favoriteViewHolder.locationLayout.setVisibility(View.VISIBLE);

                if (favorite.getLocation() != null) {
                    LocationMsgEntity loc = favorite.getLocation();
                    favoriteViewHolder.descView.setText(loc.getDesc());
                    // City and description are joined with no separator; for example, "Paris" and
                    // "Louvre" give "ParisLouvre".
                    favoriteViewHolder.locationTextView.setText(loc.getCity() + loc.getDesc());
                    favoriteViewHolder.descView.setText(loc.getDesc());
                }
                break;
            }

            // Video type: the picture with the video marker, with the thumbnail taken from the
            // video's image URL.
            case 4: {
                favoriteViewHolder.layout.setVisibility(View.VISIBLE);
                favoriteViewHolder.picView.setVisibility(View.VISIBLE);
                favoriteViewHolder.audioView.setVisibility(View.GONE);
                favoriteViewHolder.videoView.setVisibility(View.VISIBLE);
                favoriteViewHolder.locationLayout.setVisibility(View.GONE);

                if (favorite.getVideo() != null) {
                    String videoDesc = favorite.getVideo().getDescription();
                    // An empty description hides the text line. Otherwise the description is shown
                    // with expressions turned into images, at a size of 20 sp converted to pixels
                    // by IUtil.
                    if (TextUtils.isEmpty(videoDesc)) {
                        favoriteViewHolder.contentView.setVisibility(View.GONE);
                    } else {
                        favoriteViewHolder.contentView.setVisibility(View.VISIBLE);
                        favoriteViewHolder.contentView.setText(SmileyHelper.buildExpressionSpan(context, videoDesc, IUtil.sp2px(context, 20.0F)));
                    }

                    if (highQuality) {
                        CacheImageLoader.getInstance(context).loadImageWithOptions(favoriteViewHolder.picView, favorite.getVideo().getImage(), thumbHighOptions);
                    } else {
                        CacheImageLoader.getInstance(context).loadImageWithOptions(favoriteViewHolder.picView, favorite.getVideo().getImage(), thumbOptions);
                    }
                }
                break;
            }

            // Type 5 shows getDisplayWord as text, the same as type 0.
            case 5: {
                favoriteViewHolder.contentView.setVisibility(View.VISIBLE);
                favoriteViewHolder.layout.setVisibility(View.GONE);
                favoriteViewHolder.locationLayout.setVisibility(View.GONE);
                favoriteViewHolder.contentView.setText(favorite.getDisplayWord(context));
                break;
            }

            // Any other type value is also shown as text through getDisplayWord.
            default: {
                favoriteViewHolder.contentView.setVisibility(View.VISIBLE);
                favoriteViewHolder.layout.setVisibility(View.GONE);
                favoriteViewHolder.locationLayout.setVisibility(View.GONE);
                favoriteViewHolder.contentView.setText(favorite.getDisplayWord(context));
                break;
            }
        }

        return view;
    }
}
