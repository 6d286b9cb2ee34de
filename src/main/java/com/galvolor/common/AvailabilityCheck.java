/*
 * Declares one yes-or-no query, isAvailable, for implementers to answer.
 */
package com.galvolor.common;

public interface AvailabilityCheck {
    boolean isAvailable();
}
