/*
 * Shows a location from a chat message on a Tencent map and can center the map on the device's own
 * position. initView parses the location JSON read by getIntentData into a marker and picks the
 * title from isSelf. When the map has loaded, it focuses that marker or, if there is none, starts
 * a location request; the location button also starts one. onLocationChanged draws or moves the
 * device marker and accuracy circle, then removes the request, so each request gives at most one
 * successful fix.
 */
package com.lanlanix.youtan.chat.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.bean.LocationInfoBean;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.utils.JsonParse;
import com.lanlanix.youtan.utils.StringUtil;
import com.mm.framework.klog.KLog;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.Circle;
import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

public class SeeLocationActivity extends MichatBaseActivity implements TencentLocationListener{

    @BindView(R.id.map)
    MapView mMap;
    @BindView(R.id.ibShowLocation)
    ImageButton ibShowLocation;
    @BindView(R.id.rlMap)
    RelativeLayout rlMap;
    @BindView(R.id.iv_topback)
    ImageView ivTopback;
    @BindView(R.id.tv_centertitle)
    TextView tvCentertitle;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    /**
     * Set in initView ahead of its early return, so they exist even when no location was passed.
     */
    private TencentMap mTencentMap;
    private TencentLocationManager mLocationManager;
    private TencentLocationRequest mLocationRequest;
    //当前位置
    private Marker myLocation;
    //消息中的位置
    private Marker otherLocation;
    //精度圆圈
    private Circle accuracy;
    private LatLng otherLatLng;
    String locationinfo = "";
    /**
     * 0 selects the other-party title; any other value, including -1 when the extra is absent,
     * selects the own-location title.
     */
    int isSelf = -1;
    LocationInfoBean locationInfoBean = new LocationInfoBean();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_seelocation;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // getStringExtra returns null when the extra is absent.
        locationinfo = getIntent().getStringExtra("location");
        isSelf = getIntent().getIntExtra("isSelf",-1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg),true);
        mTencentMap = mMap.getMap();
        mLocationManager = TencentLocationManager.getInstance(this);
        mLocationRequest = TencentLocationRequest.create();
        // With no location JSON the method stops here: the title keeps its layout text, no marker
        // is added, and neither the map-loaded listener nor the button listener is set.
        if (StringUtil.isEmpty(locationinfo)){
            return;
        }

        if(isSelf == 0){//查看对方
            tvCentertitle.setText(getResourceString(R.string.other_location));
        }else {
            tvCentertitle.setText(getResourceString(R.string.my_location));
        }

        // If parsing yields null, no marker is made and the map-loaded callback falls back to
        // locating the device.
        locationInfoBean = JsonParse.getLocationMessageInfo(locationinfo);
        if (locationInfoBean != null){
            otherLatLng = new LatLng(locationInfoBean.getLat(),locationInfoBean.getLng());
            otherLocation = mTencentMap.addMarker(new MarkerOptions()
                    .position(otherLatLng)
                    .title(locationInfoBean.getPoi())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.arm))
                    .anchor(0.5f, 0.8f));
        }

        // Focusing waits for the map to load. Only then is the info window shown and the camera
        // moved to the marker at zoom 16.
        mTencentMap.setOnMapLoadedListener(new TencentMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                if (otherLocation != null){
                    otherLocation.showInfoWindow();
                    mTencentMap.animateTo(otherLatLng);
                    mTencentMap.setZoom(16);
                }else {
                    requestLocationUpdate();
                }
            }
        });

        ibShowLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 激活位置
                requestLocationUpdate();
            }
        });
    }

    /**
     * Ignores any callback whose error is not ERROR_OK. The first fix creates the device marker
     * and accuracy circle; later fixes move both and resize the circle to the reported accuracy.
     * Updates are removed at the end, so the next fix needs a new request from the button or from
     * map load.
     */
    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        if (TencentLocation.ERROR_OK == error) {
            LatLng newLocation = new LatLng(location.getLatitude(), location.getLongitude());
            if (myLocation == null) {
                myLocation = mTencentMap.addMarker(new MarkerOptions()
                        .position(newLocation)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.arm))
                        .anchor(0.5f, 0.8f));
            }
            if (accuracy == null) {
                accuracy = mTencentMap.addCircle(new CircleOptions()
                        .center(newLocation)
                        .radius(location.getAccuracy())
                        .fillColor(0x440000FF)
                        .strokeWidth(0f));
            }
            // Runs on every fix, the first included; the radius set when the circle was created is
            // simply set again.
            myLocation.setPosition(newLocation);
            accuracy.setCenter(newLocation);
            accuracy.setRadius(location.getAccuracy());
            mTencentMap.animateTo(newLocation);
            mTencentMap.setZoom(16);
            // 移除定位请求
            mLocationManager.removeUpdates(this);
        }
    }

    /**
     * Only turns the status code into text for the debug log; codes outside 0 to 5 log an empty
     * description.
     */
    @Override
    public void onStatusUpdate(String name, int status, String desc) {
        String statusDesc = "";
        switch (status) {
            case 0:
                statusDesc = "模块关闭";
                break;
            case 1:
                statusDesc = "模块开启";
                break;
            case 2:
                statusDesc = "权限被禁止";
                break;
            case 3:
                statusDesc = "GPS可用，代表GPS开关打开，且搜星定位成功";
                break;
            case 4:
                statusDesc = "GPS不可用，可能 gps 权限被禁止或无法成功搜星";
                break;
            case 5:
                statusDesc = "位置信息开关关闭，在android M系统中，此时禁止进行wifi扫描";
                break;
            default:
                break;
        }
        KLog.d("location status:" + name + ", " + desc + " " + statusDesc);
    }

    /**
     * 请求定位更新。
     */
    private void requestLocationUpdate() {
        int error = mLocationManager.requestLocationUpdates(
                mLocationRequest, this);
        switch (error) {
            case 0:
                KLog.d("成功注册监听器");
                break;
            case 1:
                KLog.d("设备缺少使用腾讯定位服务需要的基本条件");
                break;
            case 2:
                KLog.d("manifest 中配置的 key 不正确");
                break;
            case 3:
                KLog.d("自动加载libtencentloc.so失败");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops any pending request so the manager no longer calls back into this activity.
        mLocationManager.removeUpdates(this);
        super.onDestroy();
    }

    /**
     * Bound to several ids, but only the back view does anything, by closing the screen; clicks on
     * the other views fall through the switch.
     */
    @OnClick({R.id.tv_cancle, R.id.iv_topback, R.id.tv_delete, R.id.tv_delete, R.id.ll_location_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                this.finish();
                break;
        }
    }

}
