/*
 * Holds a tiem string with its list of CalulatorDataBean entries. Both are set by the constructor
 * or the setters and returned exactly as stored, with the list reference kept rather than copied.
 */
package com.example.zhang.zukelianmeng.Bean;

import java.util.List;

public class CalulatorTrainBean {
    private String tiem;
    private List<CalulatorDataBean> dataBeen;

    public CalulatorTrainBean(String tiem, List<CalulatorDataBean> dataBeen) {
        this.tiem = tiem;
        this.dataBeen=dataBeen;
    }

    public String getTiem() {
        return tiem;
    }

    public void setTiem(String tiem) {
        this.tiem = tiem;
    }

    public List<CalulatorDataBean> getDataBeen() {
        return dataBeen;
    }

    public void setDataBeen(List<CalulatorDataBean> dataBeen) {
        this.dataBeen = dataBeen;
    }
}
