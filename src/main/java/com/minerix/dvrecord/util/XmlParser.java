package com.minerix.dvrecord.util;

import com.thoughtworks.xstream.XStream;

public class XmlParser {
    public static <T> T fromXml(String xml, Class<T> valueType) {
        // Null input, parse errors and rejected types all give null; exceptions are only printed.
        if (xml == null || valueType == null) {
            return null;
        }

        T ret = null;
        try {
            XStream xStream = createXStream(valueType);
            xStream.processAnnotations(valueType);
            ret = (T) xStream.fromXML(xml);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    private static <T> XStream createXStream(Class<T> valueType) {
        XStream ret = null;
        try {
            ret = new XStream();
            XStream.setupDefaultSecurity(ret);
            // Only valueType and the beans of its package (the nested file beans of the file list)
            // are allowed, so XML naming other non-default types is rejected and fromXml returns null.
            ret.allowTypes(new Class[] {valueType});
            ret.allowTypesByWildcard(new String[] {valueType.getPackage().getName() + ".*"});
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }
}
