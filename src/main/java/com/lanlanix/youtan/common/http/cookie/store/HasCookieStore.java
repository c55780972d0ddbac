/*
 * Implemented by objects that can hand out their cookie store, of the framework's CookieStore
 * type.
 */
package com.lanlanix.youtan.common.http.cookie.store;

public interface HasCookieStore
{
    public com.mm.framework.http.cookie.store.CookieStore getCookieStore();
}
