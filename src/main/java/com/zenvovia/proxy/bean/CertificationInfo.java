/*
 * Holds a player's real-name certification result, namely status, age, identity and an extra-info
 * string, as handed to CertificationInfoListener; default instances carry -1 for status and age
 * and empty strings.
 */
package com.zenvovia.proxy.bean;

/**
 * @描述: 认证实名角色信息
 */
public class CertificationInfo {


    /**
     * Same as the no-argument constructor; StarSDK sends this when the query fails or the switch
     * is not 3.
     */
    public static CertificationInfo createDefaultCertificationInfo() {
        return new CertificationInfo();
    }

    public CertificationInfo() {
        this.certificationStat = -1;
        this.playerAge = -1;
        this.identity = "";
        this.extInfo = "";
    }

    private String extInfo;
    private String identity;
    private int certificationStat;
    private int playerAge;

    /**
     * Stores values as given; StarSDK passes the identity from the JSON and an empty extInfo.
     */
    public CertificationInfo(int certificationStat, int playerAge, String identity, String extInfo) {
        this.certificationStat = certificationStat;
        this.playerAge = playerAge;
        this.identity = identity;
        this.extInfo = extInfo;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public int getCertificationStat() {
        return certificationStat;
    }

    public void setCertificationStat(int certificationStat) {
        this.certificationStat = certificationStat;
    }

    public int getPlayerAge() {
        return playerAge;
    }

    public void setPlayerAge(int playerAge) {
        this.playerAge = playerAge;
    }

    /**
     * True only for status 4, which the certificationConfig in StarSDK never sets, since it
     * produces only -1 or 1.
     */
    public boolean isVisitorModel() {
        return certificationStat == 4;
    }
}
