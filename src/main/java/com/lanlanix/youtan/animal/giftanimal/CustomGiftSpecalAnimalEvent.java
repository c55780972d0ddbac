/*
 * Declares an empty class with no fields or methods.
 */
package com.lanlanix.youtan.animal.giftanimal;

public class CustomGiftSpecalAnimalEvent {
}
