/*
 * Supplies DrawableAlignSpan with an image from a bitmap, a drawable, a content uri or a resource
 * id. A bitmap or drawable is held from construction. A uri or resource id is kept with its
 * context and loaded in createDrawable.
 */
package com.valratix.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.io.InputStream;

/**
 * DrawableAlignSpan for a bitmap, drawable, content uri or drawable resource, drawn at its
 * intrinsic size. An unreadable uri draws nothing.
 */
public class ImageAlignSpan extends DrawableAlignSpan {
    private Drawable drawable;
    private Context context;
    private Uri uri;
    private int resourceId;

    public ImageAlignSpan(Context context, Bitmap bitmap, int alignment) {
        super(alignment);
        this.drawable = new BitmapDrawable(context.getResources(), bitmap);
    }

    public ImageAlignSpan(Drawable drawable, int alignment) {
        super(alignment);
        this.drawable = drawable;
    }

    public ImageAlignSpan(Context context, Uri uri, int alignment) {
        super(alignment);
        this.context = context;
        this.uri = uri;
    }

    public ImageAlignSpan(Context context, int resourceId, int alignment) {
        super(alignment);
        this.context = context;
        this.resourceId = resourceId;
    }

    @Override
    public Drawable createDrawable() {
        Drawable d = drawable;
        // A held drawable wins, then the uri, then the resource id. The uri is decoded again on
        // every call, because the result is not stored.
        if (d == null && uri != null) {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // decodeStream gives null for data it cannot read, and a failed open throws
                // IOException. Both end in the empty drawable below.
                d = bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (d == null) {
            d = ContextCompat.getDrawable(context, resourceId);
        }
        if (d == null) {
            d = new ColorDrawable(Color.TRANSPARENT);
            // A ColorDrawable has no intrinsic size, so its bounds are set to zero here rather
            // than from getIntrinsicWidth.
            d.setBounds(0, 0, 0, 0);
            return d;
        }
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;
    }
}
