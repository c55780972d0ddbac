/** Stand-in for the DVMediaSelector library's DVMediaType (not served by any registry here): which media to choose. */
package com.devil.library.media.enumtype;

public enum DVMediaType {
    ALL, PHOTO, VIDEO
}
