/*
 * Declares only a private log tag constant; the class has no methods.
 */
package com.lanlanix.youtan.impush;

public class MyFirebaseInstanceIDService {

    private static final String TAG = "InstanceID";
}
