/*
 * Map step for a passphrase change: if the previous reply has status "0", it sends "3018", and if
 * that reply also has status "0", it stores the Wi-Fi settings through
 * DataService.applyWifiConfig. The last reply received is returned in every case, so its status
 * shows which step stopped the chain.
 */
package com.minerix.dvrecord.data;

import com.minerix.dvrecord.bean.dev_response.GeneralXmlBean;
import com.xt.wifi.AppCommonWifiUtils;

import io.reactivex.functions.Function;

final class WifiSaveFunction implements Function<GeneralXmlBean, GeneralXmlBean> {
    final String passphrase;

    WifiSaveFunction(String passphrase) {
        this.passphrase = passphrase;
    }


    @Override
    public GeneralXmlBean apply(GeneralXmlBean generalXmlBean) throws Exception {
        if (generalXmlBean == null || !"0".equals(generalXmlBean.getStatus())) {
            return generalXmlBean;
        }

        generalXmlBean = DataService.sendGeneralCommand("3018", "");
        if (generalXmlBean == null || !"0".equals(generalXmlBean.getStatus())) {
            return generalXmlBean;
        }

        // Stored only after both replies report "0". The phone's current SSID is paired with the
        // given passphrase.
        DataService.applyWifiConfig(AppCommonWifiUtils.getCurrentSsid(), passphrase);
        return generalXmlBean;
    }
}
