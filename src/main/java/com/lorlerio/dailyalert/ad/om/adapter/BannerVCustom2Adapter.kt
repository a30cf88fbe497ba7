/*
 * Empty subclass of the second package's BannerVAdapter, adding no behaviour of its own.
 */
package com.lorlerio.dailyalert.ad.om.adapter

import com.mitavio.sdk.api.tradplusCustom.BannerVAdapter

public class BannerVCustom2Adapter : BannerVAdapter() {}
