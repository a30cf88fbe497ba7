// Stand-in for the TopOn/AnyThink SDK (com.anythink.sdk:core, not served): the base of custom RewardVideo adapters.
package com.anythink.rewardvideo.unitgroup.api;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomRewardVideoAdapter extends ATBaseAdAdapter {
    public abstract void show(android.app.Activity activity);
}
