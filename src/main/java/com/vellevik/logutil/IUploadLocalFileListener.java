package com.vellevik.logutil;

/**
 * Hears the outcome of {@link LgtUploadLogUtils#uploadLocalFile}.
 */
public interface IUploadLocalFileListener {
    /**
     * @param success whether the server took the file
     * @param message the server's status line, or why the upload failed
     */
    void onUploadResult(boolean success, String message);
}
