/*
 * Pins SignBuilder's hashing and signing to fixed upper-case hex MD5 values. Text is added with
 * appendText or appendHashed, or read from the stored login by appendUserId and appendPowerkey,
 * and then signed twice or three times.
 */
package com.minerix.dvrecord.base.net;

import static org.junit.Assert.assertEquals;

import com.minerix.dvrecord.bean.LoginResponseInfo;
import com.minerix.dvrecord.core.prefs.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignBuilderTest {
    @Test
    public void doubleHashIsMd5OfTheFirst15HexOfMd5() {
        // MD5("abc") = 900150983CD24FB0D6963F7D28E17F72; MD5("900150983CD24FB") = 0F65B47F...
        assertEquals("0F65B47FD96E6AC69FCDE36D70EA0D49", SignBuilder.hashDouble("abc"));
        assertEquals("D06406D1F650C6E6889B8929F89B1E31", SignBuilder.hashDouble("1431700000000000"));
    }

    @Test
    public void loginSignsAccountTimeAndHashedCodeTwiceAndKeysTheReplyWithIts16FirstChars() {
        // appendHashed hashes "10" before adding it. signDouble then hashes the joined text as
        // hashDouble does.
        SignBuilder signer = new SignBuilder().appendText("13800000000").appendText("1700000000000").appendHashed("10");
        assertEquals("6298DB6FA2BA66E8C5AE17DBAF6269C6", signer.signDouble());
        // The reply key is the first 16 characters of the double signature: 6298DB6FA2BA66E8.
        assertEquals("6298DB6FA2BA66E8", signer.getKey16());
    }

    @Test
    public void userRequestsSignStoredUserIdAndPowerkeyThreeTimes() {
        LoginResponseInfo info = new LoginResponseInfo();
        info.setUserid("10001");
        info.setPowerkey("PK");
        // appendUserId and appendPowerkey read from AppPrefs, so the login has to be stored before
        // the builder is used.
        AppPrefs.setLoginInfo(info);
        SignBuilder signer = new SignBuilder().appendUserId().appendPowerkey().appendText("1700000000000");
        assertEquals("138FB54CA8BCC20CB2D87F3CEB05D4F5", signer.signTriple());
    }
}
