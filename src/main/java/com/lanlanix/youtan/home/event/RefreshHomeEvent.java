/*
 * Empty marker class with no fields, so only its type can carry meaning.
 */
package com.lanlanix.youtan.home.event;

public class RefreshHomeEvent {

}
