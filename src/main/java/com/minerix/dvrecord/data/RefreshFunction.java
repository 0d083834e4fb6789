/*
 * Map step that, when the previous reply has status "0", sends "3021" and returns that reply
 * instead; a null reply or any other status passes through unchanged.
 */
package com.minerix.dvrecord.data;

import com.minerix.dvrecord.bean.dev_response.GeneralXmlBean;

import io.reactivex.functions.Function;

final class RefreshFunction implements Function<GeneralXmlBean, GeneralXmlBean> {
    @Override
    public GeneralXmlBean apply(GeneralXmlBean generalXmlBean) throws Exception {
        if(generalXmlBean == null || !"0".equals(generalXmlBean.getStatus())) {
            return generalXmlBean;
        }

        return DataService.sendGeneralCommand("3021", "");
    }
}
