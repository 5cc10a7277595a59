/*
 * An answer whose data field holds one channel, null when absent.
 */
package com.solmelio.gansu.dao.model.response.main;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.dao.model.response.ItemBean;

public class ChannelInfoResponse extends CommonResponse {
    public ItemBean data;
}
