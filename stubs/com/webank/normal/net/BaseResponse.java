/** Stand-in for the OCR library's BaseResponse (not served by any registry here): a server answer's code and message. */
package com.webank.normal.net;

import java.io.Serializable;

public class BaseResponse implements Serializable {
    public String code;
    public String msg;
}
