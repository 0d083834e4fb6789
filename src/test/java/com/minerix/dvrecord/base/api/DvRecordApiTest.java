/*
 * Signs in through LoginHelperTest.signIn, then calls three DvRecordApi requests in order against
 * AppHost.cloud and checks what the server kept. Callback-style requests report through Answer,
 * which await polls. LiveData requests get an empty observer so the LiveData has an active
 * observer while the test polls getValue.
 */
package com.minerix.dvrecord.base.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import com.minerix.dvrecord.AppHost;
import com.minerix.dvrecord.base.net.ApiResponse;
import com.minerix.dvrecord.base.net.BindDeviceCallback;
import com.minerix.dvrecord.base.net.LoginRequest;
import com.minerix.dvrecord.base.net.RequestCallback;
import com.minerix.dvrecord.bean.UpdateUserInfoParams;
import com.minerix.dvrecord.core.prefs.AppPrefs;
import com.minerix.dvrecord.login.LoginHelper;
import com.minerix.dvrecord.login.LoginHelperTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class DvRecordApiTest {
    final AppHost host = new AppHost();

    /** Collects what a request's callback is given. */
    static class Answer<T> extends RequestCallback<T> {
        /**
         * Set on success and on failure alike, so polling for it ends as soon as either answer
         * arrives.
         */
        ApiResponse<T> response;
        /**
         * Set only on success, so await can tell a failure apart from success once the response is
         * in.
         */
        boolean ok;

        @Override
        public void onFailure(ApiResponse response) {
            this.response = response;
        }

        @Override
        public void onSuccess(ApiResponse<T> response) {
            this.response = response;
            ok = true;
        }
    }

    <T> Answer<T> await(Answer<T> answer) {
        // Waits up to 10 s for any answer, then fails the test if that answer was a failure.
        assertTrue(host.runUntil(() -> answer.response != null, 10000));
        assertTrue(answer.ok);
        return answer;
    }

    /** J35: binding a device, uploading a picture and updating the profile reach the server under the session. */
    @Test
    public void bindDeviceUploadPictureAndUpdateUserInfo() throws Exception {
        AppHost.prepare(false);
        LoginHelperTest.signIn(host, "13900000131", "secret31");

        LiveData<BindDeviceCallback> bind = DvRecordApi.bindDevice("SN000131", "10", "50", "app", true);
        bind.observeForever(b -> { });
        assertTrue(host.runUntil(() -> bind.getValue() != null, 10000));
        assertTrue(bind.getValue().isSucceeded());

        byte[] picture = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, (byte) 0xFB, (byte) 0xFF, (byte) 0xD9};
        Answer<String> upload = new Answer<>();
        // The picture is sent Base64-encoded. The result is a URL, and the bytes fetched from it
        // must equal the bytes uploaded.
        DvRecordApi.uploadPicture("SN000131", Base64.getEncoder().encodeToString(picture), upload);
        await(upload);
        try (InputStream in = new URL(upload.response.getResult()).openStream()) {
            assertArrayEquals(picture, in.readAllBytes());
        }

        UpdateUserInfoParams params = new UpdateUserInfoParams();
        // A name with double quotes checks that quoting survives the whole path to the server and
        // back.
        params.setAuid_name("Zhang \"Z\"");
        params.setAuid_sex("1");
        Answer<String> update = new Answer<>();
        DvRecordApi.updateUserInfo(params, update);
        await(update);
        // Reloads the user's data from the server, so the stored login info reflects the update
        // and the checks below read from AppPrefs.
        LiveData<LoginRequest> relogin = LoginHelper.requestUserData(false);
        relogin.observeForever(r -> { });
        assertTrue(host.runUntil(() -> relogin.getValue() != null, 10000));
        assertEquals("Zhang \"Z\"", AppPrefs.getLoginInfo().getAuid_name());
        assertEquals("1", AppPrefs.getLoginInfo().getAuid_sex());
    }
}
