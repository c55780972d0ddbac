/** Stand-in for the face verification library's FaceVerifyStatus (not served by any registry here). */
package com.webank.facelight.ui;

public class FaceVerifyStatus {
    public enum Mode {
        ACT,
        NUM,
        REFLECTION
    }
}
