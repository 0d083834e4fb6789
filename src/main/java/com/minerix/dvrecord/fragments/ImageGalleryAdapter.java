/*
 * Pager adapter that builds one zoomable photo page per gallery item, loads its image through the
 * activity, and keeps the activity's position-to-PhotoView map matched to the pages that exist.
 * Each PhotoView is tagged with its position so getItemPosition can report it, and it gets click,
 * scale and outside-tap listeners bound to this adapter. destroyItem removes the view and its map
 * entry.
 */
package com.minerix.dvrecord.fragments;

import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;
import com.minerix.dvrecord.R;

class ImageGalleryAdapter extends androidx.viewpager.widget.PagerAdapter
{
    final ImageGalleryActivity activity;

    ImageGalleryAdapter(ImageGalleryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public int getCount()
    {
        // The page count is read live from the activity's item list, so the pager has to be
        // notified after that list changes.
        return activity.items.size();
    }

    @Override
    public int getItemPosition(Object object)
    {
        // The position is read back from the tag set on photoView when the page was created. Views
        // without that tag fall back to the base class result.
        View photoView = ((View) object).findViewById(R.id.iv1);
        if (photoView != null)
        {
            Object tag = photoView.getTag();
            if (tag instanceof Integer)
            {
                return (int) tag;
            }
        }
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // instantiateItem returns the page root view itself as the key object, so identity is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        activity.items.get(position).getFile();
        // The page is inflated without a parent and added to the container by hand below.
        View page = activity.getLayoutInflater().inflate(R.layout.layout_image_gallery_item, null);
        PhotoView photoView = page.findViewById(R.id.iv1);
        activity.loadImage(photoView, activity.items.get(position));
        container.addView(page);
        // The tag is read back by getItemPosition, and the photoViews entry lets
        // ImageGalleryPageListener reset the zoom of the page that was left.
        photoView.setTag(position);
        activity.photoViews.put(position, photoView);
        photoView.setOnClickListener(new PhotoClickListener(this));

        photoView.setOnScaleChangeListener(new PhotoScaleChangeListener(this, photoView));
        photoView.setOnOutsidePhotoTapListener(new PhotoViewTapListener(this));
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj)
    {
        container.removeView(((View)obj));
        // Dropping the map entry makes ImageGalleryPageListener get null for a destroyed page and
        // skip its zoom reset.
        activity.photoViews.remove(position);
        System.gc();
    }
}
