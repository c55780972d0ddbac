/*
 * Builds an ILVCallOption for the given host id with its call type already set, for placing a
 * call.
 */
package com.lanlanix.youtan.chat.ExCallOption;

import com.tencent.callsdk.ILVCallOption;

/** Call options for dialling the host, with the call type set from the start. */
public class ExCallOption extends ILVCallOption {
    public ExCallOption(String hostId, int callType) {
        super(hostId);
        setCallType(callType);
    }
}
