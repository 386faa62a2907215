/*
 * Integer event ids for product analytics; scanning is 1.
 */
package com.fenledor.utils.analysis;

public interface ProductAnalysisEventId{
    /**
     * 扫描 eid
     */
    public static final int EID_1_SCAN = 1;
}
