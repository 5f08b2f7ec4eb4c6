/*
 * Declares no methods, so implementing it adds no obligations to a class.
 */
package com.solreren.cgm.adapter;

public interface MyTestUpdateCallBack{
}
