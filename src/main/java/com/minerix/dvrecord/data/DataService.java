/*
 * Static and instance helpers that talk to the device over HTTP. Each command is a request to
 * Constants.DVR_URL carrying custom=1, cmd and par (or a map of extra fields), and its XML reply
 * is parsed into an IXmlResponse bean whose status can be shown as a toast. Blocking senders such
 * as sendGeneralCommand return the bean to the caller. The Observable wrappers run the same calls
 * on a new thread and deliver on the main thread. The instance, reached through MyApplication,
 * owns the socket listeners, the heartbeat and the poll task. checkConnection pings with retries
 * and, on success, restarts the poll task and sets the device date and time, while connection
 * state lives in static fields shared by all callers.
 */
package com.minerix.dvrecord.data;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.TextUtils;

import com.minerix.dvrecord.R;
import com.minerix.dvrecord.application.MyApplication;
import com.minerix.dvrecord.bean.dev_response.GeneralXmlBean;
import com.minerix.dvrecord.bean.dev_response.GeneralXmlValueBean;
import com.minerix.dvrecord.bean.dev_response.IXmlResponse;
import com.minerix.dvrecord.bean.dev_response.SsidXmlBean;
import com.minerix.dvrecord.bean.dev_response.VersionXmlBean;
import com.minerix.dvrecord.bean.dvr.AllFileXmlBean;
import com.minerix.dvrecord.bean.dvr.FileListXmlBean;
import com.minerix.dvrecord.bean.dvr.FileXmlBean;
import com.minerix.dvrecord.core.Constants;
import com.minerix.dvrecord.core.prefs.AppPrefs;
import com.minerix.dvrecord.core.util.LocalPrefs;
import com.minerix.dvrecord.error.RequestError;
import com.minerix.dvrecord.interfaces.ResultCallback;
import com.minerix.dvrecord.util.XmlParser;
import com.xt.common.DisplayUtils;
import com.xt.common.FileUtils;
import com.xt.common.LogUtils2;
import com.xt.common.StringUtils;
import com.xt.common.ThreadUtils;
import com.xt.common.http.ParamsBuilder;
import com.xt.common.http.download.DownloadManager;
import com.xt.common.http.download.FileDownloadObserver;
import com.xt.common.network.HttpClient;
import com.xt.common.network.HttpRequest;
import com.xt.wifi.AppCommonWifiUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import socket.client.core.SocketClient;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 和行车记录仪交互的服务
 */
public class DataService implements Marker
{

    //根目录
    public final static String ROOT_DIR = FileUtils.getRootDir() + "/dvr308/";

    //视频文件存放目录
    public final static String VIDEO_DIR = ROOT_DIR + "video/";

    //app数据目录(根目录)
    public final static String APP_DIR = FileUtils.getRootDir() + "/ExampleDvr/";

    //最近下载完成的文件名
    public final static String KEY_DOWNLOADED_FILE = "downloaded_file";


    /**
     * Created with the instance and registered with the SocketClient singleton in the constructor.
     */
    private SocketClient.OnReconnectListener reconnectListener = new ReconnectListener(this);
    private SocketClient.OnErrorListener errorListener = new SocketErrorListener(this);
    private SocketClient.OnReceiveListener receiveListener = new ReceiveListener(this);

    /**
     * Started in the constructor. The 2000L values match the 2000 ms delay that reconnect waits
     * before posting connectTask.
     */
    private ThreadUtils.RepeatingTimerTask heartbeat =
            new ThreadUtils.RepeatingTimerTask(Integer.MAX_VALUE, 2000L, 2000L, new HeartbeatTickListener(this));

    /**
     * Not started in the constructor. checkConnectionWithRetry cancels and restarts it after each
     * successful ping.
     */
    private ThreadUtils.RepeatingTimerTask pollTask =
            new ThreadUtils.RepeatingTimerTask(Integer.MAX_VALUE, 10000L, 5000L, new ConnectionCheckTickListener(this));

