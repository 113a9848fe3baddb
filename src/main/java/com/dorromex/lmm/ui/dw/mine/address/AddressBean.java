/*
 * Gson model of an address-list page and of a single delivery address. Address is what
 * SetAddressContract's updateAddress takes apart into its fields when saving.
 */
package com.dorromex.lmm.ui.dw.mine.address;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the user's delivery addresses.
 */
public class AddressBean {
    /**
     * Null when the JSON has no list key. An empty page gives an empty list.
     */
    private List<Address> list;

    public List<Address> getList() {
        return list;
    }

    public void setList(List<Address> list) {
        this.list = list;
    }

    /**
     * A delivery address; also passed between screens as JSON.
     */
    public static class Address {
        /**
         * Server id of the address. updateAddress reads 0 as "create", so a new address keeps the
         * default 0 until saved.
         */
        private int id;
        /**
         * The picked place as shown on the map.
         */
        private String location;
        /**
         * Door number / detail typed by the user.
         */
        private String address;
        private String consignee;
        private String mobile;
        /**
         * 1 for the default address, 0 otherwise, matching updateAddress's isDefault.
         */
        @SerializedName("is_default")
        private int isDefault;
        /**
         * The region ids are strings and are passed to updateAddress as they are.
         */
        @SerializedName("province_id")
        private String provinceId;
        @SerializedName("city_id")
        private String cityId;
        @SerializedName("district_id")
        private String districtId;
        /**
         * The coordinates are kept as strings, the same form updateAddress takes.
         */
        private String lng;
        private String lat;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getDistrictId() {
            return districtId;
        }

        public void setDistrictId(String districtId) {
            this.districtId = districtId;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }
    }
}
