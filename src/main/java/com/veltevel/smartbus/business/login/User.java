/*
 * Profile of the signed-in user, with login details, personal fields and a list of favourites.
 * Because it is Serializable, its list is serialized too, so the list instance and every
 * FavoriteEntity in it must also be serializable or Java serialization fails.
 */
package com.veltevel.smartbus.business.login;

import com.veltevel.smartbus.display.usercenter.favorite.FavoriteEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 登录用户信息，sex 1 男 2 女
 */
public class User implements Serializable {
    private String userId;
    private String phone;
    private String password;
    private String userName;
    private String imagePath;
    /**
     * A user never given a sex reads 0, the int default, which is neither of the two coded values.
     */
    private int sex;
    private int age;
    private String industry;
    private String company;
    private String job;
    private List<FavoriteEntity> favorites;

    /**
     * userId, password, imagePath and favorites have getters only, so no method here reassigns
     * them.
     */
    public String getUserId() {
        return userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it reach this user; it
     * is null unless it was set when the object was built.
     */
    public List<FavoriteEntity> getFavorites() {
        return favorites;
    }
}
