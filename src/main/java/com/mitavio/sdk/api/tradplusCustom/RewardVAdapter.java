package com.mitavio.sdk.api.tradplusCustom;

/**
 * Second registration of the RewardAdapter under its own class name, so a placement can list the
 * custom network twice; it behaves exactly like RewardAdapter.
 */
public class RewardVAdapter extends RewardAdapter {
}
