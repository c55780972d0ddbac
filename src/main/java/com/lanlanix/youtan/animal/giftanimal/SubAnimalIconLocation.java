/*
 * Plain mutable holder for an int width and height pair.
 */
package com.lanlanix.youtan.animal.giftanimal;

public class SubAnimalIconLocation {
    public int width;
    public int height;
}
