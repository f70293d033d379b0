/*
 * Holds, in static fields shared across the whole process, the data for a house listing that is
 * built up over several screens. This covers size, address and coordinates, layout, orientation,
 * type, amenities, title, description, rent, deposit, ratio id, contact details, code, area and
 * street. It also holds three lists of Files: images, housing permits and id documents. Each field
 * has a plain static getter and setter, and reset() sets all 24 fields back to null so the next
 * listing starts empty.
 */
package com.example.zhang.zukelianmeng.Bean;

import java.io.File;
import java.util.List;

public class ReleaseBean {
    /**
     * Every field is static, so values persist between screens until reset() runs.
     */
    private static String acreage;
    private static String address;
    private static String house_num;
    /**
     * Coordinates are kept as text, and this class does no parsing.
     */
    private static String longitude;
    private static String latitude;
    private static String floor;
    private static String office;
    private static String room;
    private static String direction;
    private static String house_type;
    /**
     * Holds a single String. HousingAllocationUtile shows how amenity names map to id strings.
     */
    private static String supporting;
    /**
     * The File lists are stored by reference and are not copied.
     */
    private static List<File> images;
    private static String titile;
    private static String house_details;
    private static List<File> housingPermits;
    /**
     * Despite the name, this holds a list of Files, not an identifier string.
     */
    private static List<File> id;
    private static String rent;
    private static String deposit;
    private static String ratio_id;
    private static String name;
    private static String phone;
    private static String code;
    private static String area;
    private static String street;

    //清空所有数据
    public static void reset(){
         // Assigning null drops each reference only. Lists that a caller still holds are left
         // intact and are not cleared.
         acreage = null;
         address = null;
         house_num = null;
         longitude = null;
         latitude = null;
         floor = null;
         office = null;
         room = null;
         direction = null;
         house_type = null;
         supporting = null;
         images = null;
         titile = null;
         house_details = null;
         housingPermits = null;
         id = null;
         rent = null;
         deposit = null;
         ratio_id = null;
         name = null;
         phone = null;
         code = null;
         area = null;
         street = null;

    }
    /**
     * Like the other getters, this returns null until the matching setter runs, and again after
     * reset().
     */
    public static String getArea() {
        return area;
    }

    public static void setArea(String area) {
        ReleaseBean.area = area;
    }

    public static String getStreet() {
        return street;
    }

    public static void setStreet(String street) {
        ReleaseBean.street = street;
    }

    public static String getCode() {
        return code;
    }

    public static void setCode(String code) {
        ReleaseBean.code = code;
    }

    public static String getAcreage() {
        return acreage;
    }

    public static void setAcreage(String acreage) {
        ReleaseBean.acreage = acreage;
    }

    public static String getAddress() {
        return address;
    }

    public static void setAddress(String address) {
        ReleaseBean.address = address;
    }

    public static String getHouse_num() {
        return house_num;
    }

    public static void setHouse_num(String house_num) {
        ReleaseBean.house_num = house_num;
    }

    public static String getLongitude() {
        return longitude;
    }

    public static void setLongitude(String longitude) {
        ReleaseBean.longitude = longitude;
    }

    public static String getLatitude() {
        return latitude;
    }

    public static void setLatitude(String latitude) {
        ReleaseBean.latitude = latitude;
    }

    public static String getFloor() {
        return floor;
    }

    public static void setFloor(String floor) {
        ReleaseBean.floor = floor;
    }

    public static String getOffice() {
        return office;
    }

    public static void setOffice(String office) {
        ReleaseBean.office = office;
    }

    public static String getRoom() {
        return room;
    }

    public static void setRoom(String room) {
        ReleaseBean.room = room;
    }

    public static String getDirection() {
        return direction;
    }

    public static void setDirection(String direction) {
        ReleaseBean.direction = direction;
    }

    public static String getHouse_type() {
        return house_type;
    }

    public static void setHouse_type(String house_type) {
        ReleaseBean.house_type = house_type;
    }

    public static String getSupporting() {
        return supporting;
    }

    public static void setSupporting(String supporting) {
        ReleaseBean.supporting = supporting;
    }

    /**
     * This returns the stored list itself, so a caller that adds files changes the shared state.
     */
    public static List<File>  getImages(){
        return images;
    }

    /**
     * A null list is accepted and later read back as null.
     */
    public static void setImages( List<File>  images) {
        ReleaseBean.images = images;
    }

    public static String getTitile() {
        return titile;
    }

    public static void setTitile(String titile) {
        ReleaseBean.titile = titile;
    }

    public static String getHouse_details() {
        return house_details;
    }

    public static void setHouse_details(String house_details) {
        ReleaseBean.house_details = house_details;
    }

    /**
     * This returns the same list reference that setHousingPermits stored.
     */
    public static List<File> getHousingPermits() {
        return housingPermits;
    }

    public static void setHousingPermits(List<File> housingPermits) {
        ReleaseBean.housingPermits = housingPermits;
    }

    /**
     * The id list is replaced as a whole; nothing is merged with the earlier one.
     */
    public static void setId(List<File> id) {
        ReleaseBean.id = id;
    }

    public static List<File> getId() {

        return id;
    }

    public static String getRent() {
        return rent;
    }

    public static void setRent(String rent) {
        ReleaseBean.rent = rent;
    }

    public static String getDeposit() {
        return deposit;
    }

    public static void setDeposit(String deposit) {
        ReleaseBean.deposit = deposit;
    }

    /**
     * The ratio id is kept as text exactly as it was given.
     */
    public static String getRatio_id() {
        return ratio_id;
    }

    public static void setRatio_id(String ratio_id) {
        ReleaseBean.ratio_id = ratio_id;
    }

    public static String getName() {
        return name;
    }

    public static void setName(String name) {
        ReleaseBean.name = name;
    }

    /**
     * Name and phone are the contact details for the listing, kept until reset().
     */
    public static String getPhone() {
        return phone;
    }

    public static void setPhone(String phone) {
        ReleaseBean.phone = phone;
    }
}
