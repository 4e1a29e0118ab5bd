/*
 * Holds one statistics record for a page or button event, tagged with a source code. Its two
 * constructors fill different subsets: one sets the button, page and source, and the other sets
 * the page, the two time strings, the device number and the source. Fields a constructor skips
 * stay null until a setter fills them.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;

public class StatisticsPBean implements Serializable {

    private Integer pageId;        //页面ID
    /**
     * Times are kept as plain strings; no format is enforced here.
     */
    private String  createTime;        //创建时间
    private String  modifyTime;        //修改时间
    private String  equipmentNo;        //设备号
    private int comeFrom;       //来源
    private Integer buttonId;

    /**
     * buttonId comes first and pageId second, and both are Integer, so passing them in the wrong
     * order compiles without error.
     */
    public StatisticsPBean(Integer buttonId, Integer pageId, int comeFrom) {
        this.buttonId = buttonId;
        this.comeFrom = comeFrom;
        this.pageId = pageId;
    }

    public StatisticsPBean(Integer pageId, String createTime, String modifyTime, String equipmentNo, int comeFrom) {
        this.pageId = pageId;
        this.createTime = createTime;
        this.modifyTime = modifyTime;
        this.equipmentNo = equipmentNo;
        this.comeFrom = comeFrom;
    }

    public Integer getButtonId() {
        return buttonId;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEquipmentNo() {
        return equipmentNo;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public Integer getPageId() {
        return pageId;
    }

    public void setButtonId(Integer buttonId) {
        this.buttonId = buttonId;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEquipmentNo(String equipmentNo) {
        this.equipmentNo = equipmentNo;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setPageId(Integer pageId) {
        this.pageId = pageId;
    }
}
