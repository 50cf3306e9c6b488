package com.raltedor.ad;

/**
 * The game's ad unit ids in the 4399 ad SDK.
 */
public class P4399AdId {
    public static final String VIDEO_ID = "reward_video_unit";
    public static final String SPLASH_ID = "splash_unit";
}
