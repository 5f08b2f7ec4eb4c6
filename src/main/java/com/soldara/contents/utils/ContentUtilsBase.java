/*
 * Empty abstract type with no members or behaviour of its own.
 */
package com.soldara.contents.utils;

public abstract class ContentUtilsBase {}
