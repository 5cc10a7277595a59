package com.solmelio.gansu.dao.model.response;

/** A channel, a board's domain, leader, department or type, a points rule or record. */
public class ItemBean {
    public String id;
    public String name;
    /**
     * points is 0 when the JSON has none, as Gson leaves it unset.
     */
    public int points;
}
