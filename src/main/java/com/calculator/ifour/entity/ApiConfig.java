/*
 * Holds a server base address and two relative endpoint paths appended to it.
 */
package com.calculator.ifour.entity;

public class ApiConfig {

    public static final String baseUrl = "http://203.0.113.10/m/";

    public static final String getPolicy = "api/getPolicy";

    public static final String queryConfigByKey = "api/queryConfigByKey";

}
