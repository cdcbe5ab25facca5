/*
 * Holds app-wide configuration values as a Serializable bean with plain accessors, so an instance
 * can be kept or passed between components through Java serialization. auditing_version is held as
 * text even though the sample above shows 12.
 */
package com.welnoren.wawaji.model.entity;

import java.io.Serializable;

public class ConfigBean implements Serializable {
    /**
     * A primitive boolean, so it reads false until setFake_pay stores true.
     */
    private boolean fake_pay;

    private String share_image;

    private String mall_url;

    /**
     * Kept as one string; no host or port is split out or checked here.
     */
    private String socket_server_host;

    /**
     * auditing_version : 12
     * app_name : string
     */

    private String auditing_version;
    private String app_name;

    public boolean getFake_pay() {
        return fake_pay;
    }

    public void setFake_pay(boolean fake_pay) {
        this.fake_pay = fake_pay;
    }

    public String getShare_image() {
        return share_image;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public String getMall_url() {
        return mall_url;
    }

    public void setMall_url(String mall_url) {
        this.mall_url = mall_url;
    }

    public String getSocket_server_host() {
        return socket_server_host;
    }

    public void setSocket_server_host(String socket_server_host) {
        this.socket_server_host = socket_server_host;
    }

    public String getAuditing_version() {
        return auditing_version;
    }

    public void setAuditing_version(String auditing_version) {
        this.auditing_version = auditing_version;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }
}
