/*
 * An ItemListResponse with no fields of its own.
 */
package com.solmelio.gansu.dao.model.response.user;

import com.solmelio.gansu.dao.model.response.ItemListResponse;

public class IntegralRuleResponse extends ItemListResponse {
}
