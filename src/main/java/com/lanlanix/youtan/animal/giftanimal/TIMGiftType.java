/*
 * Six gift kinds as bare constants with no data or behavior.
 */
package com.lanlanix.youtan.animal.giftanimal;

public enum TIMGiftType {
    car,
    flower,
    clothers,
    hourse,
    svg, jewelry
}
