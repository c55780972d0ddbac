/*
 * Asks the location service for one fix, turns it into a single LocationInfoBean row in the list
 * and moves the map there. Tapping a row records its position in selected; the right title button
 * sends the selected place back as the result. The location listener is removed after the first
 * callback and again in onDestroy, so no callback reaches a closed screen.
 */
package com.lanlanix.youtan.chat.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.bean.LocationInfoBean;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.mapsdk.raster.model.LatLng;

/**
 * Picks the location to send in a chat: the device's position (from the location service) is listed as the
 * place; the place tapped is selected, and the right title button returns it as "location"
 * (a LocationInfoBean) to the chat, which sends it as a location message.
 */
public class MyLocationActivity extends MichatBaseActivity implements TencentLocationListener {
    MapView mMap;
    ImageButton ibShowLocation;
    RelativeLayout mRlMap;
    EasyRecyclerView mRvPOI;
    ProgressBar mPb;
    ImageView ivTopback;
    EditText etSearch;
    LinearLayout llSearch;
    LinearLayout llSarchtitle;
    TextView tvCentertitle;
    TextView tvRight;
    ImageView ivOpenserach;
    ImageView ivCleantext;
    RelativeLayout rlNormaltitle;
    RelativeLayout rlTitlebar;
    EasyRecyclerView rvLocationresult;
    LinearLayout llSearchresult;
    LinearLayout llMap;

    /**
     * Holds at most one place, the current fix; each successful callback replaces it.
     */
    private RecyclerArrayAdapter<LocationInfoBean> placeAdapter;
    /**
     * Adapter position of the chosen place. It is reset to 0 on each new fix, read when sending,
     * and read by the row holders to place the mark.
     */
    private int selected = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mylocation;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        tvCentertitle.setText("位置");
        tvRight.setText("发送");
        placeAdapter = new RecyclerArrayAdapter<LocationInfoBean>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new PlaceInfoViewHolder(parent);
            }
        };
        placeAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Redraws every row so the mark moves from the old row to the tapped one.
                selected = position;
                placeAdapter.notifyDataSetChanged();
            }
        });
        mRvPOI.setLayoutManager(new LinearLayoutManager(this));
        mRvPOI.setAdapter(placeAdapter);
        // The spinner stays until the first location callback, whether that callback succeeds or
        // fails.
        mPb.setVisibility(View.VISIBLE);
        // Uses a default request; updates keep coming until removeUpdates is called.
        TencentLocationManager.getInstance(this).requestLocationUpdates(TencentLocationRequest.create(), this);
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // Stops updates after the first callback, so a later fix cannot replace the place already
        // listed and chosen.
        TencentLocationManager.getInstance(this).removeUpdates(this);
        mPb.setVisibility(View.GONE);
        // On an error or a null location, the list shows its empty view and the adapter is left as
        // it was.
        if (error != TencentLocation.ERROR_OK || location == null) {
            mRvPOI.showEmpty();
            return;
        }
        LocationInfoBean place = new LocationInfoBean();
        place.setLat(location.getLatitude());
        place.setLng(location.getLongitude());
        // Uses the place name; an empty or null name falls back to the address.
        place.setPoi(TextUtils.isEmpty(location.getName()) ? location.getAddress() : location.getName());
        place.setImgUrl(""); // no map snapshot here; the message still carries locationImgUrl, which the row reads
        // Clearing and then adding keeps exactly one row, so selected = 0 always points at it.
        placeAdapter.clear();
        placeAdapter.add(place);
        selected = 0;
        // Centres the map on the fix.
        mMap.getMap().animateTo(new LatLng(place.getLat(), place.getLng()));
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.tv_right:
                // Before any fix there is nothing to send, so the tap is ignored.
                if (placeAdapter.getCount() == 0) return;
                Intent data = new Intent();
                // The LocationInfoBean at selected is put in the result under "location".
                data.putExtra("location", placeAdapter.getItem(selected));
                setResult(RESULT_OK, data);
                finish();
                break;
            case R.id.iv_openserach:
                llSearch.setVisibility(View.VISIBLE);
                rlNormaltitle.setVisibility(View.GONE);
                break;
            case R.id.iv_cleantext:
                etSearch.setText("");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the listener again in case the screen closes before any callback arrives.
        TencentLocationManager.getInstance(this).removeUpdates(this);
        super.onDestroy();
    }

    /** A place of the list: its name, its address and whether it is the one selected. */
    class PlaceInfoViewHolder extends BaseViewHolder<LocationInfoBean> {
        TextView placeName;
        TextView placeAdress;
        ImageView placeSelect;

        PlaceInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_place_info);
            placeName = itemView.findViewById(R.id.place_name);
            placeAdress = itemView.findViewById(R.id.place_adress);
            placeSelect = itemView.findViewById(R.id.place_select);
        }

        @Override
        public void setData(LocationInfoBean data) {
            placeName.setText(data.getPoi());
            // The second line shows the coordinates, for example "31.2,121.5".
            placeAdress.setText(data.getLat() + "," + data.getLng());
            // Only the row whose position equals selected shows the mark; INVISIBLE keeps the
            // mark's space so rows stay aligned.
            placeSelect.setVisibility(getAdapterPosition() == selected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /** A place found by the search. */
    class SearchPlaceInfoViewHolder extends PlaceInfoViewHolder {
        SearchPlaceInfoViewHolder(ViewGroup parent) {
            super(parent);
        }
    }
}
