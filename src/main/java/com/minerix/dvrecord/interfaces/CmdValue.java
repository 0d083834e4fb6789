package com.minerix.dvrecord.interfaces;

/**
 * A device reply that carries the current value of one command.
 */
public interface CmdValue {
    String getCmd();

    String getCmdValue();

    void setCmdValue(String value);

    String getResponseStatus();
}
