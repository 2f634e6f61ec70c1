/*
 * IOException raised when storage runs out.
 */
package com.synetra.common.storage;

import java.io.IOException;

public class OutOfStorageException extends IOException {
    public OutOfStorageException(String str) {
        super(str);
    }

    public OutOfStorageException(String str, Exception exc, int i) {
        // Bit 1 of i swaps in the fixed message and bit 2 drops the cause, so i = 3 does both.
        super((i & 1) != 0 ? "Not enough free space" : str, (i & 2) != 0 ? null : exc);
    }
}
