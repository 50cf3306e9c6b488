package com.raltedor.sdk.merge;

import com.raltedor.sdk.merge.base.BaseAd;
import com.raltedor.sdk.merge.enumm.AdType;

/**
 * One ad provider's SDK object: hands out its adapter for each ad type, or null when it has none.
 */
public interface IProviderApi {
    BaseAd getAdapter(AdType adType);
}
