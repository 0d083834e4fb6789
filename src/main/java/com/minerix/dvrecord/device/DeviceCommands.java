package com.minerix.dvrecord.device;

import com.minerix.dvrecord.bean.dev_response.GeneralXmlBean;
import com.minerix.dvrecord.data.DataService;

/**
 * Blocking device commands used by the live-view screen; run them off the main thread.
 */
public class DeviceCommands {

    public static boolean isConnected() {
        return DataService.isConnected();
    }

    /**
     * "1" starts recording, "0" stops it.
     */
    public static GeneralXmlBean setRecording(String value) {
        return DataService.setOption(value);
    }

    /**
     * "1" starts the live stream, "0" stops it. 2015 is this
     * device family's live-view command.
     */
    public static GeneralXmlBean setLiveView(String value) {
        return DataService.sendGeneralCommand("2015", value);
    }
}
