/*
 * Describes the parsed shape of a nested place list: an Earth object holds countries, and each
 * country holds an id, a name and a list of stations with their own id and name. GlobalTask fills
 * Earth by parsing global.json with Gson, then attaches a CityBean list parsed from city.json
 * through setCityBean, so the two parts come from different sources. Gson matches fields by name,
 * so most field names copy the JSON keys exactly, capitals included, and keys that begin with @
 * are mapped through SerializedName. Values are stored as parsed, and any part missing from the
 * JSON stays null.
 */
package com.lanlanix.youtan.personal.model;

import com.google.gson.annotations.SerializedName;
import com.lanlanix.youtan.home.entity.CityBean;

import java.util.List;

public class GlobalBean {

    /**
     * Earth : {"Country":[{"@CountryID":"2","@CountryName":"美国","Station":[{"@StationID":"1","@StationName":"纽约"},{"@StationID":"2","@StationName":"芝加哥"},{"@StationID":"3","@StationName":"亚特兰大"},{"@StationID":"4","@StationName":"达拉斯"},{"@StationID":"5","@StationName":"硅谷"},{"@StationID":"6","@StationName":"新泽西"},{"@StationID":"7","@StationName":"好莱坞"},{"@StationID":"8","@StationName":"华盛顿"},{"@StationID":"9","@StationName":"加勒比"},{"@StationID":"10","@StationName":"洛杉矶"},{"@StationID":"11","@StationName":"西雅图"},{"@StationID":"12","@StationName":"费城"},{"@StationID":"13","@StationName":"达拉斯"},{"@StationID":"14","@StationName":"克利夫兰"},{"@StationID":"15","@StationName":"波士顿"},{"@StationID":"16","@StationName":"菲尼克司"},{"@StationID":"17","@StationName":"路易斯威尔"},{"@StationID":"18","@StationName":"费城"}]},{"@CountryID":"0","@CountryName":"中国","Station":[{"@StationID":"22","@StationName":"长沙"},{"@StationID":"1","@StationName":"北京"},{"@StationID":"8","@StationName":"重庆"},{"@StationID":"2","@StationName":"上海"},{"@StationID":"3","@StationName":"浙江"},{"@StationID":"4","@StationName":"江苏"},{"@StationID":"5","@StationName":"广东"},{"@StationID":"6","@StationName":"福建"},{"@StationID":"9","@StationName":"澳门"},{"@StationID":"10","@StationName":"广西"},{"@StationID":"11","@StationName":"南京"},{"@StationID":"12","@StationName":"杭州"},{"@StationID":"13","@StationName":"西安"},{"@StationID":"15","@StationName":"苏州"},{"@StationID":"16","@StationName":"深圳"},{"@StationID":"17","@StationName":"厦门"},{"@StationID":"18","@StationName":"天水"},{"@StationID":"19","@StationName":"东南亚"},{"@StationID":"20","@StationName":"东北"}]},{"@CountryID":"4","@CountryName":"日本","Station":[{"@StationID":"1","@StationName":"东京"},{"@StationID":"4","@StationName":"岛国"},{"@StationID":"2","@StationName":"北海道"},{"@StationID":"3","@StationName":"大阪"}]},{"@CountryID":"5","@CountryName":"韩国","Station":[{"@StationID":"1","@StationName":"汉城"},{"@StationID":"2","@StationName":"釜山"},{"@StationID":"4","@StationName":"党项"},{"@StationID":"3","@StationName":"首尔"}]},{"@CountryID":"6","@CountryName":"英国","Station":[{"@StationID":"1","@StationName":"伦敦"}]},{"@CountryID":"7","@CountryName":"法国","Station":[{"@StationID":"1","@StationName":"巴黎"},{"@StationID":"2","@StationName":"尼斯"},{"@StationID":"3","@StationName":"蓝色海岸"}]},{"@CountryID":"8","@CountryName":"德国","Station":[{"@StationID":"1","@StationName":"柏林"},{"@StationID":"2","@StationName":"汉堡"},{"@StationID":"3","@StationName":"慕尼黑"},{"@StationID":"4","@StationName":"纽伦堡"},{"@StationID":"5","@StationName":"法兰克福"}]},{"@CountryID":"9","@CountryName":"意大利","Station":[{"@StationID":"1","@StationName":"米兰"},{"@StationID":"2","@StationName":"罗马"},{"@StationID":"3","@StationName":"威尼斯"}]},{"@CountryID":"10","@CountryName":"新加坡","Station":[{"@StationID":"1","@StationName":"新加坡"}]},{"@CountryID":"11","@CountryName":"泰国","Station":[{"@StationID":"1","@StationName":"曼谷"},{"@StationID":"2","@StationName":"普吉岛"}]},{"@CountryID":"12","@CountryName":"爱尔兰","Station":[{"@StationID":"1","@StationName":"都柏林"}]},{"@CountryID":"13","@CountryName":"奥地利","Station":[{"@StationID":"1","@StationName":"维也纳"}]},{"@CountryID":"14","@CountryName":"芬兰","Station":[{"@StationID":"1","@StationName":"赫尔辛基"}]},{"@CountryID":"15","@CountryName":"冰岛","Station":[{"@StationID":"1","@StationName":"斯奈菲尔"}]},{"@CountryID":"16","@CountryName":"菲律宾","Station":[{"@StationID":"1","@StationName":"宿务"}]},{"@CountryID":"17","@CountryName":"俄罗斯","Station":[{"@StationID":"1","@StationName":"莫斯科"}]},{"@CountryID":"18","@CountryName":"瑞士","Station":[{"@StationID":"1","@StationName":"智利联邦"},{"@StationID":"2","@StationName":"布拉格"}]},{"@CountryID":"19","@CountryName":"马来西亚","Station":[{"@StationID":"1","@StationName":"亚庇"},{"@StationID":"2","@StationName":"山打根"},{"@StationID":"3","@StationName":"古晋"},{"@StationID":"4","@StationName":"吉隆坡"},{"@StationID":"5","@StationName":"马六甲"},{"@StationID":"6","@StationName":"槟城"},{"@StationID":"7","@StationName":"兰卡威"},{"@StationID":"8","@StationName":"云顶"},{"@StationID":"9","@StationName":"斗湖"},{"@StationID":"10","@StationName":"纳闽岛"},{"@StationID":"11","@StationName":"诗巫"}]},{"@CountryID":"21","@CountryName":"挪威","Station":[{"@StationID":"1","@StationName":"奥斯陆"}]},{"@CountryID":"23","@CountryName":"土耳其","Station":[{"@StationID":"1","@StationName":"伊斯坦布尔"}]},{"@CountryID":"24","@CountryName":"波兰","Station":[{"@StationID":"1","@StationName":"华沙"}]},{"@CountryID":"25","@CountryName":"土耳其","Station":[{"@StationID":"1","@StationName":"伊斯坦布尔"}]},{"@CountryID":"26","@CountryName":"越南","Station":[{"@StationID":"1","@StationName":"顺化"},{"@StationID":"2","@StationName":"嘉湖"},{"@StationID":"3","@StationName":"胡志明市（西贡）"},{"@StationID":"4","@StationName":"河内"},{"@StationID":"5","@StationName":"岘港"}]},{"@CountryID":"1","@CountryName":"亚洲","Station":[{"@StationID":"2","@StationName":"伯明翰"}]},{"@CountryID":"3","@CountryName":"欧洲","Station":[{"@StationID":"1","@StationName":"缅甸"}]}]}
     */

