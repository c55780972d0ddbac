/*
 * Declares an empty class; an instance carries nothing beyond its type.
 */
package com.lanlanix.youtan.chat.model;

public class KeepAlive {


}
