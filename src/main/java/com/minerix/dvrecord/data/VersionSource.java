/*
 * Observable source that requests version replies for "3012", "9056" and "9057" in that order,
 * each only when its flag is set, and emits every reply that parses. showStatus is passed to each
 * sendXmlChecked call. The stream fails with RequestError when no request produced a reply,
 * including when all three flags are false; otherwise it completes.
 */
package com.minerix.dvrecord.data;

import com.minerix.dvrecord.bean.dev_response.VersionXmlBean;
import com.minerix.dvrecord.error.RequestError;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class VersionSource implements ObservableOnSubscribe<VersionXmlBean> {
    final boolean fetch3012;
    final boolean showStatus;
    final boolean fetch9056;
    final boolean fetch9057;

    /**
     * showStatus is the second argument, between fetch3012 and fetch9056.
     */
    VersionSource(boolean fetch3012, boolean showStatus, boolean fetch9056, boolean fetch9057) {
        this.fetch3012 = fetch3012;
        this.showStatus = showStatus;
        this.fetch9056 = fetch9056;
        this.fetch9057 = fetch9057;
    }

    @Override
    public void subscribe(ObservableEmitter<VersionXmlBean> emitter) throws Exception {
        VersionXmlBean versionXmlBean;

        // Stays true until some reply parses. Example: fetch3012 and fetch9057 set, "3012" null
        // and "9057" parsed gives one onNext then onComplete.
        boolean isFailed = true;
        if (fetch3012) {
            versionXmlBean = DataService.sendXmlChecked("3012", "",
                    VersionXmlBean.class, showStatus);

            // Each check follows a blocking request, so disposal here also stops the later
            // requests from being sent.
            if (emitter.isDisposed()) {
                return;
            }

            if (versionXmlBean != null) {
                isFailed = false;
                emitter.onNext(versionXmlBean);
            }
        }

        if (fetch9056) {
            versionXmlBean = DataService.sendXmlChecked("9056", "",
                    VersionXmlBean.class, showStatus);

            if (emitter.isDisposed()) {
                return;
            }

            if (versionXmlBean != null) {
                isFailed = false;
                emitter.onNext(versionXmlBean);
            }
        }

        if (fetch9057) {
            versionXmlBean = DataService.sendXmlChecked("9057", "",
                    VersionXmlBean.class, showStatus);

            if (emitter.isDisposed()) {
                return;
            }

            if (versionXmlBean != null) {
                isFailed = false;
                emitter.onNext(versionXmlBean);
            }
        }

        if (isFailed) {
            emitter.onError(new RequestError());
        } else {
            emitter.onComplete();
        }
    }
}
