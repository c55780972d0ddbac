/*
 * Converts response text into an object of the requested class; GenericsCallback calls it for
 * every non-String type.
 */
package com.lanlanix.youtan.common.http.callback;

public interface IGenericsSerializator
{
    public <T> T transform(String response, Class<T> classOfT);
}
