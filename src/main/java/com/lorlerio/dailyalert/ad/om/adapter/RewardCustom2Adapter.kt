/*
 * Empty reward adapter subclass of the second imported base package.
 */
package com.lorlerio.dailyalert.ad.om.adapter

import com.mitavio.sdk.api.tradplusCustom.RewardAdapter

public class RewardCustom2Adapter : RewardAdapter() {}
