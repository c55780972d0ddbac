package com.lanlanix.youtan.common.share.impl;

/**
 * 类功能描述：微博分享
 */
public class WbShare {
}
