/*
 * Downloads files over OkHttp with resume support, one active transfer per URL. download chains
 * the stages and delivers DownloadInfo progress to a FileDownloadObserver: buildInfo probes the
 * length, resolveFileName picks a file that is not yet complete, and DownloadTask streams a ranged
 * request into it. activeCalls is the per-URL record shared by download, DownloadTask, cancel and
 * getCall. getInstance creates the single manager lazily, and its client keeps cookies persisted
 * in shared preferences.
 */
package com.xt.common.http.download;

import android.text.TextUtils;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import com.xt.common.AppCommonContextUtils;
import com.xt.common.FileUtils;
import com.xt.common.LogUtils2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager {
    private static final String tag = "h";
    /**
     * Holds the single manager; only getInstance sets it, through compareAndSet.
     */
    private static final AtomicReference<DownloadManager> instance = new AtomicReference<>();
    /**
     * Keyed by URL. download claims a URL atomically and skips one already present. Entries go
     * when the download ends by any path or on cancel.
     */
    private ConcurrentHashMap<String, Call> activeCalls = new ConcurrentHashMap<>();
    private OkHttpClient client;

    private DownloadManager() {
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(AppCommonContextUtils.getContext()));
        this.client = new OkHttpClient.Builder().connectTimeout(30L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).writeTimeout(30L, TimeUnit.SECONDS).cookieJar(cookieJar).hostnameVerifier(new PlatformHostnameVerifier(this)).build();
    }

    /**
     * Probes with a blocking GET and closes the response unread. Returns the declared body length
     * on success, and -1 for an error code, an IOException, a missing body, a zero length, or an
     * unknown length, which OkHttp also reports as -1.
     */
    public long fetchContentLength(String url) {
        Request request = new Request.Builder().url(url).build();
        try {
            long contentLength = -1;
            Response response = this.client.newCall(request).execute();
            if (response.isSuccessful()) {
                if (response.body() != null)
                    contentLength = response.body().contentLength();
                else {
                    contentLength = 0;
                }
                response.close();
                if (contentLength != 0) return contentLength;
                contentLength = -1;
                return contentLength;
            }
            response.close();
        } catch (IOException e)
        { LogUtils2.logLong(tag, e.toString()); }
        return -1;
    }

    /**
     * Lock-free lazy init: racing threads may each build a manager, but only the compareAndSet
     * winner is kept and the loop returns it to every caller.
     */
    public static DownloadManager getInstance() {
        while (true) {
            DownloadManager mgr = instance.get();
            if (mgr != null) return mgr;
            mgr = new DownloadManager();
            if (instance.compareAndSet(null, mgr)) return mgr;
        }
    }

    /**
     * Gives the placeholder while the length is probed, then the transfer's own call once
     * DownloadTask registers it.
     */
    public Call getCall(String url) {
        return this.activeCalls.get(url);
    }

    private DownloadInfo buildInfo(String url, String toDir, String newFileName) {
        DownloadInfo info = new DownloadInfo(url);
        info.setTotalLength(fetchContentLength(url));
        info.setDirectory(toDir);
        // Without a new name, the name is the URL's tail from the last '/', slash included, such
        // as "/a.zip"; File(dir, name) still places it inside dir.
        info.setFileName(TextUtils.isEmpty(newFileName) ? url.substring(url.lastIndexOf('/')) : newFileName);
        return info;
    }

    /**
     * A URL already in activeCalls is filtered out, so that observer gets only onSubscribe and
     * onComplete. Every stage, including the blocking probe and transfer, runs on the io
     * scheduler; only the observer's callbacks move to the main thread.
     */
    public void download(String url, String toDir, String newFileName, FileDownloadObserver observer) {
        // Stages run in order: claim the URL (skip an active one) with a call that is never run
        // until the transfer registers its own, probe the length, choose a file name, then stream.
        Observable.just(url)
                .filter((Predicate<String>) downloadUrl -> this.activeCalls.putIfAbsent(downloadUrl, this.client.newCall(new Request.Builder().url(downloadUrl).build())) == null)
                .flatMap((Function<String, ObservableSource<DownloadInfo>>) downloadUrl -> Observable.just(this.buildInfo(downloadUrl, toDir, newFileName)))
                .map(info -> this.resolveFileName(info))
                .flatMap((Function<DownloadInfo, ObservableSource<DownloadInfo>>) info -> Observable.create(new DownloadTask(info)))
                .doOnError(err -> this.activeCalls.remove(url))
                .doOnDispose(() -> this.activeCalls.remove(url))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }

    private DownloadInfo resolveFileName(DownloadInfo info) throws IOException {
        String fileName = info.getFileName();
        long totalLength = info.getTotalLength();
        // A failed length probe (-1) would make every name look complete; the download fails instead.
        if (totalLength < 0) throw new IOException("no length for " + info.getUrl());
        File file = new File(info.getDirectory(), fileName);
        long downloadLength = 0;
        if (file.exists()) downloadLength = file.length();
        // Suffixes are built from the original name: with total 100, if a.zip holds 100 bytes and
        // a(1).zip holds 40, the loop stops at a(1).zip and downloaded becomes 40. A file longer
        // than the total also counts as complete.
        int i = 1;
        // Append "(n)" to the name until a file that is not yet complete is found
        while (downloadLength >= totalLength) {
            int dotIndex = fileName.lastIndexOf('.');
            String fileNameNew;
            if (dotIndex == -1)
                fileNameNew = fileName + "(" + i + ")";
            else
                fileNameNew = fileName.substring(0, dotIndex) + "(" + i + ")" + fileName.substring(dotIndex);
            file = new File(info.getDirectory(), fileNameNew);
            downloadLength = file.length();
            i++;
        }
        // The bytes already on disk become the start of the Range header in DownloadTask.
        info.setDownloaded(downloadLength);
        info.setFileName(file.getName());
        return info;
    }

    /**
     * Runs the transfer in Observable.create: emits the info once before connecting, then writes
     * chunks of up to 2048 bytes and emits the same DownloadInfo after each.
     */
    private class DownloadTask implements ObservableOnSubscribe<DownloadInfo> {
        private DownloadInfo info;

        public DownloadTask(DownloadInfo info) {
            this.info = info;
        }

        @Override
        public void subscribe(ObservableEmitter<DownloadInfo> emitter) throws Exception {
            String url = info.getUrl();
            long downloadedLength = info.getDownloaded(), totalLength = info.getTotalLength();
            emitter.onNext(info);
            // Byte ranges are inclusive, so with 40 on disk and total 100 this asks for bytes
            // 40-100; the loop below stops as soon as the count reaches 100.
            Request request = new Request.Builder().addHeader("RANGE", "bytes=" + downloadedLength + "-" + totalLength).url(url).build();
            Call call = client.newCall(request);
            // Replaces the placeholder from download so cancel aborts this call; a cancel makes
            // execute or read throw, and Observable.create routes a throw from subscribe to
            // onError.
            activeCalls.put(url, call);
            Response response = call.execute();
            // An error page is not part of the file.
            if (!response.isSuccessful()) { response.close(); throw new IOException("HTTP " + response.code() + " for " + url); }
            if (response.body() == null) return;
            File file = new File(info.getDirectory(), info.getFileName());
            byte[] buffer = new byte[2048];
            int length = -1;
            FileOutputStream output = null;
            InputStream stream = null;
            try {
                // Append mode keeps the bytes already counted in downloaded. A 200 answer ignored the
                // range and carries the whole file, so it replaces the partial one.
                if (response.code() != 206) downloadedLength = 0;
                output = new FileOutputStream(file, response.code() == 206);
                stream = response.body().byteStream();
                while (true) {
                    // Ends when the count equals the total or the stream runs out; after disposal
                    // it returns without writing, and doOnDispose in download releases the URL.
                    if (downloadedLength != totalLength && (length = stream.read(buffer)) != -1) {
                        if (emitter.isDisposed()) return;
                        output.write(buffer, 0, length);
                        downloadedLength += length;
                        info.setDownloaded(downloadedLength);
                        emitter.onNext(info);
                    } else {
                        output.flush();
                        activeCalls.remove(url);
                        break;
                    }
                }
            } catch (Exception err) {
                // tryOnError drops the error if the observer is already disposed; otherwise
                // doOnError in download releases the URL.
                emitter.tryOnError(err);
                return;
            } finally {
                if (output != null)
                    try {
                        output.close();
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                if (stream != null)
                    try {
                        stream.close();
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
            }
            emitter.onComplete();
        }
    }

    /**
     * Aborts the registered call, if any, and frees the URL so download can claim it again; an
     * unknown URL changes nothing.
     */
    public void cancel(String url) {
        Call call = this.activeCalls.get(url);
        if (call != null) call.cancel();
        this.activeCalls.remove(url);
    }

    /**
     * True only when the local length equals the server length. A longer local file is deleted;
     * a failed probe (-1) deletes nothing.
     */
    public boolean isDownloaded(String filePath, String url) {
        // Each check makes a network length probe. Example: a local 120-byte file against a server
        // length of 100 is deleted and false is returned.
        if (FileUtils.exists(filePath)) {
            long localFileLength = FileUtils.length(filePath);
            long urlFileLength = fetchContentLength(url);
            if (urlFileLength != -1 && localFileLength > urlFileLength) FileUtils.delete(filePath);
            if (localFileLength == urlFileLength) return true;
        }
        return false;
    }
}
