/*
 * Runs when the picture load is subscribed and shows the loading dialog that the success and error
 * consumers later dismiss.
 */
package com.minerix.dvrecord.activity.dvr;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

class PicPreviewLoadingConsumer implements Consumer<Disposable> {
    final  PicPreviewActivity activity;

    PicPreviewLoadingConsumer(PicPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        activity.showLoadingDialog();
    }
}
