package com.tencent;

import java.util.List;

/**
 * Stand-in for the Tencent IM SDK's TIMMessageReceiptListener (not served by any registry here):
 * told on the main thread when a peer has read the logged-in user's messages.
 */
public interface TIMMessageReceiptListener {
    void onRecvReceipt(List<TIMMessageReceipt> receipts);
}
