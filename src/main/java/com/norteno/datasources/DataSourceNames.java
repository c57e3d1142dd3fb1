/*
 * Names the two data sources, first and second, as string constants.
 */
package com.norteno.datasources;

/**
 * @Description 这里放数据源名字
 */
public interface DataSourceNames {

    String FIRST = "first";
    String SECOND = "second";

}
