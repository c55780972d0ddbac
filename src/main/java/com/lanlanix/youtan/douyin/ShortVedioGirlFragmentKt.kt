@file:JvmName("ShortVedioGirlFragmentKt")
@file:JvmMultifileClass

package com.lanlanix.youtan.douyin

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A file-level mutable value shared by every reader in the process; it starts empty.
 */
public var bannerWebUrl=""
