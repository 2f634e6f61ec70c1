/*
 * OutOfStorageException subtype whose constructor forwards the message, cause and flag bits
 * unchanged.
 */
package com.synetra.common.storage;

public final class InsufficientStorageException extends OutOfStorageException {
    public InsufficientStorageException(String str, Exception exc, int i) {
        super(str, exc, i);
    }
}
