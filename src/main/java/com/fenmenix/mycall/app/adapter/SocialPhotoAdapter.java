/*
 * Shows social circle photos as a grid of square thumbnails. setPhotos copies the given list, so
 * later changes to the caller's list do not reach the grid. Each cell is sized to imageSize by
 * imageSize with center crop when it is first inflated. The first cell shows an overlay only when
 * showHeader is set and the host is a SocialCircleActivity or a NewsFeedDetailsActivity. The
 * thumbnail URL is stored on the ImageView under tag_key_url before the load starts.
 */
package com.fenmenix.mycall.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.socialcircle.NewsFeedDetailsActivity;
import com.fenmenix.mycall.app.activity.socialcircle.SocialCircleActivity;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.app.module.cache.ImageOptions;
import com.fenmenix.mycall.entity.SCImageEntity;

import java.util.ArrayList;

public class SocialPhotoAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ImageOptions highOptions;
    private ImageOptions normalOptions;
    /**
     * Never null after construction, because the constructor calls setPhotos, which always creates
     * a new list.
     */
    private ArrayList<SCImageEntity> photos;
    private boolean highQuality = false;
    private boolean showHeader;
    /**
     * Side length in pixels, applied to both the width and the height of every photo.
     */
    private int imageSize;

    public SocialPhotoAdapter(Context context, ArrayList<SCImageEntity> photos, int size, boolean showHeader) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        imageSize = size;
        this.showHeader = showHeader;
        setPhotos(photos);
        highQuality = false;
    }

    public SCImageEntity getPhoto(int position) {
        // Checked at both ends: returns null for positions such as -1 or size.
        if (photos != null && photos.size() > position && position >= 0) {
            return photos.get(position);
        }
        return null;
    }

    public void setPhotos(ArrayList<SCImageEntity> items) {
        // Copies into a new list, and null input gives an empty grid. notifyDataSetChanged is not
        // called here, so a caller must call it for the grid to redraw.
        photos = new ArrayList<SCImageEntity>();
        if (items != null) photos.addAll(items);
    }

    @Override
    public int getCount() {
        return photos != null ? photos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getPhoto(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        PhotoViewHolder photoViewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.activity_socialcircle_item_photoview, null);

            photoViewHolder = new PhotoViewHolder();
            photoViewHolder.photo = (ImageView) view.findViewById(R.id.photo);
            photoViewHolder.photoAbove = (ImageView) view.findViewById(R.id.photo_above);

            // Size and scale type are set only on first inflation; recycled cells keep them, which
            // works because every cell uses the same imageSize.
            ViewGroup.LayoutParams params = photoViewHolder.photo.getLayoutParams();
            params.width = imageSize;
            params.height = imageSize;

            photoViewHolder.photo.setLayoutParams(params);
            photoViewHolder.photo.setAdjustViewBounds(true);
            photoViewHolder.photo.setScaleType(ImageView.ScaleType.CENTER_CROP);

            view.setTag(photoViewHolder);
        } else {
            photoViewHolder = (PhotoViewHolder) view.getTag();
        }

        // The overlay shows only at position 0, with showHeader, inside one of those two
        // activities. Every other case hides it explicitly, so a recycled first cell does not
        // carry its overlay to another position.
        if (showHeader && position == 0) {
            if ((context instanceof SocialCircleActivity) || (context instanceof NewsFeedDetailsActivity)) {
                photoViewHolder.photoAbove.setVisibility(View.VISIBLE);
            } else {
                photoViewHolder.photoAbove.setVisibility(View.GONE);
            }
        } else {
            photoViewHolder.photoAbove.setVisibility(View.GONE);
        }

        // An empty URL is used when there is no photo, so the tag and the loader always get a
        // non-null string.
        String photoUrl = "";
        SCImageEntity photo = getPhoto(position);
        if (photo != null) {
            photoUrl = photo.getDisplayThumbnailURL();
        }

        // Records on the view which URL it was last asked to show.
        photoViewHolder.photo.setTag(R.string.tag_key_url, photoUrl);
        if (highQuality) {
            CacheImageLoader.getInstance(context).loadImageWithOptions(photoViewHolder.photo, photoUrl, highOptions);
        } else {
            CacheImageLoader.getInstance(context).loadImageWithOptions(photoViewHolder.photo, photoUrl, normalOptions);
        }
        return view;
    }
}
