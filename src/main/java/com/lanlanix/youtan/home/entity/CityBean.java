/*
 * Two-level list: each CityBean is a province with its name and a list of CitiesBean, and each
 * CitiesBean is a city that carries only a name. Both levels use the field name areaName, so the
 * same name means a province at one level and a city at the other.
 */
package com.lanlanix.youtan.home.entity;

import java.util.List;

/** A province of the city list (assets city.json) with its cities. */
public class CityBean {
    private String areaName;
    /**
     * Null until set, so a province without cities needs a null check before iterating.
     */
    private List<CitiesBean> cities;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public List<CitiesBean> getCities() {
        return cities;
    }

    public void setCities(List<CitiesBean> cities) {
        this.cities = cities;
    }

    public static class CitiesBean {
        private String areaName;

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
    }
}
