/*
 * Ad kinds whose names are the top-level keys of the merge settings.
 */
package com.raltedor.sdk.merge.enumm;

public enum AdType {
    BANNER,
    SPLASH,
    REWARD_VIDEO
}
