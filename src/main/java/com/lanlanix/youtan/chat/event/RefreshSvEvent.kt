/*
 * Declares an empty class with no fields or methods, so its instances carry no data beyond their
 * type.
 */
package com.lanlanix.youtan.chat.event

class RefreshSvEvent
