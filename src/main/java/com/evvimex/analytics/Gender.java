/*
 * Gender categories, with Unknown as a third value beside Male and Female.
 */
package com.evvimex.analytics;

public enum Gender {
    Male, Female, Unknown
}
