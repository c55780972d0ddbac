/*
 * Builds an ILVCallOption for the given host id with its call type already set, ready to pass when
 * answering.
 */
package com.lanlanix.youtan.chat.ExCallOption;

import com.tencent.callsdk.ILVCallOption;

/** Call options for accepting a call from the host, with the call type set from the start. */
public class ExCallAcceptOption extends ILVCallOption {
    public ExCallAcceptOption(String hostId, int callType) {
        super(hostId);
        setCallType(callType);
    }
}
