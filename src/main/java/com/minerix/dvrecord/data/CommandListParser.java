/*
 * Fetches the device's command list with command "3014" and pulls each Cmd/Status pair out of the
 * raw reply with a regex. Each pair is parsed into a GeneralXmlValueBean, and the list is handed
 * to the callback. A failed or empty reply returns without calling the callback at all.
 */
package com.minerix.dvrecord.data;

import android.text.TextUtils;

import com.minerix.dvrecord.bean.dev_response.GeneralXmlValueBean;
import com.minerix.dvrecord.interfaces.ResultCallback;
import com.minerix.dvrecord.util.XmlParser;
import com.xt.common.network.HttpRequest;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class CommandListParser implements Runnable {
    final ResultCallback callback;

    CommandListParser(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        HttpRequest request = DataService.buildCommandTask("3014", "");
        if(!request.isSuccessful()) return;

        String responseStr = request.getBody();
        if(TextUtils.isEmpty(responseStr)) return;

        // Line breaks are removed because the pattern's dot does not match newlines, so a pair
        // split across lines would otherwise be missed.
        responseStr = responseStr.replace("\n", "");
        responseStr = responseStr.replace("\r", "");
        Pattern pattern = Pattern.compile("(<Cmd>.*?</Cmd><Status>.*?</Status>)", Pattern
                .CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(responseStr);

        final ArrayList<GeneralXmlValueBean> commands = new ArrayList<>();
        while (matcher.find()) {
            // Each match is wrapped in a Function element so XmlParser gets a single root element;
            // pairs that fail to parse are skipped.
            final String xmlStr = String.format("<Function>%s</Function>", matcher.group(0));
            GeneralXmlValueBean bean = XmlParser.fromXml(xmlStr, GeneralXmlValueBean.class);
            if(bean != null) {
                commands.add(bean);
            }
        }

        if(callback != null) {
            callback.onResult(commands);
        }
    }
}
