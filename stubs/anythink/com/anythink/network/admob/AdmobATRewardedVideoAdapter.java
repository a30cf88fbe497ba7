// Stand-in for the TopOn/AnyThink SDK (com.anythink.sdk:core, not served): the AdMob RewardedVideo network adapter (the stand-in mediates no network).
package com.anythink.network.admob;

import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

public abstract class AdmobATRewardedVideoAdapter extends CustomRewardVideoAdapter {
}