    private EarthBean Earth;

    /**
     * Returns the city list attached after parsing; null until setCityBean runs.
     */
    public List<CityBean> getCityBean() {
        return mCityBean;
    }

    /**
     * Stores the given list reference as is; GlobalTask passes the fixed-size list from
     * Arrays.asList, so adding or removing entries through it throws
     * UnsupportedOperationException.
     */
    public void setCityBean(List<CityBean> cityBean) {
        mCityBean = cityBean;
    }

    /**
     * Gson would fill this only from a key named mCityBean; GlobalTask overwrites it afterwards
     * with the city.json list, so after a successful load that list is what callers see.
     */
    private List<CityBean> mCityBean;

    /**
     * Returns the root parsed from the Earth key; the field keeps the capital E because Gson
     * matches it against that key exactly, and renaming it without a SerializedName would leave it
     * null.
     */
    public EarthBean getEarth() {
        return Earth;
    }

    public void setEarth(EarthBean Earth) {
        this.Earth = Earth;
    }

    /**
     * Wraps the Country array, which the sample above shows as the only key under Earth.
     */
    public static class EarthBean {
        /**
         * Named Country with a capital C to match the JSON key; it stays null if the key is
         * absent.
         */
        private List<CountryBean> Country;

        public List<CountryBean> getCountry() {
            return Country;
        }

