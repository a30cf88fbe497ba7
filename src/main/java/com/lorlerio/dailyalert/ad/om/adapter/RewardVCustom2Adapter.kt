/*
 * Empty subclass of the second package's RewardVAdapter, adding no behaviour of its own.
 */
package com.lorlerio.dailyalert.ad.om.adapter

import com.mitavio.sdk.api.tradplusCustom.RewardVAdapter

public class RewardVCustom2Adapter : RewardVAdapter() {}
