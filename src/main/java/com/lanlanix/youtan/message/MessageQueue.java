/*
 * Declares a MessageQueue type with no fields or methods.
 */
package com.lanlanix.youtan.message;

public class MessageQueue {
}
