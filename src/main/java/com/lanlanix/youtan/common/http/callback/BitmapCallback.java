/*
 * Decodes a response body stream straight into a Bitmap for the callback's typed result.
 */
package com.lanlanix.youtan.common.http.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import okhttp3.Response;

public abstract class BitmapCallback extends com.mm.framework.http.callback.Callback<Bitmap>
{

    @Override
    public Bitmap parseNetworkResponse(Response response, long id) throws Exception
    {
        // decodeStream gives null when the bytes are not an image.
        Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
        return bitmap;
    }

}
