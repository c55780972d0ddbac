/** Stand-in for the DVMediaSelector library's DVCameraType (not served by any registry here): which camera screen to open. */
package com.devil.library.media.enumtype;

public enum DVCameraType {
    NORMAL, SYSTEM, BEAUTY
}
