/*
 * Adds no fields to ItemListResponse; only the type name differs.
 */
package com.solmelio.gansu.dao.model.response.sxpolitics;

import com.solmelio.gansu.dao.model.response.ItemListResponse;

public class BoardDomainResponse extends ItemListResponse {
}
