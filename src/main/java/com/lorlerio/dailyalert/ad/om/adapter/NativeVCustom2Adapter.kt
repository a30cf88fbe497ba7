/*
 * Empty subclass of the second package's NativeVAdapter, adding no behaviour of its own.
 */
package com.lorlerio.dailyalert.ad.om.adapter

import com.mitavio.sdk.api.tradplusCustom.NativeVAdapter

public class NativeVCustom2Adapter : NativeVAdapter() {}
