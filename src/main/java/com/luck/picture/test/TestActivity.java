/*
 * Declares a class with no members that extends only Object.
 */
package com.luck.picture.test;

public class TestActivity {
}
