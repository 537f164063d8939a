/*
 * Looks up the lock handler that serves a numeric lock type.
 */
package com.dl.bluelock.vendor;

public interface BlueLockLookup {
    BaseBlueLock getLockForType(int vendorId);
}
