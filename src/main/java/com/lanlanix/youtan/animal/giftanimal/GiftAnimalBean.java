/*
 * Holds one gift event: an animation type, a user id, the gift name and count, an icon bitmap, an
 * isSelf flag and a TIMGiftType value. Every field except mAnimType is public, so callers can read
 * and write them directly or through the accessors.
 */
package com.lanlanix.youtan.animal.giftanimal;

import android.graphics.Bitmap;

public class GiftAnimalBean {
	
	//动画类型
	private String mAnimType;
	public String userId;
	//礼物名称
	public String giftName;
	//礼物数量
	public long giftNum;
	//礼物icon
	public Bitmap gift_icon_bitmap;
	//是否是本人
	public boolean isSelf;
	//礼物枚举
	public TIMGiftType timGiftType;
	
	public String getAnimType() {
		return mAnimType;
	}
	public void setAnimType(String mAnimType) {
		this.mAnimType = mAnimType;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getGiftName() {
		return giftName;
	}
	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}
	public long getGiftNum() {
		return giftNum;
	}
	public void setGiftNum(long giftNum) {
		this.giftNum = giftNum;
	}
	/**
	 * The animation views recycle the bitmap passed to their init when they are released, so once
	 * this bitmap is handed to one of them it must not be drawn afterward.
	 */
	public Bitmap getGift_icon_bitmap() {
		return gift_icon_bitmap;
	}
	public void setGift_icon_bitmap(Bitmap gift_icon_bitmap) {
		this.gift_icon_bitmap = gift_icon_bitmap;
	}
	public boolean isSelf() {
		return isSelf;
	}
	public void setSelf(boolean isSelf) {
		this.isSelf = isSelf;
	}
	public TIMGiftType getTimGiftType() {
		return timGiftType;
	}
	public void setTimGiftType(TIMGiftType timGiftType) {
		this.timGiftType = timGiftType;
	}
}
