/*
 * Hostname check for DownloadManager's client. The default verifier is looked up on every call, so
 * a later setDefaultHostnameVerifier change applies to later checks.
 */
package com.xt.common.http.download;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class PlatformHostnameVerifier implements HostnameVerifier{
    final DownloadManager manager;

    PlatformHostnameVerifier(DownloadManager manager)
    {
        this.manager = manager;
    }

    // Delegates to the platform's standard hostname check
    public boolean verify(String hostname, SSLSession session)
    {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
