/*
 * Extends the dialog contract with a title, a bottom tip and a loading drawable.
 */
package com.minerix.dvrecord.view.dialog;

import android.graphics.drawable.Drawable;

public interface TipDialog extends BaseDialog {
    void setTitle(CharSequence title);

    void setBottomTip(CharSequence tip);

    void setLoadingDrawable(Drawable loadingDrawable);
}
