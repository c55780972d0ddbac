/*
 * Turns a response body into T, returning the raw text when T is String and otherwise handing it
 * to the supplied serializer.
 */
package com.lanlanix.youtan.common.http.callback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class GenericsCallback<T> extends Callback<T>
{
    IGenericsSerializator mGenericsSerializator;


    public GenericsCallback(IGenericsSerializator IGenericsSerializator)
    {
        mGenericsSerializator = IGenericsSerializator;
    }

    @Override
    public T parseNetworkResponse(Response response, long id) throws IOException
    {
        String string = response.body().string();
        // Reads T from the direct superclass, so a subclass must extend GenericsCallback with a
        // concrete class argument, e.g. new GenericsCallback<User>(s){}; an argument such as
        // List<User> is not a Class and the cast below fails.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (type == String.class)
        {
            return (T) string;
        } else
        {
            T bean = (T) mGenericsSerializator.transform(string, ((Class)type));
            return bean;
        }
    }
}
