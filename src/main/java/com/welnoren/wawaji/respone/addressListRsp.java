/*
 * Holds the user's shipping addresses; each DataBean is Parcelable so a whole address, with its
 * province, city and district RegionBeans, can travel inside an Intent. DataBean writes its fields
 * to a Parcel in a fixed order and its Parcel constructor reads them back in that same order,
 * nesting each RegionBean through writeParcelable and readParcelable. A field added to either
 * class must be added at the same position on both sides, or every later value is read from the
 * wrong slot.
 */
package com.welnoren.wawaji.respone;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import welnoren.com.commentlib.model.BaseRespone;

/**
 * 收货地址列表。
 */
public class addressListRsp extends BaseRespone {

    /**
     * One DataBean per address as given in the response; null until set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一个收货地址；通过 Intent 的 "selectaddress"、"intent_string_id" 传递。
     */
    public static class DataBean implements Parcelable {

        private int id;
        private String consignee;
        private String phone;
        private String address;
        /**
         * 1 default address.
         */
        private int is_default;
        /**
         * The three region fields are nested Parcelables and may be null; writeParcelable and
         * readParcelable carry a null through as null.
         */
        private RegionBean province;
        private RegionBean city;
        private RegionBean district;

        /**
         * Lets an empty bean be built and filled through setters; the Parcel constructor below is
         * only for unmarshalling.
         */
        public DataBean() {
        }

        /**
         * Reads in the order writeToParcel writes: id, consignee, phone, address, is_default, then
         * province, city and district.
         */
        protected DataBean(Parcel in) {
            id = in.readInt();
            consignee = in.readString();
            phone = in.readString();
            address = in.readString();
            is_default = in.readInt();
            // Uses RegionBean's class loader so the nested Parcelable class can be found when
            // unparcelling.
            province = in.readParcelable(RegionBean.class.getClassLoader());
            city = in.readParcelable(RegionBean.class.getClassLoader());
            district = in.readParcelable(RegionBean.class.getClassLoader());
        }

        /**
         * Required by the Parcelable contract; Android calls it to rebuild a DataBean, or an array
         * of them, from a Parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getIs_default() {
            return is_default;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }

        public RegionBean getProvince() {
            return province;
        }

        public void setProvince(RegionBean province) {
            this.province = province;
        }

        public RegionBean getCity() {
            return city;
        }

        public void setCity(RegionBean city) {
            this.city = city;
        }

        public RegionBean getDistrict() {
            return district;
        }

        public void setDistrict(RegionBean district) {
            this.district = district;
        }

        @Override
        public int describeContents() {
            // 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The order here must match the Parcel constructor exactly; swapping phone and address
            // here would hand each field the other's text on the receiving side.
            parcel.writeInt(id);
            parcel.writeString(consignee);
            parcel.writeString(phone);
            parcel.writeString(address);
            parcel.writeInt(is_default);
            // Passes the flags on so each nested RegionBean is written with the same flags.
            parcel.writeParcelable(province, i);
            parcel.writeParcelable(city, i);
            parcel.writeParcelable(district, i);
        }

        /**
         * 省、市或区。
         */
        public static class RegionBean implements Parcelable {

            private int id;
            private String name;

            public RegionBean() {
            }

            /**
             * Reads id then name, mirroring writeToParcel below.
             */
            protected RegionBean(Parcel in) {
                id = in.readInt();
                name = in.readString();
            }

            /**
             * Lets readParcelable in DataBean rebuild each RegionBean.
             */
            public static final Creator<RegionBean> CREATOR = new Creator<RegionBean>() {
                @Override
                public RegionBean createFromParcel(Parcel in) {
                    return new RegionBean(in);
                }

                @Override
                public RegionBean[] newArray(int size) {
                    return new RegionBean[size];
                }
            };

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                // id before name, the order the Parcel constructor reads back.
                parcel.writeInt(id);
                parcel.writeString(name);
            }
        }
    }
}
