/*
 * Hostname verifier that adds no rules of its own: each check is delegated to the default
 * HttpsURLConnection verifier, and the stored application is never consulted.
 */
package com.minerix.dvrecord.application;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class PlatformHostnameVerifier implements HostnameVerifier {
    final MyApplication application;

    PlatformHostnameVerifier(MyApplication application) {
        this.application = application;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
