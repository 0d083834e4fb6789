/*
 * Response handler for encrypted replies. The data field is restored from its URL-safe form and
 * decrypted with the app key before the shared parse chain runs.
 */
package com.minerix.dvrecord.base.net;

import com.minerix.dvrecord.core.util.AesCipher;
import com.minerix.dvrecord.core.util.SafeStrings;

public class ApiRequest<T> extends ApiResponse<T> {

  protected String appKey;

  public ApiRequest(String appKey, Parser<T> parser, RequestCallback<T> callback) {
    this.appKey = appKey;
    this.parser = parser;
    this.callback = callback;
  }

  public ApiRequest(String appKey, Parser<T> parser) {
    this.appKey = appKey;
    this.parser = parser;
  }

  protected String decodeData() {
    String cryptoText = SafeStrings.fromUrlSafe((String) data);
    // The same appKey is passed for both key arguments of decrypt.
    return AesCipher.decrypt(cryptoText, appKey, appKey);
  }

  @Override
  protected void parseData() {
    message = (String) msg;
    super.parseData();
  }
}
