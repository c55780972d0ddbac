/*
 * Loads place data on an AsyncTask background thread. It reads the bundled global.json asset into
 * a GlobalBean with Gson, then reads city.json as a CityBean array, attaches it to that bean and
 * returns the bean as the task result.
 */
package com.lanlanix.youtan.personal.model;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.home.entity.CityBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;

public class GlobalTask  extends AsyncTask<Void,Void, GlobalBean>{
    private Context mContext;

    public GlobalTask(Context context) {
        mContext = context;
    }

    @Override
    protected GlobalBean doInBackground(Void... voids) {
        InputStream ga = null;
        BufferedReader br = null;
        Gson gson = new Gson();
        GlobalBean globalBean =null;
        try {
            // Assets are opened through the application context from MiChatApplication, not the
            // context given to the constructor.
            ga = MiChatApplication.getContext().getResources().getAssets().open("global.json");
            br = new BufferedReader(new InputStreamReader(ga, "utf-8"));
            StringBuilder sb = new StringBuilder();
            String result = "";
            // Re-adds a newline after each line read, so the text handed to Gson keeps its line
            // breaks.
            while ((result = br.readLine()) != null) {
                sb.append(result).append("\n");
            }
            globalBean = gson.fromJson(sb.toString(),GlobalBean.class);
            ga = MiChatApplication.getContext().getResources().getAssets().open("city.json");
            br = new BufferedReader(new InputStreamReader(ga, "utf-8"));
            // Clears the builder so the city text is parsed on its own rather than appended to the
            // global JSON.
            sb.delete(0,sb.length());
            while ((result = br.readLine()) != null) {
                sb.append(result).append("\n");
            }
            CityBean[] cityBeans = gson.fromJson(sb.toString(),CityBean[].class);
            globalBean.setCityBean(Arrays.asList(cityBeans));

        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if (ga != null) {
                try {
                    ga.close();
                    if (br != null) {
                        br.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // After an IOException the result is whatever was parsed before the failure: null if
        // global.json failed, or a bean without cities if city.json failed.
        return globalBean;
    }


}
