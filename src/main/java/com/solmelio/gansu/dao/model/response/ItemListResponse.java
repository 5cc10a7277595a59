/*
 * An answer whose list field Gson fills with ItemBean entries.
 */
package com.solmelio.gansu.dao.model.response;

import com.solmelio.gansu.common.base.CommonResponse;

import java.util.List;

public class ItemListResponse extends CommonResponse {
    public List<ItemBean> list;
}
