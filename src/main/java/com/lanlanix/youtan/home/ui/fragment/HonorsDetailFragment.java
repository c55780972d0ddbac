/*
 * Declares HonorsDetailFragment, a plain class with no members of its own.
 */
package com.lanlanix.youtan.home.ui.fragment;

public class HonorsDetailFragment {
}
