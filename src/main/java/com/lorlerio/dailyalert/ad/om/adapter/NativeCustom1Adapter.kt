/*
 * Empty native adapter subclass that inherits all behaviour from its imported base.
 */
package com.lorlerio.dailyalert.ad.om.adapter

import com.mitavio.sdk.api.toponCustom.NativeAdapter

public class NativeCustom1Adapter : NativeAdapter() {}
