/*
 * Declares suspend-only operations on Country records: insert a list or a single record, read all,
 * delete one or all. Each takes a Continuation and returns Object, as compiled suspend functions
 * do.
 */
package com.solreren.repository.dao;

import com.solreren.base.model.Country;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CountryCodeDao {
    Object insertAll(List<Country> list, Continuation<? super Unit> continuation);

    Object insertAll(Country country, Continuation<? super Unit> continuation);

    Object getAll(Continuation<? super List<Country>> continuation);

    Object delete(Country country, Continuation<? super Unit> continuation);

    Object deleteCountries(Continuation<? super Unit> continuation);
}
