/*
 * Inherits the ItemBean list unchanged from ItemListResponse.
 */
package com.solmelio.gansu.dao.model.response.sxpolitics;

import com.solmelio.gansu.dao.model.response.ItemListResponse;

public class BoradLeaderResponse extends ItemListResponse {
}