    public DataService()
    {
        SocketClient.getInstance().register(reconnectListener);
        SocketClient.getInstance().register(errorListener);
        SocketClient.getInstance().register(receiveListener);
        // The heartbeat keeps the notification socket open while the device is connected.
        heartbeat.start();
    }

    /**
     * Returns the parsed reply, or null when the request was not successful or the XML did not
     * parse. The status toast is always shown through sendXml.
     */
    public static GeneralXmlBean sendGeneralCommand(String cmd,String par){
        return sendXml(cmd,par, GeneralXmlBean.class);
    }

    /**
     * 解析<Status>并提示
     */
    public static void handleStatusXml(String xmlString) {
        // Only the text between <Status> and </Status> is used, and it shares the toast mapping
        // with parsed replies through showStatusMessage.
        String status = StringUtils.substringBetween(xmlString, "<Status>", "</Status>");
        showStatusMessage(status);
    }


    /**
     * Each listed code maps to one string resource toast. "0" and "-13" match but show nothing,
     * and any other code, including null or empty, is ignored.
     */
    private static void showStatusMessage(String statusStr){
        if (TextUtils.isEmpty(statusStr))
            return;

        if (TextUtils.equals(statusStr,"0")){
        }else if (TextUtils.equals(statusStr,"1")){
            DisplayUtils.showToastRes(R.string.recording_starts);
        }else if (TextUtils.equals(statusStr,"2")){
            DisplayUtils.showToastRes(R.string.recording_paused);
        }else if (TextUtils.equals(statusStr,"3")){
            DisplayUtils.showToastRes(R.string.wifi_disconnected);
        }else if (TextUtils.equals(statusStr,"4")){
            DisplayUtils.showToastRes(R.string.device_microphone_is_on);
        }else if (TextUtils.equals(statusStr,"5")){
            DisplayUtils.showToastRes(R.string.device_microphone_is_off);
        }else if (TextUtils.equals(statusStr,"6")){
            DisplayUtils.showToastRes(R.string.device_shutdown);
        }else if (TextUtils.equals(statusStr,"7")){
            DisplayUtils.showToastRes(R.string.The_device_is_disconnected_because_a_new_connector_is_connected);
        }else if (TextUtils.equals(statusStr,"-1")){
            DisplayUtils.showToastRes(R.string.No_file);
        }else if (TextUtils.equals(statusStr,"-2")){
            DisplayUtils.showToastRes(R.string.File_error);
        }else if (TextUtils.equals(statusStr,"-3")){
            DisplayUtils.showToastRes(R.string.No_cache);
        }else if (TextUtils.equals(statusStr,"-4")){
            DisplayUtils.showToastRes(R.string.File_read_only);
        }else if (TextUtils.equals(statusStr,"-5")){
            DisplayUtils.showToastRes(R.string.File_deletion_error);
        }else if (TextUtils.equals(statusStr,"-6")){
            DisplayUtils.showToastRes(R.string.failed_to_delete);
        }else if (TextUtils.equals(statusStr,"-7")){
            DisplayUtils.showToastRes(R.string.Storage_is_full_while_recording);
        }else if (TextUtils.equals(statusStr,"-8")){
            DisplayUtils.showToastRes(R.string.Write_storage_error_during_recording);
        }else if (TextUtils.equals(statusStr,"-9")){
            DisplayUtils.showToastRes(R.string.Card_is_slow_when_recording);
        }else if (TextUtils.equals(statusStr,"-10")){
            DisplayUtils.showToastRes(R.string.low_battery);
        }else if (TextUtils.equals(statusStr,"-11")){
            DisplayUtils.showToastRes(R.string.Storage_is_full);
        }else if (TextUtils.equals(statusStr,"-12")){
            DisplayUtils.showToastRes(R.string.Folder_is_full);
        }else if (TextUtils.equals(statusStr,"-13")){
        }else if (TextUtils.equals(statusStr,"-14")){
            DisplayUtils.showToastRes(R.string.Write_FW_checksum_failed);
        }else if (TextUtils.equals(statusStr,"-15")){
            DisplayUtils.showToastRes(R.string.Reading_FW_from_NAND_failed_for_write_check);
        }else if (TextUtils.equals(statusStr,"-16")){
            DisplayUtils.showToastRes(R.string.Write_FW_to_NAND_error);
        }else if (TextUtils.equals(statusStr,"-17")){
            DisplayUtils.showToastRes(R.string.Reading_FW_checksum_failed);
        }else if (TextUtils.equals(statusStr,"-18")){
            DisplayUtils.showToastRes(R.string.FW_does_not_exist_or_read_error);
        }else if (TextUtils.equals(statusStr,"-19")){
            DisplayUtils.showToastRes(R.string.Invalid_source_storage);
        }else if (TextUtils.equals(statusStr,"-20")){
            DisplayUtils.showToastRes(R.string.Firmware_upgrade_error_code_offset);
        }else if (TextUtils.equals(statusStr,"-21")){
            DisplayUtils.showToastRes(R.string.Instruction_parameter_error);
        }else if (TextUtils.equals(statusStr,"-22")){
            DisplayUtils.showToastRes(R.string.Wrong_mode_state);
        }else if (TextUtils.equals(statusStr,"-23")){
            DisplayUtils.showToastRes(R.string.dvr_do_not_install_the_rear_camera);
        }else if (TextUtils.equals(statusStr,"-256")){
            DisplayUtils.showToastRes(R.string.Device_has_not_developed_this_feature);
        }
    }

