/*
 * Declares a class with no fields, constructors beyond the default, or methods.
 */
package com.lanlanix.chat.audio;

public class EmptyClass {
}
