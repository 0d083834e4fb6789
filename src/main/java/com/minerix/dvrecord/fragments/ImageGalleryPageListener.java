/*
 * Keeps the gallery in step with the pager. On selection the top bar shows the file name of the
 * selected item. Once scrolling settles on a different page, the photo left behind is set back to
 * scale 1 and currentIndex moves to the new page.
 */
package com.minerix.dvrecord.fragments;

import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;

class ImageGalleryPageListener extends ViewPager.SimpleOnPageChangeListener
{
    final ImageGalleryActivity gallery;

    ImageGalleryPageListener(ImageGalleryActivity activity)
    {
        this.gallery = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
        // Waiting for the idle state means the reset happens only after the swipe ends, not while
        // both pages are on screen.
        if(state == ViewPager.SCROLL_STATE_IDLE)
        {
            int newIndex = gallery.viewPager.getCurrentItem();
            if(newIndex!=gallery.currentIndex)
            {
                PhotoView previousPhoto = gallery.photoViews.get(gallery.currentIndex);
                // The previous page may already have been destroyed and removed from photoViews.
                if(previousPhoto != null)
                {
                    previousPhoto.setScale(1,false);
                }
                gallery.currentIndex = newIndex;
            }
        }
    }

    @Override
    public void onPageSelected(int position)
    {
        super.onPageSelected(position);
        gallery.topBar.setTitle(gallery.items.get(position).getFile().getName());
    }
}
