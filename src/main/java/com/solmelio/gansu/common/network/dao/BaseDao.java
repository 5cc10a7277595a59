/*
 * Keeps the Android context and the RepositoryManager, stored as given without null checks, in
 * protected fields for subclasses.
 */
package com.solmelio.gansu.common.network.dao;

import android.content.Context;

import com.solmelio.gansu.common.network.request.RepositoryManager;

public class BaseDao {
    protected Context context;
    protected RepositoryManager repositoryManager;

    public BaseDao(Context context, RepositoryManager repositoryManager) {
        this.context = context;
        this.repositoryManager = repositoryManager;
    }
}