        public void setCountry(List<CountryBean> Country) {
            this.Country = Country;
        }

        public static class CountryBean {
            /**
             * @CountryID : 2
             * @CountryName : 美国
             * Station : [{"@StationID":"1","@StationName":"纽约"},{"@StationID":"2","@StationName":"芝加哥"},{"@StationID":"3","@StationName":"亚特兰大"},{"@StationID":"4","@StationName":"达拉斯"},{"@StationID":"5","@StationName":"硅谷"},{"@StationID":"6","@StationName":"新泽西"},{"@StationID":"7","@StationName":"好莱坞"},{"@StationID":"8","@StationName":"华盛顿"},{"@StationID":"9","@StationName":"加勒比"},{"@StationID":"10","@StationName":"洛杉矶"},{"@StationID":"11","@StationName":"西雅图"},{"@StationID":"12","@StationName":"费城"},{"@StationID":"13","@StationName":"达拉斯"},{"@StationID":"14","@StationName":"克利夫兰"},{"@StationID":"15","@StationName":"波士顿"},{"@StationID":"16","@StationName":"菲尼克司"},{"@StationID":"17","@StationName":"路易斯威尔"},{"@StationID":"18","@StationName":"费城"}]
             */

            @SerializedName("@CountryID")
            private String _$CountryID81;
            /**
             * Renaming either annotated field is harmless, but changing the annotation text breaks
             * the mapping and leaves the value null.
             */
            @SerializedName("@CountryName")
            private String _$CountryName71;
            /**
             * Stations of this country, filled from the Station key; the field name must stay as
             * it is for Gson to match it.
             */
            private List<StationBean> Station;

            public String get_$CountryID81() {
                return _$CountryID81;
            }

            public void set_$CountryID81(String _$CountryID81) {
                this._$CountryID81 = _$CountryID81;
            }

            public String get_$CountryName71() {
                return _$CountryName71;
            }

            public void set_$CountryName71(String _$CountryName71) {
                this._$CountryName71 = _$CountryName71;
            }

            /**
             * Returns the stored list itself, so changes made through it affect this bean.
             */
            public List<StationBean> getStation() {
                return Station;
            }

            public void setStation(List<StationBean> Station) {
                this.Station = Station;
            }

            public static class StationBean {
                /**
                 * @StationID : 1
                 * @StationName : 纽约
                 */

                @SerializedName("@StationID")
                private String _$StationID153;
                /**
                 * Both values are strings as in the JSON; nothing here converts the id to a
                 * number.
                 */
                @SerializedName("@StationName")
                private String _$StationName49;

                public String get_$StationID153() {
                    return _$StationID153;
                }

                public void set_$StationID153(String _$StationID153) {
                    this._$StationID153 = _$StationID153;
                }

                public String get_$StationName49() {
                    return _$StationName49;
                }

                public void set_$StationName49(String _$StationName49) {
                    this._$StationName49 = _$StationName49;
                }
            }
        }
    }
}
