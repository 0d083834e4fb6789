package com.minerix.dvrecord.data;

import com.minerix.dvrecord.bean.dev_response.GeneralXmlBean;

import d.a.a.g;

final class RefreshFunction implements g<GeneralXmlBean, GeneralXmlBean> {
    @Override
    public GeneralXmlBean apply(GeneralXmlBean generalXmlBean) throws Exception {
        // Any status other than "0" ends the chain here. Otherwise the "3021" reply is returned.
        if(generalXmlBean == null || !"0".equals(generalXmlBean.getStatus())) {
            return generalXmlBean;
        }

        return DataService.sendCommand("3021", "");
    }
}
