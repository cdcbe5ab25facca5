/*
 * Models the three-level region tree: data lists provinces, each province's children are cities,
 * and each city's children are districts. Every level is Parcelable and nests the next with
 * writeTypedList on one side and createTypedArrayList with the child's CREATOR on the other, so a
 * whole province with its cities and districts fits in one Parcel. Only provinces and districts
 * carry an id; cities have just a name, and the province id is a String while the district id is
 * an int.
 */
package com.welnoren.wawaji.views.Address;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 省、市、区三级地区数据（assets/regions.json）。
 */
public class ChinaRegionApi {

    /**
     * Province list; null until set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 省。
     */
    public static class DataBean implements Parcelable {

        private String id;
        private String name;
        /**
         * Cities of this province, rebuilt through ChildrenBeanX.CREATOR when unparcelled.
         */
        private List<ChildrenBeanX> children;

        public DataBean() {
        }

        /**
         * Reads id, name, then the city list, the order writeToParcel uses.
         */
        protected DataBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            // createTypedArrayList returns null when a null list was written, so children can come
            // back null.
            children = in.createTypedArrayList(ChildrenBeanX.CREATOR);
        }

        /**
         * Android uses this to rebuild provinces from a Parcel.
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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBeanX> children) {
            this.children = children;
        }

        @Override
        public int describeContents() {
            // 0 since no field is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(id);
            parcel.writeString(name);
            // Writes each city through its own writeToParcel; a null list is written as a marker
            // that reads back as null.
            parcel.writeTypedList(children);
        }

        /**
         * 市。
         */
        public static class ChildrenBeanX implements Parcelable {

            private String name;
            /**
             * Districts of this city.
             */
            private List<ChildrenBean> children;

            public ChildrenBeanX() {
            }

            /**
             * Reads name then the district list, mirroring writeToParcel; this level has no id.
             */
            protected ChildrenBeanX(Parcel in) {
                name = in.readString();
                children = in.createTypedArrayList(ChildrenBean.CREATOR);
            }

            public static final Creator<ChildrenBeanX> CREATOR = new Creator<ChildrenBeanX>() {
                @Override
                public ChildrenBeanX createFromParcel(Parcel in) {
                    return new ChildrenBeanX(in);
                }

                @Override
                public ChildrenBeanX[] newArray(int size) {
                    return new ChildrenBeanX[size];
                }
            };

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                // The order must match the Parcel constructor above.
                parcel.writeString(name);
                parcel.writeTypedList(children);
            }

            /**
             * 区县；id 即收货地址的 district_id。
             */
            public static class ChildrenBean implements Parcelable {

                /**
                 * An int, unlike the province's String id, so it is written with writeInt.
                 */
                private int id;
                private String name;

                public ChildrenBean() {
                }

                /**
                 * id then name, the same order as writeToParcel.
                 */
                protected ChildrenBean(Parcel in) {
                    id = in.readInt();
                    name = in.readString();
                }

                public static final Creator<ChildrenBean> CREATOR = new Creator<ChildrenBean>() {
                    @Override
                    public ChildrenBean createFromParcel(Parcel in) {
                        return new ChildrenBean(in);
                    }

                    @Override
                    public ChildrenBean[] newArray(int size) {
                        return new ChildrenBean[size];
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
                    parcel.writeInt(id);
                    parcel.writeString(name);
                }
            }
        }
    }
}
