package com.minerix.dvrecord.upgrade;

/**
 * One row of FirmwareManager's table: product id, the model prefix of the device's 3012 version
 * and the firmware file name.
 */
class FirmwareEntry {
    private final String pdid;
    private final String model;
    private final String fileName;

    FirmwareEntry(String pdid, String model, String fileName) {
        this.pdid = pdid;
        this.model = model;
        this.fileName = fileName;
    }

    String getPdid() {
        return pdid;
    }

    String getModel() {
        return model;
    }

    String getFileName() {
        return fileName;
    }
}
