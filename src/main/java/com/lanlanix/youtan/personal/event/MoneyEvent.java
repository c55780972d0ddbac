/*
 * An empty class: it declares no fields or methods and carries no data.
 */
package com.lanlanix.youtan.personal.event;

public class MoneyEvent {

}
