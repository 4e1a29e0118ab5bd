/*
 * Bundles a channelNo, equipmentNo, statisticsType, userId and comeFrom into one object. It can be
 * built empty and filled through setters, or filled at once by the five-argument constructor.
 */
package com.peltania.peltania.bean;

public class ChannelStatisticsPBean {
    private String channelNo;
    private String equipmentNo;
    private int statisticsType;
    private String userId;
    private int comeFrom;

    /**
     * Leaves the three strings null and the two ints 0, so a caller using this constructor must
     * set each field it needs.
     */
    public ChannelStatisticsPBean() {
    }

    /**
     * Takes the values in declaration order; channelNo, equipmentNo and userId share one type, so
     * mixing them up still compiles.
     */
    public ChannelStatisticsPBean(String channelNo, String equipmentNo, int statisticsType, String userId, int comeFrom) {
        this.channelNo = channelNo;
        this.equipmentNo = equipmentNo;
        this.statisticsType = statisticsType;
        this.userId = userId;
        this.comeFrom = comeFrom;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getEquipmentNo() {
        return equipmentNo;
    }

    public int getStatisticsType() {
        return statisticsType;
    }

    public String getUserId() {
        return userId;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setEquipmentNo(String equipmentNo) {
        this.equipmentNo = equipmentNo;
    }

    public void setStatisticsType(int statisticsType) {
        this.statisticsType = statisticsType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
