/*
 * Holds the fields of an IP geolocation JSON reply, all as public Strings, and can build a fixed
 * default instance from an embedded JSON literal with Gson. The accessors only return single
 * fields or join latitude and longitude.
 */
package com.bean.entity;

import com.google.gson.Gson;

import java.io.Serializable;

//{"status":"success","country":"中国","countryCode":"CN","region":"SH","regionName":"上海","city":"上海","zip":"","lat":31.0442,"lon":121.4054,"timezone":"Asia/Shanghai","isp":"China Telecom","org":"","as":"AS4812 China Telecom (Group)","query":"203.0.113.149"}

public class EntityIpLocation implements Serializable {

    public String query;
    public String regionName;
    public String lat;
    public String lon;
    public String city;
    public String as;
    public String status;
    public String region;
    public String isp;
    public String countryCode;
    public String country;
    public String zip;
    public String timezone;
    public String org;


    /**
     * Parses a constant JSON string with a new Gson on each call, so each call returns a new
     * instance that can be changed on its own. The numeric lat and lon in the JSON end up as their
     * text in the String fields.
     */
    public static EntityIpLocation buildDefault() {
        return new Gson().fromJson("{\"status\":\"success\",\"country\":\"中国\",\"countryCode\":\"CN\",\"region\":\"SH\",\"regionName\":\"上海\",\"city\":\"上海\",\"zip\":\"\",\"lat\":31.0442,\"lon\":121.4054,\"timezone\":\"Asia/Shanghai\",\"isp\":\"China Telecom\",\"org\":\"\",\"as\":\"AS4812 China Telecom (Group)\",\"query\":\"203.0.113.149\"}", EntityIpLocation.class);
    }

    public String getIP() {
        return query;
    }

    public String getLatitude() {
        return lat;
    }

    public String getLongitude() {
        return lon;
    }

    /**
     * Joins with a comma, so lat "31.0" and lon "121.4" give "31.0,121.4"; a null field appears as
     * the text null.
     */
    public String getLocationLatLon() {
        return lat + "," + lon;
    }
}