    /**
     * Created on the first getHandler call and reused afterwards; reconnect posts connectTask to
     * it.
     */
    private static Handler workerHandler;
    public static Handler getHandler(){
        if (workerHandler == null){
            workerHandler = ThreadUtils.createWorkerHandler();
        }

        return workerHandler;
    }

    /**
     * The reply is parsed with the status toast. CacheLoader stores it under 3029.
     */
    public static SsidXmlBean getSsid(){
        return DataService.sendXml("3029","", SsidXmlBean.class);
    }

    /**
     * 获取设备参数
     */
    public static GeneralXmlBean getDeviceParams(){
        return DataService.sendGeneralCommand("3016","");
    }

    /**
     * volatile, so a write by setConnected on one thread is seen by isConnected on others.
     */
    private static volatile boolean connected;


    public static boolean isConnected(){
        return connected;
    }



    /**
     * True only when AppCommonWifiUtils reports a default-gateway match; the SSID is not looked
     * at.
     */
    public static boolean isWifiConnected(){
        if (!com.xt.wifi.AppCommonWifiUtils.isDefaultGateway())
            return false;

        return true;
    }

    /**
     * Sends the phone's current date as yyyy-MM-dd in field str with command 3005. Locale.US keeps
     * the digits ASCII whatever the phone's locale.
     */
    public static GeneralXmlBean setDate(){
        HashMap<String, String> map = new HashMap<>();
        String format =
                new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis()));
        map.put("str",format);

        return DataService.sendCommandWithMap("3005",map);
    }

    /**
     * Same as setDate but with a 24-hour HH:mm:ss under command 3006. setDate and setTime each
     * read the clock on their own.
     */
    public static GeneralXmlBean setTime(){
        HashMap<String, String> map = new HashMap<>();
        String format =
                new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis()));
        map.put("str",format);

        return DataService.sendCommandWithMap("3006",map);
    }

    /**
     * Runs WifiSaveRunnable through ThreadUtils.execute rather than on the caller's thread.
     */
    final void handleReconnected() {
        ThreadUtils.execute(new WifiSaveRunnable(this));
    }

    public void onTimerTick()
    {
        // The same connectTask instance is handed over on every call.
        ThreadUtils.execute(connectTask);
    }

    public ThreadUtils.RepeatingTimerTask getHeartbeat()
    {
        return heartbeat;
    }

    /**
     * Reached through MyApplication by checkConnectionWithRetry to restart the poll.
     */
    public ThreadUtils.RepeatingTimerTask getPollTask()
    {
        return pollTask;
    }


    /**
     * One shared instance, run by onTimerTick and posted after a delay by reconnect.
     */
    Runnable connectTask = new ConnectTask(this);

    final static String TAG = "E";
    public static int flag = 0;


    /**
     * If the phone already holds a configuration for ssid, that configuration is removed first.
     * When removal fails, the saved SSID and passphrase are blanked instead. When removal
     * succeeds, or there was no configuration, ssid and psw are stored in AppPrefs.
     */
    static void applyWifiConfig(String ssid, String psw) {
        WifiConfiguration wifiConfig = com.xt.wifi.AppCommonWifiUtils.getConfiguredNetwork(ssid);
        if (wifiConfig != null) {
            WifiManager wifiManager = com.xt.wifi.AppCommonWifiUtils.getWifiManager();
            boolean hasRemovedNetwork = wifiManager.removeNetwork(wifiConfig.networkId);

            if (!hasRemovedNetwork) {
                //失败在来配一次，这个重要！
                AppPrefs.setDvrSsid("");
                AppPrefs.setDvrPhrase("");
                return;
            }
        }

        AppPrefs.setDvrSsid(ssid);
        AppPrefs.setDvrPhrase(psw);
    }

    /**
     * 增加了循环重连的探测机制
     */
    public static void checkConnection(ConnectionListener listener) {
        // Starts the retry chain at try 0.
        checkConnectionWithRetry(0, listener);
    }

    /**
     * Static, so each setConnectionListener call replaces the listener for every caller of
     * checkConnection().
     */
    private static ConnectionListener connectionCallback;

    public static void setConnectionListener(ConnectionListener listener) {
        connectionCallback = listener;
    }

    /**
     * The periodic check (ConnectionCheckTickListener) tells the listener last set by setConnectionListener.
     */
    public static void checkConnection() {
        checkConnection(connectionCallback);
    }

    /**
     * 回调成功或者失败，增加了重试机制
     */
    private static void checkConnectionWithRetry(final int tryCount, final ConnectionListener listener) {
        // Returns without calling the listener when the gateway check fails, on the first try or
        // any retry, so the listener may never hear back.
        if (!isWifiConnected())
            return;

        // Trace: calls with tryCount 0, 1, 2 and 3 each ping once. After the fourth failed ping
        // newTryCount is 4, which exceeds 3, so the failure branch runs. Retries follow each other
        // at once, with no delay between pings.
        int newTryCount = 1 + tryCount;

        boolean pingOk = isSuccess(pingDevice());
        if (pingOk) {
            // If the gateway check fails after a good ping, the poll task, the device clock and
            // the listener are all left untouched.
            if (isWifiConnected()) {
                // Cancelled before start, so each successful ping restarts the poll task.
                MyApplication.getInstance().getDataService().getPollTask().cancel();
                MyApplication.getInstance().getDataService().getPollTask().start();
                // The device clock is set from the phone's clock after every successful check.
                setDate();
                setTime();
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        }
        else {
            if (newTryCount <= 3) {
                checkConnectionWithRetry(newTryCount, listener);
            }
            else {
                if (isWifiConnected()) {
                    DisplayUtils.showToastRes(R.string.The_lower_computer_3035_has_Debug_and_cannot_be_connected_Please_restart_the_lower_computer_and_try_again);
               }
                // After the last failure the phone leaves the device network when it looks like
                // one. A ConnectActivityRefresher is then posted to the main thread before the
                // listener is told.
                disconnectFromDvrWifi();
                ThreadUtils.runOnMain(new ConnectActivityRefresher());

                if (listener != null) {
                    listener.onFailure();
                }
            }
        }
    }


    /**
     * Disconnects from the current network when it looks like the device's
     * network (SSID marker or gateway match) and returns true. Otherwise it does nothing and
     * returns false.
     */
    public static boolean disconnectFromDvrWifi() {
        // Do we appear to be connected to the DVR?
        String currentSsid = AppCommonWifiUtils.getCurrentSsid();

        // Either test is enough. When only the gateway matched, currentSsid may be null and is
        // still passed to disconnectNetwork.
        if ((currentSsid != null && StringUtils.contains(currentSsid, "ExampleDvr"))
                || AppCommonWifiUtils.isDefaultGateway()) {

            com.xt.wifi.AppCommonWifiUtils.disconnectNetwork(currentSsid);
            return true;
        }

        return false;
    }

    /**
     * A ping that emits nothing within 5 seconds ends in onError with a TimeoutException,
     * delivered on the main thread like every other signal.
     */
    public static void checkConnectivity(Observer<Boolean> observer){
        Observable
                .create(new PingTask())
                .timeout(5, TimeUnit.SECONDS)
                .subscribeOn(new io.reactivex.internal.schedulers.NewThreadScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Both methods are called on the thread that ran checkConnection, which need not be the main
     * thread.
     */
    public static abstract class ConnectionListener {
        public abstract void onFailure();
        public abstract void onSuccess();
    }

    /**
     * Does nothing unless both strings are non-empty. fileName becomes the only relative path.
     */
    public static void scanMediaFile(String directoryPath, String fileName) {
        if (!TextUtils.isEmpty(directoryPath) && !TextUtils.isEmpty(fileName)) {
            scanMediaFiles(directoryPath,new String[]{fileName});
        }
    }

    /** Stores the value under key in the app's local preferences. */
    public static void saveValue(String key, String value) {
        LocalPrefs.putString(key, value);
    }

    //region HTTP Requests

    public static GeneralXmlBean setOption(String par){
        return DataService.sendGeneralCommand("2001",par);
    }

   public static GeneralXmlBean sendCommand(String par){
       return DataService.sendGeneralCommand("3001",par);
   }

    /**
     * Always shows the reply status toast; sendXmlChecked with false gives a silent call.
     */
    public static <T extends IXmlResponse> T sendXml(String cmd, String par, Class<T> beanClass) {
        return sendXmlChecked(cmd, par, beanClass, true);
    }

    public static <T extends IXmlResponse> T sendXmlChecked(String cmd, String par, Class<T> beanClass, boolean needShowStatus) {
        HttpRequest httpRequest = buildCommandTask(cmd, par);
        Exception exception = httpRequest.getException();
        if (exception != null) {
            if(exception.toString().contains("Connection reset")) {

            }

            if(exception.toString().contains("unexpected end of stream on Connection")) {


            }
        }

        // needShowStatus only decides whether showStatusMessage runs on the parsed reply's status.
        if (needShowStatus){
            return parseResponse(beanClass, httpRequest);
        }else {
            return parseResponseChecked(beanClass, httpRequest, false);
        }
    }

    private static <T extends IXmlResponse> T parseResponse(Class<T> beanClass, HttpRequest httpRequest) {
        return parseResponseChecked(beanClass, httpRequest, true);
    }

    /**
     * The result is null when the request was not successful or XmlParser returned null. The toast
     * needs both a non-null bean and needShowStatus true.
     */
    private static <T extends IXmlResponse> T parseResponseChecked(Class<T> beanClass, HttpRequest httpRequest, boolean needShowStatus) {
        T bean = null;

        //只有成功才有响应的content的内容
        if (httpRequest.isSuccessful()) {
            String responseString = httpRequest.getBody();
            bean = XmlParser.fromXml(responseString, beanClass);

            try {
                if (bean != null && needShowStatus) {
                    showStatusMessage(bean.getResponseStatus());
                }
            }
            catch (RuntimeException e) {
                throw e;
            }

        }

        return bean;
    }
    //endregion

    public static Disposable factoryReset(final ResultCallback<GeneralXmlBean> callback) {
        // No timeout is set. The callback runs on the main thread, and the returned Disposable can
        // be disposed to drop the result.
        return Observable
                .create(new FactoryResetSource())
                .subscribeOn(new io.reactivex.internal.schedulers.NewThreadScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultForwarder(callback));
    }

    /**
     * Unlike sendXmlChecked, no par field is added: only the map's entries follow custom and cmd.
     * The status toast is always shown.
     */
    public static <T extends IXmlResponse> T sendXmlWithParams(final String cmd,final HashMap<String, String> map, Class<T> beanClass) {
        HttpRequest httpRequest = createMapTask(cmd, map);
        return parseResponse(beanClass, httpRequest);
    }

    /**
     * checkConnectionWithRetry treats a reply with status 0 as a reachable device; a null reply
     * counts as a failed ping.
     */
    public static GeneralXmlBean pingDevice(){
        return DataService.sendGeneralCommand("3035","");
    }

    public static GeneralXmlBean sendCommandWithMap(final String cmd,final HashMap<String, String> map) {
        return sendXmlWithParams(cmd, map, GeneralXmlBean.class);
    }

    /**
     * Only the exact string "0" is success; null, "" and " 0" are not.
     */
    public static boolean isSuccessStatus(String statusString){
        return TextUtils.equals(statusString,"0");
    }


    public static void requestCommandList(final ResultCallback<List<GeneralXmlValueBean>> callback) {
        if (callback == null)
            return;

        // The parsing runs through ThreadUtils.execute, away from the calling thread.
        ThreadUtils.execute(new CommandListParser(callback));
    }

    public static Disposable setWifiPassword(final String passphrase,  final ResultCallback<GeneralXmlBean> callback) {
        // callback must be non-null. For an empty passphrase it gets null synchronously on the calling
        // thread, and the returned Disposable is null.
        if ( TextUtils.isEmpty(passphrase)) {
            callback.onResult(null);
            return null;
        }


        // The steps run in order on a new thread. WifiPasswordSource sends the request, then
        // StatusRefreshFunction and WifiSaveFunction map the reply. The result or error reaches
        // callback on the main thread.
        return Observable.create(new WifiPasswordSource(passphrase))
                .map(new StatusRefreshFunction())
                .map(new WifiSaveFunction(passphrase))
                .subscribeOn(new io.reactivex.internal.schedulers.NewThreadScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer(callback), new ErrorConsumer(callback));
    }

    public static Disposable requestWithParam(final String cmd, final String par, final ResultCallback<GeneralXmlBean> callback) {
        // Only par is checked: an empty cmd is still sent. callback must be non-null, and the
        // return is null when par is empty.
        if (TextUtils.isEmpty(par)) {
            callback.onResult(null);
            return null;
        }

        // CommandSource sends cmd and par and RefreshFunction maps the reply. Errors go to
        // NullErrorConsumer instead of the result consumer.
        return Observable.create(new CommandSource(cmd, par))
                .map(new RefreshFunction())
                .subscribeOn(new io.reactivex.internal.schedulers.NewThreadScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackConsumer(callback), new NullErrorConsumer(callback));
    }

    public static void formatSdCard(Observer<GeneralXmlBean> observer) {
        // A null observer is a no-op. The 60-second timeout is the longest among these wrappers,
        // whose timeouts otherwise run from 5 to 30 seconds; once it passes, the observer gets
        // onError.
        if (observer == null) return;

        Observable
                .create(new FormatSdCardSource())
                .subscribeOn(new io.reactivex.internal.schedulers.NewThreadScheduler())
                .timeout(60, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void setConnected(boolean connected) {
        // Static: every caller and isConnected share this one flag.
        DataService.connected = connected;
    }

    /**
     * Counted by SocketErrorListener on every socket error while connected.
     */
    public static int socketErrorCount;

    /**
     * Opens the notification socket again (ConnectTask) after one heartbeat period, so a refused
     * connection is not retried in a tight loop.
     */
    public static void reconnect() {
        getHandler().postDelayed(MyApplication.getInstance().getDataService().connectTask, 2000L);
    }

    /**
     * 1001 is this device family's capture command. The reply is read as Cmd and Status only.
     */
    public static GeneralXmlBean takePhoto() {
        return sendGeneralCommand("1001", "");
    }

    /**
     * 3016 answered "-22": the device no longer holds this phone's session, so the app counts as
     * disconnected, stops the session check and shows the connect screen.
     */
    public static void handleSessionExpired() {
        setConnected(false);
        MyApplication.getInstance().cancelTimer();
        ThreadUtils.runOnMain(new SessionExpiredRunnable());
    }
    public static void fetchVersion(Observer<VersionXmlBean> observer, boolean fetch3012, boolean fetch9056, boolean fetch9057, boolean showStatus) {
        // The flags reach VersionSource in the order fetch3012, showStatus, fetch9056, fetch9057,
        // which differs from this method's parameter order. Keep both in step when changing
        // either.
        Observable.create(new VersionSource(fetch3012, showStatus, fetch9056, fetch9057))
                .timeout(30, TimeUnit.SECONDS)
                .subscribeOn(new io.reactivex.internal.schedulers.NewThreadScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void fetchValue(Observer<GeneralXmlValueBean> observer, boolean skipExtra){
        // A stream that has not finished within 30 seconds ends in onError with a
        // TimeoutException.
        Observable.create(new GeneralValueSource(skipExtra))
                .timeout(30,TimeUnit.SECONDS)
                .subscribeOn(new io.reactivex.internal.schedulers.NewThreadScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void deleteFile(Observer<GeneralXmlValueBean> observer, String filePath){
        // For an empty filePath the observer is never called, not even onSubscribe.
        if (TextUtils.isEmpty(filePath))
            return;

            // A delete that has not finished within 6 seconds ends in onError.
            Observable.create(new DeleteFileSource(filePath))
                    .timeout(6,TimeUnit.SECONDS)
                    .subscribeOn(new io.reactivex.internal.schedulers.NewThreadScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
    }




    /**
     * 0前排 1后排
     */
    public static GeneralXmlBean switchCamera(String camera) {
        // The camera value is sent as par. The toasts appear only on status 0 and only for "0" or
        // "1", and the bean is returned whether or not the switch succeeded.
        GeneralXmlBean bean = sendGeneralCommand("3028", camera);
        if(bean != null && isSuccessStatus(bean.getStatus())){
            if (TextUtils.equals(camera,"0")){
                DisplayUtils.showToastRes(R.string.Front_camera_switched_successfully);
            }
            if (TextUtils.equals(camera,"1")){
                DisplayUtils.showToastRes(R.string.Rear_camera_switch_succeeded);
            }


        }
        return bean;
    }

    //region HTTP Tasks
    static HttpRequest buildCommandTask(String cmd, String par){
        // Every command request carries custom=1, cmd and par. Callers read the returned task at
        // once for its exception, success flag and body.
        ParamsBuilder buildCommandParams = new ParamsBuilder();
        buildCommandParams.addParam("custom", "1");
        buildCommandParams.addParam("cmd", cmd);
        buildCommandParams.addParam("par", par);
        ResponseTextTask task = new ResponseTextTask(buildCommandParams);
        HttpClient.executeRequest(task);
        return task;
    }

    private static HttpRequest createMapTask(String cmd,final HashMap<String, String> map) {
        ParamsBuilder buildCommandParams = new ParamsBuilder();
        buildCommandParams.addParam("custom", "1");
        buildCommandParams.addParam("cmd", cmd);

        // The map's entries are added after custom and cmd, and no par field is added here.
        buildCommandParams.addAll(map);

        ResponseTextJob task = new ResponseTextJob(buildCommandParams);
        HttpClient.executeRequest(task);

        return task;
    }

    public static GeneralXmlBean getSystemInfo(){
        return DataService.sendGeneralCommand("2017","");
    }

    static String buildUrl(ParamsBuilder params) {
        // The URL is Constants.DVR_URL plus "/" followed by the params as HttpRequest.buildUrl
        // formats them.
        return HttpRequest.buildUrl(Constants.DVR_URL + "/",params.getParams());


    }
    //endregion

    //region Files
    public static String getDownloadUrl(FileXmlBean fileXmlBean) {
        String filePath = fileXmlBean.getFilePath();
        String httpUrl = "";

        // Example: A:\DCIM\x.mp4 becomes DVR_URL\DCIM\x.mp4, then DVR_URL/DCIM/x.mp4 after the
        // backslash swap. Every "A:" in the path is replaced, not just a leading one, and paths
        // without it, including null and empty, come back unchanged.
        boolean isValidPath = !TextUtils.isEmpty(filePath)
                && filePath.contains("A:");
        if (isValidPath) {
            httpUrl = filePath.replace("A:", Constants.DVR_URL);
            httpUrl = httpUrl.replace("\\", "/");
        }
        else {
            httpUrl = filePath;
        }
        return httpUrl;
    }

    public static boolean isSuccess(GeneralXmlBean bean){
        // A null bean counts as failure.
        return bean!=null && isSuccessStatus(bean.getStatus());
    }

    public static boolean isSuccess(GeneralXmlValueBean bean){
        return bean!=null && isSuccessStatus(bean.getStatus());
    }

    public static void downloadFile(FileXmlBean bean, final FileDownloadObserver observer, final String destDirString) {
        String name = bean.getName();
        String sizeString = bean.getSize();
        File dirFile = new File(destDirString);
        // The size is parsed first, so a missing or non-numeric size throws NumberFormatException
        // before anything else runs.
        long size = Long.parseLong(sizeString);

        final String absoluteFilePath = destDirString + "/" + name;
        // A name such as ../x.mp4, or an empty name, fails the check and returns without telling
        // the observer.
        if (!isInsideDir(destDirString, absoluteFilePath)) {
            return;
        }
        boolean fileComplete = FileUtils.isFileComplete(absoluteFilePath, size);
        // An already complete file ends with observer.onComplete and no download.
        if (fileComplete) {
            if (observer != null)
                observer.onComplete();
            return;
        }

        boolean dirExisted = FileUtils.createDirs(dirFile);
        // When createDirs returns false nothing is downloaded and the observer is not told.
        if (dirExisted) {
            DownloadManager.getInstance().download(getDownloadUrl(bean), destDirString, name, observer);
        }
    }

    private static boolean isInsideDir(String dirString, String filePath) {
        try {
            // Both paths are made canonical, which resolves .. and symbolic links. Example: dir
            // /sdcard/dvr308/video with file /sdcard/dvr308/video/../x.mp4 gives target
            // /sdcard/dvr308/x.mp4. That target lacks the prefix /sdcard/dvr308/video/, so the
            // result is false. The length check rejects a target equal to the directory itself.
            String base = new File(dirString + "/").getCanonicalPath();
            String target = new File(filePath).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix) && target.length() > prefix.length();
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside the directory.
            return false;
        }
    }

    public static FileListXmlBean getFileList() throws RequestError {
        FileListXmlBean fileListXmlBean = DataService.sendXml("3015","",FileListXmlBean.class);
        LogUtils2.log("fileList========" + fileListXmlBean);
        // RequestError is thrown only for a null reply. A reply with a null or empty list is
        // swapped for a fresh bean with an empty list, so callers can iterate without null checks.
        // The swap drops any other fields of that reply.
        if (fileListXmlBean == null) {
            throw new RequestError();
        } else if (fileListXmlBean.getAllFileList() == null || fileListXmlBean.getAllFileList().isEmpty()) {
            //存放一个空集
            fileListXmlBean = new FileListXmlBean();
            fileListXmlBean.setAllFileList(new ArrayList<AllFileXmlBean>());
        }
        return fileListXmlBean;
    }

    /**
     * @param directoryPath           文件夹路径
     * @param fileRelativePathStrings 文件的相对路径
     */
    public static void scanMediaFiles(String directoryPath, String[] fileRelativePathStrings) {
        // A null or empty array is a no-op. Otherwise MediaScanRunnable runs through
        // ThreadUtils.execute with the relative paths and the directory.
        if (fileRelativePathStrings != null
                && fileRelativePathStrings.length > 0) {
            ThreadUtils.execute(new MediaScanRunnable(fileRelativePathStrings, directoryPath));
        }
    }





    //endregion

}
