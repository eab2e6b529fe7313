/*
 * The shape of a response body: code is compared with the constants, msg is a message, and obj
 * carries policy text.
 */
package com.calculator.ifour.entity;

public class PolicyModel {



    public static final int SUCCESSCODE = 200;
    public static final int USEREXISTCODE = 1;
    public static final int ERRORCODE = 0;


    public int code;
    public String msg;
    public Obj obj;

    public static class Obj{

        public String privContent;
    }

}
