/*
 * Declares an empty class; an instance carries nothing beyond its type.
 */
package com.lanlanix.youtan.chat.event;

public class DemandPhoEvent {
}
