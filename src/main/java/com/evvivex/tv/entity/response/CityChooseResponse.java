/*
 * Describes a three-level place tree: a province with an id and a name holds a list of cities, and
 * each city holds a list of areas, each with its own id and name. At every level toString returns
 * only the name, so any view that renders items through toString shows bare names. Lists are
 * stored and returned by reference, so a caller that edits a returned list changes this object.
 */
package com.evvivex.tv.entity.response;

import java.util.List;

public class CityChooseResponse {
    private List<CityChooseResponse.CityBean> city;
    private int id;
    private String provincename;

    public List<CityChooseResponse.CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityChooseResponse.CityBean> city) {
        this.city = city;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProvincename() {
        return provincename;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    /**
     * Returns provincename unchanged, or null when it was never set; the id and the city list play
     * no part.
     */
    @Override
    public String toString() {
        return provincename;
    }

    public static class CityBean {
        private List<CityChooseResponse.CityBean.AreaBean> area;
        private String cityname;
        private int id;

        public CityBean() {
        }

        public List<CityChooseResponse.CityBean.AreaBean> getArea() {
            return area;
        }

        public void setArea(List<CityChooseResponse.CityBean.AreaBean> area) {
            this.area = area;
        }

        public String getCityname() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Gives just cityname, so two cities with the same name print alike even if their ids
         * differ.
         */
        @Override
        public String toString() {
            return cityname;
        }

        public static class AreaBean {
            private String areaname;
            private int id;

            public AreaBean() {
            }

            public String getAreaname() {
                return areaname;
            }

            public void setAreaname(String areaname) {
                this.areaname = areaname;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Returns areaname alone, which is null before setAreaname runs.
             */
            @Override
            public String toString() {
                return areaname;
            }
        }
    }
}
