package ads;

import strings.StringDecoder;

public class AdUnitIds {
    // appLovin max 平台AD Unit - Banner
    public static final String maxBannerAdUnitId = StringDecoder.decode(new byte[]{}, "");

    // appLovin max 平台AD Unit - Interstitial
    public static final String maxInterstitialAdUnitId = StringDecoder.decode(new byte[]{}, "");

    // appLovin max 平台AD Unit - Reward
    public static final String maxRewardAdUnitId = StringDecoder.decode(new byte[]{}, "");

    // appLovin max 平台AD Unit - App Open
    public static final String maxAppOpenAdUnitId = StringDecoder.decode(new byte[]{}, "");

    // appLovin max 平台AD Unit - Banner
    public static final String netOptBannerAdUnitId = StringDecoder.decode(new byte[]{}, "");

    // appLovin max 平台AD Unit - Interstitial
    public static final String netOptInterstitialAdUnitId = StringDecoder.decode(new byte[]{}, "");

    // appLovin max 平台AD Unit - Reward
    public static final String netOptRewardAdUnitId = StringDecoder.decode(new byte[]{}, "");

    // appLovin max 平台AD Unit - App Open
    public static final String netOptAppOpenAdUnitId = StringDecoder.decode(new byte[]{}, "");
}
