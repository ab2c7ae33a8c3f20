/*
 * Numbers the report policies from 0 to 6; only BATCH_AT_LAUNCH, DAILY and BATCH_BY_INTERVAL are
 * visible outside the package.
 */
package com.evvimex.analytics;

public class ReportPolicy {

    static final int REAL_TIME = 0;
    
    public static final int BATCH_AT_LAUNCH = 1;
    
    static final int BATCH_ON_EXIT = 2;
    
    static final int BATCH_ON_WIFI = 3;
    
    public static final int DAILY = 4;

    static final int BATCH_BY_SIZE = 5;
    
    public static final int BATCH_BY_INTERVAL = 6;
}
