package com.raltedor.sdk.merge.enumm;

public enum ProviderType {
    P4399;

    /**
     * Maps a config key ("p4399") to its provider, or null for a provider this build does not know.
     */
    public static ProviderType getProviderType(String key) {
        for (ProviderType type : values()) {
            if (type.name().equalsIgnoreCase(key)) {
                return type;
            }
        }
        return null;
    }
}
