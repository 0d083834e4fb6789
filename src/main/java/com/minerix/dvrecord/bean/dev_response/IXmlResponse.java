/*
 * Lets reply beans of different shapes expose one status string to shared handling code.
 */
package com.minerix.dvrecord.bean.dev_response;

public interface IXmlResponse {

    String getResponseStatus();

}
