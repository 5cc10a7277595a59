/*
 * Gson fills these public fields from a channel answer: a channel's id and name, plus list and
 * children of ItemBean; the setters only replace the references they are given.
 */
package com.solmelio.gansu.dao.model.response;

import com.solmelio.gansu.common.base.CommonResponse;

import java.util.List;

public class ChannelListResult extends CommonResponse {
    public String id;
    public String name;
    public List<ItemBean> list;
    public List<ItemBean> children;

    public String getId() {
        return id;
    }

    public List<ItemBean> getChildren() {
        return children;
    }

    public void setList(List<ItemBean> list) {
        this.list = list;
    }

    public void setChildren(List<ItemBean> children) {
        this.children = children;
    }
}
