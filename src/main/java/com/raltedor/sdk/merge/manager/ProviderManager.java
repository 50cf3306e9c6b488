/*
 * Lazily made singleton holding each provider's SDK object by ProviderType, which managers look up
 * by the providers in their order; a type with no object yields null.
 */
package com.raltedor.sdk.merge.manager;

import android.app.Activity;

import com.raltedor.ad.P4399Provider;
import com.raltedor.sdk.merge.IProviderApi;
import com.raltedor.sdk.merge.enumm.ProviderType;

import java.util.HashMap;
import java.util.Map;

/**
 * The providers' SDK objects, made once when the SDK is first set up with an Activity.
 */
public class ProviderManager {
    private static ProviderManager _instance;
    private final Map<ProviderType, IProviderApi> mProviders = new HashMap<>();

    public static ProviderManager instance() {
        if (_instance == null) {
            _instance = new ProviderManager();
        }
        return _instance;
    }

    /**
     * Only the first call builds the providers, with that call's Activity; later calls keep those
     * objects even when given another Activity.
     */
    public void init(Activity activity) {
        if (mProviders.isEmpty()) {
            mProviders.put(ProviderType.P4399, new P4399Provider(activity));
        }
    }

    public IProviderApi getProviderObjByType(ProviderType providerType) {
        return mProviders.get(providerType);
    }
}
