/*
 * Contract for sending a ShareContent and reporting its outcome through IShareCallBack.
 */
package com.lanlanix.youtan.common.share.interfaces;

import com.lanlanix.youtan.common.share.ShareContent;

public interface IShare {
    void share(ShareContent content, IShareCallBack callBack);
}
