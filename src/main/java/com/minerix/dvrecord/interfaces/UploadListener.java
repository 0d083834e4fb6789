/*
 * Abstract base for upload listeners; it adds nothing to UploadEngine.Listener.
 */
package com.minerix.dvrecord.interfaces;

public abstract class UploadListener implements UploadEngine.Listener {
}
