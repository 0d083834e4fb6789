/*
 * Map step with the same effect as RefreshFunction: a reply with status "0" is replaced by the
 * reply to a "3021" request, and anything else passes through.
 */
package com.minerix.dvrecord.data;

import com.minerix.dvrecord.bean.dev_response.GeneralXmlBean;

import io.reactivex.functions.Function;

final class StatusRefreshFunction implements Function<GeneralXmlBean, GeneralXmlBean> {
    @Override
    public GeneralXmlBean apply(GeneralXmlBean generalXmlBean) throws Exception {
        if (generalXmlBean == null || !"0".equals(generalXmlBean.getStatus())) {
            return generalXmlBean;
        }

        return DataService.sendGeneralCommand("3021", "");
    }
}
