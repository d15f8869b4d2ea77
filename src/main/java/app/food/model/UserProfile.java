/*
 * Serializable bean holding a user's id, age, rank, avatar, contact and address fields. Each field
 * has a plain getter and setter that read or write it with no checks. The fields are also public,
 * so code may bypass the accessors, and both routes touch the same state.
 */
package app.food.model;

import java.io.Serializable;

public class UserProfile implements Serializable {
    /**
     * Numeric fields default to 0 until set, so a 0 id or age looks the same as one never
     * assigned.
     */
    public int id, age, rank;
    public String avatar;
    /**
     * zip is a String, so leading zeros in postal codes are kept.
     */
    public String address, city, country, state, zip;
    public String email, phone, name;
    public int getId() {
        return id;
    }
    public String getAvatar() {
        return avatar;
    }
    public int getAge() {
        return age;
    }
    public int getRank() {
        return rank;
    }
    public String getEmail() {
        return email;
    }
    public String getState() {
        return state;
    }
    public String getZip() {
        return zip;
    }

    public String getPhone() {
        return phone;
    }
    public String getName() {
        return name;
    }
    public String getCountry() {
        return country;
    }
    public String getCity() {
        return city;
    }
    public String getAddress() {
        return address;
    }
    /**
     * Setters accept any value, including null strings and negative numbers, and store it as
     * given.
     */
    public void setId(int value) {
        this.id = value;
    }
    public void setAvatar(String value) {
        this.avatar = value;
    }
    public void setAge(int value) {
        this.age = value;
    }
    public void setRank(int value) {
        this.rank = value;
    }
    public void setEmail(String value) {
        this.email = value;
    }
    public void setState(String value) {
        this.state = value;
    }
    public void setZip(String value) {
        this.zip = value;
    }
    public void setPhone(String value) {
        this.phone = value;
    }
    public void setName(String value) {
        this.name = value;
    }
    public void setCountry(String value) {
        this.country = value;
    }
    public void setCity(String value) {
        this.city = value;
    }
    public void setAddress(String value) {
        this.address = value;
    }
}
