/*
 * Carries no data; only its type conveys meaning.
 */
package com.lanlanix.youtan.app.event;

public class CancelAuthFace {
}
