/*
 * One board message as Gson reads it; absent fields stay null.
 */
package com.solmelio.gansu.dao.model.response.sxpolitics;

public class BoardBean {
    public String id;
    public String title;
    public String content;
    public String typeId;
    public String reply;
}
