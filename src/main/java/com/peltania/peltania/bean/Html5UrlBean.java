/*
 * Holds a response whose payload is a single String in data, beside an int code and a codeText;
 * the string is stored and returned exactly as set and is null until setData runs.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;

public class Html5UrlBean implements Serializable{

    private int code;
    private String codeText;
    private String data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public String getData() {
        return data;
    }
}
