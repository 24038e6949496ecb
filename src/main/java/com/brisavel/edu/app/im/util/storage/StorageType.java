/*
 * Names the subdirectory each storage type uses under the storage root; TYPE_LOG maps to log.
 */
package com.brisavel.edu.app.im.util.storage;

public enum StorageType {
    TYPE_LOG("log");

    private final String storageDirectoryName;

    StorageType(String storageDirectoryName) {
        this.storageDirectoryName = storageDirectoryName;
    }

    public String getStoragePath() {
        return storageDirectoryName;
    }
}
