/*
 * Final step of the flow. It shows an image from the given source in userPic and sends request
 * code 2 with "success" to the listener when submit is tapped. setData only works after bindView
 * has set userPic.
 */
package com.quatetia.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.quatetia.base.BaseView;
import com.quatetia.interfaces.ViewForDataListener;
import com.quatetia.wight.NiceImageView;
import com.lanlanix.youtan.R;

import java.io.File;

public class StepThreeView extends BaseView {
    private ViewForDataListener viewForDataListener;
    private NiceImageView userPic;

    public StepThreeView(Context context, ViewForDataListener dataListener) {
        super(context);
        viewForDataListener = dataListener;
    }

    @Override
    protected void bindView(View view) {
        userPic = view.findViewById(R.id.user_pic);
        view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewForDataListener.onRequestClick(2, "success");
            }
        });
    }

    public void setData(String data) {
        // Null or empty input leaves the image unchanged.
        if (null != data && !data.isEmpty())
            onLoadImageGlide(data, userPic);
    }

    private Bitmap getBitmap(String path) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options factory = new BitmapFactory.Options();
            File file = new File(path);
            // Because of integer division, only files of at least 2 MiB are decoded at half width
            // and height. Any exception returns null.
            if (file.exists() && file.length() / (1024 * 1024) > 1) {
                factory.inSampleSize = 2;
            }
            bitmap = BitmapFactory.decodeFile(path, factory);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected int rootLayout() {
        return R.layout.debug_view_stepthree_layout;
    }
}
