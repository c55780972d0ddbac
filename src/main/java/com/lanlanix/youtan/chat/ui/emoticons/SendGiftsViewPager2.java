/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.lanlanix.youtan.chat.ui.emoticons;

public class SendGiftsViewPager2 {
}
