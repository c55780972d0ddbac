/*
 * Empty entry point; running it does nothing.
 */
package com.lanlanix.youtan;

public class TestCase {
    public static void main(String[] args) {
    }
}
