/*
 * Request body for adding or editing a delivery address. It holds the consignee, phone, street
 * address, district id, a default flag and an optional method override. The same body serves both
 * operations; only the method field tells them apart.
 */
package com.welnoren.wawaji.respone;

/**
 * 新增或修改收货地址的请求体。
 */
public class AddressAddReq {

    private String consignee;
    private String phone;
    private String address;
    /**
     * Names the area by id, not by text; the province, city and district names come back
     * separately in the order detail.
     */
    private int district_id;
    /**
     * An int flag rather than a boolean, sent as a number.
     */
    private int is_default;
    /**
     * "put" when editing (method spoofing over POST); unset when adding.
     */
    private String _method;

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

    public int getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    /**
     * The double underscore in the accessor names comes from the field name itself, which starts
     * with one.
     */
    public String get__method() {
        return _method;
    }

    public void set__method(String _method) {
        this._method = _method;
    }
}
